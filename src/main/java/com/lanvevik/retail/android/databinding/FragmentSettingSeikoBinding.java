/*
 * Gives typed, non-null references to the views of one settings layout: a ConstraintLayout root,
 * 33 Guidelines, two TextViews, a RecyclerView and a SwipeRefreshLayout. Instances come only from
 * bind, either called directly on an already inflated view or reached through inflate, which
 * inflates the layout first. bind searches for each required id in a fixed order and stops at the
 * first one missing, throwing a NullPointerException that names that resource, so a returned
 * binding always has every field set. All fields are final and set once in the private
 * constructor, so the object holds no state that changes after construction.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

/**
 * Implements ViewBinding, so callers get the root through getRoot as well as the named child
 * fields.
 */
public final class FragmentSettingSeikoBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout before storing it here, so a layout whose root is
   * another view type fails with ClassCastException at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The 18 fields from here to guidelineSettings095 map the ids guideline_settings_001 to
   * guideline_settings_095; each field name is the id turned to camel case.
   */
  @NonNull
  public final Guideline guidelineSettings001;

  @NonNull
  public final Guideline guidelineSettings002;

  @NonNull
  public final Guideline guidelineSettings003;

  @NonNull
  public final Guideline guidelineSettings004;

  @NonNull
  public final Guideline guidelineSettings005;

  @NonNull
  public final Guideline guidelineSettings010;

  @NonNull
  public final Guideline guidelineSettings015;

  @NonNull
  public final Guideline guidelineSettings020;

  @NonNull
  public final Guideline guidelineSettings030;

  @NonNull
  public final Guideline guidelineSettings040;

  @NonNull
  public final Guideline guidelineSettings045;

  @NonNull
  public final Guideline guidelineSettings050;

  @NonNull
  public final Guideline guidelineSettings060;

  @NonNull
  public final Guideline guidelineSettings070;

  @NonNull
  public final Guideline guidelineSettings080;

  @NonNull
  public final Guideline guidelineSettings085;

  @NonNull
  public final Guideline guidelineSettings090;

  @NonNull
  public final Guideline guidelineSettings095;

  /**
   * The 15 fields from here to guidelineSettingsV099 map the ids guideline_settings_v_001 to
   * guideline_settings_v_099, e.g. guideline_settings_v_001 becomes guidelineSettingsV001.
   */
  @NonNull
  public final Guideline guidelineSettingsV001;

  @NonNull
  public final Guideline guidelineSettingsV002;

  @NonNull
  public final Guideline guidelineSettingsV003;

  @NonNull
  public final Guideline guidelineSettingsV004;

  @NonNull
  public final Guideline guidelineSettingsV005;

  @NonNull
  public final Guideline guidelineSettingsV010;

  @NonNull
  public final Guideline guidelineSettingsV030;

  @NonNull
  public final Guideline guidelineSettingsV050;

  @NonNull
  public final Guideline guidelineSettingsV070;

  @NonNull
  public final Guideline guidelineSettingsV090;

  @NonNull
  public final Guideline guidelineSettingsV095;

  @NonNull
  public final Guideline guidelineSettingsV096;

  @NonNull
  public final Guideline guidelineSettingsV097;

  @NonNull
  public final Guideline guidelineSettingsV098;

  @NonNull
  public final Guideline guidelineSettingsV099;

  /**
   * The two TextViews are found by the camel-case ids printerSettingNoConnection and
   * printerSettingNoItem, which the field names keep unchanged.
   */
  @NonNull
  public final TextView printerSettingNoConnection;

  @NonNull
  public final TextView printerSettingNoItem;

  /**
   * Found by the snake-case id printer_setting_recyclerview; the field name is its camel-case
   * form.
   */
  @NonNull
  public final RecyclerView printerSettingRecyclerview;

  /**
   * Found by id swipeLayoutPaired.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayoutPaired;

  /**
   * Private so that only bind, after every lookup has succeeded, can build an instance; the
   * parameter order must match the argument order of the call in bind, since several neighbouring
   * parameters share the Guideline type and a swap would still compile.
   */
  private FragmentSettingSeikoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineSettings001, @NonNull Guideline guidelineSettings002,
      @NonNull Guideline guidelineSettings003, @NonNull Guideline guidelineSettings004,
      @NonNull Guideline guidelineSettings005, @NonNull Guideline guidelineSettings010,
      @NonNull Guideline guidelineSettings015, @NonNull Guideline guidelineSettings020,
      @NonNull Guideline guidelineSettings030, @NonNull Guideline guidelineSettings040,
      @NonNull Guideline guidelineSettings045, @NonNull Guideline guidelineSettings050,
      @NonNull Guideline guidelineSettings060, @NonNull Guideline guidelineSettings070,
      @NonNull Guideline guidelineSettings080, @NonNull Guideline guidelineSettings085,
      @NonNull Guideline guidelineSettings090, @NonNull Guideline guidelineSettings095,
      @NonNull Guideline guidelineSettingsV001, @NonNull Guideline guidelineSettingsV002,
      @NonNull Guideline guidelineSettingsV003, @NonNull Guideline guidelineSettingsV004,
      @NonNull Guideline guidelineSettingsV005, @NonNull Guideline guidelineSettingsV010,
      @NonNull Guideline guidelineSettingsV030, @NonNull Guideline guidelineSettingsV050,
      @NonNull Guideline guidelineSettingsV070, @NonNull Guideline guidelineSettingsV090,
      @NonNull Guideline guidelineSettingsV095, @NonNull Guideline guidelineSettingsV096,
      @NonNull Guideline guidelineSettingsV097, @NonNull Guideline guidelineSettingsV098,
      @NonNull Guideline guidelineSettingsV099, @NonNull TextView printerSettingNoConnection,
      @NonNull TextView printerSettingNoItem, @NonNull RecyclerView printerSettingRecyclerview,
      @NonNull SwipeRefreshLayout swipeLayoutPaired) {
    this.rootView = rootView;
    this.guidelineSettings001 = guidelineSettings001;
    this.guidelineSettings002 = guidelineSettings002;
    this.guidelineSettings003 = guidelineSettings003;
    this.guidelineSettings004 = guidelineSettings004;
    this.guidelineSettings005 = guidelineSettings005;
    this.guidelineSettings010 = guidelineSettings010;
    this.guidelineSettings015 = guidelineSettings015;
    this.guidelineSettings020 = guidelineSettings020;
    this.guidelineSettings030 = guidelineSettings030;
    this.guidelineSettings040 = guidelineSettings040;
    this.guidelineSettings045 = guidelineSettings045;
    this.guidelineSettings050 = guidelineSettings050;
    this.guidelineSettings060 = guidelineSettings060;
    this.guidelineSettings070 = guidelineSettings070;
    this.guidelineSettings080 = guidelineSettings080;
    this.guidelineSettings085 = guidelineSettings085;
    this.guidelineSettings090 = guidelineSettings090;
    this.guidelineSettings095 = guidelineSettings095;
    this.guidelineSettingsV001 = guidelineSettingsV001;
    this.guidelineSettingsV002 = guidelineSettingsV002;
    this.guidelineSettingsV003 = guidelineSettingsV003;
    this.guidelineSettingsV004 = guidelineSettingsV004;
    this.guidelineSettingsV005 = guidelineSettingsV005;
    this.guidelineSettingsV010 = guidelineSettingsV010;
    this.guidelineSettingsV030 = guidelineSettingsV030;
    this.guidelineSettingsV050 = guidelineSettingsV050;
    this.guidelineSettingsV070 = guidelineSettingsV070;
    this.guidelineSettingsV090 = guidelineSettingsV090;
    this.guidelineSettingsV095 = guidelineSettingsV095;
    this.guidelineSettingsV096 = guidelineSettingsV096;
    this.guidelineSettingsV097 = guidelineSettingsV097;
    this.guidelineSettingsV098 = guidelineSettingsV098;
    this.guidelineSettingsV099 = guidelineSettingsV099;
    this.printerSettingNoConnection = printerSettingNoConnection;
    this.printerSettingNoItem = printerSettingNoItem;
    this.printerSettingRecyclerview = printerSettingRecyclerview;
    this.swipeLayoutPaired = swipeLayoutPaired;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that was passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root is not attached, and with no parent the
   * inflater cannot build layout params for the root from its layout attributes.
   */
  @NonNull
  public static FragmentSettingSeikoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, even when attachToParent is false, lets the inflater create the root's layout params
   * from that parent.
   */
  @NonNull
  public static FragmentSettingSeikoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, because inflating with true returns the parent
    // rather than the inflated root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_setting_seiko, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    // Can throw NullPointerException if the inflated layout lacks any required id.
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout; any view tree that lacks one of the 37
   * required ids is rejected rather than bound with a null field.
   */
  @NonNull
  public static FragmentSettingSeikoBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so that after a break it still names the view that
    // was not found.
    int id;
    // Labeled block: each failed lookup breaks out of it, which skips the return inside and falls
    // through to the throw. For example, if only swipeLayoutPaired is absent, 36 lookups succeed,
    // id is left as R.id.swipeLayoutPaired, and the exception message carries that resource's
    // name.
    missingId: {
      id = R.id.guideline_settings_001;
      // findChildViewById searches the descendants of rootView for the id; assigning its generic
      // result to a Guideline local inserts a cast, so a view of the wrong type with this id fails
      // with ClassCastException rather than breaking out.
      Guideline guidelineSettings001 = ViewBindings.findChildViewById(rootView, id);
      // The first null stops the search, so ids later in the order are never checked and only one
      // missing view is reported per call.
      if (guidelineSettings001 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_002;
      Guideline guidelineSettings002 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettings002 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_003;
      Guideline guidelineSettings003 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettings003 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_004;
      Guideline guidelineSettings004 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettings004 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_005;
      Guideline guidelineSettings005 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettings005 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_010;
      Guideline guidelineSettings010 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettings010 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_015;
      Guideline guidelineSettings015 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettings015 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_020;
      Guideline guidelineSettings020 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettings020 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_030;
      Guideline guidelineSettings030 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettings030 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_040;
      Guideline guidelineSettings040 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettings040 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_045;
      Guideline guidelineSettings045 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettings045 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_050;
      Guideline guidelineSettings050 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettings050 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_060;
      Guideline guidelineSettings060 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettings060 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_070;
      Guideline guidelineSettings070 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettings070 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_080;
      Guideline guidelineSettings080 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettings080 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_085;
      Guideline guidelineSettings085 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettings085 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_090;
      Guideline guidelineSettings090 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettings090 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_095;
      Guideline guidelineSettings095 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettings095 == null) {
        break missingId;
      }

      // The v-group lookups follow the same find, check and break pattern, in the field order.
      id = R.id.guideline_settings_v_001;
      Guideline guidelineSettingsV001 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettingsV001 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_v_002;
      Guideline guidelineSettingsV002 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettingsV002 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_v_003;
      Guideline guidelineSettingsV003 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettingsV003 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_v_004;
      Guideline guidelineSettingsV004 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettingsV004 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_v_005;
      Guideline guidelineSettingsV005 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettingsV005 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_v_010;
      Guideline guidelineSettingsV010 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettingsV010 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_v_030;
      Guideline guidelineSettingsV030 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettingsV030 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_v_050;
      Guideline guidelineSettingsV050 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettingsV050 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_v_070;
      Guideline guidelineSettingsV070 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettingsV070 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_v_090;
      Guideline guidelineSettingsV090 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettingsV090 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_v_095;
      Guideline guidelineSettingsV095 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettingsV095 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_v_096;
      Guideline guidelineSettingsV096 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettingsV096 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_v_097;
      Guideline guidelineSettingsV097 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettingsV097 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_v_098;
      Guideline guidelineSettingsV098 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettingsV098 == null) {
        break missingId;
      }

      id = R.id.guideline_settings_v_099;
      Guideline guidelineSettingsV099 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSettingsV099 == null) {
        break missingId;
      }

      // TextView lookups; a view with this id that is not a TextView fails at the cast, not
      // through missingId.
      id = R.id.printerSettingNoConnection;
      TextView printerSettingNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (printerSettingNoConnection == null) {
        break missingId;
      }

      id = R.id.printerSettingNoItem;
      TextView printerSettingNoItem = ViewBindings.findChildViewById(rootView, id);
      if (printerSettingNoItem == null) {
        break missingId;
      }

      // Searched by its snake-case id, unlike the camel-case ids around it.
      id = R.id.printer_setting_recyclerview;
      RecyclerView printerSettingRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (printerSettingRecyclerview == null) {
        break missingId;
      }

      id = R.id.swipeLayoutPaired;
      SwipeRefreshLayout swipeLayoutPaired = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayoutPaired == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast of rootView is the only
      // check on the root's type.
      return new FragmentSettingSeikoBinding((ConstraintLayout) rootView, guidelineSettings001,
          guidelineSettings002, guidelineSettings003, guidelineSettings004, guidelineSettings005,
          guidelineSettings010, guidelineSettings015, guidelineSettings020, guidelineSettings030,
          guidelineSettings040, guidelineSettings045, guidelineSettings050, guidelineSettings060,
          guidelineSettings070, guidelineSettings080, guidelineSettings085, guidelineSettings090,
          guidelineSettings095, guidelineSettingsV001, guidelineSettingsV002, guidelineSettingsV003,
          guidelineSettingsV004, guidelineSettingsV005, guidelineSettingsV010, guidelineSettingsV030,
          guidelineSettingsV050, guidelineSettingsV070, guidelineSettingsV090, guidelineSettingsV095,
          guidelineSettingsV096, guidelineSettingsV097, guidelineSettingsV098, guidelineSettingsV099,
          printerSettingNoConnection, printerSettingNoItem, printerSettingRecyclerview,
          swipeLayoutPaired);
    }
    // Reached only through a break; getResourceName turns the integer id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the text "Missing required view with ID: " followed by
    // that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
