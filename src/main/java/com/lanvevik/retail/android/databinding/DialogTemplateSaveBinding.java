/*
 * Binds one inflated dialog_template_save layout to typed fields, so callers can reach its views
 * without doing their own id lookups. Either inflate overload turns the layout resource into a
 * view tree and passes its root to bind. Bind finds forty-two required views by id in a fixed
 * order and hands them, with the root, to the private constructor. If any lookup comes back null,
 * bind stops at that view and throws a NullPointerException naming its resource, so a returned
 * binding always has every field set. The binding holds only final references and keeps no other
 * state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

/**
 * Instances can only be created through inflate or bind, because the constructor is private. Each
 * instance belongs to one view tree, and its fields hold references into that tree rather than
 * copies of the views.
 */
public final class DialogTemplateSaveBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. Bind casts the view it receives to
   * ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogTemplateEighthCloseButton;

  /**
   * Bind attaches no adapter or layout manager to this RecyclerView, so the caller must set those
   * before it can show any items.
   */
  @NonNull
  public final RecyclerView dialogTemplateFifthRecyclerView;

  @NonNull
  public final TextView dialogTemplateFirstTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dialogTemplateFourthView;

  @NonNull
  public final Button dialogTemplateNinthSaveButton;

  @NonNull
  public final TextView dialogTemplateSecondTitle;

  @NonNull
  public final View dialogTemplateSeventhView;

  @NonNull
  public final EditText dialogTemplateSixth;

  @NonNull
  public final TextView dialogTemplateThirdTitle;

  /**
   * Guidelines are looked up like every other field. A layout that drops any one of them makes
   * bind throw, even if no caller code ever touches that field.
   */
  @NonNull
  public final Guideline guidelineCellSave001;

  @NonNull
  public final Guideline guidelineCellSave002;

  @NonNull
  public final Guideline guidelineCellSave003;

  @NonNull
  public final Guideline guidelineCellSave004;

  @NonNull
  public final Guideline guidelineCellSave005;

  @NonNull
  public final Guideline guidelineCellSave010;

  @NonNull
  public final Guideline guidelineCellSave015;

  @NonNull
  public final Guideline guidelineCellSave020;

  @NonNull
  public final Guideline guidelineCellSave030;

  @NonNull
  public final Guideline guidelineCellSave040;

  @NonNull
  public final Guideline guidelineCellSave045;

  @NonNull
  public final Guideline guidelineCellSave050;

  @NonNull
  public final Guideline guidelineCellSave060;

  @NonNull
  public final Guideline guidelineCellSave070;

  @NonNull
  public final Guideline guidelineCellSave080;

  @NonNull
  public final Guideline guidelineCellSave085;

  @NonNull
  public final Guideline guidelineCellSave090;

  @NonNull
  public final Guideline guidelineCellSave095;

  /**
   * First of fifteen guidelines with V in their names. They follow the eighteen others in bind's
   * lookup order, so a missing V guideline is only reported once all earlier views were found.
   */
  @NonNull
  public final Guideline guidelineCellSaveV001;

  @NonNull
  public final Guideline guidelineCellSaveV002;

  @NonNull
  public final Guideline guidelineCellSaveV003;

  @NonNull
  public final Guideline guidelineCellSaveV004;

  @NonNull
  public final Guideline guidelineCellSaveV005;

  @NonNull
  public final Guideline guidelineCellSaveV010;

  @NonNull
  public final Guideline guidelineCellSaveV030;

  @NonNull
  public final Guideline guidelineCellSaveV050;

  @NonNull
  public final Guideline guidelineCellSaveV070;

  @NonNull
  public final Guideline guidelineCellSaveV090;

  @NonNull
  public final Guideline guidelineCellSaveV095;

  @NonNull
  public final Guideline guidelineCellSaveV096;

  @NonNull
  public final Guideline guidelineCellSaveV097;

  @NonNull
  public final Guideline guidelineCellSaveV098;

  @NonNull
  public final Guideline guidelineCellSaveV099;

  /**
   * Stores each argument as is, with no checks. The arguments are non-null only because bind, the
   * sole caller, rejects nulls first. Adding a view means adding a field, a parameter here, a
   * lookup in bind, and an argument in the same position of bind's constructor call. The many
   * Guideline parameters share one type, so a swapped order would not be caught at compile time.
   */
  private DialogTemplateSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogTemplateEighthCloseButton,
      @NonNull RecyclerView dialogTemplateFifthRecyclerView,
      @NonNull TextView dialogTemplateFirstTitle, @NonNull View dialogTemplateFourthView,
      @NonNull Button dialogTemplateNinthSaveButton, @NonNull TextView dialogTemplateSecondTitle,
      @NonNull View dialogTemplateSeventhView, @NonNull EditText dialogTemplateSixth,
      @NonNull TextView dialogTemplateThirdTitle, @NonNull Guideline guidelineCellSave001,
      @NonNull Guideline guidelineCellSave002, @NonNull Guideline guidelineCellSave003,
      @NonNull Guideline guidelineCellSave004, @NonNull Guideline guidelineCellSave005,
      @NonNull Guideline guidelineCellSave010, @NonNull Guideline guidelineCellSave015,
      @NonNull Guideline guidelineCellSave020, @NonNull Guideline guidelineCellSave030,
      @NonNull Guideline guidelineCellSave040, @NonNull Guideline guidelineCellSave045,
      @NonNull Guideline guidelineCellSave050, @NonNull Guideline guidelineCellSave060,
      @NonNull Guideline guidelineCellSave070, @NonNull Guideline guidelineCellSave080,
      @NonNull Guideline guidelineCellSave085, @NonNull Guideline guidelineCellSave090,
      @NonNull Guideline guidelineCellSave095, @NonNull Guideline guidelineCellSaveV001,
      @NonNull Guideline guidelineCellSaveV002, @NonNull Guideline guidelineCellSaveV003,
      @NonNull Guideline guidelineCellSaveV004, @NonNull Guideline guidelineCellSaveV005,
      @NonNull Guideline guidelineCellSaveV010, @NonNull Guideline guidelineCellSaveV030,
      @NonNull Guideline guidelineCellSaveV050, @NonNull Guideline guidelineCellSaveV070,
      @NonNull Guideline guidelineCellSaveV090, @NonNull Guideline guidelineCellSaveV095,
      @NonNull Guideline guidelineCellSaveV096, @NonNull Guideline guidelineCellSaveV097,
      @NonNull Guideline guidelineCellSaveV098, @NonNull Guideline guidelineCellSaveV099) {
    // Plain assignments in declaration order. The constructor does nothing else, so creating a
    // binding changes nothing about the views themselves.
    this.rootView = rootView;
    this.dialogTemplateEighthCloseButton = dialogTemplateEighthCloseButton;
    this.dialogTemplateFifthRecyclerView = dialogTemplateFifthRecyclerView;
    this.dialogTemplateFirstTitle = dialogTemplateFirstTitle;
    this.dialogTemplateFourthView = dialogTemplateFourthView;
    this.dialogTemplateNinthSaveButton = dialogTemplateNinthSaveButton;
    this.dialogTemplateSecondTitle = dialogTemplateSecondTitle;
    this.dialogTemplateSeventhView = dialogTemplateSeventhView;
    this.dialogTemplateSixth = dialogTemplateSixth;
    this.dialogTemplateThirdTitle = dialogTemplateThirdTitle;
    this.guidelineCellSave001 = guidelineCellSave001;
    this.guidelineCellSave002 = guidelineCellSave002;
    this.guidelineCellSave003 = guidelineCellSave003;
    this.guidelineCellSave004 = guidelineCellSave004;
    this.guidelineCellSave005 = guidelineCellSave005;
    this.guidelineCellSave010 = guidelineCellSave010;
    this.guidelineCellSave015 = guidelineCellSave015;
    this.guidelineCellSave020 = guidelineCellSave020;
    this.guidelineCellSave030 = guidelineCellSave030;
    this.guidelineCellSave040 = guidelineCellSave040;
    this.guidelineCellSave045 = guidelineCellSave045;
    this.guidelineCellSave050 = guidelineCellSave050;
    this.guidelineCellSave060 = guidelineCellSave060;
    this.guidelineCellSave070 = guidelineCellSave070;
    this.guidelineCellSave080 = guidelineCellSave080;
    this.guidelineCellSave085 = guidelineCellSave085;
    this.guidelineCellSave090 = guidelineCellSave090;
    this.guidelineCellSave095 = guidelineCellSave095;
    this.guidelineCellSaveV001 = guidelineCellSaveV001;
    this.guidelineCellSaveV002 = guidelineCellSaveV002;
    this.guidelineCellSaveV003 = guidelineCellSaveV003;
    this.guidelineCellSaveV004 = guidelineCellSaveV004;
    this.guidelineCellSaveV005 = guidelineCellSaveV005;
    this.guidelineCellSaveV010 = guidelineCellSaveV010;
    this.guidelineCellSaveV030 = guidelineCellSaveV030;
    this.guidelineCellSaveV050 = guidelineCellSaveV050;
    this.guidelineCellSaveV070 = guidelineCellSaveV070;
    this.guidelineCellSaveV090 = guidelineCellSaveV090;
    this.guidelineCellSaveV095 = guidelineCellSaveV095;
    this.guidelineCellSaveV096 = guidelineCellSaveV096;
    this.guidelineCellSaveV097 = guidelineCellSaveV097;
    this.guidelineCellSaveV098 = guidelineCellSaveV098;
    this.guidelineCellSaveV099 = guidelineCellSaveV099;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplateSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when the caller asks. The parent still serves to
    // build layout params for the root. Attaching is done by hand below, because an attaching
    // inflate would return the parent, while bind needs the layout's own root.
    View root = inflater.inflate(R.layout.dialog_template_save, parent, false);
    if (attachToParent) {
      // Adding after inflation puts the root last among the parent's children.
      parent.addView(root);
    }
    // Lookup failures surface here as a NullPointerException from bind. When attachToParent was
    // true, the root has already been added to the parent by that point.
    return bind(root);
  }

  @NonNull
  public static DialogTemplateSaveBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw that follows it. The
    // return at the block's end is the only exit when all views are present, so reaching the code
    // after the block means id holds the lookup that failed.
    missingId: {
      id = R.id.dialog_template_eighth_close_button;
      // findChildViewById searches beneath rootView and yields null when no view carries the id.
      // The result is cast to the local's declared type, so a view of another class under this id
      // fails with ClassCastException rather than the missing-view error.
      Button dialogTemplateEighthCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogTemplateEighthCloseButton == null) {
        break missingId;
      }

      id = R.id.dialog_template_fifth_recycler_view;
      RecyclerView dialogTemplateFifthRecyclerView = ViewBindings.findChildViewById(rootView, id);
      // Worked case: the close button is found but the RecyclerView is not. Then id was last set
      // to dialog_template_fifth_recycler_view, the break happens at this second check, and the
      // message names that resource. Later views are never looked up, so only the first missing
      // one is reported.
      if (dialogTemplateFifthRecyclerView == null) {
        break missingId;
      }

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

      id = R.id.dialog_template_ninth_save_button;
      Button dialogTemplateNinthSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogTemplateNinthSaveButton == null) {
        break missingId;
      }

      id = R.id.dialog_template_second_title;
      TextView dialogTemplateSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTemplateSecondTitle == null) {
        break missingId;
      }

      id = R.id.dialog_template_seventh_view;
      View dialogTemplateSeventhView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTemplateSeventhView == null) {
        break missingId;
      }

      id = R.id.dialog_template_sixth;
      EditText dialogTemplateSixth = ViewBindings.findChildViewById(rootView, id);
      if (dialogTemplateSixth == null) {
        break missingId;
      }

      id = R.id.dialog_template_third_title;
      TextView dialogTemplateThirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTemplateThirdTitle == null) {
        break missingId;
      }

      // Guideline lookups follow the nine widget lookups. The order of lookups matters only in
      // deciding which missing id gets reported first.
      id = R.id.guideline_cell_save_001;
      Guideline guidelineCellSave001 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSave001 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_002;
      Guideline guidelineCellSave002 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSave002 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_003;
      Guideline guidelineCellSave003 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSave003 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_004;
      Guideline guidelineCellSave004 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSave004 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_005;
      Guideline guidelineCellSave005 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSave005 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_010;
      Guideline guidelineCellSave010 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSave010 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_015;
      Guideline guidelineCellSave015 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSave015 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_020;
      Guideline guidelineCellSave020 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSave020 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_030;
      Guideline guidelineCellSave030 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSave030 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_040;
      Guideline guidelineCellSave040 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSave040 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_045;
      Guideline guidelineCellSave045 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSave045 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_050;
      Guideline guidelineCellSave050 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSave050 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_060;
      Guideline guidelineCellSave060 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSave060 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_070;
      Guideline guidelineCellSave070 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSave070 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_080;
      Guideline guidelineCellSave080 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSave080 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_085;
      Guideline guidelineCellSave085 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSave085 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_090;
      Guideline guidelineCellSave090 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSave090 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_095;
      Guideline guidelineCellSave095 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSave095 == null) {
        break missingId;
      }

      // The V guidelines come last. So for a layout missing both a plain and a V guideline, the
      // message names the plain one.
      id = R.id.guideline_cell_save_v_001;
      Guideline guidelineCellSaveV001 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSaveV001 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_v_002;
      Guideline guidelineCellSaveV002 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSaveV002 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_v_003;
      Guideline guidelineCellSaveV003 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSaveV003 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_v_004;
      Guideline guidelineCellSaveV004 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSaveV004 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_v_005;
      Guideline guidelineCellSaveV005 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSaveV005 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_v_010;
      Guideline guidelineCellSaveV010 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSaveV010 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_v_030;
      Guideline guidelineCellSaveV030 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSaveV030 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_v_050;
      Guideline guidelineCellSaveV050 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSaveV050 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_v_070;
      Guideline guidelineCellSaveV070 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSaveV070 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_v_090;
      Guideline guidelineCellSaveV090 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSaveV090 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_v_095;
      Guideline guidelineCellSaveV095 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSaveV095 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_v_096;
      Guideline guidelineCellSaveV096 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSaveV096 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_v_097;
      Guideline guidelineCellSaveV097 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSaveV097 == null) {
        break missingId;
      }

      id = R.id.guideline_cell_save_v_098;
      Guideline guidelineCellSaveV098 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSaveV098 == null) {
        break missingId;
      }

      // Last lookup. Passing its check means all forty-two views exist, so the constructor call
      // below is reached.
      id = R.id.guideline_cell_save_v_099;
      Guideline guidelineCellSaveV099 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellSaveV099 == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds. A root of the wrong class that holds all
      // the ids fails here with ClassCastException, while a missing view is reported first
      // regardless of the root's class.
      return new DialogTemplateSaveBinding((ConstraintLayout) rootView,
          dialogTemplateEighthCloseButton, dialogTemplateFifthRecyclerView, dialogTemplateFirstTitle,
          dialogTemplateFourthView, dialogTemplateNinthSaveButton, dialogTemplateSecondTitle,
          dialogTemplateSeventhView, dialogTemplateSixth, dialogTemplateThirdTitle,
          guidelineCellSave001, guidelineCellSave002, guidelineCellSave003, guidelineCellSave004,
          guidelineCellSave005, guidelineCellSave010, guidelineCellSave015, guidelineCellSave020,
          guidelineCellSave030, guidelineCellSave040, guidelineCellSave045, guidelineCellSave050,
          guidelineCellSave060, guidelineCellSave070, guidelineCellSave080, guidelineCellSave085,
          guidelineCellSave090, guidelineCellSave095, guidelineCellSaveV001, guidelineCellSaveV002,
          guidelineCellSaveV003, guidelineCellSaveV004, guidelineCellSaveV005, guidelineCellSaveV010,
          guidelineCellSaveV030, guidelineCellSaveV050, guidelineCellSaveV070, guidelineCellSaveV090,
          guidelineCellSaveV095, guidelineCellSaveV096, guidelineCellSaveV097, guidelineCellSaveV098,
          guidelineCellSaveV099);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name for the
    // message, using the resources of rootView's context.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every caller of bind or inflate either gets a
    // complete binding or an exception. concat appends the resource name after the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
