/*
 * Holds direct references to the views of one cell_discovered_printer layout: a NeumorphCardView
 * root holding two ConstraintLayouts, a pair button, a MultiTextView and a plain selection view.
 * Both inflate overloads build the tree and pass it to bind, which looks up each child by ID once
 * and calls the private constructor. A missing ID makes bind throw instead of returning a partial
 * binding.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;
import com.lanvevik.retail.android.ui.MultiTextView;

import soup.neumorphism.NeumorphCardView;

public final class CellDiscoveredPrinterBinding implements ViewBinding {
  /**
   * Same object as cellDiscoveredPrinterCardView; bind casts the one root for both.
   */
  @NonNull
  private final NeumorphCardView rootView;

  @NonNull
  public final ConstraintLayout cellDiscoveredPrinter;

  @NonNull
  public final NeumorphCardView cellDiscoveredPrinterCardView;

  @NonNull
  public final Button cellDiscoveredPrinterPair;

  @NonNull
  public final MultiTextView cellDiscoveredPrinterRippleView;

  @NonNull
  public final ConstraintLayout cellDiscoveredPrinterSub;

  /**
   * Typed only as View, so any widget may carry this ID, but callers get no subtype-specific
   * methods without a cast.
   */
  @NonNull
  public final View cellDiscoveredSelected;

  private CellDiscoveredPrinterBinding(@NonNull NeumorphCardView rootView,
      @NonNull ConstraintLayout cellDiscoveredPrinter,
      @NonNull NeumorphCardView cellDiscoveredPrinterCardView,
      @NonNull Button cellDiscoveredPrinterPair,
      @NonNull MultiTextView cellDiscoveredPrinterRippleView,
      @NonNull ConstraintLayout cellDiscoveredPrinterSub, @NonNull View cellDiscoveredSelected) {
    this.rootView = rootView;
    this.cellDiscoveredPrinter = cellDiscoveredPrinter;
    this.cellDiscoveredPrinterCardView = cellDiscoveredPrinterCardView;
    this.cellDiscoveredPrinterPair = cellDiscoveredPrinterPair;
    this.cellDiscoveredPrinterRippleView = cellDiscoveredPrinterRippleView;
    this.cellDiscoveredPrinterSub = cellDiscoveredPrinterSub;
    this.cellDiscoveredSelected = cellDiscoveredSelected;
  }

  @Override
  @NonNull
  public NeumorphCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDiscoveredPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDiscoveredPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the card root itself, not the parent, while a
    // non-null parent still supplies layout params. A true attachToParent then requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.cell_discovered_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDiscoveredPrinterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a null result breaks out of this block, the throw
    // below names the first missing view.
    missingId: {
      id = R.id.cell_discovered_printer;
      ConstraintLayout cellDiscoveredPrinter = ViewBindings.findChildViewById(rootView, id);
      if (cellDiscoveredPrinter == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, since findChildViewById searches only
      // descendants; a non-card root throws ClassCastException here.
      NeumorphCardView cellDiscoveredPrinterCardView = (NeumorphCardView) rootView;

      id = R.id.cell_discovered_printer_pair;
      Button cellDiscoveredPrinterPair = ViewBindings.findChildViewById(rootView, id);
      if (cellDiscoveredPrinterPair == null) {
        break missingId;
      }

      id = R.id.cell_discovered_printer_ripple_view;
      MultiTextView cellDiscoveredPrinterRippleView = ViewBindings.findChildViewById(rootView, id);
      if (cellDiscoveredPrinterRippleView == null) {
        break missingId;
      }

      id = R.id.cell_discovered_printer_sub;
      ConstraintLayout cellDiscoveredPrinterSub = ViewBindings.findChildViewById(rootView, id);
      if (cellDiscoveredPrinterSub == null) {
        break missingId;
      }

      id = R.id.cell_discovered_selected;
      View cellDiscoveredSelected = ViewBindings.findChildViewById(rootView, id);
      if (cellDiscoveredSelected == null) {
        break missingId;
      }

      return new CellDiscoveredPrinterBinding((NeumorphCardView) rootView, cellDiscoveredPrinter,
          cellDiscoveredPrinterCardView, cellDiscoveredPrinterPair, cellDiscoveredPrinterRippleView,
          cellDiscoveredPrinterSub, cellDiscoveredSelected);
    }
    // For example, a missing pair button puts
    // com.lanvevik.retail.android:id/cell_discovered_printer_pair in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
