/*
 * Wraps R.layout.dialog_available_printers, whose ConstraintLayout root holds a guideline and a
 * RecyclerView, and exposes each as a field. inflate produces the tree and defers to bind. bind
 * checks that both children exist under the root, and otherwise throws a NullPointerException
 * naming the first missing ID, checking the guideline before the list. The root is exposed twice:
 * as the private field returned by getRoot and as the public dialogLayoutMarketSearch field.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

public final class DialogAvailablePrintersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the root. bind takes it by casting rootView rather than by searching for an
     * ID.
     */
    @NonNull
    public final ConstraintLayout dialogLayoutMarketSearch;

    @NonNull
    public final Guideline guidelineV050;

    @NonNull
    public final RecyclerView recyclerViewAvailablePrinters;

    private DialogAvailablePrintersBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout dialogLayoutMarketSearch, @NonNull Guideline guidelineV050,
            @NonNull RecyclerView recyclerViewAvailablePrinters) {
        this.rootView = rootView;
        this.dialogLayoutMarketSearch = dialogLayoutMarketSearch;
        this.guidelineV050 = guidelineV050;
        this.recyclerViewAvailablePrinters = recyclerViewAvailablePrinters;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAvailablePrintersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAvailablePrintersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by the addView below rather than by the inflater, so the root is added
        // at most once. A true flag with a null parent throws there.
        View root = inflater.inflate(R.layout.dialog_available_printers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAvailablePrintersBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException even when both children are present.
            ConstraintLayout dialogLayoutMarketSearch = (ConstraintLayout) rootView;

            id = R.id.guideline_v_050;
            Guideline guidelineV050 = ViewBindings.findChildViewById(rootView, R.id.guideline_v_050);
            if (guidelineV050 == null) {
                break missingId;
            }

            id = R.id.recycler_view_available_printers;
            RecyclerView recyclerViewAvailablePrinters = ViewBindings
                    .findChildViewById(rootView, R.id.recycler_view_available_printers);
            if (recyclerViewAvailablePrinters == null) {
                break missingId;
            }

            return new DialogAvailablePrintersBinding((ConstraintLayout) rootView, dialogLayoutMarketSearch,
                    guidelineV050, recyclerViewAvailablePrinters);
        }
        // id was set just before the failed lookup, so it holds the guideline ID or the
        // RecyclerView ID, whichever was missing first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
