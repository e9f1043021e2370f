/*
 * Binds the fragment_bluetooth layout to typed view references so callers avoid repeated lookups.
 * A caller either inflates the layout through an inflate overload or hands an existing root to
 * bind, and both paths end in bind. bind resolves each required child by resource id, then passes
 * the results to the private constructor. If any child is absent, bind stops at the first one in
 * lookup order and throws a NullPointerException naming that id. Once built, the instance holds no
 * mutable state: every field is final, and getRoot returns the same ConstraintLayout that
 * bluetoothMain refers to.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import soup.neumorphism.NeumorphImageButton;

public final class FragmentBluetoothBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the view it was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NeumorphImageButton bluetoothBarcodeScan;

  @NonNull
  public final NeumorphImageButton bluetoothCloseButton;

  @NonNull
  public final NeumorphImageButton bluetoothCloseButton2;

  @NonNull
  public final NeumorphImageButton bluetoothGoToDiscovery;

  /**
   * Not found by a child lookup: bind casts the root itself into this field, so it is the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout bluetoothMain;

  @NonNull
  public final NeumorphImageButton bluetoothPairBarcodeScan;

  @NonNull
  public final NeumorphImageButton bluetoothStartDiscovery;

  @NonNull
  public final RelativeLayout connectionProgressLayout;

  @NonNull
  public final TextView connectionProgressMessage;

  @NonNull
  public final RecyclerView discoveredBluetoothRecyclerview;

  @NonNull
  public final TextView discoveredBluetoothRecyclerviewEmpty;

  @NonNull
  public final View mainDim;

  @NonNull
  public final ProgressBar mainProgressBar;

  @NonNull
  public final RecyclerView pairedBluetoothRecyclerview;

  @NonNull
  public final TextView pairedBluetoothRecyclerviewEmpty;

  @NonNull
  public final ProgressBar progressbarBluetoothDiscovery;

  @NonNull
  public final SwipeRefreshLayout swipeLayoutDiscovered;

  @NonNull
  public final SwipeRefreshLayout swipeLayoutPaired;

  @NonNull
  public final TextView titleDiscoveredPrinters;

  @NonNull
  public final TextView titlePairedPrinters;

  /**
   * Private, so instances come only from bind, which passes a non-null view found in the layout
   * for every argument; the constructor stores the references and performs no checks of its own.
   */
  private FragmentBluetoothBinding(@NonNull ConstraintLayout rootView,
      @NonNull NeumorphImageButton bluetoothBarcodeScan,
      @NonNull NeumorphImageButton bluetoothCloseButton,
      @NonNull NeumorphImageButton bluetoothCloseButton2,
      @NonNull NeumorphImageButton bluetoothGoToDiscovery,
      @NonNull ConstraintLayout bluetoothMain,
      @NonNull NeumorphImageButton bluetoothPairBarcodeScan,
      @NonNull NeumorphImageButton bluetoothStartDiscovery,
      @NonNull RelativeLayout connectionProgressLayout,
      @NonNull TextView connectionProgressMessage,
      @NonNull RecyclerView discoveredBluetoothRecyclerview,
      @NonNull TextView discoveredBluetoothRecyclerviewEmpty, @NonNull View mainDim,
      @NonNull ProgressBar mainProgressBar, @NonNull RecyclerView pairedBluetoothRecyclerview,
      @NonNull TextView pairedBluetoothRecyclerviewEmpty,
      @NonNull ProgressBar progressbarBluetoothDiscovery,
      @NonNull SwipeRefreshLayout swipeLayoutDiscovered,
      @NonNull SwipeRefreshLayout swipeLayoutPaired,
      @NonNull TextView titleDiscoveredPrinters, @NonNull TextView titlePairedPrinters) {
    this.rootView = rootView;
    this.bluetoothBarcodeScan = bluetoothBarcodeScan;
    this.bluetoothCloseButton = bluetoothCloseButton;
    this.bluetoothCloseButton2 = bluetoothCloseButton2;
    this.bluetoothGoToDiscovery = bluetoothGoToDiscovery;
    this.bluetoothMain = bluetoothMain;
    this.bluetoothPairBarcodeScan = bluetoothPairBarcodeScan;
    this.bluetoothStartDiscovery = bluetoothStartDiscovery;
    this.connectionProgressLayout = connectionProgressLayout;
    this.connectionProgressMessage = connectionProgressMessage;
    this.discoveredBluetoothRecyclerview = discoveredBluetoothRecyclerview;
    this.discoveredBluetoothRecyclerviewEmpty = discoveredBluetoothRecyclerviewEmpty;
    this.mainDim = mainDim;
    this.mainProgressBar = mainProgressBar;
    this.pairedBluetoothRecyclerview = pairedBluetoothRecyclerview;
    this.pairedBluetoothRecyclerviewEmpty = pairedBluetoothRecyclerviewEmpty;
    this.progressbarBluetoothDiscovery = progressbarBluetoothDiscovery;
    this.swipeLayoutDiscovered = swipeLayoutDiscovered;
    this.swipeLayoutPaired = swipeLayoutPaired;
    this.titleDiscoveredPrinters = titleDiscoveredPrinters;
    this.titlePairedPrinters = titlePairedPrinters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always using false lets the inflater build layout params for the root
    // from parent without attaching it. Attaching happens separately below, so bind still receives
    // the layout root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_bluetooth, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBluetoothBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its resource id into id before searching, so breaking out of this labeled
    // block leaves id holding the first missing view, and the code after the block turns it into
    // the exception message. Reaching the return inside the block means every required view was
    // found.
    missingId: {
      id = R.id.bluetooth_barcode_scan;
      // findChildViewById searches the views below rootView for this id and yields null when none
      // matches, which leads to the break.
      NeumorphImageButton bluetoothBarcodeScan = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothBarcodeScan == null) {
        break missingId;
      }

      id = R.id.bluetooth_close_button;
      NeumorphImageButton bluetoothCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothCloseButton == null) {
        break missingId;
      }

      id = R.id.bluetooth_close_button2;
      NeumorphImageButton bluetoothCloseButton2 = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothCloseButton2 == null) {
        break missingId;
      }

      id = R.id.bluetooth_go_to_discovery;
      NeumorphImageButton bluetoothGoToDiscovery = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothGoToDiscovery == null) {
        break missingId;
      }

      // The root itself is used here instead of a child lookup, so id is not updated and no null
      // check is needed; the cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout.
      ConstraintLayout bluetoothMain = (ConstraintLayout) rootView;

      id = R.id.bluetooth_pair_barcode_scan;
      NeumorphImageButton bluetoothPairBarcodeScan = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothPairBarcodeScan == null) {
        break missingId;
      }

      id = R.id.bluetooth_start_discovery;
      NeumorphImageButton bluetoothStartDiscovery = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothStartDiscovery == null) {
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

      id = R.id.discovered_bluetooth_recyclerview;
      RecyclerView discoveredBluetoothRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (discoveredBluetoothRecyclerview == null) {
        break missingId;
      }

      id = R.id.discovered_bluetooth_recyclerview_empty;
      TextView discoveredBluetoothRecyclerviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (discoveredBluetoothRecyclerviewEmpty == null) {
        break missingId;
      }

      id = R.id.main_dim;
      // Typed as a plain View, so any widget carrying the main_dim id satisfies the lookup; only
      // its presence is checked.
      View mainDim = ViewBindings.findChildViewById(rootView, id);
      if (mainDim == null) {
        break missingId;
      }

      id = R.id.main_progress_bar;
      ProgressBar mainProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mainProgressBar == null) {
        break missingId;
      }

      id = R.id.paired_bluetooth_recyclerview;
      RecyclerView pairedBluetoothRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (pairedBluetoothRecyclerview == null) {
        break missingId;
      }

      id = R.id.paired_bluetooth_recyclerview_empty;
      TextView pairedBluetoothRecyclerviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (pairedBluetoothRecyclerviewEmpty == null) {
        break missingId;
      }

      id = R.id.progressbar_bluetooth_discovery;
      ProgressBar progressbarBluetoothDiscovery = ViewBindings.findChildViewById(rootView, id);
      if (progressbarBluetoothDiscovery == null) {
        break missingId;
      }

      id = R.id.swipe_layout_discovered;
      SwipeRefreshLayout swipeLayoutDiscovered = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayoutDiscovered == null) {
        break missingId;
      }

      id = R.id.swipe_layout_paired;
      SwipeRefreshLayout swipeLayoutPaired = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayoutPaired == null) {
        break missingId;
      }

      id = R.id.title_discovered_printers;
      TextView titleDiscoveredPrinters = ViewBindings.findChildViewById(rootView, id);
      if (titleDiscoveredPrinters == null) {
        break missingId;
      }

      id = R.id.title_paired_printers;
      TextView titlePairedPrinters = ViewBindings.findChildViewById(rootView, id);
      if (titlePairedPrinters == null) {
        break missingId;
      }

      // rootView is cast again for the root argument, so it reaches the instance twice: as
      // rootView and, through the local bluetoothMain, as the main layout field.
      return new FragmentBluetoothBinding((ConstraintLayout) rootView, bluetoothBarcodeScan,
          bluetoothCloseButton, bluetoothCloseButton2, bluetoothGoToDiscovery, bluetoothMain,
          bluetoothPairBarcodeScan, bluetoothStartDiscovery, connectionProgressLayout,
          connectionProgressMessage, discoveredBluetoothRecyclerview,
          discoveredBluetoothRecyclerviewEmpty, mainDim, mainProgressBar,
          pairedBluetoothRecyclerview, pairedBluetoothRecyclerviewEmpty,
          progressbarBluetoothDiscovery, swipeLayoutDiscovered, swipeLayoutPaired,
          titleDiscoveredPrinters, titlePairedPrinters);
    }
    // Runs only after a break, with id set to the view that was not found. getResourceName turns
    // it into a name of the form package:id/entry. For example, if main_dim is the first absent
    // view, the name ends in id/main_dim, and the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
