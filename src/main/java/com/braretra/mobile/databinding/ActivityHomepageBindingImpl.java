/*
 * Binds the home page layout's inflated view tree to typed fields and runs a rebind cycle that
 * evaluates nothing, since no variables are declared. The public constructor has
 * ViewDataBinding.mapBindings walk the root into a 25-slot array, placing each view whose id is a
 * key in sViewsWithIds at that key's slot. The private constructor then casts the slots into the
 * superclass fields. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under
 * the object's lock: invalidation sets it and schedules a rebind, and execution clears it.
 */
package com.braretra.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityHomepageBindingImpl extends ActivityHomepageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array, with values running from 1 to 24 because
     * slot 0 is the root. A view whose id is not a key here is not captured.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131230818, 1);
        sViewsWithIds.put(com.braretra.mobile.R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.braretra.mobile.R.id.tv_bg, 3);
        sViewsWithIds.put(2131231026, 4);
        sViewsWithIds.put(2131231562, 5);
        sViewsWithIds.put(2131231055, 6);
        sViewsWithIds.put(2131231505, 7);
        sViewsWithIds.put(2131231024, 8);
        sViewsWithIds.put(2131231468, 9);
        sViewsWithIds.put(2131231486, 10);
        sViewsWithIds.put(2131231466, 11);
        sViewsWithIds.put(2131231467, 12);
        sViewsWithIds.put(2131231461, 13);
        sViewsWithIds.put(2131231462, 14);
        // Slot 15 is keyed by com.luck.picture.lib.R.id.toolbar, so the Toolbar is found only if
        // the layout's toolbar view carries that id value.
        sViewsWithIds.put(com.luck.picture.lib.R.id.toolbar, 15);
        sViewsWithIds.put(2131231570, 16);
        sViewsWithIds.put(2131231469, 17);
        sViewsWithIds.put(com.braretra.mobile.R.id.rl_tag, 18);
        sViewsWithIds.put(com.braretra.mobile.R.id.tv_dynamic, 19);
        sViewsWithIds.put(2131231455, 20);
        sViewsWithIds.put(2131231233, 21);
        sViewsWithIds.put(2131231314, 22);
        sViewsWithIds.put(2131231270, 23);
        sViewsWithIds.put(2131231038, 24);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityHomepageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 25 is the array size, the root slot plus 24 mapped slots, so it must exceed the
        // largest value in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityHomepageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked. Each argument casts one slot to the
        // field type the superclass expects, so a view of another type in that slot throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[22]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with every bit dirty and a rebind scheduled, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared, so every id is answered with true and the value is not
            // stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only resets the flags to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
