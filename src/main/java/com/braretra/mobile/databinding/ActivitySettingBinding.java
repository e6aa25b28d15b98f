/*
 * Exposes the settings screen's eight text views, such as the about, account, logout and version
 * rows, as final fields. Static factories inflate R.layout.activity_setting or wrap a view already
 * inflated from it. Every path passes that layout id to ViewDataBinding, and the forms without a
 * component use DataBindingUtil.getDefaultComponent(). ActivitySettingBindingImpl supplies the
 * views through the protected constructor.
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

import com.braretra.mobile.R;

/**
 * Typed access to the views with ids in R.layout.activity_setting, set once in the constructor.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvEliminate;

  /**
   * Filled from the tv_eliminate_num slot, which follows tv_eliminate in the layout.
   */
  @NonNull
  public final TextView tvEliminateNum;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvVersion;

  /**
   * Filled from the tv_version_name slot, which follows tv_version.
   */
  @NonNull
  public final TextView tvVersionName;

  /**
   * The parameters are in field-name order, so the subclass must map each one from its layout
   * slot.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAbout, TextView tvAccount, TextView tvBack, TextView tvEliminate,
      TextView tvEliminateNum, TextView tvLogout, TextView tvVersion, TextView tvVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAbout = tvAbout;
    this.tvAccount = tvAccount;
    this.tvBack = tvBack;
    this.tvEliminate = tvEliminate;
    this.tvEliminateNum = tvEliminateNum;
    this.tvLogout = tvLogout;
    this.tvVersion = tvVersion;
    this.tvVersionName = tvVersionName;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the binding class, and the result is cast to ActivitySettingBinding.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from activity_setting.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of activity_setting, and the result is cast to this type.
   */
  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
