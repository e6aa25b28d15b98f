/*
 * Gives typed access to the RecyclerView and MySmartRefreshLayout of the fragment_searchvideo
 * layout. Every inflate overload reaches ViewDataBinding.inflateInternal with that layout id.
 * Every bind overload reaches the framework's bind for an existing view. Overloads that take no
 * component fill in DataBindingUtil's default one. A concrete subclass finds the two views and
 * passes them to the protected constructor.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braretra.mobile.R;
import com.braretra.mobile.home.video.view.MySmartRefreshLayout;

public abstract class FragmentSearchvideoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  protected FragmentSearchvideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvVideo, MySmartRefreshLayout smartRefreshLayout) {
    // The superclass is initialised first; after that, the two views are stored and never
    // reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvVideo = rvVideo;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static FragmentSearchvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component so the caller need not pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the view stays detached.
    return ViewDataBinding.<FragmentSearchvideoBinding>inflateInternal(inflater, R.layout.fragment_searchvideo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller decides where to attach the root.
    return ViewDataBinding.<FragmentSearchvideoBinding>inflateInternal(inflater, R.layout.fragment_searchvideo, null, false, component);
  }

  public static FragmentSearchvideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchvideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an already inflated view; the cast holds only for a view from fragment_searchvideo.
    return (FragmentSearchvideoBinding)bind(component, view, R.layout.fragment_searchvideo);
  }
}
