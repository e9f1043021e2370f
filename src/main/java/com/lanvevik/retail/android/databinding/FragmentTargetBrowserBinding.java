/*
 * Binds the views of the fragment_target_browser layout to typed, final fields so callers can
 * reach them without repeated id lookups. Callers either let inflate build the view tree from
 * R.layout.fragment_target_browser, which then hands the root to bind, or pass an existing root
 * straight to bind. bind looks up each required child by id in a fixed order and calls the private
 * constructor only when every lookup succeeds; otherwise it throws, naming the first id it could
 * not find. The resulting object holds no state beyond these view references, and getRoot returns
 * the ConstraintLayout the others were found under.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

/**
 * An instance exists only after bind has found every listed view, so none of the public fields
 * holds null. The fields are final, so a new view tree needs a new binding from bind or inflate.
 */
public final class FragmentTargetBrowserBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. bind casts the view it was given to
   * ConstraintLayout, so a layout whose root is another type fails there with a ClassCastException
   * rather than with the missing-view message.
   */
  private final ConstraintLayout rootView;

  /**
   * The guideline fields that follow map one to one onto the guideline_select_target_file_* ids in
   * bind, and the digits in each name mirror the id suffix. Adding or removing a guideline in the
   * layout means changing the field, the constructor parameter, the lookup and the constructor
   * call together.
   */
  public final Guideline guidelineSelectTargetFile001;

  public final Guideline guidelineSelectTargetFile002;

  public final Guideline guidelineSelectTargetFile003;

  public final Guideline guidelineSelectTargetFile004;

  public final Guideline guidelineSelectTargetFile005;

  public final Guideline guidelineSelectTargetFile010;

  public final Guideline guidelineSelectTargetFile015;

  public final Guideline guidelineSelectTargetFile020;

  public final Guideline guidelineSelectTargetFile030;

  public final Guideline guidelineSelectTargetFile040;

  public final Guideline guidelineSelectTargetFile045;

  public final Guideline guidelineSelectTargetFile050;

  public final Guideline guidelineSelectTargetFile060;

  public final Guideline guidelineSelectTargetFile070;

  public final Guideline guidelineSelectTargetFile080;

  public final Guideline guidelineSelectTargetFile085;

  public final Guideline guidelineSelectTargetFile090;

  public final Guideline guidelineSelectTargetFile095;

  /**
   * The V-suffixed fields map to the guideline_select_target_file_v_* ids. Their suffixes differ
   * from the first group (no 015 or 020, but 096 to 099 are present), so the two groups cannot be
   * edited as mirror images of each other.
   */
  public final Guideline guidelineSelectTargetFileV001;

  public final Guideline guidelineSelectTargetFileV002;

  public final Guideline guidelineSelectTargetFileV003;

  public final Guideline guidelineSelectTargetFileV004;

  public final Guideline guidelineSelectTargetFileV005;

  public final Guideline guidelineSelectTargetFileV010;

  public final Guideline guidelineSelectTargetFileV030;

  public final Guideline guidelineSelectTargetFileV050;

  public final Guideline guidelineSelectTargetFileV070;

  public final Guideline guidelineSelectTargetFileV090;

  public final Guideline guidelineSelectTargetFileV095;

  public final Guideline guidelineSelectTargetFileV096;

  public final Guideline guidelineSelectTargetFileV097;

  public final Guideline guidelineSelectTargetFileV098;

  public final Guideline guidelineSelectTargetFileV099;

  public final TextView selection;

  public final Spinner spinnerFileType;

  public final SwipeRefreshLayout swipeLayoutPaired;

  public final ImageView targetFileImageView;

  public final TextView title;

  /**
   * This CardView is checked last in bind, so its absence is reported only when all thirty-eight
   * earlier lookups succeeded.
   */
  public final CardView titleSpinnerView;

  /**
   * Private, so bind is the only path to an instance. The parameter order must match the call at
   * the end of bind exactly. Because thirty-three arguments share the type Guideline, swapping two
   * of them still compiles but binds the wrong view to a field.
   */
  private FragmentTargetBrowserBinding(ConstraintLayout rootView,
      Guideline guidelineSelectTargetFile001, Guideline guidelineSelectTargetFile002,
      Guideline guidelineSelectTargetFile003, Guideline guidelineSelectTargetFile004,
      Guideline guidelineSelectTargetFile005, Guideline guidelineSelectTargetFile010,
      Guideline guidelineSelectTargetFile015, Guideline guidelineSelectTargetFile020,
      Guideline guidelineSelectTargetFile030, Guideline guidelineSelectTargetFile040,
      Guideline guidelineSelectTargetFile045, Guideline guidelineSelectTargetFile050,
      Guideline guidelineSelectTargetFile060, Guideline guidelineSelectTargetFile070,
      Guideline guidelineSelectTargetFile080, Guideline guidelineSelectTargetFile085,
      Guideline guidelineSelectTargetFile090, Guideline guidelineSelectTargetFile095,
      Guideline guidelineSelectTargetFileV001, Guideline guidelineSelectTargetFileV002,
      Guideline guidelineSelectTargetFileV003, Guideline guidelineSelectTargetFileV004,
      Guideline guidelineSelectTargetFileV005, Guideline guidelineSelectTargetFileV010,
      Guideline guidelineSelectTargetFileV030, Guideline guidelineSelectTargetFileV050,
      Guideline guidelineSelectTargetFileV070, Guideline guidelineSelectTargetFileV090,
      Guideline guidelineSelectTargetFileV095, Guideline guidelineSelectTargetFileV096,
      Guideline guidelineSelectTargetFileV097, Guideline guidelineSelectTargetFileV098,
      Guideline guidelineSelectTargetFileV099, TextView selection, Spinner spinnerFileType,
      SwipeRefreshLayout swipeLayoutPaired, ImageView targetFileImageView, TextView title,
      CardView titleSpinnerView) {
    this.rootView = rootView;
    this.guidelineSelectTargetFile001 = guidelineSelectTargetFile001;
    this.guidelineSelectTargetFile002 = guidelineSelectTargetFile002;
    this.guidelineSelectTargetFile003 = guidelineSelectTargetFile003;
    this.guidelineSelectTargetFile004 = guidelineSelectTargetFile004;
    this.guidelineSelectTargetFile005 = guidelineSelectTargetFile005;
    this.guidelineSelectTargetFile010 = guidelineSelectTargetFile010;
    this.guidelineSelectTargetFile015 = guidelineSelectTargetFile015;
    this.guidelineSelectTargetFile020 = guidelineSelectTargetFile020;
    this.guidelineSelectTargetFile030 = guidelineSelectTargetFile030;
    this.guidelineSelectTargetFile040 = guidelineSelectTargetFile040;
    this.guidelineSelectTargetFile045 = guidelineSelectTargetFile045;
    this.guidelineSelectTargetFile050 = guidelineSelectTargetFile050;
    this.guidelineSelectTargetFile060 = guidelineSelectTargetFile060;
    this.guidelineSelectTargetFile070 = guidelineSelectTargetFile070;
    this.guidelineSelectTargetFile080 = guidelineSelectTargetFile080;
    this.guidelineSelectTargetFile085 = guidelineSelectTargetFile085;
    this.guidelineSelectTargetFile090 = guidelineSelectTargetFile090;
    this.guidelineSelectTargetFile095 = guidelineSelectTargetFile095;
    this.guidelineSelectTargetFileV001 = guidelineSelectTargetFileV001;
    this.guidelineSelectTargetFileV002 = guidelineSelectTargetFileV002;
    this.guidelineSelectTargetFileV003 = guidelineSelectTargetFileV003;
    this.guidelineSelectTargetFileV004 = guidelineSelectTargetFileV004;
    this.guidelineSelectTargetFileV005 = guidelineSelectTargetFileV005;
    this.guidelineSelectTargetFileV010 = guidelineSelectTargetFileV010;
    this.guidelineSelectTargetFileV030 = guidelineSelectTargetFileV030;
    this.guidelineSelectTargetFileV050 = guidelineSelectTargetFileV050;
    this.guidelineSelectTargetFileV070 = guidelineSelectTargetFileV070;
    this.guidelineSelectTargetFileV090 = guidelineSelectTargetFileV090;
    this.guidelineSelectTargetFileV095 = guidelineSelectTargetFileV095;
    this.guidelineSelectTargetFileV096 = guidelineSelectTargetFileV096;
    this.guidelineSelectTargetFileV097 = guidelineSelectTargetFileV097;
    this.guidelineSelectTargetFileV098 = guidelineSelectTargetFileV098;
    this.guidelineSelectTargetFileV099 = guidelineSelectTargetFileV099;
    this.selection = selection;
    this.spinnerFileType = spinnerFileType;
    this.swipeLayoutPaired = swipeLayoutPaired;
    this.targetFileImageView = targetFileImageView;
    this.title = title;
    this.titleSpinnerView = titleSpinnerView;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers can use
   * constraint-specific methods on the root without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not apply the root's layout_* attributes and does not attach
   * the root. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentTargetBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout parameters for the root from that parent's
   * type, even when attachToParent is false. When attachToParent is true, parent must be non-null,
   * because addView is called on it directly.
   */
  @NonNull
  public static FragmentTargetBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root rather
    // than the parent. Attaching is done separately below, so bind always receives the
    // ConstraintLayout root.
    View root = inflater.inflate(R.layout.fragment_target_browser, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a view is missing, the exception leaves the
      // already-added root inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree already holds this layout's views, such as a view a fragment has
   * already inflated; it inflates nothing itself. The lookups run in declaration order, and the
   * first one to return null decides which id the exception names, even when several views are
   * missing.
   */
  @NonNull
  public static FragmentTargetBrowserBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported after the block.
    int id;
    // id is declared outside the label so the value set just before the failing lookup is still in
    // scope after the break. The block ends in a return, so reaching the code after it always
    // means a lookup failed.
    missingId: {
      // Each step assigns id before its lookup, never after, so at a break id holds the id that
      // was just tried.
      id = R.id.guideline_select_target_file_001;
      // findChildViewById returns a generic type, so assigning its result to Guideline adds a
      // cast. A view with this id but of another class throws ClassCastException here instead of
      // the missing-view error.
      Guideline guidelineSelectTargetFile001 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFile001 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_002;
      Guideline guidelineSelectTargetFile002 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFile002 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_003;
      Guideline guidelineSelectTargetFile003 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFile003 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_004;
      Guideline guidelineSelectTargetFile004 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFile004 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_005;
      Guideline guidelineSelectTargetFile005 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFile005 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_010;
      Guideline guidelineSelectTargetFile010 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFile010 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_015;
      Guideline guidelineSelectTargetFile015 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFile015 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_020;
      Guideline guidelineSelectTargetFile020 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFile020 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_030;
      Guideline guidelineSelectTargetFile030 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFile030 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_040;
      Guideline guidelineSelectTargetFile040 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFile040 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_045;
      Guideline guidelineSelectTargetFile045 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFile045 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_050;
      Guideline guidelineSelectTargetFile050 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFile050 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_060;
      Guideline guidelineSelectTargetFile060 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFile060 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_070;
      Guideline guidelineSelectTargetFile070 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFile070 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_080;
      Guideline guidelineSelectTargetFile080 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFile080 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_085;
      Guideline guidelineSelectTargetFile085 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFile085 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_090;
      Guideline guidelineSelectTargetFile090 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFile090 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_095;
      Guideline guidelineSelectTargetFile095 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFile095 == null) {
        break missingId;
      }

      // From here the ids switch to the guideline_select_target_file_v_* names, which fill the
      // V-suffixed fields in the same order they are declared.
      id = R.id.guideline_select_target_file_v_001;
      Guideline guidelineSelectTargetFileV001 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFileV001 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_v_002;
      Guideline guidelineSelectTargetFileV002 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFileV002 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_v_003;
      Guideline guidelineSelectTargetFileV003 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFileV003 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_v_004;
      Guideline guidelineSelectTargetFileV004 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFileV004 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_v_005;
      Guideline guidelineSelectTargetFileV005 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFileV005 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_v_010;
      Guideline guidelineSelectTargetFileV010 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFileV010 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_v_030;
      Guideline guidelineSelectTargetFileV030 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFileV030 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_v_050;
      Guideline guidelineSelectTargetFileV050 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFileV050 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_v_070;
      Guideline guidelineSelectTargetFileV070 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFileV070 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_v_090;
      Guideline guidelineSelectTargetFileV090 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFileV090 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_v_095;
      Guideline guidelineSelectTargetFileV095 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFileV095 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_v_096;
      Guideline guidelineSelectTargetFileV096 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFileV096 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_v_097;
      Guideline guidelineSelectTargetFileV097 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFileV097 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_v_098;
      Guideline guidelineSelectTargetFileV098 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFileV098 == null) {
        break missingId;
      }

      id = R.id.guideline_select_target_file_v_099;
      Guideline guidelineSelectTargetFileV099 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectTargetFileV099 == null) {
        break missingId;
      }

      // After the thirty-three guideline checks come the six content views. Only null is tested,
      // so a view that is present but hidden or empty still passes.
      id = R.id.selection;
      TextView selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      id = R.id.spinner_file_type;
      Spinner spinnerFileType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFileType == null) {
        break missingId;
      }

      // The SwipeRefreshLayout is only located here; the binding sets no refresh listener or state
      // on it.
      id = R.id.swipe_layout_paired;
      SwipeRefreshLayout swipeLayoutPaired = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayoutPaired == null) {
        break missingId;
      }

      id = R.id.target_file_image_view;
      ImageView targetFileImageView = ViewBindings.findChildViewById(rootView, id);
      if (targetFileImageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last lookup. For example, if only title_spinner_view is absent, every earlier check
      // passes, id ends as R.id.title_spinner_view, and the exception names that id.
      id = R.id.title_spinner_view;
      CardView titleSpinnerView = ViewBindings.findChildViewById(rootView, id);
      if (titleSpinnerView == null) {
        break missingId;
      }

      // Reached only when all thirty-nine lookups returned non-null, so the constructor never
      // receives null. Arguments are passed in the same order as the constructor's parameters.
      return new FragmentTargetBrowserBinding((ConstraintLayout) rootView,
          guidelineSelectTargetFile001, guidelineSelectTargetFile002, guidelineSelectTargetFile003,
          guidelineSelectTargetFile004, guidelineSelectTargetFile005, guidelineSelectTargetFile010,
          guidelineSelectTargetFile015, guidelineSelectTargetFile020, guidelineSelectTargetFile030,
          guidelineSelectTargetFile040, guidelineSelectTargetFile045, guidelineSelectTargetFile050,
          guidelineSelectTargetFile060, guidelineSelectTargetFile070, guidelineSelectTargetFile080,
          guidelineSelectTargetFile085, guidelineSelectTargetFile090, guidelineSelectTargetFile095,
          guidelineSelectTargetFileV001, guidelineSelectTargetFileV002, guidelineSelectTargetFileV003,
          guidelineSelectTargetFileV004, guidelineSelectTargetFileV005, guidelineSelectTargetFileV010,
          guidelineSelectTargetFileV030, guidelineSelectTargetFileV050, guidelineSelectTargetFileV070,
          guidelineSelectTargetFileV090, guidelineSelectTargetFileV095, guidelineSelectTargetFileV096,
          guidelineSelectTargetFileV097, guidelineSelectTargetFileV098, guidelineSelectTargetFileV099,
          selection, spinnerFileType, swipeLayoutPaired, targetFileImageView, title,
          titleSpinnerView);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. For
    // R.id.spinner_file_type, for example, the message ends in ":id/spinner_file_type". It throws
    // Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is what callers of bind and inflate must be ready for when a layout
    // variant lacks one of these views; no binding is returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
