// Stand-in for the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.printer.discovery;

public class DiscoveryException extends Exception {
    public DiscoveryException(String message) {
        super(message);
    }
}
