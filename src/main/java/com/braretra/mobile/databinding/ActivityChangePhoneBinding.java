/*
 * Declares typed fields for the change-phone layout's views, and static helpers that inflate
 * R.layout.activity_change_phone or bind to a tree already inflated from it. Inflate overloads end
 * in inflateInternal, and bind overloads end in ViewDataBinding.bind. The short forms add
 * DataBindingUtil.getDefaultComponent() and pass on every other argument. A subclass passes
 * fifteen views to the protected constructor, which assigns each to a public final field exactly
 * once.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braretra.mobile.R;

public abstract class ActivityChangePhoneBinding extends ViewDataBinding {
  @NonNull
  public final Button btComplete;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llChangeSuccess;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvChangeSuccess;

  @NonNull
  public final TextView tvChangehint;

  @NonNull
  public final TextView tvCodehint;

  @NonNull
  public final TextView tvPhonehint;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Nine of the parameters are TextViews, two are EditTexts and two are RelativeLayouts, so
   * position alone ties each of them to its field. The subclass must pass them in exactly this
   * order.
   */
  protected ActivityChangePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btComplete, EditText etCode, EditText etPhone, LinearLayout llChangeSuccess,
      RelativeLayout rlCode, RelativeLayout rlPhone, TextView tvBack, TextView tvChangeSuccess,
      TextView tvChangehint, TextView tvCodehint, TextView tvPhonehint, TextView tvSend,
      TextView tvSubmit, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btComplete = btComplete;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.llChangeSuccess = llChangeSuccess;
    this.rlCode = rlCode;
    this.rlPhone = rlPhone;
    this.tvBack = tvBack;
    this.tvChangeSuccess = tvChangeSuccess;
    this.tvChangehint = tvChangehint;
    this.tvCodehint = tvCodehint;
    this.tvPhonehint = tvPhonehint;
    this.tvSend = tvSend;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. With a non-null parent, the root gets layout params from it,
    // and attachToRoot decides whether the root is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePhoneBinding>inflateInternal(inflater, R.layout.activity_change_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the component overload, which uses a null parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned detached, and without a parent its layout_ attributes produce no layout
    // params.
    return ViewDataBinding.<ActivityChangePhoneBinding>inflateInternal(inflater, R.layout.activity_change_phone, null, false, component);
  }

  public static ActivityChangePhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated tree by layout id and casts the result to this type.
    return (ActivityChangePhoneBinding)bind(component, view, R.layout.activity_change_phone);
  }
}
