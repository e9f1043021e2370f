// Stand-in for the Brother Print SDK (not served by any registry): the link timeouts of a Printer.
package com.brother.ptouch.sdk;

public class TimeoutSetting {
    public int sendTimeoutSec = 90;
    public int receiveTimeoutSec = 180;
    public int connectionWaitMSec = 5000;
    public int processTimeoutSec = -1;
    public int closeWaitMSec = 500;
    public int closeWaitDisusingStatusCheckSec = 3;
}
