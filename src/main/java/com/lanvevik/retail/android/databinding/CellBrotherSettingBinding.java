/*
 * Holds direct references to the views of one cell_brother_setting layout: a LinearLayout root
 * with header and body NeumorphCardViews, their ConstraintLayouts, title, subtitle and value
 * texts, and numbered action controls. The action controls mix buttons, image buttons, a switch
 * and stepper views from the app's ui package. The inflate overloads create the tree and pass it
 * to bind, which resolves every child by ID in a fixed sequence and then calls the private
 * constructor. Any absent ID makes bind throw, so a returned binding has every field filled.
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
import com.lanvevik.retail.android.ui.StepperString;

import soup.neumorphism.NeumorphCardView;

public final class CellBrotherSettingBinding implements ViewBinding {
  /**
   * Same object as cellPrinterSettingLinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NeumorphCardView cardViewPrinterSettingBody;

  @NonNull
  public final NeumorphCardView cardViewPrinterSettingHeader;

  @NonNull
  public final StepperCallback cellPrinterSettingAction1;

  /**
   * Fields, constructor parameters and lookups all follow name order, so Action10 and Action11
   * come between Action1 and Action2. The positional constructor call in bind relies on this same
   * order.
   */
  @NonNull
  public final StepperString cellPrinterSettingAction10;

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
   * Private, so instances come only from bind once every lookup has succeeded. Parameters are
   * positional and many share a type, including six TextViews, three Buttons and three
   * ImageButtons, so swapping two arguments of one type would compile yet bind the wrong view.
   */
  private CellBrotherSettingBinding(@NonNull LinearLayout rootView,
      @NonNull NeumorphCardView cardViewPrinterSettingBody,
      @NonNull NeumorphCardView cardViewPrinterSettingHeader,
      @NonNull StepperCallback cellPrinterSettingAction1,
      @NonNull StepperString cellPrinterSettingAction10,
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
    return rootView;
  }

  @NonNull
  public static CellBrotherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are ignored and the root stays detached
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBrotherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns this layout's LinearLayout root rather than the
    // parent, which bind needs for its cast. A non-null parent still supplies matching layout
    // params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.cell_brother_setting, parent, false);
    // parent must be non-null when attaching, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBrotherSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and any null result breaks out of this labelled block,
    // skipping the return. The code after the block then reports the ID of the first missing view
    // in this sequence.
    missingId: {
      // Lookups run in name order and stop at the first absent ID. Later IDs are not checked, so
      // only one missing view is reported per call.
      id = R.id.cardView_printer_setting_body;
      NeumorphCardView cardViewPrinterSettingBody = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPrinterSettingBody == null) {
        break missingId;
      }

      id = R.id.cardView_printer_setting_header;
      NeumorphCardView cardViewPrinterSettingHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPrinterSettingHeader == null) {
        break missingId;
      }

      id = R.id.cell_printer_setting_action_1;
      // findChildViewById returns a generic type inferred from this declaration, so a view with
      // this ID that is not a StepperCallback fails with ClassCastException here rather than at
      // the null check. The same applies to the Stepper60 and StepperString lookups below.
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
      // Typed as the AppCompat SwitchCompat, so a plain framework Switch under this ID would fail
      // the cast at this assignment.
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

      // The LinearLayout field is the root itself, cast rather than looked up, because
      // findChildViewById searches only the root's descendants. It needs no null check, and a root
      // of another type throws ClassCastException here.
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

      // Reached only when all twenty lookups returned non-null views; arguments follow the
      // constructor's parameter order exactly.
      return new CellBrotherSettingBinding((LinearLayout) rootView, cardViewPrinterSettingBody,
          cardViewPrinterSettingHeader, cellPrinterSettingAction1, cellPrinterSettingAction10,
          cellPrinterSettingAction11, cellPrinterSettingAction2, cellPrinterSettingAction3,
          cellPrinterSettingAction4, cellPrinterSettingAction5, cellPrinterSettingAction6,
          cellPrinterSettingAction7, cellPrinterSettingAction8, cellPrinterSettingAction9,
          cellPrinterSettingBodyLayout, cellPrinterSettingHeader, cellPrinterSettingHeaderLayout,
          cellPrinterSettingLinearLayout, cellPrinterSettingSubTitle1, cellPrinterSettingSubTitle2,
          cellPrinterSettingTitle, cellPrinterSettingValue);
    }
    // getResourceName returns the full package:type/entry name. For example, if only the value
    // text was absent, the message ends with
    // com.lanvevik.retail.android:id/cell_printer_setting_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
