/*
 * Resolves the change-phone layout's views into the abstract binding's fields in one pass, and
 * tracks a dirty flag for the rebind cycle. The static table maps view ids to slots, and
 * mapBindings fills a sixteen-slot array from the root tree. The private constructor then casts
 * each slot to its widget type, in the parameter order of the base constructor. With no variables
 * or observed fields, invalidateAll sets the flag to 1 and executeBindings only resets it to 0.
 */
package com.braretra.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braretra.mobile.R;

public class ActivityChangePhoneBindingImpl extends ActivityChangePhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seven keys are literal integers rather than R.id constants. mapBindings compares them
        // against view ids in the same way, so the views carrying those values land in slots 2, 3,
        // 5, 6, 8, 10 and 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_back, 1);
        sViewsWithIds.put(2131231570, 2);
        sViewsWithIds.put(2131231245, 3);
        sViewsWithIds.put(R.id.tv_phonehint, 4);
        sViewsWithIds.put(2131230927, 5);
        sViewsWithIds.put(2131231229, 6);
        sViewsWithIds.put(R.id.tv_codehint, 7);
        sViewsWithIds.put(2131230922, 8);
        sViewsWithIds.put(R.id.tv_send, 9);
        sViewsWithIds.put(2131231567, 10);
        sViewsWithIds.put(R.id.tv_changehint, 11);
        sViewsWithIds.put(R.id.tv_submit, 12);
        sViewsWithIds.put(R.id.ll_changeSuccess, 13);
        sViewsWithIds.put(R.id.tv_changeSuccess, 14);
        sViewsWithIds.put(2131230851, 15);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityChangePhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs sixteen slots: slot 0 for the root, and slots 1 to 15 for the table
        // entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityChangePhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, etPhone is the third argument and comes from bindings[5], whose key is one
        // of the literal ids. btComplete, the first argument, comes from slot 15. A view of the
        // wrong type in any slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then records this binding on the root
        // view so it can be found again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests the first rebind.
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
        // Reports pending work whenever the flag is non-zero. That holds from construction or
        // invalidateAll until executeBindings runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here. The id and value are ignored, and every call returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the local field count passed to the base is 0 and no observed field
        // can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire binding step because the layout declares no
            // expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
