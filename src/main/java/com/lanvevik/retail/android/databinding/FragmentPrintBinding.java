/*
 * Binds the views of the fragment_print layout to typed, final fields so callers reach each view
 * directly instead of looking it up by ID. Both inflate overloads inflate the layout and hand the
 * result to bind, and bind is the only path that calls the private constructor. bind checks the 50
 * required child views one at a time against the root and either returns a fully populated
 * instance or throws, so a returned binding never holds a null field. The root must be a
 * ConstraintLayout, because bind casts it before storing it.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

import soup.neumorphism.NeumorphCardView;

/**
 * Holds one reference per required view plus the root, all final and set once in the constructor,
 * so an instance is tied to the single view tree it was bound against. Inflating again produces a
 * new binding rather than updating this one.
 */
public final class FragmentPrintBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public child fields follow the same order as the constructor parameters and the lookups in
   * bind; adding a view to the layout means keeping all three in step.
   */
  @NonNull
  public final TextView currentPage;

  @NonNull
  public final NeumorphCardView fileSelectCardView;

  /**
   * The Guideline fields from here down to guidelineSelectV050 are ConstraintLayout helpers that
   * other views constrain against. bind still requires every one of them, so removing one from the
   * layout without removing its field makes bind throw.
   */
  @NonNull
  public final Guideline guidelineOrbit001;

  @NonNull
  public final Guideline guidelineOrbit002;

  @NonNull
  public final Guideline guidelineOrbit003;

  @NonNull
  public final Guideline guidelineOrbit004;

  @NonNull
  public final Guideline guidelineOrbit005;

  @NonNull
  public final Guideline guidelineOrbit010;

  @NonNull
  public final Guideline guidelineOrbit015;

  @NonNull
  public final Guideline guidelineOrbit020;

  @NonNull
  public final Guideline guidelineOrbit030;

  @NonNull
  public final Guideline guidelineOrbit040;

  @NonNull
  public final Guideline guidelineOrbit045;

  @NonNull
  public final Guideline guidelineOrbit050;

  @NonNull
  public final Guideline guidelineOrbit060;

  @NonNull
  public final Guideline guidelineOrbit070;

  @NonNull
  public final Guideline guidelineOrbit080;

  @NonNull
  public final Guideline guidelineOrbit085;

  @NonNull
  public final Guideline guidelineOrbit090;

  @NonNull
  public final Guideline guidelineOrbit095;

  /**
   * The V-prefixed guidelines start here, 15 in all from V001 to V099. Together with the 18 before
   * them and guidelineSelectV050 they make 34 Guideline fields.
   */
  @NonNull
  public final Guideline guidelineOrbitV001;

  @NonNull
  public final Guideline guidelineOrbitV002;

  @NonNull
  public final Guideline guidelineOrbitV003;

  @NonNull
  public final Guideline guidelineOrbitV004;

  @NonNull
  public final Guideline guidelineOrbitV005;

  @NonNull
  public final Guideline guidelineOrbitV010;

  @NonNull
  public final Guideline guidelineOrbitV030;

  @NonNull
  public final Guideline guidelineOrbitV050;

  @NonNull
  public final Guideline guidelineOrbitV070;

  @NonNull
  public final Guideline guidelineOrbitV090;

  @NonNull
  public final Guideline guidelineOrbitV095;

  @NonNull
  public final Guideline guidelineOrbitV096;

  @NonNull
  public final Guideline guidelineOrbitV097;

  @NonNull
  public final Guideline guidelineOrbitV098;

  @NonNull
  public final Guideline guidelineOrbitV099;

  @NonNull
  public final Guideline guidelineSelectV050;

  /**
   * The buttons and other widgets from here on are bound the same way as the guidelines. A null
   * check in bind stands behind each one, so code using these fields needs no null checks of its
   * own.
   */
  @NonNull
  public final Button next;

  /**
   * Three separate Button fields are bound for the pdfPageSelection IDs. Each is looked up
   * independently, and the layout must contain all three.
   */
  @NonNull
  public final Button pdfPageSelectionGrey;

  @NonNull
  public final Button pdfPageSelectionOff;

  @NonNull
  public final Button pdfPageSelectionOn;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final TextView previewTextView;

  @NonNull
  public final Button previous;

  @NonNull
  public final NeumorphCardView printFourthCardView;

  @NonNull
  public final Button printPrintButton;

  /**
   * Two ContentLoadingProgressBar fields are bound, this one and printSelectPrinterProgressBar.
   * Each is a distinct view with its own ID.
   */
  @NonNull
  public final ContentLoadingProgressBar printProgressBar;

  @NonNull
  public final Button printSelectPrinterButton;

  @NonNull
  public final ContentLoadingProgressBar printSelectPrinterProgressBar;

  @NonNull
  public final Button printSelectTargetButton;

  @NonNull
  public final NeumorphCardView printThirdCardView;

  /**
   * Stays private so that only bind creates instances, and only after every argument has passed
   * its null check. The 51 parameters are the root followed by the children in lookup order.
   */
  private FragmentPrintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView currentPage,
      @NonNull NeumorphCardView fileSelectCardView, @NonNull Guideline guidelineOrbit001,
      @NonNull Guideline guidelineOrbit002, @NonNull Guideline guidelineOrbit003,
      @NonNull Guideline guidelineOrbit004, @NonNull Guideline guidelineOrbit005,
      @NonNull Guideline guidelineOrbit010, @NonNull Guideline guidelineOrbit015,
      @NonNull Guideline guidelineOrbit020, @NonNull Guideline guidelineOrbit030,
      @NonNull Guideline guidelineOrbit040, @NonNull Guideline guidelineOrbit045,
      @NonNull Guideline guidelineOrbit050, @NonNull Guideline guidelineOrbit060,
      @NonNull Guideline guidelineOrbit070, @NonNull Guideline guidelineOrbit080,
      @NonNull Guideline guidelineOrbit085, @NonNull Guideline guidelineOrbit090,
      @NonNull Guideline guidelineOrbit095, @NonNull Guideline guidelineOrbitV001,
      @NonNull Guideline guidelineOrbitV002, @NonNull Guideline guidelineOrbitV003,
      @NonNull Guideline guidelineOrbitV004, @NonNull Guideline guidelineOrbitV005,
      @NonNull Guideline guidelineOrbitV010, @NonNull Guideline guidelineOrbitV030,
      @NonNull Guideline guidelineOrbitV050, @NonNull Guideline guidelineOrbitV070,
      @NonNull Guideline guidelineOrbitV090, @NonNull Guideline guidelineOrbitV095,
      @NonNull Guideline guidelineOrbitV096, @NonNull Guideline guidelineOrbitV097,
      @NonNull Guideline guidelineOrbitV098, @NonNull Guideline guidelineOrbitV099,
      @NonNull Guideline guidelineSelectV050, @NonNull Button next,
      @NonNull Button pdfPageSelectionGrey, @NonNull Button pdfPageSelectionOff,
      @NonNull Button pdfPageSelectionOn, @NonNull ImageView previewImageView,
      @NonNull TextView previewTextView, @NonNull Button previous,
      @NonNull NeumorphCardView printFourthCardView, @NonNull Button printPrintButton,
      @NonNull ContentLoadingProgressBar printProgressBar,
      @NonNull Button printSelectPrinterButton,
      @NonNull ContentLoadingProgressBar printSelectPrinterProgressBar,
      @NonNull Button printSelectTargetButton, @NonNull NeumorphCardView printThirdCardView) {
    // Copies each argument into its matching field without further checks, relying on bind having
    // already rejected any null.
    this.rootView = rootView;
    this.currentPage = currentPage;
    this.fileSelectCardView = fileSelectCardView;
    this.guidelineOrbit001 = guidelineOrbit001;
    this.guidelineOrbit002 = guidelineOrbit002;
    this.guidelineOrbit003 = guidelineOrbit003;
    this.guidelineOrbit004 = guidelineOrbit004;
    this.guidelineOrbit005 = guidelineOrbit005;
    this.guidelineOrbit010 = guidelineOrbit010;
    this.guidelineOrbit015 = guidelineOrbit015;
    this.guidelineOrbit020 = guidelineOrbit020;
    this.guidelineOrbit030 = guidelineOrbit030;
    this.guidelineOrbit040 = guidelineOrbit040;
    this.guidelineOrbit045 = guidelineOrbit045;
    this.guidelineOrbit050 = guidelineOrbit050;
    this.guidelineOrbit060 = guidelineOrbit060;
    this.guidelineOrbit070 = guidelineOrbit070;
    this.guidelineOrbit080 = guidelineOrbit080;
    this.guidelineOrbit085 = guidelineOrbit085;
    this.guidelineOrbit090 = guidelineOrbit090;
    this.guidelineOrbit095 = guidelineOrbit095;
    this.guidelineOrbitV001 = guidelineOrbitV001;
    this.guidelineOrbitV002 = guidelineOrbitV002;
    this.guidelineOrbitV003 = guidelineOrbitV003;
    this.guidelineOrbitV004 = guidelineOrbitV004;
    this.guidelineOrbitV005 = guidelineOrbitV005;
    this.guidelineOrbitV010 = guidelineOrbitV010;
    this.guidelineOrbitV030 = guidelineOrbitV030;
    this.guidelineOrbitV050 = guidelineOrbitV050;
    this.guidelineOrbitV070 = guidelineOrbitV070;
    this.guidelineOrbitV090 = guidelineOrbitV090;
    this.guidelineOrbitV095 = guidelineOrbitV095;
    this.guidelineOrbitV096 = guidelineOrbitV096;
    this.guidelineOrbitV097 = guidelineOrbitV097;
    this.guidelineOrbitV098 = guidelineOrbitV098;
    this.guidelineOrbitV099 = guidelineOrbitV099;
    this.guidelineSelectV050 = guidelineSelectV050;
    this.next = next;
    this.pdfPageSelectionGrey = pdfPageSelectionGrey;
    this.pdfPageSelectionOff = pdfPageSelectionOff;
    this.pdfPageSelectionOn = pdfPageSelectionOn;
    this.previewImageView = previewImageView;
    this.previewTextView = previewTextView;
    this.previous = previous;
    this.printFourthCardView = printFourthCardView;
    this.printPrintButton = printPrintButton;
    this.printProgressBar = printProgressBar;
    this.printSelectPrinterButton = printSelectPrinterButton;
    this.printSelectPrinterProgressBar = printSelectPrinterProgressBar;
    this.printSelectTargetButton = printSelectTargetButton;
    this.printThirdCardView = printThirdCardView;
  }

  /**
   * Satisfies ViewBinding by returning the same ConstraintLayout that bind received. Callers
   * typically pass this to the host as its content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and does not attach. Layout parameters from
   * the XML root are therefore not resolved against a container.
   */
  @NonNull
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. When attachToParent is true, parent must be non-null,
   * otherwise the addView call throws a NullPointerException.
   */
  @NonNull
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when parent is given, so the parent is used only
    // to build layout parameters. Attaching happens separately below, which keeps the return value
    // as the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_print, parent, false);
    // Adds the root to parent only on request. It does this before bind runs, so a bind failure
    // still leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all lookups to bind, so both overloads report a missing view the same way.
    return bind(root);
  }

  /**
   * Builds a binding from an existing view tree, for example one inflated elsewhere. rootView has
   * to be the layout's root ConstraintLayout, and each required child must be found under it.
   */
  @NonNull
  public static FragmentPrintBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the lookup with an error.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it, while a
    // full success returns from inside the block. Code after the block therefore runs only when a
    // lookup found nothing. The label missingId and the String of the same name further down live
    // in separate Java namespaces and do not clash.
    missingId: {
      // id is assigned before each lookup and is left holding the ID that failed, which is what
      // the error message after the block reports. Setting it first matters, because moving the
      // assignment after the lookup would report the wrong ID.
      id = R.id.current_page;
      // findChildViewById searches the views under rootView and returns null when none has this
      // ID; it returns a View of the requested type, so a mismatched widget type would fail at
      // this assignment.
      TextView currentPage = ViewBindings.findChildViewById(rootView, id);
      if (currentPage == null) {
        break missingId;
      }

      id = R.id.file_select_card_view;
      NeumorphCardView fileSelectCardView = ViewBindings.findChildViewById(rootView, id);
      if (fileSelectCardView == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_001;
      Guideline guidelineOrbit001 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbit001 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_002;
      Guideline guidelineOrbit002 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbit002 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_003;
      Guideline guidelineOrbit003 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbit003 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_004;
      Guideline guidelineOrbit004 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbit004 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_005;
      Guideline guidelineOrbit005 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbit005 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_010;
      Guideline guidelineOrbit010 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbit010 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_015;
      Guideline guidelineOrbit015 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbit015 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_020;
      Guideline guidelineOrbit020 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbit020 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_030;
      Guideline guidelineOrbit030 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbit030 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_040;
      Guideline guidelineOrbit040 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbit040 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_045;
      Guideline guidelineOrbit045 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbit045 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_050;
      Guideline guidelineOrbit050 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbit050 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_060;
      Guideline guidelineOrbit060 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbit060 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_070;
      Guideline guidelineOrbit070 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbit070 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_080;
      Guideline guidelineOrbit080 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbit080 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_085;
      Guideline guidelineOrbit085 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbit085 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_090;
      Guideline guidelineOrbit090 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbit090 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_095;
      Guideline guidelineOrbit095 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbit095 == null) {
        break missingId;
      }

      // The vertical guideline lookups begin here and follow the same order as their fields. Each
      // runs only if every lookup above it succeeded.
      id = R.id.guideline_orbit_v_001;
      Guideline guidelineOrbitV001 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbitV001 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_v_002;
      Guideline guidelineOrbitV002 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbitV002 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_v_003;
      Guideline guidelineOrbitV003 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbitV003 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_v_004;
      Guideline guidelineOrbitV004 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbitV004 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_v_005;
      Guideline guidelineOrbitV005 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbitV005 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_v_010;
      Guideline guidelineOrbitV010 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbitV010 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_v_030;
      Guideline guidelineOrbitV030 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbitV030 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_v_050;
      Guideline guidelineOrbitV050 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbitV050 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_v_070;
      Guideline guidelineOrbitV070 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbitV070 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_v_090;
      Guideline guidelineOrbitV090 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbitV090 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_v_095;
      Guideline guidelineOrbitV095 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbitV095 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_v_096;
      Guideline guidelineOrbitV096 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbitV096 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_v_097;
      Guideline guidelineOrbitV097 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbitV097 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_v_098;
      Guideline guidelineOrbitV098 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbitV098 == null) {
        break missingId;
      }

      id = R.id.guideline_orbit_v_099;
      Guideline guidelineOrbitV099 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrbitV099 == null) {
        break missingId;
      }

      // guidelineSelectV050 is the last Guideline and the 36th required child checked. A failure
      // here still reports its own ID, because id was set on the previous line.
      id = R.id.guideline_select_v_050;
      Guideline guidelineSelectV050 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSelectV050 == null) {
        break missingId;
      }

      // Lookups switch from guidelines to interactive widgets here. Example: if the layout lacks
      // the next button, the 36 lookups above all succeed, id holds R.id.next, the null check
      // breaks out, and the exception names that ID.
      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The three pdfPageSelection buttons are checked in the order Grey, Off, On. If two are
      // missing, only the first of them in that order is named in the error.
      id = R.id.pdfPageSelectionGrey;
      Button pdfPageSelectionGrey = ViewBindings.findChildViewById(rootView, id);
      if (pdfPageSelectionGrey == null) {
        break missingId;
      }

      id = R.id.pdfPageSelectionOff;
      Button pdfPageSelectionOff = ViewBindings.findChildViewById(rootView, id);
      if (pdfPageSelectionOff == null) {
        break missingId;
      }

      id = R.id.pdfPageSelectionOn;
      Button pdfPageSelectionOn = ViewBindings.findChildViewById(rootView, id);
      if (pdfPageSelectionOn == null) {
        break missingId;
      }

      id = R.id.previewImageView;
      ImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.previewTextView;
      TextView previewTextView = ViewBindings.findChildViewById(rootView, id);
      if (previewTextView == null) {
        break missingId;
      }

      id = R.id.previous;
      Button previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.print_fourth_card_view;
      NeumorphCardView printFourthCardView = ViewBindings.findChildViewById(rootView, id);
      if (printFourthCardView == null) {
        break missingId;
      }

      id = R.id.printPrintButton;
      Button printPrintButton = ViewBindings.findChildViewById(rootView, id);
      if (printPrintButton == null) {
        break missingId;
      }

      // ContentLoadingProgressBar is requested by its concrete type, so a plain ProgressBar with
      // this ID would not match the expected type.
      id = R.id.printProgressBar;
      ContentLoadingProgressBar printProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (printProgressBar == null) {
        break missingId;
      }

      id = R.id.printSelectPrinterButton;
      Button printSelectPrinterButton = ViewBindings.findChildViewById(rootView, id);
      if (printSelectPrinterButton == null) {
        break missingId;
      }

      id = R.id.printSelectPrinterProgressBar;
      ContentLoadingProgressBar printSelectPrinterProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (printSelectPrinterProgressBar == null) {
        break missingId;
      }

      id = R.id.printSelectTargetButton;
      Button printSelectTargetButton = ViewBindings.findChildViewById(rootView, id);
      if (printSelectTargetButton == null) {
        break missingId;
      }

      // Final lookup; once this passes, all 50 children are non-null, and the constructor below is
      // reached exactly once per successful bind.
      id = R.id.print_third_card_view;
      NeumorphCardView printThirdCardView = ViewBindings.findChildViewById(rootView, id);
      if (printThirdCardView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout. That happens
      // only after all child lookups succeed, so a wrong root type with a missing child reports
      // the missing child first.
      return new FragmentPrintBinding((ConstraintLayout) rootView, currentPage, fileSelectCardView,
          guidelineOrbit001, guidelineOrbit002, guidelineOrbit003, guidelineOrbit004,
          guidelineOrbit005, guidelineOrbit010, guidelineOrbit015, guidelineOrbit020,
          guidelineOrbit030, guidelineOrbit040, guidelineOrbit045, guidelineOrbit050,
          guidelineOrbit060, guidelineOrbit070, guidelineOrbit080, guidelineOrbit085,
          guidelineOrbit090, guidelineOrbit095, guidelineOrbitV001, guidelineOrbitV002,
          guidelineOrbitV003, guidelineOrbitV004, guidelineOrbitV005, guidelineOrbitV010,
          guidelineOrbitV030, guidelineOrbitV050, guidelineOrbitV070, guidelineOrbitV090,
          guidelineOrbitV095, guidelineOrbitV096, guidelineOrbitV097, guidelineOrbitV098,
          guidelineOrbitV099, guidelineSelectV050, next, pdfPageSelectionGrey, pdfPageSelectionOff,
          pdfPageSelectionOn, previewImageView, previewTextView, previous, printFourthCardView,
          printPrintButton, printProgressBar, printSelectPrinterButton,
          printSelectPrinterProgressBar, printSelectTargetButton, printThirdCardView);
    }
    // Converts the failing integer ID back to its resource name, in the package:type/entry form,
    // so the error names the view rather than a raw number. It reads the name through rootView's
    // Resources, so the ID must belong to the resources that view was built with.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces the first missing view as a NullPointerException with its resource name. No partial
    // binding is ever returned, and callers cannot continue with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
