// Stand-in for the Zebra Link-OS SDK (not served by any registry): a printer found by discovery and what it
// reported about itself (keys ADDRESS, PORT_NUMBER, PRODUCT_NAME, HARDWARE_ADDRESS, DNS_NAME).
package com.zebra.sdk.printer.discovery;

import com.zebra.sdk.comm.Connection;

import java.util.Map;

public abstract class DiscoveredPrinter {
    protected final Map<String, String> discoveryDataMap;

    protected DiscoveredPrinter(Map<String, String> discoveryDataMap) {
        this.discoveryDataMap = discoveryDataMap;
    }

    public String getAddress() {
        return discoveryDataMap.get("ADDRESS");
    }

    public Map<String, String> getDiscoveryDataMap() {
        return discoveryDataMap;
    }

    public abstract Connection getConnection();
}
