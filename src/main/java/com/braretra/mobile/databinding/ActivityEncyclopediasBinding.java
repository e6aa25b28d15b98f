/*
 * Exposes the views of R.layout.activity_encyclopedias as final fields and supplies factories that
 * inflate the layout or bind to an existing tree of it. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads end in ViewDataBinding.bind, each with
 * the same layout id, while the overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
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
 * Callers obtain a concrete subclass only through the static factories, because this type is
 * abstract.
 */
public abstract class ActivityEncyclopediasBinding extends ViewDataBinding {
  @NonNull
  public final Button btRefrash;

  @NonNull
  public final ImageView ivNoNetwoke;

  @NonNull
  public final RecyclerView rcContent;

  @NonNull
  public final RecyclerView rcTab;

  @NonNull
  public final RelativeLayout rlNoNetwoke;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Seven views arrive by position, two of them RecyclerView and two TextView, so the order of
   * those pairs must match the fields or the references are crossed.
   */
  protected ActivityEncyclopediasBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btRefrash, ImageView ivNoNetwoke, RecyclerView rcContent,
      RecyclerView rcTab, RelativeLayout rlNoNetwoke, TextView tvBack, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btRefrash = btRefrash;
    this.ivNoNetwoke = ivNoNetwoke;
    this.rcContent = rcContent;
    this.rcTab = rcTab;
    this.rlNoNetwoke = rlNoNetwoke;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityEncyclopediasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component is resolved once, at this call, from DataBindingUtil's default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEncyclopediasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater rules apply: attachToRoot true adds the tree to root, and false with a
    // non-null root uses root only for layout parameters.
    return ViewDataBinding.<ActivityEncyclopediasBinding>inflateInternal(inflater, R.layout.activity_encyclopedias, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEncyclopediasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEncyclopediasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root view has no parent layout parameters and must be attached
    // by the caller.
    return ViewDataBinding.<ActivityEncyclopediasBinding>inflateInternal(inflater, R.layout.activity_encyclopedias, null, false, component);
  }

  public static ActivityEncyclopediasBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEncyclopediasBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from R.layout.activity_encyclopedias, since the
    // lookup uses that layout id.
    return (ActivityEncyclopediasBinding)bind(component, view, R.layout.activity_encyclopedias);
  }
}
