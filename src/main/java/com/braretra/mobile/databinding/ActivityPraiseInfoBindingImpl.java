/*
 * Concrete binding for activity_praise_info that resolves the layout's views by id into an array
 * and hands them to the parent constructor in field order. The dirty-flag cycle still runs: the
 * constructor calls invalidateAll, which sets the flags to 1 and requests a rebind. The later
 * executeBindings resets the flags to 0 and does nothing else, because the layout declares no
 * variables or expressions.
 */
package com.braretra.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityPraiseInfoBindingImpl extends ActivityPraiseInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten view ids map to slots 1 through 10. Slot 0 is left for the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231416, 1);
        sViewsWithIds.put(2131231570, 2);
        sViewsWithIds.put(2131231413, 3);
        sViewsWithIds.put(2131231314, 4);
        sViewsWithIds.put(2131231270, 5);
        sViewsWithIds.put(2131231225, 6);
        sViewsWithIds.put(2131231227, 7);
        sViewsWithIds.put(2131231012, 8);
        sViewsWithIds.put(2131231423, 9);
        sViewsWithIds.put(2131231037, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPraiseInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 11 equals the ten mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPraiseInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example trace: slot 8 goes to ivCheck, slot 10 to ivNodata, slots 6 and 7 to the two
        // RelativeLayouts, slot 5 to rvView, slot 4 to smartRefreshLayout, and slot 9 to tvCancle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is cleared, and then setRootTag stores this binding on the root so
        // the binding can be retrieved from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single bit that this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs inside the same lock as the writes, so it sees the latest flag value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as accepted even though no field stores the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
