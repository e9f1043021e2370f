/*
 * Binds R.layout.dialog_bottom, a CardView holding one paired-printer row, to typed fields for the
 * row's container, four text labels and four buttons. inflate produces the tree and hands its root
 * to bind, which finds the eight required children in a fixed order and passes them with the root
 * to the private constructor. cellAvailablePrintersCardView is not found by ID but is the root
 * itself, so it and getRoot() return the same object. The first child not found ends bind with a
 * NullPointerException naming its ID, so no binding with a null field is ever built.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

public final class DialogBottomBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Alias of the root: bind fills it by casting rootView, so it exists whenever bind succeeds,
     * whatever IDs the children carry.
     */
    @NonNull
    public final CardView cellAvailablePrintersCardView;

    @NonNull
    public final ConstraintLayout cellPairedPrinter;

    @NonNull
    public final TextView cellPairedPrinterAddress;

    @NonNull
    public final Button cellPairedPrinterConnect;

    @NonNull
    public final Button cellPairedPrinterDisconnect;

    /**
     * Typed as TextView, so the manufacturer is shown as text here, while the Wi-Fi row binding
     * uses an ImageView for the same slot.
     */
    @NonNull
    public final TextView cellPairedPrinterManufacturer;

    @NonNull
    public final TextView cellPairedPrinterName;

    @NonNull
    public final TextView cellPairedPrinterPrinterModel;

    @NonNull
    public final Button cellPairedPrinterTest;

    /**
     * Private. bind is the only caller and passes views it has null-checked, plus the root casts,
     * which cannot be null.
     */
    private DialogBottomBinding(@NonNull CardView rootView, @NonNull CardView cellAvailablePrintersCardView,
            @NonNull ConstraintLayout cellPairedPrinter, @NonNull TextView cellPairedPrinterAddress,
            @NonNull Button cellPairedPrinterConnect, @NonNull Button cellPairedPrinterDisconnect,
            @NonNull TextView cellPairedPrinterManufacturer, @NonNull TextView cellPairedPrinterName,
            @NonNull TextView cellPairedPrinterPrinterModel, @NonNull Button cellPairedPrinterTest) {
        this.rootView = rootView;
        this.cellAvailablePrintersCardView = cellAvailablePrintersCardView;
        this.cellPairedPrinter = cellPairedPrinter;
        this.cellPairedPrinterAddress = cellPairedPrinterAddress;
        this.cellPairedPrinterConnect = cellPairedPrinterConnect;
        this.cellPairedPrinterDisconnect = cellPairedPrinterDisconnect;
        this.cellPairedPrinterManufacturer = cellPairedPrinterManufacturer;
        this.cellPairedPrinterName = cellPairedPrinterName;
        this.cellPairedPrinterPrinterModel = cellPairedPrinterPrinterModel;
        this.cellPairedPrinterTest = cellPairedPrinterTest;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * No parent: the root is inflated without a container's layout params and is not attached.
     */
    @NonNull
    public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation leaves attaching to the single addView below. Passing parent still
        // lets the inflater build the root's layout params for that parent type.
        View root = inflater.inflate(R.layout.dialog_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after any break, it identifies the child that was
        // not found.
        int id;
        missingId: {
            // Taken by casting, before any lookup, so a root that is not a CardView throws
            // ClassCastException rather than the missing-view exception.
            CardView cellAvailablePrintersCardView = (CardView) rootView;

            id = R.id.cell_paired_printer;
            // Searches rootView's descendants, not rootView itself. A null result means no view
            // with this ID exists under the card.
            ConstraintLayout cellPairedPrinter = ViewBindings.findChildViewById(rootView, R.id.cell_paired_printer);
            if (cellPairedPrinter == null) {
                break missingId;
            }

            id = R.id.cell_paired_printer_address;
            TextView cellPairedPrinterAddress = ViewBindings.findChildViewById(rootView,
                    R.id.cell_paired_printer_address);
            if (cellPairedPrinterAddress == null) {
                break missingId;
            }

            id = R.id.cell_paired_printer_connect;
            Button cellPairedPrinterConnect = ViewBindings.findChildViewById(rootView,
                    R.id.cell_paired_printer_connect);
            if (cellPairedPrinterConnect == null) {
                break missingId;
            }

            id = R.id.cell_paired_printer_disconnect;
            Button cellPairedPrinterDisconnect = ViewBindings.findChildViewById(rootView,
                    R.id.cell_paired_printer_disconnect);
            if (cellPairedPrinterDisconnect == null) {
                break missingId;
            }

            id = R.id.cell_paired_printer_manufacturer;
            TextView cellPairedPrinterManufacturer = ViewBindings.findChildViewById(rootView,
                    R.id.cell_paired_printer_manufacturer);
            if (cellPairedPrinterManufacturer == null) {
                break missingId;
            }

            id = R.id.cell_paired_printer_name;
            TextView cellPairedPrinterName = ViewBindings.findChildViewById(rootView, R.id.cell_paired_printer_name);
            if (cellPairedPrinterName == null) {
                break missingId;
            }

            id = R.id.cell_paired_printer_printer_model;
            TextView cellPairedPrinterPrinterModel = ViewBindings.findChildViewById(rootView,
                    R.id.cell_paired_printer_printer_model);
            if (cellPairedPrinterPrinterModel == null) {
                break missingId;
            }

            id = R.id.cell_paired_printer_test;
            Button cellPairedPrinterTest = ViewBindings.findChildViewById(rootView, R.id.cell_paired_printer_test);
            if (cellPairedPrinterTest == null) {
                break missingId;
            }

            // The root is cast again for the private field, so both CardView arguments are the
            // same instance.
            return new DialogBottomBinding((CardView) rootView, cellAvailablePrintersCardView, cellPairedPrinter,
                    cellPairedPrinterAddress, cellPairedPrinterConnect, cellPairedPrinterDisconnect,
                    cellPairedPrinterManufacturer, cellPairedPrinterName, cellPairedPrinterPrinterModel,
                    cellPairedPrinterTest);
        }
        // Only a break reaches here. For example, when only the last check fails, the message ends
        // in id/cell_paired_printer_test.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
