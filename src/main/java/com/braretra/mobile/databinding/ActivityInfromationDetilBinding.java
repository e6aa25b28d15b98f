/*
 * Exposes each named view of the activity_infromation_detil layout as a public final field,
 * assigned once in the constructor, and offers static factories that either inflate that layout or
 * attach to an already inflated view. The overloads without a component fetch DataBindingUtil's
 * default component and forward to the deprecated overloads. Those pass the layout id to
 * ViewDataBinding.inflateInternal or bind. ActivityInfromationDetilBindingImpl supplies the views
 * through the constructor, so the constructor's parameter order is the contract between the two
 * classes.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braretra.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityInfromationDetilBinding extends ViewDataBinding {
  @NonNull
  public final Button btRefrash;

  @NonNull
  public final WebView content;

  @NonNull
  public final EditText etSend;

  @NonNull
  public final ImageView ivErro;

  @NonNull
  public final ImageView ivNoNetwoke;

  @NonNull
  public final RelativeLayout llSend;

  @NonNull
  public final LinearLayout ly;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlDataErro;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The views that
   * follow are stored exactly as passed, each in the field of the same name.
   */
  protected ActivityInfromationDetilBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btRefrash, WebView content, EditText etSend, ImageView ivErro,
      ImageView ivNoNetwoke, RelativeLayout llSend, LinearLayout ly,
      NestedScrollView nestedScrollView, RelativeLayout rlClose, RelativeLayout rlContent,
      RelativeLayout rlDataErro, RecyclerView rvView, SmartRefreshLayout smartRefreshLayout,
      TextView tv, TextView tvBack, TextView tvHint, TextView tvNum, TextView tvSend,
      TextView tvShare, TextView tvTag, TextView tvTime, TextView tvTitle) {
    // The superclass must be constructed before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btRefrash = btRefrash;
    this.content = content;
    this.etSend = etSend;
    this.ivErro = ivErro;
    this.ivNoNetwoke = ivNoNetwoke;
    this.llSend = llSend;
    this.ly = ly;
    this.nestedScrollView = nestedScrollView;
    this.rlClose = rlClose;
    this.rlContent = rlContent;
    this.rlDataErro = rlDataErro;
    this.rvView = rvView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tv = tv;
    this.tvBack = tvBack;
    this.tvHint = tvHint;
    this.tvNum = tvNum;
    this.tvSend = tvSend;
    this.tvShare = tvShare;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityInfromationDetilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as its default, which is annotated
    // as possibly null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfromationDetilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root. With a
    // null root nothing is attached.
    return ViewDataBinding.<ActivityInfromationDetilBinding>inflateInternal(inflater, R.layout.activity_infromation_detil, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInfromationDetilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfromationDetilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the views are detached and get no
    // layout params from a parent.
    return ViewDataBinding.<ActivityInfromationDetilBinding>inflateInternal(inflater, R.layout.activity_infromation_detil, null, false, component);
  }

  @NonNull
  public static ActivityInfromationDetilBinding bind(@NonNull View view) {
    // Forwards to the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInfromationDetilBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves a binding for a view tree of this layout. The cast relies on the binding looked up
    // for the view being of this layout.
    return (ActivityInfromationDetilBinding)bind(component, view, R.layout.activity_infromation_detil);
  }
}
