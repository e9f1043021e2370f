package com.brilavik.sdk.mobileprinter.connection.discovery;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brilavik.sdk.mobileprinter.DiscoveredPrinter;
import com.brilavik.sdk.mobileprinter.PrinterInterface;
import com.brilavik.sdk.mobileprinter.PrinterListener;
import com.brilavik.sdk.mobileprinter.PrinterModel;
import com.brilavik.sdk.mobileprinter.utility.ConfigFileReader;
import com.brilavik.sdk.mobileprinter.utility.Logging;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.channels.IllegalBlockingModeException;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

/**
 * This class is used to send UDP broadcast packet to local network. Connected wireless capable printers will
 * response this broadcast packet with UDP unicast packet that contains the printer information inside the packet.
 *
 * This method will check {@link ConfigFileReader#get(String, String)} for
 * obtaining UDP port number. If the value can not be read, the default port number will be used.
 *
 * The number of retry and the timeout of each retry are set by the operator. When the discovery loop ends the result
 * is reported back by {@link PrinterListener#onDiscoveryFinished(int)}.
 *
 * The parsed discovery result will be cached into a set which operator can use later.
 */
public class WiFiDiscoverer implements Discoverer {
    public static final String TAG = "WiFiDiscoverer";
    /**
     * Message "what" code that carries the final status in arg1.
     */
    private static final int REQUEST_DISCOVERY_RESULT = 1;

    /** Discovery request packet **/
    private final byte[] DISCOVERY_REQUEST = {
            0x53, 0x49, 0x49, //Vendor ID: 0x534949 (SII)
            0x00, 0x00,
            (byte)0xC0, (byte)0x88, //Discovery Command: 0xC088
            0x00, 0x00, 0x00, 0x00,
            (byte)0x80, 0x00
    };
    /** Discovery packet response pattern **/
    private final byte[] DISCOVERY_RESPONSE = {
            0x53, 0x49, 0x49, //Vendor ID: 0x534949 (SII)
            0x00, 0x00,
            (byte)0xC1, (byte)0x88, //Discovery Command: 0xC188
            0x00, 0x00, 0x00, 0x00,
            (byte)0x80, 0x00
    };
    private final String NO_ADDRESS = "";
    private final int INFO_PORT = 26100; //Information port number
    /**
     * The parser reads up to byte 13 + 84 + 10 = 107, which fits in 128. Longer datagrams are cut
     * to 128 bytes.
     */
    private final int RESP_BUFF_SIZE = 128; //Response length
    /**
     * Each receive blocks for at most 2 s. Cancellation is therefore seen within about 2 s, and a
     * round can overrun its timeout by up to that much. For example, with timeout 3, a receive
     * started at 2.9 s may end at 4.9 s.
     */
    private final int SOCKET_RECEIVE_TIMEOUT = 2000; //milliseconds


    private volatile boolean isCancelled = false;
    private boolean isDiscovering = false;
    /**
     * Kept across runs and never cleared here, so results accumulate.
     */
    private Set<DiscoveredPrinter> discoveredPrinterList;

    private final Context context;
    private final PrinterModel printerModel;
    private final PrinterListener printerListener;

    /**
     * Number of broadcast rounds. With 0, nothing is sent and completion is reported at once.
     */
    private final int retry;
    /**
     * In seconds; the listen loop multiplies it by 1000.
     */
    private final int timeout;

    private Queue<DatagramPacket> responses;
    private Handler handler;

    public WiFiDiscoverer(PrinterModel model, PrinterListener listener, Context context, int retry, int timeout) {
        printerModel = model;
        printerListener = listener;
        this.context = context;
        this.retry = retry;
        this.timeout = timeout;
        discoveredPrinterList = new HashSet<DiscoveredPrinter>();
    }

