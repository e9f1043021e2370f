/*
 * Binds the fragment_preloading layout and exposes its message text, progress bar, progress text
 * and root ConstraintLayout as final fields. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with this layout's id. The overloads without a
 * component pass DataBindingUtil's default component. The subclass that calls the protected
 * constructor does the actual view lookup.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvevik.retail.android.R;

public abstract class FragmentPreloadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView preLoadingMessage;

  @NonNull
  public final ProgressBar preLoadingProgressbar;

  @NonNull
  public final TextView preLoadingProgressbarText;

  @NonNull
  public final ConstraintLayout preloadingLayout;

  /**
   * The subclass passes views it has already found in the inflated tree; the fields are set once
   * here and never change.
   */
  protected FragmentPreloadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView preLoadingMessage, ProgressBar preLoadingProgressbar,
      TextView preLoadingProgressbarText, ConstraintLayout preloadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.preLoadingMessage = preLoadingMessage;
    this.preLoadingProgressbar = preLoadingProgressbar;
    this.preLoadingProgressbarText = preLoadingProgressbarText;
    this.preloadingLayout = preloadingLayout;
  }

  @NonNull
  public static FragmentPreloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_preloading and attaches it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentPreloadingBinding>inflateInternal(inflater, R.layout.fragment_preloading, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPreloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated view stays detached, and the caller must add the binding's root
    // view itself.
    return ViewDataBinding.<FragmentPreloadingBinding>inflateInternal(inflater, R.layout.fragment_preloading, null, false, component);
  }

  public static FragmentPreloadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPreloadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_preloading; the result is cast to this type.
    return (FragmentPreloadingBinding)bind(component, view, R.layout.fragment_preloading);
  }
}
