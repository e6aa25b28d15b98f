/*
 * Gives typed access to the 24 views of R.layout.activity_homepage, among them an AppBarLayout, a
 * CollapsingToolbarLayout, a Toolbar, a SmartRefreshLayout and a CircleImageView. Static factories
 * either inflate the layout through ViewDataBinding.inflateInternal or attach to an existing tree
 * through ViewDataBinding.bind, always with the same layout id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() on, and the deprecated overloads take an
 * explicit component typed as Object.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.braretra.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract, so instances come only from inflate or bind, which return a concrete subclass whose
 * constructor chains to the protected one below.
 */
public abstract class ActivityHomepageBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivGender;

  /**
   * The declared type comes from the hdodenhof circleimageview library, so that library must be
   * present for this class to load.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivNodynamic;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTag;

  @NonNull
  public final RecyclerView rvView;

  /**
   * The SmartRefreshLayout type here comes from the scwang refresh library, the same one used by
   * the encyclopedias detail binding.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvDynamicNum;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvFollowState;

  @NonNull
  public final TextView tvFollowStateTop;

  @NonNull
  public final TextView tvIntroduct;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * The 24 view parameters are positional, and thirteen of them are TextView and three are plain
   * ImageView. Two same-typed arguments swapped, for example tvFans and tvFansNum, still compile
   * but make each field point at the other view, so callers must follow the field order exactly.
   */
  protected ActivityHomepageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar, ImageView ivGender,
      CircleImageView ivHead, ImageView ivNodynamic, ImageView ivVip, RelativeLayout rlContent,
      RelativeLayout rlTag, RecyclerView rvView, SmartRefreshLayout smartRefreshLayout,
      Toolbar toolbar, TextView tvBg, TextView tvDynamic, TextView tvDynamicNum, TextView tvFans,
      TextView tvFansNum, TextView tvFollow, TextView tvFollowNum, TextView tvFollowState,
      TextView tvFollowStateTop, TextView tvIntroduct, TextView tvName, TextView tvTag,
      TextView tvTitle) {
    // The base class is set up first; it keeps the root view for getRoot() and the local field
    // count used for observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.ivGender = ivGender;
    this.ivHead = ivHead;
    this.ivNodynamic = ivNodynamic;
    this.ivVip = ivVip;
    this.rlContent = rlContent;
    this.rlTag = rlTag;
    this.rvView = rvView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbar = toolbar;
    this.tvBg = tvBg;
    this.tvDynamic = tvDynamic;
    this.tvDynamicNum = tvDynamicNum;
    this.tvFans = tvFans;
    this.tvFansNum = tvFansNum;
    this.tvFollow = tvFollow;
    this.tvFollowNum = tvFollowNum;
    this.tvFollowState = tvFollowState;
    this.tvFollowStateTop = tvFollowStateTop;
    this.tvIntroduct = tvIntroduct;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload adds nothing but the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false with a non-null root uses root only
    // to build layout parameters for the new root view.
    return ViewDataBinding.<ActivityHomepageBinding>inflateInternal(inflater, R.layout.activity_homepage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view returned here has no parent and no parent layout parameters until the caller
    // attaches it, for example with setContentView(getRoot()).
    return ViewDataBinding.<ActivityHomepageBinding>inflateInternal(inflater, R.layout.activity_homepage, null, false, component);
  }

  public static ActivityHomepageBinding bind(@NonNull View view) {
    // The default component is read at call time and handed to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomepageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an R.layout.activity_homepage tree; the lookup is keyed by that
    // id, and the cast to this type relies on it.
    return (ActivityHomepageBinding)bind(component, view, R.layout.activity_homepage);
  }
}
