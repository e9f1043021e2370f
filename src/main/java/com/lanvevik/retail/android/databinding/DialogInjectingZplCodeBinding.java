/*
 * Connects the dialog_injecting_zpl_code layout to typed view references. inflate builds the view
 * tree and hands it to bind, which looks up each required child by id and passes the results to
 * the private constructor. Both paths end in bind, so every instance holds non-null views and a
 * root that is a ConstraintLayout. If a child is missing, binding stops with a
 * NullPointerException that names its resource instead of returning a partly filled object. The
 * public final fields then give callers direct access to the views without further lookups.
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

public final class DialogInjectingZplCodeBinding implements ViewBinding {
  /**
   * This is the same object as dialogLayoutMarketSearch, kept private so it can back getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  /**
   * This field holds the root itself. It is cast rather than found by id, so it has no
   * missing-view check of its own.
   */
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

  /**
   * The guideline only positions other views, but it is still a required lookup: taking it out of
   * the layout makes bind throw.
   */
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

  @NonNull
  public final EditText tenthEditText;

  @NonNull
  public final View thirdView;

  @NonNull
  public final View twelvesView;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument arrives null.
   */
  private DialogInjectingZplCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeButton, @NonNull ConstraintLayout dialogLayoutMarketSearch,
      @NonNull TextView eighthZpl, @NonNull View eleventhView, @NonNull TextView fifthZpl,
      @NonNull TextView firstTitle, @NonNull TextView fourthTitle, @NonNull Guideline guidelineV050,
      @NonNull View ninthView, @NonNull Button saveButton, @NonNull TextView secondTitle,
      @NonNull TextView seventhTitle, @NonNull View sixthView, @NonNull EditText tenthEditText,
      @NonNull View thirdView, @NonNull View twelvesView) {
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

  /**
   * With no parent, the root's layout_ attributes have no container to resolve against until the
   * caller adds the view somewhere.
   */
  @NonNull
  public static DialogInjectingZplCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInjectingZplCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it. Attaching
    // is left to the next step, so the view is added at most once.
    View root = inflater.inflate(R.layout.dialog_injecting_zpl_code, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so freshly inflated trees and trees supplied by callers
    // pass the same checks.
    return bind(root);
  }

  /**
   * Views are checked in alphabetical order of field name, and only the first missing one is
   * reported. For example, if both eighth_zpl and save_button are absent, the message names
   * eighth_zpl.
   */
  @NonNull
  public static DialogInjectingZplCodeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // Any break leaves this block with id still holding the failed lookup. It skips the return and
    // falls through to the throw below.
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root becomes this field. A root of another class fails here with ClassCastException
      // rather than with the missing-view message.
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

      // This is reached only when every lookup found a view. rootView is cast again to fill the
      // private root field.
      return new DialogInjectingZplCodeBinding((ConstraintLayout) rootView, closeButton,
          dialogLayoutMarketSearch, eighthZpl, eleventhView, fifthZpl, firstTitle, fourthTitle,
          guidelineV050, ninthView, saveButton, secondTitle, seventhTitle, sixthView, tenthEditText,
          thirdView, twelvesView);
    }
    // This turns the numeric id into its full resource name, for example one ending in
    // id/eighth_zpl, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
