/*
 * Holds typed references to the four views of the activity_more_practice layout and provides
 * static factories that either inflate that layout or wrap a view tree already inflated from it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_more_practice. Both bind overloads go through the base class bind with the
 * same layout id. Callers therefore always receive a concrete subclass whose view fields are
 * already filled.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braretra.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMorePracticeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only a subclass can call this: it resolves each view from the inflated tree and hands it in.
   * The four fields are final, so they keep pointing at the same views for the binding's whole
   * life.
   */
  protected ActivityMorePracticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvView, SmartRefreshLayout smartRefreshLayout, TextView tvBack,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvView = rvView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityMorePracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is null unless the app has set one, and
    // delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMorePracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated tree. The tree is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityMorePracticeBinding>inflateInternal(inflater, R.layout.activity_more_practice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMorePracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and the tree is left detached.
    // The caller must add getRoot() to a window or parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMorePracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMorePracticeBinding>inflateInternal(inflater, R.layout.activity_more_practice, null, false, component);
  }

  public static ActivityMorePracticeBinding bind(@NonNull View view) {
    // Use this when the view was already inflated from activity_more_practice; it wraps the
    // existing views instead of creating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMorePracticeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMorePracticeBinding)bind(component, view, R.layout.activity_more_practice);
  }
}
