/*
 * Holds the RecyclerView and SmartRefreshLayout of fragment_fanslist and provides inflate and bind
 * factories for that layout. The overloads without a component obtain DataBindingUtil's default
 * component and forward to the deprecated ones, which hand the layout id to
 * ViewDataBinding.inflateInternal or bind.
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

public abstract class FragmentFanslistBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * Stores the two views given by the subclass. _localFieldCount goes to the base class, which
     * uses it to size its observable-field tracking.
     */
    protected FragmentFanslistBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rvView, SmartRefreshLayout smartRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvView = rvView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @NonNull
    public static FragmentFanslistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The default component is filled in; attachToRoot true adds the inflated root to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFanslistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Inflating fragment_fanslist here is what makes rvView and smartRefreshLayout available
        // on the result.
        return ViewDataBinding.<FragmentFanslistBinding>inflateInternal(inflater, R.layout.fragment_fanslist, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFanslistBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFanslistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned view hierarchy is standalone
        // until added by the caller.
        return ViewDataBinding.<FragmentFanslistBinding>inflateInternal(inflater, R.layout.fragment_fanslist, null, false, component);
    }

    public static FragmentFanslistBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_fanslist.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFanslistBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id matching this binding class.
        return (FragmentFanslistBinding)bind(component, view, R.layout.fragment_fanslist);
    }
}
