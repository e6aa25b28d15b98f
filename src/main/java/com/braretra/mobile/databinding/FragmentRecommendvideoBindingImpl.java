/*
 * Binds the recommend-video fragment layout to typed view fields and tracks whether a rebind is
 * pending. The public constructor has mapBindings walk the inflated tree into a 20-slot array,
 * using sViewsWithIds to place each view. The private constructor casts each slot into the
 * parent's fields, marks the root, and calls invalidateAll to schedule a first pass. One dirty
 * flag links the methods: invalidateAll sets it, executeBindings clears it, and hasPendingBindings
 * reports it. No variable or observed field updates any view, so a binding pass only resets the
 * flag.
 */
package com.braretra.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braretra.mobile.home.video.view.MySmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentRecommendvideoBindingImpl extends FragmentRecommendvideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null here and looks only at views in
        // this layout.
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 19 are the array slots for views found by id; slot 0 is not in this map and
        // is read by the constructor as the root refresh layout.
        sViewsWithIds.put(2131231155, 1);
        sViewsWithIds.put(2131231026, 2);
        sViewsWithIds.put(2131231055, 3);
        sViewsWithIds.put(2131231505, 4);
        sViewsWithIds.put(2131231468, 5);
        sViewsWithIds.put(2131231570, 6);
        sViewsWithIds.put(2131231567, 7);
        sViewsWithIds.put(2131231510, 8);
        sViewsWithIds.put(2131231220, 9);
        sViewsWithIds.put(2131231246, 10);
        sViewsWithIds.put(2131231045, 11);
        sViewsWithIds.put(2131231521, 12);
        sViewsWithIds.put(2131231230, 13);
        sViewsWithIds.put(2131231014, 14);
        sViewsWithIds.put(2131231433, 15);
        sViewsWithIds.put(2131231034, 16);
        sViewsWithIds.put(2131231551, 17);
        sViewsWithIds.put(2131231394, 18);
        sViewsWithIds.put(2131231270, 19);
    }

    public FragmentRecommendvideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 is the array size: 19 id-mapped views plus the root at index 0. A view missing
        // from the layout leaves its slot null, and that null reaches the parent field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentRecommendvideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the parent constructor's parameter order, and each index must
        // agree with sViewsWithIds; for example, index 2 becomes the CircleImageView. A mismatch
        // throws ClassCastException or wires a field to the wrong view. The 0 is the number of
        // observed local fields.
        super(bindingComponent, root, 0
            , (ImageView) bindings[14]
            , (CircleImageView) bindings[2]
            , (ImageView) bindings[16]
            , (ImageView) bindings[11]
            , (ImageView) bindings[3]
            , (NestedScrollView) bindings[1]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[10]
            , (RecyclerView) bindings[19]
            , (MySmartRefreshLayout) bindings[0]
            , (TextView) bindings[18]
            , (TextView) bindings[15]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            , (TextView) bindings[17]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        // Clears the layout tag on the root, then setRootTag stores this binding on the root view
        // so later lookups on that view find it.
        this.smartRefreshLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag, so one executeBindings pass follows construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set here; any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a flag set by invalidateAll on another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and does not store the value, because no binding step here reads a
        // variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
