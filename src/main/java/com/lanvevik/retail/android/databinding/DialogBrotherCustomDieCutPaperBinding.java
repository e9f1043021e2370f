/*
 * Declares typed fields for every view in R.layout.dialog_brother_custom_die_cut_paper: seven
 * AppCompatSpinners, nine TextViews, two Buttons, three plain Views, a Guideline and the
 * ConstraintLayout root. The class is abstract; its static inflate and bind methods go through
 * ViewDataBinding and DataBindingUtil, which build the binding for the layout ID and return it
 * cast to this type. All overloads end in one of two calls: inflateInternal for new trees, or
 * ViewDataBinding.bind for existing ones. Each passes a binding component that defaults to
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvevik.retail.android.R;

public abstract class DialogBrotherCustomDieCutPaperBinding extends ViewDataBinding {
    @NonNull
    public final Button closeButton;

    @NonNull
    public final ConstraintLayout dialogLayoutMarketSearch;

    /**
     * Typed only as View, as are thirdView and twelvesView, so callers get no widget-specific
     * methods from them.
     */
    @NonNull
    public final View eleventhView;

    @NonNull
    public final TextView firstTitle;

    @NonNull
    public final Guideline guidelineV050;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final TextView secondTitle;

    @NonNull
    public final AppCompatSpinner spinnerPaperBottomMargin;

    @NonNull
    public final AppCompatSpinner spinnerPaperHeight;

    @NonNull
    public final AppCompatSpinner spinnerPaperLeftMargin;

    @NonNull
    public final AppCompatSpinner spinnerPaperPitch;

    @NonNull
    public final AppCompatSpinner spinnerPaperRightMargin;

    @NonNull
    public final AppCompatSpinner spinnerPaperTopMargin;

    @NonNull
    public final AppCompatSpinner spinnerPaperWidth;

    @NonNull
    public final View thirdView;

    @NonNull
    public final TextView titleBottomMargin;

    @NonNull
    public final TextView titleHeight;

    @NonNull
    public final TextView titleLeftMargin;

    @NonNull
    public final TextView titlePitch;

    @NonNull
    public final TextView titleRightMargin;

    @NonNull
    public final TextView titleTopMargin;

    @NonNull
    public final TextView titleWidth;

    @NonNull
    public final View twelvesView;

    /**
     * Protected: a subclass calls it with the views it has already located. _localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected DialogBrotherCustomDieCutPaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button closeButton, ConstraintLayout dialogLayoutMarketSearch, View eleventhView, TextView firstTitle,
            Guideline guidelineV050, Button saveButton, TextView secondTitle,
            AppCompatSpinner spinnerPaperBottomMargin, AppCompatSpinner spinnerPaperHeight,
            AppCompatSpinner spinnerPaperLeftMargin, AppCompatSpinner spinnerPaperPitch,
            AppCompatSpinner spinnerPaperRightMargin, AppCompatSpinner spinnerPaperTopMargin,
            AppCompatSpinner spinnerPaperWidth, View thirdView, TextView titleBottomMargin, TextView titleHeight,
            TextView titleLeftMargin, TextView titlePitch, TextView titleRightMargin, TextView titleTopMargin,
            TextView titleWidth, View twelvesView) {
        // super must run first. The fields are then assigned once and stay fixed for the binding's
        // life.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.dialogLayoutMarketSearch = dialogLayoutMarketSearch;
        this.eleventhView = eleventhView;
        this.firstTitle = firstTitle;
        this.guidelineV050 = guidelineV050;
        this.saveButton = saveButton;
        this.secondTitle = secondTitle;
        this.spinnerPaperBottomMargin = spinnerPaperBottomMargin;
        this.spinnerPaperHeight = spinnerPaperHeight;
        this.spinnerPaperLeftMargin = spinnerPaperLeftMargin;
        this.spinnerPaperPitch = spinnerPaperPitch;
        this.spinnerPaperRightMargin = spinnerPaperRightMargin;
        this.spinnerPaperTopMargin = spinnerPaperTopMargin;
        this.spinnerPaperWidth = spinnerPaperWidth;
        this.thirdView = thirdView;
        this.titleBottomMargin = titleBottomMargin;
        this.titleHeight = titleHeight;
        this.titleLeftMargin = titleLeftMargin;
        this.titlePitch = titlePitch;
        this.titleRightMargin = titleRightMargin;
        this.titleTopMargin = titleTopMargin;
        this.titleWidth = titleWidth;
        this.twelvesView = twelvesView;
    }

    @NonNull
    public static DialogBrotherCustomDieCutPaperBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, which is null unless the app has set one through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBrotherCustomDieCutPaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogBrotherCustomDieCutPaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates and binds through DataBindingUtil. Unlike the view-binding
        // classes, attaching is left to the inflater when attachToRoot is true.
        return ViewDataBinding.<DialogBrotherCustomDieCutPaperBinding>inflateInternal(inflater,
                R.layout.dialog_brother_custom_die_cut_paper, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogBrotherCustomDieCutPaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with no parent and no attaching.
        return ViewDataBinding.<DialogBrotherCustomDieCutPaperBinding>inflateInternal(inflater,
                R.layout.dialog_brother_custom_die_cut_paper, null, false, component);
    }

    @NonNull
    public static DialogBrotherCustomDieCutPaperBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogBrotherCustomDieCutPaperBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to DataBindingUtil with the layout ID. If view already carries a binding, that
        // binding is returned instead of a new one, and the cast assumes it is of this type.
        return (DialogBrotherCustomDieCutPaperBinding) bind(component, view,
                R.layout.dialog_brother_custom_die_cut_paper);
    }
}
