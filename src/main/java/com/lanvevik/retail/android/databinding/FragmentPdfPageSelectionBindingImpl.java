/*
 * Concrete binding for fragment_pdf_page_selection. Construction maps the view tree into a 23-slot
 * array by resource id and passes the slots to the abstract parent in its parameter order. It then
 * tags the root and marks everything dirty so a rebind is scheduled. mDirtyFlags is the only
 * mutable state, read and written under the instance lock by invalidateAll, hasPendingBindings and
 * executeBindings. Because the class declares no variables or observed fields, executing bindings
 * simply clears the flags.
 */
package com.lanvevik.retail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvevik.retail.android.R;

public class FragmentPdfPageSelectionBindingImpl extends FragmentPdfPageSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts need mapping, so mapBindings receives null for them.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // 22 ids here use slots 1 to 22, and the constructor reads them back by the same numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_first, 1);
        sViewsWithIds.put(R.id.guideline_second, 2);
        sViewsWithIds.put(R.id.guideline_second_2, 3);
        sViewsWithIds.put(R.id.guideline_third, 4);
        sViewsWithIds.put(R.id.guideline_fourth, 5);
        sViewsWithIds.put(R.id.guideline_fifth, 6);
        sViewsWithIds.put(R.id.guideline_sixth, 7);
        sViewsWithIds.put(R.id.guideline_v_05, 8);
        sViewsWithIds.put(R.id.guideline_v_10, 9);
        sViewsWithIds.put(R.id.guideline_v_50, 10);
        sViewsWithIds.put(R.id.guideline_v_90, 11);
        sViewsWithIds.put(R.id.guideline_v_95, 12);
        sViewsWithIds.put(R.id.pdf_page_selection_title, 13);
        sViewsWithIds.put(R.id.pdf_page_selection_is_enabled_card_view, 14);
        sViewsWithIds.put(R.id.pdf_page_selection_is_enabled, 15);
        sViewsWithIds.put(R.id.pdf_page_selection_value_card_view, 16);
        sViewsWithIds.put(R.id.pdf_page_selection_value_title, 17);
        sViewsWithIds.put(R.id.pdf_page_selection_value, 18);
        sViewsWithIds.put(R.id.pdf_page_selection_edittext_layout, 19);
        sViewsWithIds.put(R.id.pdf_page_selection_edittext, 20);
        sViewsWithIds.put(R.id.pre_loading_message, 21);
        sViewsWithIds.put(R.id.pdf_page_selection_close_button, 22);
    }

    public FragmentPdfPageSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills an array of 23 entries, the root plus
        // the 22 mapped ids; the size must stay one more than the highest slot number in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentPdfPageSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: guideline_fifth was put
        // in slot 6, so bindings[6] is passed first, as guidelineFifth. The 0 tells the parent
        // there are no observed local fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (soup.neumorphism.NeumorphImageButton) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (soup.neumorphism.NeumorphCardView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (soup.neumorphism.NeumorphCardView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // preloadingLayout is bindings[0], the root; its tag is cleared before setRootTag attaches
        // this binding to the root, so the binding can later be found from that view.
        this.preloadingLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first executeBindings run is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single bit makes hasPendingBindings report true until
                // executeBindings clears it; requestRebind then schedules that run.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with every bit set and invalidateAll sets it to 1, so any nonzero
            // value means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The class holds no variables, so every variableId returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate; clearing the flags is all that marks the
            // binding as up to date.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, no field change ever calls for a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
