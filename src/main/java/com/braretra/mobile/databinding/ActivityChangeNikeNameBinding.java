/*
 * Holds the views of the nickname-editing layout, and static helpers that inflate
 * R.layout.activity_change_nike_name or bind to an existing view tree. Each short overload fills
 * in the default binding component, then delegates to its deprecated longer form. A concrete
 * subclass sets the five view references once through the protected constructor, and they stay
 * fixed after that.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braretra.mobile.R;

public abstract class ActivityChangeNikeNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvBack, tvSubmit and tvTitle are all TextViews, so the compiler does not check their order in
   * the call. A swap would wire one field to another view.
   */
  protected ActivityChangeNikeNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etNickname, ImageView ivDelete, TextView tvBack,
      TextView tvSubmit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNickname = etNickname;
    this.ivDelete = ivDelete;
    this.tvBack = tvBack;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityChangeNikeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. The parent and attachToRoot are passed through unchanged to
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeNikeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeNikeNameBinding>inflateInternal(inflater, R.layout.activity_change_nike_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeNikeNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeNikeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeNikeNameBinding>inflateInternal(inflater, R.layout.activity_change_nike_name, null, false, component);
  }

  public static ActivityChangeNikeNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeNikeNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result for this layout id to the abstract binding type.
    return (ActivityChangeNikeNameBinding)bind(component, view, R.layout.activity_change_nike_name);
  }
}
