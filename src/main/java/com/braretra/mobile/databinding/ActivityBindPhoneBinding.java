/*
 * Exposes typed fields for the views of the phone-binding layout, plus static factories that
 * inflate R.layout.activity_bind_phone or attach to a tree already inflated from it. Every inflate
 * overload ends in inflateInternal, and every bind overload ends in ViewDataBinding.bind with that
 * layout id. The shorter overloads supply DataBindingUtil.getDefaultComponent() before delegating.
 * Subclasses hand the views to the protected constructor, which assigns each one once to a public
 * final field.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braretra.mobile.R;

public abstract class ActivityBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final Button btBind;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvBindHint;

  @NonNull
  public final TextView tvPhoneHint;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTime;

  /**
   * The argument order must match this list. The two EditTexts, two ImageViews, two
   * RelativeLayouts and six TextViews each share a type, so a swapped pair compiles yet binds the
   * wrong view to a field.
   */
  protected ActivityBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btBind, EditText etCode, EditText etPhone, ImageView ivClose, ImageView ivDelete,
      RelativeLayout rlCode, RelativeLayout rlPhone, TextView tv, TextView tvBind,
      TextView tvBindHint, TextView tvPhoneHint, TextView tvSend, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btBind = btBind;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.rlCode = rlCode;
    this.rlPhone = rlPhone;
    this.tv = tv;
    this.tvBind = tvBind;
    this.tvBindHint = tvBindHint;
    this.tvPhoneHint = tvPhoneHint;
    this.tvSend = tvSend;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component. LayoutInflater uses the parent to build layout
    // params, and adds the view to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false for attach, the root comes back detached and its layout_
    // attributes are not turned into layout params.
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, null, false, component);
  }

  public static ActivityBindPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the binding for this tree. The result is cast to this
    // abstract type.
    return (ActivityBindPhoneBinding)bind(component, view, R.layout.activity_bind_phone);
  }
}
