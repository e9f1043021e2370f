/*
 * Binds the cell_scanner layout to typed references: the inflate overloads build the view tree
 * from R.layout.cell_scanner and hand its root to bind, which looks up every required child by ID
 * and passes them to the private constructor. Fields are filled once, are final, and hold whatever
 * views bind found, so they are never null in a constructed instance. Any absent ID stops
 * construction with a NullPointerException naming the first ID that failed. Callers either inflate
 * a fresh tree or call bind on a view that already came from this layout.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

/**
 * Instances exist only through bind, so holding one means the root and all child views were found;
 * getRoot exposes the root typed as LinearLayout rather than plain View.
 */
public final class CellScannerBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same view object passed to bind, cast to
   * LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from R.id.cell_barcode; like the other TextView fields it refers to a view inside the
   * root's tree, found during bind.
   */
  @NonNull
  public final TextView cellBarcode;

  /**
   * Set from R.id.cell_dash1; each TextView field here maps to the ID with the same words in snake
   * case.
   */
  @NonNull
  public final TextView cellDash1;

  @NonNull
  public final TextView cellDash2;

  @NonNull
  public final TextView cellField;

  @NonNull
  public final TextView cellIndex;

  /**
   * Each guidelineCellScannerNNN field maps to R.id.guideline_cell_scanner_NNN; no code in this
   * class reads or moves them, they are only exposed so callers can reach them.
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
   * The V fields follow the same rule with R.id.guideline_cell_scanner_v_NNN; the lookup order in
   * bind is the order these fields are declared.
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
   * Private so that only bind, after every lookup succeeded, can create an instance. Parameters
   * are positional and many share the type Guideline, so swapping two of them here or in the call
   * in bind would still compile and silently bind a field to the wrong view.
   */
  private CellScannerBinding(@NonNull LinearLayout rootView, @NonNull TextView cellBarcode,
      @NonNull TextView cellDash1, @NonNull TextView cellDash2, @NonNull TextView cellField,
      @NonNull TextView cellIndex, @NonNull Guideline guidelineCellScanner001,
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
    // Plain assignments with no checks; the non-null guarantee comes entirely from the null tests
    // in bind before this constructor is called.
    this.rootView = rootView;
    this.cellBarcode = cellBarcode;
    this.cellDash1 = cellDash1;
    this.cellDash2 = cellDash2;
    this.cellField = cellField;
    this.cellIndex = cellIndex;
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
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the root without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: the root gets no layout params from a container and
   * is not attached anywhere, so the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static CellScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent the inflater can build layout params for the root from that parent even
   * when attachToParent is false.
   */
  @NonNull
  public static CellScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. When attach is true, LayoutInflater returns the
    // parent instead of the inflated view, so bind would search and cast the parent. Attaching by
    // hand below keeps root pointing at the layout's own top view.
    View root = inflater.inflate(R.layout.cell_scanner, parent, false);
    // attachToParent true requires a non-null parent; with null the addView call below throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      // Adds the root after inflation, matching what attaching in inflate would do, while root
      // still refers to the layout's own top view.
      parent.addView(root);
    }
    // Any missing child makes bind throw, so a half-bound instance is never returned; with
    // attachToParent true the root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Usable on any view from this layout, for example one inflated elsewhere or recycled. It
   * searches only under rootView, and rootView itself must be a LinearLayout or the cast at the
   * return fails.
   */
  @NonNull
  public static CellScannerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Labeled block used as a single failure exit: each break skips the return statement and lands
    // at the lines after the block, where id still holds the ID whose lookup failed. Only a pass
    // where every lookup found its view reaches the constructor call.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both cell_dash1 and
      // guideline_cell_scanner_050 were absent, the exception would name only cell_dash1, because
      // the block exits before the guideline is ever searched.
      id = R.id.cell_barcode;
      TextView cellBarcode = ViewBindings.findChildViewById(rootView, id);
      if (cellBarcode == null) {
        break missingId;
      }

      // Same pattern as above: assign id, search, break on null. Adding a view means adding a step
      // like this and a matching constructor parameter.
      id = R.id.cell_dash1;
      TextView cellDash1 = ViewBindings.findChildViewById(rootView, id);
      if (cellDash1 == null) {
        break missingId;
      }

      id = R.id.cell_dash2;
      TextView cellDash2 = ViewBindings.findChildViewById(rootView, id);
      if (cellDash2 == null) {
        break missingId;
      }

      id = R.id.cell_field;
      TextView cellField = ViewBindings.findChildViewById(rootView, id);
      if (cellField == null) {
        break missingId;
      }

      id = R.id.cell_index;
      TextView cellIndex = ViewBindings.findChildViewById(rootView, id);
      if (cellIndex == null) {
        break missingId;
      }

      // Guidelines are required just like the text views; a layout variant without any one of
      // these IDs makes bind throw even if the TextViews are present.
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

      // The V series starts here; it goes through the same null checks and sits after the other
      // guidelines in the exception order.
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

      // Last lookup: reaching past this check means all views were found, so the return below
      // always receives non-null arguments.
      id = R.id.guideline_cell_scanner_v_099;
      Guideline guidelineCellScannerV099 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCellScannerV099 == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; if it is not, a
      // ClassCastException is thrown here instead of the missing-view exception. Argument order
      // mirrors the constructor's parameter list.
      return new CellScannerBinding((LinearLayout) rootView, cellBarcode, cellDash1, cellDash2,
          cellField, cellIndex, guidelineCellScanner001, guidelineCellScanner002,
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
    // Reached only through a break, so id is the ID assigned just before the failed search.
    // getResourceName turns it into the package:id/entry form, for example an entry of cell_field
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that resource name; callers that catch exceptions from
    // bind or inflate see a NullPointerException, not a resource or state exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
