/*
 * Declares the data-binding type for the fragment_setting_honeywell layout and exposes its
 * guidelines, two TextViews, a RecyclerView and a SwipeRefreshLayout as final fields. The class is
 * abstract. Every static factory leaves creation to ViewDataBinding: the inflate overloads use
 * inflateInternal, the bind overloads use bind, and each returns what the library builds. The
 * non-deprecated overloads fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones that take an explicit component, so every path meets in those two library calls.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvevik.retail.android.R;

/**
 * Extends ViewDataBinding rather than implementing ViewBinding. Unlike a plain view binding, it
 * passes a binding component and a local field count to its superclass.
 */
public abstract class FragmentSettingHoneywellBinding extends ViewDataBinding {
  /**
   * Uses the same thirty-three Guideline names as FragmentSettingBrotherBinding, but here the
   * constructor only stores what it is given and does no lookup by id.
   */
  @NonNull
  public final Guideline guidelineSettings001;

  @NonNull
  public final Guideline guidelineSettings002;

  @NonNull
  public final Guideline guidelineSettings003;

  @NonNull
  public final Guideline guidelineSettings004;

  @NonNull
  public final Guideline guidelineSettings005;

  @NonNull
  public final Guideline guidelineSettings010;

  @NonNull
  public final Guideline guidelineSettings015;

  @NonNull
  public final Guideline guidelineSettings020;

  @NonNull
  public final Guideline guidelineSettings030;

  @NonNull
  public final Guideline guidelineSettings040;

  @NonNull
  public final Guideline guidelineSettings045;

  @NonNull
  public final Guideline guidelineSettings050;

  @NonNull
  public final Guideline guidelineSettings060;

  @NonNull
  public final Guideline guidelineSettings070;

  @NonNull
  public final Guideline guidelineSettings080;

  @NonNull
  public final Guideline guidelineSettings085;

  @NonNull
  public final Guideline guidelineSettings090;

  @NonNull
  public final Guideline guidelineSettings095;

  @NonNull
  public final Guideline guidelineSettingsV001;

  @NonNull
  public final Guideline guidelineSettingsV002;

  @NonNull
  public final Guideline guidelineSettingsV003;

  @NonNull
  public final Guideline guidelineSettingsV004;

  @NonNull
  public final Guideline guidelineSettingsV005;

  @NonNull
  public final Guideline guidelineSettingsV010;

  @NonNull
  public final Guideline guidelineSettingsV030;

  @NonNull
  public final Guideline guidelineSettingsV050;

  @NonNull
  public final Guideline guidelineSettingsV070;

  @NonNull
  public final Guideline guidelineSettingsV090;

  @NonNull
  public final Guideline guidelineSettingsV095;

  @NonNull
  public final Guideline guidelineSettingsV096;

  @NonNull
  public final Guideline guidelineSettingsV097;

  @NonNull
  public final Guideline guidelineSettingsV098;

  @NonNull
  public final Guideline guidelineSettingsV099;

  @NonNull
  public final TextView printerSettingNoConnection;

  /**
   * This field and swipeLayoutPaired are the two members this binding has beyond the fields of
   * FragmentSettingBrotherBinding.
   */
  @NonNull
  public final TextView printerSettingNoItem;

  @NonNull
  public final RecyclerView printerSettingRecyclerview;

