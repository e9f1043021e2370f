/*
 * Binds a CardView-rooted printer row layout to typed fields. inflate turns
 * R.layout.cell_wifi_printer into a view tree and hands its root to bind. bind looks up each
 * required child by ID in a fixed order and passes them all to the private constructor. The card
 * view field is not looked up: it is the root itself, so it and getRoot() return the same object.
 * A child that is not found stops bind with a NullPointerException naming its ID, so a caller
 * never gets a binding with a null field, and the fields never change after construction.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

/**
 * Holds direct references to the row's views, found once by bind, so callers can set text and
 * listeners without searching the tree again.
 */
public final class CellWifiPrinterBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot. bind casts the view it is given to CardView, so any
     * other root type throws ClassCastException.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout cellWifiPrinter;

    @NonNull
    public final TextView cellWifiPrinterAddress;

    /**
     * Same instance as rootView: bind fills it by casting the root, not by an ID lookup, so it is
     * present whenever bind succeeds.
     */
    @NonNull
    public final CardView cellWifiPrinterCardView;

    @NonNull
    public final Button cellWifiPrinterConnect;

    @NonNull
    public final Button cellWifiPrinterDisconnect;

    @NonNull
    public final Button cellWifiPrinterManualConnect;

    @NonNull
    public final ImageView cellWifiPrinterManufacturer;

    @NonNull
    public final TextView cellWifiPrinterName;

    @NonNull
    public final TextView cellWifiPrinterPrinterModel;

    @NonNull
    public final Button cellWifiPrinterTest;

    /**
     * Private, so instances come only from bind, which has already checked every looked-up
     * argument for null.
     */
    private CellWifiPrinterBinding(@NonNull CardView rootView, @NonNull ConstraintLayout cellWifiPrinter,
            @NonNull TextView cellWifiPrinterAddress, @NonNull CardView cellWifiPrinterCardView,
            @NonNull Button cellWifiPrinterConnect, @NonNull Button cellWifiPrinterDisconnect,
            @NonNull Button cellWifiPrinterManualConnect, @NonNull ImageView cellWifiPrinterManufacturer,
            @NonNull TextView cellWifiPrinterName, @NonNull TextView cellWifiPrinterPrinterModel,
            @NonNull Button cellWifiPrinterTest) {
        this.rootView = rootView;
        this.cellWifiPrinter = cellWifiPrinter;
        this.cellWifiPrinterAddress = cellWifiPrinterAddress;
        this.cellWifiPrinterCardView = cellWifiPrinterCardView;
        this.cellWifiPrinterConnect = cellWifiPrinterConnect;
        this.cellWifiPrinterDisconnect = cellWifiPrinterDisconnect;
        this.cellWifiPrinterManualConnect = cellWifiPrinterManualConnect;
        this.cellWifiPrinterManufacturer = cellWifiPrinterManufacturer;
        this.cellWifiPrinterName = cellWifiPrinterName;
        this.cellWifiPrinterPrinterModel = cellWifiPrinterPrinterModel;
        this.cellWifiPrinterTest = cellWifiPrinterTest;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params are not resolved against any container
     * and nothing is attached.
     */
    @NonNull
    public static CellWifiPrinterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellWifiPrinterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated detached (third argument false), so attaching happens only
        // through the one addView below. The parent is still passed so the inflater can build
        // layout params suited to it.
        View root = inflater.inflate(R.layout.cell_wifi_printer, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The result needs every listed ID to exist somewhere below rootView. Lookups stop at the
     * first one that is missing.
     */
    @NonNull
    public static CellWifiPrinterBinding bind(@NonNull View rootView) {
        // Assigned just before each lookup, so after a break it still names the child that was not
        // found.
        int id;
        // Labeled block: break missingId skips the return and falls through to the exception after
        // the block. Only a run with every child found returns normally.
        missingId: {
            id = R.id.cell_wifi_printer;
            // findChildViewById searches rootView's children and their subtrees, not rootView
            // itself. It returns null rather than throwing when nothing matches, which is what
            // each null check relies on.
            ConstraintLayout cellWifiPrinter = ViewBindings.findChildViewById(rootView, R.id.cell_wifi_printer);
            if (cellWifiPrinter == null) {
                break missingId;
            }

            id = R.id.cell_wifi_printer_address;
            TextView cellWifiPrinterAddress = ViewBindings.findChildViewById(rootView,
                    R.id.cell_wifi_printer_address);
            if (cellWifiPrinterAddress == null) {
                break missingId;
            }

            // No lookup and no break can happen at this step. id keeps the address ID, which does
            // no harm because the next assignment comes before any further break.
            CardView cellWifiPrinterCardView = (CardView) rootView;

            id = R.id.cell_wifi_printer_connect;
            Button cellWifiPrinterConnect = ViewBindings.findChildViewById(rootView,
                    R.id.cell_wifi_printer_connect);
            if (cellWifiPrinterConnect == null) {
                break missingId;
            }

            id = R.id.cell_wifi_printer_disconnect;
            Button cellWifiPrinterDisconnect = ViewBindings.findChildViewById(rootView,
                    R.id.cell_wifi_printer_disconnect);
            if (cellWifiPrinterDisconnect == null) {
                break missingId;
            }

            id = R.id.cell_wifi_printer_manual_connect;
            Button cellWifiPrinterManualConnect = ViewBindings.findChildViewById(rootView,
                    R.id.cell_wifi_printer_manual_connect);
            if (cellWifiPrinterManualConnect == null) {
                break missingId;
            }

            id = R.id.cell_wifi_printer_manufacturer;
            ImageView cellWifiPrinterManufacturer = ViewBindings.findChildViewById(rootView,
                    R.id.cell_wifi_printer_manufacturer);
            if (cellWifiPrinterManufacturer == null) {
                break missingId;
            }

            id = R.id.cell_wifi_printer_name;
            TextView cellWifiPrinterName = ViewBindings.findChildViewById(rootView, R.id.cell_wifi_printer_name);
            if (cellWifiPrinterName == null) {
                break missingId;
            }

            id = R.id.cell_wifi_printer_printer_model;
            TextView cellWifiPrinterPrinterModel = ViewBindings.findChildViewById(rootView,
                    R.id.cell_wifi_printer_printer_model);
            if (cellWifiPrinterPrinterModel == null) {
                break missingId;
            }

            id = R.id.cell_wifi_printer_test;
            Button cellWifiPrinterTest = ViewBindings.findChildViewById(rootView, R.id.cell_wifi_printer_test);
            if (cellWifiPrinterTest == null) {
                break missingId;
            }

            // rootView is cast again for the private root field, so both CardView arguments refer
            // to the same object.
            return new CellWifiPrinterBinding((CardView) rootView, cellWifiPrinter, cellWifiPrinterAddress,
                    cellWifiPrinterCardView, cellWifiPrinterConnect, cellWifiPrinterDisconnect,
                    cellWifiPrinterManualConnect, cellWifiPrinterManufacturer, cellWifiPrinterName,
                    cellWifiPrinterPrinterModel, cellWifiPrinterTest);
        }
        // getResourceName turns the numeric ID into its full resource name. For example, if only
        // the test button is absent, the message ends in id/cell_wifi_printer_test.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, so the message always names an ID that was searched for
        // and not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
