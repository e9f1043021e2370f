/*
 * Reloads the app-control settings and, if a full-length MAC address is stored, sends the print
 * through the service to the address encoded in the URL for the Bluetooth or Wi-Fi transport. The
 * loaded settings and the connection flag go into shared Ref holders, so the code that passed them
 * in can read both after this suspend block returns. If no printer is set up, a long toast on the
 * main thread asks the user to connect one.
 */
package com.lanvevik.retail.android.service

import android.util.Log
import android.widget.Toast

import com.lanvevik.retail.android.room.entity.AppControlEntity

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

private class PrintJobSentHandler(
    private val tempAppControl: Ref.ObjectRef<AppControlEntity>,
    private val service: MobiPrintService,
    private val isConnected: Ref.BooleanRef,
    private val url: String,
    private val numberOfCopies: Int,
) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Load the current AppControl settings
        tempAppControl.element = service.viewModel.getAppControlPlain()
        // The !! throws if the view model returned no settings.
        tempAppControl.element!!.let { appControl ->
            // A full MAC address (xx:xx:xx:xx:xx:xx) means a printer is set up
            if (appControl.macAddress.length == 17) {
                isConnected.element = true
                // 1. BT
                if (url.split("@@@")[1].lowercase() == "bluetooth") {
                    Log.e(
                        service.TAG,
                        object {}.javaClass.enclosingMethod!!.name + "() - ==== Bluetooth address===>" + url.split(
                            "@@@"
                        )[0]
                    )
                    service.printService(
                        url.split("@@@")[0],
                        numberOfCopies,
                    )
                }
                // 2. WIFI
                else if (url.split("@@@")[1].lowercase() == "wifi") {
                    Log.e(
                        service.TAG,
                        object {}.javaClass.enclosingMethod!!.name + "() - ==== Wifi address===>" + url.split(
                            "@@@"
                        )[0]
                    )
                    service.printService(
                        url.split("@@@")[0],
                        numberOfCopies,
                    )
                }
            }
            // This flag is set only when a 17-character MAC address was found.
            if (!isConnected.element) {
                // The toast is started on the caller's scope with the Main dispatcher and is not
                // awaited.
                scope.async(Dispatchers.Main) {
                    Toast.makeText(MobiPrintService.sInstance, "Please connect printer first.", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
