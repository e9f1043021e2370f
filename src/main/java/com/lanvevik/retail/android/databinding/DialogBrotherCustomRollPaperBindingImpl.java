/*
 * Builds the roll paper binding from an inflated view tree: a static table assigns each id-bearing
 * view a slot, mapBindings fills a 17-slot array with the root at slot 0, and the private
 * constructor passes each slot to the matching parent field. With no variables or observable
 * fields, invalidateAll only sets a dirty flag and requests a rebind, and executeBindings only
 * clears that flag.
 */
package com.lanvevik.retail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogBrotherCustomRollPaperBindingImpl extends DialogBrotherCustomRollPaperBinding {

    /**
     * No included layouts, so no nested bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids get slots 1 to 16 and slot 0 is kept for the root, giving the array size of 17 used
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.guideline_v_050, 1);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.first_title, 2);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.second_title, 3);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.third_view, 4);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.title_width, 5);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.spinner_paper_width, 6);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.title_left_margin, 7);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.spinner_paper_left_margin, 8);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.title_right_margin, 9);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.spinner_paper_right_margin, 10);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.title_top_margin, 11);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.spinner_paper_top_margin, 12);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.eleventh_view, 13);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.close_button, 14);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.save_button, 15);
        sViewsWithIds.put(com.lanvevik.retail.android.R.id.twelves_view, 16);
    }

    public DialogBrotherCustomRollPaperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root plus the 16 ids above; adding an id means raising this count to the
        // new highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Cast indexes must match the table above; for example save_button is at 15, so bindings[15]
     * becomes saveButton, and spinner_paper_top_margin at 12 becomes spinnerPaperTopMargin.
     */
    private DialogBrotherCustomRollPaperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[8]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[10]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[12]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[16]
            );
        // Clears the layout tag that mapBindings read from the root, then setRootTag stores this
        // binding on the root.
        this.dialogLayoutMarketSearch.setTag(null);
        setRootTag(root);
        // Sets the flag so the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices with no variables; the initial all-ones value also counts
                // as pending.
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending until executeBindings clears the flag; the lock matches the writers.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and ignores the value, as there are no variables to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered, so there is never a change to handle.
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
