/*
 * Exposes the dynamic-posting screen's eleven views as final fields: the text input, counter,
 * list, topic row and action texts. Static factories inflate R.layout.activity_send_dynamic or
 * wrap a view already inflated from it, always passing that layout id to ViewDataBinding. The
 * overloads without a component fall back to DataBindingUtil.getDefaultComponent().
 * ActivitySendDynamicBindingImpl supplies each view through the protected constructor in the same
 * order as the fields.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braretra.mobile.R;

/**
 * Typed access to the views with ids in R.layout.activity_send_dynamic, set once in the constructor.
 */
public abstract class ActivitySendDynamicBinding extends ViewDataBinding {
  /**
   * Filled from the et_dynamic slot of the inflated layout.
   */
  @NonNull
  public final EditText etDynamic;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Filled from the rl slot, and distinct from the root RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rl;

  /**
   * Filled from the rl_topic slot; tvTopic and ivDelete come from the next two slots.
   */
  @NonNull
  public final RelativeLayout rlTopic;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSelecTopic;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTopic;

  /**
   * The parameters arrive in field-name order rather than layout order, so each one must be
   * matched to its slot by the caller.
   */
  protected ActivitySendDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etDynamic, ImageView ivDelete, RecyclerView recycler, RelativeLayout rl,
      RelativeLayout rlTopic, TextView tvBack, TextView tvNum, TextView tvSave,
      TextView tvSelecTopic, TextView tvSend, TextView tvTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDynamic = etDynamic;
    this.ivDelete = ivDelete;
    this.recycler = recycler;
    this.rl = rl;
    this.rlTopic = rlTopic;
    this.tvBack = tvBack;
    this.tvNum = tvNum;
    this.tvSave = tvSave;
    this.tvSelecTopic = tvSelecTopic;
    this.tvSend = tvSend;
    this.tvTopic = tvTopic;
  }

  @NonNull
  public static ActivitySendDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is built; the result is cast to this type.
    return ViewDataBinding.<ActivitySendDynamicBinding>inflateInternal(inflater, R.layout.activity_send_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySendDynamicBinding>inflateInternal(inflater, R.layout.activity_send_dynamic, null, false, component);
  }

  /**
   * Wraps a tree already inflated from activity_send_dynamic, using the default component.
   */
  public static ActivitySendDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of activity_send_dynamic, and the result is cast to this type.
   */
  @Deprecated
  public static ActivitySendDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySendDynamicBinding)bind(component, view, R.layout.activity_send_dynamic);
  }
}
