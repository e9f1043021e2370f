/*
 * Opens a TCP socket to a fixed printer address and writes two ^XA...^XZ label formats, the second
 * with price text and a barcode. It then closes the writer, the stream and the socket, in that
 * order.
 */
package com.lanvevik.retail.android.view.fragment

import java.io.PrintWriter
import java.net.InetAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Sends a fixed ZPL test label to a printer on the local network, on the IO dispatcher.
suspend fun sendRawWifiLabel() = withContext(Dispatchers.IO) {
    // Resolving the host and connecting both block, which is why the whole body runs on
    // Dispatchers.IO.
    val socket = Socket(InetAddress.getByName("192.168.0.3"), 6101)
    val outputStream = socket.getOutputStream()
    val pw = PrintWriter(outputStream)
    val testData =  "^XA^MFN,N^JU~TA000~JSN^LT0^MNW^MTT^PON^PMN^LH0,0^JMA^PR2,2~SD15^JUS^LRN^CI0^XZ\n" +
    "^XA\n" +
    "^MMT\n" +
    "^PW406\n" +
    "^LL0227\n" +
    "^LS0\n" +
    "^FT30,74^A0N,55,43^FH\\^FD\$111.11^FS\n" +
    "^FT281,63^A0N,28,28^FH\\^FD1278852^FS\n" +
    "^FT38,127^A0N,28,28^FH\\^FD1.89 Tostitos Salsa Ranchera^FS\n" +
    "^BY2,3,61^FT101,198^BCN,,Y,N\n" +
    "^FD>;018400125765^FS\n" +
    "^PQ1,0,1,Y^XZ\n"


    pw.println(testData)
    pw.flush()
    pw.close()
    outputStream.close()
    socket.close()
}
