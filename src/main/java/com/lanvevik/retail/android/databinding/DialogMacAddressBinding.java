/*
 * Binds the dialog_mac_address layout to typed fields. inflate builds the view tree and delegates
 * to bind, which resolves each required child by id and passes the views to the private
 * constructor. Because that constructor is reached only after all lookups succeed, each field is
 * non-null and the root is known to be a ConstraintLayout. A missing child aborts the binding with
 * a NullPointerException naming the absent id.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

public final class DialogMacAddressBinding implements ViewBinding {
  /**
   * This is the same object as dialogLayoutMarketSearch; this private reference backs getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  /**
   * This is not a child view: bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout dialogLayoutMarketSearch;

  @NonNull
  public final View fifthView;

  @NonNull
  public final TextView firstTitle;

  /**
   * This is the only EditText among the bound views, so any text the dialog collects is read
   * through this field.
   */
  @NonNull
  public final EditText fourthEditText;

  @NonNull
  public final Guideline guidelineV050;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final View thirdView;

  @NonNull
  public final View twelvesView;

  private DialogMacAddressBinding(@NonNull ConstraintLayout rootView, @NonNull Button closeButton,
      @NonNull ConstraintLayout dialogLayoutMarketSearch, @NonNull View fifthView,
      @NonNull TextView firstTitle, @NonNull EditText fourthEditText,
      @NonNull Guideline guidelineV050, @NonNull Button saveButton, @NonNull TextView secondTitle,
      @NonNull View thirdView, @NonNull View twelvesView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dialogLayoutMarketSearch = dialogLayoutMarketSearch;
    this.fifthView = fifthView;
    this.firstTitle = firstTitle;
    this.fourthEditText = fourthEditText;
    this.guidelineV050 = guidelineV050;
    this.saveButton = saveButton;
    this.secondTitle = secondTitle;
    this.thirdView = thirdView;
    this.twelvesView = twelvesView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static DialogMacAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMacAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. The parent only supplies layout params, and attaching
    // happens below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_mac_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If several views are missing, only the first one checked is reported, because the lookups run
   * in a fixed order and the first failure ends the method.
   */
  @NonNull
  public static DialogMacAddressBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // Leaving this block by break skips the constructor call, with id still naming the view that
    // was not found.
    missingId: {
      // This dialog uses the camel-case ids closeButton and saveButton, unlike the snake_case ids
      // of its other views. Renaming either id in the layout needs the matching change here.
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // A root of another class fails here with ClassCastException, before the remaining lookups
      // run.
      ConstraintLayout dialogLayoutMarketSearch = (ConstraintLayout) rootView;

      id = R.id.fifth_view;
      View fifthView = ViewBindings.findChildViewById(rootView, id);
      if (fifthView == null) {
        break missingId;
      }

      id = R.id.first_title;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.fourth_edit_text;
      EditText fourthEditText = ViewBindings.findChildViewById(rootView, id);
      if (fourthEditText == null) {
        break missingId;
      }

      id = R.id.guideline_v_050;
      Guideline guidelineV050 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV050 == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.second_title;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.third_view;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      id = R.id.twelves_view;
      View twelvesView = ViewBindings.findChildViewById(rootView, id);
      if (twelvesView == null) {
        break missingId;
      }

      // This is reached only after every lookup passed, so no field of the new instance is null.
      return new DialogMacAddressBinding((ConstraintLayout) rootView, closeButton,
          dialogLayoutMarketSearch, fifthView, firstTitle, fourthEditText, guidelineV050,
          saveButton, secondTitle, thirdView, twelvesView);
    }
    // getResourceName gives the full name, such as one ending in id/fourth_edit_text when that
    // view is absent, and the throw below appends it to a fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
