/*
 * Holds typed references to each view with an id in the dialog_brother_custom_mark_roll_paper
 * layout, so the dialog code can reach the eight paper spinners, their titles and the close and
 * save buttons without looking up ids. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this same layout id, and the data
 * binding library then builds the concrete binding for that layout. This abstract class carries
 * the fields and the factories. The Impl subclass maps the inflated views into the constructor
 * arguments and runs the dirty-flag rebind cycle.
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
 * Abstract, so the only instances are subclasses built from an inflated view tree; every field is
 * final and is set once in the constructor.
 */
public abstract class DialogBrotherCustomMarkRollPaperBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  /**
   * Root ConstraintLayout of the layout: the Impl passes mapped slot 0 here, which is the same
   * view the binding was built from.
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
   * One of eight spinners, each paired with a title TextView further down; nothing here sets their
   * adapters or selections, so the owning dialog must supply both before reading a choice.
   */
  @NonNull
  public final AppCompatSpinner spinnerPaperBottomMargin;

  @NonNull
  public final AppCompatSpinner spinnerPaperHeight;

  @NonNull
  public final AppCompatSpinner spinnerPaperLeftMargin;

  @NonNull
  public final AppCompatSpinner spinnerPaperMarkHeight;

  @NonNull
  public final AppCompatSpinner spinnerPaperMarkPosition;

  @NonNull
  public final AppCompatSpinner spinnerPaperRightMargin;

  @NonNull
  public final AppCompatSpinner spinnerPaperTopMargin;

  @NonNull
  public final AppCompatSpinner spinnerPaperWidth;

  @NonNull
  public final View thirdView;

  @NonNull
  public final TextView titleBottomMargin;

  @NonNull
  public final TextView titleHeight;

  @NonNull
  public final TextView titleLeftMargin;

  @NonNull
  public final TextView titleMarkHeight;

  @NonNull
  public final TextView titleMarkPosition;

  @NonNull
  public final TextView titleRightMargin;

  @NonNull
  public final TextView titleTopMargin;

  @NonNull
  public final TextView titleWidth;

  @NonNull
  public final View twelvesView;

  /**
   * Stores each view exactly as given, with no null checks; _localFieldCount tells the base class
   * how many observable fields to track, and the Impl passes 0.
   */
  protected DialogBrotherCustomMarkRollPaperBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button closeButton, ConstraintLayout dialogLayoutMarketSearch,
      View eleventhView, TextView firstTitle, Guideline guidelineV050, Button saveButton,
      TextView secondTitle, AppCompatSpinner spinnerPaperBottomMargin,
      AppCompatSpinner spinnerPaperHeight, AppCompatSpinner spinnerPaperLeftMargin,
      AppCompatSpinner spinnerPaperMarkHeight, AppCompatSpinner spinnerPaperMarkPosition,
      AppCompatSpinner spinnerPaperRightMargin, AppCompatSpinner spinnerPaperTopMargin,
      AppCompatSpinner spinnerPaperWidth, View thirdView, TextView titleBottomMargin,
      TextView titleHeight, TextView titleLeftMargin, TextView titleMarkHeight,
      TextView titleMarkPosition, TextView titleRightMargin, TextView titleTopMargin,
      TextView titleWidth, View twelvesView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.dialogLayoutMarketSearch = dialogLayoutMarketSearch;
    this.eleventhView = eleventhView;
    this.firstTitle = firstTitle;
    this.guidelineV050 = guidelineV050;
    this.saveButton = saveButton;
    this.secondTitle = secondTitle;
    this.spinnerPaperBottomMargin = spinnerPaperBottomMargin;
    this.spinnerPaperHeight = spinnerPaperHeight;
    this.spinnerPaperLeftMargin = spinnerPaperLeftMargin;
    this.spinnerPaperMarkHeight = spinnerPaperMarkHeight;
    this.spinnerPaperMarkPosition = spinnerPaperMarkPosition;
    this.spinnerPaperRightMargin = spinnerPaperRightMargin;
    this.spinnerPaperTopMargin = spinnerPaperTopMargin;
    this.spinnerPaperWidth = spinnerPaperWidth;
    this.thirdView = thirdView;
    this.titleBottomMargin = titleBottomMargin;
    this.titleHeight = titleHeight;
    this.titleLeftMargin = titleLeftMargin;
    this.titleMarkHeight = titleMarkHeight;
    this.titleMarkPosition = titleMarkPosition;
    this.titleRightMargin = titleRightMargin;
    this.titleTopMargin = titleTopMargin;
    this.titleWidth = titleWidth;
    this.twelvesView = twelvesView;
  }

  /**
   * Uses the app-wide default binding component, which is null unless
   * DataBindingUtil.setDefaultComponent has been called.
   */
  @NonNull
  public static DialogBrotherCustomMarkRollPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root lets the inflater resolve layout params against it; attachToRoot then decides
   * whether the new tree is also added to root.
   */
  @NonNull
  @Deprecated
  public static DialogBrotherCustomMarkRollPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBrotherCustomMarkRollPaperBinding>inflateInternal(inflater, R.layout.dialog_brother_custom_mark_roll_paper, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root, for
   * example as a dialog's content view.
   */
  @NonNull
  public static DialogBrotherCustomMarkRollPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBrotherCustomMarkRollPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBrotherCustomMarkRollPaperBinding>inflateInternal(inflater, R.layout.dialog_brother_custom_mark_roll_paper, null, false, component);
  }

  /**
   * For a view tree already inflated from this same layout; the default component is used, as in
   * the inflate overloads.
   */
  public static DialogBrotherCustomMarkRollPaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBrotherCustomMarkRollPaperBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (DialogBrotherCustomMarkRollPaperBinding)bind(component, view, R.layout.dialog_brother_custom_mark_roll_paper);
  }
}
