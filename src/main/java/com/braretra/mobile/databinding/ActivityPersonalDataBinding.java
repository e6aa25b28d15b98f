/*
 * Exposes typed references to the eleven views of the activity_personal_data layout, including a
 * CircleImageView, and provides static factories to create or attach the binding. The inflate
 * overloads pass R.layout.activity_personal_data to ViewDataBinding.inflateInternal, which builds
 * the tree and returns the matching concrete subclass. The bind overloads look up the binding for
 * a tree that is already inflated. Because every field is final and filled in the constructor, an
 * instance is fully wired as soon as a factory returns.
 */
package com.braretra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braretra.mobile.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityPersonalDataBinding extends ViewDataBinding {
  @NonNull
  public final Button btRefrash;

  /**
   * Declared as the CircleImageView type from the hdodenhof library rather than a plain ImageView,
   * so callers can use that class's API without casting.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivNoNetwoke;

  @NonNull
  public final RelativeLayout rlNoNetwoke;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBriefintroduction;

  @NonNull
  public final TextView tvHeadOrtrait;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters arrive in the same order as the fields are declared. A subclass must pass its
   * resolved views in exactly this order, because a swap between two same-typed TextViews would
   * compile but bind the wrong view to a field.
   */
  protected ActivityPersonalDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btRefrash, CircleImageView ivHead, ImageView ivNoNetwoke,
      RelativeLayout rlNoNetwoke, TextView tvBack, TextView tvBirthday,
      TextView tvBriefintroduction, TextView tvHeadOrtrait, TextView tvNickname, TextView tvSex,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btRefrash = btRefrash;
    this.ivHead = ivHead;
    this.ivNoNetwoke = ivNoNetwoke;
    this.rlNoNetwoke = rlNoNetwoke;
    this.tvBack = tvBack;
    this.tvBirthday = tvBirthday;
    this.tvBriefintroduction = tvBriefintroduction;
    this.tvHeadOrtrait = tvHeadOrtrait;
    this.tvNickname = tvNickname;
    this.tvSex = tvSex;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Swaps in DataBindingUtil's default component, which is null when none was registered, and
    // then follows the explicit-component path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree becomes a child of root. When it is false, root
    // only contributes layout params.
    return ViewDataBinding.<ActivityPersonalDataBinding>inflateInternal(inflater, R.layout.activity_personal_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without any parent, so the returned tree is detached and has no container layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonalDataBinding>inflateInternal(inflater, R.layout.activity_personal_data, null, false, component);
  }

  public static ActivityPersonalDataBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from activity_personal_data instead of inflating a
    // fresh copy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general binding type, so the cast narrows it to this class for
    // callers.
    return (ActivityPersonalDataBinding)bind(component, view, R.layout.activity_personal_data);
  }
}
