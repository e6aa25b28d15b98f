/*
 * Holds typed references to the thirteen id-bearing views of the fragment_communityfragment
 * layout, including an AppBarLayout with a collapsing toolbar, a Banner, a TabLayout paired with a
 * ViewPager2, and a RecyclerView. It also offers static factories that either inflate that layout
 * or attach to a view already inflated from it. The overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated overloads taking one. Those
 * pass the layout id to ViewDataBinding.inflateInternal or bind. A subclass resolves the views and
 * hands them to the protected constructor, so every field is set exactly once.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.braretra.mobile.R;
import com.youth.banner.Banner;

public abstract class FragmentCommunityfragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final Banner banner;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ImageView ivSend;

    @NonNull
    public final RecyclerView rc;

    @NonNull
    public final RelativeLayout rlSearch;

    @NonNull
    public final RelativeLayout rlSerch;

    @NonNull
    public final RelativeLayout rlTopic;

    @NonNull
    public final TabLayout tabView;

    @NonNull
    public final TextView tvMoretopic;

    @NonNull
    public final TextView tvSerchTitle;

    @NonNull
    public final TextView tvTopic;

    @NonNull
    public final ViewPager2 viewPager;

    protected FragmentCommunityfragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appbar, Banner banner, CollapsingToolbarLayout collapsingToolbar, ImageView ivSend,
        RecyclerView rc, RelativeLayout rlSearch, RelativeLayout rlSerch, RelativeLayout rlTopic, TabLayout tabView,
        TextView tvMoretopic, TextView tvSerchTitle, TextView tvTopic, ViewPager2 viewPager) {
        // Java requires the super call first, so the base class is set up with the root before any
        // view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.banner = banner;
        this.collapsingToolbar = collapsingToolbar;
        this.ivSend = ivSend;
        this.rc = rc;
        this.rlSearch = rlSearch;
        this.rlSerch = rlSerch;
        this.rlTopic = rlTopic;
        this.tabView = tabView;
        this.tvMoretopic = tvMoretopic;
        this.tvSerchTitle = tvSerchTitle;
        this.tvTopic = tvTopic;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentCommunityfragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Supplies the process-wide default component so callers need not pass one. When
        // attachToRoot is true, the inflated root is added to root as with a plain LayoutInflater
        // call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCommunityfragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here decides which layout is inflated, and the type argument fixes
        // the return type, so the two must stay matched.
        return ViewDataBinding.<FragmentCommunityfragmentBinding>inflateInternal(inflater, R.layout.fragment_communityfragment, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCommunityfragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is not attached anywhere until the caller adds
        // it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCommunityfragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false attachToRoot mean the returned root view is detached and its XML
        // layout params are not resolved against any container.
        return ViewDataBinding.<FragmentCommunityfragmentBinding>inflateInternal(inflater, R.layout.fragment_communityfragment, null, false, component);
    }

    public static FragmentCommunityfragmentBinding bind(@NonNull View view) {
        // For a view tree already inflated from this layout, for example by a fragment, rather
        // than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCommunityfragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up or creates a binding for view using the layout id; the cast
        // assumes that binding is of this type.
        return (FragmentCommunityfragmentBinding)bind(component, view, R.layout.fragment_communityfragment);
    }
}
