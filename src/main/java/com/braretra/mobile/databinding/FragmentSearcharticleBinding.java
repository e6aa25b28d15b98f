/*
 * Holds the three views of the fragment_searcharticle layout as final fields and offers static
 * ways to obtain an instance. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id. Each bind overload attaches to a view that is already inflated. Overloads
 * without a component pass DataBindingUtil's default component. The concrete subclass is chosen by
 * the binding framework and passes the found views to the protected constructor.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braretra.mobile.R;
import com.braretra.mobile.home.video.view.MySmartRefreshLayout;

public abstract class FragmentSearcharticleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final RecyclerView rvArticle;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  /**
   * Each view is assigned once here, so the public fields keep pointing at the same views for the
   * life of the binding.
   */
  protected FragmentSearcharticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNodata, RecyclerView rvArticle, MySmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNodata = ivNodata;
    this.rvArticle = rvArticle;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static FragmentSearcharticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so callers that never configured one still work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearcharticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is given, it supplies layout params; the view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentSearcharticleBinding>inflateInternal(inflater, R.layout.fragment_searcharticle, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearcharticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearcharticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root is not attached and the caller must add it
    // to a container.
    return ViewDataBinding.<FragmentSearcharticleBinding>inflateInternal(inflater, R.layout.fragment_searcharticle, null, false, component);
  }

  public static FragmentSearcharticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearcharticleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this layout's binding class; the view must come
    // from fragment_searcharticle.
    return (FragmentSearcharticleBinding)bind(component, view, R.layout.fragment_searcharticle);
  }
}
