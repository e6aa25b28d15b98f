/*
 * Binds the R.layout.activity_eathelth_detilectivity layout to typed view fields, through
 * factories that inflate the layout or wrap a tree already inflated from it. Each inflate overload
 * ends in ViewDataBinding.inflateInternal and each bind overload ends in ViewDataBinding.bind,
 * both keyed by the same layout id. The overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(), while the deprecated ones take a per-call component typed
 * as Object.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braretra.mobile.R;

/**
 * It cannot be built with new; inflate and bind return a concrete subclass, and its constructor
 * chains to the protected constructor below.
 */
public abstract class ActivityEathelthDetilectivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llNotRecommended;

  @NonNull
  public final LinearLayout llRecommend;

  /**
   * The two RecyclerView fields that follow are held by reference only; adapters and layout
   * managers must be set by the code that uses the binding.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rcNotRecommended;

  @NonNull
  public final RecyclerView rcRecommend;

  @NonNull
  public final TextView tvAdvice;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvFold;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeInfo;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Thirteen positional view arguments come in: three LinearLayout, one NestedScrollView, two
   * RecyclerView and seven TextView. Arguments of the same type can be swapped without a compile
   * error, so their order must match the field order.
   */
  protected ActivityEathelthDetilectivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout ll, LinearLayout llNotRecommended,
      LinearLayout llRecommend, NestedScrollView nestedScrollView,
      RecyclerView rcNotRecommended, RecyclerView rcRecommend, TextView tvAdvice, TextView tvBack,
      TextView tvFold, TextView tvShare, TextView tvTitle, TextView tvTypeInfo,
      TextView tvTypeName) {
    // The superclass must be set up first, because it records the root view that getRoot() later
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.llNotRecommended = llNotRecommended;
    this.llRecommend = llRecommend;
    this.nestedScrollView = nestedScrollView;
    this.rcNotRecommended = rcNotRecommended;
    this.rcRecommend = rcRecommend;
    this.tvAdvice = tvAdvice;
    this.tvBack = tvBack;
    this.tvFold = tvFold;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.tvTypeInfo = tvTypeInfo;
    this.tvTypeName = tvTypeName;
  }

  @NonNull
  public static ActivityEathelthDetilectivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload exists only to supply the default component; it adds no other behaviour.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEathelthDetilectivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root at once; with false a non-null
    // root only gives layout parameters to the new root view.
    return ViewDataBinding.<ActivityEathelthDetilectivityBinding>inflateInternal(inflater, R.layout.activity_eathelth_detilectivity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEathelthDetilectivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEathelthDetilectivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a parent and stays
    // unattached until the caller adds it.
    return ViewDataBinding.<ActivityEathelthDetilectivityBinding>inflateInternal(inflater, R.layout.activity_eathelth_detilectivity, null, false, component);
  }

  public static ActivityEathelthDetilectivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEathelthDetilectivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of a tree inflated from
    // R.layout.activity_eathelth_detilectivity for the cast to this type to hold.
    return (ActivityEathelthDetilectivityBinding)bind(component, view, R.layout.activity_eathelth_detilectivity);
  }
}
