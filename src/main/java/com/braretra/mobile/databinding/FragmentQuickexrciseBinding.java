/*
 * Base binding type for the fragment_quickexrcise layout, exposing a RecyclerView and a
 * MySmartRefreshLayout that a subclass provides through the protected constructor. The two inflate
 * overloads without a component fill in DataBindingUtil.getDefaultComponent and forward to the
 * overloads that take one, which inflate this layout with inflateInternal. The bind overloads
 * create or fetch the binding for a view that is already inflated and cast it to this type.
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

public abstract class FragmentQuickexrciseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  /**
   * The subclass passes views it has already resolved from the layout. The count gives the number
   * of observable fields the base class should track.
   */
  protected FragmentQuickexrciseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvView, MySmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvView = rvView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static FragmentQuickexrciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. Attachment to root follows the caller's flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuickexrciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuickexrciseBinding>inflateInternal(inflater, R.layout.fragment_quickexrcise, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuickexrciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuickexrciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must place the returned root itself.
    return ViewDataBinding.<FragmentQuickexrciseBinding>inflateInternal(inflater, R.layout.fragment_quickexrcise, null, false, component);
  }

  public static FragmentQuickexrciseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuickexrciseBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id, which assumes it belongs to this class.
    return (FragmentQuickexrciseBinding)bind(component, view, R.layout.fragment_quickexrcise);
  }
}
