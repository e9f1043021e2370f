/*
 * Gives typed access to the views of the cell_printer_setting_epson layout, so callers don't look
 * each one up by ID. Both inflate overloads inflate that layout and hand the result to bind. bind
 * looks up each required child by ID and either builds the binding or throws a
 * NullPointerException naming the first ID it could not find. The finished object holds only final
 * references, fixed at construction, so it reflects the view tree exactly as it was when bound.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;
import com.lanvevik.retail.android.ui.Stepper60;
import com.lanvevik.retail.android.ui.StepperCallback;
import com.lanvevik.retail.android.ui.StepperStringWithProgressBarEpson;

import soup.neumorphism.NeumorphCardView;

/**
 * Instances come only from bind, through the private constructor, so every field of an existing
 * binding is non-null.
 */
public final class CellPrinterSettingEpsonBinding implements ViewBinding {
  /**
   * This is the same object as cellPrinterSettingLinearLayout, because bind passes the cast root
   * for both parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NeumorphCardView cardViewPrinterSettingBody;

  @NonNull
  public final NeumorphCardView cardViewPrinterSettingHeader;

  /**
   * The action fields are numbered 1 to 11 after their IDs cell_printer_setting_action_1 through
   * _11, and each has its own view class. If a view's class changes in the layout, the field type
   * here and the matching local in bind must change with it, or the lookup fails with a
   * ClassCastException.
   */
  @NonNull
  public final StepperCallback cellPrinterSettingAction1;

  @NonNull
  public final StepperStringWithProgressBarEpson cellPrinterSettingAction10;

  @NonNull
  public final ImageButton cellPrinterSettingAction11;

  @NonNull
  public final Stepper60 cellPrinterSettingAction2;

  @NonNull
  public final SwitchCompat cellPrinterSettingAction3;

  @NonNull
  public final ImageButton cellPrinterSettingAction4;

  @NonNull
  public final TextView cellPrinterSettingAction5;

  @NonNull
  public final Button cellPrinterSettingAction6;

  @NonNull
  public final Button cellPrinterSettingAction7;

  @NonNull
  public final ImageButton cellPrinterSettingAction8;

  @NonNull
  public final Button cellPrinterSettingAction9;

  @NonNull
  public final ConstraintLayout cellPrinterSettingBodyLayout;

  @NonNull
  public final TextView cellPrinterSettingHeader;

  @NonNull
  public final ConstraintLayout cellPrinterSettingHeaderLayout;

