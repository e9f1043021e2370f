/*
 * Rebuilds the paired-device list with stored printer details, sorts it, and refreshes the list
 * view. The work runs in a coroutine on the fragment's lifecycle scope. An inner async rebuilds
 * and sorts the list. Once it finishes, the adapter is notified and the view is scrolled to the
 * top on the main dispatcher.
 */
package com.lanvevik.retail.android.view.fragment

import androidx.lifecycle.lifecycleScope
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

private fun BluetoothFragment.refreshPairedBluetoothDevices() {
        lifecycleScope.launch {
            val hasData = async {
                // Snapshot the entries so the shared list can be cleared and refilled while the
                // copy is iterated.
                val bluetoothItems = ArrayList(arrayListPairedBluetooth)

                arrayListPairedBluetooth.clear()

                bluetoothItems.forEach { bluetoothItem ->
                    val printer = viewModel.getPrinterPlain(bluetoothItem.bluetoothDevice.address)

                    if (printer != null) {
                        arrayListPairedBluetooth.add(
                            CustomBluetoothDevice(
                            bluetoothItem.bluetoothDevice,
                            printer.manufacturer,
                            printer.printerModel,
                            printer.friendly_name,
                            bluetoothItem.discoverState,
                            bluetoothItem.connState,
                            false,
                            System.currentTimeMillis()
                        ))
                    } else {
                        // With no stored record, manufacturer, model and friendly name become
                        // empty strings. Discover and connection states still carry over.
                        arrayListPairedBluetooth.add(CustomBluetoothDevice(
                            bluetoothItem.bluetoothDevice,
                            "",
                            "",
                            "",
                            bluetoothItem.discoverState,
                            bluetoothItem.connState,
                            false,
                            System.currentTimeMillis()
                        ))
                    }
                }

                if (arrayListPairedBluetooth.size > 0) {
                    // Entries flagged searchedByBarcode come first, then connected ones, then
                    // manufacturer and model in descending order. For Booleans, descending puts
                    // true before false.
                    arrayListPairedBluetooth.sortWith(
                        compareByDescending<CustomBluetoothDevice> { it.searchedByBarcode }
                            .thenByDescending { it.connState }
                            .thenByDescending { it.manufacturer }
                            .thenByDescending { it.printerModel }
                    )
                }

                // The async always yields true, so the UI refresh below runs after every rebuild.
                true
            }

            if (hasData.await()) {
                async(Dispatchers.Main) {
                    bluetoothPairedAdapter.notifyDataSetChanged()
                    bluetoothPairedView.scrollToPosition(0)

                    updateViewVisibility()
                }
            }
        }
    }
