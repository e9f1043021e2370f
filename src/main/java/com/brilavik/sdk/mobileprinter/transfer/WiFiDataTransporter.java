/*
 * A TCP transport on the timeout-based parent that adds a reachability probe: icmpEcho starts a
 * helper thread that asks whether the client address answers within 1000 ms, then polls until that
 * thread marks itself finished.
 */
package com.brilavik.sdk.mobileprinter.transfer;

import com.brilavik.sdk.mobileprinter.PrinterInterface;
import com.brilavik.sdk.mobileprinter.connection.Controller;

import java.io.IOException;
import java.net.InetAddress;

public class WiFiDataTransporter extends TimeoutBasedTransporter
{
    public WiFiDataTransporter(Controller controller, int defaultTimeout)
    {
        super(controller, defaultTimeout);
    }

    public PrinterInterface getPrinterInterface()
    {
        return PrinterInterface.PRN_IF_TCP;
    }

    public boolean icmpEcho()
    {
        boolean isReplied;

        IcmpEchoThread thread = new IcmpEchoThread();

        thread.start();

        // Sleeps 1 ms per pass and swallows interruption, so the caller stays blocked until the
        // probe finishes, which takes about a second plus address lookup.
        while( !thread.isEnd ) {
            try {
                Thread.sleep(1);
            } catch ( InterruptedException e ) {
            }
        }

        // The plain field is read only after the volatile isEnd is seen true, and that ordering
        // makes the thread's write visible here.
        isReplied = thread.isEchoReplied;

        return isReplied;
    }

    private class IcmpEchoThread extends Thread
    {
        private boolean isEchoReplied = false;
        private volatile boolean isEnd = false;

        @Override
        public void run()
        {
            try
            {
                isEnd = false;
                // A failed lookup or probe throws IOException and leaves isEchoReplied false,
                // while finally still releases the waiting caller.
                isEchoReplied = InetAddress.getByName(WiFiDataTransporter.this.getClientAddress()).isReachable(1000);
            }
            catch ( IOException e ) {
                }
            finally
            {
                isEnd = true;
            }
        }
    };
}
