/*
 * Builds the mark roll paper binding from an inflated view tree: a static table gives each
 * id-bearing view a slot number, mapBindings fills a 25-slot array with the root in slot 0, and
 * the private constructor hands each slot to the matching parent field. The layout declares no
 * variables or observable fields, so the dirty-flag cycle has nothing to write: invalidateAll sets
 * a flag and asks for a rebind, and executeBindings only clears it. The order is constructor, then
 * invalidateAll, then a later executeBindings from the library's pending-rebind pass.
 */
package com.lanvevik.retail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogBrotherCustomMarkRollPaperBindingImpl extends DialogBrotherCustomMarkRollPaperBinding {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 1 to 24 come from this table
        // and slot 0 is left for the root, which is why the array size below is 25.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.guideline_v_050, 1);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.first_title, 2);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.second_title, 3);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.third_view, 4);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.title_width, 5);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.spinner_paper_width, 6);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.title_height, 7);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.spinner_paper_height, 8);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.title_left_margin, 9);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.spinner_paper_left_margin, 10);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.title_right_margin, 11);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.spinner_paper_right_margin, 12);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.title_top_margin, 13);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.spinner_paper_top_margin, 14);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.title_bottom_margin, 15);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.spinner_paper_bottom_margin, 16);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.title_mark_position, 17);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.spinner_paper_mark_position, 18);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.title_mark_height, 19);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.spinner_paper_mark_height, 20);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.eleventh_view, 21);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.close_button, 22);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.save_button, 23);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.twelves_view, 24);
    }

    public DialogBrotherCustomMarkRollPaperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root at 0 plus the 24 ids above; a count below the highest slot plus one
        // would leave the array too short.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must match the slot given to that id above; for example close_button is put
     * at 22, so bindings[22] becomes closeButton, and spinner_paper_width at 6 becomes
     * spinnerPaperWidth.
     */
    private DialogBrotherCustomMarkRollPaperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.Button) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[16]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[8]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[10]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[20]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[18]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[12]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[14]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[24]
            );
        // The root carries a layout tag that mapBindings reads; it is cleared once mapping is
        // done, and setRootTag then stores this binding on the root view.
        this.dialogLayoutMarketSearch.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit is enough because there are no variables; the field starts at all
                // ones, and any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings clears the flag; reads and
        // writes share this lock so threads see a consistent value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports every variableId as set and ignores the value, since the layout declares no
     * variables to store.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The constructor registers zero observable fields, so no change callback has work to do here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
