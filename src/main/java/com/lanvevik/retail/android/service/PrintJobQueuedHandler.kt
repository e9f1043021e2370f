/*
 * Applies a device-name response to the service's stored settings, then decides whether a queued
 * print job proceeds. The settings update happens first on every path, before the license flag is
 * checked. With the license on and Bluetooth enabled, the job goes to the service's handler. With
 * Bluetooth off, a toast is posted and the adapter is asked to enable, leaving the job unhandled.
 * With no adapter, nothing happens.
 */
package com.lanvevik.retail.android.service

import android.bluetooth.BluetoothAdapter
import android.printservice.PrintJob
import android.util.Log
import android.widget.Toast

import com.lanvevik.retail.android.restful.DeviceNameResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class PrintJobQueuedHandler(private val response: DeviceNameResponse,
                            private val service: MobiPrintService,
                            private val printJob: PrintJob)
{
    /**
     * The result is Unit, the Boolean from enable(), or a Deferred, depending on the branch taken,
     * so it carries no print outcome.
     */
    fun run(scope: CoroutineScope): Any
    {
        // Unless the flag is "1", a stored non-empty device name is kept and only the setting flag
        // changes; otherwise the response's name and index replace it.
        if (response.device_name_flag != "1")
        {
            if (service.appControl!!.deviceName != "")
            {
                service.viewModel.updateAppControl_SettingFlag(response.setting_flag)
            }
            else
            {
                service.viewModel.updateAppControl_DeviceName(response.device_name, response.device_index, response.setting_flag)
            }
        }
        else
        {
            service.viewModel.updateAppControl_DeviceName(response.device_name, response.device_index, response.setting_flag)
        }

        return if (response.license_enabled == "1")
        {
            service.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

            if (service.mBluetoothAdapter == null)
            {
                Unit
            }
            else
            {
                // If Bluetooth is not on, request that it be enabled.
                if (!service.mBluetoothAdapter!!.isEnabled)
                {
                    scope.async(Dispatchers.Main) {
                        Toast.makeText(MobiPrintService.sInstance, "Kindly turn ON bluetooth", Toast.LENGTH_LONG).show()
                    }

                    service.mBluetoothAdapter!!.enable()
                }
                else
                {
                    Log.e(service.TAG, object{}.javaClass.enclosingMethod!!.name + "() - handleHandleQueuedPrintJob(printJob) 시작 직전")
                    service.handleHandleQueuedPrintJob(printJob)
                    Unit
                }
            }
        }
        else
        {
            // GlobalScope, not the passed scope, so cancelling the caller's scope does not cancel
            // this toast.
            GlobalScope.async(Dispatchers.Main) {
                Toast.makeText(MobiPrintService.sInstance, "Your device license was de-activated.", Toast.LENGTH_LONG).show()
            }
        }
    }
}
