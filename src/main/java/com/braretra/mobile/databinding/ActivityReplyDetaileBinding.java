/*
 * Exposes typed references to the twenty views of the activity_reply_detaile layout. These include
 * an EditText with a send TextView, a CircleImageView, three RelativeLayouts, and a RecyclerView
 * wrapped in a SmartRefreshLayout. The static inflate overloads create the tree through
 * ViewDataBinding.inflateInternal with R.layout.activity_reply_detaile. The bind overloads wrap a
 * tree that already exists. The overloads without a component argument fetch DataBindingUtil's
 * default component and delegate to the explicit-component versions. Every field is final and set
 * once in the constructor, so the references stay fixed for the life of the binding.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityReplyDetaileBinding extends ViewDataBinding {
  /**
   * An EditText rather than a TextView, so callers can read and change its content and input
   * settings directly.
   */
  @NonNull
  public final EditText etSend;

  /**
   * Uses the CircleImageView type from the hdodenhof library, so callers can reach its own setters
   * without casting.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivIdentity;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlDataErro;

  @NonNull
  public final RecyclerView rvView;

  /**
   * The SmartRefresh library's layout, typed concretely so callers can attach refresh and
   * load-more listeners.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvContent;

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
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Twenty views are passed in the same order as the fields are declared. Ten of them are
   * TextViews and three are ImageViews, so the compiler cannot catch two same-typed arguments that
   * have been swapped. A subclass must therefore keep its casts aligned with this parameter order.
   */
  protected ActivityReplyDetaileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSend, CircleImageView ivHead, ImageView ivIdentity, ImageView ivMore,
      ImageView ivVip, RelativeLayout rlClose, RelativeLayout rlContent, RelativeLayout rlDataErro,
      RecyclerView rvView, SmartRefreshLayout smartRefreshLayout, TextView tvBack,
      TextView tvComments, TextView tvContent, TextView tvFollowState, TextView tvHint,
      TextView tvName, TextView tvPraiseNum, TextView tvSend, TextView tvTime, TextView tvTitle) {
    // The base constructor runs first and records the component, root and local field count. Only
    // then are the view fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSend = etSend;
    this.ivHead = ivHead;
    this.ivIdentity = ivIdentity;
    this.ivMore = ivMore;
    this.ivVip = ivVip;
    this.rlClose = rlClose;
    this.rlContent = rlContent;
    this.rlDataErro = rlDataErro;
    this.rvView = rvView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvBack = tvBack;
    this.tvComments = tvComments;
    this.tvContent = tvContent;
    this.tvFollowState = tvFollowState;
    this.tvHint = tvHint;
    this.tvName = tvName;
    this.tvPraiseNum = tvPraiseNum;
    this.tvSend = tvSend;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityReplyDetaileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null unless the app registered a default component. The binding
    // then simply has none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReplyDetaileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the new tree is added to root and root is what the inflater
    // returns. Either way, the binding itself is what comes back here.
    return ViewDataBinding.<ActivityReplyDetaileBinding>inflateInternal(inflater, R.layout.activity_reply_detaile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReplyDetaileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the caller must place getRoot() into the
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReplyDetaileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout's root loses any layout params that depend on a container, and
    // the caller's container applies its own when the view is added.
    return ViewDataBinding.<ActivityReplyDetaileBinding>inflateInternal(inflater, R.layout.activity_reply_detaile, null, false, component);
  }

  public static ActivityReplyDetaileBinding bind(@NonNull View view) {
    // Wraps views already inflated from activity_reply_detaile instead of building a second copy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReplyDetaileBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works with the general binding type, so the result is cast to this class
    // before it is returned.
    return (ActivityReplyDetaileBinding)bind(component, view, R.layout.activity_reply_detaile);
  }
}
