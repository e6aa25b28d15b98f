/*
 * Exposes the eighteen views with ids in the frgment_mine layout as final fields. These are filled
 * once by the constructor, which FrgmentMineBindingImpl calls with the views mapBindings found.
 * The static inflate and bind methods are the entry points. The shorter overloads fetch
 * DataBindingUtil's default component and forward to the deprecated Object-component ones. Those
 * pass R.layout.frgment_mine, so the layout resource decides which binding class is built.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braretra.mobile.R;

/**
 * Typed access to the views with ids in R.layout.frgment_mine, set once in the constructor.
 */
public abstract class FrgmentMineBinding extends ViewDataBinding {
  @NonNull
  public final Button btLogin;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvDrafts;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvHomePage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPersonalData;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvThumbsupNum;

  @NonNull
  public final TextView tvToLoging;

  @NonNull
  public final TextView tvWatchHistory;

  /**
   * Parameters come in field-name order, not layout order, so the subclass must pass each view to
   * the matching position. Two swapped TextViews would still compile and bind the wrong views.
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected FrgmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btLogin, ImageView ivHead, ImageView ivVip, TextView tvCollection, TextView tvDrafts,
      TextView tvFans, TextView tvFansNum, TextView tvFeedback, TextView tvFollow,
      TextView tvFollowNum, TextView tvHomePage, TextView tvMessage, TextView tvName,
      TextView tvPersonalData, TextView tvSetting, TextView tvThumbsupNum, TextView tvToLoging,
      TextView tvWatchHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogin = btLogin;
    this.ivHead = ivHead;
    this.ivVip = ivVip;
    this.tvCollection = tvCollection;
    this.tvDrafts = tvDrafts;
    this.tvFans = tvFans;
    this.tvFansNum = tvFansNum;
    this.tvFeedback = tvFeedback;
    this.tvFollow = tvFollow;
    this.tvFollowNum = tvFollowNum;
    this.tvHomePage = tvHomePage;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvPersonalData = tvPersonalData;
    this.tvSetting = tvSetting;
    this.tvThumbsupNum = tvThumbsupNum;
    this.tvToLoging = tvToLoging;
    this.tvWatchHistory = tvWatchHistory;
  }

  @NonNull
  public static FrgmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. Otherwise root only supplies
    // layout params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FrgmentMineBinding>inflateInternal(inflater, R.layout.frgment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FrgmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is detached and has no parent layout
    // params until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FrgmentMineBinding>inflateInternal(inflater, R.layout.frgment_mine, null, false, component);
  }

  /**
   * view must be an already inflated frgment_mine root; the component comes from DataBindingUtil's
   * default.
   */
  public static FrgmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of frgment_mine, and the result is cast to this type.
   */
  @Deprecated
  public static FrgmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FrgmentMineBinding)bind(component, view, R.layout.frgment_mine);
  }
}
