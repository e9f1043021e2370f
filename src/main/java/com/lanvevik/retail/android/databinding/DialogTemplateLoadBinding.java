/*
 * Binds the dialog_template_load layout to typed references so callers can use its views without
 * their own lookups. The usual path is inflate, which loads the layout and hands the root to bind;
 * bind can also be called directly on a view that was inflated elsewhere. bind looks up every
 * required child by id in a fixed order and stops at the first one that is absent, throwing an
 * exception that names its resource. When all are found, it passes them to the private
 * constructor, which stores them in public final fields. getRoot returns the top ConstraintLayout
 * for the caller to show or attach.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

/**
 * Holds one reference per required child view plus the root, all set once in the constructor and
 * never reassigned. There are 8 content views and 33 Guideline views, and the only way to get an
 * instance is through bind.
 */
public final class DialogTemplateLoadBinding implements ViewBinding {
    /**
     * The view that bind received, cast to ConstraintLayout. getRoot returns it unchanged, so it
     * is the same object the caller inflated or passed in.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Public final fields are read directly by callers. Each is non-null on any instance, because
     * bind throws before construction if a lookup returns null.
     */
    @NonNull
    public final Button dialogTemplateEighthLoadButton;

    /**
     * Nothing in this class configures the list. An adapter or layout manager, if any, comes from
     * the layout resource or from the caller after binding.
     */
    @NonNull
    public final RecyclerView dialogTemplateFifthRecyclerView;

    @NonNull
    public final TextView dialogTemplateFirstTitle;

    /**
     * Typed as plain View, so only View methods are available here without a cast. The layout may
     * use a subclass, but the binding does not narrow the type.
     */
    @NonNull
    public final View dialogTemplateFourthView;

    @NonNull
    public final TextView dialogTemplateSecondTitle;

    @NonNull
    public final Button dialogTemplateSeventhCloseButton;

    @NonNull
    public final View dialogTemplateSixthView;

    @NonNull
    public final TextView dialogTemplateThirdTitle;

    /**
     * The unprefixed Guideline group holds 18 fields, ending with 095. They are kept as fields
     * even though code may never touch them, because bind requires each one to exist.
     */
    @NonNull
    public final Guideline guidelineCellSave001;

    @NonNull
    public final Guideline guidelineCellSave002;

    @NonNull
    public final Guideline guidelineCellSave003;

    @NonNull
    public final Guideline guidelineCellSave004;

    @NonNull
    public final Guideline guidelineCellSave005;

    @NonNull
    public final Guideline guidelineCellSave010;

    @NonNull
    public final Guideline guidelineCellSave015;

    @NonNull
    public final Guideline guidelineCellSave020;

    @NonNull
    public final Guideline guidelineCellSave030;

    @NonNull
    public final Guideline guidelineCellSave040;

    @NonNull
    public final Guideline guidelineCellSave045;

    @NonNull
    public final Guideline guidelineCellSave050;

    @NonNull
    public final Guideline guidelineCellSave060;

    @NonNull
    public final Guideline guidelineCellSave070;

    @NonNull
    public final Guideline guidelineCellSave080;

    @NonNull
    public final Guideline guidelineCellSave085;

    @NonNull
    public final Guideline guidelineCellSave090;

    @NonNull
    public final Guideline guidelineCellSave095;

    /**
     * The V-prefixed Guideline group holds 15 fields, from V001 to V099, and bind treats them
     * exactly like the unprefixed group.
     */
    @NonNull
    public final Guideline guidelineCellSaveV001;

    @NonNull
    public final Guideline guidelineCellSaveV002;

    @NonNull
    public final Guideline guidelineCellSaveV003;

    @NonNull
    public final Guideline guidelineCellSaveV004;

    @NonNull
    public final Guideline guidelineCellSaveV005;

    @NonNull
    public final Guideline guidelineCellSaveV010;

    @NonNull
    public final Guideline guidelineCellSaveV030;

    @NonNull
    public final Guideline guidelineCellSaveV050;

