// Plain stand-in for a Brother label printer (a device, not software that can be had): serves one link (a TCP
// socket's or a Bluetooth socket's streams), keeps every byte it receives, and answers each status request
// (ESC i S) with the 32-byte status of its series and model code, error bits from setError. On the network (listen)
// it serves TCP port 9100 of an address of its own (e.g. 127.0.0.2: the SDK prints to port 9100 of the address the
// search found) and answers SNMP v1 GetRequests by UDP there with its node name, location, model, MAC and serial
// (the SDK's search finds it with -Dbrother.search=<address>:<UDP port>).
// Start: java stubs/java/stubs/printer/BrotherPrinterStandIn.java [address=127.0.0.2] [UDP port=1161]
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
import java.util.LinkedHashMap;
import java.util.Map;

public class BrotherPrinterStandIn implements AutoCloseable {
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final byte series;
    private final byte model;
    private byte error1;
    private byte error2;
    public volatile String nodeName = "BRW00807712A4C3", location = "", modelName = "Brother QL-810W";
    public volatile String serial = "K8Z123456", mac = "00:80:77:12:A4:C3";
    private ServerSocket server;
    private DatagramSocket udp;

    /** e.g. '4' (QL series) and '9'; see the raster command reference's status table. */
    public BrotherPrinterStandIn(char series, char model) {
        this.series = (byte) series;
        this.model = (byte) model;
    }

    /** Error information 1 and 2 (status bytes 8 and 9) of the next replies. */
    public synchronized void setError(int error1, int error2) {
        this.error1 = (byte) error1;
        this.error2 = (byte) error2;
    }

    public synchronized byte[] received() {
        return received.toByteArray();
    }

    public void serve(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        int matched = 0;
        while ((n = in.read(buf)) > 0) {
            synchronized (this) {
                received.write(buf, 0, n);
            }
            for (int i = 0; i < n; i++) {
                byte b = buf[i];
                matched = b == new byte[]{0x1b, 0x69, 0x53}[matched] ? matched + 1 : (b == 0x1b ? 1 : 0);
                if (matched == 3) {
                    matched = 0;
                    out.write(status());
                    out.flush();
                }
            }
        }
    }

