/*
 * Wraps the views of the activity_scanner layout in typed final fields so callers reach each view
 * without their own lookups. Control runs from either inflate overload into bind, which searches
 * the inflated tree for each required id in a fixed order and, only when every lookup succeeds,
 * hands all results to the private constructor. If any view is missing, bind stops at the first
 * gap and throws a NullPointerException naming that resource. The root view is cast rather than
 * looked up, and the same instance backs both getRoot and scannerMainLayout. Every field is
 * assigned once at construction and is final, so a binding never changes after bind returns.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanvevik.retail.android.R;

/**
 * Each instance is built only through bind, so every non-null field annotation is kept by the null
 * checks there rather than by the constructor, which does no checking of its own.
 */
public final class ActivityScannerBinding implements ViewBinding {
  /**
   * Found by R.id.appBarLayout; bind throws instead of leaving it null, so callers may use it
   * without null checks.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The containers bound next are plain ConstraintLayout children found by id; their children,
   * such as the buttons below, are found by their own ids anywhere under the root, not inside
   * these containers.
   */
  @NonNull
  public final ConstraintLayout bottomMenuLayout;

  @NonNull
  public final Button excelVariableButton;

  @NonNull
  public final ConstraintLayout excelVariableLayout;

  @NonNull
  public final RecyclerView excelVariableRecyclerView;

  /**
   * The guideline fields from here to guidelineScanner098 come from ids of the form
   * guideline_scanner_NNN; the camel-case field name drops the underscores and keeps the digit
   * string as written, so 001 and 010 stay distinct.
   */
  @NonNull
  public final Guideline guidelineScanner001;

  @NonNull
  public final Guideline guidelineScanner002;

  @NonNull
  public final Guideline guidelineScanner003;

  @NonNull
  public final Guideline guidelineScanner004;

  @NonNull
  public final Guideline guidelineScanner005;

  @NonNull
  public final Guideline guidelineScanner010;

  @NonNull
  public final Guideline guidelineScanner015;

  @NonNull
  public final Guideline guidelineScanner020;

  @NonNull
  public final Guideline guidelineScanner030;

  @NonNull
  public final Guideline guidelineScanner040;

  @NonNull
  public final Guideline guidelineScanner045;

  @NonNull
  public final Guideline guidelineScanner050;

  @NonNull
  public final Guideline guidelineScanner060;

  @NonNull
  public final Guideline guidelineScanner070;

  @NonNull
  public final Guideline guidelineScanner080;

  @NonNull
  public final Guideline guidelineScanner085;

  @NonNull
  public final Guideline guidelineScanner088;

  @NonNull
  public final Guideline guidelineScanner090;

  @NonNull
  public final Guideline guidelineScanner095;

  @NonNull
  public final Guideline guidelineScanner098;

  /**
   * These inner guidelines are bound from guideline_scanner_inner_NNN ids; like every other
   * guideline here they are required, so removing one from the layout makes bind throw even if no
   * code reads the field.
   */
  @NonNull
  public final Guideline guidelineScannerInner020;

  @NonNull
  public final Guideline guidelineScannerInner040;

  @NonNull
  public final Guideline guidelineScannerInner060;

  @NonNull
  public final Guideline guidelineScannerInner080;

  /**
   * Guidelines with InnerV in the field name come from guideline_scanner_inner_v_NNN ids, the
   * extra v segment in the resource name becoming the capital V.
   */
  @NonNull
  public final Guideline guidelineScannerInnerV025;

  @NonNull
  public final Guideline guidelineScannerInnerV033;

  @NonNull
  public final Guideline guidelineScannerInnerV050;

  @NonNull
  public final Guideline guidelineScannerInnerV066;

  @NonNull
  public final Guideline guidelineScannerInnerV075;

  /**
   * Guidelines with a bare V come from guideline_scanner_v_NNN ids; the last one,
   * guidelineScannerV099, is the final guideline bind looks up before the buttons.
   */
  @NonNull
  public final Guideline guidelineScannerV001;

  @NonNull
  public final Guideline guidelineScannerV002;

