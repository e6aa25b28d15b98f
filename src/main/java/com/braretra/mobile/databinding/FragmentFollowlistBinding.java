/*
 * Holds the RecyclerView and SmartRefreshLayout of fragment_followlist and supplies inflate and
 * bind factories for it. The component-less overloads fetch DataBindingUtil's default component
 * and forward to the deprecated overloads. Those pass the layout id to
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

public abstract class FragmentFollowlistBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * Receives the two views from a subclass and stores them unchanged; the field count is
     * forwarded to the base class.
     */
    protected FragmentFollowlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rvView, SmartRefreshLayout smartRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvView = rvView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @NonNull
    public static FragmentFollowlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Passes the default component through; a true attachToRoot attaches the new root to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFollowlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The layout id fragment_followlist determines which views the returned binding holds.
        return ViewDataBinding.<FragmentFollowlistBinding>inflateInternal(inflater, R.layout.fragment_followlist, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFollowlistBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflate that leaves attaching to the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFollowlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach flag return a detached root view.
        return ViewDataBinding.<FragmentFollowlistBinding>inflateInternal(inflater, R.layout.fragment_followlist, null, false, component);
    }

    public static FragmentFollowlistBinding bind(@NonNull View view) {
        // Binds to a view already inflated from fragment_followlist.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFollowlistBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding found for this layout id is a FragmentFollowlistBinding.
        return (FragmentFollowlistBinding)bind(component, view, R.layout.fragment_followlist);
    }
}