    /**
     * This method will initiate printer discovery by sending broadcast packet via DatagramSocket. You will need at
     * least these permissions in AndroidManifest.xml.
     *
     * <ul>
     *     <li><uses-permission android:name="android.permission.INTERNET" /></li>
     *     <li><uses-permission android:name="android.permission.ACCESS_WIFI_STATE" /></li>
     * </ul>
     */
    @Override
    public void startDiscovery() {
        Logging.i(TAG, "", "Start wireless discovery by UDP discovery packet.");
        isCancelled = false;

        // Create Handler which can handle the final result of the async discovery loop.
        // It will retrieves parameter information from {@link Message} and feed to the observer.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == REQUEST_DISCOVERY_RESULT) {
                    printerListener.onDiscoveryFinished(msg.arg1);
                }
            }
        };

        // Loop packet discovery by configured retry and timeout
        Thread tcpDiscoveryThread = new Thread(new Runnable() {
            @Override
            public void run() {
                String broadcastAddress = NO_ADDRESS;
                // This flag changes only once the thread runs, so isDiscovering can still be
                // false just after startDiscovery returns.
                isDiscovering = true;

                // Get device information from Wi-Fi manager
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifi != null) {
                    WifiInfo conn = wifi.getConnectionInfo();
                    DhcpInfo dchp = wifi.getDhcpInfo();
                    if (conn != null && dchp != null) {
                        int intBroadcastAddress =
                                (conn.getIpAddress() & dchp.netmask) | ~dchp.netmask;
                        broadcastAddress = String.format(
                                "%d.%d.%d.%d",
                                (intBroadcastAddress & 0xFF),
                                ((intBroadcastAddress >> 8) & 0xFF),
                                ((intBroadcastAddress >> 16) & 0xFF),
                                ((intBroadcastAddress >> 24) & 0xFF)
                        );
                    }
                    Logging.i(TAG, "", "Broadcast address: " + broadcastAddress);
                }

                // Retrieve printer discovery port from configure file
                int port = INFO_PORT;
                try {
                    // A non-numeric value throws NumberFormatException, which is an
                    // IllegalArgumentException, so the default port is kept.
                    // A DISCOVERYADDRESS setting replaces the computed broadcast address.
                    broadcastAddress = ConfigFileReader.get("DISCOVERYADDRESS", broadcastAddress);
                    port = Integer.parseInt(ConfigFileReader.get("INFORMATIONPORT", String.valueOf(INFO_PORT)));
                } catch (IOException | IllegalArgumentException ex) {
                    Logging.e(TAG, "", "Failed to read info port information: " + ex);
                    Logging.w(TAG, "", "Use default port number " + INFO_PORT + ".");
                }

                // Retry discovery loop until reach retry times
                for (int rytryTimes = 0; rytryTimes < retry; rytryTimes++) {
                    Logging.i(TAG, "", "Retry " + rytryTimes);
                    boolean success = true;
                    long sendTime = 0;

                    // Requires INTERNET permission in AndroidManifest.xml
                    DatagramSocket datagramSocket = null; //Connect to socket/ send UDP discovery packet
                    try {
                        datagramSocket = new DatagramSocket();                // Default mode is unicast
                        // Without SO_BROADCAST, sending to the broadcast address is refused.
                        datagramSocket.setBroadcast(true);                    // Change mode to broadcast
                    } catch (IOException | SecurityException ex) {
                        Logging.e(TAG, "", "Failed to create DatagramSocket: " + ex);
                        // A failed round is skipped but still counts toward the retry total.
                        success = false;
                    }

                    // Send discovery request to network segmentation
                    if (success) {
                        success = sendUDPDiscoveryRequest(datagramSocket, broadcastAddress, port, DISCOVERY_REQUEST);
                        // The listen window is measured from just after the send.
                        sendTime = System.currentTimeMillis();
                    }
                    // If printer is connect, listen response from the same segmentation
                    if (success) {
                        // socket listen for returned packets
                        while (System.currentTimeMillis() - sendTime < timeout * 1000) {
                            // Discovery has been canceled
                            if (isCancelled) {
                                // Cancellation is checked only between receives.
                                Logging.w(TAG, "", "isCancelled flag is set to true. Leave retrying loop.");
                                datagramSocket.close();
                                isDiscovering = false;
                                // arg1 = 1: discovery cancelled
                                handler.obtainMessage(REQUEST_DISCOVERY_RESULT, 1, 0).sendToTarget();
                                // A cancelled run reports code 1 and ends the thread, so no
                                // completion message follows.
                                return;
                            }

                            // Continuously receive response.
                            if (receiveUDPDiscoveryRequest(datagramSocket)) {
                                parseResponsePacket();
                            }
                        }
                    }

                    if (datagramSocket != null) {
                        // Closed at the end of every round, so the next round opens its own
                        // socket.
                        datagramSocket.close();
                    }
                }

                // Reach maximum retry times. Discovery ends.
                isDiscovering = false;
                // arg1 = 0: discovery completed
                handler.obtainMessage(REQUEST_DISCOVERY_RESULT, 0, 0).sendToTarget();

                if (discoveredPrinterList.size() == 0) {
                    Logging.w(TAG, "", "No device found!");
                }
            }
        }, "TCP discovery thread");
        tcpDiscoveryThread.start();
    }

    /**
     * Cancel current discovery loop. Discovery will be stopped at the next check of the receiving loop. Once the
     * discovery is cancelled, the {@link PrinterListener#onDiscoveryFinished(int)} will be called with status code
     * for cancellation. If the discovery is not currently being executed when this method is called, no results will
     * be reported back.
     */
    @Override
    public void cancelDiscovery() {
        Logging.i(TAG, "", "Cancel wireless discovery. Set isCancelled flag to false.");
        // This only sets the flag, which the listen loop reads. It has no effect outside that
        // loop.
        isCancelled = true;
    }

    /**
     * Checks if discovery is running. The discovery is running until the discovery process reach timeout or being
     * cancelled by operator.
     *
     * @return The status of the discovery.
     *      <ul>
     *          <li><b>true</b> - The discovery is running.</li>
     *          <li><b>false</b> - No discovery is running.</li>
     *      </ul>
     */
    @Override
    public boolean isDiscovering() {
        return isDiscovering;
    }

    /**
     * This method is used to get a set containing all the detected IP related devices. The set returned contains
     * DiscoveredPrinter objects which should be used by the operator to reference the device.
     *
     * @return A set contains all discovered printer details.
     */
    @Override
    public Set<DiscoveredPrinter> getDiscoveredPrinter() {
        return discoveredPrinterList;
    }

    /**
     * Convert byte to string and trim out null-string
     *
     * @param byteData The byte array you want to convert
     * @param offset   The start point of the byte you want to trim
     * @param length   The length starting from offset to be trimmed
     * @return The converted string from byte array
     */
    private String bytesToString(byte[] byteData, int offset, int length) {
        // Leading zero bytes are skipped and every other zero byte in the field is dropped. For
        // example, bytes 00 41 00 42 give "AB". Each byte becomes one char by sign extension, so
        // only bytes below 0x80 come out as the same character.
        int start, end;

        // Start
        for (start=offset; (start< (offset+length)) && (byteData[start] == 0x00); start++);
        // End
        end = offset + length;

        // Get the non-null characters between two indexes
        StringBuilder result = new StringBuilder();
        for (int i = start; i < end; i++)
        {
            if (byteData[i] != 0x00) {
                result.append((char) byteData[i]);
            }
        }

        return result.toString();
    }

    /**
     * Check whether packet data equal to DISCOVERY_RESPONSE
     *
     * @param data The byte array need to check
     * @return resp True if data equal DISCOVERY_RESPONSE, False if not equal
     */
    private boolean isDiscoveryResponse(byte[] data) {
        // Only the first 13 bytes are compared, so data must be at least that long. The 128-byte
        // receive buffer ensures this.
        boolean resp = true;

        for (int i = 0; i < DISCOVERY_RESPONSE.length; i++) {
            if (data[i] != DISCOVERY_RESPONSE[i]) {
                resp = false;
                break;
            }
        }

        return resp;
    }

    /**
     * This method is used for sending out UDP packet for discovery
     *
     * @param datagramSocket The DatagramSocket which is used for send UDP packet to network
     * @param broadcastAddress The broadcast address of this device. It could be "" which means the
     *                         broadcast address could not be obtained from the Wi-Fi service
     * @param portNumber The port number which needed by the socket.
     * @param sendData The byte array of the packet which is needed to send.
     * @return resetSuccess True if method run successfully, False if fail
     */
    private boolean sendUDPDiscoveryRequest(DatagramSocket datagramSocket,
                                            String broadcastAddress,
                                            int portNumber,
                                            byte[] sendData) {
        boolean resetSuccess = false;

        try {
            // Try to send discovery packet
            InetAddress Address = InetAddress.getByName(broadcastAddress);
            DatagramPacket sendPacket = new DatagramPacket(sendData, sendData.length, Address, portNumber);
            datagramSocket.send(sendPacket);
            resetSuccess = true;
        } catch (IOException | RuntimeException ex) {
            Logging.e(TAG, "", "Failed to send packet: " + ex);
        }
        return resetSuccess;
    }

    /**
     * This method is used for receiving the UDP discovery request
     * it check whether there are any expected packet in the socket
     * stream by setting SO_TIMEOUT to predefined timeout.
     *
     * @param datagramSocket The DatagramSocket which is used for send UDP packet to network
     * @return success True if packet is received, false if no packet within timeout.
     * @see #SOCKET_RECEIVE_TIMEOUT
     */
    private boolean receiveUDPDiscoveryRequest(DatagramSocket datagramSocket) {
        boolean success = false; // Turns true once a UDP packet is received
        // Replaced on every call, so parseResponsePacket sees only the packet from the latest
        // receive.
        responses = new LinkedList<DatagramPacket>();
        DatagramPacket packet = new DatagramPacket(new byte[RESP_BUFF_SIZE], RESP_BUFF_SIZE);
        try {
            // Set on each call so every receive is bounded by SOCKET_RECEIVE_TIMEOUT.
            datagramSocket.setSoTimeout(SOCKET_RECEIVE_TIMEOUT);
            datagramSocket.receive(packet);
            responses.add(packet);
            success = true;
            Logging.d(TAG, "", "Got something!");
        } catch (SocketTimeoutException e) {
            Logging.d(TAG, "", "No response caught.");
        } catch (IOException | IllegalBlockingModeException e) {
            Logging.d(TAG, "", "Failed to receive packet: " + e);
        }

        if (success) {
            if (responses.size() == 0) {
                success = false;
                Logging.d(TAG, "", "Packets size is 0.");
            }
        }

        return success;
    }

    /**
     * For each network packet received, it will parse the printer
     * information inside the packet, and store the information
     * into a set for user to get the information later.
     */
    private void parseResponsePacket() {
        for (DatagramPacket packet : responses) {
            // The whole 128-byte buffer is returned, not just the received length. Bytes past the
            // datagram stay zero and are dropped by bytesToString.
            byte[] result = packet.getData();
            // Only response packet with correct pattern can be accepted.
            if (isDiscoveryResponse(result)) {
                // Layout after the 13-byte header: MAC at offset 29 (12 bytes), IP at 41 (16
                // bytes), product name at 57 (32 bytes) and serial at 97 (10 bytes).
                String productName = bytesToString(result, DISCOVERY_RESPONSE.length + 44, 32);
                String ipAddress = bytesToString(result, DISCOVERY_RESPONSE.length + 28, 16);
                String macAddress = bytesToString(result, DISCOVERY_RESPONSE.length + 16, 12);
                try {
                    // Twelve characters are split into pairs, for example "AABBCCDDEEFF" becomes
                    // "AA:BB:CC:DD:EE:FF".
                    macAddress = macAddress.substring(0, 2) + ":" +
                            macAddress.substring(2, 4) + ":" +
                            macAddress.substring(4, 6) + ":" +
                            macAddress.substring(6, 8) + ":" +
                            macAddress.substring(8, 10) + ":" +
                            macAddress.substring(10, 12);
                } catch (IndexOutOfBoundsException e) {
                    // Too short to format: keep the mac address as read
                }
                String serialNumber = bytesToString(result, DISCOVERY_RESPONSE.length + 84, 10);

                // Only unique printer will be stored into discoveredPrinterList.
                DiscoveredPrinter printer =
                        new DiscoveredPrinter(productName, PrinterInterface.PRN_IF_TCP, ipAddress, macAddress, serialNumber);
                // add returns false when an equal printer is already stored, so replies repeated
                // across rounds are logged only once.
                boolean isUnique = discoveredPrinterList.add(printer);
                if (isUnique) {
                    Logging.i(TAG, "", "Device found: " + ipAddress);
                }
            }
        }
    }
};
