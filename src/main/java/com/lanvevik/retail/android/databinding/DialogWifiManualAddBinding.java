/*
 * Gives typed access to the views of the dialog_wifi_manual_add layout, whose root is a
 * ScrollView. Callers start with inflate, which inflates the layout and hands its root to bind.
 * bind looks up each child view by resource ID in a fixed order, and calls the private constructor
 * only when every lookup succeeds. The constructor stores the views in final fields, and no field
 * changes afterwards. The first ID that cannot be found stops the lookups and becomes a
 * NullPointerException that names that resource.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

/**
 * Implements ViewBinding so that getRoot returns the layout root. Instances come only from bind,
 * because the constructor is private, so every instance holds a non-null reference for each
 * declared view.
 */
public final class DialogWifiManualAddBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as ScrollView because bind casts the
   * inflated root to that class before construction.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as plain View, so callers get only the View API for it. This class sets no property or
   * listener on it or on any other field.
   */
  @NonNull
  public final View dialogManualAddEighthView;

  /**
   * Found under R.id.dialog_manual_add_eleventh_close_button. This class attaches no click
   * listener, so pressing it does nothing until a caller sets one.
   */
  @NonNull
  public final Button dialogManualAddEleventhCloseButton;

  @NonNull
  public final TextView dialogManualAddFifthTitle;

  @NonNull
  public final TextView dialogManualAddNinthTitle;

  /**
   * Holds the EditText itself, not its text, so callers read the current contents at the moment
   * they query it.
   */
  @NonNull
  public final EditText dialogManualAddSeventhEditText;

  @NonNull
  public final TextView dialogManualAddSixthTitle;

  /**
   * This class sets no adapter or selection listener on this Spinner or on the one that follows;
   * any items come from the layout or from a caller.
   */
  @NonNull
  public final Spinner dialogManualAddSpinnerBrand3;

  @NonNull
  public final Spinner dialogManualAddSpinnerModel6;

  @NonNull
  public final TextView dialogManualAddTenthTitle;

  @NonNull
  public final View dialogManualAddThirteenthView;

  @NonNull
  public final TextView dialogManualAddTitle1;

  @NonNull
  public final TextView dialogManualAddTitle2;

  @NonNull
  public final TextView dialogManualAddTitle5;

  /**
   * The second EditText in the layout. The same rules apply as for the first: it must be present
   * for bind to succeed, and this class never reads it.
   */
  @NonNull
  public final EditText dialogManualAddTwelfthEditText;

  /**
   * Found under R.id.dialog_manual_add_twelfth_save_button. As with the close button, any reaction
   * to a press depends on a listener that a caller sets.
   */
  @NonNull
  public final Button dialogManualAddTwelfthSaveButton;

  @NonNull
  public final View dialogManualAddView4;

  @NonNull
  public final View dialogManualAddView7;

  /**
   * The Guideline fields from here down hold each guideline that the layout gives an ID. This
   * class only stores them; any change of position goes through the Guideline instance after
   * binding.
   */
  @NonNull
  public final Guideline guidelineCellScanner001;

  @NonNull
  public final Guideline guidelineCellScanner002;

  @NonNull
  public final Guideline guidelineCellScanner003;

  @NonNull
  public final Guideline guidelineCellScanner004;

  @NonNull
  public final Guideline guidelineCellScanner005;

  @NonNull
  public final Guideline guidelineCellScanner010;

  @NonNull
  public final Guideline guidelineCellScanner015;

  @NonNull
  public final Guideline guidelineCellScanner020;

  @NonNull
  public final Guideline guidelineCellScanner030;

  @NonNull
  public final Guideline guidelineCellScanner040;

  @NonNull
  public final Guideline guidelineCellScanner045;

  @NonNull
  public final Guideline guidelineCellScanner050;

  @NonNull
  public final Guideline guidelineCellScanner060;

  @NonNull
  public final Guideline guidelineCellScanner070;

  @NonNull
  public final Guideline guidelineCellScanner080;

  @NonNull
  public final Guideline guidelineCellScanner085;

  @NonNull
  public final Guideline guidelineCellScanner090;

  @NonNull
  public final Guideline guidelineCellScanner095;

  /**
   * A second series of Guideline fields. Each one must also be present, or bind fails on it the
   * same way as on any other view.
   */
  @NonNull
  public final Guideline guidelineCellScannerV001;

  @NonNull
  public final Guideline guidelineCellScannerV002;

  @NonNull
  public final Guideline guidelineCellScannerV003;

  @NonNull
  public final Guideline guidelineCellScannerV004;

  @NonNull
  public final Guideline guidelineCellScannerV005;

  @NonNull
  public final Guideline guidelineCellScannerV010;

  @NonNull
  public final Guideline guidelineCellScannerV030;

  @NonNull
  public final Guideline guidelineCellScannerV050;

  @NonNull
  public final Guideline guidelineCellScannerV070;

  @NonNull
  public final Guideline guidelineCellScannerV090;

  @NonNull
  public final Guideline guidelineCellScannerV095;

  @NonNull
  public final Guideline guidelineCellScannerV096;

  @NonNull
  public final Guideline guidelineCellScannerV097;

  @NonNull
  public final Guideline guidelineCellScannerV098;

  @NonNull
  public final Guideline guidelineCellScannerV099;

  /**
   * Stores the views that bind has already checked for null. Many parameters share a type (33
   * Guideline, 7 TextView), so a change to this parameter order that is not matched in bind's
   * return statement would still compile but would put views in the wrong fields.
   */
  private DialogWifiManualAddBinding(@NonNull ScrollView rootView,
      @NonNull View dialogManualAddEighthView, @NonNull Button dialogManualAddEleventhCloseButton,
      @NonNull TextView dialogManualAddFifthTitle, @NonNull TextView dialogManualAddNinthTitle,
      @NonNull EditText dialogManualAddSeventhEditText, @NonNull TextView dialogManualAddSixthTitle,
      @NonNull Spinner dialogManualAddSpinnerBrand3, @NonNull Spinner dialogManualAddSpinnerModel6,
      @NonNull TextView dialogManualAddTenthTitle, @NonNull View dialogManualAddThirteenthView,
      @NonNull TextView dialogManualAddTitle1, @NonNull TextView dialogManualAddTitle2,
      @NonNull TextView dialogManualAddTitle5, @NonNull EditText dialogManualAddTwelfthEditText,
      @NonNull Button dialogManualAddTwelfthSaveButton, @NonNull View dialogManualAddView4,
      @NonNull View dialogManualAddView7, @NonNull Guideline guidelineCellScanner001,
      @NonNull Guideline guidelineCellScanner002, @NonNull Guideline guidelineCellScanner003,
      @NonNull Guideline guidelineCellScanner004, @NonNull Guideline guidelineCellScanner005,
      @NonNull Guideline guidelineCellScanner010, @NonNull Guideline guidelineCellScanner015,
      @NonNull Guideline guidelineCellScanner020, @NonNull Guideline guidelineCellScanner030,
      @NonNull Guideline guidelineCellScanner040, @NonNull Guideline guidelineCellScanner045,
      @NonNull Guideline guidelineCellScanner050, @NonNull Guideline guidelineCellScanner060,
      @NonNull Guideline guidelineCellScanner070, @NonNull Guideline guidelineCellScanner080,
      @NonNull Guideline guidelineCellScanner085, @NonNull Guideline guidelineCellScanner090,
      @NonNull Guideline guidelineCellScanner095, @NonNull Guideline guidelineCellScannerV001,
      @NonNull Guideline guidelineCellScannerV002, @NonNull Guideline guidelineCellScannerV003,
      @NonNull Guideline guidelineCellScannerV004, @NonNull Guideline guidelineCellScannerV005,
      @NonNull Guideline guidelineCellScannerV010, @NonNull Guideline guidelineCellScannerV030,
      @NonNull Guideline guidelineCellScannerV050, @NonNull Guideline guidelineCellScannerV070,
      @NonNull Guideline guidelineCellScannerV090, @NonNull Guideline guidelineCellScannerV095,
      @NonNull Guideline guidelineCellScannerV096, @NonNull Guideline guidelineCellScannerV097,
      @NonNull Guideline guidelineCellScannerV098, @NonNull Guideline guidelineCellScannerV099) {
    // The assignments only copy references: no view is checked, copied or changed here, so each
    // field is the same object that bind found in the tree.
    this.rootView = rootView;
    this.dialogManualAddEighthView = dialogManualAddEighthView;
    this.dialogManualAddEleventhCloseButton = dialogManualAddEleventhCloseButton;
    this.dialogManualAddFifthTitle = dialogManualAddFifthTitle;
    this.dialogManualAddNinthTitle = dialogManualAddNinthTitle;
    this.dialogManualAddSeventhEditText = dialogManualAddSeventhEditText;
    this.dialogManualAddSixthTitle = dialogManualAddSixthTitle;
    this.dialogManualAddSpinnerBrand3 = dialogManualAddSpinnerBrand3;
    this.dialogManualAddSpinnerModel6 = dialogManualAddSpinnerModel6;
    this.dialogManualAddTenthTitle = dialogManualAddTenthTitle;
    this.dialogManualAddThirteenthView = dialogManualAddThirteenthView;
    this.dialogManualAddTitle1 = dialogManualAddTitle1;
    this.dialogManualAddTitle2 = dialogManualAddTitle2;
    this.dialogManualAddTitle5 = dialogManualAddTitle5;
    this.dialogManualAddTwelfthEditText = dialogManualAddTwelfthEditText;
    this.dialogManualAddTwelfthSaveButton = dialogManualAddTwelfthSaveButton;
    this.dialogManualAddView4 = dialogManualAddView4;
    this.dialogManualAddView7 = dialogManualAddView7;
    this.guidelineCellScanner001 = guidelineCellScanner001;
    this.guidelineCellScanner002 = guidelineCellScanner002;
    this.guidelineCellScanner003 = guidelineCellScanner003;
    this.guidelineCellScanner004 = guidelineCellScanner004;
    this.guidelineCellScanner005 = guidelineCellScanner005;
    this.guidelineCellScanner010 = guidelineCellScanner010;
    this.guidelineCellScanner015 = guidelineCellScanner015;
    this.guidelineCellScanner020 = guidelineCellScanner020;
    this.guidelineCellScanner030 = guidelineCellScanner030;
    this.guidelineCellScanner040 = guidelineCellScanner040;
    this.guidelineCellScanner045 = guidelineCellScanner045;
    this.guidelineCellScanner050 = guidelineCellScanner050;
    this.guidelineCellScanner060 = guidelineCellScanner060;
    this.guidelineCellScanner070 = guidelineCellScanner070;
    this.guidelineCellScanner080 = guidelineCellScanner080;
    this.guidelineCellScanner085 = guidelineCellScanner085;
    this.guidelineCellScanner090 = guidelineCellScanner090;
    this.guidelineCellScanner095 = guidelineCellScanner095;
    this.guidelineCellScannerV001 = guidelineCellScannerV001;
    this.guidelineCellScannerV002 = guidelineCellScannerV002;
    this.guidelineCellScannerV003 = guidelineCellScannerV003;
    this.guidelineCellScannerV004 = guidelineCellScannerV004;
    this.guidelineCellScannerV005 = guidelineCellScannerV005;
    this.guidelineCellScannerV010 = guidelineCellScannerV010;
    this.guidelineCellScannerV030 = guidelineCellScannerV030;
    this.guidelineCellScannerV050 = guidelineCellScannerV050;
    this.guidelineCellScannerV070 = guidelineCellScannerV070;
    this.guidelineCellScannerV090 = guidelineCellScannerV090;
    this.guidelineCellScannerV095 = guidelineCellScannerV095;
    this.guidelineCellScannerV096 = guidelineCellScannerV096;
    this.guidelineCellScannerV097 = guidelineCellScannerV097;
    this.guidelineCellScannerV098 = guidelineCellScannerV098;
    this.guidelineCellScannerV099 = guidelineCellScannerV099;
  }

  /**
   * Returns the same ScrollView that bind received. This root is the view a caller places into its
   * dialog or container; the child fields already live inside it.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater creates no
   * layout params for the root's layout_ attributes, so the caller's container decides the root's
   * size.
   */
  @NonNull
  public static DialogWifiManualAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. When the flag is false, parent only supplies layout params for the root.
   */
  @NonNull
  public static DialogWifiManualAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater. With true, LayoutInflater would return the parent
    // instead of the layout root, and bind would then search from the wrong view and fail its
    // ScrollView cast.
    View root = inflater.inflate(R.layout.dialog_wifi_manual_add, parent, false);
    // Attaching by hand afterwards keeps root as the inflated ScrollView while still adding it to
    // the parent when the caller asks for that.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so a layout that lacks any required ID makes inflate throw as
    // well. The inflated root is then discarded with the exception.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. findChildViewById searches the root's children and
   * their descendants but not the root itself, and the final cast needs a ScrollView.
   */
  @NonNull
  public static DialogWifiManualAddBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was not
    // found, and the error path after the block uses it to build the message.
    int id;
    // A labeled block stands in for an early exit: any break jumps past the return to the
    // exception code. Normal completion always ends at the return inside the block.
    missingId: {
      id = R.id.dialog_manual_add_eighth_view;
      // findChildViewById is generic, so the unchecked result is cast to the variable's type at
      // assignment. A view with this ID but of another class would throw ClassCastException here,
      // not return null.
      View dialogManualAddEighthView = ViewBindings.findChildViewById(rootView, id);
      if (dialogManualAddEighthView == null) {
        // Lookups stop at the first miss. For example, if the eighth view is present but the close
        // button is missing, id holds R.id.dialog_manual_add_eleventh_close_button, later IDs are
        // never checked, and the message names only that button.
        break missingId;
      }

      id = R.id.dialog_manual_add_eleventh_close_button;
      // Declared as Button, so the view under this ID must be a Button or a subclass for the
      // assignment cast to pass.
      Button dialogManualAddEleventhCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogManualAddEleventhCloseButton == null) {
        break missingId;
      }

      id = R.id.dialog_manual_add_fifth_title;
      TextView dialogManualAddFifthTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogManualAddFifthTitle == null) {
        break missingId;
      }

      id = R.id.dialog_manual_add_ninth_title;
      TextView dialogManualAddNinthTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogManualAddNinthTitle == null) {
        break missingId;
      }

      id = R.id.dialog_manual_add_seventh_edit_text;
      EditText dialogManualAddSeventhEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogManualAddSeventhEditText == null) {
        break missingId;
      }

      id = R.id.dialog_manual_add_sixth_title;
      TextView dialogManualAddSixthTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogManualAddSixthTitle == null) {
        break missingId;
      }

      id = R.id.dialog_manual_add_spinner_brand_3;
      // The two Spinner lookups follow the same rule as all the others: the view must exist and be
      // a Spinner. Neither this method nor the constructor touches its items or selection.
      Spinner dialogManualAddSpinnerBrand3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogManualAddSpinnerBrand3 == null) {
        break missingId;
      }

      id = R.id.dialog_manual_add_spinner_model_6;
      Spinner dialogManualAddSpinnerModel6 = ViewBindings.findChildViewById(rootView, id);
      if (dialogManualAddSpinnerModel6 == null) {
        break missingId;
      }

      id = R.id.dialog_manual_add_tenth_title;
      TextView dialogManualAddTenthTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogManualAddTenthTitle == null) {
        break missingId;
      }

      id = R.id.dialog_manual_add_thirteenth_view;
      View dialogManualAddThirteenthView = ViewBindings.findChildViewById(rootView, id);
      if (dialogManualAddThirteenthView == null) {
        break missingId;
      }

      id = R.id.dialog_manual_add_title_1;
      TextView dialogManualAddTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogManualAddTitle1 == null) {
        break missingId;
      }

      id = R.id.dialog_manual_add_title_2;
      TextView dialogManualAddTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogManualAddTitle2 == null) {
        break missingId;
      }

      id = R.id.dialog_manual_add_title_5;
      TextView dialogManualAddTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (dialogManualAddTitle5 == null) {
        break missingId;
      }

      id = R.id.dialog_manual_add_twelfth_edit_text;
      EditText dialogManualAddTwelfthEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogManualAddTwelfthEditText == null) {
        break missingId;
      }

      id = R.id.dialog_manual_add_twelfth_save_button;
      Button dialogManualAddTwelfthSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogManualAddTwelfthSaveButton == null) {
        break missingId;
      }

      // Lookups for the plain View fields accept any view class, so these IDs can only fail by
      // being absent, never by a type mismatch.
      id = R.id.dialog_manual_add_view_4;
      View dialogManualAddView4 = ViewBindings.findChildViewById(rootView, id);
      if (dialogManualAddView4 == null) {
        break missingId;
      }

      id = R.id.dialog_manual_add_view_7;
      View dialogManualAddView7 = ViewBindings.findChildViewById(rootView, id);
      if (dialogManualAddView7 == null) {
        break missingId;
      }

      // Guideline lookups begin here. A guideline that has no android:id in the layout is not
      // searched for, so only the guidelines with IDs matter to bind.
      id = R.id.guideline_cell_scanner_001;
      Guideline guidelineCellScanner001 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScanner001 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_002;
      Guideline guidelineCellScanner002 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScanner002 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_003;
      Guideline guidelineCellScanner003 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScanner003 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_004;
      Guideline guidelineCellScanner004 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScanner004 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_005;
      Guideline guidelineCellScanner005 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScanner005 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_010;
      Guideline guidelineCellScanner010 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScanner010 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_015;
      Guideline guidelineCellScanner015 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScanner015 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_020;
      Guideline guidelineCellScanner020 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScanner020 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_030;
      Guideline guidelineCellScanner030 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScanner030 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_040;
      Guideline guidelineCellScanner040 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScanner040 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_045;
      Guideline guidelineCellScanner045 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScanner045 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_050;
      Guideline guidelineCellScanner050 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScanner050 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_060;
      Guideline guidelineCellScanner060 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScanner060 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_070;
      Guideline guidelineCellScanner070 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScanner070 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_080;
      Guideline guidelineCellScanner080 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScanner080 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_085;
      Guideline guidelineCellScanner085 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScanner085 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_090;
      Guideline guidelineCellScanner090 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScanner090 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_095;
      Guideline guidelineCellScanner095 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScanner095 == null) {
        break missingId;
      }

      // The second guideline series is looked up in the same way, in the same field order as the
      // declarations and constructor parameters.
      id = R.id.guideline_cell_scanner_v_001;
      Guideline guidelineCellScannerV001 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScannerV001 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_v_002;
      Guideline guidelineCellScannerV002 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScannerV002 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_v_003;
      Guideline guidelineCellScannerV003 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScannerV003 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_v_004;
      Guideline guidelineCellScannerV004 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScannerV004 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_v_005;
      Guideline guidelineCellScannerV005 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScannerV005 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_v_010;
      Guideline guidelineCellScannerV010 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScannerV010 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_v_030;
      Guideline guidelineCellScannerV030 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScannerV030 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_v_050;
      Guideline guidelineCellScannerV050 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScannerV050 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_v_070;
      Guideline guidelineCellScannerV070 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScannerV070 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_v_090;
      Guideline guidelineCellScannerV090 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScannerV090 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_v_095;
      Guideline guidelineCellScannerV095 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScannerV095 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_v_096;
      Guideline guidelineCellScannerV096 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScannerV096 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_v_097;
      Guideline guidelineCellScannerV097 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScannerV097 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_scanner_v_098;
      Guideline guidelineCellScannerV098 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScannerV098 == null) {
        break missingId;
      }

      // The last required lookup. When it succeeds, all fifty child views are non-null and
      // construction can go ahead.
      id = R.id.guideline_cell_scanner_v_099;
      Guideline guidelineCellScannerV099 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScannerV099 == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a non-ScrollView root with all IDs
      // present fails here with ClassCastException rather than with the missing-view message.
      return new DialogWifiManualAddBinding((ScrollView) rootView, dialogManualAddEighthView,
          dialogManualAddEleventhCloseButton, dialogManualAddFifthTitle, dialogManualAddNinthTitle,
          dialogManualAddSeventhEditText, dialogManualAddSixthTitle, dialogManualAddSpinnerBrand3,
          dialogManualAddSpinnerModel6, dialogManualAddTenthTitle, dialogManualAddThirteenthView,
          dialogManualAddTitle1, dialogManualAddTitle2, dialogManualAddTitle5,
          dialogManualAddTwelfthEditText, dialogManualAddTwelfthSaveButton, dialogManualAddView4,
          dialogManualAddView7, guidelineCellScanner001, guidelineCellScanner002,
          guidelineCellScanner003, guidelineCellScanner004, guidelineCellScanner005,
          guidelineCellScanner010, guidelineCellScanner015, guidelineCellScanner020,
          guidelineCellScanner030, guidelineCellScanner040, guidelineCellScanner045,
          guidelineCellScanner050, guidelineCellScanner060, guidelineCellScanner070,
          guidelineCellScanner080, guidelineCellScanner085, guidelineCellScanner090,
          guidelineCellScanner095, guidelineCellScannerV001, guidelineCellScannerV002,
          guidelineCellScannerV003, guidelineCellScannerV004, guidelineCellScannerV005,
          guidelineCellScannerV010, guidelineCellScannerV030, guidelineCellScannerV050,
          guidelineCellScannerV070, guidelineCellScannerV090, guidelineCellScannerV095,
          guidelineCellScannerV096, guidelineCellScannerV097, guidelineCellScannerV098,
          guidelineCellScannerV099);
    }
    // Reached only through a break. getResourceName turns the integer ID into its
    // package:type/entry name, and it throws Resources.NotFoundException if the ID is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the fixed prefix followed by the resource name. Nothing is caught
    // in this class, so the exception reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
