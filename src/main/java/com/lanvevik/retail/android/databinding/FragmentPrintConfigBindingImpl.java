/*
 * Wires the print-configuration fragment layout to typed view references. A static table maps 103
 * view ids to slots 1 to 103 of the array filled by mapBindings, and slot 0 holds the root
 * LinearLayout. The private constructor casts each slot and hands it to the superclass constructor
 * in that constructor's parameter order. No layout variables or observable fields are bound, so
 * the rebind cycle only moves the dirty flag: the constructor's invalidateAll sets it to 1 and
 * requests a rebind, and executeBindings clears it to 0 without touching any view.
 */
package com.lanvevik.retail.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvevik.retail.android.R;

public class FragmentPrintConfigBindingImpl extends FragmentPrintConfigBinding {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings has no included
     * sub-bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to the array index where mapBindings stores that view. The
        // indices run 1 through 103 without gaps, which is why the constructor passes 104 as the
        // array size. Adding a view means giving it the next free index, raising that size and
        // adding a matching cast to the superclass call.
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 15 hold the guideline_orbit_v_ guidelines and 16 to 33 hold the
        // guideline_orbit_ guidelines. The superclass call passes 16 to 33 before 1 to 15, so the
        // two groups appear there in swapped order.
        sViewsWithIds.put(R.id.guideline_orbit_v_001, 1);
        sViewsWithIds.put(R.id.guideline_orbit_v_002, 2);
        sViewsWithIds.put(R.id.guideline_orbit_v_003, 3);
        sViewsWithIds.put(R.id.guideline_orbit_v_004, 4);
        sViewsWithIds.put(R.id.guideline_orbit_v_005, 5);
        sViewsWithIds.put(R.id.guideline_orbit_v_010, 6);
        sViewsWithIds.put(R.id.guideline_orbit_v_030, 7);
        sViewsWithIds.put(R.id.guideline_orbit_v_050, 8);
        sViewsWithIds.put(R.id.guideline_orbit_v_070, 9);
        sViewsWithIds.put(R.id.guideline_orbit_v_090, 10);
        sViewsWithIds.put(R.id.guideline_orbit_v_095, 11);
        sViewsWithIds.put(R.id.guideline_orbit_v_096, 12);
        sViewsWithIds.put(R.id.guideline_orbit_v_097, 13);
        sViewsWithIds.put(R.id.guideline_orbit_v_098, 14);
        sViewsWithIds.put(R.id.guideline_orbit_v_099, 15);
        sViewsWithIds.put(R.id.guideline_orbit_001, 16);
        sViewsWithIds.put(R.id.guideline_orbit_002, 17);
        sViewsWithIds.put(R.id.guideline_orbit_003, 18);
        sViewsWithIds.put(R.id.guideline_orbit_004, 19);
        sViewsWithIds.put(R.id.guideline_orbit_005, 20);
        sViewsWithIds.put(R.id.guideline_orbit_010, 21);
        sViewsWithIds.put(R.id.guideline_orbit_015, 22);
        sViewsWithIds.put(R.id.guideline_orbit_020, 23);
        sViewsWithIds.put(R.id.guideline_orbit_030, 24);
        sViewsWithIds.put(R.id.guideline_orbit_040, 25);
        sViewsWithIds.put(R.id.guideline_orbit_045, 26);
        sViewsWithIds.put(R.id.guideline_orbit_050, 27);
        sViewsWithIds.put(R.id.guideline_orbit_060, 28);
        sViewsWithIds.put(R.id.guideline_orbit_070, 29);
        sViewsWithIds.put(R.id.guideline_orbit_080, 30);
        sViewsWithIds.put(R.id.guideline_orbit_085, 31);
        sViewsWithIds.put(R.id.guideline_orbit_090, 32);
        sViewsWithIds.put(R.id.guideline_orbit_095, 33);
        // From index 34 on, entries follow the layout's sections: each header card, then its
        // ConstraintLayout and TextView, then the cards and controls of that section.
        sViewsWithIds.put(R.id.cardView_printer_setting_header_1, 34);
        sViewsWithIds.put(R.id.cell_printer_setting_header_layout_1, 35);
        sViewsWithIds.put(R.id.cell_printer_setting_header_1, 36);
        sViewsWithIds.put(R.id.auto_print_card_view, 37);
        sViewsWithIds.put(R.id.printer_config_auto_print_switch, 38);
        sViewsWithIds.put(R.id.auto_return_card_view, 39);
        sViewsWithIds.put(R.id.printer_config_auto_return_switch, 40);
        sViewsWithIds.put(R.id.cardView_printer_setting_header_2, 41);
        sViewsWithIds.put(R.id.cell_printer_setting_header_layout_2, 42);
        sViewsWithIds.put(R.id.cell_printer_setting_header_2, 43);
        sViewsWithIds.put(R.id.config_printer_select_card_view, 44);
        sViewsWithIds.put(R.id.printer_config_select_printer_button, 45);
        sViewsWithIds.put(R.id.printer_config_select_brother_printer_custom_setting_button, 46);
        sViewsWithIds.put(R.id.config_file_select_card_view, 47);
        sViewsWithIds.put(R.id.printer_config_select_print_target_button, 48);
        sViewsWithIds.put(R.id.cardView_printer_setting_header_3, 49);
        sViewsWithIds.put(R.id.cell_printer_setting_header_layout_3, 50);
        sViewsWithIds.put(R.id.cell_printer_setting_header_3, 51);
        sViewsWithIds.put(R.id.print_dpi_card_view, 52);
        sViewsWithIds.put(R.id.title_dpi, 53);
        sViewsWithIds.put(R.id.printer_config_dpi, 54);
        sViewsWithIds.put(R.id.print_fifth_card_view, 55);
        sViewsWithIds.put(R.id.title_fifth, 56);
        sViewsWithIds.put(R.id.printer_config_number_of_copies, 57);
        sViewsWithIds.put(R.id.print_sixth_card_view, 58);
        sViewsWithIds.put(R.id.printer_config_resize_switch, 59);
        sViewsWithIds.put(R.id.print_no_white_space_card_view, 60);
        sViewsWithIds.put(R.id.printer_config_no_white_space_switch, 61);
        sViewsWithIds.put(R.id.is_no_white_space_message1, 62);
        sViewsWithIds.put(R.id.print_seventh_card_view, 63);
        sViewsWithIds.put(R.id.title_seventh, 64);
        sViewsWithIds.put(R.id.printer_config_select_page_size_button, 65);
        sViewsWithIds.put(R.id.print_seven_one_card_view, 66);
        sViewsWithIds.put(R.id.title_seven_one, 67);
        sViewsWithIds.put(R.id.printer_config_is_label_switch, 68);
        sViewsWithIds.put(R.id.is_label_width_text_view, 69);
        sViewsWithIds.put(R.id.is_label_width_spinner, 70);
        sViewsWithIds.put(R.id.is_label_height_text_view, 71);
        sViewsWithIds.put(R.id.is_label_height_spinner, 72);
        sViewsWithIds.put(R.id.is_label_message, 73);
        sViewsWithIds.put(R.id.is_label_message2, 74);
        sViewsWithIds.put(R.id.is_label_message3, 75);
        sViewsWithIds.put(R.id.print_eighth_card_view, 76);
        sViewsWithIds.put(R.id.printer_config_invert_pdf_image_switch, 77);
        sViewsWithIds.put(R.id.print_ninth_card_view, 78);
        sViewsWithIds.put(R.id.printer_config_reverse_print_switch, 79);
        sViewsWithIds.put(R.id.print_eleventh_card_view, 80);
        sViewsWithIds.put(R.id.title_eleventh, 81);
        sViewsWithIds.put(R.id.printer_config_header_margin, 82);
        sViewsWithIds.put(R.id.print_twelfth_card_view, 83);
        sViewsWithIds.put(R.id.title_twelfth, 84);
        sViewsWithIds.put(R.id.printer_config_footer_margin, 85);
        sViewsWithIds.put(R.id.print_thirteenth_card_view, 86);
        sViewsWithIds.put(R.id.printer_config_injecting_zpl_code_button, 87);
        sViewsWithIds.put(R.id.printer_config_injecting_zpl_code, 88);
        sViewsWithIds.put(R.id.cardView_printer_setting_header_4, 89);
        sViewsWithIds.put(R.id.cell_printer_setting_header_layout_4, 90);
        sViewsWithIds.put(R.id.cell_printer_setting_header_4, 91);
        sViewsWithIds.put(R.id.print_fourteenth_card_view, 92);
        sViewsWithIds.put(R.id.title_fourteenth, 93);
        sViewsWithIds.put(R.id.printer_config_default_paper_size_print_service, 94);
        sViewsWithIds.put(R.id.print_fifteenth_card_view, 95);
        sViewsWithIds.put(R.id.title_fifteenth, 96);
        sViewsWithIds.put(R.id.printer_config_rotation, 97);
        sViewsWithIds.put(R.id.print_sixteenth_card_view, 98);
        sViewsWithIds.put(R.id.title_sixteenth, 99);
        sViewsWithIds.put(R.id.printer_config_crop, 100);
        sViewsWithIds.put(R.id.print_seventeenth_card_view, 101);
        sViewsWithIds.put(R.id.title_seventeenth, 102);
        // Index 103 is the highest one used, one below the array size of 104 given to mapBindings.
        sViewsWithIds.put(R.id.printer_config_remove_bottom_margin, 103);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the view tree under root and returns a 104-slot array keyed by
     * sViewsWithIds, with slot 0 for the root view; the private constructor then unpacks that
     * array.
     */
    public FragmentPrintConfigBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 104, sIncludes, sViewsWithIds));
    }
    /**
     * Any slot whose id was not found in the inflated tree stays null, and casting null passes
     * through, so that superclass field is simply null.
     */
    private FragmentPrintConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass there are no observable fields to track, which matches
        // onFieldChange always returning false. Each cast must match the real view class at that
        // index, or construction throws ClassCastException. For example, the header TextView at
        // index 36 is cast to TextView, while its card at index 34 is cast to NeumorphCardView.
        super(bindingComponent, root, 0
            , (soup.neumorphism.NeumorphCardView) bindings[37]
            , (soup.neumorphism.NeumorphCardView) bindings[39]
            , (soup.neumorphism.NeumorphCardView) bindings[34]
            , (soup.neumorphism.NeumorphCardView) bindings[41]
            , (soup.neumorphism.NeumorphCardView) bindings[49]
            , (soup.neumorphism.NeumorphCardView) bindings[89]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[91]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[90]
            , (soup.neumorphism.NeumorphCardView) bindings[47]
            , (soup.neumorphism.NeumorphCardView) bindings[44]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[75]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[70]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[69]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[62]
            , (soup.neumorphism.NeumorphCardView) bindings[52]
            , (soup.neumorphism.NeumorphCardView) bindings[76]
            , (soup.neumorphism.NeumorphCardView) bindings[80]
            , (soup.neumorphism.NeumorphCardView) bindings[95]
            , (soup.neumorphism.NeumorphCardView) bindings[55]
            , (soup.neumorphism.NeumorphCardView) bindings[92]
            , (soup.neumorphism.NeumorphCardView) bindings[78]
            , (soup.neumorphism.NeumorphCardView) bindings[60]
            , (soup.neumorphism.NeumorphCardView) bindings[66]
            , (soup.neumorphism.NeumorphCardView) bindings[101]
            , (soup.neumorphism.NeumorphCardView) bindings[63]
            , (soup.neumorphism.NeumorphCardView) bindings[98]
            , (soup.neumorphism.NeumorphCardView) bindings[58]
            , (soup.neumorphism.NeumorphCardView) bindings[86]
            , (soup.neumorphism.NeumorphCardView) bindings[83]
            , (androidx.appcompat.widget.SwitchCompat) bindings[38]
            , (androidx.appcompat.widget.SwitchCompat) bindings[40]
            , (com.lanvevik.retail.android.ui.StepperString) bindings[100]
            , (com.lanvevik.retail.android.ui.StepperString) bindings[94]
            , (com.lanvevik.retail.android.ui.StepperString) bindings[54]
            , (com.lanvevik.retail.android.ui.Stepper50) bindings[85]
            , (com.lanvevik.retail.android.ui.Stepper50) bindings[82]
            , (android.widget.TextView) bindings[88]
            , (soup.neumorphism.NeumorphButton) bindings[87]
            , (androidx.appcompat.widget.SwitchCompat) bindings[77]
            , (androidx.appcompat.widget.SwitchCompat) bindings[68]
            , (androidx.appcompat.widget.SwitchCompat) bindings[61]
            , (com.lanvevik.retail.android.ui.Stepper) bindings[57]
            , (com.lanvevik.retail.android.ui.StepperString) bindings[103]
            , (androidx.appcompat.widget.SwitchCompat) bindings[59]
            , (androidx.appcompat.widget.SwitchCompat) bindings[79]
            , (com.lanvevik.retail.android.ui.StepperString) bindings[97]
            , (android.widget.Button) bindings[46]
            , (com.lanvevik.retail.android.ui.StepperString) bindings[65]
            , (android.widget.Button) bindings[48]
            , (android.widget.Button) bindings[45]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[102]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[84]
            );
        // Slot 0 is the root view. It has no entry in sViewsWithIds and is kept privately rather
        // than passed to the superclass.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root layout's plain tag once mapBindings has finished reading the tree.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Runs last, after every view field is set, so the scheduled rebind sees a fully built
        // binding. It also replaces the initial all-ones dirty value with the single bit 1.
        invalidateAll();
    }

    /**
     * Marks the binding dirty and schedules a rebind; the constructor calls it once, and callers
     * can call it again to force another pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of ORing into them, since 0x1 is the only bit this
                // binding uses. Holding the lock keeps the value consistent with executeBindings
                // and hasPendingBindings running on other threads.
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block; it schedules executeBindings, which resets the
        // flag to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit remains, that is between invalidateAll (flags 1) and
        // the next executeBindings (flags 0).
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts every variable id, ignores the value and returns true; this binding has no variable
     * fields to store it in.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, since the superclass was given 0, so there is never a
     * change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a rebind only clears the dirty flags under the lock, so
     * hasPendingBindings returns false afterwards. No view is updated here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
