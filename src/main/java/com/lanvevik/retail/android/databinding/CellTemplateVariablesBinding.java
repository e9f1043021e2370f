/*
 * Binds the cell_template_variables layout, rooted in a LinearLayout, to a CardView, an
 * ImageButton and four TextViews. inflate builds the tree from that layout and passes its root to
 * bind. bind looks up the six children by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. The resulting fields are final and non-null, so the binding
 * always refers to a single inflated tree.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

public final class CellTemplateVariablesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cellCardView;

  @NonNull
  public final TextView cellDash1;

  @NonNull
  public final TextView cellIndex;

  @NonNull
  public final ImageButton cellVarButton;

  @NonNull
  public final TextView cellVarData;

  @NonNull
  public final TextView cellVarName;

  private CellTemplateVariablesBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cellCardView, @NonNull TextView cellDash1, @NonNull TextView cellIndex,
      @NonNull ImageButton cellVarButton, @NonNull TextView cellVarData,
      @NonNull TextView cellVarName) {
    this.rootView = rootView;
    this.cellCardView = cellCardView;
    this.cellDash1 = cellDash1;
    this.cellIndex = cellIndex;
    this.cellVarButton = cellVarButton;
    this.cellVarData = cellVarData;
    this.cellVarName = cellVarName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTemplateVariablesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTemplateVariablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind later casts to
    // LinearLayout, rather than the parent.
    View root = inflater.inflate(R.layout.cell_template_variables, parent, false);
    // True needs a non-null parent, and the root is attached before bind checks its children, so a
    // failed bind leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTemplateVariablesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The ids cell_card_view, cell_dash1 and cell_index also appear in the other template cell
      // bindings; lookups are confined to this root's subtree, so the sharing does not mix views
      // between cells.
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

      // Order matters for the error: for example, with cell_index and cell_var_name both missing,
      // cell_index is reported because it is checked first.
      id = R.id.cell_index;
      TextView cellIndex = ViewBindings.findChildViewById(rootView, id);
      if (cellIndex == null) {
        break missingId;
      }

      // A view with this id that is not an ImageButton fails at this assignment with
      // ClassCastException, not with the missing-view message.
      id = R.id.cell_var_button;
      ImageButton cellVarButton = ViewBindings.findChildViewById(rootView, id);
      if (cellVarButton == null) {
        break missingId;
      }

      id = R.id.cell_var_data;
      TextView cellVarData = ViewBindings.findChildViewById(rootView, id);
      if (cellVarData == null) {
        break missingId;
      }

      id = R.id.cell_var_name;
      TextView cellVarName = ViewBindings.findChildViewById(rootView, id);
      if (cellVarName == null) {
        break missingId;
      }

      // All six lookups succeeded; the root is cast here, so a root of another class throws
      // ClassCastException only at this point.
      return new CellTemplateVariablesBinding((LinearLayout) rootView, cellCardView, cellDash1,
          cellIndex, cellVarButton, cellVarData, cellVarName);
    }
    // id still holds the failed lookup's id, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
