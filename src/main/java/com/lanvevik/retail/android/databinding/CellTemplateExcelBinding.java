/*
 * Binds the cell_template_excel layout, rooted in a LinearLayout, to a CardView and three
 * TextViews. inflate builds the tree and hands the root to bind, which finds the four children by
 * id in a fixed order and throws a NullPointerException naming the first one that is missing. A
 * binding is produced only when the whole set is found.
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

public final class CellTemplateExcelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cellCardView;

  @NonNull
  public final TextView cellDash1;

  @NonNull
  public final TextView cellExcel;

  @NonNull
  public final TextView cellIndex;

  private CellTemplateExcelBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cellCardView, @NonNull TextView cellDash1, @NonNull TextView cellExcel,
      @NonNull TextView cellIndex) {
    this.rootView = rootView;
    this.cellCardView = cellCardView;
    this.cellDash1 = cellDash1;
    this.cellExcel = cellExcel;
    this.cellIndex = cellIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTemplateExcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTemplateExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root, which bind casts to LinearLayout,
    // instead of the parent.
    View root = inflater.inflate(R.layout.cell_template_excel, parent, false);
    // attachToParent true requires a non-null parent; the root is added before bind runs, so it
    // stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTemplateExcelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked in this order, so if both cell_dash1 and cell_index are missing, the message names
      // cell_dash1.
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

      id = R.id.cell_excel;
      TextView cellExcel = ViewBindings.findChildViewById(rootView, id);
      if (cellExcel == null) {
        break missingId;
      }

      id = R.id.cell_index;
      TextView cellIndex = ViewBindings.findChildViewById(rootView, id);
      if (cellIndex == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups, so a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      return new CellTemplateExcelBinding((LinearLayout) rootView, cellCardView, cellDash1,
          cellExcel, cellIndex);
    }
    // id is the first id whose lookup returned null; its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