  /**
   * SwipeRefreshLayout from the layout. Nothing in this class sets a refresh listener on it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayoutPaired;

  /**
   * Protected, so only subclasses or classes in this package can call it. _bindingComponent, _root
   * and _localFieldCount go straight to ViewDataBinding, and the remaining arguments are stored as
   * given.
   */
  protected FragmentSettingHoneywellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineSettings001, Guideline guidelineSettings002, Guideline guidelineSettings003,
      Guideline guidelineSettings004, Guideline guidelineSettings005, Guideline guidelineSettings010,
      Guideline guidelineSettings015, Guideline guidelineSettings020, Guideline guidelineSettings030,
      Guideline guidelineSettings040, Guideline guidelineSettings045, Guideline guidelineSettings050,
      Guideline guidelineSettings060, Guideline guidelineSettings070, Guideline guidelineSettings080,
      Guideline guidelineSettings085, Guideline guidelineSettings090, Guideline guidelineSettings095,
      Guideline guidelineSettingsV001, Guideline guidelineSettingsV002, Guideline guidelineSettingsV003,
      Guideline guidelineSettingsV004, Guideline guidelineSettingsV005, Guideline guidelineSettingsV010,
      Guideline guidelineSettingsV030, Guideline guidelineSettingsV050, Guideline guidelineSettingsV070,
      Guideline guidelineSettingsV090, Guideline guidelineSettingsV095, Guideline guidelineSettingsV096,
      Guideline guidelineSettingsV097, Guideline guidelineSettingsV098, Guideline guidelineSettingsV099,
      TextView printerSettingNoConnection, TextView printerSettingNoItem,
      RecyclerView printerSettingRecyclerview, SwipeRefreshLayout swipeLayoutPaired) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineSettings001 = guidelineSettings001;
    this.guidelineSettings002 = guidelineSettings002;
    this.guidelineSettings003 = guidelineSettings003;
    this.guidelineSettings004 = guidelineSettings004;
    this.guidelineSettings005 = guidelineSettings005;
    this.guidelineSettings010 = guidelineSettings010;
    this.guidelineSettings015 = guidelineSettings015;
    this.guidelineSettings020 = guidelineSettings020;
    this.guidelineSettings030 = guidelineSettings030;
    this.guidelineSettings040 = guidelineSettings040;
    this.guidelineSettings045 = guidelineSettings045;
    this.guidelineSettings050 = guidelineSettings050;
    this.guidelineSettings060 = guidelineSettings060;
    this.guidelineSettings070 = guidelineSettings070;
    this.guidelineSettings080 = guidelineSettings080;
    this.guidelineSettings085 = guidelineSettings085;
    this.guidelineSettings090 = guidelineSettings090;
    this.guidelineSettings095 = guidelineSettings095;
    this.guidelineSettingsV001 = guidelineSettingsV001;
    this.guidelineSettingsV002 = guidelineSettingsV002;
    this.guidelineSettingsV003 = guidelineSettingsV003;
    this.guidelineSettingsV004 = guidelineSettingsV004;
    this.guidelineSettingsV005 = guidelineSettingsV005;
    this.guidelineSettingsV010 = guidelineSettingsV010;
    this.guidelineSettingsV030 = guidelineSettingsV030;
    this.guidelineSettingsV050 = guidelineSettingsV050;
    this.guidelineSettingsV070 = guidelineSettingsV070;
    this.guidelineSettingsV090 = guidelineSettingsV090;
    this.guidelineSettingsV095 = guidelineSettingsV095;
    this.guidelineSettingsV096 = guidelineSettingsV096;
    this.guidelineSettingsV097 = guidelineSettingsV097;
    this.guidelineSettingsV098 = guidelineSettingsV098;
    this.guidelineSettingsV099 = guidelineSettingsV099;
    this.printerSettingNoConnection = printerSettingNoConnection;
    this.printerSettingNoItem = printerSettingNoItem;
    this.printerSettingRecyclerview = printerSettingRecyclerview;
    this.swipeLayoutPaired = swipeLayoutPaired;
  }

  /**
   * Passes attachToRoot through to inflateInternal, which does the attaching.
   * FragmentSettingBrotherBinding differs: it inflates detached and adds the root itself.
   */
  @NonNull
  public static FragmentSettingHoneywellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingHoneywellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate call that takes a root ends here, with this layout's id fixed so callers
    // cannot inflate a different layout into this type.
    return ViewDataBinding.<FragmentSettingHoneywellBinding>inflateInternal(inflater, R.layout.fragment_setting_honeywell, root, attachToRoot, component);
  }

  /**
   * Parentless shortcut that goes through the deprecated two-argument overload with the default
   * component. The result has a detached root.
   */
  @NonNull
  public static FragmentSettingHoneywellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingHoneywellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflateInternal call as the four-argument overload, with null root and attachToRoot
    // false hard-coded.
    return ViewDataBinding.<FragmentSettingHoneywellBinding>inflateInternal(inflater, R.layout.fragment_setting_honeywell, null, false, component);
  }

  public static FragmentSettingHoneywellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingHoneywellBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id and casts the result. The cast
    // relies on the library returning this type for that layout id.
    return (FragmentSettingHoneywellBinding)bind(component, view, R.layout.fragment_setting_honeywell);
  }
}
