/*
 * Binds a layout whose root is a ConstraintLayout holding Guidelines, a SwipeRefreshLayout, a
 * RecyclerView and two TextViews, and passes each view to the superclass constructor. mapBindings
 * walks the view tree once and fills a 38-slot array, with sViewsWithIds giving each view with an
 * id its fixed slot and slot 0 holding the root. The layout has no variables and no observed
 * fields, so binding only moves a dirty bit: invalidateAll sets it, requestRebind schedules
 * executeBindings, and executeBindings clears it. mDirtyFlags is read and written only while
 * synchronized on this.
 */
package com.lanvevik.retail.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvevik.retail.android.R;

public class FragmentSettingHoneywellBindingImpl extends FragmentSettingHoneywellBinding {

    /**
     * No included layouts, so mapBindings receives no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view's resource id to its slot in the bindings array; slots run 1 to 37 because
        // slot 0 is the root, which is read back as bindings[0] below. For example,
        // R.id.swipeLayoutPaired lands in slot 34, and bindings[34] is then cast to
        // SwipeRefreshLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_settings_v_001, 1);
        sViewsWithIds.put(R.id.guideline_settings_v_002, 2);
        sViewsWithIds.put(R.id.guideline_settings_v_003, 3);
        sViewsWithIds.put(R.id.guideline_settings_v_004, 4);
        sViewsWithIds.put(R.id.guideline_settings_v_005, 5);
        sViewsWithIds.put(R.id.guideline_settings_v_010, 6);
        sViewsWithIds.put(R.id.guideline_settings_v_030, 7);
        sViewsWithIds.put(R.id.guideline_settings_v_050, 8);
        sViewsWithIds.put(R.id.guideline_settings_v_070, 9);
        sViewsWithIds.put(R.id.guideline_settings_v_090, 10);
        sViewsWithIds.put(R.id.guideline_settings_v_095, 11);
        sViewsWithIds.put(R.id.guideline_settings_v_096, 12);
        sViewsWithIds.put(R.id.guideline_settings_v_097, 13);
        sViewsWithIds.put(R.id.guideline_settings_v_098, 14);
        sViewsWithIds.put(R.id.guideline_settings_v_099, 15);
        sViewsWithIds.put(R.id.guideline_settings_001, 16);
        sViewsWithIds.put(R.id.guideline_settings_002, 17);
        sViewsWithIds.put(R.id.guideline_settings_003, 18);
        sViewsWithIds.put(R.id.guideline_settings_004, 19);
        sViewsWithIds.put(R.id.guideline_settings_005, 20);
        sViewsWithIds.put(R.id.guideline_settings_010, 21);
        sViewsWithIds.put(R.id.guideline_settings_015, 22);
        sViewsWithIds.put(R.id.guideline_settings_020, 23);
        sViewsWithIds.put(R.id.guideline_settings_030, 24);
        sViewsWithIds.put(R.id.guideline_settings_040, 25);
        sViewsWithIds.put(R.id.guideline_settings_045, 26);
        sViewsWithIds.put(R.id.guideline_settings_050, 27);
        sViewsWithIds.put(R.id.guideline_settings_060, 28);
        sViewsWithIds.put(R.id.guideline_settings_070, 29);
        sViewsWithIds.put(R.id.guideline_settings_080, 30);
        sViewsWithIds.put(R.id.guideline_settings_085, 31);
        sViewsWithIds.put(R.id.guideline_settings_090, 32);
        sViewsWithIds.put(R.id.guideline_settings_095, 33);
        sViewsWithIds.put(R.id.swipeLayoutPaired, 34);
        sViewsWithIds.put(R.id.printer_setting_recyclerview, 35);
        sViewsWithIds.put(R.id.printerSettingNoConnection, 36);
        sViewsWithIds.put(R.id.printerSettingNoItem, 37);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 38 is the array size, one past the highest slot 37; adding a view to sViewsWithIds means
     * this count must grow too, or its slot falls outside the array.
     */
    public FragmentSettingHoneywellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragmentSettingHoneywellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slots 16-33, then 1-15,
        // then 36, 37, 35 and 34. The 0 is the count of observed local fields, which matches
        // onFieldChange never reacting.
        super(bindingComponent, root, 0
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
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[34]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has finished reading it.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough because bit 0 is the only flag; it
                // also replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock so the scheduling work does not hold the monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; the flag is cleared only by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored, yet true is returned for every
        // variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to push to views, so a pass only clears the flags;
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
