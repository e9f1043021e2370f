// Stand-in for the Honeywell DO_AndroidSDK (not served by any registry): a byte link to a Honeywell printer.
package honeywell.connection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public abstract class ConnectionBase {
    protected InputStream input;
    protected OutputStream output;

    /** Opens the link and sets input and output. */
    protected abstract void connect() throws IOException;

    protected abstract void disconnect() throws IOException;

    public synchronized void open() throws IOException {
        if (!isOpen()) connect();
    }

    public boolean isOpen() {
        return output != null;
    }

    public void write(byte[] data) throws IOException {
        if (output == null) throw new IOException("Connection is not open");
        output.write(data);
        output.flush();
    }

    public void write(String text) throws IOException {
        write(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Waits up to 3 s for a reply and returns the bytes that came as text. */
    public String read() throws IOException, InterruptedException {
        long deadline = System.currentTimeMillis() + 3000;
        while (input.available() == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20);
        byte[] buf = new byte[input.available()];
        int n = input.read(buf);
        return new String(buf, 0, Math.max(n, 0), StandardCharsets.ISO_8859_1);
    }

    public synchronized void close() throws IOException {
        try {
            if (output != null) disconnect();
        } finally {
            input = null;
            output = null;
        }
    }
}
