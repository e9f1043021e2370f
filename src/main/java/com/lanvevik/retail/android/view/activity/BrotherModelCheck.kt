/*
 * Identifies a connected Brother printer from its status bytes, then saves the model and
 * broadcasts the outcome. brotherModelCheck reads the status in one communication session and
 * passes it to brotherModelDecode, which writes the series and model into the shared Ref holders.
 * It then joins the three holders into one model string. A result of exactly "_" broadcasts a
 * failure. Otherwise the string is saved on the IO dispatcher, and a success broadcast follows
 * only when that save returns true.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import com.brother.ptouch.sdk.PrinterStatus
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

suspend fun BluetoothActivity.brotherModelCheck(model1: Ref.ObjectRef<String>, model2: Ref.ObjectRef<String>, model3: Ref.ObjectRef<String>, customBluetooth: CustomBluetoothDevice) {
    // The status is captured between startCommunication and endCommunication, so the session is
    // closed before any logging, decoding or saving runs; printer must be non-null or the !!
    // throws.
    printer!!.startCommunication()
    val printerStatus = printer!!.printerStatus
    printer!!.endCommunication()

    Log.e(TAG, object : Any() {}.javaClass.enclosingMethod.name + "() - 브라더 진입!!! - #1-2, printerStatus: " + printerStatus);
    Log.e(TAG, object : Any() {}.javaClass.enclosingMethod.name + "() - 브라더 진입!!! - #2, " + printerStatus.errorCode);
    // Indexing bytes 0 through 7 needs a status array of at least eight bytes, otherwise this log
    // line throws before decoding.
    Log.e(TAG, object : Any() {}.javaClass.enclosingMethod.name + "() - 브라더 진입!!! - #3, " + printerStatus.statusBytes[0] + ", " + printerStatus.statusBytes[1] + ", " + printerStatus.statusBytes[2] + ", " + printerStatus.statusBytes[3] + ", " + printerStatus.statusBytes[4] + ", " + printerStatus.statusBytes[5] + ", " + printerStatus.statusBytes[6] + ", " + printerStatus.statusBytes[7]);

    // The decode writes only model1 and model3; model2 keeps the caller's value, and a holder
    // whose byte has no match keeps its incoming value.
    brotherModelDecode(printerStatus, model1, model3, ::showToast)

    Log.e(TAG, object : Any() {}.javaClass.enclosingMethod.name + "() - " + model1.element + model2.element + model3.element);

    // The failure branch runs only when the joined parts equal exactly "_"; any other text, even
    // an empty string, goes on to the save.
    if ((model1.element + model2.element + model3.element).equals("_")) {
      broadcastUpdate("com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_FAILED")
    } else {
      Log.e(TAG, object : Any() {}.javaClass.enclosingMethod.name + "() - " + customBluetooth.bluetoothDevice.address + ", Brother, " + model1.element + model2.element + model3.element)
      // The save runs on Dispatchers.IO and is awaited at once, so this function suspends until
      // the save finishes and rethrows any exception it raises.
      val tempJob = GlobalScope.async(Dispatchers.IO) {
        checkAndUpdateModelAndManufacturer8Part3TempJob1(customBluetooth, model1.element + model2.element + model3.element)
      }

      // A false result ends the check with no broadcast; true waits 2000 ms and then sends the
      // Brother success action.
      if (tempJob.await()) {
        delay(2000)
        broadcastUpdate("com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_BROTHER_SUCCEED")
      }
    }
}

/**
 * Decodes status byte 3 as the series into model1 and byte 4 as the model into model3; an RJ is shown by [showToast].
 */
