/*
 * Holds the fourteen views of the fragment_searchresult layout: four RelativeLayout sections, four
 * RecyclerViews, four TextViews, an image view and the refresh layout. The static inflate
 * overloads create the view tree through ViewDataBinding.inflateInternal. The bind overloads wrap
 * a tree that is already inflated. Both paths take DataBindingUtil's default component when none
 * is given. The concrete subclass looks up each view by position and hands them to the protected
 * constructor.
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
import com.braretra.mobile.home.video.view.MySmartRefreshLayout;

public abstract class FragmentSearchresultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final RecyclerView rcDynamic;

  @NonNull
  public final RelativeLayout rlArticle;

  @NonNull
  public final RelativeLayout rlDynamic;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final RecyclerView rvArticle;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvMorearticle;

  @NonNull
  public final TextView tvMoredynamic;

  @NonNull
  public final TextView tvMoreuser;

  @NonNull
  public final TextView tvMorevideo;

  /**
   * The parameter order is the contract with the concrete subclass, which passes its bindings
   * array by index; for example, rlArticle receives slot 7 and smartRefreshLayout receives slot 0,
   * the root. Reordering the parameters here without changing the subclass would mis-wire the
   * views or fail the casts.
   */
  protected FragmentSearchresultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNodata, RecyclerView rcDynamic, RelativeLayout rlArticle,
      RelativeLayout rlDynamic, RelativeLayout rlUser, RelativeLayout rlVideo,
      RecyclerView rvArticle, RecyclerView rvUser, RecyclerView rvVideo,
      MySmartRefreshLayout smartRefreshLayout, TextView tvMorearticle, TextView tvMoredynamic,
      TextView tvMoreuser, TextView tvMorevideo) {
    // The base class is set up first, so it is ready before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNodata = ivNodata;
    this.rcDynamic = rcDynamic;
    this.rlArticle = rlArticle;
    this.rlDynamic = rlDynamic;
    this.rlUser = rlUser;
    this.rlVideo = rlVideo;
    this.rvArticle = rvArticle;
    this.rvUser = rvUser;
    this.rvVideo = rvVideo;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvMorearticle = tvMorearticle;
    this.tvMoredynamic = tvMoredynamic;
    this.tvMoreuser = tvMoreuser;
    this.tvMorevideo = tvMorevideo;
  }

  @NonNull
  public static FragmentSearchresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; otherwise root only provides
    // layout params.
    return ViewDataBinding.<FragmentSearchresultBinding>inflateInternal(inflater, R.layout.fragment_searchresult, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, leaving the returned view unattached for the caller to
    // place.
    return ViewDataBinding.<FragmentSearchresultBinding>inflateInternal(inflater, R.layout.fragment_searchresult, null, false, component);
  }

  public static FragmentSearchresultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchresultBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for an inflated view using this layout id; the cast requires
    // that the view came from fragment_searchresult.
    return (FragmentSearchresultBinding)bind(component, view, R.layout.fragment_searchresult);
  }
}
