/*
 * Binds the dialog_manual_connect layout, whose root is a LinearLayout, to typed fields that
 * include two StepperString views. inflate produces the tree and delegates to bind. bind finds
 * each child by id in a fixed order and builds the object only when all of them are present;
 * otherwise it throws with the name of the first absent id. The root is held twice: privately for
 * getRoot and publicly as dialogLayoutMarketSearch.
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
import com.lanvevik.retail.android.ui.StepperString;

public final class DialogManualConnectBinding implements ViewBinding {
  /**
   * This is the same LinearLayout as dialogLayoutMarketSearch and is returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  /**
   * This is filled by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout dialogLayoutMarketSearch;

  /**
   * The lookup result is assigned to a StepperString variable, so a view with this id of another
   * class fails in bind with ClassCastException.
   */
  @NonNull
  public final StepperString manufacturerStepper;

  @NonNull
  public final StepperString modelStepper;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView selectedPrinterInfoTextView;

  @NonNull
  public final TextView selectedPrinterTextView;

  private DialogManualConnectBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton,
      @NonNull LinearLayout dialogLayoutMarketSearch, @NonNull StepperString manufacturerStepper,
      @NonNull StepperString modelStepper, @NonNull Button saveButton,
      @NonNull TextView selectedPrinterInfoTextView, @NonNull TextView selectedPrinterTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dialogLayoutMarketSearch = dialogLayoutMarketSearch;
    this.manufacturerStepper = manufacturerStepper;
    this.modelStepper = modelStepper;
    this.saveButton = saveButton;
    this.selectedPrinterInfoTextView = selectedPrinterInfoTextView;
    this.selectedPrinterTextView = selectedPrinterTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is equivalent to the three-argument form with no parent and attachToParent false.
   */
  @NonNull
  public static DialogManualConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManualConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to resolve the root's layout params; attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.dialog_manual_connect, parent, false);
    // A true value needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is closeButton, manufacturerStepper, modelStepper, saveButton,
   * selectedPrinterInfoTextView, selectedPrinterTextView. When several are missing, the message
   * names whichever comes first.
   */
  @NonNull
  public static DialogManualConnectBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws ClassCastException here instead of
      // the missing-view message.
      LinearLayout dialogLayoutMarketSearch = (LinearLayout) rootView;

      id = R.id.manufacturerStepper;
      StepperString manufacturerStepper = ViewBindings.findChildViewById(rootView, id);
      if (manufacturerStepper == null) {
        break missingId;
      }

      id = R.id.modelStepper;
      StepperString modelStepper = ViewBindings.findChildViewById(rootView, id);
      if (modelStepper == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.selectedPrinterInfoTextView;
      TextView selectedPrinterInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedPrinterInfoTextView == null) {
        break missingId;
      }

      id = R.id.selectedPrinterTextView;
      TextView selectedPrinterTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedPrinterTextView == null) {
        break missingId;
      }

      // Every lookup succeeded, so the constructor receives only non-null views.
      return new DialogManualConnectBinding((LinearLayout) rootView, closeButton,
          dialogLayoutMarketSearch, manufacturerStepper, modelStepper, saveButton,
          selectedPrinterInfoTextView, selectedPrinterTextView);
    }
    // This converts the id of the failed lookup into its resource name, for example one ending in
    // id/modelStepper, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
