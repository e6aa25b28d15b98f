/*
 * Holds the four id-bearing views of fragment_communitytabfragment, a Button and a TextView for
 * login, a RecyclerView and a SmartRefreshLayout, and offers inflate and bind factories for that
 * layout. The overloads without a component read DataBindingUtil's default component and forward
 * to the deprecated overloads. Those pass the layout id to ViewDataBinding.inflateInternal or
 * bind. The fields are final and set once by the protected constructor from views a subclass
 * supplies.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braretra.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentCommunitytabfragmentBinding extends ViewDataBinding {

    @NonNull
    public final Button btLogin;

    @NonNull
    public final RecyclerView rvView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TextView tvLogin;

    protected FragmentCommunitytabfragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btLogin, RecyclerView rvView, SmartRefreshLayout smartRefreshLayout, TextView tvLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btLogin = btLogin;
        this.rvView = rvView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvLogin = tvLogin;
    }

    @NonNull
    public static FragmentCommunitytabfragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component. A true attachToRoot adds the new root to root; false
        // only uses root for layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCommunitytabfragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id must stay fragment_communitytabfragment for the returned binding to carry
        // these four views.
        return ViewDataBinding.<FragmentCommunitytabfragmentBinding>inflateInternal(inflater, R.layout.fragment_communitytabfragment, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCommunitytabfragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned view is unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCommunitytabfragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Both the parent and attachToRoot are fixed to null and false, leaving the caller to add
        // the root to a container.
        return ViewDataBinding.<FragmentCommunitytabfragmentBinding>inflateInternal(inflater, R.layout.fragment_communitytabfragment, null, false, component);
    }

    public static FragmentCommunitytabfragmentBinding bind(@NonNull View view) {
        // Use this when the view was inflated elsewhere from fragment_communitytabfragment.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCommunitytabfragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the base bind returns a binding built for this layout id.
        return (FragmentCommunitytabfragmentBinding)bind(component, view, R.layout.fragment_communitytabfragment);
    }
}
