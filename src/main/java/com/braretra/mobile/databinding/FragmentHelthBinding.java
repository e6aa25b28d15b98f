/*
 * Holds the ten id-bearing views of fragment_helth: an AppBarLayout and CollapsingToolbarLayout, a
 * Banner, two RelativeLayouts, a TabLayout with a ViewPager2, and three TextViews. Two of those
 * TextViews are named ivEathelthy and ivEncyclopedias. It provides static factories to inflate
 * fragment_helth or bind to a view already inflated from it. The overloads without a component use
 * DataBindingUtil's default component and forward to the deprecated overloads. Those hand the
 * layout id to ViewDataBinding.inflateInternal or bind. Fields are final and set once by the
 * protected constructor.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.braretra.mobile.R;
import com.youth.banner.Banner;

public abstract class FragmentHelthBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final Banner banner;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final TextView ivEathelthy;

    @NonNull
    public final TextView ivEncyclopedias;

    @NonNull
    public final RelativeLayout rlSearch;

    @NonNull
    public final RelativeLayout rlSerch;

    @NonNull
    public final TabLayout tabView;

    @NonNull
    public final TextView tvSerchTitle;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * ivEathelthy and ivEncyclopedias are typed as TextView here, so a subclass must pass
     * TextViews for them. The four TextView arguments can be swapped without a compile error, so
     * their order must match the subclass's call.
     */
    protected FragmentHelthBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbar,
        Banner banner, CollapsingToolbarLayout collapsingToolbar, TextView ivEathelthy, TextView ivEncyclopedias,
        RelativeLayout rlSearch, RelativeLayout rlSerch, TabLayout tabView, TextView tvSerchTitle,
        ViewPager2 viewPager) {
        // The base class takes the root and observable-field count before the ten views are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.banner = banner;
        this.collapsingToolbar = collapsingToolbar;
        this.ivEathelthy = ivEathelthy;
        this.ivEncyclopedias = ivEncyclopedias;
        this.rlSearch = rlSearch;
        this.rlSerch = rlSerch;
        this.tabView = tabView;
        this.tvSerchTitle = tvSerchTitle;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentHelthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Fills in the default component; with attachToRoot true the inflated root joins root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHelthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_helth and returns its binding typed as this class through the type
        // argument.
        return ViewDataBinding.<FragmentHelthBinding>inflateInternal(inflater, R.layout.fragment_helth, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHelthBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHelthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent and attach flag are fixed to null and false, so the caller adds the returned
        // root.
        return ViewDataBinding.<FragmentHelthBinding>inflateInternal(inflater, R.layout.fragment_helth, null, false, component);
    }

    public static FragmentHelthBinding bind(@NonNull View view) {
        // For a view tree already inflated from fragment_helth, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHelthBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind finds the binding by layout id; the cast requires it to be a
        // FragmentHelthBinding.
        return (FragmentHelthBinding)bind(component, view, R.layout.fragment_helth);
    }
}
