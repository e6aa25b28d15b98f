/*
 * Base binding type for the fragment_information layout, exposing a list, its
 * MySmartRefreshLayout, a no-data image and a no-network group with an image and a button. A
 * subclass passes the views it has found to the protected constructor, which stores them in fields
 * that cannot be reassigned. The inflate overloads first resolve a component, defaulting to
 * DataBindingUtil.getDefaultComponent, and then inflate this layout through inflateInternal. The
 * bind overloads wrap a view that is already inflated and cast the result.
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

public abstract class FragmentInformationBinding extends ViewDataBinding {
  @NonNull
  public final Button btRefrash;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivNoNetwoke;

  @NonNull
  public final RelativeLayout rlNoNetwoke;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  /**
   * The parameters arrive in alphabetical order of field name, so a subclass must pass its views
   * in that order, not in layout order. Every field is marked NonNull, so each view is expected to
   * be present.
   */
  protected FragmentInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btRefrash, ImageView ivNoData, ImageView ivNoNetwoke, RelativeLayout rlNoNetwoke,
      RecyclerView rvView, MySmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btRefrash = btRefrash;
    this.ivNoData = ivNoData;
    this.ivNoNetwoke = ivNoNetwoke;
    this.rlNoNetwoke = rlNoNetwoke;
    this.rvView = rvView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInformationBinding>inflateInternal(inflater, R.layout.fragment_information, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attach false, so the root view comes back detached.
    return ViewDataBinding.<FragmentInformationBinding>inflateInternal(inflater, R.layout.fragment_information, null, false, component);
  }

  public static FragmentInformationBinding bind(@NonNull View view) {
    // The default component is used when the caller has none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (FragmentInformationBinding)bind(component, view, R.layout.fragment_information);
  }
}
