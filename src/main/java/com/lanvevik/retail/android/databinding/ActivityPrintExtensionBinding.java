/*
 * Holds typed references to the views of the activity_print_extension layout, and keeps the root
 * ConstraintLayout private behind getRoot. inflate builds the view tree and passes it to bind.
 * bind looks up twenty-seven child views by id in a fixed order and constructs the holder only
 * when all of them are found. The first id that cannot be found ends the lookup through a labeled
 * break, and its resource name is reported in a NullPointerException, so a layout that drops or
 * renames one of these ids fails inside bind instead of leaving a null field.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;
import com.lanvevik.retail.android.ui.Stepper;

public final class ActivityPrintExtensionBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which narrows the ViewBinding return
   * type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button extFifthCancelButton;

  @NonNull
  public final TextView extFifthCurrentPage;

  @NonNull
  public final Button extFifthNext;

  @NonNull
  public final Button extFifthPrevious;

  @NonNull
  public final Button extFifthPrintButton;

  @NonNull
  public final ScrollView extFifthScrollView;

  @NonNull
  public final TextView extFileType;

  @NonNull
  public final TextView extFirstTitle;

  @NonNull
  public final RelativeLayout extFourthLayout;

  /**
   * Typed as plain View, so bind checks only that the id exists, not which view class carries it.
   */
  @NonNull
  public final View extFourthSeparator;

  @NonNull
  public final Switch extFourthSwitch;

  @NonNull
  public final TextView extMessage;

  @NonNull
  public final ProgressBar extProgressBar;

  @NonNull
  public final ProgressBar extProgressBarImage;

  @NonNull
  public final ProgressBar extProgressBarPrinter;

  @NonNull
  public final ImageView extSecondImageView;

  @NonNull
  public final RelativeLayout extSecondLayout;

  @NonNull
  public final View extSecondSeparator;

  @NonNull
  public final TextView extSecondStatusTextView;

  @NonNull
  public final TextView extSecondTextView;

  @NonNull
  public final ImageView extSixthImageView;

  /**
   * A separate view from extSixthImageView, found through its own id ext_sixth_image_view1.
   */
  @NonNull
  public final ImageView extSixthImageView1;

  @NonNull
  public final CardView extSixthLayout;

  @NonNull
  public final RelativeLayout extThirdLayout;

  @NonNull
  public final View extThirdSeparator;

  /**
   * Uses the Stepper class from the app's ui package, so the layout must put that class on
   * ext_third_stepper.
   */
  @NonNull
  public final Stepper extThirdStepper;

  /**
   * Looked up through R.id.webView, the same id constant that ActivitySendBinding uses; each
   * lookup searches only its own root.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; this is what keeps
   * each field non-null.
   */
  private ActivityPrintExtensionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button extFifthCancelButton, @NonNull TextView extFifthCurrentPage,
      @NonNull Button extFifthNext, @NonNull Button extFifthPrevious,
      @NonNull Button extFifthPrintButton, @NonNull ScrollView extFifthScrollView,
      @NonNull TextView extFileType, @NonNull TextView extFirstTitle,
      @NonNull RelativeLayout extFourthLayout, @NonNull View extFourthSeparator,
      @NonNull Switch extFourthSwitch, @NonNull TextView extMessage,
      @NonNull ProgressBar extProgressBar, @NonNull ProgressBar extProgressBarImage,
      @NonNull ProgressBar extProgressBarPrinter, @NonNull ImageView extSecondImageView,
      @NonNull RelativeLayout extSecondLayout, @NonNull View extSecondSeparator,
      @NonNull TextView extSecondStatusTextView, @NonNull TextView extSecondTextView,
      @NonNull ImageView extSixthImageView, @NonNull ImageView extSixthImageView1,
      @NonNull CardView extSixthLayout, @NonNull RelativeLayout extThirdLayout,
      @NonNull View extThirdSeparator, @NonNull Stepper extThirdStepper, @NonNull WebView webView) {
    this.rootView = rootView;
    this.extFifthCancelButton = extFifthCancelButton;
    this.extFifthCurrentPage = extFifthCurrentPage;
    this.extFifthNext = extFifthNext;
    this.extFifthPrevious = extFifthPrevious;
    this.extFifthPrintButton = extFifthPrintButton;
    this.extFifthScrollView = extFifthScrollView;
    this.extFileType = extFileType;
    this.extFirstTitle = extFirstTitle;
    this.extFourthLayout = extFourthLayout;
    this.extFourthSeparator = extFourthSeparator;
    this.extFourthSwitch = extFourthSwitch;
    this.extMessage = extMessage;
    this.extProgressBar = extProgressBar;
    this.extProgressBarImage = extProgressBarImage;
    this.extProgressBarPrinter = extProgressBarPrinter;
    this.extSecondImageView = extSecondImageView;
    this.extSecondLayout = extSecondLayout;
    this.extSecondSeparator = extSecondSeparator;
    this.extSecondStatusTextView = extSecondStatusTextView;
    this.extSecondTextView = extSecondTextView;
    this.extSixthImageView = extSixthImageView;
    this.extSixthImageView1 = extSixthImageView1;
    this.extSixthLayout = extSixthLayout;
    this.extThirdLayout = extThirdLayout;
    this.extThirdSeparator = extThirdSeparator;
    this.extThirdStepper = extThirdStepper;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintExtensionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and therefore no parent layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintExtensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true, because
    // attaching during inflation would make the inflater return parent instead of the layout's own
    // root, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.activity_print_extension, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // Runs after any attach, so the holder always wraps the inflated ConstraintLayout and not
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPrintExtensionBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so the failure path after the block can name it.
    int id;
    // The labeled block gives a single exit: any break skips the constructor call and falls
    // through to the exception below.
    missingId: {
      id = R.id.ext_fifth_cancel_button;
      // findChildViewById searches below rootView, and the result type comes from the variable, so
      // an id found on a view of another class throws ClassCastException instead of producing
      // null.
      Button extFifthCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (extFifthCancelButton == null) {
        break missingId;
      }

      id = R.id.ext_fifth_current_page;
      TextView extFifthCurrentPage = ViewBindings.findChildViewById(rootView, id);
      if (extFifthCurrentPage == null) {
        break missingId;
      }

      id = R.id.ext_fifth_next;
      Button extFifthNext = ViewBindings.findChildViewById(rootView, id);
      if (extFifthNext == null) {
        break missingId;
      }

      id = R.id.ext_fifth_previous;
      Button extFifthPrevious = ViewBindings.findChildViewById(rootView, id);
      if (extFifthPrevious == null) {
        break missingId;
      }

      id = R.id.ext_fifth_print_button;
      Button extFifthPrintButton = ViewBindings.findChildViewById(rootView, id);
      if (extFifthPrintButton == null) {
        break missingId;
      }

      id = R.id.ext_fifth_scroll_view;
      ScrollView extFifthScrollView = ViewBindings.findChildViewById(rootView, id);
      if (extFifthScrollView == null) {
        break missingId;
      }

      id = R.id.ext_file_type;
      TextView extFileType = ViewBindings.findChildViewById(rootView, id);
      if (extFileType == null) {
        break missingId;
      }

      id = R.id.ext_first_title;
      TextView extFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (extFirstTitle == null) {
        break missingId;
      }

      id = R.id.ext_fourth_layout;
      RelativeLayout extFourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (extFourthLayout == null) {
        break missingId;
      }

      id = R.id.ext_fourth_separator;
      // Declared as View, so any view class with this id passes the check.
      View extFourthSeparator = ViewBindings.findChildViewById(rootView, id);
      if (extFourthSeparator == null) {
        break missingId;
      }

      id = R.id.ext_fourth_switch;
      Switch extFourthSwitch = ViewBindings.findChildViewById(rootView, id);
      if (extFourthSwitch == null) {
        break missingId;
      }

      id = R.id.ext_message;
      TextView extMessage = ViewBindings.findChildViewById(rootView, id);
      if (extMessage == null) {
        break missingId;
      }

      id = R.id.ext_progress_bar;
      ProgressBar extProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (extProgressBar == null) {
        break missingId;
      }

      id = R.id.ext_progress_bar_image;
      ProgressBar extProgressBarImage = ViewBindings.findChildViewById(rootView, id);
      if (extProgressBarImage == null) {
        break missingId;
      }

      id = R.id.ext_progress_bar_printer;
      ProgressBar extProgressBarPrinter = ViewBindings.findChildViewById(rootView, id);
      if (extProgressBarPrinter == null) {
        break missingId;
      }

      id = R.id.ext_second_image_view;
      ImageView extSecondImageView = ViewBindings.findChildViewById(rootView, id);
      if (extSecondImageView == null) {
        break missingId;
      }

      id = R.id.ext_second_layout;
      RelativeLayout extSecondLayout = ViewBindings.findChildViewById(rootView, id);
      if (extSecondLayout == null) {
        break missingId;
      }

      id = R.id.ext_second_separator;
      View extSecondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (extSecondSeparator == null) {
        break missingId;
      }

      id = R.id.ext_second_status_text_view;
      TextView extSecondStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (extSecondStatusTextView == null) {
        break missingId;
      }

      id = R.id.ext_second_text_view;
      TextView extSecondTextView = ViewBindings.findChildViewById(rootView, id);
      if (extSecondTextView == null) {
        break missingId;
      }

      id = R.id.ext_sixth_image_view;
      ImageView extSixthImageView = ViewBindings.findChildViewById(rootView, id);
      if (extSixthImageView == null) {
        break missingId;
      }

      id = R.id.ext_sixth_image_view1;
      ImageView extSixthImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (extSixthImageView1 == null) {
        break missingId;
      }

      id = R.id.ext_sixth_layout;
      CardView extSixthLayout = ViewBindings.findChildViewById(rootView, id);
      if (extSixthLayout == null) {
        break missingId;
      }

      id = R.id.ext_third_layout;
      RelativeLayout extThirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (extThirdLayout == null) {
        break missingId;
      }

      id = R.id.ext_third_separator;
      View extThirdSeparator = ViewBindings.findChildViewById(rootView, id);
      if (extThirdSeparator == null) {
        break missingId;
      }

      id = R.id.ext_third_stepper;
      // The assignment casts to Stepper, so a different view class on this id fails with
      // ClassCastException.
      Stepper extThirdStepper = ViewBindings.findChildViewById(rootView, id);
      if (extThirdStepper == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups returned non-null; the cast assumes the
      // layout's root is a ConstraintLayout.
      return new ActivityPrintExtensionBinding((ConstraintLayout) rootView, extFifthCancelButton,
          extFifthCurrentPage, extFifthNext, extFifthPrevious, extFifthPrintButton,
          extFifthScrollView, extFileType, extFirstTitle, extFourthLayout, extFourthSeparator,
          extFourthSwitch, extMessage, extProgressBar, extProgressBarImage, extProgressBarPrinter,
          extSecondImageView, extSecondLayout, extSecondSeparator, extSecondStatusTextView,
          extSecondTextView, extSixthImageView, extSixthImageView1, extSixthLayout, extThirdLayout,
          extThirdSeparator, extThirdStepper, webView);
    }
    // id still holds the first id that failed. For example, if ext_message is absent, the lookups
    // after it never run and getResourceName returns its name in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind and also both inflate overloads, because each of them returns
    // bind(root).
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
