/*
 * Exposes six views of the fragment_videocollection layout as final fields, among them the
 * SmartRefreshLayout, the RecyclerView rvView and the rlBottom and rlCheck containers, and offers
 * static factories for getting an instance. Overloads without a component fetch DataBindingUtil's
 * default component and forward to the deprecated overloads, which inflate through
 * ViewDataBinding.inflateInternal; bind instead wraps a view that is already inflated. The class
 * is abstract with a protected constructor, so the factories return a concrete subclass.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed access to the views with ids in R.layout.fragment_videocollection, set once in the constructor.
 */
public abstract class FragmentVideocollectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlCheck;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvCancle;

  /**
   * Arguments are stored as given, so a subclass must pass the views in exactly this order;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentVideocollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, RelativeLayout rlBottom, RelativeLayout rlCheck, RecyclerView rvView,
      SmartRefreshLayout smartRefreshLayout, TextView tvCancle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.rlBottom = rlBottom;
    this.rlCheck = rlCheck;
    this.rvView = rvView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCancle = tvCancle;
  }

  @NonNull
  public static FragmentVideocollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root the inflated views are not attached, whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideocollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideocollectionBinding>inflateInternal(inflater, R.layout.fragment_videocollection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideocollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideocollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the returned root is unattached and its
    // layout params are not resolved against any container.
    return ViewDataBinding.<FragmentVideocollectionBinding>inflateInternal(inflater, R.layout.fragment_videocollection, null, false, component);
  }

  public static FragmentVideocollectionBinding bind(@NonNull View view) {
    // Wraps existing views and inflates nothing.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of fragment_videocollection, and the result is cast to this type.
   */
  @Deprecated
  public static FragmentVideocollectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVideocollectionBinding)bind(component, view, R.layout.fragment_videocollection);
  }
}
