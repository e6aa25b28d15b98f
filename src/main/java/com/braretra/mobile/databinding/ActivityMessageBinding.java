/*
 * Exposes nine views of activity_message as final typed fields and offers static ways to get an
 * instance. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_message, and each bind ends in ViewDataBinding.bind with the same id. The
 * overloads without a component use DataBindingUtil's default component. The protected constructor
 * is the only writer of the fields and is called by ActivityMessageBindingImpl.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braretra.mobile.R;

/**
 * Typed access to the views with ids in R.layout.activity_message, set once in the constructor.
 */
public abstract class ActivityMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvSystemmessageNum;

  @NonNull
  public final TextView tvThumbsup;

  @NonNull
  public final TextView tvThumbsupNum;

  /**
   * Parameters follow field-name order. ActivityMessageBindingImpl supplies ivSetting from slot 3,
   * rl from slot 1, tvBack from slot 2, and tvCommentNum and tvThumbsupNum from slots 7 and 5.
   */
  protected ActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSetting, RelativeLayout rl, TextView tvBack, TextView tvComment,
      TextView tvCommentNum, TextView tvNotice, TextView tvSystemmessageNum, TextView tvThumbsup,
      TextView tvThumbsupNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSetting = ivSetting;
    this.rl = rl;
    this.tvBack = tvBack;
    this.tvComment = tvComment;
    this.tvCommentNum = tvCommentNum;
    this.tvNotice = tvNotice;
    this.tvSystemmessageNum = tvSystemmessageNum;
    this.tvThumbsup = tvThumbsup;
    this.tvThumbsupNum = tvThumbsupNum;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes DataBindingUtil's default component, which is null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent at all: the returned root is unattached and the caller places it.
    return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, null, false, component);
  }

  public static ActivityMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of activity_message, and the result is cast to this type.
   */
  @Deprecated
  public static ActivityMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMessageBinding)bind(component, view, R.layout.activity_message);
  }
}
