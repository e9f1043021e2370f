// Stand-in for the Zebra Link-OS SDK (not served by any registry): the version 4 reply, read as the legacy one.
package com.zebra.sdk.printer.discovery.internal;

import com.zebra.sdk.printer.discovery.DiscoveredPrinterNetwork;
import com.zebra.sdk.printer.discovery.DiscoveryPacketDecodeException;

public class DiscoveryPacketDecoderAdvanced extends DiscoveryPacketDecoderLegacy {
    public DiscoveryPacketDecoderAdvanced(byte[] packet) throws DiscoveryPacketDecodeException {
        super(packet);
    }

    public DiscoveredPrinterNetwork getDiscoveredPrinterNetworkAdvanced() {
        return getDiscoveredPrinterNetwork();
    }
}
