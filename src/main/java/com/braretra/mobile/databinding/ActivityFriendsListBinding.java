/*
 * Keeps references to the four views of R.layout.activity_friends_list and offers factories that
 * inflate that layout or bind a tree already inflated from it. The inflate paths end in
 * ViewDataBinding.inflateInternal and the bind paths in ViewDataBinding.bind, and those without a
 * component use DataBindingUtil.getDefaultComponent().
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.braretra.mobile.R;

/**
 * ActivityFriendsListBindingImpl is the subclass in this document that fills these fields, passing
 * its view slots in the constructor's parameter order.
 */
public abstract class ActivityFriendsListBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vp;

  /**
   * The parameter order here is the order ActivityFriendsListBindingImpl follows when it picks its
   * bindings array slots, so changing it means changing those casts too.
   */
  protected ActivityFriendsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabView, TextView tvBack, TextView tvTitle, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabView = tabView;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @NonNull
  public static ActivityFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call, not cached here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; with false and a non-null root, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityFriendsListBinding>inflateInternal(inflater, R.layout.activity_friends_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the caller must attach the returned root view.
    return ViewDataBinding.<ActivityFriendsListBinding>inflateInternal(inflater, R.layout.activity_friends_list, null, false, component);
  }

  public static ActivityFriendsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an R.layout.activity_friends_list tree, or the lookup keyed
    // by that id will not yield this type.
    return (ActivityFriendsListBinding)bind(component, view, R.layout.activity_friends_list);
  }
}