    /** Serves TCP 9100 of address, each connection as serve does, and the SNMP search on UDP udpPort of it (0: a free port); returns the UDP port. */
    public int listen(String address, int udpPort) throws IOException {
        InetAddress host = InetAddress.getByName(address);
        server = new ServerSocket(9100, 8, host);
        udp = new DatagramSocket(udpPort, host);
        start(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    start(() -> {
                        try (Socket c = s) {
                            serve(c.getInputStream(), c.getOutputStream());
                        } catch (IOException ignored) {
                            // the client went away
                        }
                    });
                } catch (IOException e) {
                    return;
                }
            }
        });
        start(this::answerSearch);
        return udp.getLocalPort();
    }

    private static void start(Runnable r) {
        Thread t = new Thread(r, "brother-standin");
        t.setDaemon(true);
        t.start();
    }

    @Override
    public void close() throws IOException {
        if (udp != null) udp.close();
        if (server != null) server.close();
    }

    /** Answers each GetRequest (version, community, [0] request id, error status and index, variable bindings) with a GetResponse. */
    private void answerSearch() {
        byte[] buf = new byte[1500];
        while (!udp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udp.receive(p);
                byte[] reply;
                try {
                    reply = response(buf, p.getLength());
                } catch (RuntimeException e) {
                    continue; // not a GetRequest
                }
                udp.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    private byte[] response(byte[] d, int end) {
        int[] pos = {0};
        byte[] message = value(d, pos, 0x30, end);
        pos[0] = 0;
        byte[] version = element(message, pos);
        byte[] community = element(message, pos);
        byte[] pdu = value(message, pos, 0xa0, message.length);
        pos[0] = 0;
        byte[] requestId = element(pdu, pos);
        element(pdu, pos);
        element(pdu, pos);
        byte[] list = value(pdu, pos, 0x30, pdu.length);
        Map<String, byte[]> values = new LinkedHashMap<>();
        values.put("1.3.6.1.2.1.1.5.0", nodeName.getBytes(StandardCharsets.US_ASCII));
        values.put("1.3.6.1.2.1.1.6.0", location.getBytes(StandardCharsets.US_ASCII));
        values.put("1.3.6.1.2.1.25.3.2.1.3.1", modelName.getBytes(StandardCharsets.US_ASCII));
        byte[] hw = new byte[6];
        String[] octets = mac.split(":");
        for (int i = 0; i < 6; i++) hw[i] = (byte) Integer.parseInt(octets[i], 16);
        values.put("1.3.6.1.2.1.2.2.1.6.1", hw);
        values.put("1.3.6.1.2.1.43.5.1.1.17.1", serial.getBytes(StandardCharsets.US_ASCII));
        ByteArrayOutputStream binds = new ByteArrayOutputStream();
        pos[0] = 0;
        while (pos[0] < list.length) {
            byte[] bind = value(list, pos, 0x30, list.length);
            int[] at = {0};
            byte[] oid = element(bind, at);
            if ((oid[0] & 0xff) != 0x06) throw new IllegalArgumentException("not an OID");
            byte[] v = values.get(oidText(oid));
            // an OID it does not know: noSuchObject
            binds.writeBytes(tlv(0x30, concat(oid, v == null ? new byte[]{(byte) 0x80, 0} : tlv(0x04, v))));
        }
        byte[] response = tlv(0xa2, concat(concat(requestId, concat(tlv(0x02, new byte[]{0}), tlv(0x02, new byte[]{0}))),
                tlv(0x30, binds.toByteArray())));
        return tlv(0x30, concat(concat(version, community), response));
    }

    /** The whole element (tag, length, value) at pos; moves pos past it. */
    private static byte[] element(byte[] d, int[] pos) {
        int start = pos[0]++;
        int n = length(d, pos);
        pos[0] += n;
        byte[] e = new byte[pos[0] - start];
        System.arraycopy(d, start, e, 0, e.length);
        return e;
    }

    /** The value of the element at pos, which must have the tag; moves pos past it. */
    private static byte[] value(byte[] d, int[] pos, int tag, int end) {
        if (pos[0] >= end || (d[pos[0]] & 0xff) != tag) throw new IllegalArgumentException("tag");
        pos[0]++;
        int n = length(d, pos);
        if (pos[0] + n > end) throw new IllegalArgumentException("short");
        byte[] v = new byte[n];
        System.arraycopy(d, pos[0], v, 0, n);
        pos[0] += n;
        return v;
    }

    private static int length(byte[] d, int[] pos) {
        int n = d[pos[0]++] & 0xff;
        if (n < 0x80) return n;
        int len = 0;
        for (int i = 0; i < (n & 0x7f); i++) len = (len << 8) | (d[pos[0]++] & 0xff);
        return len;
    }

    /** Dotted text of an encoded OID element. */
    private static String oidText(byte[] oid) {
        int[] pos = {0};
        byte[] v = value(oid, pos, 0x06, oid.length);
        StringBuilder s = new StringBuilder().append((v[0] & 0xff) / 40).append('.').append((v[0] & 0xff) % 40);
        long n = 0;
        for (int i = 1; i < v.length; i++) {
            n = (n << 7) | (v[i] & 0x7f);
            if ((v[i] & 0x80) == 0) {
                s.append('.').append(n);
                n = 0;
            }
        }
        return s.toString();
    }

    private static byte[] tlv(int tag, byte[] v) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(tag);
        if (v.length >= 0x100) b.writeBytes(new byte[]{(byte) 0x82, (byte) (v.length >> 8)});
        else if (v.length >= 0x80) b.write(0x81);
        b.write(v.length);
        b.writeBytes(v);
        return b.toByteArray();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = new byte[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    private synchronized byte[] status() {
        byte[] s = new byte[32];
        s[0] = (byte) 0x80;
        s[1] = 0x20;
        s[2] = 0x42;
        s[3] = series;
        s[4] = model;
        s[5] = 0x30;
        s[8] = error1;
        s[9] = error2;
        return s;
    }

    public static void main(String[] args) throws Exception {
        BrotherPrinterStandIn printer = new BrotherPrinterStandIn('4', '9');
        String address = args.length > 0 ? args[0] : "127.0.0.2";
        int port = printer.listen(address, args.length > 1 ? Integer.parseInt(args[1]) : 1161);
        System.out.println("Brother printer stand-in on " + address + ":9100; run the app with -Dbrother.search=" + address + ":" + port);
        Thread.currentThread().join();
    }
}
