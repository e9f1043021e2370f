/*
 * Queries a manually entered Brother printer for its status, derives its series and model from two
 * status bytes, finds its MAC address among discovered network printers, and appends it to the
 * fragment's Wi-Fi device list. The two Ref holders are written in place, so the caller sees the
 * detected series and model after the call. Communication is opened only to read the status and is
 * closed before any of it is parsed. Any exception is caught and logged, and the device is added
 * only if every earlier step succeeds.
 */
package com.lanvevik.retail.android.view.fragment

import android.util.Log
import com.brother.ptouch.sdk.NetPrinter
import com.brother.ptouch.sdk.Printer
import com.lanvevik.retail.android.domain.CustomWifiDevice
import kotlin.jvm.internal.Ref

/**
 * ipAddress is matched against discovered printers to pick the MAC address, while port is only
 * stored in the new entry. A null printer fails at the first !! and ends in the catch block.
 */
internal fun WifiFragment.saveManualAddedPrinter(
        printer: Printer?, brotherPrinterModel1: Ref.ObjectRef<String>,
        brotherPrinterModel3: Ref.ObjectRef<String>,
        ipAddress: String, port: String
) {
    Log.e(TAG, "브라더 와이파이 진입 - PrinterStatus 시작 전")

    try {
        // Get printer status information.
        printer!!.startCommunication()
        val printerStatus = printer.printerStatus
        // The session is closed right after the status is read, before the bytes are parsed or the
        // network lookup runs.
        printer.endCommunication()

        Log.e(TAG, "브라더 와이파이 진입 - PrinterStatus 후")

        // Anonymous objects supply the enclosing method's name for the log prefix.
        Log.e(TAG, "${object {}.javaClass.enclosingMethod!!.name}() - " +
                "브라더 진입!!! - #1-2, printerStatus: $printerStatus")
        Log.e(TAG, "${object {}.javaClass.enclosingMethod!!.name}() - " +
                "브라더 진입!!! - #2, ${printerStatus.errorCode}")
        // Indexes 0 through 7 are read directly, so a status array shorter than eight bytes throws
        // here and ends in the catch block.
        Log.e(TAG, "${object {}.javaClass.enclosingMethod!!.name}() - " +
                "브라더 진입!!! - #3, ${printerStatus.statusBytes[0]}, " +
                "${printerStatus.statusBytes[1]}, ${printerStatus.statusBytes[2]}, " +
                "${printerStatus.statusBytes[3]}, ${printerStatus.statusBytes[4]}, " +
                "${printerStatus.statusBytes[5]}, ${printerStatus.statusBytes[6]}, " +
                printerStatus.statusBytes[7])

        // Set the appropriate printer model
        // automatically according to information from printer.
        when (printerStatus.statusBytes[3].toInt()) {
            // Byte 3 picks the series prefix and byte 4 the model suffix. For example, bytes 0x34
            // and 0x33 set "QL" and "580N". A byte value with no branch leaves the matching Ref
            // untouched, so it keeps whatever the caller stored in it.
            0x30 -> {
                brotherPrinterModel1.element = "PT"
                when (printerStatus.statusBytes[4].toInt()) {
                    0x64 -> brotherPrinterModel3.element = "H500"
                    0x65 -> brotherPrinterModel3.element = "E500"
                    0x66 -> brotherPrinterModel3.element = "E550W"

                    0x67 -> brotherPrinterModel3.element = "P700"
                    0x68 -> brotherPrinterModel3.element = "P750W"
                    0x69 -> brotherPrinterModel3.element = "P900W"
                    0x70 -> brotherPrinterModel3.element = "P900NW"
                    0x71 -> brotherPrinterModel3.element = "P900"
                }
            }
            0x32 -> {
                brotherPrinterModel1.element = "MW"
                when (printerStatus.statusBytes[4].toInt()) {
                    0x31 -> brotherPrinterModel3.element = "100"
                    0x32 -> brotherPrinterModel3.element = "120/120 TypeF"
                    0x33 -> brotherPrinterModel3.element = "140BT/140BT TypeE/140BT TypeF"
                    0x34 -> brotherPrinterModel3.element = "260"
                    0x35 -> brotherPrinterModel3.element = "145BT"
                }
            }
            0x34 -> {
                brotherPrinterModel1.element = "QL"
                when (printerStatus.statusBytes[4].toInt()) {
                    0x31 -> brotherPrinterModel3.element = "560"
                    0x32 -> brotherPrinterModel3.element = "570"
                    0x33 -> brotherPrinterModel3.element = "580N"
                    0x34 -> brotherPrinterModel3.element = "1060N"

                    0x35 -> brotherPrinterModel3.element = "700"
                    0x36 -> brotherPrinterModel3.element = "710W"
                    0x37 -> brotherPrinterModel3.element = "720NW"

                    0x38 -> brotherPrinterModel3.element = "800"
                    0x39 -> brotherPrinterModel3.element = "810W"
                    // The codes in each inner table are not contiguous: a value between listed
                    // ones, such as 0x40, assigns nothing.
                    0x41 -> brotherPrinterModel3.element = "820NWB"

                    0x43 -> brotherPrinterModel3.element = "1100"
                    0x44 -> brotherPrinterModel3.element = "1110NWB"
                    0x45 -> brotherPrinterModel3.element = "1115NWB"

                    0x4F -> brotherPrinterModel3.element = "500/550"
                    0x50 -> brotherPrinterModel3.element = "1050"
                    0x51 -> brotherPrinterModel3.element = "650TD"
                }
            }
            0x35 -> {
                brotherPrinterModel1.element = "TD"
                when (printerStatus.statusBytes[4].toInt()) {
                    0x33 -> brotherPrinterModel3.element = "2020"
                    0x35 -> brotherPrinterModel3.element = "2120N"
                    0x36 -> brotherPrinterModel3.element = "2130N"

                    0x37 -> brotherPrinterModel3.element = "4410D"
                    0x38 -> brotherPrinterModel3.element = "4420DN"
                    0x39 -> brotherPrinterModel3.element = "4510D"
                    0x41 -> brotherPrinterModel3.element = "4520DN"
                    0x42 -> brotherPrinterModel3.element = "4550DNWB"
                    0x43 -> brotherPrinterModel3.element = "4210D"
                }
            }
            0x36 -> {
                brotherPrinterModel1.element = "PJ"
                when (printerStatus.statusBytes[4].toInt()) {
                    0x31 -> brotherPrinterModel3.element = "622"
                    0x32 -> brotherPrinterModel3.element = "623"
                    0x33 -> brotherPrinterModel3.element = "662"
                    0x34 -> brotherPrinterModel3.element = "663"
                    0x35 -> brotherPrinterModel3.element = "673"

                    0x36 -> brotherPrinterModel3.element = "722"
                    0x37 -> brotherPrinterModel3.element = "723"

                    0x38 -> brotherPrinterModel3.element = "762"
                    0x39 -> brotherPrinterModel3.element = "763"
                    0x41 -> brotherPrinterModel3.element = "763MFi"

                    0x42 -> brotherPrinterModel3.element = "773"
                }
            }
            0x37 -> {
                brotherPrinterModel1.element = "RJ"
                when (printerStatus.statusBytes[4].toInt()) {
                    0x31 -> brotherPrinterModel3.element = "4030"
                    0x32 -> brotherPrinterModel3.element = "4040"
                    0x33 -> brotherPrinterModel3.element = "3050"

                    0x34 -> brotherPrinterModel3.element = "3150"
                    0x35 -> brotherPrinterModel3.element = "4030Ai"

                    0x36 -> brotherPrinterModel3.element = "2030"
                    0x37 -> brotherPrinterModel3.element = "2050"
                    0x38 -> brotherPrinterModel3.element = "2140"
                    0x39 -> brotherPrinterModel3.element = "2150"

                    0x43 -> brotherPrinterModel3.element = "4230B"

                    0x44 -> brotherPrinterModel3.element = "4250WB"

                    0x45 -> brotherPrinterModel3.element = "3230B"
                    0x46 -> brotherPrinterModel3.element = "3250WB"
                }
            }
        }

        Log.e(TAG, "브라더 프린터 모델: ${brotherPrinterModel1.element} _ ${brotherPrinterModel3.element}")

        // The underscore-joined form, such as "QL_580N", is the name stored on the device entry.
        // The network lookup below uses a hyphen instead, as in "QL-580N".
        val brotherPrinterModel: String = brotherPrinterModel1.element + "_" + brotherPrinterModel3.element

        // Get information of Wireless LAN printers.
        val tempNetPrinters: Array<NetPrinter> = printer.getNetPrinters(
                brotherPrinterModel1.element + "-" + brotherPrinterModel3.element)

        Log.e(TAG, "브라더 tempNetPrinters size: ${tempNetPrinters.size}")

        // This stays empty unless a discovered printer reports exactly the given ipAddress. If
        // several match, the last one in the array wins because the loop never breaks.
        var tempNetPrinterMac = ""
        for (tempNetPrinter in tempNetPrinters) {
            if (tempNetPrinter.ipAddress == ipAddress) {
                tempNetPrinterMac = tempNetPrinter.macAddress
            }

            Log.e(TAG, "브라더 tempNetPrinters: "
                    + "${tempNetPrinter.ipAddress}, ${tempNetPrinter.location}, "
                    + "${tempNetPrinter.macAddress}, ${tempNetPrinter.modelName}, "
                    + "${tempNetPrinter.nodeName}, ${tempNetPrinter.serNo}"
            )
        }

        // The underscore alone has length 1, so the entry is added only when at least one of the
        // two Ref values has text.
        if (brotherPrinterModel.length > 1) {
            // Arguments follow the CustomWifiDevice constructor order: the joined model string
            // fills two fields, and the current epoch milliseconds fill the last one.
            arrayListWifiPrinter!!.value!!.add(
                CustomWifiDevice("Brother", brotherPrinterModel,
                    brotherPrinterModel, ipAddress, port, tempNetPrinterMac,
                    true, false, System.currentTimeMillis())
            )
            // The same list instance is posted back, so observers of arrayListWifiPrinter are
            // notified of the in-place add.
            arrayListWifiPrinter!!.postValue(arrayListWifiPrinter!!.value!!)
        }
    } catch (e: Exception) {
        // This catches every Exception, including null-pointer errors from the !! calls and index
        // errors on statusBytes. The method then returns normally, so the caller gets no failure
        // signal.
        Log.e(TAG, "브라더 예외 발생: ${e.message}")
    }
}
