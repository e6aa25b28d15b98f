/*
 * Concrete binding for activity_continue_editing. Thirteen view ids map to slots 1 through 13,
 * mapBindings fills a 14-element array from the root, and the private constructor casts each slot
 * into the matching parent constructor parameter. Nothing is bound from variables, so the dirty
 * flag is the only state. invalidateAll sets it to 1 and requests a rebind, hasPendingBindings
 * tests it and executeBindings zeroes it under the same lock.
 */
package com.braretra.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityContinueEditingBindingImpl extends ActivityContinueEditingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers here must match the indices read in the private constructor; for example, slot
    // 6 is cast to EditText and becomes etDynamic, and slot 12 becomes ivDelete.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231220, 1);
    sViewsWithIds.put(2131231416, 2);
    sViewsWithIds.put(2131231570, 3);
    sViewsWithIds.put(2131231547, 4);
    sViewsWithIds.put(2131231235, 5);
    sViewsWithIds.put(2131230923, 6);
    sViewsWithIds.put(2131231510, 7);
    sViewsWithIds.put(2131231213, 8);
    sViewsWithIds.put(2131231545, 9);
    sViewsWithIds.put(2131231256, 10);
    sViewsWithIds.put(2131231576, 11);
    sViewsWithIds.put(2131231016, 12);
    sViewsWithIds.put(2131231541, 13);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityContinueEditingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 14 is slot 0 for the root plus thirteen mapped views; a slot added above needs this count
    // raised to stay in range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityContinueEditingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No observable local fields are registered, so onFieldChange never reports a change.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[6]
        , (android.widget.ImageView) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[11]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // From here until executeBindings runs, hasPendingBindings returns true because the flag holds
    // 1.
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

  /**
   * Takes the same lock as invalidateAll, so a reset and a new invalidate cannot interleave on the
   * 64-bit field; with nothing else to apply, zeroing the flag is the whole rebind.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
