/*
 * Wires the fragment_searchresult views into the fields of its abstract parent and keeps a dirty
 * flag for rebinding. The public constructor asks mapBindings to fill a 14-slot array, placing
 * views by their ids through sViewsWithIds. The private constructor casts the slots into the
 * parent's fields in parameter order, tags the root and calls invalidateAll. That flag is set by
 * invalidateAll, cleared by executeBindings, and read by hasPendingBindings. Nothing here updates
 * a view.
 */
package com.braretra.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braretra.mobile.home.video.view.MySmartRefreshLayout;

public class FragmentSearchresultBindingImpl extends FragmentSearchresultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings searches only this layout's own views.
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Maps ids to slots 1 through 13; slot 0 is absent and holds the root refresh layout.
        sViewsWithIds.put(2131231258, 1);
        sViewsWithIds.put(2131231500, 2);
        sViewsWithIds.put(2131231278, 3);
        sViewsWithIds.put(2131231259, 4);
        sViewsWithIds.put(2131231501, 5);
        sViewsWithIds.put(2131231279, 6);
        sViewsWithIds.put(2131231223, 7);
        sViewsWithIds.put(2131231497, 8);
        sViewsWithIds.put(2131231274, 9);
        sViewsWithIds.put(2131231235, 10);
        sViewsWithIds.put(2131231498, 11);
        sViewsWithIds.put(2131231205, 12);
        sViewsWithIds.put(2131231037, 13);
    }

    public FragmentSearchresultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is the array size: 13 id-mapped views plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSearchresultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the map above and the parent's parameter order; for example, the
        // id mapped to 13 fills slot 13, which becomes ivNodata. A wrong index causes
        // ClassCastException or a mis-wired field.
        super(bindingComponent, root, 0
            , (ImageView) bindings[13]
            , (RecyclerView) bindings[12]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[4]
            , (RecyclerView) bindings[9]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[6]
            , (MySmartRefreshLayout) bindings[0]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        // Clears the root's layout tag, then setRootTag records this binding on the root view.
        this.smartRefreshLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so one binding pass follows construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value means work is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock matches the writers, so a flag set on another thread is visible here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as accepted without keeping the value, since no step reads a variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed local fields (count 0), so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only clears the flag, so hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
