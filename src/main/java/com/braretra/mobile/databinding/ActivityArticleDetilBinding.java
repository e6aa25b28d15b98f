/*
 * Gives typed access to the views of the article detail layout, and static entry points that
 * create that layout or attach to it. Each inflate overload ends in inflateInternal with
 * R.layout.activity_article_detil, and each bind overload hands an existing view tree to
 * ViewDataBinding.bind with the same layout id. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and then delegate to the deprecated forms that take one. A
 * concrete subclass supplies the view instances through the protected constructor, which stores
 * them in public final fields that do not change afterwards.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braretra.mobile.R;

public abstract class ActivityArticleDetilBinding extends ViewDataBinding {
  @NonNull
  public final Button btRefrash;

  @NonNull
  public final WebView content;

  @NonNull
  public final ImageView ivNoNetwoke;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlCollection;

  @NonNull
  public final RelativeLayout rlNoNetwoke;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCollotionnum;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Callers must pass the views in exactly this parameter order. Six of them are TextViews and
   * three are RelativeLayouts, so a swapped pair would still compile but would wire a field to the
   * wrong view. _localFieldCount is passed straight to the base class and gives the number of
   * observed local fields.
   */
  protected ActivityArticleDetilBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btRefrash, WebView content, ImageView ivNoNetwoke, NestedScrollView nestedScrollView,
      RelativeLayout rlCollection, RelativeLayout rlNoNetwoke, RelativeLayout rlShare,
      TextView tvBack, TextView tvCollotionnum, TextView tvNum, TextView tvShare, TextView tvTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btRefrash = btRefrash;
    this.content = content;
    this.ivNoNetwoke = ivNoNetwoke;
    this.nestedScrollView = nestedScrollView;
    this.rlCollection = rlCollection;
    this.rlNoNetwoke = rlNoNetwoke;
    this.rlShare = rlShare;
    this.tvBack = tvBack;
    this.tvCollotionnum = tvCollotionnum;
    this.tvNum = tvNum;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityArticleDetilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleDetilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArticleDetilBinding>inflateInternal(inflater, R.layout.activity_article_detil, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArticleDetilBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the inflated root comes back detached.
    // Because there is no parent, LayoutInflater does not turn the root element's layout_
    // attributes into layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleDetilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityArticleDetilBinding>inflateInternal(inflater, R.layout.activity_article_detil, null, false, component);
  }

  public static ActivityArticleDetilBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArticleDetilBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for this view tree. The result is
    // then cast to this abstract type.
    return (ActivityArticleDetilBinding)bind(component, view, R.layout.activity_article_detil);
  }
}
