/*
 * Binds the dialog_zebra_setting layout, whose root is a LinearLayout, to typed references for a
 * close button, two text views and three StepperStringWithProgressBar widgets. Both inflate
 * overloads inflate the layout without letting the inflater attach it, then hand the root to bind.
 * bind looks up each child by id and builds an instance only when all of them are found; otherwise
 * it throws with the name of the first missing id.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;
import com.lanvevik.retail.android.ui.StepperStringWithProgressBar;

public final class DialogZebraSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout dialogLayoutMarketSearch;

  @NonNull
  public final StepperStringWithProgressBar mediaSenseModeStepper;

  @NonNull
  public final TextView mediaSensorType;

  @NonNull
  public final StepperStringWithProgressBar mediaSensorTypeStepper;

  @NonNull
  public final TextView mediaStatusTextView;

  @NonNull
  public final StepperStringWithProgressBar mediaTypeStepper;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private DialogZebraSettingBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton,
      @NonNull LinearLayout dialogLayoutMarketSearch,
      @NonNull StepperStringWithProgressBar mediaSenseModeStepper,
      @NonNull TextView mediaSensorType,
      @NonNull StepperStringWithProgressBar mediaSensorTypeStepper,
      @NonNull TextView mediaStatusTextView,
      @NonNull StepperStringWithProgressBar mediaTypeStepper) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dialogLayoutMarketSearch = dialogLayoutMarketSearch;
    this.mediaSenseModeStepper = mediaSenseModeStepper;
    this.mediaSensorType = mediaSensorType;
    this.mediaSensorTypeStepper = mediaSensorTypeStepper;
    this.mediaStatusTextView = mediaStatusTextView;
    this.mediaTypeStepper = mediaTypeStepper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZebraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup from which to build layout params for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZebraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the view. The parent is still passed so
    // it can supply layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_zebra_setting, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZebraSettingBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. This happens after
      // closeButton is found but before any of the stepper lookups.
      LinearLayout dialogLayoutMarketSearch = (LinearLayout) rootView;

      id = R.id.mediaSenseModeStepper;
      StepperStringWithProgressBar mediaSenseModeStepper = ViewBindings.findChildViewById(rootView, id);
      if (mediaSenseModeStepper == null) {
        break missingId;
      }

      id = R.id.mediaSensorType;
      TextView mediaSensorType = ViewBindings.findChildViewById(rootView, id);
      if (mediaSensorType == null) {
        break missingId;
      }

      id = R.id.mediaSensorTypeStepper;
      StepperStringWithProgressBar mediaSensorTypeStepper = ViewBindings.findChildViewById(rootView, id);
      if (mediaSensorTypeStepper == null) {
        break missingId;
      }

      id = R.id.mediaStatusTextView;
      TextView mediaStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediaStatusTextView == null) {
        break missingId;
      }

      id = R.id.mediaTypeStepper;
      StepperStringWithProgressBar mediaTypeStepper = ViewBindings.findChildViewById(rootView, id);
      if (mediaTypeStepper == null) {
        break missingId;
      }

      return new DialogZebraSettingBinding((LinearLayout) rootView, closeButton,
          dialogLayoutMarketSearch, mediaSenseModeStepper, mediaSensorType, mediaSensorTypeStepper,
          mediaStatusTextView, mediaTypeStepper);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
