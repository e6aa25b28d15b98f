/*
 * Exposes the twenty-seven views of the activity_dynamic_detailsctivity layout as final fields and
 * creates instances by inflating that layout or by binding to a view already inflated from it.
 * Besides platform widgets, it holds a CircleImageView from the hdodenhof library, a
 * SmartRefreshLayout and the app's RoundImageView. Factory overloads without a component obtain
 * DataBindingUtil's default component and delegate to deprecated overloads that pass the layout id
 * to ViewDataBinding.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braretra.mobile.R;
import com.braretra.mobile.mine.view.RoundImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract: the views arrive once through the protected constructor, and the class adds no
 * behaviour beyond the factories.
 */
public abstract class ActivityDynamicDetailsctivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btRefrash;

  @NonNull
  public final EditText etSend;

  @NonNull
  public final ImageView ivErro;

  /**
   * Typed as CircleImageView rather than ImageView, so that library's methods can be called on it
   * without a cast.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNoNetwoke;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RecyclerView rcImage;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlClose;

  /**
   * The concrete binding fills this field from slot 0, the root of the inflated tree, while every
   * other field holds a descendant.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlDataErro;

  /**
   * Declared with the app's own RoundImageView type, so the subclass must cast its view to that
   * class.
   */
  @NonNull
  public final RoundImageView roundImageView;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCommentsNum;

  @NonNull
  public final TextView tvDynamicContent;

  @NonNull
  public final TextView tvDynamicNum;

  @NonNull
  public final TextView tvFollowState;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPraiseNum;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes twenty-seven parameters in field order, including twelve TextViews, four plain
   * ImageViews and four RelativeLayouts, so a misplaced argument of the same type compiles and
   * wires the wrong view.
   */
  protected ActivityDynamicDetailsctivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btRefrash, EditText etSend, ImageView ivErro,
      CircleImageView ivHead, ImageView ivMore, ImageView ivNoNetwoke, ImageView ivVip,
      RecyclerView rcImage, RelativeLayout rl, RelativeLayout rlClose, RelativeLayout rlContent,
      RelativeLayout rlDataErro, RoundImageView roundImageView, RecyclerView rvView,
      SmartRefreshLayout smartRefreshLayout, TextView tvBack, TextView tvCommentsNum,
      TextView tvDynamicContent, TextView tvDynamicNum, TextView tvFollowState, TextView tvHint,
      TextView tvName, TextView tvPraiseNum, TextView tvSend, TextView tvShare, TextView tvTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btRefrash = btRefrash;
    this.etSend = etSend;
    this.ivErro = ivErro;
    this.ivHead = ivHead;
    this.ivMore = ivMore;
    this.ivNoNetwoke = ivNoNetwoke;
    this.ivVip = ivVip;
    this.rcImage = rcImage;
    this.rl = rl;
    this.rlClose = rlClose;
    this.rlContent = rlContent;
    this.rlDataErro = rlDataErro;
    this.roundImageView = roundImageView;
    this.rvView = rvView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvBack = tvBack;
    this.tvCommentsNum = tvCommentsNum;
    this.tvDynamicContent = tvDynamicContent;
    this.tvDynamicNum = tvDynamicNum;
    this.tvFollowState = tvFollowState;
    this.tvHint = tvHint;
    this.tvName = tvName;
    this.tvPraiseNum = tvPraiseNum;
    this.tvSend = tvSend;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityDynamicDetailsctivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; a non-null root with attachToRoot false only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDynamicDetailsctivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDynamicDetailsctivityBinding>inflateInternal(inflater, R.layout.activity_dynamic_detailsctivity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDynamicDetailsctivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDynamicDetailsctivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDynamicDetailsctivityBinding>inflateInternal(inflater, R.layout.activity_dynamic_detailsctivity, null, false, component);
  }

  public static ActivityDynamicDetailsctivityBinding bind(@NonNull View view) {
    // Wraps a tree that already exists rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDynamicDetailsctivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_dynamic_detailsctivity.
    return (ActivityDynamicDetailsctivityBinding)bind(component, view, R.layout.activity_dynamic_detailsctivity);
  }
}
