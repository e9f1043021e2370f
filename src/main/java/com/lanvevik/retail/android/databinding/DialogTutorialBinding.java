/*
 * Binds the views of the dialog_tutorial layout to typed fields so callers can reach them without
 * their own lookups. A caller either inflates the layout through one of the inflate methods or
 * passes an already-inflated root to bind. Both paths end in bind, which looks up every required
 * child by ID and throws if any is absent. Only a fully resolved set of views reaches the private
 * constructor, so an instance never holds a null view. The instance keeps no other state; it
 * exposes the views, with the ScrollView root returned by getRoot.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

public final class DialogTutorialBinding implements ViewBinding {
  /**
   * The layout root, cast from the view passed to bind; it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is final and is assigned once in the constructor from a lookup in bind
   * that was already checked for null.
   */
  @NonNull
  public final ConstraintLayout dialogLayoutMarketSearch;

  @NonNull
  public final CardView fifthCardView;

  @NonNull
  public final TextView fifthSubTitle;

  @NonNull
  public final TextView fifthTitle;

  @NonNull
  public final CardView firstCardView;

  @NonNull
  public final TextView firstSubTitle;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final CardView fourthCardView;

  @NonNull
  public final TextView fourthSubTitle;

  @NonNull
  public final TextView fourthTitle;

  @NonNull
  public final CardView secondCardView;

  @NonNull
  public final TextView secondSubTitle;

  @NonNull
  public final TextView secondTitle;

  /**
   * seventhCardView has no title or subtitle field beside it, and zeroCardView below has only a
   * title, so those cards' text is not reachable through this binding's fields.
   */
  @NonNull
  public final CardView seventhCardView;

  @NonNull
  public final CardView sixthCardView;

  @NonNull
  public final TextView sixthSubTitle;

  @NonNull
  public final TextView sixthTitle;

  @NonNull
  public final CardView thirdCardView;

  @NonNull
  public final TextView thirdSubTitle;

  @NonNull
  public final TextView thirdTitle;

  @NonNull
  public final Button tutorialCloseButton;

  @NonNull
  public final CardView zeroCardView;

  @NonNull
  public final TextView zeroTitle;

  /**
   * Private, so bind is the only way to build an instance. The argument order must match the call
   * at the end of bind: several parameters share a type, so a swap would still compile but would
   * wire the wrong views.
   */
  private DialogTutorialBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout dialogLayoutMarketSearch, @NonNull CardView fifthCardView,
      @NonNull TextView fifthSubTitle, @NonNull TextView fifthTitle, @NonNull CardView firstCardView,
      @NonNull TextView firstSubTitle, @NonNull TextView firstTitle, @NonNull CardView fourthCardView,
      @NonNull TextView fourthSubTitle, @NonNull TextView fourthTitle,
      @NonNull CardView secondCardView, @NonNull TextView secondSubTitle,
      @NonNull TextView secondTitle, @NonNull CardView seventhCardView,
      @NonNull CardView sixthCardView, @NonNull TextView sixthSubTitle,
      @NonNull TextView sixthTitle, @NonNull CardView thirdCardView,
      @NonNull TextView thirdSubTitle, @NonNull TextView thirdTitle,
      @NonNull Button tutorialCloseButton, @NonNull CardView zeroCardView,
      @NonNull TextView zeroTitle) {
    this.rootView = rootView;
    this.dialogLayoutMarketSearch = dialogLayoutMarketSearch;
    this.fifthCardView = fifthCardView;
    this.fifthSubTitle = fifthSubTitle;
    this.fifthTitle = fifthTitle;
    this.firstCardView = firstCardView;
    this.firstSubTitle = firstSubTitle;
    this.firstTitle = firstTitle;
    this.fourthCardView = fourthCardView;
    this.fourthSubTitle = fourthSubTitle;
    this.fourthTitle = fourthTitle;
    this.secondCardView = secondCardView;
    this.secondSubTitle = secondSubTitle;
    this.secondTitle = secondTitle;
    this.seventhCardView = seventhCardView;
    this.sixthCardView = sixthCardView;
    this.sixthSubTitle = sixthSubTitle;
    this.sixthTitle = sixthTitle;
    this.thirdCardView = thirdCardView;
    this.thirdSubTitle = thirdSubTitle;
    this.thirdTitle = thirdTitle;
    this.tutorialCloseButton = tutorialCloseButton;
    this.zeroCardView = zeroCardView;
    this.zeroTitle = zeroTitle;
  }

  /**
   * Returns the narrower ScrollView type rather than View, so callers get scroll-specific methods
   * without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, the root's layout parameters
   * from the XML are not resolved against any container.
   */
  @NonNull
  public static DialogTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root. With
    // attachment it would return parent instead, and bind would then search the wrong view and
    // cast it to ScrollView.
    View root = inflater.inflate(R.layout.dialog_tutorial, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException;
    // with false, parent only supplies layout parameters to the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if an ID is missing, the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any root view, not only one made by inflate. However, rootView must be a ScrollView
   * or the cast at the end throws ClassCastException, and every required child must be found under
   * it.
   */
  @NonNull
  public static DialogTutorialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, then breaks out of this labeled block on the first
    // null, so afterwards id holds exactly the ID that failed. Code after the block runs only on
    // failure, since success returns inside it.
    missingId: {
      id = R.id.dialog_layout_market_search;
      // The lookup's result is cast to the declared type at this assignment, so a view with the
      // right ID but a different class fails with ClassCastException rather than reaching the null
      // check.
      ConstraintLayout dialogLayoutMarketSearch = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayoutMarketSearch == null) {
        break missingId;
      }

      id = R.id.fifth_card_view;
      CardView fifthCardView = ViewBindings.findChildViewById(rootView, id);
      if (fifthCardView == null) {
        break missingId;
      }

      id = R.id.fifth_sub_title;
      TextView fifthSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (fifthSubTitle == null) {
        break missingId;
      }

      id = R.id.fifth_title;
      TextView fifthTitle = ViewBindings.findChildViewById(rootView, id);
      if (fifthTitle == null) {
        break missingId;
      }

      id = R.id.first_card_view;
      CardView firstCardView = ViewBindings.findChildViewById(rootView, id);
      if (firstCardView == null) {
        break missingId;
      }

      id = R.id.first_sub_title;
      TextView firstSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstSubTitle == null) {
        break missingId;
      }

      id = R.id.first_title;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.fourth_card_view;
      CardView fourthCardView = ViewBindings.findChildViewById(rootView, id);
      if (fourthCardView == null) {
        break missingId;
      }

      id = R.id.fourth_sub_title;
      TextView fourthSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (fourthSubTitle == null) {
        break missingId;
      }

      id = R.id.fourth_title;
      TextView fourthTitle = ViewBindings.findChildViewById(rootView, id);
      if (fourthTitle == null) {
        break missingId;
      }

      id = R.id.second_card_view;
      CardView secondCardView = ViewBindings.findChildViewById(rootView, id);
      if (secondCardView == null) {
        break missingId;
      }

      id = R.id.second_sub_title;
      TextView secondSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondSubTitle == null) {
        break missingId;
      }

      id = R.id.second_title;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so if both the seventh and sixth cards were absent, the
      // reported ID would be the seventh card's, because it is the first to fail.
      id = R.id.seventh_card_view;
      CardView seventhCardView = ViewBindings.findChildViewById(rootView, id);
      if (seventhCardView == null) {
        break missingId;
      }

      id = R.id.sixth_card_view;
      CardView sixthCardView = ViewBindings.findChildViewById(rootView, id);
      if (sixthCardView == null) {
        break missingId;
      }

      id = R.id.sixth_sub_title;
      TextView sixthSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (sixthSubTitle == null) {
        break missingId;
      }

      id = R.id.sixth_title;
      TextView sixthTitle = ViewBindings.findChildViewById(rootView, id);
      if (sixthTitle == null) {
        break missingId;
      }

      id = R.id.third_card_view;
      CardView thirdCardView = ViewBindings.findChildViewById(rootView, id);
      if (thirdCardView == null) {
        break missingId;
      }

      id = R.id.third_sub_title;
      TextView thirdSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdSubTitle == null) {
        break missingId;
      }

      id = R.id.third_title;
      TextView thirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdTitle == null) {
        break missingId;
      }

      id = R.id.tutorial_close_button;
      Button tutorialCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialCloseButton == null) {
        break missingId;
      }

      id = R.id.zero_card_view;
      CardView zeroCardView = ViewBindings.findChildViewById(rootView, id);
      if (zeroCardView == null) {
        break missingId;
      }

      id = R.id.zero_title;
      TextView zeroTitle = ViewBindings.findChildViewById(rootView, id);
      if (zeroTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast of rootView happens here, after
      // all children are found.
      return new DialogTutorialBinding((ScrollView) rootView, dialogLayoutMarketSearch,
          fifthCardView, fifthSubTitle, fifthTitle, firstCardView, firstSubTitle, firstTitle,
          fourthCardView, fourthSubTitle, fourthTitle, secondCardView, secondSubTitle, secondTitle,
          seventhCardView, sixthCardView, sixthSubTitle, sixthTitle, thirdCardView, thirdSubTitle,
          thirdTitle, tutorialCloseButton, zeroCardView, zeroTitle);
    }
    // Converts the numeric ID into its resource name, in the package:type/entry form, so the
    // message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, which keeps the
    // fields' non-null promise: no instance is ever created with a gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
