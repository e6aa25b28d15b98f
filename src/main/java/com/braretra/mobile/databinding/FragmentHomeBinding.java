/*
 * Gives a fragment typed, final references to ten views of the fragment_home layout and offers two
 * ways to get an instance: inflating the layout, or wrapping a root that is already inflated. The
 * overloads without a component argument look up DataBindingUtil's default component and forward
 * to the deprecated overloads, which do the work through ViewDataBinding. The class is abstract
 * and its constructor protected, so callers never construct it directly; the static factories
 * return a concrete subclass chosen by the library.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.braretra.mobile.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed access to the views with ids in R.layout.fragment_home, set once in the constructor.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btRefrash;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final RelativeLayout rlNoNetwoke;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlSportserch;

  @NonNull
  public final TabLayout tabView;

  @NonNull
  public final TextView tvSerchTitle;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Each view argument is stored as passed, so a subclass must supply the views in exactly this
   * parameter order; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, Button btRefrash, CollapsingToolbarLayout collapsingToolbar,
      ImageView ivHistory, RelativeLayout rlNoNetwoke, RelativeLayout rlSearch,
      RelativeLayout rlSportserch, TabLayout tabView, TextView tvSerchTitle, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btRefrash = btRefrash;
    this.collapsingToolbar = collapsingToolbar;
    this.ivHistory = ivHistory;
    this.rlNoNetwoke = rlNoNetwoke;
    this.rlSearch = rlSearch;
    this.rlSportserch = rlSportserch;
    this.tabView = tabView;
    this.tvSerchTitle = tvSerchTitle;
    this.vp = vp;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root the new views stay detached, whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and attachToRoot false, as the overload below shows.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout params of the root element are not resolved against any
    // container, and the view comes back unattached.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // Creates no views; it only wraps ones that already exist under view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of fragment_home, and the result is cast to this type.
   */
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
