/*
 * Adds a newly paired Bluetooth device to the activity's paired list, then refreshes the
 * RecyclerView. Manufacturer, model and friendly name are filled from the view model's stored
 * printer record when one exists. The list change runs in one coroutine, and its result is awaited
 * before the adapter is notified on the main thread.
 */
package com.lanvevik.retail.android.view.activity

import android.bluetooth.BluetoothDevice

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

private suspend fun BluetoothActivity.handleNewPairedDevice(newPairedBluetooth: BluetoothDevice)
{
    coroutineScope {
        val job = async {
            val printer = viewModel.getPrinterPlain(newPairedBluetooth.address)
            if(printer != null)
            {
                arrayListPairedBluetooth.add(
                    CustomBluetoothDevice(
                        newPairedBluetooth,
                        printer.manufacturer,
                        printer.printerModel,
                        printer.friendly_name,
                        true,
                        false,
                        false,
                        System.currentTimeMillis()
                    )
                )
            }
            else
            {
                // With no stored printer record, the text fields are left empty, but the device is
                // still listed.
                arrayListPairedBluetooth.add(
                    CustomBluetoothDevice(
                        newPairedBluetooth,
                        "",
                        "",
                        "",
                        true,
                        false,
                        false,
                        System.currentTimeMillis()
                    )
                )
            }

            // A descending sort on the Boolean connState puts connected entries first, and the
            // sort keeps the existing order among equal entries, so the new disconnected entry
            // lands after connected ones.
            if(arrayListPairedBluetooth.count() > 1) arrayListPairedBluetooth.sortByDescending { it.connState }
            true
        }

        if(job.await())
        {
            // Adapter and view calls go to the main dispatcher, then the list scrolls to the top.
            async(Dispatchers.Main) {
                bluetoothPairedAdapter.notifyDataSetChanged()

                //scroll top
                binding.pairedBluetoothRecyclerview.scrollToPosition(0)
            }
        }
    }
}
