/*
 * Concrete binding for the Bluetooth layout. It locates the layout's views once, hands them to the
 * parent constructor in a fixed slot order, and keeps one dirty bit. No variables or observable
 * fields are bound here, so executeBindings only clears that bit and onFieldChange never reports a
 * change.
 */
package com.lanvevik.retail.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvevik.retail.android.R;

public class ActivityBluetoothBindingImpl extends ActivityBluetoothBinding {
    /**
     * Null because this binding tracks no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Maps view IDs to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array; some ids are written as
        // numeric literals instead of R.id names.
        sViewsWithIds.put(2131297375, 1);
        sViewsWithIds.put(R.id.title_paired_printers, 2);
        sViewsWithIds.put(2131297144, 3);
        sViewsWithIds.put(2131297145, 4);
        sViewsWithIds.put(R.id.title_discovered_printers, 5);
        sViewsWithIds.put(2131296581, 6);
        sViewsWithIds.put(2131296582, 7);
        sViewsWithIds.put(2131297236, 8);
        sViewsWithIds.put(2131296378, 9);
        sViewsWithIds.put(2131296383, 10);
        sViewsWithIds.put(2131296509, 11);
        sViewsWithIds.put(R.id.main_dim, 12);
        sViewsWithIds.put(2131296510, 13);
        sViewsWithIds.put(R.id.main_progress_bar, 14);
    }

    public ActivityBluetoothBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 15 slots: index 0 for the root plus the 14 ids mapped above. mapBindings walks
        // the view tree once to fill them.
        this(bindingComponent, root, ActivityBluetoothBindingImpl.mapBindings(bindingComponent, root, 15, ActivityBluetoothBindingImpl.sIncludes, ActivityBluetoothBindingImpl.sViewsWithIds));
    }

    private ActivityBluetoothBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the parent's parameter order. For example, slot 9 becomes
        // bluetoothCloseButton, slot 1 becomes swipeLayoutPaired, and slot 2 becomes
        // titlePairedPrinters.
        super(bindingComponent, root, 0, (Button) bindings[9], (Button) bindings[10], (RelativeLayout) bindings[11], (TextView) bindings[13], (RecyclerView) bindings[6], (TextView) bindings[7], (View) bindings[12], (ProgressBar) bindings[14], (RecyclerView) bindings[3], (TextView) bindings[4], (ProgressBar) bindings[8], (SwipeRefreshLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[2]);
        // -1 sets every bit until invalidateAll narrows the flags to the single bit this binding
        // uses.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's plain tag is cleared after mapping, and setRootTag then associates this
        // binding with the root view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Schedules the first binding pass, which only clears the flags.
        this.invalidateAll();
    }

    @Override protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate; resetting the flags makes hasPendingBindings
            // return false.
            this.mDirtyFlags = 0;
        }
    }

    @Override public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag this binding sets.
            this.mDirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    /**
     * Returns true for any variable id and stores nothing.
     */
    @Override public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * The local field count is 0, so no observable is registered that could change.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
