/*
 * Holds references to the views of the R.layout.activity_eat_healthy layout and gives static
 * factories that either inflate that layout or attach to a view tree already inflated from it.
 * Every factory path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this one
 * layout id. The overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * on, so any default component set on DataBindingUtil applies to them.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * The class is abstract, so callers get an instance only from inflate or bind, which return a
 * concrete subclass cast to this type.
 */
public abstract class ActivityEatHealthyBinding extends ViewDataBinding {
  @NonNull
  public final Button btRefrash;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivNoNetwoke;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlConten;

  @NonNull
  public final RelativeLayout rlNoNetwoke;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters are positional and seven of them are TextView, so passing two in swapped order
   * would still compile but would bind the wrong views.
   */
  protected ActivityEatHealthyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btRefrash, ImageView ivHead, ImageView ivNoNetwoke, RecyclerView recyclerView,
      RelativeLayout rlConten, RelativeLayout rlNoNetwoke, TextView tvBack, TextView tvInfo,
      TextView tvName, TextView tvTag, TextView tvTitle) {
    // ViewDataBinding is given the binding component, root view and count of observed local fields
    // before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btRefrash = btRefrash;
    this.ivHead = ivHead;
    this.ivNoNetwoke = ivNoNetwoke;
    this.recyclerView = recyclerView;
    this.rlConten = rlConten;
    this.rlNoNetwoke = rlNoNetwoke;
    this.tvBack = tvBack;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityEatHealthyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been set, and the binding is still created
    // in that case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEatHealthyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: with true the new tree is added to root,
    // and with a non-null root and false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityEatHealthyBinding>inflateInternal(inflater, R.layout.activity_eat_healthy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEatHealthyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEatHealthyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root view is neither attached nor given layout parameters
    // from a parent, so the caller must place it, for example with setContentView(getRoot()).
    return ViewDataBinding.<ActivityEatHealthyBinding>inflateInternal(inflater, R.layout.activity_eat_healthy, null, false, component);
  }

  public static ActivityEatHealthyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEatHealthyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout, and the cast relies on the
    // lookup being keyed by R.layout.activity_eat_healthy.
    return (ActivityEatHealthyBinding)bind(component, view, R.layout.activity_eat_healthy);
  }
}
