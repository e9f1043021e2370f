/*
 * Stand-in for an SII-style network receipt printer (the MP-A40 of com.brilavik.sdk.mobileprinter,
 * and the raster printers of com.brilavik.sdk.thermalprinter), on 127.0.0.1 only:
 *  - data port (9100 by default), or a link handed to serve: keeps every byte it receives; answers GS a n (n != 0) with its
 *    8-byte automatic status block and DC2 q n with the byte n;
 *  - information port (26100 by default), TCP: 13-byte "SII\0" requests, status (C0 00) answered
 *    with header C1 00, length 8 and the status block, reset (C0 40) with the request bytes, C1 at 5;
 *  - information port, UDP: discovery (C0 88) answered with C1 88 and MAC, IP, name and serial.
 * Port 0 takes a free port. The status block follows the layout in PrinterStatus.
 */
package stubs.printer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SiiPrinterStandIn implements AutoCloseable {
    private static final byte[] SII = {0x53, 0x49, 0x49, 0x00};

    private final ServerSocket data;
    private final ServerSocket info;
    private final DatagramSocket discovery;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private volatile byte[] asb = {0x10, 0, 0, 0, 0, 0, 0, 0};
    private volatile OutputStream client;
    private volatile boolean asbEnabled;
    private int resets;

    public SiiPrinterStandIn(int dataPort, int infoPort) throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        data = new ServerSocket(dataPort, 5, loopback);
        info = new ServerSocket(infoPort, 5, loopback);
        discovery = new DatagramSocket(info.getLocalPort(), loopback);
        start("stand-in data", this::serveData);
        start("stand-in info", this::serveInfo);
        start("stand-in discovery", this::serveDiscovery);
    }

    public int getDataPort() {
        return data.getLocalPort();
    }

    public int getInfoPort() {
        return info.getLocalPort();
    }

    public synchronized byte[] received() {
        return received.toByteArray();
    }

    public synchronized void clearReceived() {
        received.reset();
    }

    public synchronized int getResetCount() {
        return resets;
    }

    /**
     * Sets the status block; a connected client with ASB enabled gets it at once.
     */
    public void setStatus(byte[] newAsb) throws IOException {
        asb = newAsb.clone();
        OutputStream out = client;
        if (out != null && asbEnabled) {
            out.write(asb);
            out.flush();
        }
    }

    private interface Loop {
        void run() throws IOException;
    }

    private static void start(String name, Loop loop) {
        Thread thread = new Thread(() -> {
            try {
                loop.run();
            } catch (IOException closed) {
                // socket closed: stop
            }
        }, name);
        thread.setDaemon(true);
        thread.start();
    }

    private void serveData() throws IOException {
        while (true) {
            Socket socket = data.accept();
            start("stand-in data client", () -> {
                try (Socket s = socket) {
                    serve(s.getInputStream(), s.getOutputStream());
                }
            });
        }
    }

    /** Serves one data link (a socket's or a Bluetooth socket's streams) until its input ends. */
    public void serve(InputStream in, OutputStream out) throws IOException {
        client = out;
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            byte[] answer;
            synchronized (this) {
                int from = Math.max(0, received.size() - 2);
                received.write(buffer, 0, n);
                answer = answer(received.toByteArray(), from);
            }
            if (answer.length > 0) {
                out.write(answer);
                out.flush();
            }
        }
    }

    /**
     * Replies to the commands that end after index from.
     */
    private byte[] answer(byte[] all, int from) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = from; i + 2 < all.length; i++) {
            if (all[i] == 0x1d && all[i + 1] == 'a') {
                asbEnabled = all[i + 2] != 0;
                if (asbEnabled) {
                    out.write(asb, 0, asb.length);
                }
            } else if (all[i] == 0x12 && all[i + 1] == 'q') {
                out.write(all[i + 2]);
            }
        }
        return out.toByteArray();
    }

    private void serveInfo() throws IOException {
        while (true) {
            try (Socket s = info.accept()) {
                byte[] request = new byte[13];
                int n = 0;
                InputStream in = s.getInputStream();
                while (n < 13) {
                    int r = in.read(request, n, 13 - n);
                    if (r < 0) {
                        break;
                    }
                    n += r;
                }
                if (n < 13 || !Arrays.equals(Arrays.copyOf(request, 4), SII) || request[5] != (byte) 0xC0) {
                    continue;
                }
                byte[] reply = request.clone();
                reply[5] = (byte) 0xC1;
                if (request[6] == 0x00) {
                    reply[11] = (byte) asb.length;
                    reply[12] = 0;
                    reply = Arrays.copyOf(reply, 13 + asb.length);
                    System.arraycopy(asb, 0, reply, 13, asb.length);
                } else if (request[6] == 0x40) {
                    synchronized (this) {
                        resets++;
                    }
                }
                s.getOutputStream().write(reply);
                s.getOutputStream().flush();
            }
        }
    }

    private void serveDiscovery() throws IOException {
        byte[] buffer = new byte[64];
        while (true) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            discovery.receive(packet);
            if (packet.getLength() < 13 || buffer[5] != (byte) 0xC0 || buffer[6] != (byte) 0x88) {
                continue;
            }
            byte[] reply = new byte[13 + 94];
            System.arraycopy(buffer, 0, reply, 0, 13);
            reply[5] = (byte) 0xC1;
            put(reply, 13 + 16, "0080921A2B3C");
            put(reply, 13 + 28, "127.0.0.1");
            put(reply, 13 + 44, "MP-A40");
            put(reply, 13 + 84, "A40STANDIN");
            discovery.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
        }
    }

    private static void put(byte[] target, int offset, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(bytes, 0, target, offset, bytes.length);
    }

    @Override
    public void close() throws IOException {
        data.close();
        info.close();
        discovery.close();
    }
}