    @NonNull
    public final Guideline guidelineCellSaveV070;

    @NonNull
    public final Guideline guidelineCellSaveV090;

    @NonNull
    public final Guideline guidelineCellSaveV095;

    @NonNull
    public final Guideline guidelineCellSaveV096;

    @NonNull
    public final Guideline guidelineCellSaveV097;

    @NonNull
    public final Guideline guidelineCellSaveV098;

    @NonNull
    public final Guideline guidelineCellSaveV099;

    /**
     * Private, so instances come only from bind, which guarantees that every argument is non-null.
     * The constructor assigns without checks, and its parameter order must match the argument
     * order in bind's return statement.
     */
    private DialogTemplateLoadBinding(@NonNull ConstraintLayout rootView, @NonNull Button dialogTemplateEighthLoadButton,
            @NonNull RecyclerView dialogTemplateFifthRecyclerView, @NonNull TextView dialogTemplateFirstTitle,
            @NonNull View dialogTemplateFourthView, @NonNull TextView dialogTemplateSecondTitle,
            @NonNull Button dialogTemplateSeventhCloseButton, @NonNull View dialogTemplateSixthView,
            @NonNull TextView dialogTemplateThirdTitle, @NonNull Guideline guidelineCellSave001,
            @NonNull Guideline guidelineCellSave002, @NonNull Guideline guidelineCellSave003,
            @NonNull Guideline guidelineCellSave004, @NonNull Guideline guidelineCellSave005,
            @NonNull Guideline guidelineCellSave010, @NonNull Guideline guidelineCellSave015,
            @NonNull Guideline guidelineCellSave020, @NonNull Guideline guidelineCellSave030,
            @NonNull Guideline guidelineCellSave040, @NonNull Guideline guidelineCellSave045,
            @NonNull Guideline guidelineCellSave050, @NonNull Guideline guidelineCellSave060,
            @NonNull Guideline guidelineCellSave070, @NonNull Guideline guidelineCellSave080,
            @NonNull Guideline guidelineCellSave085, @NonNull Guideline guidelineCellSave090,
            @NonNull Guideline guidelineCellSave095, @NonNull Guideline guidelineCellSaveV001,
            @NonNull Guideline guidelineCellSaveV002, @NonNull Guideline guidelineCellSaveV003,
            @NonNull Guideline guidelineCellSaveV004, @NonNull Guideline guidelineCellSaveV005,
            @NonNull Guideline guidelineCellSaveV010, @NonNull Guideline guidelineCellSaveV030,
            @NonNull Guideline guidelineCellSaveV050, @NonNull Guideline guidelineCellSaveV070,
            @NonNull Guideline guidelineCellSaveV090, @NonNull Guideline guidelineCellSaveV095,
            @NonNull Guideline guidelineCellSaveV096, @NonNull Guideline guidelineCellSaveV097,
            @NonNull Guideline guidelineCellSaveV098, @NonNull Guideline guidelineCellSaveV099) {
        // Plain field assignments with no copying or validation; the binding keeps the same view
        // objects that the layout owns.
        this.rootView = rootView;
        this.dialogTemplateEighthLoadButton = dialogTemplateEighthLoadButton;
        this.dialogTemplateFifthRecyclerView = dialogTemplateFifthRecyclerView;
        this.dialogTemplateFirstTitle = dialogTemplateFirstTitle;
        this.dialogTemplateFourthView = dialogTemplateFourthView;
        this.dialogTemplateSecondTitle = dialogTemplateSecondTitle;
        this.dialogTemplateSeventhCloseButton = dialogTemplateSeventhCloseButton;
        this.dialogTemplateSixthView = dialogTemplateSixthView;
        this.dialogTemplateThirdTitle = dialogTemplateThirdTitle;
        this.guidelineCellSave001 = guidelineCellSave001;
        this.guidelineCellSave002 = guidelineCellSave002;
        this.guidelineCellSave003 = guidelineCellSave003;
        this.guidelineCellSave004 = guidelineCellSave004;
        this.guidelineCellSave005 = guidelineCellSave005;
        this.guidelineCellSave010 = guidelineCellSave010;
        this.guidelineCellSave015 = guidelineCellSave015;
        this.guidelineCellSave020 = guidelineCellSave020;
        this.guidelineCellSave030 = guidelineCellSave030;
        this.guidelineCellSave040 = guidelineCellSave040;
        this.guidelineCellSave045 = guidelineCellSave045;
        this.guidelineCellSave050 = guidelineCellSave050;
        this.guidelineCellSave060 = guidelineCellSave060;
        this.guidelineCellSave070 = guidelineCellSave070;
        this.guidelineCellSave080 = guidelineCellSave080;
        this.guidelineCellSave085 = guidelineCellSave085;
        this.guidelineCellSave090 = guidelineCellSave090;
        this.guidelineCellSave095 = guidelineCellSave095;
        this.guidelineCellSaveV001 = guidelineCellSaveV001;
        this.guidelineCellSaveV002 = guidelineCellSaveV002;
        this.guidelineCellSaveV003 = guidelineCellSaveV003;
        this.guidelineCellSaveV004 = guidelineCellSaveV004;
        this.guidelineCellSaveV005 = guidelineCellSaveV005;
        this.guidelineCellSaveV010 = guidelineCellSaveV010;
        this.guidelineCellSaveV030 = guidelineCellSaveV030;
        this.guidelineCellSaveV050 = guidelineCellSaveV050;
        this.guidelineCellSaveV070 = guidelineCellSaveV070;
        this.guidelineCellSaveV090 = guidelineCellSaveV090;
        this.guidelineCellSaveV095 = guidelineCellSaveV095;
        this.guidelineCellSaveV096 = guidelineCellSaveV096;
        this.guidelineCellSaveV097 = guidelineCellSaveV097;
        this.guidelineCellSaveV098 = guidelineCellSaveV098;
        this.guidelineCellSaveV099 = guidelineCellSaveV099;
    }

