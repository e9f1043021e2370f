// Stand-in for the Zebra Link-OS SDK (not served by any registry): stream handling shared by the TCP and Bluetooth connections.
package com.zebra.sdk.comm.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class ConnectionA implements Connection {
    protected InputStream inputStream;
    protected OutputStream outputStream;

    /** Opens the link and sets inputStream and outputStream. */
    protected abstract void connect() throws IOException;

    /** Closes the link. */
    protected abstract void disconnect() throws IOException;

    @Override
    public synchronized void open() throws ConnectionException {
        if (isConnected()) return;
        try {
            connect();
        } catch (IOException | RuntimeException e) {
            inputStream = null;
            outputStream = null;
            throw new ConnectionException(e.getMessage());
        }
    }

    @Override
    public synchronized void close() throws ConnectionException {
        try {
            if (outputStream != null) disconnect();
        } catch (IOException e) {
            throw new ConnectionException(e.getMessage());
        } finally {
            inputStream = null;
            outputStream = null;
        }
    }

    @Override
    public boolean isConnected() {
        return outputStream != null;
    }

    @Override
    public void write(byte[] data) throws ConnectionException {
        OutputStream out = outputStream;
        if (out == null) throw new ConnectionException("The connection is not open");
        try {
            out.write(data);
            out.flush();
        } catch (IOException e) {
            throw new ConnectionException(e.getMessage());
        }
    }

    @Override
    public int bytesAvailable() throws ConnectionException {
        InputStream in = inputStream;
        if (in == null) throw new ConnectionException("The connection is not open");
        try {
            return in.available();
        } catch (IOException e) {
            throw new ConnectionException(e.getMessage());
        }
    }

    @Override
    public byte[] read() throws ConnectionException {
        int n = bytesAvailable();
        byte[] buf = new byte[n];
        try {
            int got = n == 0 ? 0 : inputStream.read(buf, 0, n);
            if (got < n) {
                byte[] part = new byte[Math.max(got, 0)];
                System.arraycopy(buf, 0, part, 0, part.length);
                return part;
            }
            return buf;
        } catch (IOException e) {
            throw new ConnectionException(e.getMessage());
        }
    }

    @Override
    public byte[] sendAndWaitForResponse(byte[] data, int initialTimeout, int completionTimeout, String terminator) throws ConnectionException {
        write(data);
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        long deadline = System.currentTimeMillis() + initialTimeout;
        while (System.currentTimeMillis() < deadline) {
            byte[] chunk = read();
            if (chunk.length > 0) {
                response.write(chunk, 0, chunk.length);
                if (terminator != null && response.toString().endsWith(terminator)) break;
                deadline = System.currentTimeMillis() + completionTimeout;
            } else {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return response.toByteArray();
    }
}
