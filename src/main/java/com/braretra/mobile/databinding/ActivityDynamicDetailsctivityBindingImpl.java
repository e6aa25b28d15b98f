/*
 * Concrete binding for activity_dynamic_detailsctivity. Twenty-six view ids map to slots 1 through
 * 26, mapBindings fills a 27-element array starting at the root, and the private constructor casts
 * every slot to its declared type for the parent constructor. The root itself fills rlContent from
 * slot 0, so no separate private root field is kept. With no variables or observed fields, the
 * dirty flag is the only state: invalidateAll sets it to 1 and requests a rebind,
 * hasPendingBindings tests it and executeBindings clears it.
 */
package com.braretra.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityDynamicDetailsctivityBindingImpl extends ActivityDynamicDetailsctivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each put pairs a view id with a slot, and the private constructor must read the same slot
    // numbers; for example, slot 25 is cast to Button for btRefrash and slot 19 to EditText for
    // etSend.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231416, 1);
    sViewsWithIds.put(2131231570, 2);
    sViewsWithIds.put(2131231314, 3);
    sViewsWithIds.put(2131231026, 4);
    sViewsWithIds.put(2131231055, 5);
    sViewsWithIds.put(2131231505, 6);
    sViewsWithIds.put(2131231468, 7);
    sViewsWithIds.put(2131231567, 8);
    sViewsWithIds.put(2131231453, 9);
    sViewsWithIds.put(2131231207, 10);
    sViewsWithIds.put(2131231267, 11);
    sViewsWithIds.put(2131231220, 12);
    sViewsWithIds.put(2131231521, 13);
    sViewsWithIds.put(2131231439, 14);
    sViewsWithIds.put(2131231034, 15);
    sViewsWithIds.put(2131231551, 16);
    sViewsWithIds.put(2131231455, 17);
    sViewsWithIds.put(2131231270, 18);
    sViewsWithIds.put(2131230929, 19);
    sViewsWithIds.put(2131231472, 20);
    sViewsWithIds.put(2131231547, 21);
    sViewsWithIds.put(2131231234, 22);
    sViewsWithIds.put(2131231022, 23);
    sViewsWithIds.put(2131231036, 24);
    sViewsWithIds.put(2131230854, 25);
    sViewsWithIds.put(2131231228, 26);
  }

  public ActivityDynamicDetailsctivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 27 is the root in slot 0 plus the 26 mapped views, which is the largest slot number plus
    // one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  private ActivityDynamicDetailsctivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 registers no tracked local fields; a slot whose view differs from its cast type throws
    // ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[25]
        , (android.widget.EditText) bindings[19]
        , (android.widget.ImageView) bindings[23]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ImageView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[26]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[22]
        , (com.braretra.mobile.mine.view.RoundImageView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[18]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[2]
        );
    // rlContent already holds slot 0, the root, so its tag is cleared through that field, and
    // setRootTag then ties the root to this binding.
    this.rlContent.setTag(null);
    setRootTag(root);
    // Leaves the flag at 1, so hasPendingBindings reports true until the first executeBindings.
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
    // Reads under the lock because the long flag is written only inside synchronized blocks; any
    // nonzero value means a rebind is due.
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
    // The constructor registered no local fields, so no observed change can occur and false is
    // returned.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing else is applied here; after zeroing, hasPendingBindings returns false until the next
    // invalidateAll sets the flag to 1.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
