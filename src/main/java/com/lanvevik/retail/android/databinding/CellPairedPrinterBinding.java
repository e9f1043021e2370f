/*
 * Holds typed references to the views of the cell_paired_printer layout, whose top-level view is a
 * NeumorphCardView, so callers reach its text views, buttons, image and selection view without
 * repeated id lookups. Instances come from inflate, which inflates the layout and hands its root
 * to bind, or from bind called directly on a root that is already inflated. bind resolves twelve
 * child ids one by one and constructs the binding only when every one is found; otherwise it
 * throws a NullPointerException naming the first absent id. Every field is final and set once in
 * the private constructor, so a binding never changes after bind returns.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

import soup.neumorphism.NeumorphCardView;

public final class CellPairedPrinterBinding implements ViewBinding {
    /**
     * Refers to the same object as cellAvailablePrintersCardView, because bind passes the root,
     * cast to NeumorphCardView, for both parameters.
     */
    @NonNull
    private final NeumorphCardView rootView;

    @NonNull
    public final NeumorphCardView cellAvailablePrintersCardView;

    @NonNull
    public final ConstraintLayout cellPairedPrinter;

    @NonNull
    public final TextView cellPairedPrinterAddress;

    @NonNull
    public final TextView cellPairedPrinterBluetoothType;

    @NonNull
    public final android.widget.Button cellPairedPrinterConnect;

    @NonNull
    public final android.widget.Button cellPairedPrinterDisconnect;

    @NonNull
    public final android.widget.Button cellPairedPrinterManualConnect;

    @NonNull
    public final ImageView cellPairedPrinterManufacturer;

    @NonNull
    public final TextView cellPairedPrinterName;

    @NonNull
    public final TextView cellPairedPrinterPrinterModel;

    @NonNull
    public final ConstraintLayout cellPairedPrinterSub;

    @NonNull
    public final android.widget.Button cellPairedPrinterTest;

    /**
     * Declared as plain View, so a view of any class carrying the cell_paired_selected id
     * satisfies the lookup.
     */
    @NonNull
    public final View cellPairedSelected;

    /**
     * Private, so bind is the only way to build an instance; the arguments are stored without
     * checks because bind has already confirmed each one is non-null.
     */
    private CellPairedPrinterBinding(@NonNull NeumorphCardView rootView,
            @NonNull NeumorphCardView cellAvailablePrintersCardView,
            @NonNull ConstraintLayout cellPairedPrinter, @NonNull TextView cellPairedPrinterAddress,
            @NonNull TextView cellPairedPrinterBluetoothType,
            @NonNull android.widget.Button cellPairedPrinterConnect,
            @NonNull android.widget.Button cellPairedPrinterDisconnect,
            @NonNull android.widget.Button cellPairedPrinterManualConnect,
            @NonNull ImageView cellPairedPrinterManufacturer,
            @NonNull TextView cellPairedPrinterName,
            @NonNull TextView cellPairedPrinterPrinterModel,
            @NonNull ConstraintLayout cellPairedPrinterSub,
            @NonNull android.widget.Button cellPairedPrinterTest,
            @NonNull View cellPairedSelected) {
        this.rootView = rootView;
        this.cellAvailablePrintersCardView = cellAvailablePrintersCardView;
        this.cellPairedPrinter = cellPairedPrinter;
        this.cellPairedPrinterAddress = cellPairedPrinterAddress;
        this.cellPairedPrinterBluetoothType = cellPairedPrinterBluetoothType;
        this.cellPairedPrinterConnect = cellPairedPrinterConnect;
        this.cellPairedPrinterDisconnect = cellPairedPrinterDisconnect;
        this.cellPairedPrinterManualConnect = cellPairedPrinterManualConnect;
        this.cellPairedPrinterManufacturer = cellPairedPrinterManufacturer;
        this.cellPairedPrinterName = cellPairedPrinterName;
        this.cellPairedPrinterPrinterModel = cellPairedPrinterPrinterModel;
        this.cellPairedPrinterSub = cellPairedPrinterSub;
        this.cellPairedPrinterTest = cellPairedPrinterTest;
        this.cellPairedSelected = cellPairedSelected;
    }

    @Override
    @NonNull
    public NeumorphCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CellPairedPrinterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellPairedPrinterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so LayoutInflater returns the layout's own root rather
        // than parent, which is what bind needs; parent is still passed so its layout params apply
        // to the root, and attaching is done by addView instead.
        View root = inflater.inflate(R.layout.cell_paired_printer, parent, false);
        if (attachToParent) {
            // A true attachToParent therefore needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellPairedPrinterBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id for the error below.
        int id;
        missingId: {
            // The root is cast rather than looked up, so this step can never take the missing-id
            // path.
            NeumorphCardView cellAvailablePrintersCardView = (NeumorphCardView) rootView;

            // id is reassigned before each lookup so that, after a break, it still holds the id of
            // the view that was not found.
            id = R.id.cell_paired_printer;
            // The generic result is cast to the declared local type, so a view with this id but of
            // another class fails with ClassCastException rather than with the missing-view error.
            ConstraintLayout cellPairedPrinter = ViewBindings.findChildViewById(rootView, id);
            if (cellPairedPrinter == null) {
                break missingId;
            }

            id = R.id.cell_paired_printer_address;
            TextView cellPairedPrinterAddress = ViewBindings.findChildViewById(rootView, id);
            if (cellPairedPrinterAddress == null) {
                break missingId;
            }

            id = R.id.cell_paired_printer_bluetooth_type;
            TextView cellPairedPrinterBluetoothType = ViewBindings.findChildViewById(rootView, id);
            if (cellPairedPrinterBluetoothType == null) {
                break missingId;
            }

            id = R.id.cell_paired_printer_connect;
            android.widget.Button cellPairedPrinterConnect = ViewBindings.findChildViewById(rootView, id);
            if (cellPairedPrinterConnect == null) {
                break missingId;
            }

            id = R.id.cell_paired_printer_disconnect;
            android.widget.Button cellPairedPrinterDisconnect = ViewBindings.findChildViewById(rootView, id);
            if (cellPairedPrinterDisconnect == null) {
                break missingId;
            }

            id = R.id.cell_paired_printer_manual_connect;
            android.widget.Button cellPairedPrinterManualConnect = ViewBindings.findChildViewById(rootView, id);
            if (cellPairedPrinterManualConnect == null) {
                break missingId;
            }

            id = R.id.cell_paired_printer_manufacturer;
            ImageView cellPairedPrinterManufacturer = ViewBindings.findChildViewById(rootView, id);
            if (cellPairedPrinterManufacturer == null) {
                break missingId;
            }

            id = R.id.cell_paired_printer_name;
            TextView cellPairedPrinterName = ViewBindings.findChildViewById(rootView, id);
            if (cellPairedPrinterName == null) {
                break missingId;
            }

            id = R.id.cell_paired_printer_printer_model;
            TextView cellPairedPrinterPrinterModel = ViewBindings.findChildViewById(rootView, id);
            if (cellPairedPrinterPrinterModel == null) {
                break missingId;
            }

            id = R.id.cell_paired_printer_sub;
            ConstraintLayout cellPairedPrinterSub = ViewBindings.findChildViewById(rootView, id);
            if (cellPairedPrinterSub == null) {
                break missingId;
            }

            id = R.id.cell_paired_printer_test;
            android.widget.Button cellPairedPrinterTest = ViewBindings.findChildViewById(rootView, id);
            if (cellPairedPrinterTest == null) {
                break missingId;
            }

            id = R.id.cell_paired_selected;
            View cellPairedSelected = ViewBindings.findChildViewById(rootView, id);
            if (cellPairedSelected == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null views; rootView appears twice
            // because it backs both the private root field and the public card field.
            return new CellPairedPrinterBinding((NeumorphCardView) rootView, cellAvailablePrintersCardView,
                    cellPairedPrinter, cellPairedPrinterAddress, cellPairedPrinterBluetoothType,
                    cellPairedPrinterConnect, cellPairedPrinterDisconnect,
                    cellPairedPrinterManualConnect, cellPairedPrinterManufacturer,
                    cellPairedPrinterName, cellPairedPrinterPrinterModel, cellPairedPrinterSub,
                    cellPairedPrinterTest, cellPairedSelected);
        }
        // getResourceName turns the numeric id back into its package:type/entry form, so if
        // cell_paired_printer_address were absent the message would read "Missing required view
        // with ID: " followed by the package name and ":id/cell_paired_printer_address".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
