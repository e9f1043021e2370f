/*
 * Binds the residemenu_custom_left_scrollview layout, whose RelativeLayout root holds eight
 * required child views: a scroll view, a linear layout, an image button, an image and four text
 * views. Either inflate overload turns the resource into a tree and passes it to bind, which finds
 * every view by id before the private constructor stores them. A caller with an existing tree
 * calls bind directly. References are final and set once, so one binding always describes the same
 * tree.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

public final class ResidemenuCustomLeftScrollviewBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so a tree topped by another type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutLeftMenu;

  @NonNull
  public final ImageButton resideButtonDeviceName;

  @NonNull
  public final ImageView resideIcon;

  @NonNull
  public final TextView resideTitle1;

  @NonNull
  public final TextView resideTitleDeviceName;

  @NonNull
  public final TextView resideTitleTrial;

  @NonNull
  public final TextView resideTitleVersion;

  @NonNull
  public final ScrollView svLeftMenu;

  /**
   * Private, so every instance comes from bind after all eight lookups returned non-null.
   */
  private ResidemenuCustomLeftScrollviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutLeftMenu, @NonNull ImageButton resideButtonDeviceName,
      @NonNull ImageView resideIcon, @NonNull TextView resideTitle1,
      @NonNull TextView resideTitleDeviceName, @NonNull TextView resideTitleTrial,
      @NonNull TextView resideTitleVersion, @NonNull ScrollView svLeftMenu) {
    this.rootView = rootView;
    this.layoutLeftMenu = layoutLeftMenu;
    this.resideButtonDeviceName = resideButtonDeviceName;
    this.resideIcon = resideIcon;
    this.resideTitle1 = resideTitle1;
    this.resideTitleDeviceName = resideTitleDeviceName;
    this.resideTitleTrial = resideTitleTrial;
    this.resideTitleVersion = resideTitleVersion;
    this.svLeftMenu = svLeftMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResidemenuCustomLeftScrollviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout parameters are not resolved against a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResidemenuCustomLeftScrollviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the view out of parent while still letting LayoutInflater build layout
    // parameters for it, so root is the layout's own top view.
    View root = inflater.inflate(R.layout.residemenu_custom_left_scrollview, parent, false);
    // Requires a non-null parent whenever the flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResidemenuCustomLeftScrollviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id names the view in the error.
    int id;
    // Lookups run in alphabetical order of id and stop at the first null: if reside_icon and
    // sv_left_menu are both missing, only reside_icon is named.
    missingId: {
      id = R.id.layout_left_menu;
      LinearLayout layoutLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftMenu == null) {
        break missingId;
      }

      id = R.id.reside_button_device_name;
      ImageButton resideButtonDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (resideButtonDeviceName == null) {
        break missingId;
      }

      id = R.id.reside_icon;
      ImageView resideIcon = ViewBindings.findChildViewById(rootView, id);
      if (resideIcon == null) {
        break missingId;
      }

      id = R.id.reside_title_1;
      TextView resideTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (resideTitle1 == null) {
        break missingId;
      }

      id = R.id.reside_title_device_name;
      TextView resideTitleDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (resideTitleDeviceName == null) {
        break missingId;
      }

      id = R.id.reside_title_trial;
      TextView resideTitleTrial = ViewBindings.findChildViewById(rootView, id);
      if (resideTitleTrial == null) {
        break missingId;
      }

      id = R.id.reside_title_version;
      TextView resideTitleVersion = ViewBindings.findChildViewById(rootView, id);
      if (resideTitleVersion == null) {
        break missingId;
      }

      id = R.id.sv_left_menu;
      ScrollView svLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (svLeftMenu == null) {
        break missingId;
      }

      return new ResidemenuCustomLeftScrollviewBinding((RelativeLayout) rootView, layoutLeftMenu,
          resideButtonDeviceName, resideIcon, resideTitle1, resideTitleDeviceName, resideTitleTrial,
          resideTitleVersion, svLeftMenu);
    }
    // getResourceName gives the id's package:type/entry name, so the message ends in, for example,
    // id/reside_title_trial.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