  /**
   * This is not found by ID: it is the root view itself, identical to the object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout cellPrinterSettingLinearLayout;

  @NonNull
  public final TextView cellPrinterSettingSubTitle1;

  @NonNull
  public final TextView cellPrinterSettingSubTitle2;

  @NonNull
  public final TextView cellPrinterSettingTitle;

  @NonNull
  public final TextView cellPrinterSettingValue;

  /**
   * The constructor only stores its arguments and does no checks of its own. The non-null
   * guarantee rests entirely on bind's lookups.
   */
  private CellPrinterSettingEpsonBinding(@NonNull LinearLayout rootView,
      @NonNull NeumorphCardView cardViewPrinterSettingBody,
      @NonNull NeumorphCardView cardViewPrinterSettingHeader,
      @NonNull StepperCallback cellPrinterSettingAction1,
      @NonNull StepperStringWithProgressBarEpson cellPrinterSettingAction10,
      @NonNull ImageButton cellPrinterSettingAction11, @NonNull Stepper60 cellPrinterSettingAction2,
      @NonNull SwitchCompat cellPrinterSettingAction3,
      @NonNull ImageButton cellPrinterSettingAction4, @NonNull TextView cellPrinterSettingAction5,
      @NonNull Button cellPrinterSettingAction6, @NonNull Button cellPrinterSettingAction7,
      @NonNull ImageButton cellPrinterSettingAction8, @NonNull Button cellPrinterSettingAction9,
      @NonNull ConstraintLayout cellPrinterSettingBodyLayout,
      @NonNull TextView cellPrinterSettingHeader,
      @NonNull ConstraintLayout cellPrinterSettingHeaderLayout,
      @NonNull LinearLayout cellPrinterSettingLinearLayout,
      @NonNull TextView cellPrinterSettingSubTitle1,
      @NonNull TextView cellPrinterSettingSubTitle2, @NonNull TextView cellPrinterSettingTitle,
      @NonNull TextView cellPrinterSettingValue) {
    this.rootView = rootView;
    this.cardViewPrinterSettingBody = cardViewPrinterSettingBody;
    this.cardViewPrinterSettingHeader = cardViewPrinterSettingHeader;
    this.cellPrinterSettingAction1 = cellPrinterSettingAction1;
    this.cellPrinterSettingAction10 = cellPrinterSettingAction10;
    this.cellPrinterSettingAction11 = cellPrinterSettingAction11;
    this.cellPrinterSettingAction2 = cellPrinterSettingAction2;
    this.cellPrinterSettingAction3 = cellPrinterSettingAction3;
    this.cellPrinterSettingAction4 = cellPrinterSettingAction4;
    this.cellPrinterSettingAction5 = cellPrinterSettingAction5;
    this.cellPrinterSettingAction6 = cellPrinterSettingAction6;
    this.cellPrinterSettingAction7 = cellPrinterSettingAction7;
    this.cellPrinterSettingAction8 = cellPrinterSettingAction8;
    this.cellPrinterSettingAction9 = cellPrinterSettingAction9;
    this.cellPrinterSettingBodyLayout = cellPrinterSettingBodyLayout;
    this.cellPrinterSettingHeader = cellPrinterSettingHeader;
    this.cellPrinterSettingHeaderLayout = cellPrinterSettingHeaderLayout;
    this.cellPrinterSettingLinearLayout = cellPrinterSettingLinearLayout;
    this.cellPrinterSettingSubTitle1 = cellPrinterSettingSubTitle1;
    this.cellPrinterSettingSubTitle2 = cellPrinterSettingSubTitle2;
    this.cellPrinterSettingTitle = cellPrinterSettingTitle;
    this.cellPrinterSettingValue = cellPrinterSettingValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // ViewBinding callers use this root to attach the cell or to hand it to a container, for
    // example as an activity's content view.
    return rootView;
  }

  @NonNull
  public static CellPrinterSettingEpsonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout parameters from, so the root's
    // layout parameters from the XML are not applied. The caller must set them, or the container
    // that adds the view supplies defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPrinterSettingEpsonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the call returns the layout's own
    // root rather than the parent. bind needs that root, and the optional attach is done by hand
    // below.
    View root = inflater.inflate(R.layout.cell_printer_setting_epson, parent, false);
    // Passing attachToParent true with a null parent throws a NullPointerException at addView,
    // after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPrinterSettingEpsonBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID it was
    // looking for. Control then falls through to the error at the end, while a full set of lookups
    // returns from inside the block.
    missingId: {
      id = R.id.cardView_printer_setting_body;
      // findChildViewById returns a generic type that takes its class from this variable. A view
      // with the right ID but an incompatible class fails here with a ClassCastException, not with
      // a null.
      NeumorphCardView cardViewPrinterSettingBody = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPrinterSettingBody == null) {
        break missingId;
      }

