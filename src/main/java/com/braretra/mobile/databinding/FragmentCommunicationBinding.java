/*
 * Binds the views of R.layout.fragment_communication to final fields, among them an EditText, a
 * RecyclerView and a MySmartRefreshLayout. It offers factories to inflate or bind that layout. The
 * content field is the layout's root ConstraintLayout, because FragmentCommunicationBindingImpl
 * passes bindings[0] for it. Factories without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that pass the
 * layout id.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braretra.mobile.R;
import com.braretra.mobile.home.video.view.MySmartRefreshLayout;

public abstract class FragmentCommunicationBinding extends ViewDataBinding {
  /**
   * Unlike the other fields, this is the root view itself, the same view getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final EditText etSend;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSend;

  /**
   * Each argument is stored as received, so a subclass must supply the views in this exact order.
   */
  protected FragmentCommunicationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout content, EditText etSend, RelativeLayout rlClose, RecyclerView rvView,
      MySmartRefreshLayout smartRefreshLayout, TextView tvHint, TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.etSend = etSend;
    this.rlClose = rlClose;
    this.rvView = rvView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvHint = tvHint;
    this.tvSend = tvSend;
  }

  @NonNull
  public static FragmentCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_communication and returns its binding under this
    // type.
    return ViewDataBinding.<FragmentCommunicationBinding>inflateInternal(inflater, R.layout.fragment_communication, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommunicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommunicationBinding>inflateInternal(inflater, R.layout.fragment_communication, null, false, component);
  }

  public static FragmentCommunicationBinding bind(@NonNull View view) {
    // Default-component form of the bind overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommunicationBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout, with the layout id choosing the binding that the cast
    // expects.
    return (FragmentCommunicationBinding)bind(component, view, R.layout.fragment_communication);
  }
}
