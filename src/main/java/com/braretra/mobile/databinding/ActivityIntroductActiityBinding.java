/*
 * Exposes one EditText and four TextViews of the activity_introduct_actiity layout as public final
 * fields, set once in the constructor, with static factories that inflate that layout or bind an
 * existing view tree. The overloads without a component fetch DataBindingUtil's default component
 * and forward to the deprecated overloads, which carry the layout id.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braretra.mobile.R;

public abstract class ActivityIntroductActiityBinding extends ViewDataBinding {
  @NonNull
  public final EditText etIntroduce;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are stored as passed, so a subclass must supply them in this parameter order.
   */
  protected ActivityIntroductActiityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etIntroduce, TextView tvBack, TextView tvNum,
      TextView tvSubmit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etIntroduce = etIntroduce;
    this.tvBack = tvBack;
    this.tvNum = tvNum;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityIntroductActiityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntroductActiityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has an effect only with a non-null root. With a null root the views stay
    // detached.
    return ViewDataBinding.<ActivityIntroductActiityBinding>inflateInternal(inflater, R.layout.activity_introduct_actiity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntroductActiityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntroductActiityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the views get no layout params from a parent.
    return ViewDataBinding.<ActivityIntroductActiityBinding>inflateInternal(inflater, R.layout.activity_introduct_actiity, null, false, component);
  }

  @NonNull
  public static ActivityIntroductActiityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntroductActiityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding resolved for the view belonging to this layout.
    return (ActivityIntroductActiityBinding)bind(component, view, R.layout.activity_introduct_actiity);
  }
}
