/*
 * Holds the four views of the activity_recommend_user layout. Its root is a RelativeLayout exposed
 * directly as content, next to a close icon, a RecyclerView and a plain View. The static inflate
 * overloads build the layout through ViewDataBinding.inflateInternal using
 * R.layout.activity_recommend_user. The bind overloads attach the binding to an existing tree.
 * Callers receive the concrete subclass with every field already set.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braretra.mobile.R;

public abstract class ActivityRecommendUserBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvView;

  /**
   * Typed only as View, so callers get no widget-specific methods without casting.
   */
  @NonNull
  public final View viewBack;

  /**
   * content receives the root view itself, so it is the same object as getRoot(). Fields are
   * assigned in parameter order.
   */
  protected ActivityRecommendUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout content, ImageView ivClose, RecyclerView rvView, View viewBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ivClose = ivClose;
    this.rvView = rvView;
    this.viewBack = viewBack;
  }

  @NonNull
  public static ActivityRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null when none is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added under root; otherwise root only shapes
    // the layout params.
    return ViewDataBinding.<ActivityRecommendUserBinding>inflateInternal(inflater, R.layout.activity_recommend_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecommendUserBinding>inflateInternal(inflater, R.layout.activity_recommend_user, null, false, component);
  }

  public static ActivityRecommendUserBinding bind(@NonNull View view) {
    // Use this on a view already inflated from activity_recommend_user to reuse its views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecommendUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRecommendUserBinding)bind(component, view, R.layout.activity_recommend_user);
  }
}
