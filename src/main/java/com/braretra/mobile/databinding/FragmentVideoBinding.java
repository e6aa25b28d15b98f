/*
 * Holds the five views of the fragment_video layout as final fields: a button, an image view, a
 * RelativeLayout, a RecyclerView and the refresh layout. The static inflate overloads create the
 * tree through ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that is already
 * inflated. Overloads without a component pass DataBindingUtil's default component. A concrete
 * subclass locates the views and passes them to the protected constructor in parameter order.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braretra.mobile.R;
import com.braretra.mobile.home.video.view.MySmartRefreshLayout;

public abstract class FragmentVideoBinding extends ViewDataBinding {
  @NonNull
  public final Button btRefrash;

  @NonNull
  public final ImageView ivNoNetwoke;

  @NonNull
  public final RelativeLayout rlNoNetwoke;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  /**
   * The subclass must pass the views in this exact order, because the parameter types alone do not
   * tell a wrong order apart at each position; the field names are used as they stand.
   */
  protected FragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btRefrash, ImageView ivNoNetwoke, RelativeLayout rlNoNetwoke, RecyclerView rvView,
      MySmartRefreshLayout smartRefreshLayout) {
    // The base class is set up before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btRefrash = btRefrash;
    this.ivNoNetwoke = ivNoNetwoke;
    this.rlNoNetwoke = rlNoNetwoke;
    this.rvView = rvView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root supplies layout params; with attachToRoot true, the inflated tree is also added to
    // root.
    return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, R.layout.fragment_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is unattached and has no parent layout
    // params.
    return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, R.layout.fragment_video, null, false, component);
  }

  public static FragmentVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for an existing view by layout id; the cast requires that the
    // view was inflated from fragment_video.
    return (FragmentVideoBinding)bind(component, view, R.layout.fragment_video);
  }
}
