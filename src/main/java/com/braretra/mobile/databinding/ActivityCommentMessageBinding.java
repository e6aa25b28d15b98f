/*
 * Holds typed references to the ten views of the activity_comment_message layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * inflate or bind overload without a component argument fetches DataBindingUtil's default
 * component and forwards to its deprecated twin, which passes the layout id to the ViewDataBinding
 * helpers. The view fields are final and set once in the protected constructor, so a subclass
 * supplies every view at construction and none of them changes afterwards.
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
import androidx.recyclerview.widget.RecyclerView;

import com.braretra.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract: a subclass finds the views in the inflated tree and passes them up through the
 * constructor below.
 */
public abstract class ActivityCommentMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlCheck;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAdministration;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow field order, and several share a type (four TextViews, two ImageViews, two
   * RelativeLayouts), so swapped arguments still compile but wire the wrong views.
   */
  protected ActivityCommentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, ImageView ivNodata, RelativeLayout rlBottom, RelativeLayout rlCheck,
      RecyclerView rvView, SmartRefreshLayout smartRefreshLayout, TextView tvAdministration,
      TextView tvBack, TextView tvCancle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivNodata = ivNodata;
    this.rlBottom = rlBottom;
    this.rlCheck = rlCheck;
    this.rvView = rvView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAdministration = tvAdministration;
    this.tvBack = tvBack;
    this.tvCancle = tvCancle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityCommentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null parent with attachToRoot false lets the inflater take layout parameters from that
    // parent without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommentMessageBinding>inflateInternal(inflater, R.layout.activity_comment_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommentMessageBinding>inflateInternal(inflater, R.layout.activity_comment_message, null, false, component);
  }

  public static ActivityCommentMessageBinding bind(@NonNull View view) {
    // Wraps an existing tree instead of inflating a new one; the cast in the overload below
    // assumes the view came from activity_comment_message.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommentMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCommentMessageBinding)bind(component, view, R.layout.activity_comment_message);
  }
}
