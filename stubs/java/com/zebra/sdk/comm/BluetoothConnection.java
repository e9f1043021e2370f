// Stand-in for the Zebra Link-OS SDK (not served by any registry): an RFCOMM serial-port link to the printer's MAC
// through Android's BluetoothAdapter and BluetoothSocket.
package com.zebra.sdk.comm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import com.zebra.sdk.comm.internal.ConnectionA;

import java.io.IOException;
import java.util.UUID;

public class BluetoothConnection extends ConnectionA {
    private static final UUID SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private final String macAddress;
    private BluetoothSocket socket;

    public BluetoothConnection(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    protected void connect() throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) throw new IOException("Bluetooth is not available");
        BluetoothSocket s = adapter.getRemoteDevice(macAddress).createRfcommSocketToServiceRecord(SPP);
        adapter.cancelDiscovery();
        s.connect();
        socket = s;
        inputStream = s.getInputStream();
        outputStream = s.getOutputStream();
    }

    @Override
    protected void disconnect() throws IOException {
        socket.close();
    }

    public String getMACAddress() {
        return macAddress;
    }

    @Override
    public String getSimpleConnectionName() {
        return macAddress;
    }

    @Override
    public String toString() {
        return "Bluetooth:" + macAddress;
    }
}
