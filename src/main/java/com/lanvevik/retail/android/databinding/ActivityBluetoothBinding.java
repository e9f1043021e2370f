/*
 * Declares typed view references for the Bluetooth layout and the static entry points that inflate
 * or bind that layout. Every factory ends in ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with R.layout.activity_bluetooth. That call reaches
 * DataBinderMapperImpl, which builds ActivityBluetoothBindingImpl, and that subclass passes the
 * located views to the constructor here. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvevik.retail.android.R;

public abstract class ActivityBluetoothBinding extends ViewDataBinding {
    /**
     * View references, each final and assigned once in the constructor from the subclass's mapped
     * bindings array.
     */
    public final Button bluetoothCloseButton;
    public final Button bluetoothStartDiscovery;
    public final RelativeLayout connectionProgressLayout;
    public final TextView connectionProgressMessage;
    public final RecyclerView discoveredBluetoothRecyclerview;
    public final TextView discoveredBluetoothRecyclerviewEmpty;
    public final View mainDim;
    public final ProgressBar mainProgressBar;
    public final RecyclerView pairedBluetoothRecyclerview;
    public final TextView pairedBluetoothRecyclerviewEmpty;
    public final ProgressBar progressbarBluetoothDiscovery;
    public final SwipeRefreshLayout swipeLayoutPaired;
    public final TextView titleDiscoveredPrinters;
    public final TextView titlePairedPrinters;

    /**
     * localFieldCount is the number of observable fields the binding tracks;
     * ActivityBluetoothBindingImpl passes 0.
     */
    protected ActivityBluetoothBinding(Object bindingComponent, View root, int localFieldCount, Button bluetoothCloseButton, Button bluetoothStartDiscovery, RelativeLayout connectionProgressLayout, TextView connectionProgressMessage, RecyclerView discoveredBluetoothRecyclerview, TextView discoveredBluetoothRecyclerviewEmpty, View mainDim, ProgressBar mainProgressBar, RecyclerView pairedBluetoothRecyclerview, TextView pairedBluetoothRecyclerviewEmpty, ProgressBar progressbarBluetoothDiscovery, SwipeRefreshLayout swipeLayoutPaired, TextView titleDiscoveredPrinters, TextView titlePairedPrinters) {
        super(bindingComponent, root, localFieldCount);
        this.bluetoothCloseButton = bluetoothCloseButton;
        this.bluetoothStartDiscovery = bluetoothStartDiscovery;
        this.connectionProgressLayout = connectionProgressLayout;
        this.connectionProgressMessage = connectionProgressMessage;
        this.discoveredBluetoothRecyclerview = discoveredBluetoothRecyclerview;
        this.discoveredBluetoothRecyclerviewEmpty = discoveredBluetoothRecyclerviewEmpty;
        this.mainDim = mainDim;
        this.mainProgressBar = mainProgressBar;
        this.pairedBluetoothRecyclerview = pairedBluetoothRecyclerview;
        this.pairedBluetoothRecyclerviewEmpty = pairedBluetoothRecyclerviewEmpty;
        this.progressbarBluetoothDiscovery = progressbarBluetoothDiscovery;
        this.swipeLayoutPaired = swipeLayoutPaired;
        this.titleDiscoveredPrinters = titleDiscoveredPrinters;
        this.titlePairedPrinters = titlePairedPrinters;
    }

    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static ActivityBluetoothBinding bind(View view) {
        return ActivityBluetoothBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only if the view's tag is the one for activity_bluetooth; otherwise
     * DataBinderMapperImpl throws IllegalArgumentException before any cast happens.
     */
    @Deprecated public static ActivityBluetoothBinding bind(View view, Object component) {
        return ((ActivityBluetoothBinding)ViewDataBinding.bind(component, view, R.layout.activity_bluetooth));
    }

    public static ActivityBluetoothBinding inflate(LayoutInflater inflater) {
        return ActivityBluetoothBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot follows LayoutInflater: when it is true, the inflated layout is added to root.
     */
    public static ActivityBluetoothBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ActivityBluetoothBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated public static ActivityBluetoothBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast is valid because this layout id maps to ActivityBluetoothBindingImpl in
        // DataBinderMapperImpl.
        return ((ActivityBluetoothBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_bluetooth, root, attachToRoot, component));
    }

    @Deprecated public static ActivityBluetoothBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent, the root view's layout parameters are not resolved against any
        // parent.
        return ((ActivityBluetoothBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_bluetooth, null, false, component));
    }
}
