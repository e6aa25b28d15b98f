/*
 * Wraps the R.layout.activity_encyclopedias_detil_ativity layout in typed fields, including a
 * SmartRefreshLayout from the scwang refresh library, and gives static factories to inflate the
 * layout or bind an existing tree. Inflation ends in ViewDataBinding.inflateInternal and binding
 * in ViewDataBinding.bind, both keyed by the same layout id. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() on, and the deprecated overloads accept an explicit
 * component typed as Object.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Being abstract, it is only reached through inflate or bind, which return a concrete subclass
 * cast to this type.
 */
public abstract class ActivityEncyclopediasDetilAtivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btRefrash;

  @NonNull
  public final ImageView ivNoNetwoke;

  @NonNull
  public final LinearLayout rlIntroduce;

  @NonNull
  public final RelativeLayout rlNoNetwoke;

  @NonNull
  public final RecyclerView rvView;

  /**
   * This field's type comes from the scwang refresh library, so that library must be on the
   * classpath for this class to load.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIntroducetitle;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTitle;

  /**
   * Eleven views are taken by position, four of them TextView. Swapping two TextView arguments
   * compiles but points the fields at the wrong views, so the order must match the field list.
   */
  protected ActivityEncyclopediasDetilAtivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btRefrash, ImageView ivNoNetwoke, LinearLayout rlIntroduce,
      RelativeLayout rlNoNetwoke, RecyclerView rvView, SmartRefreshLayout smartRefreshLayout,
      TextView tvBack, TextView tvContent, TextView tvIntroducetitle, TextView tvOpen,
      TextView tvTitle) {
    // The base constructor must run before the field assignments, as Java requires, and it stores
    // the root for getRoot().
    super(_bindingComponent, _root, _localFieldCount);
    this.btRefrash = btRefrash;
    this.ivNoNetwoke = ivNoNetwoke;
    this.rlIntroduce = rlIntroduce;
    this.rlNoNetwoke = rlNoNetwoke;
    this.rvView = rvView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvBack = tvBack;
    this.tvContent = tvContent;
    this.tvIntroducetitle = tvIntroducetitle;
    this.tvOpen = tvOpen;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityEncyclopediasDetilAtivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEncyclopediasDetilAtivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false with a non-null root lets root
    // supply only the layout parameters of the new root view.
    return ViewDataBinding.<ActivityEncyclopediasDetilAtivityBinding>inflateInternal(inflater, R.layout.activity_encyclopedias_detil_ativity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEncyclopediasDetilAtivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEncyclopediasDetilAtivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent leaves the root view detached and without parent layout parameters until the
    // caller places it.
    return ViewDataBinding.<ActivityEncyclopediasDetilAtivityBinding>inflateInternal(inflater, R.layout.activity_encyclopedias_detil_ativity, null, false, component);
  }

  public static ActivityEncyclopediasDetilAtivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEncyclopediasDetilAtivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an instance of R.layout.activity_encyclopedias_detil_ativity
    // for this cast to succeed.
    return (ActivityEncyclopediasDetilAtivityBinding)bind(component, view, R.layout.activity_encyclopedias_detil_ativity);
  }
}
