/*
 * Binds the dialog_organization_name layout to typed fields for a dialog with one EditText plus a
 * save button and a close button. inflate builds the view tree and always ends in bind, which
 * resolves each required child by id and only then calls the private constructor. So an instance
 * exists only when every view was found and the root is a ConstraintLayout. Otherwise bind throws
 * a NullPointerException naming the first missing id.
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

public final class DialogOrganizationNameBinding implements ViewBinding {
  /**
   * This is the same object as dialogLayoutMarketSearch; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  /**
   * This field is the root itself, cast in bind rather than found by id.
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
   * This is the only EditText among the bound views; the entered text is read through this field.
   */
  @NonNull
  public final EditText tenthEditText;

  @NonNull
  public final View thirdView;

  @NonNull
  public final View twelvesView;

  /**
   * Only bind calls this constructor, after all lookups succeeded, so every argument is non-null.
   */
  private DialogOrganizationNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeButton, @NonNull ConstraintLayout dialogLayoutMarketSearch,
      @NonNull View eleventhView, @NonNull TextView firstTitle, @NonNull Guideline guidelineV050,
      @NonNull Button saveButton, @NonNull TextView secondTitle, @NonNull EditText tenthEditText,
      @NonNull View thirdView, @NonNull View twelvesView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dialogLayoutMarketSearch = dialogLayoutMarketSearch;
    this.eleventhView = eleventhView;
    this.firstTitle = firstTitle;
    this.guidelineV050 = guidelineV050;
    this.saveButton = saveButton;
    this.secondTitle = secondTitle;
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
  public static DialogOrganizationNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Every path ends in bind, so inflating here gets the same checks as binding an existing tree.
   */
  @NonNull
  public static DialogOrganizationNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.dialog_organization_name, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of field name, and the first failure ends the search. For
   * example, if both first_title and save_button are absent, the message names first_title.
   */
  @NonNull
  public static DialogOrganizationNameBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // A break exits here with id set to the lookup that failed, skipping the return and reaching
    // the throw.
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // A root of another class fails with ClassCastException at this cast, after close_button has
      // already been checked.
      ConstraintLayout dialogLayoutMarketSearch = (ConstraintLayout) rootView;

      id = R.id.eleventh_view;
      View eleventhView = ViewBindings.findChildViewById(rootView, id);
      if (eleventhView == null) {
        break missingId;
      }

      id = R.id.first_title;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.guideline_v_050;
      Guideline guidelineV050 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV050 == null) {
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

      // This is reached only after all lookups passed; rootView is cast again for the private root
      // field.
      return new DialogOrganizationNameBinding((ConstraintLayout) rootView, closeButton,
          dialogLayoutMarketSearch, eleventhView, firstTitle, guidelineV050, saveButton, secondTitle,
          tenthEditText, thirdView, twelvesView);
    }
    // getResourceName gives the full name, such as one ending in id/tenth_edit_text, so the
    // message identifies the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers that catch it see a missing view
    // rather than a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
