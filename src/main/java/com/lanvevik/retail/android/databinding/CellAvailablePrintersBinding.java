/*
 * Holds direct references to the views of one cell_available_printers layout, whose root is a
 * NeumorphCardView containing a ConstraintLayout, a close button, a manufacturer image, and model
 * and title texts. Both inflate overloads build the view tree and pass it to bind, which looks up
 * each child by ID once and calls the private constructor. Callers then use the public fields
 * instead of repeated findViewById calls. If any required ID is absent, bind throws, so a partly
 * filled binding is never returned.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

import soup.neumorphism.NeumorphCardView;

public final class CellAvailablePrintersBinding implements ViewBinding {
  /**
   * Same object as cellAvailablePrintersCardView: bind casts the one root view for both, and
   * getRoot returns it.
   */
  @NonNull
  private final NeumorphCardView rootView;

  @NonNull
  public final ConstraintLayout cellAvailablePrinters;

  @NonNull
  public final NeumorphCardView cellAvailablePrintersCardView;

  @NonNull
  public final Button cellAvailablePrintersClose;

  @NonNull
  public final ImageView cellAvailablePrintersManufacturer;

  @NonNull
  public final TextView cellAvailablePrintersModel;

  @NonNull
  public final TextView cellAvailablePrintersTitle;

  private CellAvailablePrintersBinding(@NonNull NeumorphCardView rootView,
      @NonNull ConstraintLayout cellAvailablePrinters,
      @NonNull NeumorphCardView cellAvailablePrintersCardView,
      @NonNull Button cellAvailablePrintersClose,
      @NonNull ImageView cellAvailablePrintersManufacturer,
      @NonNull TextView cellAvailablePrintersModel, @NonNull TextView cellAvailablePrintersTitle) {
    this.rootView = rootView;
    this.cellAvailablePrinters = cellAvailablePrinters;
    this.cellAvailablePrintersCardView = cellAvailablePrintersCardView;
    this.cellAvailablePrintersClose = cellAvailablePrintersClose;
    this.cellAvailablePrintersManufacturer = cellAvailablePrintersManufacturer;
    this.cellAvailablePrintersModel = cellAvailablePrintersModel;
    this.cellAvailablePrintersTitle = cellAvailablePrintersTitle;
  }

  @Override
  @NonNull
  public NeumorphCardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are ignored and it stays detached until
   * the caller adds getRoot() to a container.
   */
  @NonNull
  public static CellAvailablePrintersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAvailablePrintersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root instead of the parent, and
    // bind needs that root. A non-null parent still supplies matching layout params, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.cell_available_printers, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAvailablePrintersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. A failed lookup breaks out of this labelled block and
    // skips the return, so the code after it reports exactly the ID that was missing.
    missingId: {
      id = R.id.cell_available_printers;
      ConstraintLayout cellAvailablePrinters = ViewBindings.findChildViewById(rootView, id);
      if (cellAvailablePrinters == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, because findChildViewById searches only the
      // root's descendants; a root of another type fails here with ClassCastException.
      NeumorphCardView cellAvailablePrintersCardView = (NeumorphCardView) rootView;

      id = R.id.cell_available_printers_close;
      Button cellAvailablePrintersClose = ViewBindings.findChildViewById(rootView, id);
      if (cellAvailablePrintersClose == null) {
        break missingId;
      }

      id = R.id.cell_available_printers_manufacturer;
      ImageView cellAvailablePrintersManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (cellAvailablePrintersManufacturer == null) {
        break missingId;
      }

      id = R.id.cell_available_printers_model;
      TextView cellAvailablePrintersModel = ViewBindings.findChildViewById(rootView, id);
      if (cellAvailablePrintersModel == null) {
        break missingId;
      }

      id = R.id.cell_available_printers_title;
      TextView cellAvailablePrintersTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellAvailablePrintersTitle == null) {
        break missingId;
      }

      return new CellAvailablePrintersBinding((NeumorphCardView) rootView, cellAvailablePrinters,
          cellAvailablePrintersCardView, cellAvailablePrintersClose,
          cellAvailablePrintersManufacturer, cellAvailablePrintersModel, cellAvailablePrintersTitle);
    }
    // getResourceName gives the full name, so a missing close button puts
    // com.lanvevik.retail.android:id/cell_available_printers_close in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