    /**
     * Implements ViewBinding. It returns the root passed to bind, whether or not inflate attached
     * it to a parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate with no parent and no attaching. With a null parent, the inflater has
     * no parent type to build LayoutParams from, so the root's layout_width and layout_height are
     * not applied until the view is added somewhere.
     */
    @NonNull
    public static DialogTemplateLoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach=false and then adds the root itself when asked. The parent still
     * helps when not attaching, because the inflater uses it to build LayoutParams of the right
     * type for the root.
     */
    @NonNull
    public static DialogTemplateLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here keeps inflate's return value as the layout root rather than the
        // parent. bind relies on that, since it casts this view to ConstraintLayout.
        View root = inflater.inflate(R.layout.dialog_template_load, parent, false);
        // The parent must be non-null when attachToParent is true. With a null parent, the addView
        // call below throws a NullPointerException before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the optional attach, so a missing view throws even though the root
        // may already sit in the parent's hierarchy.
        return bind(root);
    }

    /**
     * Accepts any view, but it succeeds only if rootView is a ConstraintLayout and contains all 41
     * ids with compatible types. For example, if only dialog_template_first_title is missing, the
     * first two lookups succeed, id then holds that title's id, the null check breaks out, and the
     * thrown message ends with its resource name.
     */
    @NonNull
    public static DialogTemplateLoadBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Labeled block whose only normal exit is the return at its end. Every break skips that
        // return, so the code after the block runs only when a view is missing.
        missingId: {
            // id is set before each lookup so that, at the moment of a break, it holds exactly the
            // id that failed. When several views are missing, only the first one in this order is
            // reported.
            id = R.id.dialog_template_eighth_load_button;
            // findChildViewById searches below rootView, not rootView itself. The result is cast
            // to the declared variable type, so a view with this id of an incompatible class fails
            // with ClassCastException rather than the missing-view exception.
            Button dialogTemplateEighthLoadButton = ViewBindings.findChildViewById(rootView, R.id.dialog_template_eighth_load_button);
            if (dialogTemplateEighthLoadButton == null) {
                break missingId;
            }

            // Each lookup repeats the same pattern: record the id, look it up, and break on null.
            // Adding a view to the binding needs all three steps, plus a constructor parameter and
            // a field.
            id = R.id.dialog_template_fifth_recycler_view;
            RecyclerView dialogTemplateFifthRecyclerView = ViewBindings.findChildViewById(rootView, R.id.dialog_template_fifth_recycler_view);
            if (dialogTemplateFifthRecyclerView == null) {
                break missingId;
            }

            id = R.id.dialog_template_first_title;
            TextView dialogTemplateFirstTitle = ViewBindings.findChildViewById(rootView, R.id.dialog_template_first_title);
            if (dialogTemplateFirstTitle == null) {
                break missingId;
            }

            id = R.id.dialog_template_fourth_view;
            View dialogTemplateFourthView = ViewBindings.findChildViewById(rootView, R.id.dialog_template_fourth_view);
            if (dialogTemplateFourthView == null) {
                break missingId;
            }

            id = R.id.dialog_template_second_title;
            TextView dialogTemplateSecondTitle = ViewBindings.findChildViewById(rootView, R.id.dialog_template_second_title);
            if (dialogTemplateSecondTitle == null) {
                break missingId;
            }

            id = R.id.dialog_template_seventh_close_button;
            Button dialogTemplateSeventhCloseButton = ViewBindings.findChildViewById(rootView, R.id.dialog_template_seventh_close_button);
            if (dialogTemplateSeventhCloseButton == null) {
                break missingId;
            }

            id = R.id.dialog_template_sixth_view;
            View dialogTemplateSixthView = ViewBindings.findChildViewById(rootView, R.id.dialog_template_sixth_view);
            if (dialogTemplateSixthView == null) {
                break missingId;
            }

            id = R.id.dialog_template_third_title;
            TextView dialogTemplateThirdTitle = ViewBindings.findChildViewById(rootView, R.id.dialog_template_third_title);
            if (dialogTemplateThirdTitle == null) {
                break missingId;
            }

            // Guidelines are required just like the content views. Removing or renaming any of
            // these ids in the layout makes every call to bind throw.
            id = R.id.guideline_cell_save_001;
            Guideline guidelineCellSave001 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_001);
            if (guidelineCellSave001 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_002;
            Guideline guidelineCellSave002 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_002);
            if (guidelineCellSave002 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_003;
            Guideline guidelineCellSave003 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_003);
            if (guidelineCellSave003 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_004;
            Guideline guidelineCellSave004 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_004);
            if (guidelineCellSave004 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_005;
            Guideline guidelineCellSave005 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_005);
            if (guidelineCellSave005 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_010;
            Guideline guidelineCellSave010 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_010);
            if (guidelineCellSave010 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_015;
            Guideline guidelineCellSave015 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_015);
            if (guidelineCellSave015 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_020;
            Guideline guidelineCellSave020 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_020);
            if (guidelineCellSave020 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_030;
            Guideline guidelineCellSave030 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_030);
            if (guidelineCellSave030 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_040;
            Guideline guidelineCellSave040 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_040);
            if (guidelineCellSave040 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_045;
            Guideline guidelineCellSave045 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_045);
            if (guidelineCellSave045 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_050;
            Guideline guidelineCellSave050 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_050);
            if (guidelineCellSave050 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_060;
            Guideline guidelineCellSave060 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_060);
            if (guidelineCellSave060 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_070;
            Guideline guidelineCellSave070 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_070);
            if (guidelineCellSave070 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_080;
            Guideline guidelineCellSave080 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_080);
            if (guidelineCellSave080 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_085;
            Guideline guidelineCellSave085 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_085);
            if (guidelineCellSave085 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_090;
            Guideline guidelineCellSave090 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_090);
            if (guidelineCellSave090 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_095;
            Guideline guidelineCellSave095 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_095);
            if (guidelineCellSave095 == null) {
                break missingId;
            }

            // The V-prefixed ids follow the same required-lookup rule. Their order here only
            // decides which missing id gets reported first; it has no other effect on the result.
            id = R.id.guideline_cell_save_v_001;
            Guideline guidelineCellSaveV001 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_v_001);
            if (guidelineCellSaveV001 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_v_002;
            Guideline guidelineCellSaveV002 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_v_002);
            if (guidelineCellSaveV002 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_v_003;
            Guideline guidelineCellSaveV003 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_v_003);
            if (guidelineCellSaveV003 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_v_004;
            Guideline guidelineCellSaveV004 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_v_004);
            if (guidelineCellSaveV004 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_v_005;
            Guideline guidelineCellSaveV005 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_v_005);
            if (guidelineCellSaveV005 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_v_010;
            Guideline guidelineCellSaveV010 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_v_010);
            if (guidelineCellSaveV010 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_v_030;
            Guideline guidelineCellSaveV030 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_v_030);
            if (guidelineCellSaveV030 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_v_050;
            Guideline guidelineCellSaveV050 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_v_050);
            if (guidelineCellSaveV050 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_v_070;
            Guideline guidelineCellSaveV070 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_v_070);
            if (guidelineCellSaveV070 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_v_090;
            Guideline guidelineCellSaveV090 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_v_090);
            if (guidelineCellSaveV090 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_v_095;
            Guideline guidelineCellSaveV095 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_v_095);
            if (guidelineCellSaveV095 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_v_096;
            Guideline guidelineCellSaveV096 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_v_096);
            if (guidelineCellSaveV096 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_v_097;
            Guideline guidelineCellSaveV097 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_v_097);
            if (guidelineCellSaveV097 == null) {
                break missingId;
            }

            id = R.id.guideline_cell_save_v_098;
            Guideline guidelineCellSaveV098 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_v_098);
            if (guidelineCellSaveV098 == null) {
                break missingId;
            }

            // This is the last lookup. If it passes, every local in the block is non-null, which
            // the constructor's @NonNull parameters rely on.
            id = R.id.guideline_cell_save_v_099;
            Guideline guidelineCellSaveV099 = ViewBindings.findChildViewById(rootView, R.id.guideline_cell_save_v_099);
            if (guidelineCellSaveV099 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            // With 33 Guideline arguments in a row, a swapped pair would still compile but would
            // bind fields to the wrong guideline, so this order must track the constructor's.
            return new DialogTemplateLoadBinding((ConstraintLayout) rootView, dialogTemplateEighthLoadButton,
                    dialogTemplateFifthRecyclerView, dialogTemplateFirstTitle, dialogTemplateFourthView,
                    dialogTemplateSecondTitle, dialogTemplateSeventhCloseButton, dialogTemplateSixthView,
                    dialogTemplateThirdTitle, guidelineCellSave001, guidelineCellSave002, guidelineCellSave003,
                    guidelineCellSave004, guidelineCellSave005, guidelineCellSave010, guidelineCellSave015,
                    guidelineCellSave020, guidelineCellSave030, guidelineCellSave040, guidelineCellSave045,
                    guidelineCellSave050, guidelineCellSave060, guidelineCellSave070, guidelineCellSave080,
                    guidelineCellSave085, guidelineCellSave090, guidelineCellSave095, guidelineCellSaveV001,
                    guidelineCellSaveV002, guidelineCellSaveV003, guidelineCellSaveV004, guidelineCellSaveV005,
                    guidelineCellSaveV010, guidelineCellSaveV030, guidelineCellSaveV050, guidelineCellSaveV070,
                    guidelineCellSaveV090, guidelineCellSaveV095, guidelineCellSaveV096, guidelineCellSaveV097,
                    guidelineCellSaveV098, guidelineCellSaveV099);
        }
        // Reached only through a break. getResourceName turns the int id into a readable name of
        // the form package:id/entry, which makes the failing view identifiable in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly bound instance. The
        // message is the fixed prefix followed by the resource name found above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
