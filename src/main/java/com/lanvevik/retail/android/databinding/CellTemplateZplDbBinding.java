/*
 * Binds the cell_template_zpl_db layout, rooted in a LinearLayout, to a CardView and three
 * TextViews. inflate builds the tree from that layout and hands the root to bind. bind looks up
 * the four children by id in order and throws a NullPointerException naming the first missing one,
 * so no partial binding is ever returned.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

public final class CellTemplateZplDbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cellCardView;

  @NonNull
  public final TextView cellDash1;

  @NonNull
  public final TextView cellIndex;

  @NonNull
  public final TextView cellZplName;

  private CellTemplateZplDbBinding(@NonNull LinearLayout rootView, @NonNull CardView cellCardView,
      @NonNull TextView cellDash1, @NonNull TextView cellIndex, @NonNull TextView cellZplName) {
    this.rootView = rootView;
    this.cellCardView = cellCardView;
    this.cellDash1 = cellDash1;
    this.cellIndex = cellIndex;
    this.cellZplName = cellZplName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTemplateZplDbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTemplateZplDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, which bind casts to LinearLayout, instead of
    // the parent.
    View root = inflater.inflate(R.layout.cell_template_zpl_db, parent, false);
    // true needs a non-null parent; attachment happens before bind, so a missing child leaves the
    // root already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTemplateZplDbBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked in this order: for example, if cell_card_view and cell_zpl_name are both absent,
      // only cell_card_view is reported.
      id = R.id.cell_card_view;
      CardView cellCardView = ViewBindings.findChildViewById(rootView, id);
      if (cellCardView == null) {
        break missingId;
      }

      id = R.id.cell_dash1;
      TextView cellDash1 = ViewBindings.findChildViewById(rootView, id);
      if (cellDash1 == null) {
        break missingId;
      }

      id = R.id.cell_index;
      TextView cellIndex = ViewBindings.findChildViewById(rootView, id);
      if (cellIndex == null) {
        break missingId;
      }

      id = R.id.cell_zpl_name;
      TextView cellZplName = ViewBindings.findChildViewById(rootView, id);
      if (cellZplName == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root is cast here, so a root of
      // another class throws ClassCastException at this point.
      return new CellTemplateZplDbBinding((LinearLayout) rootView, cellCardView, cellDash1,
          cellIndex, cellZplName);
    }
    // id holds the id of the lookup that failed, since each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
