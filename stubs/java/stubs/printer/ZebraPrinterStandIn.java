// Plain stand-in for a Zebra label printer (a device, not software that can be had): a TCP server on 127.0.0.1 that
// keeps every byte it receives (in memory, and appended to a file when one is given) and answers SGD
// getvar / setvar / do lines ("! U1 getvar "name"") from a settings store of its own (getvar "allcv" lists them all), and ~HS (host status) from
// the same store (media.status "out" = paper out, head.latch "open" = head open). It answers the SDK stand-in's
// network discovery on UDP 127.0.0.1:<discovery port> with KEY=value lines (after a 4-byte header to a raw query).
// Start: java stubs/java/stubs/printer/ZebraPrinterStandIn.java [port=9100] [file] [name=value ...]
// (discovery on UDP 4201; the app finds it with -Dzebra.discovery.host=127.0.0.1)
package stubs.printer;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZebraPrinterStandIn implements AutoCloseable {
    private static final Pattern SGD = Pattern.compile("!\\s*U1\\s+(getvar|setvar|do)\\s+\"([^\"]*)\"(?:\\s*,?\\s*\"([^\"]*)\")?");
    private final Map<String, String> defaults = new LinkedHashMap<>();
    private final Map<String, String> settings = new LinkedHashMap<>();
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final ServerSocket server;
    private final String file;
    private DatagramSocket udp;

    public ZebraPrinterStandIn(int port, String file) throws IOException {
        defaults.put("device.languages", "zpl");
        defaults.put("media.type", "label");
        defaults.put("head.resolution.in_dpi", "203");
        defaults.put("device.friendly_name", "ZQ520-STANDIN");
        defaults.put("print.tone", "10");
        defaults.put("media.sense_mode", "gap");
        defaults.put("media.status", "ok");
        defaults.put("head.latch", "ok");
        defaults.put("display.zpl_mode", "normal");
        settings.putAll(defaults);
        this.file = file;
        server = new ServerSocket(port, 8, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "zebra-standin");
        accept.setDaemon(true);
        accept.start();
    }

    /** Answers discovery queries on UDP 127.0.0.1:udpPort (0 takes a free port); returns the port. */
    public int answerDiscovery(int udpPort) throws IOException {
        udp = new DatagramSocket(udpPort, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            byte[] buf = new byte[512];
            while (!server.isClosed()) {
                try {
                    DatagramPacket query = new DatagramPacket(buf, buf.length);
                    udp.receive(query);
                    byte[] reply = ("ADDRESS=127.0.0.1\nPORT_NUMBER=" + getPort() + "\nPRODUCT_NAME=" + get("device.friendly_name")
                        + "\nHARDWARE_ADDRESS=00074d000001\nDNS_NAME=" + get("device.friendly_name") + "\n").getBytes(StandardCharsets.UTF_8);
                    // any other datagram than the SDK's "! U1 getvar" query is answered as a raw packet: a 4-byte header
                    // whose last byte is the packet version (4), then the same lines
                    if (query.getLength() == 0 || buf[0] != '!') reply = ("\0\0\0\4" + new String(reply, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
                    udp.send(new DatagramPacket(reply, reply.length, query.getSocketAddress()));
                } catch (IOException e) {
                    return;
                }
            }
        }, "zebra-standin-discovery");
        t.setDaemon(true);
        t.start();
        return udp.getLocalPort();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public synchronized void set(String name, String value) {
        settings.put(name, value);
    }

    public synchronized String get(String name) {
        return settings.get(name);
    }

    /** Everything received so far on all connections. */
    public synchronized byte[] received() {
        return received.toByteArray();
    }

    @Override
    public void close() throws IOException {
        server.close();
        if (udp != null) udp.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                Thread t = new Thread(() -> serve(client), "zebra-standin-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            serve(s.getInputStream(), s.getOutputStream());
        } catch (IOException e) {
            // the client went away
        }
    }

    /** Serves one link (a socket's or a Bluetooth socket's streams) until its input ends. */
    public void serve(InputStream in, OutputStream out) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            keep(buf, n);
            for (int i = 0; i < n; i++) {
                line.write(buf[i]);
                if (buf[i] != '\n') continue;
                String reply = answer(new String(line.toByteArray(), StandardCharsets.ISO_8859_1));
                line.reset();
                if (reply != null) {
                    out.write(reply.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            }
        }
    }

    private synchronized void keep(byte[] buf, int n) throws IOException {
        received.write(buf, 0, n);
        if (file != null) {
            try (FileOutputStream f = new FileOutputStream(file, true)) {
                f.write(buf, 0, n);
            }
        }
    }

    /** Applies one SGD line; returns the reply text, or null when the line gets none. */
    private synchronized String answer(String text) {
        if (text.contains("~HS")) {
            String paperOut = "out".equals(settings.get("media.status")) ? "1" : "0";
            String headOpen = "open".equals(settings.get("head.latch")) ? "1" : "0";
            return "\u0002030," + paperOut + ",0,1245,000,0,0,0,000,0,0,0\u0003\r\n"
                + "\u0002001,0," + headOpen + ",0,0,2,4,0,00000000,1,000\u0003\r\n\u00021234,0\u0003\r\n";
        }
        Matcher m = SGD.matcher(text);
        if (!m.find()) return null;
        String name = m.group(2);
        String value = m.group(3) == null ? "" : m.group(3);
        if (m.group(1).equals("getvar") && name.equals("allcv")) return allcv();
        if (m.group(1).equals("getvar")) {
            return "\"" + (settings.containsKey(name) ? settings.get(name) : "?") + "\"";
        }
        String old = settings.containsKey(name) ? settings.get(name) : "";
        if (value.equals("up") || value.equals("down")) {
            try {
                value = String.valueOf(Integer.parseInt(old) + (value.equals("up") ? 1 : -1));
            } catch (NumberFormatException e) {
                value = old;
            }
        } else if (value.equals("default") && defaults.containsKey(name)) {
            value = defaults.get(name);
        }
        settings.put(name, value);
        return m.group(1).equals("do") ? "\"" + value + "\"" : null;
    }

    /** The "allcv" listing: each setting with its value under its group (the name up to the first dot), then the group count. */
    private String allcv() {
        Map<String, StringBuilder> groups = new java.util.TreeMap<>();
        settings.forEach((name, value) -> groups.computeIfAbsent(name.split("\\.")[0], g -> new StringBuilder("Group: " + g + "\r\n"))
            .append("Name: ").append(name).append("\r\n  Value: \"").append(value).append("\"\r\n"));
        return String.join("", groups.values()) + "Groups: " + groups.size() + "\r\n";
    }

    public static void main(String[] args) throws Exception {
        ZebraPrinterStandIn printer = new ZebraPrinterStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 9100, args.length > 1 ? args[1] : null);
        for (int i = 2; i < args.length; i++) {
            String[] kv = args[i].split("=", 2);
            printer.set(kv[0], kv.length > 1 ? kv[1] : "");
        }
        printer.answerDiscovery(4201);
        System.out.println("Zebra printer stand-in on 127.0.0.1:" + printer.getPort() + ", discovery on UDP 4201");
        Thread.currentThread().join();
    }
}
