// Stand-in for the Zebra Link-OS SDK (not served by any registry): decodes a raw discovery reply, a 4-byte header
// (byte 3 the packet version) followed by "KEY=value" lines up to the first zero byte (see DiscoveredPrinter).
package com.zebra.sdk.printer.discovery.internal;

import com.zebra.sdk.printer.discovery.DiscoveredPrinterNetwork;
import com.zebra.sdk.printer.discovery.DiscoveryPacketDecodeException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class DiscoveryPacketDecoderLegacy {
    protected final Map<String, String> map = new HashMap<>();

    public DiscoveryPacketDecoderLegacy(byte[] packet) throws DiscoveryPacketDecodeException {
        int end = 4;
        while (end < packet.length && packet[end] != 0) end++;
        for (String line : new String(packet, 4, end - 4, StandardCharsets.UTF_8).split("\r?\n")) {
            int eq = line.indexOf('=');
            if (eq > 0) map.put(line.substring(0, eq), line.substring(eq + 1));
        }
        if (!map.containsKey("ADDRESS")) throw new DiscoveryPacketDecodeException("Discovery packet without an address");
    }

    public DiscoveredPrinterNetwork getDiscoveredPrinterNetwork() {
        return new DiscoveredPrinterNetwork(map);
    }
}
