// Stand-in for the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.printer.discovery;

public class DiscoveryPacketDecodeException extends Exception {
    public DiscoveryPacketDecodeException(String message) {
        super(message);
    }
}
