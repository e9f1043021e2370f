// Stand-in for the Brother Print SDK (not served by any registry): one printer a network search found.
package com.brother.ptouch.sdk;

public class NetPrinter {
    public String ipAddress = "";
    public String macAddress = "";
    public String modelName = "";
    public String nodeName = "";
    public String location = "";
    public String serNo = "";
}
