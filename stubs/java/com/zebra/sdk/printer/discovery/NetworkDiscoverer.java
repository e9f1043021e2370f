// Stand-in for the Zebra Link-OS SDK (not served by any registry): network discovery over UDP. The query
// "! U1 getvar "discovery"" goes to port 4201 of the address in the system property zebra.discovery.host
// (default the local broadcast address); every printer answers with "KEY=value" lines (see DiscoveredPrinter),
// reported once per address. Replies are gathered for zebra.discovery.timeout ms (default 3000).
package com.zebra.sdk.printer.discovery;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class NetworkDiscoverer {
    private NetworkDiscoverer() {
    }

    public static void findPrinters(DiscoveryHandler handler) throws DiscoveryException {
        String host = System.getProperty("zebra.discovery.host", "255.255.255.255");
        int port = Integer.getInteger("zebra.discovery.port", 4201);
        long end = System.currentTimeMillis() + Integer.getInteger("zebra.discovery.timeout", 3000);
        Set<String> seen = new HashSet<>();
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setBroadcast(true);
            byte[] query = "! U1 getvar \"discovery\"\r\n".getBytes(StandardCharsets.US_ASCII);
            socket.send(new DatagramPacket(query, query.length, InetAddress.getByName(host), port));
            byte[] buf = new byte[1500];
            while (System.currentTimeMillis() < end) {
                DatagramPacket reply = new DatagramPacket(buf, buf.length);
                socket.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
                try {
                    socket.receive(reply);
                } catch (SocketTimeoutException e) {
                    break;
                }
                Map<String, String> map = new HashMap<>();
                for (String line : new String(buf, 0, reply.getLength(), StandardCharsets.UTF_8).split("\r?\n")) {
                    int eq = line.indexOf('=');
                    if (eq > 0) map.put(line.substring(0, eq), line.substring(eq + 1));
                }
                if (!map.containsKey("ADDRESS")) map.put("ADDRESS", reply.getAddress().getHostAddress());
                if (seen.add(map.get("ADDRESS"))) handler.foundPrinter(new DiscoveredPrinterNetwork(map));
            }
        } catch (java.io.IOException e) {
            handler.discoveryError(e.getMessage());
            return;
        }
        handler.discoveryFinished();
    }
}
