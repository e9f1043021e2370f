/*
 * Gives typed references to the views of the dialog_device_name layout, among them one EditText,
 * two Buttons, six TextViews and five plain Views, each found once by id. inflate inflates without
 * attaching and adds the root to the parent itself when asked, then hands the root to bind. bind
 * walks the ids in a fixed order, stops at the first one it cannot find and throws a
 * NullPointerException naming it. There is no rebind cycle: the object only holds references, and
 * getRoot returns the ConstraintLayout the lookups started from.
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

public final class DialogDeviceNameBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the same object as dialogLayoutMarketSearch, since
   * bind casts the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ConstraintLayout dialogLayoutMarketSearch;

  @NonNull
  public final TextView eighthZpl;

  @NonNull
  public final View eleventhView;

  @NonNull
  public final TextView fifthZpl;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final TextView fourthTitle;

  @NonNull
  public final Guideline guidelineV050;

  @NonNull
  public final View ninthView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final TextView seventhTitle;

  @NonNull
  public final View sixthView;

  /**
   * The only editable view here; nothing in this class reads or sets its text.
   */
  @NonNull
  public final EditText tenthEditText;

  @NonNull
  public final View thirdView;

  @NonNull
  public final View twelvesView;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private DialogDeviceNameBinding(@NonNull ConstraintLayout rootView, @NonNull Button closeButton,
      @NonNull ConstraintLayout dialogLayoutMarketSearch, @NonNull TextView eighthZpl,
      @NonNull View eleventhView, @NonNull TextView fifthZpl, @NonNull TextView firstTitle,
      @NonNull TextView fourthTitle, @NonNull Guideline guidelineV050, @NonNull View ninthView,
      @NonNull Button saveButton, @NonNull TextView secondTitle, @NonNull TextView seventhTitle,
      @NonNull View sixthView, @NonNull EditText tenthEditText, @NonNull View thirdView,
      @NonNull View twelvesView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dialogLayoutMarketSearch = dialogLayoutMarketSearch;
    this.eighthZpl = eighthZpl;
    this.eleventhView = eleventhView;
    this.fifthZpl = fifthZpl;
    this.firstTitle = firstTitle;
    this.fourthTitle = fourthTitle;
    this.guidelineV050 = guidelineV050;
    this.ninthView = ninthView;
    this.saveButton = saveButton;
    this.secondTitle = secondTitle;
    this.seventhTitle = seventhTitle;
    this.sixthView = sixthView;
    this.tenthEditText = tenthEditText;
    this.thirdView = thirdView;
    this.twelvesView = twelvesView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because inflate with attach true returns the
    // parent, while bind needs the layout root to cast to ConstraintLayout; the parent is still
    // used for layout params.
    View root = inflater.inflate(R.layout.dialog_device_name, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Runs after the attach, so a missing id still throws even though the root is already in the
    // parent.
    return bind(root);
  }

  /**
   * Looks up each id among the root's descendants in a fixed order, so the order decides which id
   * the message names: with both buttons missing, only close_button is reported.
   */
  @NonNull
  public static DialogDeviceNameBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id in "id".
    int id;
    missingId: {
      id = R.id.close_button;
      // findChildViewById is generic, so a view found under this id but of another class fails
      // with ClassCastException at this assignment rather than at the null check.
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root itself is this field, so no lookup is done; the cast throws ClassCastException if
      // the given view is not a ConstraintLayout.
      ConstraintLayout dialogLayoutMarketSearch = (ConstraintLayout) rootView;

      id = R.id.eighth_zpl;
      TextView eighthZpl = ViewBindings.findChildViewById(rootView, id);
      if (eighthZpl == null) {
        break missingId;
      }

      id = R.id.eleventh_view;
      View eleventhView = ViewBindings.findChildViewById(rootView, id);
      if (eleventhView == null) {
        break missingId;
      }

      id = R.id.fifth_zpl;
      TextView fifthZpl = ViewBindings.findChildViewById(rootView, id);
      if (fifthZpl == null) {
        break missingId;
      }

      id = R.id.first_title;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.fourth_title;
      TextView fourthTitle = ViewBindings.findChildViewById(rootView, id);
      if (fourthTitle == null) {
        break missingId;
      }

      id = R.id.guideline_v_050;
      Guideline guidelineV050 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV050 == null) {
        break missingId;
      }

      id = R.id.ninth_view;
      View ninthView = ViewBindings.findChildViewById(rootView, id);
      if (ninthView == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.second_title;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.seventh_title;
      TextView seventhTitle = ViewBindings.findChildViewById(rootView, id);
      if (seventhTitle == null) {
        break missingId;
      }

      id = R.id.sixth_view;
      View sixthView = ViewBindings.findChildViewById(rootView, id);
      if (sixthView == null) {
        break missingId;
      }

      id = R.id.tenth_edit_text;
      EditText tenthEditText = ViewBindings.findChildViewById(rootView, id);
      if (tenthEditText == null) {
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

      // Reached only when every lookup found a view; the root is cast again for the private
      // rootView field.
      return new DialogDeviceNameBinding((ConstraintLayout) rootView, closeButton,
          dialogLayoutMarketSearch, eighthZpl, eleventhView, fifthZpl, firstTitle, fourthTitle,
          guidelineV050, ninthView, saveButton, secondTitle, seventhTitle, sixthView, tenthEditText,
          thirdView, twelvesView);
    }
    // Turns the id into its full resource name for the message, for example
    // "com.lanvevik.retail.android:id/close_button".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
