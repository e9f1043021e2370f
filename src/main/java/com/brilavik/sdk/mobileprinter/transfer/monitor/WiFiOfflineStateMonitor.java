/*
 * Decides whether a network printer is reachable. It first checks the transporter's activity
 * timeout and connection, then sends a fixed request to the printer's information port and
 * validates the reply. A timeout reports TIMEOUT, and a closed connection or any send, length or
 * parse failure reports LOST. Otherwise it reports ESTABLISHED. init and clean do nothing, so the
 * monitor holds no receiver or socket between checks.
 */
package com.brilavik.sdk.mobileprinter.transfer.monitor;

import com.brilavik.sdk.mobileprinter.PrinterStatus;
import com.brilavik.sdk.mobileprinter.transfer.TimeoutBasedTransporter;
import com.brilavik.sdk.mobileprinter.utility.ConfigFileReader;
import com.brilavik.sdk.mobileprinter.utility.Logging;
import com.brilavik.sdk.mobileprinter.utility.OneRequestSender;

import java.io.IOException;

public class WiFiOfflineStateMonitor extends AbstractOfflineStateMonitor {
  public static final String TAG = WiFiOfflineStateMonitor.class.getSimpleName();
  private final String clientAddress;
  /**
   * Sent as-is on every check, and the reply must echo byte 6 of this array.
   */
  private final byte[] stateRequest = {
          0x53, 0x49, 0x49, 0x00, 0x00, (byte) 0xC0, 0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x00
  };

  public WiFiOfflineStateMonitor(String clientAddress, OfflineStateListener offlineStateListener, final TimeoutBasedTransporter timeoutBasedTransporter) {
    super(offlineStateListener, timeoutBasedTransporter);
    this.clientAddress = clientAddress;
  }

  @Override
  public void init() {

  }

  @Override
  public boolean checkOfflineState() {
    // The constructor only accepts a TimeoutBasedTransporter, so this cast holds.
    final TimeoutBasedTransporter timeoutBasedTransporter = (TimeoutBasedTransporter) this.transporter;

    boolean timeout = !timeoutBasedTransporter.checkLastActiveTimeValidity();

    // A timeout takes precedence over a closed connection: it refreshes the last active time,
    // reports TIMEOUT and returns false without probing.
    if (timeout || !(this.transporter.isConnected())) {
      if (timeout) {
        Logging.w(TAG, clientAddress, "Socket is timeout. Try to reconnect.");
        timeoutBasedTransporter.updateLastActiveTime();
        offlineStateListener.onStateChanged(OfflineStateListener.OnlineState.TIMEOUT);
      } else {
        Logging.i(TAG, clientAddress, "State is changed to offline!");
        offlineStateListener.onStateChanged(OfflineStateListener.OnlineState.LOST);
      }
      return false;
    } else {
      try {
        // The port comes from config key INFORMATIONPORT and defaults to 26100. A non-numeric
        // value throws NumberFormatException, which is caught below as an IllegalArgumentException
        // and reported as LOST.
        final int res = Integer.parseInt(ConfigFileReader.get("INFORMATIONPORT", "26100"));
        byte[] responseBuffer = OneRequestSender.sendOneRequest(clientAddress, res, stateRequest, 0, 3000);

        // Both an empty reply and one shorter than 7 bytes become IOException, which keeps the
        // reads of bytes 5 and 6 in bounds.
        if (responseBuffer.length < 1)
          throw new IOException("Failed to get response! Get no response!");

        if (responseBuffer.length < 7)
          throw new IOException("Failed to get response! Response is too short: " + responseBuffer.length);

        // A reply whose byte 5 or 6 does not match is only logged, and the method still falls
        // through to ESTABLISHED.
        if (!(responseBuffer[5] == (byte) 0xC1 && responseBuffer[6] == stateRequest[6])) {
          StringBuilder logBuilder = new StringBuilder();
          logBuilder.append("Get state failed, response: ");
          for (byte b : responseBuffer) {
            logBuilder.append(String.format("%02X ", b));
          }
          Logging.e(TAG, clientAddress, logBuilder.toString());
        } else {
          if (responseBuffer.length < 13)
            throw new IOException("Failed to get response! Response is too short: " + responseBuffer.length);

          // ASB info length is little-endian at bytes 11-12, data starts at byte 13
          final Integer receivedASBInfoDataLength = (((int) responseBuffer[12] << 8) & 0xff00)
                  | ((int) responseBuffer[11] & 0xff);
          // Example: byte 11 = 0x80 and byte 12 = 0x01 give 0x0180 = 384, because the masks stop
          // 0x80 from sign-extending, and the status data is then parsed from offset 13.
          boolean parseResult = PrinterStatus.isPrinterStatus(responseBuffer, 13, receivedASBInfoDataLength);

          // A parse failure becomes IOException carrying the raw bytes in hex, and the catch below
          // reports it as LOST.
          if (!parseResult) {
            StringBuilder logBuilder = new StringBuilder();

            for (byte b : responseBuffer) {
              logBuilder.append(String.format("%02X ", b));
            }

            throw new IOException("Failed to parse ASBInfo! raw: " + logBuilder.toString());
          }
        }

        offlineStateListener.onStateChanged(OfflineStateListener.OnlineState.ESTABLISHED);
        return true;
      } catch (IOException | IllegalArgumentException e) {
        Logging.e(TAG, clientAddress, "Unable to send/get state request to client! " + e);
        offlineStateListener.onStateChanged(OfflineStateListener.OnlineState.LOST);
        return false;
      }
    }
  }

  @Override
  public void clean() {

  }


}
