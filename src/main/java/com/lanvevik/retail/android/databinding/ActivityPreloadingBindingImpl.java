/*
 * Implements the activity_preloading binding, which has no layout variables or expressions. The
 * public constructor collects the layout's views into a nine-slot array with mapBindings, and the
 * private constructor passes each slot to the matching superclass field. Slot 0 is the root
 * ConstraintLayout, found by its tag, and slots 1 to 8 follow the id table in the static block. A
 * dirty-flag word, guarded by synchronizing on this, records whether a rebind is pending.
 */
package com.lanvevik.retail.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvevik.retail.android.R;

public class ActivityPreloadingBindingImpl extends ActivityPreloadingBinding {

    /**
     * Null because the layout has no include entries for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots for views found by id; every slot number must stay below
        // the array size 9 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_first, 1);
        sViewsWithIds.put(R.id.guideline_second, 2);
        sViewsWithIds.put(R.id.guideline_second_2, 3);
        sViewsWithIds.put(R.id.guideline_third, 4);
        sViewsWithIds.put(R.id.guideline_fourth, 5);
        sViewsWithIds.put(R.id.guideline_fifth, 6);
        sViewsWithIds.put(R.id.guideline_sixth, 7);
        sViewsWithIds.put(R.id.pre_loading_container, 8);
    }

    public ActivityPreloadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 9 covers the root in slot 0 plus the eight ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPreloadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, and the slot order must match the id table:
        // guideline_fifth is slot 6 and becomes guidelineFifth, and pre_loading_container is slot
        // 8.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.lanvevik.retail.android.view.viewpager.NonSwipeableViewPager) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the layout tag that mapBindings used to place the root in slot 0, and setRootTag
        // then attaches this binding to the root view.
        this.preloadingLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this class defines, so assigning it is enough.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; requestRebind schedules executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, clearing the flags is the only work, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so no field change asks for a rebind.
        return false;
    }

    /**
     * Set to all ones before the constructor body runs, and invalidateAll then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
