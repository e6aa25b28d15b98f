/*
 * Gives typed access to the twelve views of R.layout.activity_user_phone: an EditText, two
 * RelativeLayouts and nine TextViews, all stored in final fields by the protected constructor.
 * Static inflate overloads create the layout and its binding in one step, while bind wraps a view
 * already inflated from it. Every overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated counterpart.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braretra.mobile.R;

public abstract class ActivityUserPhoneBinding extends ViewDataBinding {
  /**
   * etCode is the only EditText among these fields; the rest are RelativeLayouts and TextViews.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCodehint;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhonehint;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding. The views are stored in the order
   * received, so a subclass must pass them in parameter order.
   */
  protected ActivityUserPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode, RelativeLayout rlCode, RelativeLayout rlPhone, TextView tvBack,
      TextView tvCodehint, TextView tvPhone, TextView tvPhonehint, TextView tvSend, TextView tvSubmit,
      TextView tvTag, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.rlCode = rlCode;
    this.rlPhone = rlPhone;
    this.tvBack = tvBack;
    this.tvCodehint = tvCodehint;
    this.tvPhone = tvPhone;
    this.tvPhonehint = tvPhonehint;
    this.tvSend = tvSend;
    this.tvSubmit = tvSubmit;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityUserPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and leaves the inflation to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_user_phone into root when attachToRoot is true, otherwise uses
    // root only for layout parameters, and returns the binding for it.
    return ViewDataBinding.<ActivityUserPhoneBinding>inflateInternal(inflater, R.layout.activity_user_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<ActivityUserPhoneBinding>inflateInternal(inflater, R.layout.activity_user_phone, null, false, component);
  }

  public static ActivityUserPhoneBinding bind(@NonNull View view) {
    // Default-component form of the bind overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding that ViewDataBinding.bind builds, and the result is cast
    // to this type.
    return (ActivityUserPhoneBinding)bind(component, view, R.layout.activity_user_phone);
  }
}
