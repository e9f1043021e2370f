/*
 * Binds the views of the cell_send_manual_command layout to typed final fields, so callers can
 * reach them without doing their own lookups. The inflate overloads build the view tree from that
 * layout and pass its root to bind. bind finds each required child by id in a fixed order and
 * stops at the first one that is absent by throwing a NullPointerException that names that id.
 * Once bind returns, every field holds a non-null view and none can be reassigned, so the binding
 * stays tied to one inflated tree for its whole life.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;
import com.lanvevik.retail.android.ui.Stepper60;
import com.lanvevik.retail.android.ui.StepperCallback;
import com.lanvevik.retail.android.ui.StepperString;

public final class CellSendManualCommandBinding implements ViewBinding {
  /**
   * The top-level LinearLayout of the inflated layout; getRoot hands it out, and it is the same
   * object that cellPrinterSettingLinearLayout holds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewPrinterSettingBody;

  @NonNull
  public final CardView cardViewPrinterSettingHeader;

  /**
   * bind fills this from a typed lookup, so the view carrying this id in the layout must really be
   * of this class or the assignment there throws ClassCastException.
   */
  @NonNull
  public final StepperCallback cellPrinterSettingAction1;

  @NonNull
  public final StepperString cellPrinterSettingAction10;

  @NonNull
  public final ImageButton cellPrinterSettingAction11;

  @NonNull
  public final Stepper60 cellPrinterSettingAction2;

  @NonNull
  public final Switch cellPrinterSettingAction3;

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
   * Not found by id: bind fills it with the root view itself, so it duplicates rootView.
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
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the parameter order must match the order bind passes them in.
   */
  private CellSendManualCommandBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewPrinterSettingBody, @NonNull CardView cardViewPrinterSettingHeader,
      @NonNull StepperCallback cellPrinterSettingAction1,
      @NonNull StepperString cellPrinterSettingAction10,
      @NonNull ImageButton cellPrinterSettingAction11, @NonNull Stepper60 cellPrinterSettingAction2,
      @NonNull Switch cellPrinterSettingAction3, @NonNull ImageButton cellPrinterSettingAction4,
      @NonNull TextView cellPrinterSettingAction5, @NonNull Button cellPrinterSettingAction6,
      @NonNull Button cellPrinterSettingAction7, @NonNull ImageButton cellPrinterSettingAction8,
      @NonNull Button cellPrinterSettingAction9,
      @NonNull ConstraintLayout cellPrinterSettingBodyLayout,
      @NonNull TextView cellPrinterSettingHeader,
      @NonNull ConstraintLayout cellPrinterSettingHeaderLayout,
      @NonNull LinearLayout cellPrinterSettingLinearLayout,
      @NonNull TextView cellPrinterSettingSubTitle1, @NonNull TextView cellPrinterSettingSubTitle2,
      @NonNull TextView cellPrinterSettingTitle, @NonNull TextView cellPrinterSettingValue) {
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

  /**
   * Returns the LinearLayout stored at construction; repeated calls give the same instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot build layout params for the root, so layout_ attributes on
   * the root element are dropped and the root is returned detached.
   */
  @NonNull
  public static CellSendManualCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so that it can create matching layout params for the
   * root; attaching happens separately below and depends only on attachToParent.
   */
  @NonNull
  public static CellSendManualCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, which
    // bind needs because it casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.cell_send_manual_command, parent, false);
    // attachToParent true needs a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the root has already been added
    // to the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries all the listed ids and whose top is a LinearLayout;
   * otherwise it throws and returns no partial binding.
   */
  @NonNull
  public static CellSendManualCommandBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every lookup that comes back null jumps past this labeled block, and id still holds the id
    // that failed; the block cannot complete normally because it ends in a return.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in the
      // sequence is named; for example, with both action_2 and action_10 absent, the message names
      // action_10 because it is checked earlier.
      id = R.id.cardView_printer_setting_body;
      CardView cardViewPrinterSettingBody = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPrinterSettingBody == null) {
        break missingId;
      }

      id = R.id.cardView_printer_setting_header;
      CardView cardViewPrinterSettingHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPrinterSettingHeader == null) {
        break missingId;
      }

      id = R.id.cell_printer_setting_action_1;
      // A view with this id but of another class fails at this assignment with ClassCastException,
      // not with the missing-view message; the same holds for every typed lookup in this block.
      StepperCallback cellPrinterSettingAction1 = ViewBindings.findChildViewById(rootView, id);
      if (cellPrinterSettingAction1 == null) {
        break missingId;
      }

      id = R.id.cell_printer_setting_action_10;
      StepperString cellPrinterSettingAction10 = ViewBindings.findChildViewById(rootView, id);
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
      Switch cellPrinterSettingAction3 = ViewBindings.findChildViewById(rootView, id);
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

      // The root itself is used for this field rather than a lookup, so id is not updated here; a
      // root that is not a LinearLayout throws ClassCastException at this cast, after the fourteen
      // lookups above have passed.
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

      // Reached only when every lookup returned non-null; the root is cast again for the rootView
      // field, so both fields refer to one object.
      return new CellSendManualCommandBinding((LinearLayout) rootView, cardViewPrinterSettingBody,
          cardViewPrinterSettingHeader, cellPrinterSettingAction1, cellPrinterSettingAction10,
          cellPrinterSettingAction11, cellPrinterSettingAction2, cellPrinterSettingAction3,
          cellPrinterSettingAction4, cellPrinterSettingAction5, cellPrinterSettingAction6,
          cellPrinterSettingAction7, cellPrinterSettingAction8, cellPrinterSettingAction9,
          cellPrinterSettingBodyLayout, cellPrinterSettingHeader, cellPrinterSettingHeaderLayout,
          cellPrinterSettingLinearLayout, cellPrinterSettingSubTitle1, cellPrinterSettingSubTitle2,
          cellPrinterSettingTitle, cellPrinterSettingValue);
    }
    // Reached only through a break, so id is the last one assigned, which is the first missing
    // view; getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception escapes to the caller of bind or inflate; nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
