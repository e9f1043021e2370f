// Stand-in for the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.printer.discovery;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.TcpConnection;

import java.util.Map;

public class DiscoveredPrinterNetwork extends DiscoveredPrinter {
    public DiscoveredPrinterNetwork(Map<String, String> discoveryDataMap) {
        super(discoveryDataMap);
    }

    @Override
    public Connection getConnection() {
        return new TcpConnection(getAddress(), Integer.parseInt(discoveryDataMap.get("PORT_NUMBER")));
    }
}
