/*
 * Concrete binding for the topic detail layout: it resolves views by id into a fixed-size array,
 * hands them to ActivityTopicDetilBinding's constructor, and tracks a single dirty flag. The
 * static block builds the id-to-slot table once, when the class is loaded. The public constructor
 * passes that table to mapBindings, and the private constructor casts each slot to its view type.
 * No variables or observable fields are held, so executeBindings only clears the flag that
 * invalidateAll sets.
 */
package com.braretra.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braretra.mobile.R;

public class ActivityTopicDetilBindingImpl extends ActivityTopicDetilBinding {

    /**
     * Null, so mapBindings resolves no included layouts for this binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array, and slot 0 is left out because it
        // holds the root view. For example, R.id.appbar maps to slot 2, which the private
        // constructor casts to AppBarLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231052, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.ro, 4);
        sViewsWithIds.put(2131231570, 5);
        sViewsWithIds.put(2131231441, 6);
        sViewsWithIds.put(2131231088, 7);
        sViewsWithIds.put(2131231515, 8);
        sViewsWithIds.put(2131231448, 9);
        sViewsWithIds.put(2131231478, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(2131231576, 12);
        sViewsWithIds.put(2131231048, 13);
        sViewsWithIds.put(2131231346, 14);
        sViewsWithIds.put(2131231617, 15);
        sViewsWithIds.put(2131231041, 16);
        sViewsWithIds.put(2131231234, 17);
        sViewsWithIds.put(2131231416, 18);
        sViewsWithIds.put(2131231022, 19);
        sViewsWithIds.put(2131231036, 20);
        sViewsWithIds.put(2131230854, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTopicDetilBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array: slot 0 for the root plus slots 1 to 21 from
        // sViewsWithIds. A slot number above 21 would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityTopicDetilBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.Button) bindings[21]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.braretra.mobile.mine.view.RoundImageView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (androidx.viewpager2.widget.ViewPager2) bindings[15]
            );
        // Slot 0 is the root RelativeLayout. Its tag is cleared before setRootTag links the root
        // to this binding, so a later bind on the same view can find it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the bindings dirty so the first rebind is requested right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Writing 1 under the lock makes hasPendingBindings report true until executeBindings
            // runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every id, known or not, is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag. There are no expressions to evaluate, so the views keep
            // whatever state other code gave them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
