/*
 * Holds the thirteen views of the activity_continue_editing layout (one EditText, one ImageView,
 * one RecyclerView, three RelativeLayouts and seven TextViews). Instances come from inflating that
 * layout or from binding to a view already inflated from it. Overloads without a component look up
 * DataBindingUtil's default component and forward to deprecated overloads that name the layout id.
 * Fields are final and assigned only in the protected constructor.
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
 * Abstract: a subclass locates the views and supplies each one once through the constructor.
 */
public abstract class ActivityContinueEditingBinding extends ViewDataBinding {
  @NonNull
  public final EditText etDynamic;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlDynamic;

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
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopic;

  /**
   * Seven TextView and three RelativeLayout parameters sit side by side, so argument order alone
   * decides which view lands in which field, and a swap compiles without error.
   */
  protected ActivityContinueEditingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etDynamic, ImageView ivDelete, RecyclerView recycler,
      RelativeLayout rl, RelativeLayout rlDynamic, RelativeLayout rlTopic, TextView tvBack,
      TextView tvNum, TextView tvSave, TextView tvSelecTopic, TextView tvSend, TextView tvTitle,
      TextView tvTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDynamic = etDynamic;
    this.ivDelete = ivDelete;
    this.recycler = recycler;
    this.rl = rl;
    this.rlDynamic = rlDynamic;
    this.rlTopic = rlTopic;
    this.tvBack = tvBack;
    this.tvNum = tvNum;
    this.tvSave = tvSave;
    this.tvSelecTopic = tvSelecTopic;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
  }

  @NonNull
  public static ActivityContinueEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false only supplies layout parameters; true also adds the
    // inflated root to that parent in the same call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContinueEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContinueEditingBinding>inflateInternal(inflater, R.layout.activity_continue_editing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContinueEditingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContinueEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Matches the three-argument path with a null parent and no attaching, so no container
    // supplies layout parameters to the root.
    return ViewDataBinding.<ActivityContinueEditingBinding>inflateInternal(inflater, R.layout.activity_continue_editing, null, false, component);
  }

  public static ActivityContinueEditingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContinueEditingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing tree instead of inflating one; the view passed in must be the root of
    // an activity_continue_editing inflation for the cast to hold.
    return (ActivityContinueEditingBinding)bind(component, view, R.layout.activity_continue_editing);
  }
}
