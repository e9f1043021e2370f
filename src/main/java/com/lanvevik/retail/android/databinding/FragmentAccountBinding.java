/*
 * Binds the fragment_account layout, whose root is a ConstraintLayout, to typed references for
 * four card groups and twenty-three Guideline views. Each card group is a CardView with a TextView
 * plus either a second TextView or a Button. inflate inflates the layout without letting the
 * inflater attach it, optionally adds it to the parent, and passes the root to bind. bind resolves
 * thirty-five children by id in a fixed order and stops at the first one that is missing, throwing
 * with that id's name; it calls the private constructor only when all are found.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * The root ConstraintLayout returned by getRoot. bind stores the same object in constraintLayout
   * too.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four CardView fields and their contents are named first through fourth, but bind checks
   * them in alphabetical order of those names: first, fourth, second, third.
   */
  @NonNull
  public final CardView accountFirstCardView;

  /**
   * Matches id account_first_email. Like every other child field, it is never null once
   * construction succeeds, because bind checks each lookup first.
   */
  @NonNull
  public final TextView accountFirstEmail;

  @NonNull
  public final TextView accountFirstTextview;

  @NonNull
  public final CardView accountFourthCardView;

  /**
   * The third and fourth card groups each hold a Button alongside their TextView. The first and
   * second groups hold a second TextView instead: account_first_email and account_second_license.
   */
  @NonNull
  public final Button accountFourthPurchaseButton;

  @NonNull
  public final TextView accountFourthTextview;

  @NonNull
  public final CardView accountSecondCardView;

  @NonNull
  public final TextView accountSecondLicense;

  @NonNull
  public final TextView accountSecondTextview;

  @NonNull
  public final CardView accountThirdCardView;

  @NonNull
  public final Button accountThirdPurchaseButton;

  @NonNull
  public final TextView accountThirdTextview;

  /**
   * Same object as rootView. bind fills it with a cast instead of an id lookup, so it cannot be
   * missing, only of the wrong type.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Thirteen Guideline fields follow with ids of the form guideline_account_NNN, then ten of the
   * form guideline_account_v_NNN. Each is looked up on its own, so removing any one of them from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineAccount005;

  @NonNull
  public final Guideline guidelineAccount010;

  @NonNull
  public final Guideline guidelineAccount015;

  @NonNull
  public final Guideline guidelineAccount020;

  @NonNull
  public final Guideline guidelineAccount025;

  @NonNull
  public final Guideline guidelineAccount030;

  @NonNull
  public final Guideline guidelineAccount040;

  @NonNull
  public final Guideline guidelineAccount045;

  @NonNull
  public final Guideline guidelineAccount050;

  @NonNull
  public final Guideline guidelineAccount060;

  @NonNull
  public final Guideline guidelineAccount070;

  @NonNull
  public final Guideline guidelineAccount080;

  @NonNull
  public final Guideline guidelineAccount090;

  @NonNull
  public final Guideline guidelineAccountV005;

  @NonNull
  public final Guideline guidelineAccountV010;

  @NonNull
  public final Guideline guidelineAccountV015;

  @NonNull
  public final Guideline guidelineAccountV020;

  @NonNull
  public final Guideline guidelineAccountV025;

  @NonNull
  public final Guideline guidelineAccountV075;

  @NonNull
  public final Guideline guidelineAccountV080;

  @NonNull
  public final Guideline guidelineAccountV085;

  @NonNull
  public final Guideline guidelineAccountV090;

  @NonNull
  public final Guideline guidelineAccountV095;

  /**
   * Private and only called from bind. Arguments are passed by position, so swapping two
   * parameters of the same type, such as two Guideline values, would compile but bind views to the
   * wrong fields.
   */
  private FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView accountFirstCardView, @NonNull TextView accountFirstEmail,
      @NonNull TextView accountFirstTextview, @NonNull CardView accountFourthCardView,
      @NonNull Button accountFourthPurchaseButton, @NonNull TextView accountFourthTextview,
      @NonNull CardView accountSecondCardView, @NonNull TextView accountSecondLicense,
      @NonNull TextView accountSecondTextview, @NonNull CardView accountThirdCardView,
      @NonNull Button accountThirdPurchaseButton, @NonNull TextView accountThirdTextview,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline guidelineAccount005,
      @NonNull Guideline guidelineAccount010, @NonNull Guideline guidelineAccount015,
      @NonNull Guideline guidelineAccount020, @NonNull Guideline guidelineAccount025,
      @NonNull Guideline guidelineAccount030, @NonNull Guideline guidelineAccount040,
      @NonNull Guideline guidelineAccount045, @NonNull Guideline guidelineAccount050,
      @NonNull Guideline guidelineAccount060, @NonNull Guideline guidelineAccount070,
      @NonNull Guideline guidelineAccount080, @NonNull Guideline guidelineAccount090,
      @NonNull Guideline guidelineAccountV005, @NonNull Guideline guidelineAccountV010,
      @NonNull Guideline guidelineAccountV015, @NonNull Guideline guidelineAccountV020,
      @NonNull Guideline guidelineAccountV025, @NonNull Guideline guidelineAccountV075,
      @NonNull Guideline guidelineAccountV080, @NonNull Guideline guidelineAccountV085,
      @NonNull Guideline guidelineAccountV090, @NonNull Guideline guidelineAccountV095) {
    // Plain assignments with no further checks, since bind has already rejected nulls.
    this.rootView = rootView;
    this.accountFirstCardView = accountFirstCardView;
    this.accountFirstEmail = accountFirstEmail;
    this.accountFirstTextview = accountFirstTextview;
    this.accountFourthCardView = accountFourthCardView;
    this.accountFourthPurchaseButton = accountFourthPurchaseButton;
    this.accountFourthTextview = accountFourthTextview;
    this.accountSecondCardView = accountSecondCardView;
    this.accountSecondLicense = accountSecondLicense;
    this.accountSecondTextview = accountSecondTextview;
    this.accountThirdCardView = accountThirdCardView;
    this.accountThirdPurchaseButton = accountThirdPurchaseButton;
    this.accountThirdTextview = accountThirdTextview;
    this.constraintLayout = constraintLayout;
    this.guidelineAccount005 = guidelineAccount005;
    this.guidelineAccount010 = guidelineAccount010;
    this.guidelineAccount015 = guidelineAccount015;
    this.guidelineAccount020 = guidelineAccount020;
    this.guidelineAccount025 = guidelineAccount025;
    this.guidelineAccount030 = guidelineAccount030;
    this.guidelineAccount040 = guidelineAccount040;
    this.guidelineAccount045 = guidelineAccount045;
    this.guidelineAccount050 = guidelineAccount050;
    this.guidelineAccount060 = guidelineAccount060;
    this.guidelineAccount070 = guidelineAccount070;
    this.guidelineAccount080 = guidelineAccount080;
    this.guidelineAccount090 = guidelineAccount090;
    this.guidelineAccountV005 = guidelineAccountV005;
    this.guidelineAccountV010 = guidelineAccountV010;
    this.guidelineAccountV015 = guidelineAccountV015;
    this.guidelineAccountV020 = guidelineAccountV020;
    this.guidelineAccountV025 = guidelineAccountV025;
    this.guidelineAccountV075 = guidelineAccountV075;
    this.guidelineAccountV080 = guidelineAccountV080;
    this.guidelineAccountV085 = guidelineAccountV085;
    this.guidelineAccountV090 = guidelineAccountV090;
    this.guidelineAccountV095 = guidelineAccountV095;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false. The root comes back
    // detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the inflater never adds the view itself. parent
    // only supplies layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. If parent is null in that case, this throws a
      // NullPointerException before bind is reached.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the root is already inside parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // This block ends in a return, so the code after it is reached only through a break.
    missingId: {
      // Lookups run in a fixed order: the twelve account_* views, then the root cast, then the
      // thirteen guideline_account_* and ten guideline_account_v_* guidelines. For example, if
      // both account_third_textview and guideline_account_005 are absent, the error names
      // account_third_textview, because it is checked first.
      id = R.id.account_first_card_view;
      // findChildViewById searches the views under rootView and returns null if no view has this
      // id. A view with the id but of another class would instead fail the assignment's cast with
      // a ClassCastException.
      CardView accountFirstCardView = ViewBindings.findChildViewById(rootView, id);
      if (accountFirstCardView == null) {
        break missingId;
      }

      id = R.id.account_first_email;
      TextView accountFirstEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountFirstEmail == null) {
        break missingId;
      }

      id = R.id.account_first_textview;
      TextView accountFirstTextview = ViewBindings.findChildViewById(rootView, id);
      if (accountFirstTextview == null) {
        break missingId;
      }

      id = R.id.account_fourth_card_view;
      CardView accountFourthCardView = ViewBindings.findChildViewById(rootView, id);
      if (accountFourthCardView == null) {
        break missingId;
      }

      id = R.id.account_fourth_purchase_button;
      Button accountFourthPurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (accountFourthPurchaseButton == null) {
        break missingId;
      }

      id = R.id.account_fourth_textview;
      TextView accountFourthTextview = ViewBindings.findChildViewById(rootView, id);
      if (accountFourthTextview == null) {
        break missingId;
      }

      id = R.id.account_second_card_view;
      CardView accountSecondCardView = ViewBindings.findChildViewById(rootView, id);
      if (accountSecondCardView == null) {
        break missingId;
      }

      id = R.id.account_second_license;
      TextView accountSecondLicense = ViewBindings.findChildViewById(rootView, id);
      if (accountSecondLicense == null) {
        break missingId;
      }

      id = R.id.account_second_textview;
      TextView accountSecondTextview = ViewBindings.findChildViewById(rootView, id);
      if (accountSecondTextview == null) {
        break missingId;
      }

      id = R.id.account_third_card_view;
      CardView accountThirdCardView = ViewBindings.findChildViewById(rootView, id);
      if (accountThirdCardView == null) {
        break missingId;
      }

      id = R.id.account_third_purchase_button;
      Button accountThirdPurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (accountThirdPurchaseButton == null) {
        break missingId;
      }

      id = R.id.account_third_textview;
      TextView accountThirdTextview = ViewBindings.findChildViewById(rootView, id);
      if (accountThirdTextview == null) {
        break missingId;
      }

      // Cast rather than lookup. If the inflated root is not a ConstraintLayout, this throws
      // ClassCastException after the twelve account_* views have been found but before any
      // guideline is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // Guideline lookups start here and follow the same null-check-and-break pattern, so all
      // twenty-three must exist in the layout.
      id = R.id.guideline_account_005;
      Guideline guidelineAccount005 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccount005 == null) {
        break missingId;
      }

      id = R.id.guideline_account_010;
      Guideline guidelineAccount010 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccount010 == null) {
        break missingId;
      }

      id = R.id.guideline_account_015;
      Guideline guidelineAccount015 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccount015 == null) {
        break missingId;
      }

      id = R.id.guideline_account_020;
      Guideline guidelineAccount020 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccount020 == null) {
        break missingId;
      }

      id = R.id.guideline_account_025;
      Guideline guidelineAccount025 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccount025 == null) {
        break missingId;
      }

      id = R.id.guideline_account_030;
      Guideline guidelineAccount030 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccount030 == null) {
        break missingId;
      }

      id = R.id.guideline_account_040;
      Guideline guidelineAccount040 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccount040 == null) {
        break missingId;
      }

      id = R.id.guideline_account_045;
      Guideline guidelineAccount045 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccount045 == null) {
        break missingId;
      }

      id = R.id.guideline_account_050;
      Guideline guidelineAccount050 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccount050 == null) {
        break missingId;
      }

      id = R.id.guideline_account_060;
      Guideline guidelineAccount060 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccount060 == null) {
        break missingId;
      }

      id = R.id.guideline_account_070;
      Guideline guidelineAccount070 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccount070 == null) {
        break missingId;
      }

      id = R.id.guideline_account_080;
      Guideline guidelineAccount080 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccount080 == null) {
        break missingId;
      }

      id = R.id.guideline_account_090;
      Guideline guidelineAccount090 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccount090 == null) {
        break missingId;
      }

      // The guideline_account_v_* group starts here. Its ten ids are checked in ascending order of
      // their names, after all thirteen of the other group.
      id = R.id.guideline_account_v_005;
      Guideline guidelineAccountV005 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccountV005 == null) {
        break missingId;
      }

      id = R.id.guideline_account_v_010;
      Guideline guidelineAccountV010 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccountV010 == null) {
        break missingId;
      }

      id = R.id.guideline_account_v_015;
      Guideline guidelineAccountV015 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccountV015 == null) {
        break missingId;
      }

      id = R.id.guideline_account_v_020;
      Guideline guidelineAccountV020 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccountV020 == null) {
        break missingId;
      }

      id = R.id.guideline_account_v_025;
      Guideline guidelineAccountV025 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccountV025 == null) {
        break missingId;
      }

      id = R.id.guideline_account_v_075;
      Guideline guidelineAccountV075 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccountV075 == null) {
        break missingId;
      }

      id = R.id.guideline_account_v_080;
      Guideline guidelineAccountV080 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccountV080 == null) {
        break missingId;
      }

      id = R.id.guideline_account_v_085;
      Guideline guidelineAccountV085 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccountV085 == null) {
        break missingId;
      }

      id = R.id.guideline_account_v_090;
      Guideline guidelineAccountV090 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccountV090 == null) {
        break missingId;
      }

      id = R.id.guideline_account_v_095;
      Guideline guidelineAccountV095 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAccountV095 == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups returned non-null. rootView is cast again here,
      // which cannot fail because the same cast already succeeded above.
      return new FragmentAccountBinding((ConstraintLayout) rootView, accountFirstCardView,
          accountFirstEmail, accountFirstTextview, accountFourthCardView,
          accountFourthPurchaseButton, accountFourthTextview, accountSecondCardView,
          accountSecondLicense, accountSecondTextview, accountThirdCardView,
          accountThirdPurchaseButton, accountThirdTextview, constraintLayout,
          guidelineAccount005, guidelineAccount010, guidelineAccount015, guidelineAccount020,
          guidelineAccount025, guidelineAccount030, guidelineAccount040, guidelineAccount045,
          guidelineAccount050, guidelineAccount060, guidelineAccount070, guidelineAccount080,
          guidelineAccount090, guidelineAccountV005, guidelineAccountV010, guidelineAccountV015,
          guidelineAccountV020, guidelineAccountV025, guidelineAccountV075, guidelineAccountV080,
          guidelineAccountV085, guidelineAccountV090, guidelineAccountV095);
    }
    // Converts the id held at the break into its full resource name, in the form package:id/entry,
    // so the message names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than by returning null, so
    // callers of bind or inflate get either a fully populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
