/*
 * Binds the information detail layout's views to typed fields. The root RelativeLayout is itself
 * the rlContent field, so no separate root field is kept. The public constructor has mapBindings
 * walk the root into a 22-slot array guided by sViewsWithIds, and the private constructor casts
 * the slots into the superclass fields in parameter order. mDirtyFlags, guarded by the object's
 * lock, drives the rebind cycle. invalidateAll sets it and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.braretra.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityInfromationDetilBindingImpl extends ActivityInfromationDetilBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots 1 to 21. Slot 0 is the root and needs no entry.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.braretra.mobile.R.id.ly, 1);
        sViewsWithIds.put(2131231416, 2);
        sViewsWithIds.put(2131231551, 3);
        sViewsWithIds.put(2131231314, 4);
        sViewsWithIds.put(2131231146, 5);
        sViewsWithIds.put(2131231570, 6);
        sViewsWithIds.put(2131231562, 7);
        sViewsWithIds.put(2131231567, 8);
        sViewsWithIds.put(2131231510, 9);
        sViewsWithIds.put(com.braretra.mobile.R.id.content, 10);
        sViewsWithIds.put(2131231394, 11);
        sViewsWithIds.put(2131231270, 12);
        sViewsWithIds.put(com.braretra.mobile.R.id.ll_send, 13);
        sViewsWithIds.put(2131230929, 14);
        sViewsWithIds.put(2131231472, 15);
        sViewsWithIds.put(2131231547, 16);
        sViewsWithIds.put(2131231234, 17);
        sViewsWithIds.put(2131231022, 18);
        sViewsWithIds.put(2131231036, 19);
        sViewsWithIds.put(2131230854, 20);
        sViewsWithIds.put(2131231228, 21);
    }

    public ActivityInfromationDetilBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots is the root slot plus the 21 mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityInfromationDetilBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order. For example, btRefrash takes slot 20, the WebView
        // content takes slot 10 and ly takes slot 1, matching the values put into sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (android.webkit.WebView) bindings[10]
            , (android.widget.EditText) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // rlContent came from slot 0, the root, so its tag is cleared before setRootTag stores
        // this binding on the root.
        this.rlContent.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that hasPendingBindings and executeBindings use.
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
        // No variables are declared, so any id gets true and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero tracked local fields, no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, a rebind only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
