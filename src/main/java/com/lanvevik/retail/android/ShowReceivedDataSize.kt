/*
 * Shows the given file's length in bytes, as text, in the received-data-size view.
 */
package com.lanvevik.retail.android

import android.widget.TextView
import java.io.File

fun ActivitySend.showReceivedDataSize(myFile: File) = findViewById<TextView>(R.id.activity_send_received_data_size).setText(myFile.length().toString())
