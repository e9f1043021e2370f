/*
 * Binds the nav_header_main layout: inflate builds the view tree from the resource and passes it
 * to bind, which finds a guideline, an image and two text views by id before the private
 * constructor stores them. getRoot returns the ConstraintLayout at the top, which the caller adds
 * to whatever container it chooses.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other views inside ConstraintLayout, yet it is a View, so bind
   * requires it just as strictly as the visible ones.
   */
  @NonNull
  public final Guideline guidelineNav070;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView navHeaderMainAppName;

  @NonNull
  public final TextView navHeaderMainAppVer;

  private NavHeaderMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineNav070, @NonNull ImageView imageView,
      @NonNull TextView navHeaderMainAppName, @NonNull TextView navHeaderMainAppVer) {
    this.rootView = rootView;
    this.guidelineNav070 = guidelineNav070;
    this.imageView = imageView;
    this.navHeaderMainAppName = navHeaderMainAppName;
    this.navHeaderMainAppVer = navHeaderMainAppVer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    // A true flag with a null parent fails with NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id names the view in the error.
    int id;
    // Checked in the order guideline, image, app name, app version; if both text views are absent,
    // only nav_header_main_app_name is reported.
    missingId: {
      id = R.id.guideline_nav_070;
      Guideline guidelineNav070 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNav070 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nav_header_main_app_name;
      TextView navHeaderMainAppName = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderMainAppName == null) {
        break missingId;
      }

      id = R.id.nav_header_main_app_ver;
      TextView navHeaderMainAppVer = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderMainAppVer == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new NavHeaderMainBinding((ConstraintLayout) rootView, guidelineNav070, imageView,
          navHeaderMainAppName, navHeaderMainAppVer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