  @NonNull
  public final Guideline guidelineScannerV003;

  @NonNull
  public final Guideline guidelineScannerV004;

  @NonNull
  public final Guideline guidelineScannerV005;

  @NonNull
  public final Guideline guidelineScannerV010;

  @NonNull
  public final Guideline guidelineScannerV030;

  @NonNull
  public final Guideline guidelineScannerV050;

  @NonNull
  public final Guideline guidelineScannerV070;

  @NonNull
  public final Guideline guidelineScannerV090;

  @NonNull
  public final Guideline guidelineScannerV095;

  @NonNull
  public final Guideline guidelineScannerV096;

  @NonNull
  public final Guideline guidelineScannerV097;

  @NonNull
  public final Guideline guidelineScannerV098;

  @NonNull
  public final Guideline guidelineScannerV099;

  /**
   * The button fields are all typed as android.widget.Button; bind's generic lookup casts to that
   * type, so a layout element of an unrelated view class under one of these ids fails with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final Button loadButton;

  @NonNull
  public final Button loadExcelButton;

  @NonNull
  public final Button loadZplFileButton;

  @NonNull
  public final Button menuButtonClose;

  @NonNull
  public final Button menuButtonOpen;

  @NonNull
  public final Button printButton;

  @NonNull
  public final Button printExcelButton;

  @NonNull
  public final Button saveButton;

  /**
   * Not a looked-up child: bind casts the root view itself into this field, so it is the same
   * object getRoot returns, and changing it changes the whole activity content.
   */
  @NonNull
  public final ConstraintLayout scannerMainLayout;

  /**
   * The androidx.appcompat Toolbar type is used here, not the platform Toolbar, so the layout
   * element with this id has to be that class for the cast in bind to succeed.
   */
  @NonNull
  public final Toolbar scannerToolbar;

  @NonNull
  public final Button variableButton;

  @NonNull
  public final ConstraintLayout variableLayout;

  @NonNull
  public final RecyclerView variableRecyclerView;

  @NonNull
  public final Button zplEditorButton;

  @NonNull
  public final ConstraintLayout zplEditorLayout;

  @NonNull
  public final RecyclerView zplEditorRecyclerView;

