/*
 * Binds the login layout's views, with the root ConstraintLayout kept in its own field. The public
 * constructor has mapBindings walk the root into a 19-slot array guided by sViewsWithIds, and the
 * private constructor casts those slots into the superclass fields in parameter order.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the object's lock.
 * Invalidation sets it and schedules a rebind, and execution only clears it because no variables
 * or expressions exist.
 */
package com.braretra.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLogingBindingImpl extends ActivityLogingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 18. Slot 0 is reserved for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131231013, 1);
        sViewsWithIds.put(com.braretra.mobile.R.id.iv_logo, 2);
        sViewsWithIds.put(2131231245, 3);
        sViewsWithIds.put(2131231394, 4);
        sViewsWithIds.put(2131230927, 5);
        sViewsWithIds.put(2131231016, 6);
        sViewsWithIds.put(2131231229, 7);
        sViewsWithIds.put(2131230922, 8);
        sViewsWithIds.put(2131231547, 9);
        sViewsWithIds.put(2131231567, 10);
        sViewsWithIds.put(2131231518, 11);
        sViewsWithIds.put(2131230853, 12);
        sViewsWithIds.put(com.braretra.mobile.R.id.rl_hint, 13);
        sViewsWithIds.put(2131231596, 14);
        sViewsWithIds.put(2131231526, 15);
        sViewsWithIds.put(com.braretra.mobile.R.id.ll_check, 16);
        sViewsWithIds.put(2131231012, 17);
        sViewsWithIds.put(2131231472, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLogingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots is the root slot plus the 18 mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityLogingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds, not field order. For example, btLogin takes slot 12, etPhone
        // takes slot 5 and etCode takes slot 8.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending from the start.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind has nothing to evaluate and only resets the dirty flags to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
