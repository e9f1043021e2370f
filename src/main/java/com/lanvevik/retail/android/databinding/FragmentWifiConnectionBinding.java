/*
 * Holds typed references to the views of the fragment_wifi_connection layout so callers use fields
 * instead of repeated lookups. Either inflate overload turns the layout resource into a view tree
 * and hands it to bind, which finds fourteen child views by id and only then calls the private
 * constructor. A caller that already has the inflated tree calls bind directly. The binding keeps
 * no state beyond these final references, each set once, and getRoot returns the ConstraintLayout
 * at the top of the tree.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

public final class FragmentWifiConnectionBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind casts the view it receives to ConstraintLayout, so a tree whose
   * top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonWifiClose;

  @NonNull
  public final Button buttonWifiManualAdd;

  @NonNull
  public final Button buttonWifiStartDiscovery;

  @NonNull
  public final RelativeLayout connectionProgressLayout;

  @NonNull
  public final TextView connectionProgressMessage;

  @NonNull
  public final ImageView imageViewWifiOff;

  @NonNull
  public final ImageView imageViewWifiOn;

  @NonNull
  public final View mainDim;

  @NonNull
  public final ProgressBar mainProgressBar;

  @NonNull
  public final ProgressBar progressbarWifi;

  @NonNull
  public final RecyclerView recyclerViewWifi;

  @NonNull
  public final SwipeRefreshLayout swipeLayoutWifi;

  @NonNull
  public final TextView textViewEmpty;

  @NonNull
  public final TextView textViewWifiDiscoveredPrinters;

  private FragmentWifiConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonWifiClose, @NonNull Button buttonWifiManualAdd,
      @NonNull Button buttonWifiStartDiscovery, @NonNull RelativeLayout connectionProgressLayout,
      @NonNull TextView connectionProgressMessage, @NonNull ImageView imageViewWifiOff,
      @NonNull ImageView imageViewWifiOn, @NonNull View mainDim,
      @NonNull ProgressBar mainProgressBar, @NonNull ProgressBar progressbarWifi,
      @NonNull RecyclerView recyclerViewWifi, @NonNull SwipeRefreshLayout swipeLayoutWifi,
      @NonNull TextView textViewEmpty, @NonNull TextView textViewWifiDiscoveredPrinters) {
    this.rootView = rootView;
    this.buttonWifiClose = buttonWifiClose;
    this.buttonWifiManualAdd = buttonWifiManualAdd;
    this.buttonWifiStartDiscovery = buttonWifiStartDiscovery;
    this.connectionProgressLayout = connectionProgressLayout;
    this.connectionProgressMessage = connectionProgressMessage;
    this.imageViewWifiOff = imageViewWifiOff;
    this.imageViewWifiOn = imageViewWifiOn;
    this.mainDim = mainDim;
    this.mainProgressBar = mainProgressBar;
    this.progressbarWifi = progressbarWifi;
    this.recyclerViewWifi = recyclerViewWifi;
    this.swipeLayoutWifi = swipeLayoutWifi;
    this.textViewEmpty = textViewEmpty;
    this.textViewWifiDiscoveredPrinters = textViewWifiDiscoveredPrinters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build the root's layout parameters for,
    // and the tree stays detached until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater create layout parameters suited to parent
    // while leaving the view detached, so root is the layout's own top view rather than parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_wifi_connection, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiConnectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id names the view in the error.
    int id;
    // Each failed lookup breaks straight out of this labeled block with id still holding the id
    // being searched, so the code after the block knows which view to report; the return inside is
    // reached only when all fourteen lookups succeed.
    missingId: {
      // findChildViewById searches the views beneath rootView. Lookups run in alphabetical order
      // of id, which decides the report when several are missing: with both main_dim and
      // text_view_empty absent, the error names main_dim.
      id = R.id.button_wifi_close;
      Button buttonWifiClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonWifiClose == null) {
        break missingId;
      }

      id = R.id.button_wifi_manual_add;
      Button buttonWifiManualAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonWifiManualAdd == null) {
        break missingId;
      }

      id = R.id.button_wifi_start_discovery;
      Button buttonWifiStartDiscovery = ViewBindings.findChildViewById(rootView, id);
      if (buttonWifiStartDiscovery == null) {
        break missingId;
      }

      id = R.id.connection_progress_layout;
      RelativeLayout connectionProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectionProgressLayout == null) {
        break missingId;
      }

      id = R.id.connection_progress_message;
      TextView connectionProgressMessage = ViewBindings.findChildViewById(rootView, id);
      if (connectionProgressMessage == null) {
        break missingId;
      }

      id = R.id.image_view_wifi_off;
      ImageView imageViewWifiOff = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWifiOff == null) {
        break missingId;
      }

      id = R.id.image_view_wifi_on;
      ImageView imageViewWifiOn = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWifiOn == null) {
        break missingId;
      }

      id = R.id.main_dim;
      View mainDim = ViewBindings.findChildViewById(rootView, id);
      if (mainDim == null) {
        break missingId;
      }

      id = R.id.main_progress_bar;
      ProgressBar mainProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mainProgressBar == null) {
        break missingId;
      }

      id = R.id.progressbar_wifi;
      ProgressBar progressbarWifi = ViewBindings.findChildViewById(rootView, id);
      if (progressbarWifi == null) {
        break missingId;
      }

      id = R.id.recycler_view_wifi;
      RecyclerView recyclerViewWifi = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWifi == null) {
        break missingId;
      }

      id = R.id.swipe_layout_wifi;
      SwipeRefreshLayout swipeLayoutWifi = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayoutWifi == null) {
        break missingId;
      }

      id = R.id.text_view_empty;
      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      id = R.id.text_view_wifi_discovered_printers;
      TextView textViewWifiDiscoveredPrinters = ViewBindings.findChildViewById(rootView, id);
      if (textViewWifiDiscoveredPrinters == null) {
        break missingId;
      }

      return new FragmentWifiConnectionBinding((ConstraintLayout) rootView, buttonWifiClose,
          buttonWifiManualAdd, buttonWifiStartDiscovery, connectionProgressLayout,
          connectionProgressMessage, imageViewWifiOff, imageViewWifiOn, mainDim, mainProgressBar,
          progressbarWifi, recyclerViewWifi, swipeLayoutWifi, textViewEmpty,
          textViewWifiDiscoveredPrinters);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing main_dim
    // yields a message ending in id/main_dim.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
