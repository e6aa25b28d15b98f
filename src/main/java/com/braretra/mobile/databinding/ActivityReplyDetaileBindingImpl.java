/*
 * Binds the reply-detail screen's root and 19 views with ids to the typed fields of
 * ActivityReplyDetaileBinding, then runs an empty binding cycle over them. The static table tells
 * mapBindings which slot of the array each view id fills. The private constructor then casts every
 * slot into the superclass fields and marks the root as bound. mDirtyFlags is the only state here:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under
 * this object's monitor.
 */
package com.braretra.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braretra.mobile.R;

public class ActivityReplyDetaileBindingImpl extends ActivityReplyDetaileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so mapBindings finds views only through the id table
        // below.
        sIncludes = null;
        // Slot 0 is the root and the ids take slots 1-19, in document order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_close, 1);
        sViewsWithIds.put(R.id.tv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.smartRefreshLayout, 4);
        sViewsWithIds.put(R.id.iv_head, 5);
        sViewsWithIds.put(R.id.iv_vip, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.iv_identity, 8);
        sViewsWithIds.put(R.id.tv_follow_state, 9);
        sViewsWithIds.put(R.id.iv_more, 10);
        sViewsWithIds.put(R.id.tv_Content, 11);
        sViewsWithIds.put(R.id.tv_time, 12);
        sViewsWithIds.put(R.id.tv_praise_num, 13);
        sViewsWithIds.put(R.id.tv_comments, 14);
        sViewsWithIds.put(R.id.rvView, 15);
        sViewsWithIds.put(R.id.et_send, 16);
        sViewsWithIds.put(R.id.tv_hint, 17);
        sViewsWithIds.put(R.id.tv_send, 18);
        sViewsWithIds.put(R.id.rl_data_erro, 19);
    }

    /**
     * mapBindings walks the root's view tree once and returns the array that the private
     * constructor reads by index.
     */
    public ActivityReplyDetaileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots are the root plus the 19 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityReplyDetaileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed fields (0). Each cast must match the view type in activity_reply_detaile.xml.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[16]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            );
        // rlContent is the root: its layout tag is cleared before setRootTag stores this binding.
        this.rlContent.setTag(null);
        setRootTag(root);
        // The dirty flag is set and a rebind is requested, so hasPendingBindings reports true
        // until the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 1 replaces the all-ones start value, and any nonzero value counts as
                // pending. The lock orders this write against the clear in executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Called after the monitor is released, so scheduling the rebind never happens while this
        // object is locked.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
