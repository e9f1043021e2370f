/*
 * Stand-in for the thermalprinter SDK's PrinterManager (RP-D10, RP-E10, RP-F10, RP-FG10, MP-B20,
 * MP-B30, DPU-S245, DPU-S445). The app creates it and hands it to its print job, which builds the
 * ESC/POS raster commands itself; this class carries them to the printer: connect to a Bluetooth
 * address (RFCOMM SPP, through Android's Bluetooth classes) or to a TCP host (port 9100 unless
 * given), sendBinary, disconnect.
 */
package com.brilavik.sdk.thermalprinter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.UUID;

public class PrinterManager {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    private static final int TCP_PORT = 9100;
    private static final int CONNECT_TIMEOUT = 3000;

    private Closeable link;
    private OutputStream out;

    public PrinterManager(Context context) {
    }

    public void connect(String address) throws PrinterException {
        if (BluetoothAdapter.checkBluetoothAddress(address)) {
            try {
                BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
                        .createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                link = socket;
                socket.connect();
                out = socket.getOutputStream();
            } catch (IOException | RuntimeException e) {
                disconnect();
                throw new PrinterException("Bluetooth connect failed: " + address, e);
            }
        } else {
            connect(address, TCP_PORT);
        }
    }

    public void connect(String host, int port) throws PrinterException {
        try {
            Socket socket = new Socket();
            link = socket;
            socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
            out = socket.getOutputStream();
        } catch (IOException e) {
            disconnect();
            throw new PrinterException("TCP connect failed: " + host + ":" + port, e);
        }
    }

    public boolean isConnected() {
        return out != null;
    }

    public void sendBinary(byte[] data) throws PrinterException {
        if (out == null) {
            throw new PrinterException("Not connected", null);
        }
        try {
            out.write(data);
            out.flush();
        } catch (IOException e) {
            throw new PrinterException("Write failed", e);
        }
    }

    public void disconnect() {
        try {
            if (link != null) {
                link.close();
            }
        } catch (IOException ignored) {
            // already closed
        }
        link = null;
        out = null;
    }
}
