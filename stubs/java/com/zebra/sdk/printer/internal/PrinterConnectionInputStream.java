// Stand-in for the Zebra Link-OS SDK (not served by any registry): an InputStream over a Connection that waits up
// to timeoutMs for data and then reports the end of the stream.
package com.zebra.sdk.printer.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

import java.io.IOException;
import java.io.InputStream;

public class PrinterConnectionInputStream extends InputStream {
    private final Connection connection;
    private final long timeoutMs;
    private byte[] buffer = new byte[0];
    private int pos;

    public PrinterConnectionInputStream(Connection connection, long timeoutMs, Object unused) {
        this.connection = connection;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public int available() throws IOException {
        try {
            return buffer.length - pos + connection.bytesAvailable();
        } catch (ConnectionException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public int read() throws IOException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (pos >= buffer.length) {
            try {
                buffer = connection.read();
            } catch (ConnectionException e) {
                throw new IOException(e.getMessage(), e);
            }
            pos = 0;
            if (buffer.length > 0) break;
            if (System.currentTimeMillis() >= deadline) return -1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return -1;
            }
        }
        return buffer[pos++] & 0xFF;
    }
}
