/*
 * Holds typed references to the views of the cell_printer_setting layout, whose top-level view is
 * a LinearLayout holding two NeumorphCardViews, constraint layouts, text views, buttons, image
 * buttons, a SwitchCompat and three views of this app's Stepper60, StepperCallback and
 * StepperStringWithProgressBar classes. inflate inflates the layout and passes its root to bind;
 * bind can also be called on a root inflated elsewhere. bind resolves twenty child ids in a fixed
 * order and builds the binding only when every one is found; otherwise it throws a
 * NullPointerException naming the first absent id. All fields are final and set once by the
 * private constructor.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;
import com.lanvevik.retail.android.ui.Stepper60;
import com.lanvevik.retail.android.ui.StepperCallback;
import com.lanvevik.retail.android.ui.StepperStringWithProgressBar;

import soup.neumorphism.NeumorphCardView;

public final class CellPrinterSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NeumorphCardView cardViewPrinterSettingBody;

    @NonNull
    public final NeumorphCardView cardViewPrinterSettingHeader;

    /**
     * The layout element carrying cell_printer_setting_action_1 must be a StepperCallback or a
     * subclass of it, or bind fails with ClassCastException.
     */
    @NonNull
    public final StepperCallback cellPrinterSettingAction1;

    @NonNull
    public final StepperStringWithProgressBar cellPrinterSettingAction10;

    @NonNull
    public final ImageButton cellPrinterSettingAction11;

    /**
     * Stepper60 is another class of this app; as with the other action views, the layout element
     * must be that class or a subclass for bind to succeed.
     */
    @NonNull
    public final Stepper60 cellPrinterSettingAction2;

    @NonNull
    public final SwitchCompat cellPrinterSettingAction3;

    @NonNull
    public final ImageButton cellPrinterSettingAction4;

    @NonNull
    public final TextView cellPrinterSettingAction5;

    @NonNull
    public final android.widget.Button cellPrinterSettingAction6;

    @NonNull
    public final android.widget.Button cellPrinterSettingAction7;

    @NonNull
    public final ImageButton cellPrinterSettingAction8;

    @NonNull
    public final android.widget.Button cellPrinterSettingAction9;

    @NonNull
    public final ConstraintLayout cellPrinterSettingBodyLayout;

    @NonNull
    public final TextView cellPrinterSettingHeader;

    @NonNull
    public final ConstraintLayout cellPrinterSettingHeaderLayout;

    @NonNull
    public final LinearLayout cellPrinterSettingLinearLayout;

    @NonNull
    public final TextView cellPrinterSettingSubTitle1;

    @NonNull
    public final TextView cellPrinterSettingSubTitle2;

    @NonNull
    public final TextView cellPrinterSettingTitle;

    @NonNull
    public final TextView cellPrinterSettingValue;

    /**
     * Private, so bind is the only producer; the arguments are stored unchecked because bind has
     * verified that every lookup is non-null before calling it.
     */
    private CellPrinterSettingBinding(@NonNull LinearLayout rootView,
            @NonNull NeumorphCardView cardViewPrinterSettingBody,
            @NonNull NeumorphCardView cardViewPrinterSettingHeader,
            @NonNull StepperCallback cellPrinterSettingAction1,
            @NonNull StepperStringWithProgressBar cellPrinterSettingAction10,
            @NonNull ImageButton cellPrinterSettingAction11,
            @NonNull Stepper60 cellPrinterSettingAction2,
            @NonNull SwitchCompat cellPrinterSettingAction3,
            @NonNull ImageButton cellPrinterSettingAction4,
            @NonNull TextView cellPrinterSettingAction5,
            @NonNull android.widget.Button cellPrinterSettingAction6,
            @NonNull android.widget.Button cellPrinterSettingAction7,
            @NonNull ImageButton cellPrinterSettingAction8,
            @NonNull android.widget.Button cellPrinterSettingAction9,
            @NonNull ConstraintLayout cellPrinterSettingBodyLayout,
            @NonNull TextView cellPrinterSettingHeader,
            @NonNull ConstraintLayout cellPrinterSettingHeaderLayout,
            @NonNull LinearLayout cellPrinterSettingLinearLayout,
            @NonNull TextView cellPrinterSettingSubTitle1,
            @NonNull TextView cellPrinterSettingSubTitle2,
            @NonNull TextView cellPrinterSettingTitle, @NonNull TextView cellPrinterSettingValue) {
        this.rootView = rootView;
        this.cardViewPrinterSettingBody = cardViewPrinterSettingBody;
        this.cardViewPrinterSettingHeader = cardViewPrinterSettingHeader;
        this.cellPrinterSettingAction1 = cellPrinterSettingAction1;
        this.cellPrinterSettingAction10 = cellPrinterSettingAction10;
        this.cellPrinterSettingAction11 = cellPrinterSettingAction11;
        this.cellPrinterSettingAction2 = cellPrinterSettingAction2;
        this.cellPrinterSettingAction3 = cellPrinterSettingAction3;
        this.cellPrinterSettingAction4 = cellPrinterSettingAction4;
        this.cellPrinterSettingAction5 = cellPrinterSettingAction5;
        this.cellPrinterSettingAction6 = cellPrinterSettingAction6;
        this.cellPrinterSettingAction7 = cellPrinterSettingAction7;
        this.cellPrinterSettingAction8 = cellPrinterSettingAction8;
        this.cellPrinterSettingAction9 = cellPrinterSettingAction9;
        this.cellPrinterSettingBodyLayout = cellPrinterSettingBodyLayout;
        this.cellPrinterSettingHeader = cellPrinterSettingHeader;
        this.cellPrinterSettingHeaderLayout = cellPrinterSettingHeaderLayout;
        this.cellPrinterSettingLinearLayout = cellPrinterSettingLinearLayout;
        this.cellPrinterSettingSubTitle1 = cellPrinterSettingSubTitle1;
        this.cellPrinterSettingSubTitle2 = cellPrinterSettingSubTitle2;
        this.cellPrinterSettingTitle = cellPrinterSettingTitle;
        this.cellPrinterSettingValue = cellPrinterSettingValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellPrinterSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellPrinterSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so LayoutInflater returns the inflated root instead of
        // parent, which is what bind must receive; parent is still passed so the root gets layout
        // params suited to it, and attaching happens separately through addView.
        View root = inflater.inflate(R.layout.cell_printer_setting, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which therefore needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellPrinterSettingBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id for the error below.
        int id;
        missingId: {
            // id is set before each lookup so that, once a break leaves the block, it names the
            // view that was not found.
            id = R.id.cardView_printer_setting_body;
            NeumorphCardView cardViewPrinterSettingBody = ViewBindings.findChildViewById(rootView, id);
            if (cardViewPrinterSettingBody == null) {
                break missingId;
            }

            id = R.id.cardView_printer_setting_header;
            NeumorphCardView cardViewPrinterSettingHeader = ViewBindings.findChildViewById(rootView, id);
            if (cardViewPrinterSettingHeader == null) {
                break missingId;
            }

            id = R.id.cell_printer_setting_action_1;
            // The generic lookup result is cast to the local's declared type, so a view with this
            // id whose class is not StepperCallback fails with ClassCastException instead of the
            // missing-view error.
            StepperCallback cellPrinterSettingAction1 = ViewBindings.findChildViewById(rootView, id);
            if (cellPrinterSettingAction1 == null) {
                break missingId;
            }

            // Lookups follow the ids sorted as text, so action_10 and action_11 come before
            // action_2; with both action_10 and action_2 absent, the error names action_10.
            id = R.id.cell_printer_setting_action_10;
            StepperStringWithProgressBar cellPrinterSettingAction10 = ViewBindings.findChildViewById(rootView, id);
            if (cellPrinterSettingAction10 == null) {
                break missingId;
            }

            id = R.id.cell_printer_setting_action_11;
            ImageButton cellPrinterSettingAction11 = ViewBindings.findChildViewById(rootView, id);
            if (cellPrinterSettingAction11 == null) {
                break missingId;
            }

            id = R.id.cell_printer_setting_action_2;
            Stepper60 cellPrinterSettingAction2 = ViewBindings.findChildViewById(rootView, id);
            if (cellPrinterSettingAction2 == null) {
                break missingId;
            }

            id = R.id.cell_printer_setting_action_3;
            // SwitchCompat is the androidx widget, so a framework Switch placed under this id in
            // the layout would not satisfy the cast.
            SwitchCompat cellPrinterSettingAction3 = ViewBindings.findChildViewById(rootView, id);
            if (cellPrinterSettingAction3 == null) {
                break missingId;
            }

            id = R.id.cell_printer_setting_action_4;
            ImageButton cellPrinterSettingAction4 = ViewBindings.findChildViewById(rootView, id);
            if (cellPrinterSettingAction4 == null) {
                break missingId;
            }

            id = R.id.cell_printer_setting_action_5;
            TextView cellPrinterSettingAction5 = ViewBindings.findChildViewById(rootView, id);
            if (cellPrinterSettingAction5 == null) {
                break missingId;
            }

            id = R.id.cell_printer_setting_action_6;
            android.widget.Button cellPrinterSettingAction6 = ViewBindings.findChildViewById(rootView, id);
            if (cellPrinterSettingAction6 == null) {
                break missingId;
            }

            id = R.id.cell_printer_setting_action_7;
            android.widget.Button cellPrinterSettingAction7 = ViewBindings.findChildViewById(rootView, id);
            if (cellPrinterSettingAction7 == null) {
                break missingId;
            }

            id = R.id.cell_printer_setting_action_8;
            ImageButton cellPrinterSettingAction8 = ViewBindings.findChildViewById(rootView, id);
            if (cellPrinterSettingAction8 == null) {
                break missingId;
            }

            id = R.id.cell_printer_setting_action_9;
            android.widget.Button cellPrinterSettingAction9 = ViewBindings.findChildViewById(rootView, id);
            if (cellPrinterSettingAction9 == null) {
                break missingId;
            }

            id = R.id.cell_printer_setting_body_layout;
            ConstraintLayout cellPrinterSettingBodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (cellPrinterSettingBodyLayout == null) {
                break missingId;
            }

            id = R.id.cell_printer_setting_header;
            TextView cellPrinterSettingHeader = ViewBindings.findChildViewById(rootView, id);
            if (cellPrinterSettingHeader == null) {
                break missingId;
            }

            id = R.id.cell_printer_setting_header_layout;
            ConstraintLayout cellPrinterSettingHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (cellPrinterSettingHeaderLayout == null) {
                break missingId;
            }

            // The root itself is used here rather than a child lookup, so this step can never take
            // the missing-id path.
            LinearLayout cellPrinterSettingLinearLayout = (LinearLayout) rootView;

            id = R.id.cell_printer_setting_sub_title_1;
            TextView cellPrinterSettingSubTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (cellPrinterSettingSubTitle1 == null) {
                break missingId;
            }

            id = R.id.cell_printer_setting_sub_title_2;
            TextView cellPrinterSettingSubTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (cellPrinterSettingSubTitle2 == null) {
                break missingId;
            }

            id = R.id.cell_printer_setting_title;
            TextView cellPrinterSettingTitle = ViewBindings.findChildViewById(rootView, id);
            if (cellPrinterSettingTitle == null) {
                break missingId;
            }

            id = R.id.cell_printer_setting_value;
            TextView cellPrinterSettingValue = ViewBindings.findChildViewById(rootView, id);
            if (cellPrinterSettingValue == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded; rootView is passed both as the
            // private root and, through cellPrinterSettingLinearLayout, as a public field.
            return new CellPrinterSettingBinding((LinearLayout) rootView, cardViewPrinterSettingBody,
                    cardViewPrinterSettingHeader, cellPrinterSettingAction1,
                    cellPrinterSettingAction10, cellPrinterSettingAction11, cellPrinterSettingAction2,
                    cellPrinterSettingAction3, cellPrinterSettingAction4, cellPrinterSettingAction5,
                    cellPrinterSettingAction6, cellPrinterSettingAction7, cellPrinterSettingAction8,
                    cellPrinterSettingAction9, cellPrinterSettingBodyLayout, cellPrinterSettingHeader,
                    cellPrinterSettingHeaderLayout, cellPrinterSettingLinearLayout,
                    cellPrinterSettingSubTitle1, cellPrinterSettingSubTitle2, cellPrinterSettingTitle,
                    cellPrinterSettingValue);
        }
        // getResourceName converts the numeric id to its package:type/entry name, so a missing
        // cell_printer_setting_value gives "Missing required view with ID: " followed by the
        // package name and ":id/cell_printer_setting_value".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