      id = R.id.cardView_printer_setting_header;
      NeumorphCardView cardViewPrinterSettingHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPrinterSettingHeader == null) {
        break missingId;
      }

      // The lookups run in a fixed order, and only the first missing view is reported. For
      // example, if both action_3 and the title view are absent, the message names action_3,
      // because it is checked earlier.
      id = R.id.cell_printer_setting_action_1;
      StepperCallback cellPrinterSettingAction1 = ViewBindings.findChildViewById(rootView, id);
      if (cellPrinterSettingAction1 == null) {
        break missingId;
      }

      id = R.id.cell_printer_setting_action_10;
      StepperStringWithProgressBarEpson cellPrinterSettingAction10 = ViewBindings.findChildViewById(rootView, id);
      if (cellPrinterSettingAction10 == null) {
        break missingId;
      }

      id = R.id.cell_printer_setting_action_11;
      ImageButton cellPrinterSettingAction11 = ViewBindings.findChildViewById(rootView, id);
      if (cellPrinterSettingAction11 == null) {
        break missingId;
      }

      id = R.id.cell_printer_setting_action_2;
      Stepper60 cellPrinterSettingAction2 = ViewBindings.findChildViewById(rootView, id);
      if (cellPrinterSettingAction2 == null) {
        break missingId;
      }

      id = R.id.cell_printer_setting_action_3;
      SwitchCompat cellPrinterSettingAction3 = ViewBindings.findChildViewById(rootView, id);
      if (cellPrinterSettingAction3 == null) {
        break missingId;
      }

      id = R.id.cell_printer_setting_action_4;
      ImageButton cellPrinterSettingAction4 = ViewBindings.findChildViewById(rootView, id);
      if (cellPrinterSettingAction4 == null) {
        break missingId;
      }

      id = R.id.cell_printer_setting_action_5;
      TextView cellPrinterSettingAction5 = ViewBindings.findChildViewById(rootView, id);
      if (cellPrinterSettingAction5 == null) {
        break missingId;
      }

      id = R.id.cell_printer_setting_action_6;
      Button cellPrinterSettingAction6 = ViewBindings.findChildViewById(rootView, id);
      if (cellPrinterSettingAction6 == null) {
        break missingId;
      }

      id = R.id.cell_printer_setting_action_7;
      Button cellPrinterSettingAction7 = ViewBindings.findChildViewById(rootView, id);
      if (cellPrinterSettingAction7 == null) {
        break missingId;
      }

      id = R.id.cell_printer_setting_action_8;
      ImageButton cellPrinterSettingAction8 = ViewBindings.findChildViewById(rootView, id);
      if (cellPrinterSettingAction8 == null) {
        break missingId;
      }

      id = R.id.cell_printer_setting_action_9;
      Button cellPrinterSettingAction9 = ViewBindings.findChildViewById(rootView, id);
      if (cellPrinterSettingAction9 == null) {
        break missingId;
      }

      id = R.id.cell_printer_setting_body_layout;
      ConstraintLayout cellPrinterSettingBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellPrinterSettingBodyLayout == null) {
        break missingId;
      }

      id = R.id.cell_printer_setting_header;
      TextView cellPrinterSettingHeader = ViewBindings.findChildViewById(rootView, id);
      if (cellPrinterSettingHeader == null) {
        break missingId;
      }

      id = R.id.cell_printer_setting_header_layout;
      ConstraintLayout cellPrinterSettingHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellPrinterSettingHeaderLayout == null) {
        break missingId;
      }

      // No lookup is needed here: this field reuses the root. A layout whose root lacks a
      // LinearLayout type fails on this cast, after fourteen lookups have already succeeded.
      LinearLayout cellPrinterSettingLinearLayout = (LinearLayout) rootView;

      id = R.id.cell_printer_setting_sub_title_1;
      TextView cellPrinterSettingSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (cellPrinterSettingSubTitle1 == null) {
        break missingId;
      }

      id = R.id.cell_printer_setting_sub_title_2;
      TextView cellPrinterSettingSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (cellPrinterSettingSubTitle2 == null) {
        break missingId;
      }

      id = R.id.cell_printer_setting_title;
      TextView cellPrinterSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellPrinterSettingTitle == null) {
        break missingId;
      }

      id = R.id.cell_printer_setting_value;
      TextView cellPrinterSettingValue = ViewBindings.findChildViewById(rootView, id);
      if (cellPrinterSettingValue == null) {
        break missingId;
      }

      // This point is reached only when all twenty-one lookups returned non-null views. The
      // arguments follow the constructor's parameter order, which is not the order of the lookups,
      // so a reordering must match by name.
      return new CellPrinterSettingEpsonBinding((LinearLayout) rootView, cardViewPrinterSettingBody,
          cardViewPrinterSettingHeader, cellPrinterSettingAction1, cellPrinterSettingAction10,
          cellPrinterSettingAction11, cellPrinterSettingAction2, cellPrinterSettingAction3,
          cellPrinterSettingAction4, cellPrinterSettingAction5, cellPrinterSettingAction6,
          cellPrinterSettingAction7, cellPrinterSettingAction8, cellPrinterSettingAction9,
          cellPrinterSettingBodyLayout, cellPrinterSettingHeader, cellPrinterSettingHeaderLayout,
          cellPrinterSettingLinearLayout, cellPrinterSettingSubTitle1, cellPrinterSettingSubTitle2,
          cellPrinterSettingTitle, cellPrinterSettingValue);
    }
    // getResourceName turns the integer ID into its qualified name, of the form package:id/entry,
    // so the message reads as, for example, ...:id/cell_printer_setting_value. An ID missing from
    // the resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException marks this as a broken precondition: the layout and this binding
    // disagree. It is not a recoverable state, so callers are not expected to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
