/*
 * Connects the views of one dialog layout to typed fields so callers can reach them without
 * looking each one up by id. The inflate methods load the dialog_template_var layout and pass its
 * root to bind. bind searches that root for every child id in a fixed order, stops at the first
 * one it cannot find and throws an exception that names it. When every lookup succeeds, it builds
 * one immutable holder whose public final fields point at the found views, and getRoot hands back
 * the top container. The two text titles, the editable field, the save and close buttons and the
 * many guidelines are all required children.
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

/**
 * Holds one final reference per required view of the dialog layout, set once by bind and never
 * reassigned, so a binding stays tied to the view tree it was created from.
 */
public final class DialogTemplateVarBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts it to ConstraintLayout without checking, so a layout whose
   * root is some other class fails with a ClassCastException rather than a missing-id error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only editable field in the binding. Callers read or set its text directly, and nothing
   * here validates or stores what is typed.
   */
  @NonNull
  public final EditText dialogTemplateFifth;

  /**
   * The first of three title text views. The binding only exposes them, and their text comes from
   * the layout or from callers.
   */
  @NonNull
  public final TextView dialogTemplateFirstTitle;

  /**
   * Declared as a plain View, so any view class with this id satisfies the lookup. The same holds
   * for dialogTemplateSixthView.
   */
  @NonNull
  public final View dialogTemplateFourthView;

  @NonNull
  public final TextView dialogTemplateSecondTitle;

  /**
   * The close and save buttons are exposed without listeners, and callers must attach any click
   * handling themselves after binding.
   */
  @NonNull
  public final Button dialogTemplateSeventhCloseButton;

  @NonNull
  public final Button dialogTemplateSeventhSaveButton;

  @NonNull
  public final View dialogTemplateSixthView;

  @NonNull
  public final TextView dialogTemplateThirdTitle;

  /**
   * The guidelines are exposed as fields like the other views. bind treats each of them as
   * required, so removing any guideline from the layout makes binding throw even though no caller
   * may touch it.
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
   * The second series of guidelines follows the same rule: every one must exist in the layout or
   * bind fails.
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
   * Private, so the only way to get an instance is through bind, which calls it only after every
   * lookup returned non-null. The parameter order must match the argument order at the call in
   * bind exactly, because several neighbouring parameters share a type and a swap would compile
   * silently.
   */
  private DialogTemplateVarBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText dialogTemplateFifth, @NonNull TextView dialogTemplateFirstTitle,
      @NonNull View dialogTemplateFourthView, @NonNull TextView dialogTemplateSecondTitle,
      @NonNull Button dialogTemplateSeventhCloseButton,
      @NonNull Button dialogTemplateSeventhSaveButton, @NonNull View dialogTemplateSixthView,
      @NonNull TextView dialogTemplateThirdTitle, @NonNull Guideline guidelineCellScanner001,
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
    // Plain field assignments with no checks. The non-null guarantee rests entirely on bind having
    // rejected any missing view first.
    this.rootView = rootView;
    this.dialogTemplateFifth = dialogTemplateFifth;
    this.dialogTemplateFirstTitle = dialogTemplateFirstTitle;
    this.dialogTemplateFourthView = dialogTemplateFourthView;
    this.dialogTemplateSecondTitle = dialogTemplateSecondTitle;
    this.dialogTemplateSeventhCloseButton = dialogTemplateSeventhCloseButton;
    this.dialogTemplateSeventhSaveButton = dialogTemplateSeventhSaveButton;
    this.dialogTemplateSixthView = dialogTemplateSixthView;
    this.dialogTemplateThirdTitle = dialogTemplateThirdTitle;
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
   * Returns the same root instance on every call. It is the view a caller places into a dialog or
   * window, and all other fields are descendants of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. With a null parent, LayoutInflater ignores the
   * layout parameters declared on the layout's root element, so the caller is responsible for
   * sizing the root once it is placed.
   */
  @NonNull
  public static DialogTemplateVarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, is used to resolve the root's layout parameters during inflation. When
   * attachToParent is true the parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static DialogTemplateVarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. With true, LayoutInflater would return the parent
    // instead of the layout root, and bind would then search the parent and cast it to
    // ConstraintLayout. Adding the view by hand afterwards keeps the returned root as the layout's
    // own top view.
    View root = inflater.inflate(R.layout.dialog_template_var, parent, false);
    // Attaching happens before binding, so if bind then throws for a missing view, the inflated
    // tree has already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths funnel into bind, so the required-view checks and the resulting exception
    // apply to them as well.
    return bind(root);
  }

  /**
   * Accepts a view that already exists, for example one inflated elsewhere or restored by a
   * container. It performs one descendant search per required id, with 41 searches when everything
   * is present, and stops at the first failure.
   */
  @NonNull
  public static DialogTemplateVarBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup. When the block is left early, it identifies
    // exactly which view was missing, which the error message after the block relies on.
    int id;
    // A labelled block is used instead of nested ifs. Each break jumps past the return at the end
    // of the block straight to the code that throws, so the successful path and the single failure
    // path stay separate.
    missingId: {
      id = R.id.dialog_template_fifth;
      // findChildViewById searches the descendants of rootView for the id and returns null if none
      // matches. The result is cast to the declared type through the generic return, so a view
      // that exists but has the wrong class causes a ClassCastException here and not the
      // missing-id exception.
      EditText dialogTemplateFifth = ViewBindings.findChildViewById(rootView, id);
      if (dialogTemplateFifth == null) {
        break missingId;
      }

      // Each step repeats the same pattern: record the id, look it up, and leave the block on
      // null. The order only affects which missing view gets reported when several are absent.
      id = R.id.dialog_template_first_title;
      TextView dialogTemplateFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTemplateFirstTitle == null) {
        break missingId;
      }

      id = R.id.dialog_template_fourth_view;
      View dialogTemplateFourthView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTemplateFourthView == null) {
        break missingId;
      }

      id = R.id.dialog_template_second_title;
      TextView dialogTemplateSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTemplateSecondTitle == null) {
        break missingId;
      }

      // The save and close buttons are looked up as Button, so replacing either in the layout with
      // a class that is not a Button breaks binding at this point.
      id = R.id.dialog_template_seventh_close_button;
      Button dialogTemplateSeventhCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogTemplateSeventhCloseButton == null) {
        break missingId;
      }

      id = R.id.dialog_template_seventh_save_button;
      Button dialogTemplateSeventhSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogTemplateSeventhSaveButton == null) {
        break missingId;
      }

      id = R.id.dialog_template_sixth_view;
      View dialogTemplateSixthView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTemplateSixthView == null) {
        break missingId;
      }

      id = R.id.dialog_template_third_title;
      TextView dialogTemplateThirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTemplateThirdTitle == null) {
        break missingId;
      }

      // The guideline lookups start here. Each is typed as Guideline from ConstraintLayout, and
      // each is mandatory in the same way as the visible views above.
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

      // The second guideline series is checked in the same way, in ascending order of the number
      // in its id.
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

      // This is the last required lookup. Reaching the return below means all 41 child views were
      // found and are non-null.
      id = R.id.guideline_cell_scanner_v_099;
      Guideline guidelineCellScannerV099 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScannerV099 == null) {
        break missingId;
      }

      // The unchecked cast to ConstraintLayout happens only after all lookups have succeeded, so a
      // wrong root class is detected last. Arguments are passed in the constructor's parameter
      // order.
      return new DialogTemplateVarBinding((ConstraintLayout) rootView, dialogTemplateFifth,
          dialogTemplateFirstTitle, dialogTemplateFourthView, dialogTemplateSecondTitle,
          dialogTemplateSeventhCloseButton, dialogTemplateSeventhSaveButton,
          dialogTemplateSixthView, dialogTemplateThirdTitle, guidelineCellScanner001,
          guidelineCellScanner002, guidelineCellScanner003, guidelineCellScanner004,
          guidelineCellScanner005, guidelineCellScanner010, guidelineCellScanner015,
          guidelineCellScanner020, guidelineCellScanner030, guidelineCellScanner040,
          guidelineCellScanner045, guidelineCellScanner050, guidelineCellScanner060,
          guidelineCellScanner070, guidelineCellScanner080, guidelineCellScanner085,
          guidelineCellScanner090, guidelineCellScanner095, guidelineCellScannerV001,
          guidelineCellScannerV002, guidelineCellScannerV003, guidelineCellScannerV004,
          guidelineCellScannerV005, guidelineCellScannerV010, guidelineCellScannerV030,
          guidelineCellScannerV050, guidelineCellScannerV070, guidelineCellScannerV090,
          guidelineCellScannerV095, guidelineCellScannerV096, guidelineCellScannerV097,
          guidelineCellScannerV098, guidelineCellScannerV099);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // form. For example, if the second title is absent, id holds R.id.dialog_template_second_title
    // and the name ends in id/dialog_template_second_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException that carries the missing view's resource name.
    // Callers that want to handle a layout mismatch must catch this type, and a ClassCastException
    // from a wrong view class escapes separately.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
