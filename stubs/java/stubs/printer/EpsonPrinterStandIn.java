// Plain stand-in for an Epson ESC/Label label printer (a device, not software that can be had): a TCP server on
// 127.0.0.1 that answers the queries of the SDK's native stand-in (stubs/native/EpsonESCLabelSDK.c) - "~HI" model,
// "~H(IMP,S" serial, "~HS" host status, "~H(IMP,I" ink levels - from fields of its own, and keeps every print job it
// receives (a connection that does not start with a query), one byte array a connection. It answers the same
// "~HI" by UDP on its TCP port number (the app finds it with -Depson.search=127.0.0.1:<port>).
// Start: java stubs/java/stubs/printer/EpsonPrinterStandIn.java [port=9100]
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
import java.util.ArrayList;
import java.util.List;

public class EpsonPrinterStandIn implements AutoCloseable {
    public volatile String model = "CW-C4000";
    public volatile String serial = "X5E7000123";
    public volatile boolean paperOut, paused, headOpen;
    /** black, cyan, magenta, yellow ink and maintenance box, in percent */
    public volatile int[] levels = {80, 60, 40, 20, 90};
    private final List<byte[]> jobs = new ArrayList<>();
    private final ServerSocket server;
    private final DatagramSocket udp;

    public EpsonPrinterStandIn(int port) throws IOException {
        server = new ServerSocket(port, 8, InetAddress.getLoopbackAddress());
        udp = new DatagramSocket(server.getLocalPort(), InetAddress.getLoopbackAddress());
        start(this::acceptLoop, "epson-standin");
        start(this::answerDiscovery, "epson-standin-discovery");
    }

    private static void start(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The print jobs received so far, one a connection. */
    public synchronized List<byte[]> jobs() {
        return new ArrayList<>(jobs);
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                start(() -> serve(s), "epson-standin-conn");
            } catch (IOException e) {
                return;
            }
        }
    }

    private String reply(String query) {
        if (query.equals("~HI")) return "\u0002" + model + ",V1.00,12,8192KB,C\u0003\r\n";
        if (query.equals("~H(IMP,S")) return "~H(IMP,S\r\n" + serial + "\u0003\r\n";
        if (query.equals("~HS")) return "\u0002030," + (paperOut ? 1 : 0) + "," + (paused ? 1 : 0) + ",1245,000,0,0,0,000,0,0,0\u0003\r\n"
            + "\u0002001,0," + (headOpen ? 1 : 0) + ",0,0,2,4,0,00000000,1,000\u0003\r\n\u00021234,0\u0003\r\n";
        if (query.equals("~H(IMP,I")) {
            StringBuilder b = new StringBuilder("~H(IMP,I\r\n");
            for (int i = 0; i < levels.length; i++) b.append(i == 0 ? "" : ",").append(levels[i]);
            return b.append("\u0003\r\n").toString();
        }
        return null;
    }

    private void serve(Socket s) {
        try (Socket socket = s; InputStream in = socket.getInputStream(); OutputStream out = socket.getOutputStream()) {
            ByteArrayOutputStream job = new ByteArrayOutputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            boolean query = true;
            int c;
            while ((c = in.read()) >= 0) {
                if (!query) {
                    job.write(c);
                    continue;
                }
                line.write(c);
                if (c != '\n') {
                    if (line.size() == 3 && !line.toString(StandardCharsets.ISO_8859_1).startsWith("~H")) {
                        query = false;
                        job.write(line.toByteArray());
                    }
                    continue;
                }
                String r = reply(line.toString(StandardCharsets.ISO_8859_1).trim());
                line.reset();
                if (r != null) out.write(r.getBytes(StandardCharsets.ISO_8859_1));
            }
            if (!query) synchronized (this) { jobs.add(job.toByteArray()); }
        } catch (IOException ignored) {
        }
    }

    private void answerDiscovery() {
        byte[] buf = new byte[64];
        while (!udp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udp.receive(p);
                String r = reply(new String(buf, 0, p.getLength(), StandardCharsets.ISO_8859_1).trim());
                if (r == null) continue;
                byte[] bytes = r.getBytes(StandardCharsets.ISO_8859_1);
                udp.send(new DatagramPacket(bytes, bytes.length, p.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    @Override
    public void close() throws IOException {
        udp.close();
        server.close();
    }

    public static void main(String[] args) throws Exception {
        EpsonPrinterStandIn printer = new EpsonPrinterStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 9100);
        System.out.println("Epson printer stand-in on 127.0.0.1:" + printer.getPort());
        Thread.currentThread().join();
    }
}
