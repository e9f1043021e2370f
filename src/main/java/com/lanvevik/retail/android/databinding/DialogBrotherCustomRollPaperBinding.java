/*
 * Holds typed references to each view with an id in the dialog_brother_custom_roll_paper layout,
 * so the dialog code can reach its four paper spinners, their titles and the close and save
 * buttons directly. Every static inflate and bind method passes this layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the data binding library then
 * builds the concrete binding. This abstract class carries the fields and factories, while the
 * Impl subclass fills them from the mapped views and runs the rebind cycle.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvevik.retail.android.R;

/**
 * Every field is final and set once by the constructor; instances exist only as subclasses built
 * from an inflated tree.
 */
public abstract class DialogBrotherCustomRollPaperBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  /**
   * Root ConstraintLayout; the Impl passes mapped slot 0, the very view the binding was built
   * from.
   */
  @NonNull
  public final ConstraintLayout dialogLayoutMarketSearch;

  @NonNull
  public final View eleventhView;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final Guideline guidelineV050;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView secondTitle;

  /**
   * One of four spinners, each with a matching title TextView; adapters and selections are not set
   * here and must come from the dialog that owns this binding.
   */
  @NonNull
  public final AppCompatSpinner spinnerPaperLeftMargin;

  @NonNull
  public final AppCompatSpinner spinnerPaperRightMargin;

  @NonNull
  public final AppCompatSpinner spinnerPaperTopMargin;

  @NonNull
  public final AppCompatSpinner spinnerPaperWidth;

  @NonNull
  public final View thirdView;

  @NonNull
  public final TextView titleLeftMargin;

  @NonNull
  public final TextView titleRightMargin;

  @NonNull
  public final TextView titleTopMargin;

  @NonNull
  public final TextView titleWidth;

  @NonNull
  public final View twelvesView;

  /**
   * Assigns each view as given without null checks; the Impl passes 0 for _localFieldCount because
   * there are no observable fields.
   */
  protected DialogBrotherCustomRollPaperBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button closeButton, ConstraintLayout dialogLayoutMarketSearch,
      View eleventhView, TextView firstTitle, Guideline guidelineV050, Button saveButton,
      TextView secondTitle, AppCompatSpinner spinnerPaperLeftMargin,
      AppCompatSpinner spinnerPaperRightMargin, AppCompatSpinner spinnerPaperTopMargin,
      AppCompatSpinner spinnerPaperWidth, View thirdView, TextView titleLeftMargin,
      TextView titleRightMargin, TextView titleTopMargin, TextView titleWidth, View twelvesView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.dialogLayoutMarketSearch = dialogLayoutMarketSearch;
    this.eleventhView = eleventhView;
    this.firstTitle = firstTitle;
    this.guidelineV050 = guidelineV050;
    this.saveButton = saveButton;
    this.secondTitle = secondTitle;
    this.spinnerPaperLeftMargin = spinnerPaperLeftMargin;
    this.spinnerPaperRightMargin = spinnerPaperRightMargin;
    this.spinnerPaperTopMargin = spinnerPaperTopMargin;
    this.spinnerPaperWidth = spinnerPaperWidth;
    this.thirdView = thirdView;
    this.titleLeftMargin = titleLeftMargin;
    this.titleRightMargin = titleRightMargin;
    this.titleTopMargin = titleTopMargin;
    this.titleWidth = titleWidth;
    this.twelvesView = twelvesView;
  }

  /**
   * Falls back to the default binding component, null unless DataBindingUtil.setDefaultComponent
   * was called.
   */
  @NonNull
  public static DialogBrotherCustomRollPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies layout params; attachToRoot decides whether the inflated tree is also
   * added to it.
   */
  @NonNull
  @Deprecated
  public static DialogBrotherCustomRollPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBrotherCustomRollPaperBinding>inflateInternal(inflater, R.layout.dialog_brother_custom_roll_paper, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the caller places the returned root itself.
   */
  @NonNull
  public static DialogBrotherCustomRollPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBrotherCustomRollPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBrotherCustomRollPaperBinding>inflateInternal(inflater, R.layout.dialog_brother_custom_roll_paper, null, false, component);
  }

  /**
   * Wraps a tree already inflated from this layout, using the default component.
   */
  public static DialogBrotherCustomRollPaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBrotherCustomRollPaperBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast needed because the base bind returns a plain ViewDataBinding.
    return (DialogBrotherCustomRollPaperBinding)bind(component, view, R.layout.dialog_brother_custom_roll_paper);
  }
}
