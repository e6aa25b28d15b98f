/*
 * Concrete binding for activity_comment_message. A static table maps ten view ids to slots 1
 * through 10, and mapBindings fills an 11-element array from the tree. The private constructor
 * then casts each slot to its field type. The layout has no variables or observed fields, so a
 * rebind only clears the dirty flag: invalidateAll sets it, hasPendingBindings reports it and
 * executeBindings resets it.
 */
package com.braretra.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityCommentMessageBindingImpl extends ActivityCommentMessageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each put links a view id to its slot in the bindings array; slot 0 is kept for the root, so
    // the mapped slots start at 1.
    sViewsWithIds = new SparseIntArray();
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
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityCommentMessageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 11 is the root in slot 0 plus the ten mapped views; for example, slot 8 becomes
    // ivCheck and slot 10 becomes ivNodata in the cast list below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityCommentMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable fields are tracked, so onFieldChange below never reports a change.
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
    // The root is not among the mapped ids, so it comes from slot 0 and is held only in this
    // private field.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the flag at 1, so hasPendingBindings returns true until the first executeBindings
    // clears it.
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
