// Stand-in for the Zebra Link-OS SDK (not served by any registry): a raw TCP connection to the printer (port 9100 usually).
package com.zebra.sdk.comm;

import com.zebra.sdk.comm.internal.ConnectionA;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TcpConnection extends ConnectionA {
    private final String address;
    private final int port;
    private Socket socket;

    public TcpConnection(String address, int port) {
        this.address = address;
        this.port = port;
    }

    @Override
    protected void connect() throws IOException {
        Socket s = new Socket();
        s.connect(new InetSocketAddress(address, port), 5000);
        socket = s;
        inputStream = s.getInputStream();
        outputStream = s.getOutputStream();
    }

    @Override
    protected void disconnect() throws IOException {
        socket.close();
    }

    public String getAddress() {
        return address;
    }

    public String getPortNumber() {
        return String.valueOf(port);
    }

    @Override
    public String getSimpleConnectionName() {
        return address + ":" + port;
    }

    @Override
    public String toString() {
        return "TCP:" + getSimpleConnectionName();
    }
}
