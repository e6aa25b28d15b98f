/*
 * Base binding type for the fragment_hottab layout, holding a RecyclerView and a
 * MySmartRefreshLayout that a subclass supplies through the protected constructor. Each inflate
 * overload without a component reads DataBindingUtil.getDefaultComponent and forwards to the
 * overload that takes one, which inflates this layout through inflateInternal. The bind pair works
 * the same way for a view that is already inflated, casting the looked-up binding to this class.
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

public abstract class FragmentHottabBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvViewHottab;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayoutHottab;

  /**
   * The two views arrive already resolved by the subclass and are stored unchanged. The count
   * tells the base class how many observable fields to track.
   */
  protected FragmentHottabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvViewHottab, MySmartRefreshLayout smartRefreshLayoutHottab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvViewHottab = rvViewHottab;
    this.smartRefreshLayoutHottab = smartRefreshLayoutHottab;
  }

  @NonNull
  public static FragmentHottabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. Whether the inflated root joins root depends on
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHottabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHottabBinding>inflateInternal(inflater, R.layout.fragment_hottab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHottabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHottabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach false, the caller receives the unattached root view.
    return ViewDataBinding.<FragmentHottabBinding>inflateInternal(inflater, R.layout.fragment_hottab, null, false, component);
  }

  public static FragmentHottabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHottabBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, which assumes the view was inflated from this
    // layout.
    return (FragmentHottabBinding)bind(component, view, R.layout.fragment_hottab);
  }
}
