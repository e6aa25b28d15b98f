/*
 * Wraps the ten views of the activity_praise_info layout, including a RecyclerView inside a
 * SmartRefreshLayout, in one object with final typed fields. The static inflate overloads pass
 * R.layout.activity_praise_info to ViewDataBinding.inflateInternal, which builds the tree and
 * returns the concrete subclass. The bind overloads return the binding for a tree that already
 * exists. The two-argument and four-argument inflate forms, as well as the one-argument bind, fill
 * in DataBindingUtil's default component and call the explicit-component overloads marked
 * @Deprecated.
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

public abstract class ActivityPraiseInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlCheck;

  /**
   * rvView and smartRefreshLayout come from the RecyclerView and SmartRefresh libraries, so their
   * concrete types are kept here for callers that configure adapters or refresh listeners.
   */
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
   * Fields are assigned in parameter order. Of the ten parameters, two are ImageView, two are
   * RelativeLayout and four are TextView, so a subclass passing views in the wrong order would
   * still compile but bind the wrong views.
   */
  protected ActivityPraiseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ActivityPraiseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent yields null unless a default component has been registered. In that case
    // the binding carries no component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPraiseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only to compute layout params, and the caller still
    // has to add the returned root view itself.
    return ViewDataBinding.<ActivityPraiseInfoBinding>inflateInternal(inflater, R.layout.activity_praise_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPraiseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the tree is created without container layout params and stays
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPraiseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPraiseInfoBinding>inflateInternal(inflater, R.layout.activity_praise_info, null, false, component);
  }

  public static ActivityPraiseInfoBinding bind(@NonNull View view) {
    // For a tree already inflated from activity_praise_info, this returns a binding over those
    // same views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPraiseInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base class's general return type to this binding class.
    return (ActivityPraiseInfoBinding)bind(component, view, R.layout.activity_praise_info);
  }
}