fun brotherModelDecode(printerStatus: PrinterStatus, model1: Ref.ObjectRef<String>, model3: Ref.ObjectRef<String>, showToast: (String) -> Unit) {
    // Bytes are matched against ASCII codes: byte 3 = 0x34 ('4') with byte 4 = 0x41 ('A') gives
    // model1 "QL" and model3 "820NWB", which the caller joins as "QL" + model2 + "820NWB".
    when (printerStatus.statusBytes[3]) {
      '0'.code.toByte() -> {
        //pt 정상 0
        model1.element = "PT";

        // None of the inner tables has an else branch, so an unlisted byte 4 sets the series but
        // leaves model3 unchanged.
        when (printerStatus.statusBytes[4]) {
          'd'.code.toByte() -> model3.element = "H500"
          'e'.code.toByte() -> model3.element = "E500"
          'f'.code.toByte() -> model3.element = "E550W"
          'g'.code.toByte() -> model3.element = "P700"
          'h'.code.toByte() -> model3.element = "P750W"
          'i'.code.toByte() -> model3.element = "P900W"
          'p'.code.toByte() -> model3.element = "P900NW"
          'q'.code.toByte() -> model3.element = "P900"
        }
      }

      '2'.code.toByte() -> {
        //mw 정상 2
        model1.element = "MW"
        when (printerStatus.statusBytes[4]) {
          '1'.code.toByte() -> model3.element = "100"
          '2'.code.toByte() -> model3.element = "120/120 TypeF"
          '3'.code.toByte() -> model3.element = "140BT/140BT TypeE/140BT TypeF"
          '4'.code.toByte() -> model3.element = "260"
          '5'.code.toByte() -> model3.element = "145BT"
        }
      }

      '4'.code.toByte() -> {
        //ql 정상 4
        model1.element = "QL"

        when (printerStatus.statusBytes[4]) {
          'A'.code.toByte() -> model3.element = "820NWB"
          'C'.code.toByte() -> model3.element = "1100"
          'D'.code.toByte() -> model3.element = "1110NWB"
          'E'.code.toByte() -> model3.element = "1115NWB"
          'O'.code.toByte() -> model3.element = "500/550"

          '1'.code.toByte() -> model3.element = "560"
          '2'.code.toByte() -> model3.element = "570"
          '3'.code.toByte() -> model3.element = "580N"
          '4'.code.toByte() -> model3.element = "1060N"

          '5'.code.toByte() -> model3.element = "700"
          '6'.code.toByte() -> model3.element = "710W"
          '7'.code.toByte() -> model3.element = "720NW"
          'P'.code.toByte() -> model3.element = "1050"

          '8'.code.toByte() -> model3.element = "800"
          '9'.code.toByte() -> model3.element = "810W"
          'Q'.code.toByte() -> model3.element = "650TD"
        }
      }

      '5'.code.toByte() -> {
      //td 정상 5
        model1.element = "TD"
        when (printerStatus.statusBytes[4]) {
          '3'.code.toByte() -> model3.element = "2020"
          '5'.code.toByte() -> model3.element = "2120N"
          '6'.code.toByte() -> model3.element = "2130N"
        }
      }

      '6'.code.toByte() -> {
        //pj 정상 6
        model1.element = "PJ"
        when (printerStatus.statusBytes[4]) {
          'A'.code.toByte() -> model3.element = "763MFi"
          'B'.code.toByte() -> model3.element = "773"

          '1'.code.toByte() -> model3.element = "622"
          '2'.code.toByte() -> model3.element = "623"
          '3'.code.toByte() -> model3.element = "662"
          '4'.code.toByte() -> model3.element = "663"
          '5'.code.toByte() -> model3.element = "673"
          '6'.code.toByte() -> model3.element = "722"
          '7'.code.toByte() -> model3.element = "723"
          '8'.code.toByte() -> model3.element = "762"
          '9'.code.toByte() -> model3.element = "763"
        }
      }

      '7'.code.toByte() -> {
        //rj 정상 7
        showToast("Brother RJ: " + printerStatus.statusBytes[4])
        // The toast above prints the raw Byte in decimal, so byte 4 = '1' shows "Brother RJ: 49";
        // it appears even when byte 4 matches no entry below.
        model1.element = "RJ"
        when (printerStatus.statusBytes[4]) {
          '1'.code.toByte() -> model3.element = "4030"
          '2'.code.toByte() -> model3.element = "4040"
          '3'.code.toByte() -> model3.element = "3050"
          '4'.code.toByte() -> model3.element = "3150"
          'C'.code.toByte() -> model3.element = "4230B"
          '5'.code.toByte() -> model3.element = "4030Ai"
          '6'.code.toByte() -> model3.element = "2030"
          '7'.code.toByte() -> model3.element = "2050"
          '8'.code.toByte() -> model3.element = "2140"
          '9'.code.toByte() -> model3.element = "2150"
        }
      }

      else -> {
      }
    }
}
