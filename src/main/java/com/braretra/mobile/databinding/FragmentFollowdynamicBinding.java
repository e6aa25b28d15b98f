/*
 * Holds the five id-bearing views of fragment_followdynamic: a login Button and TextView, an
 * ImageView named ivNodata, a RecyclerView and a SmartRefreshLayout. It exposes inflate and bind
 * factories for that layout. The overloads without a component read DataBindingUtil's default
 * component and forward to the deprecated overloads, which pass the layout id to
 * ViewDataBinding.inflateInternal or bind. All fields are final and set once through the protected
 * constructor by a subclass that has located the views.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braretra.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentFollowdynamicBinding extends ViewDataBinding {

    @NonNull
    public final Button btLogin;

    @NonNull
    public final ImageView ivNodata;

    @NonNull
    public final RecyclerView rvView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TextView tvLogin;

    /**
     * The views arrive in a fixed order; btLogin and tvLogin have different types, but any
     * reordering must be matched in the subclass's call.
     */
    protected FragmentFollowdynamicBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btLogin,
        ImageView ivNodata, RecyclerView rvView, SmartRefreshLayout smartRefreshLayout, TextView tvLogin) {
        // The base constructor receives the root and field count before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.btLogin = btLogin;
        this.ivNodata = ivNodata;
        this.rvView = rvView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvLogin = tvLogin;
    }

    @NonNull
    public static FragmentFollowdynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Adds the default component and keeps the caller's parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFollowdynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The returned object is the binding for fragment_followdynamic, typed as this class.
        return ViewDataBinding.<FragmentFollowdynamicBinding>inflateInternal(inflater, R.layout.fragment_followdynamic, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFollowdynamicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFollowdynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the root is returned without layout
        // params from a container.
        return ViewDataBinding.<FragmentFollowdynamicBinding>inflateInternal(inflater, R.layout.fragment_followdynamic, null, false, component);
    }

    public static FragmentFollowdynamicBinding bind(@NonNull View view) {
        // Wraps a view tree already inflated from fragment_followdynamic, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFollowdynamicBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind is keyed on the layout id, and the cast expects the binding it returns to
        // be of this type.
        return (FragmentFollowdynamicBinding)bind(component, view, R.layout.fragment_followdynamic);
    }
}