  /**
   * Private, so instances come only from bind; the argument list is long and positional, so any
   * field added or reordered must be matched both here and in the single constructor call at the
   * end of bind, or views would land in the wrong fields without a compile error when types
   * coincide.
   */
  private ActivityScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout bottomMenuLayout,
      @NonNull Button excelVariableButton, @NonNull ConstraintLayout excelVariableLayout,
      @NonNull RecyclerView excelVariableRecyclerView,
      @NonNull Guideline guidelineScanner001, @NonNull Guideline guidelineScanner002,
      @NonNull Guideline guidelineScanner003, @NonNull Guideline guidelineScanner004,
      @NonNull Guideline guidelineScanner005, @NonNull Guideline guidelineScanner010,
      @NonNull Guideline guidelineScanner015, @NonNull Guideline guidelineScanner020,
      @NonNull Guideline guidelineScanner030, @NonNull Guideline guidelineScanner040,
      @NonNull Guideline guidelineScanner045, @NonNull Guideline guidelineScanner050,
      @NonNull Guideline guidelineScanner060, @NonNull Guideline guidelineScanner070,
      @NonNull Guideline guidelineScanner080, @NonNull Guideline guidelineScanner085,
      @NonNull Guideline guidelineScanner088, @NonNull Guideline guidelineScanner090,
      @NonNull Guideline guidelineScanner095, @NonNull Guideline guidelineScanner098,
      @NonNull Guideline guidelineScannerInner020, @NonNull Guideline guidelineScannerInner040,
      @NonNull Guideline guidelineScannerInner060, @NonNull Guideline guidelineScannerInner080,
      @NonNull Guideline guidelineScannerInnerV025, @NonNull Guideline guidelineScannerInnerV033,
      @NonNull Guideline guidelineScannerInnerV050, @NonNull Guideline guidelineScannerInnerV066,
      @NonNull Guideline guidelineScannerInnerV075, @NonNull Guideline guidelineScannerV001,
      @NonNull Guideline guidelineScannerV002, @NonNull Guideline guidelineScannerV003,
      @NonNull Guideline guidelineScannerV004, @NonNull Guideline guidelineScannerV005,
      @NonNull Guideline guidelineScannerV010, @NonNull Guideline guidelineScannerV030,
      @NonNull Guideline guidelineScannerV050, @NonNull Guideline guidelineScannerV070,
      @NonNull Guideline guidelineScannerV090, @NonNull Guideline guidelineScannerV095,
      @NonNull Guideline guidelineScannerV096, @NonNull Guideline guidelineScannerV097,
      @NonNull Guideline guidelineScannerV098, @NonNull Guideline guidelineScannerV099,
      @NonNull Button loadButton, @NonNull Button loadExcelButton,
      @NonNull Button loadZplFileButton, @NonNull Button menuButtonClose,
      @NonNull Button menuButtonOpen, @NonNull Button printButton,
      @NonNull Button printExcelButton, @NonNull Button saveButton,
      @NonNull ConstraintLayout scannerMainLayout, @NonNull Toolbar scannerToolbar,
      @NonNull Button variableButton, @NonNull ConstraintLayout variableLayout,
      @NonNull RecyclerView variableRecyclerView, @NonNull Button zplEditorButton,
      @NonNull ConstraintLayout zplEditorLayout, @NonNull RecyclerView zplEditorRecyclerView) {
    // The root is stored separately from scannerMainLayout even though bind passes the same object
    // for both; getRoot reads only this field.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomMenuLayout = bottomMenuLayout;
    this.excelVariableButton = excelVariableButton;
    this.excelVariableLayout = excelVariableLayout;
    this.excelVariableRecyclerView = excelVariableRecyclerView;
    this.guidelineScanner001 = guidelineScanner001;
    this.guidelineScanner002 = guidelineScanner002;
    this.guidelineScanner003 = guidelineScanner003;
    this.guidelineScanner004 = guidelineScanner004;
    this.guidelineScanner005 = guidelineScanner005;
    this.guidelineScanner010 = guidelineScanner010;
    this.guidelineScanner015 = guidelineScanner015;
    this.guidelineScanner020 = guidelineScanner020;
    this.guidelineScanner030 = guidelineScanner030;
    this.guidelineScanner040 = guidelineScanner040;
    this.guidelineScanner045 = guidelineScanner045;
    this.guidelineScanner050 = guidelineScanner050;
    this.guidelineScanner060 = guidelineScanner060;
    this.guidelineScanner070 = guidelineScanner070;
    this.guidelineScanner080 = guidelineScanner080;
    this.guidelineScanner085 = guidelineScanner085;
    this.guidelineScanner088 = guidelineScanner088;
    this.guidelineScanner090 = guidelineScanner090;
    this.guidelineScanner095 = guidelineScanner095;
    this.guidelineScanner098 = guidelineScanner098;
    this.guidelineScannerInner020 = guidelineScannerInner020;
    this.guidelineScannerInner040 = guidelineScannerInner040;
    this.guidelineScannerInner060 = guidelineScannerInner060;
    this.guidelineScannerInner080 = guidelineScannerInner080;
    this.guidelineScannerInnerV025 = guidelineScannerInnerV025;
    this.guidelineScannerInnerV033 = guidelineScannerInnerV033;
    this.guidelineScannerInnerV050 = guidelineScannerInnerV050;
    this.guidelineScannerInnerV066 = guidelineScannerInnerV066;
    this.guidelineScannerInnerV075 = guidelineScannerInnerV075;
    this.guidelineScannerV001 = guidelineScannerV001;
    this.guidelineScannerV002 = guidelineScannerV002;
    this.guidelineScannerV003 = guidelineScannerV003;
    this.guidelineScannerV004 = guidelineScannerV004;
    this.guidelineScannerV005 = guidelineScannerV005;
    this.guidelineScannerV010 = guidelineScannerV010;
    this.guidelineScannerV030 = guidelineScannerV030;
    this.guidelineScannerV050 = guidelineScannerV050;
    this.guidelineScannerV070 = guidelineScannerV070;
    this.guidelineScannerV090 = guidelineScannerV090;
    this.guidelineScannerV095 = guidelineScannerV095;
    this.guidelineScannerV096 = guidelineScannerV096;
    this.guidelineScannerV097 = guidelineScannerV097;
    this.guidelineScannerV098 = guidelineScannerV098;
    this.guidelineScannerV099 = guidelineScannerV099;
    this.loadButton = loadButton;
    this.loadExcelButton = loadExcelButton;
    this.loadZplFileButton = loadZplFileButton;
    this.menuButtonClose = menuButtonClose;
    this.menuButtonOpen = menuButtonOpen;
    this.printButton = printButton;
    this.printExcelButton = printExcelButton;
    this.saveButton = saveButton;
    this.scannerMainLayout = scannerMainLayout;
    this.scannerToolbar = scannerToolbar;
    this.variableButton = variableButton;
    this.variableLayout = variableLayout;
    this.variableRecyclerView = variableRecyclerView;
    this.zplEditorButton = zplEditorButton;
    this.zplEditorLayout = zplEditorLayout;
    this.zplEditorRecyclerView = zplEditorRecyclerView;
  }

  /**
   * Satisfies the ViewBinding contract; an activity would typically pass this to setContentView
   * after inflate, since the binding itself never attaches the root to a window.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view given to bind, narrowed to ConstraintLayout because bind's cast
    // already guarantees that type.
    return rootView;
  }

  /**
   * Declared after the methods that use it; Java field order has no effect on initialisation here
   * because the constructor assigns it before any method can run.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shorthand for inflating with no parent and no attachment, the usual form for an activity's
   * content view; with a null parent the layout_ attributes on the root element are not applied by
   * the inflater.
   */
  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls parent.addView
   * directly; a null parent with false is accepted and behaves like the one-argument form.
   */
  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, even when the caller asked to attach: with attachment
    // on, LayoutInflater returns the parent instead of the new root, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_scanner, parent, false);
    // Attaching by hand after inflation keeps root pointing at the inflated ConstraintLayout while
    // still giving the caller the attached tree they asked for; the parent is used during
    // inflation only to build layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a missing view still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView with ViewBindings.findChildViewById, checks each for
   * null, and builds the binding only when all are present. The root must be a ConstraintLayout
   * and must contain every id below; extra views in the layout are ignored. Lookups run in a fixed
   * order, so when several views are missing the exception names only the first one in that order.
   */
  @NonNull
  public static ActivityScannerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the error message after the block relies on.
    int id;
    // A labeled block lets every failed check jump straight to the shared error path with one
    // break, instead of repeating the throw after each lookup.
    missingId: {
      // Each lookup first stores its id in the shared variable and only then searches; reversing
      // those two steps would make the error report the previous id, not the missing one.
      id = R.id.appBarLayout;
      // findChildViewById returns null when no descendant carries the id; its generic return is
      // cast to the declared variable type, so a view of the wrong class fails with
      // ClassCastException here rather than reaching the null check.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomMenuLayout;
      ConstraintLayout bottomMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuLayout == null) {
        break missingId;
      }

      id = R.id.excelVariableButton;
      Button excelVariableButton = ViewBindings.findChildViewById(rootView, id);
      if (excelVariableButton == null) {
        break missingId;
      }

      id = R.id.excelVariableLayout;
      ConstraintLayout excelVariableLayout = ViewBindings.findChildViewById(rootView, id);
      if (excelVariableLayout == null) {
        break missingId;
      }

      id = R.id.excelVariableRecyclerView;
      RecyclerView excelVariableRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (excelVariableRecyclerView == null) {
        break missingId;
      }

      // Guideline lookups follow the same pattern; the resource ids use snake case, for example
      // R.id.guideline_scanner_001 feeds guidelineScanner001.
      id = R.id.guideline_scanner_001;
      Guideline guidelineScanner001 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScanner001 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_002;
      Guideline guidelineScanner002 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScanner002 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_003;
      Guideline guidelineScanner003 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScanner003 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_004;
      Guideline guidelineScanner004 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScanner004 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_005;
      Guideline guidelineScanner005 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScanner005 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_010;
      Guideline guidelineScanner010 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScanner010 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_015;
      Guideline guidelineScanner015 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScanner015 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_020;
      Guideline guidelineScanner020 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScanner020 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_030;
      Guideline guidelineScanner030 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScanner030 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_040;
      Guideline guidelineScanner040 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScanner040 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_045;
      Guideline guidelineScanner045 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScanner045 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_050;
      Guideline guidelineScanner050 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScanner050 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_060;
      Guideline guidelineScanner060 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScanner060 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_070;
      Guideline guidelineScanner070 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScanner070 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_080;
      Guideline guidelineScanner080 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScanner080 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_085;
      Guideline guidelineScanner085 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScanner085 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_088;
      Guideline guidelineScanner088 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScanner088 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_090;
      Guideline guidelineScanner090 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScanner090 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_095;
      Guideline guidelineScanner095 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScanner095 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_098;
      Guideline guidelineScanner098 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScanner098 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_inner_020;
      Guideline guidelineScannerInner020 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerInner020 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_inner_040;
      Guideline guidelineScannerInner040 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerInner040 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_inner_060;
      Guideline guidelineScannerInner060 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerInner060 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_inner_080;
      Guideline guidelineScannerInner080 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerInner080 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_inner_v_025;
      Guideline guidelineScannerInnerV025 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerInnerV025 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_inner_v_033;
      Guideline guidelineScannerInnerV033 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerInnerV033 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_inner_v_050;
      Guideline guidelineScannerInnerV050 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerInnerV050 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_inner_v_066;
      Guideline guidelineScannerInnerV066 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerInnerV066 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_inner_v_075;
      Guideline guidelineScannerInnerV075 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerInnerV075 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_v_001;
      Guideline guidelineScannerV001 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerV001 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_v_002;
      Guideline guidelineScannerV002 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerV002 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_v_003;
      Guideline guidelineScannerV003 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerV003 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_v_004;
      Guideline guidelineScannerV004 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerV004 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_v_005;
      Guideline guidelineScannerV005 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerV005 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_v_010;
      Guideline guidelineScannerV010 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerV010 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_v_030;
      Guideline guidelineScannerV030 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerV030 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_v_050;
      Guideline guidelineScannerV050 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerV050 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_v_070;
      Guideline guidelineScannerV070 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerV070 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_v_090;
      Guideline guidelineScannerV090 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerV090 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_v_095;
      Guideline guidelineScannerV095 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerV095 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_v_096;
      Guideline guidelineScannerV096 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerV096 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_v_097;
      Guideline guidelineScannerV097 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerV097 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_v_098;
      Guideline guidelineScannerV098 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerV098 == null) {
        break missingId;
      }

      id = R.id.guideline_scanner_v_099;
      Guideline guidelineScannerV099 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineScannerV099 == null) {
        break missingId;
      }

      // Button lookups resume after the last guideline; like the others, each break leaves id set
      // to the button that was not found, for example R.id.loadButton if that one is absent.
      id = R.id.loadButton;
      Button loadButton = ViewBindings.findChildViewById(rootView, id);
      if (loadButton == null) {
        break missingId;
      }

      id = R.id.loadExcelButton;
      Button loadExcelButton = ViewBindings.findChildViewById(rootView, id);
      if (loadExcelButton == null) {
        break missingId;
      }

      id = R.id.loadZplFileButton;
      Button loadZplFileButton = ViewBindings.findChildViewById(rootView, id);
      if (loadZplFileButton == null) {
        break missingId;
      }

      id = R.id.menuButtonClose;
      Button menuButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonClose == null) {
        break missingId;
      }

      id = R.id.menuButtonOpen;
      Button menuButtonOpen = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonOpen == null) {
        break missingId;
      }

      id = R.id.printButton;
      Button printButton = ViewBindings.findChildViewById(rootView, id);
      if (printButton == null) {
        break missingId;
      }

      id = R.id.printExcelButton;
      Button printExcelButton = ViewBindings.findChildViewById(rootView, id);
      if (printExcelButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so id is not updated here and no null check is
      // needed; rootView is non-null by contract, and a root of another class throws
      // ClassCastException instead of the missing-view exception.
      ConstraintLayout scannerMainLayout = (ConstraintLayout) rootView;

      // Lookups continue with the toolbar after the cast; because no break can occur at the cast,
      // id still reflects the latest lookup whenever the block is left early.
      id = R.id.scannerToolbar;
      Toolbar scannerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (scannerToolbar == null) {
        break missingId;
      }

      id = R.id.variableButton;
      Button variableButton = ViewBindings.findChildViewById(rootView, id);
      if (variableButton == null) {
        break missingId;
      }

      id = R.id.variableLayout;
      ConstraintLayout variableLayout = ViewBindings.findChildViewById(rootView, id);
      if (variableLayout == null) {
        break missingId;
      }

      id = R.id.variableRecyclerView;
      RecyclerView variableRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (variableRecyclerView == null) {
        break missingId;
      }

      id = R.id.zplEditorButton;
      Button zplEditorButton = ViewBindings.findChildViewById(rootView, id);
      if (zplEditorButton == null) {
        break missingId;
      }

      id = R.id.zplEditorLayout;
      ConstraintLayout zplEditorLayout = ViewBindings.findChildViewById(rootView, id);
      if (zplEditorLayout == null) {
        break missingId;
      }

      // This is the last lookup; only when it too is non-null does control fall through to the
      // constructor call, so reaching that call means every one of the 64 searched views was
      // found.
      id = R.id.zplEditorRecyclerView;
      RecyclerView zplEditorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (zplEditorRecyclerView == null) {
        break missingId;
      }

      // Reached only when no break fired; the root is cast again for the rootView parameter and
      // passed alongside scannerMainLayout, so both fields end up holding the same object.
      return new ActivityScannerBinding((ConstraintLayout) rootView, appBarLayout,
          bottomMenuLayout, excelVariableButton, excelVariableLayout, excelVariableRecyclerView,
          guidelineScanner001, guidelineScanner002, guidelineScanner003, guidelineScanner004,
          guidelineScanner005, guidelineScanner010, guidelineScanner015, guidelineScanner020,
          guidelineScanner030, guidelineScanner040, guidelineScanner045, guidelineScanner050,
          guidelineScanner060, guidelineScanner070, guidelineScanner080, guidelineScanner085,
          guidelineScanner088, guidelineScanner090, guidelineScanner095, guidelineScanner098,
          guidelineScannerInner020, guidelineScannerInner040, guidelineScannerInner060,
          guidelineScannerInner080, guidelineScannerInnerV025, guidelineScannerInnerV033,
          guidelineScannerInnerV050, guidelineScannerInnerV066, guidelineScannerInnerV075,
          guidelineScannerV001, guidelineScannerV002, guidelineScannerV003, guidelineScannerV004,
          guidelineScannerV005, guidelineScannerV010, guidelineScannerV030, guidelineScannerV050,
          guidelineScannerV070, guidelineScannerV090, guidelineScannerV095, guidelineScannerV096,
          guidelineScannerV097, guidelineScannerV098, guidelineScannerV099, loadButton,
          loadExcelButton, loadZplFileButton, menuButtonClose, menuButtonOpen, printButton,
          printExcelButton, saveButton, scannerMainLayout, scannerToolbar, variableButton,
          variableLayout, variableRecyclerView, zplEditorButton, zplEditorLayout,
          zplEditorRecyclerView);
    }
    // Reached only through a break, with id holding the first missing view's id; getResourceName
    // yields a full name such as package:id/saveButton, which is more useful in a crash log than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here rather than returning null, so callers of bind and
    // inflate never receive a partly bound object and never need their own null checks on the
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
