/*
 * Binds the cell_template_zpl_code layout, rooted in a LinearLayout, to a CardView and three
 * TextViews. inflate creates the tree and passes its root to bind, which finds the four children
 * by id in a fixed order and throws a NullPointerException naming the first missing id. Only a
 * complete set yields a binding.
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

public final class CellTemplateZplCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cellCardView;

  @NonNull
  public final TextView cellDash1;

  @NonNull
  public final TextView cellIndex;

  @NonNull
  public final TextView cellZplCode;

  private CellTemplateZplCodeBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cellCardView, @NonNull TextView cellDash1, @NonNull TextView cellIndex,
      @NonNull TextView cellZplCode) {
    this.rootView = rootView;
    this.cellCardView = cellCardView;
    this.cellDash1 = cellDash1;
    this.cellIndex = cellIndex;
    this.cellZplCode = cellZplCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTemplateZplCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTemplateZplCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root that bind casts to LinearLayout, not the parent.
    View root = inflater.inflate(R.layout.cell_template_zpl_code, parent, false);
    // true requires a non-null parent; the root is added before bind runs, so it remains attached
    // if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTemplateZplCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups are confined to this root's subtree, so ids shared with the other template cell
      // bindings do not clash; order decides the error, so with cell_dash1 and cell_zpl_code both
      // missing, cell_dash1 is named.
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

      id = R.id.cell_zpl_code;
      TextView cellZplCode = ViewBindings.findChildViewById(rootView, id);
      if (cellZplCode == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new CellTemplateZplCodeBinding((LinearLayout) rootView, cellCardView, cellDash1,
          cellIndex, cellZplCode);
    }
    // id is the first id whose lookup returned null; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
