/*
 * Exposes the eighteen named views of the activity_loging layout as public final fields: a button,
 * two EditTexts, four ImageViews and several layouts and TextViews. The fields are set once by the
 * constructor. Static factories either inflate the layout through ViewDataBinding.inflateInternal
 * or attach to an existing view tree through bind. The overloads without a component use
 * DataBindingUtil's default component and forward to the deprecated overloads, which carry the
 * layout id. ActivityLogingBindingImpl calls the protected constructor, so the parameter order
 * must match how it maps slots to views.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braretra.mobile.R;

public abstract class ActivityLogingBinding extends ViewDataBinding {
  @NonNull
  public final Button btLogin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final RelativeLayout rlHint;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPhoneHint;

  @NonNull
  public final TextView tvQqLogin;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWechateLogin;

  /**
   * _localFieldCount sets how many observable fields ViewDataBinding tracks. Each view is assigned
   * to the field of the same name without change.
   */
  protected ActivityLogingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btLogin, EditText etCode, EditText etPhone, ImageView ivCheck, ImageView ivClose,
      ImageView ivDelete, ImageView ivLogo, LinearLayout llCheck, RelativeLayout rlCode,
      RelativeLayout rlHint, RelativeLayout rlPhone, TextView tv, TextView tvHint,
      TextView tvPhoneHint, TextView tvQqLogin, TextView tvSend, TextView tvTime,
      TextView tvWechateLogin) {
    // Superclass construction comes first, so the fields are assigned afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogin = btLogin;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivCheck = ivCheck;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.ivLogo = ivLogo;
    this.llCheck = llCheck;
    this.rlCode = rlCode;
    this.rlHint = rlHint;
    this.rlPhone = rlPhone;
    this.tv = tv;
    this.tvHint = tvHint;
    this.tvPhoneHint = tvPhoneHint;
    this.tvQqLogin = tvQqLogin;
    this.tvSend = tvSend;
    this.tvTime = tvTime;
    this.tvWechateLogin = tvWechateLogin;
  }

  @NonNull
  public static ActivityLogingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component at call time rather than storing it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is added to root only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<ActivityLogingBinding>inflateInternal(inflater, R.layout.activity_loging, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the views are inflated detached.
    return ViewDataBinding.<ActivityLogingBinding>inflateInternal(inflater, R.layout.activity_loging, null, false, component);
  }

  @NonNull
  public static ActivityLogingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this view tree. The cast assumes the tree was inflated
    // from this layout.
    return (ActivityLogingBinding)bind(component, view, R.layout.activity_loging);
  }
}
