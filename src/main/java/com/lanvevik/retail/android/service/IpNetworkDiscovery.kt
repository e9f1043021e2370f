/*
 * Finds network printers with the Zebra NetworkDiscoverer and reports the end of discovery to a
 * NetworkDiscoveryHandler. Each printer reported by the discoverer is briefly connected to, turned
 * into a WIFI CDPrinter from its discovery data and added to arrayListWifi. Completion and errors
 * are passed on to the handler on the main dispatcher. A single shared instance comes from the
 * companion's getmStaticController.
 */
package com.lanvevik.retail.android.service

import android.content.Context
import android.util.Log
import com.lanvevik.retail.android.domain.CDPrinter
import com.lanvevik.retail.android.domain.PrinterTypes
import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.printer.discovery.DiscoveredPrinter
import com.zebra.sdk.printer.discovery.DiscoveryException
import com.zebra.sdk.printer.discovery.DiscoveryHandler
import com.zebra.sdk.printer.discovery.NetworkDiscoverer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class IpNetworkDiscovery {
    private var mContext: Context? = null
    private var mPrinters: ArrayList<CDPrinter>? = null

    @Throws(DiscoveryException::class)
    fun findWifiPrinters(networkDiscoveryHandler: NetworkDiscoveryHandler) {
        NetworkDiscoverer.findPrinters(object : DiscoveryHandler {
            override fun foundPrinter(discoveredPrinter: DiscoveredPrinter) {
                var printer: CDPrinter
                val connection = discoveredPrinter.connection
                try {
                    // If opening fails, the ConnectionException is caught and this printer is
                    // skipped.
                    connection.open()
                    println("======WIFI printer responce on search wifi==" + discoveredPrinter.discoveryDataMap)
                    printer = CDPrinter()
                    printer.mPrinterType = PrinterTypes.WIFI
                    // A missing key makes !! throw NullPointerException, which the catch below
                    // does not take; the finally block still closes the connection.
                    printer.mAddress = parseMacAddress(discoveredPrinter.discoveryDataMap["HARDWARE_ADDRESS"]!!)
                    printer.mIsDiscovered = 1
                    printer.mIsManuallyAdded = 0
                    printer.mFriendlyName = discoveredPrinter.discoveryDataMap["PRODUCT_NAME"]!!
                    printer.mIp = discoveredPrinter.discoveryDataMap["ADDRESS"]!!
                    printer.mPort = discoveredPrinter.discoveryDataMap["PORT_NUMBER"]!!
                    if (printer.mPrinterType === PrinterTypes.WIFI)
                        arrayListWifi.add(printer)

                } catch (e: ConnectionException) {
                    e.printStackTrace()
                } finally {
                    try {
                        connection.close()
                    } catch (e: ConnectionException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun discoveryFinished() {
                // The Zebra callbacks arrive off the main thread, so the handler is invoked on
                // Dispatchers.Main.
                GlobalScope.async(Dispatchers.Main) {
                    networkDiscoveryHandler.onDiscoveryCompleted()
                }
            }

            override fun discoveryError(s: String) {
                Log.d("Discovery Error", s)
                GlobalScope.async(Dispatchers.Main) {
                    networkDiscoveryHandler.onDiscoveryError()
                }
            }
        })
    }

    fun getmPrinters(): ArrayList<CDPrinter>? {
        return mPrinters
    }

    fun setmPrinters(mPrinters: ArrayList<CDPrinter>) {
        this.mPrinters = mPrinters
    }

    companion object {
        private var mStaticController: IpNetworkDiscovery? = null

        /**
         * Creates the instance with an empty printer list on first call and returns the same one
         * afterwards; a null context leaves the last stored context unchanged.
         */
        fun getmStaticController(context: Context?): IpNetworkDiscovery {
            if (mStaticController == null) {
                mStaticController = IpNetworkDiscovery()
                mStaticController!!.setmPrinters(ArrayList())
            }

            if (context != null) {
                mStaticController!!.mContext = context
            }
            return mStaticController!!
        }

        // Inserts a colon after every two characters and drops the trailing one,
        // e.g. "0011AABBCCDD" -> "00:11:AA:BB:CC:DD"
        internal fun parseMacAddress(hardwareAddress: String): String {
            val chars = ArrayList<Char>()
            for (i in 0 until hardwareAddress.length) {
                chars.add(hardwareAddress[i])
            }

            var j = 2
            // Each inserted colon shifts later characters right by one, so the next pair boundary
            // is three positions on (2, 5, 8, ...); length 12 gives six colons, the last at the
            // end.
            for (i in 0 until hardwareAddress.length / 2) {
                chars.add(j, ':')
                j += 3
            }
            var str = ""
            for (i in chars.indices) {
                str += chars[i]
            }
            // An empty input gives length -1 here, so substring throws.
            str = str.substring(0, str.length - 1)

            return str
        }
    }
}
