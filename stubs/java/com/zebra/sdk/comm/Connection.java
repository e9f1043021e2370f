// Stand-in for the Zebra Link-OS SDK (not served by any registry): the connection interface the app calls.
package com.zebra.sdk.comm;

public interface Connection {
    void open() throws ConnectionException;

    void close() throws ConnectionException;

    boolean isConnected();

    void write(byte[] data) throws ConnectionException;

    /** Bytes that can be read now without blocking. */
    int bytesAvailable() throws ConnectionException;

    /** Reads the bytes available now (empty when none). */
    byte[] read() throws ConnectionException;

    /** Writes data, waits up to initialTimeout ms for a first byte, then reads until terminator or completionTimeout ms of silence. */
    byte[] sendAndWaitForResponse(byte[] data, int initialTimeout, int completionTimeout, String terminator) throws ConnectionException;

    String getSimpleConnectionName();
}
