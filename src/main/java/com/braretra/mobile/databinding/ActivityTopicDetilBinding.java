/*
 * Holds final references to the views of R.layout.activity_topic_detil and offers static factories
 * that either inflate that layout or wrap a view already inflated from it. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads. Those overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * layout id. ActivityTopicDetilBindingImpl looks up each view and passes it to the protected
 * constructor, which stores it in the matching field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.braretra.mobile.R;
import com.braretra.mobile.mine.view.RoundImageView;

public abstract class ActivityTopicDetilBinding extends ViewDataBinding {
  /**
   * Each public field below is assigned once in the constructor and never reassigned, so callers
   * can read the views directly as soon as inflate or bind returns.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btRefrash;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivErro;

  @NonNull
  public final ImageView ivNoNetwoke;

  @NonNull
  public final ImageView ivParticipate;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTopicBg;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final RelativeLayout rlDataErro;

  @NonNull
  public final RoundImageView ro;

  @NonNull
  public final TabLayout tabView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDiscussNum;

  @NonNull
  public final TextView tvHotNum;

  @NonNull
  public final TextView tvParticipantsNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * ActivityTopicDetilBindingImpl calls this with views taken from its bindings array, for example
   * appbar from bindings[2]. The parameter order must match that super call, or views land in the
   * wrong fields.
   */
  protected ActivityTopicDetilBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, Button btRefrash, CollapsingToolbarLayout collapsingToolbar,
      ImageView ivErro, ImageView ivNoNetwoke, ImageView ivParticipate, ImageView ivShare,
      ImageView ivTopicBg, LinearLayout llTag, RelativeLayout rlDataErro, RoundImageView ro,
      TabLayout tabView, Toolbar toolbar, TextView tvBack, TextView tvContent, TextView tvDiscussNum,
      TextView tvHotNum, TextView tvParticipantsNum, TextView tvTitle, TextView tvTopic,
      ViewPager2 viewPager) {
    // _localFieldCount is the number of observable fields the base class tracks;
    // ActivityTopicDetilBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btRefrash = btRefrash;
    this.collapsingToolbar = collapsingToolbar;
    this.ivErro = ivErro;
    this.ivNoNetwoke = ivNoNetwoke;
    this.ivParticipate = ivParticipate;
    this.ivShare = ivShare;
    this.ivTopicBg = ivTopicBg;
    this.llTag = llTag;
    this.rlDataErro = rlDataErro;
    this.ro = ro;
    this.tabView = tabView;
    this.toolbar = toolbar;
    this.tvBack = tvBack;
    this.tvContent = tvContent;
    this.tvDiscussNum = tvDiscussNum;
    this.tvHotNum = tvHotNum;
    this.tvParticipantsNum = tvParticipantsNum;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
    this.viewPager = viewPager;
  }

  /**
   * Supplies the default binding component and forwards to the four-argument overload. With
   * attachToRoot false, root only lends layout parameters and the new view is not added to it.
   */
  @NonNull
  public static ActivityTopicDetilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicDetilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_topic_detil and returns the binding built for it,
    // typed by the generic argument.
    return ViewDataBinding.<ActivityTopicDetilBinding>inflateInternal(inflater, R.layout.activity_topic_detil, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopicDetilBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, which inflates with no parent and attachToRoot false,
    // so the caller must place the returned root view in a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicDetilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTopicDetilBinding>inflateInternal(inflater, R.layout.activity_topic_detil, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityTopicDetilBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopicDetilBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to create, and the general result is
    // cast to this type.
    return (ActivityTopicDetilBinding)bind(component, view, R.layout.activity_topic_detil);
  }
}
