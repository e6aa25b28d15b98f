/*
 * Base binding type for the fragment_recommendvideo layout, holding twenty views as final fields:
 * images including a CircleImageView, text views, relative layouts, a NestedScrollView, a
 * RecyclerView and a MySmartRefreshLayout. A subclass resolves the views and passes them to the
 * protected constructor, which copies each one into its field. The inflate overloads default the
 * component to DataBindingUtil.getDefaultComponent and then inflate this layout through
 * inflateInternal. The bind overloads wrap a view that is already inflated and cast the binding to
 * this type.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braretra.mobile.R;
import com.braretra.mobile.home.video.view.MySmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentRecommendvideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final NestedScrollView ns;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlCollection;

  @NonNull
  public final RelativeLayout rlPraise;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvCollectionNum;

  @NonNull
  public final TextView tvFollowState;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPraiseNum;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The twenty view parameters follow alphabetical field-name order, from ivCollection to tvTitle,
   * so a subclass must keep that order. Two parameters of the same type that are swapped would
   * still compile but would wire the wrong views, for example tvName with tvNum. The local field
   * count goes to the base class unchanged.
   */
  protected FragmentRecommendvideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCollection, CircleImageView ivHead, ImageView ivMore,
      ImageView ivPraise, ImageView ivVip, NestedScrollView ns, RelativeLayout rl,
      RelativeLayout rlCollection, RelativeLayout rlPraise, RecyclerView rvView,
      MySmartRefreshLayout smartRefreshLayout, TextView tv, TextView tvCollectionNum,
      TextView tvFollowState, TextView tvName, TextView tvNum, TextView tvPraiseNum,
      TextView tvShare, TextView tvTime, TextView tvTitle) {
    // The base class is set up before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCollection = ivCollection;
    this.ivHead = ivHead;
    this.ivMore = ivMore;
    this.ivPraise = ivPraise;
    this.ivVip = ivVip;
    this.ns = ns;
    this.rl = rl;
    this.rlCollection = rlCollection;
    this.rlPraise = rlPraise;
    this.rvView = rvView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tv = tv;
    this.tvCollectionNum = tvCollectionNum;
    this.tvFollowState = tvFollowState;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPraiseNum = tvPraiseNum;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentRecommendvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, keeping the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecommendvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecommendvideoBinding>inflateInternal(inflater, R.layout.fragment_recommendvideo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecommendvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecommendvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent and left detached for the caller to add.
    return ViewDataBinding.<FragmentRecommendvideoBinding>inflateInternal(inflater, R.layout.fragment_recommendvideo, null, false, component);
  }

  public static FragmentRecommendvideoBinding bind(@NonNull View view) {
    // The default component is used when the caller supplies none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecommendvideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, so the binding found for this id is
    // of this type.
    return (FragmentRecommendvideoBinding)bind(component, view, R.layout.fragment_recommendvideo);
  }
}
