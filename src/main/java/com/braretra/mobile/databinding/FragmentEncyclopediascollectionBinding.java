/*
 * Holds the six id-bearing views of fragment_encyclopediascollection: ivEncyclopediascheck, rc,
 * rlCollectionbottom, rlEncyclopediascheck, sm and tvCollectionCancle, typed as an ImageView, a
 * RecyclerView, two RelativeLayouts, a MySmartRefreshLayout and a TextView. It exposes static
 * factories to inflate that layout or bind to a view already inflated from it. The overloads
 * without a component look up DataBindingUtil's default component and delegate to the deprecated
 * overloads taking one. Those call ViewDataBinding.inflateInternal or bind with this layout id.
 * Each field is final and assigned once in the protected constructor.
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

import com.braretra.mobile.R;
import com.braretra.mobile.home.video.view.MySmartRefreshLayout;

public abstract class FragmentEncyclopediascollectionBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivEncyclopediascheck;

    @NonNull
    public final RecyclerView rc;

    @NonNull
    public final RelativeLayout rlCollectionbottom;

    @NonNull
    public final RelativeLayout rlEncyclopediascheck;

    @NonNull
    public final MySmartRefreshLayout sm;

    @NonNull
    public final TextView tvCollectionCancle;

    /**
     * A subclass passes the resolved views in this order. Swapping two arguments of the same type,
     * such as the two RelativeLayouts, compiles but wires the fields to the wrong views.
     */
    protected FragmentEncyclopediascollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivEncyclopediascheck, RecyclerView rc, RelativeLayout rlCollectionbottom,
        RelativeLayout rlEncyclopediascheck, MySmartRefreshLayout sm, TextView tvCollectionCancle) {
        // The base class must be set up first; the root and field count go there, the views are
        // kept here.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEncyclopediascheck = ivEncyclopediascheck;
        this.rc = rc;
        this.rlCollectionbottom = rlCollectionbottom;
        this.rlEncyclopediascheck = rlEncyclopediascheck;
        this.sm = sm;
        this.tvCollectionCancle = tvCollectionCancle;
    }

    @NonNull
    public static FragmentEncyclopediascollectionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. The attachToRoot flag follows the LayoutInflater
        // meaning: true attaches the result to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEncyclopediascollectionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_encyclopediascollection and returns its binding typed
        // as this class through the type argument.
        return ViewDataBinding.<FragmentEncyclopediascollectionBinding>inflateInternal(inflater, R.layout.fragment_encyclopediascollection, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEncyclopediascollectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflate; the caller must attach the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEncyclopediascollectionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The root and attach flag are fixed to null and false here, unlike the four-argument
        // overload.
        return ViewDataBinding.<FragmentEncyclopediascollectionBinding>inflateInternal(inflater, R.layout.fragment_encyclopediascollection, null, false, component);
    }

    public static FragmentEncyclopediascollectionBinding bind(@NonNull View view) {
        // Binds an existing view tree from this layout using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEncyclopediascollectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding by layout id; the cast relies on that id being
        // fragment_encyclopediascollection.
        return (FragmentEncyclopediascollectionBinding)bind(component, view, R.layout.fragment_encyclopediascollection);
    }
}
