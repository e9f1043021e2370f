/*
 * Concrete binding for the die-cut paper dialog. The static table maps each view ID in the layout
 * to an array slot. mapBindings walks the inflated tree once to fill a 23-entry array using that
 * table, and the private constructor hands each slot to the matching parent-class field. The
 * binding has no variables or observed fields, so its rebind cycle only sets and clears
 * mDirtyFlags. invalidateAll, hasPendingBindings and executeBindings share that field, each under
 * synchronization on this binding; it starts with all bits set.
 */
package com.lanvevik.retail.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvevik.retail.android.R;

public class DialogBrotherCustomDieCutPaperBindingImpl extends DialogBrotherCustomDieCutPaperBinding {

    /**
     * null, so mapBindings is given no included layouts to bind.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_v_050, 1);
        sViewsWithIds.put(R.id.first_title, 2);
        sViewsWithIds.put(R.id.second_title, 3);
        sViewsWithIds.put(R.id.third_view, 4);
        sViewsWithIds.put(R.id.title_width, 5);
        sViewsWithIds.put(R.id.spinner_paper_width, 6);
        sViewsWithIds.put(R.id.title_height, 7);
        sViewsWithIds.put(R.id.spinner_paper_height, 8);
        sViewsWithIds.put(R.id.title_left_margin, 9);
        sViewsWithIds.put(R.id.spinner_paper_left_margin, 10);
        sViewsWithIds.put(R.id.title_right_margin, 11);
        sViewsWithIds.put(R.id.spinner_paper_right_margin, 12);
        sViewsWithIds.put(R.id.title_top_margin, 13);
        sViewsWithIds.put(R.id.spinner_paper_top_margin, 14);
        sViewsWithIds.put(R.id.title_bottom_margin, 15);
        sViewsWithIds.put(R.id.spinner_paper_bottom_margin, 16);
        sViewsWithIds.put(R.id.title_pitch, 17);
        sViewsWithIds.put(R.id.spinner_paper_pitch, 18);
        sViewsWithIds.put(R.id.eleventh_view, 19);
        sViewsWithIds.put(R.id.close_button, 20);
        sViewsWithIds.put(R.id.save_button, 21);
        sViewsWithIds.put(R.id.twelves_view, 22);
    }

    public DialogBrotherCustomDieCutPaperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots are the root plus the 22 table entries. For example, close_button is put at 20,
        // so bindings[20] is cast to Button for closeButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DialogBrotherCustomDieCutPaperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor's parameters, not slot order. Each cast
        // must match the view class found at that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[16]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[8]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[10]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[18]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[12]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[14]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[22]
            );
        // Clears the root's view tag, which held layout data used while mapping. setRootTag then
        // stores this binding on root.
        this.dialogLayoutMarketSearch.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing else is tracked; any nonzero value means
                // a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use when
        // writing them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // No variable ID is handled: nothing is stored, and true is returned for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags. There are no expressions to evaluate, so a rebind changes no
            // view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
