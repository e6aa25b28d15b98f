/*
 * Declares the typed view fields of the activity_cancellation binding and the static factories
 * that create it. inflate variants inflate R.layout.activity_cancellation through
 * ViewDataBinding.inflateInternal, while bind variants wrap a root that is already inflated. The
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * ones, which do the work.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braretra.mobile.R;

/**
 * Typed access to the views with ids in R.layout.activity_cancellation, set once in the constructor.
 */
public abstract class ActivityCancellationBinding extends ViewDataBinding {
  /**
   * Fields appear in alphabetical order of name, the same order as the constructor parameters,
   * which the casts in ActivityCancellationBindingImpl must follow.
   */
  @NonNull
  public final Button btConfirm;

  @NonNull
  public final ImageView ivCancellation;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RelativeLayout rlCheck;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCancellation;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvHint3;

  @NonNull
  public final TextView tvHint4;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observed fields, 0 from the Impl; e.g. the Impl passes slot
   * 11, the bt_confirm Button, as btConfirm.
   */
  protected ActivityCancellationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btConfirm, ImageView ivCancellation, ImageView ivCheck, RelativeLayout rlCheck,
      TextView tvBack, TextView tvCancellation, TextView tvHint1, TextView tvHint2,
      TextView tvHint3, TextView tvHint4, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btConfirm = btConfirm;
    this.ivCancellation = ivCancellation;
    this.ivCheck = ivCheck;
    this.rlCheck = rlCheck;
    this.tvBack = tvBack;
    this.tvCancellation = tvCancellation;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvHint3 = tvHint3;
    this.tvHint4 = tvHint4;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps callers off the deprecated overload by supplying the default component here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityCancellationBinding>inflateInternal(inflater, R.layout.activity_cancellation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the binding's root view is detached.
    return ViewDataBinding.<ActivityCancellationBinding>inflateInternal(inflater, R.layout.activity_cancellation, null, false, component);
  }

  public static ActivityCancellationBinding bind(@NonNull View view) {
    // Wraps an existing root with the default component; view must be that layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of activity_cancellation, and the result is cast to this type.
   */
  @Deprecated
  public static ActivityCancellationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCancellationBinding)bind(component, view, R.layout.activity_cancellation);
  }
}
