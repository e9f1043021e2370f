// Plain stand-in for a Brother label printer (a device, not software that can be had): serves one link (a TCP
// socket's or a Bluetooth socket's streams), keeps every byte it receives, and answers each status request
// (ESC i S) with the 32-byte status of its series and model code, error bits from setError.
package stubs.printer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BrotherPrinterStandIn {
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final byte series;
    private final byte model;
    private byte error1;
    private byte error2;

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
}
