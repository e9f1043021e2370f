/*
 * Binds the cell_target_file layout, whose root is a CardView, to typed fields for its inner
 * ConstraintLayout and FileView. inflate builds the tree from that layout and passes the root to
 * bind, which looks up the two children by id and throws a NullPointerException naming the first
 * one that is absent.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;
import com.lanvevik.retail.android.ui.FileView;

public final class CellTargetFileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout cellTargetFile;

  @NonNull
  public final CardView cellTargetFileCardView;

  @NonNull
  public final FileView cellTargetFileRippleView;

  private CellTargetFileBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout cellTargetFile, @NonNull CardView cellTargetFileCardView,
      @NonNull FileView cellTargetFileRippleView) {
    this.rootView = rootView;
    this.cellTargetFile = cellTargetFile;
    this.cellTargetFileCardView = cellTargetFileCardView;
    this.cellTargetFileRippleView = cellTargetFileRippleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTargetFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTargetFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the CardView root that bind casts, rather than the
    // parent.
    View root = inflater.inflate(R.layout.cell_target_file, parent, false);
    // True requires a non-null parent; with null, addView throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTargetFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cell_target_file;
      ConstraintLayout cellTargetFile = ViewBindings.findChildViewById(rootView, id);
      if (cellTargetFile == null) {
        break missingId;
      }

      // The root is cast and used for this field rather than looked up, so it and rootView are one
      // object; a root of another class throws ClassCastException here, after the first lookup has
      // passed.
      CardView cellTargetFileCardView = (CardView) rootView;

      id = R.id.cell_target_file_ripple_view;
      FileView cellTargetFileRippleView = ViewBindings.findChildViewById(rootView, id);
      if (cellTargetFileRippleView == null) {
        break missingId;
      }

      return new CellTargetFileBinding((CardView) rootView, cellTargetFile, cellTargetFileCardView,
          cellTargetFileRippleView);
    }
    // id holds whichever lookup failed: cell_target_file if that one is missing, otherwise
    // cell_target_file_ripple_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
