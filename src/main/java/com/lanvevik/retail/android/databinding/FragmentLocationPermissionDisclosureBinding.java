/*
 * Binds the fragment_location_permission_disclosure layout to typed references for three text
 * views and two buttons. The inflate overloads create the view tree and always finish in bind.
 * bind looks up each of the five children by id and hands them to the private constructor; a
 * missing child makes bind throw a NullPointerException naming the first absent id.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

public final class FragmentLocationPermissionDisclosureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fullscreenContent;

  @NonNull
  public final TextView fullscreenTitle;

  @NonNull
  public final Button noThanks;

  @NonNull
  public final TextView noThanksMessage;

  @NonNull
  public final Button turnOn;

  private FragmentLocationPermissionDisclosureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fullscreenContent, @NonNull TextView fullscreenTitle,
      @NonNull Button noThanks, @NonNull TextView noThanksMessage, @NonNull Button turnOn) {
    this.rootView = rootView;
    this.fullscreenContent = fullscreenContent;
    this.fullscreenTitle = fullscreenTitle;
    this.noThanks = noThanks;
    this.noThanksMessage = noThanksMessage;
    this.turnOn = turnOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationPermissionDisclosureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationPermissionDisclosureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches during inflation, so the
    // returned view is the layout root that bind expects; attaching happens just below.
    View root = inflater.inflate(R.layout.fragment_location_permission_disclosure, parent, false);
    // attachToParent true needs a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationPermissionDisclosureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so on a break it names the view that was missing. The
    // lookups run in a fixed order, so the first absent view in that order is the one reported.
    missingId: {
      id = R.id.fullscreen_content;
      TextView fullscreenContent = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContent == null) {
        break missingId;
      }

      id = R.id.fullscreen_title;
      TextView fullscreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenTitle == null) {
        break missingId;
      }

      id = R.id.no_thanks;
      Button noThanks = ViewBindings.findChildViewById(rootView, id);
      if (noThanks == null) {
        break missingId;
      }

      id = R.id.no_thanks_message;
      TextView noThanksMessage = ViewBindings.findChildViewById(rootView, id);
      if (noThanksMessage == null) {
        break missingId;
      }

      id = R.id.turn_on;
      Button turnOn = ViewBindings.findChildViewById(rootView, id);
      if (turnOn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // after all five children were found.
      return new FragmentLocationPermissionDisclosureBinding((ConstraintLayout) rootView,
          fullscreenContent, fullscreenTitle, noThanks, noThanksMessage, turnOn);
    }
    // Reached only through a break. Turns the remembered id into its resource name for the
    // exception text, for example one ending in id/turn_on when that button is the first view
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
