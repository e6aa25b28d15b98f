/*
 * Exposes the list and refresh views of the fragment_searchdynamic layout as final fields, with
 * static inflate and bind entry points. Every inflate overload resolves to
 * ViewDataBinding.inflateInternal for this layout, and every bind overload resolves to the
 * framework's bind. Overloads that take no component use DataBindingUtil's default one. The
 * refresh field is typed as the library's SmartRefreshLayout, not the app's MySmartRefreshLayout
 * used by the other search bindings.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentSearchdynamicBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcDynamic;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  protected FragmentSearchdynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcDynamic, SmartRefreshLayout smartRefreshLayout) {
    // The superclass gets the component, root and local field count before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.rcDynamic = rcDynamic;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static FragmentSearchdynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, the same path as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchdynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller attaches the view.
    return ViewDataBinding.<FragmentSearchdynamicBinding>inflateInternal(inflater, R.layout.fragment_searchdynamic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchdynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchdynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container until it is
    // added.
    return ViewDataBinding.<FragmentSearchdynamicBinding>inflateInternal(inflater, R.layout.fragment_searchdynamic, null, false, component);
  }

  public static FragmentSearchdynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchdynamicBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view by this layout id; the cast requires that the view
    // was inflated from fragment_searchdynamic.
    return (FragmentSearchdynamicBinding)bind(component, view, R.layout.fragment_searchdynamic);
  }
}
