/*
 * Holds typed, final references to the views of the activity_system_message layout, and creates
 * them either by inflating that layout or by binding a root that is already inflated. All the
 * inflate and bind factories lead into ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout id. A subclass constructor then receives the views found there and stores them
 * through the protected constructor.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braretra.mobile.R;

/**
 * Typed access to the views with ids in R.layout.activity_system_message, set once in the constructor.
 */
public abstract class ActivitySystemMessageBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order, not layout order: ActivitySystemMessageBindingImpl
   * fills ivCheck from array slot 7 and rlTilte from slot 1.
   */
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlCheck;

  @NonNull
  public final RelativeLayout rlTilte;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvAdministration;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCancle;

  /**
   * Parameters follow the same alphabetical order as the fields, so adding a view with an id means
   * changing this list and the matching argument list in the subclass together.
   */
  protected ActivitySystemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, RelativeLayout rlBottom, RelativeLayout rlCheck, RelativeLayout rlTilte,
      RecyclerView rvView, TextView tvAdministration, TextView tvBack, TextView tvCancle) {
    // _localFieldCount is the number of observable fields the base class tracks; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.rlBottom = rlBottom;
    this.rlCheck = rlCheck;
    this.rlTilte = rlTilte;
    this.rvView = rvView;
    this.tvAdministration = tvAdministration;
    this.tvBack = tvBack;
    this.tvCancle = tvCancle;
  }

  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view is returned unattached, and root only supplies
    // its layout parameters.
    return ViewDataBinding.<ActivitySystemMessageBinding>inflateInternal(inflater, R.layout.activity_system_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root element's layout_ attributes are not applied until the caller
    // adds the view to a parent.
    return ViewDataBinding.<ActivitySystemMessageBinding>inflateInternal(inflater, R.layout.activity_system_message, null, false, component);
  }

  public static ActivitySystemMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of activity_system_message, and the result is cast to this type.
   */
  @Deprecated
  public static ActivitySystemMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySystemMessageBinding)bind(component, view, R.layout.activity_system_message);
  }
}
