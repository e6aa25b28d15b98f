/*
 * Holds references to the ten views of R.layout.activity_watch_history, including a RecyclerView,
 * a MySmartRefreshLayout and three RelativeLayouts. It supplies static methods to inflate the
 * layout or bind an existing view. Each call without a component resolves
 * DataBindingUtil.getDefaultComponent() and hands off to the deprecated overload, which passes
 * R.layout.activity_watch_history to ViewDataBinding. The fields are filled once by the protected
 * constructor and never change.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braretra.mobile.R;
import com.braretra.mobile.home.video.view.MySmartRefreshLayout;

public abstract class ActivityWatchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlCheck;

  @NonNull
  public final RecyclerView rvView;

  /**
   * Declared with the app's MySmartRefreshLayout type rather than a library base class, so callers
   * reach that subclass's methods without casting.
   */
  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAdministration;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views in the order received, so a subclass must pass them in exactly this parameter
   * order; _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityWatchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, RelativeLayout rlBack, RelativeLayout rlBottom, RelativeLayout rlCheck,
      RecyclerView rvView, MySmartRefreshLayout smartRefreshLayout, TextView tvAdministration,
      TextView tvBack, TextView tvCancle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.rlBack = rlBack;
    this.rlBottom = rlBottom;
    this.rlCheck = rlCheck;
    this.rvView = rvView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAdministration = tvAdministration;
    this.tvBack = tvBack;
    this.tvCancle = tvCancle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityWatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards. attachToRoot decides whether the inflated layout
    // joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_watch_history and returns the binding typed as
    // this class.
    return ViewDataBinding.<ActivityWatchHistoryBinding>inflateInternal(inflater, R.layout.activity_watch_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWatchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement of the root view to the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false to inflateInternal.
    return ViewDataBinding.<ActivityWatchHistoryBinding>inflateInternal(inflater, R.layout.activity_watch_history, null, false, component);
  }

  public static ActivityWatchHistoryBinding bind(@NonNull View view) {
    // Default-component form of the bind overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWatchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout; the layout id picks the binding type that the cast
    // expects.
    return (ActivityWatchHistoryBinding)bind(component, view, R.layout.activity_watch_history);
  }
}
