/*
 * Drives one USB printer through the Android USB host API. prepareUsbManager and setUsbDevice must
 * come first, then prepareEndpoints to pick the printer-class interface and its bulk endpoints.
 * readPort and writePort use mConnection and need an openDevice call first, balanced by
 * closeDevice. request1284DeviceId opens and closes the device itself, so it works nested inside
 * an outer open. The Parcel form keeps the device, interface and endpoints only; a rebuilt
 * instance needs prepareUsbManager and openDevice again.
 */
package com.epson.ijprinter.esclabelsdk;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcel;
import android.os.Parcelable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

class EPSUsbConnectionManager implements Parcelable
{
    protected static final int USBLP_BULK_TIMEOUT = 5000;
    protected static final int USBLP_CTL_TIMEOUT = 5000;

    /**
     * Bit fields of the USB bmRequestType byte: direction in bit 7, type in bits 5 and 6,
     * recipient in bits 0 and 1; callers add one from each group.
     */
    private static final class RequestType
    {
        public static final int DIR_OUT = 0x00;
        public static final int DIR_IN = 0x80;
        public static final int TYPE_CLASS = 0x20;
        public static final int TYPE_VENDOR = 0x40;
        public static final int TYPE_STANDARD = 0x00;
        public static final int TYPE_RESERVED = 0x60;
        public static final int RECIPIENT_DEVICE = 0x00;
        public static final int RECIPIENT_INTERFACE = 0x01;
        public static final int RECIPIENT_ENDPOINT = 0x02;
        public static final int RECIPIENT_OTHER = 0x03;
    }

    /**
     * USB printer-class request codes; only GET_ID is sent here.
     */
    private static final int USBLP_REQ_GET_ID = 0x00;
    private static final int USBLP_REQ_GET_STATUS = 0x01;
    private static final int USBLP_REQ_RESET = 0x02;

    private UsbManager mUsbManager;
    private UsbDevice mUsbDevice;
    private UsbInterface mInterface;
    private UsbEndpoint mEndpointIn;
    private UsbEndpoint mEndpointOut;
    private UsbDeviceConnection mConnection;

    /**
     * Counts outstanding opens, so only the first openDevice opens a connection and only the
     * closeDevice that brings it back to 0 closes it.
     */
    private int mOpenCount = 0;

    public EPSUsbConnectionManager()
    {
    }

    static native private void nativeInit();

    /**
     * The field order must match writeToParcel; mUsbManager, mConnection and mOpenCount are not
     * restored.
     */
    protected EPSUsbConnectionManager(Parcel in)
    {
        this.mUsbDevice = in.readParcelable(UsbDevice.class.getClassLoader());
        this.mInterface = in.readParcelable(UsbInterface.class.getClassLoader());
        this.mEndpointIn = in.readParcelable(UsbEndpoint.class.getClassLoader());
        this.mEndpointOut = in.readParcelable(UsbEndpoint.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(this.mUsbDevice, flags);
        dest.writeParcelable(this.mInterface, flags);
        dest.writeParcelable(this.mEndpointIn, flags);
        dest.writeParcelable(this.mEndpointOut, flags);
    }

    public static final Creator<EPSUsbConnectionManager> CREATOR = new Creator<EPSUsbConnectionManager>()
    {
        @Override
        public EPSUsbConnectionManager createFromParcel(Parcel source)
        {
            return new EPSUsbConnectionManager(source);
        }

        @Override
        public EPSUsbConnectionManager[] newArray(int size)
        {
            return new EPSUsbConnectionManager[size];
        }
    };

    static
    {
        nativeInit();
    }

    public void prepareUsbManager(Context context)
    {
        if (context != null)
        {
            mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        }
    }

    public void setUsbDevice(UsbDevice usbDevice)
    {
        mUsbDevice = usbDevice;
    }

    public UsbDevice getUsbDevice()
    {
        return mUsbDevice;
    }

    /**
     * An interface must be class 7, subclass 1, protocol 2 to count. Within it, the first bulk IN
     * and the first bulk OUT endpoint are kept; if several interfaces match, the last one wins.
     */
    public boolean prepareEndpoints()
    {
        boolean hasPrinterClass = false;

        if (mUsbDevice == null)
        {
            return false;
        }

        final int interfaceCount = mUsbDevice.getInterfaceCount();
        for (int i = 0; i < interfaceCount; i++)
        {
            UsbInterface usbInterface = mUsbDevice.getInterface(i);

            // プリンタクラスの要件
            //
            // InterfaceClass = 7 (printer)
            // InterfaceSubClass = 1 (printer)
            // InterfaceProtocol = 2 (bidirectional)

            if (usbInterface.getInterfaceClass() == 7 && usbInterface.getInterfaceSubclass() == 1 && usbInterface.getInterfaceProtocol() == 2)
            {
                UsbEndpoint in = null;
                UsbEndpoint out = null;

                final int endpointCount = usbInterface.getEndpointCount();
                for (int j = 0; j < endpointCount; j++)
                {
                    UsbEndpoint endPoint = usbInterface.getEndpoint(j);
                    if (in == null && endPoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && endPoint.getDirection() == UsbConstants.USB_DIR_IN)
                    {
                        in = endPoint;
                    }
                    else if (out == null && endPoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && endPoint.getDirection() == UsbConstants.USB_DIR_OUT)
                    {
                        out = endPoint;
                    }
                }
                mInterface = usbInterface;
                mEndpointIn = in;
                mEndpointOut = out;
                hasPrinterClass = true;
            }
        }

        return hasPrinterClass;
    }

    /**
     * If the system open returns null, the count stays unchanged and false is returned.
     */
    public boolean openDevice()
    {
        if (mOpenCount == 0)
        {
            mConnection = mUsbManager.openDevice(mUsbDevice);
        }
        if (mConnection == null)
        {
            return false;
        }
        ++mOpenCount;
        return true;
    }

    /**
     * Each call must pair with a successful openDevice, since the count alone decides when the
     * connection is closed.
     */
    public void closeDevice()
    {
        --mOpenCount;
        if (mOpenCount == 0)
        {
            mConnection.close();
            mConnection = null;
        }
    }

    /**
     * Claims the interface with force set, then reads max-packet-size chunks, copying the data so
     * far into a larger buffer each time. It stops at a failed transfer or at the first
     * zero-length read after data has arrived. With 64-byte packets and reads of 64, 20 and 0
     * bytes, it returns 84 bytes; it returns null if the claim fails or no buffer was built.
     */
    public byte[] readPort()
    {
        byte[] result = null;
        boolean select = mConnection.claimInterface(mInterface, true);
        if (select)
        {
            byte[] tmpBuf;
            ByteBuffer readBuf = null;
            // get max packet size.
            int maxPacketSize = mEndpointIn.getMaxPacketSize();
            int bufferSize = 0;

            for (;;)
            {
                tmpBuf = new byte[maxPacketSize];
                long start = System.currentTimeMillis();
                int size = mConnection.bulkTransfer(
                                                    mEndpointIn,
                                                    tmpBuf,
                                                    maxPacketSize,
                                                    USBLP_BULK_TIMEOUT);
                long diffMilli = System.currentTimeMillis() - start;

                // A failure ends the read, whether or not it took 0.9 × 5000 = 4500 ms.
                if ((size >= 0) || (diffMilli < USBLP_BULK_TIMEOUT * 0.9))
                {
                    if (size < 0)
                    {
                        break;
                    }
                    bufferSize += size;
                    ByteBuffer older = readBuf;
                    readBuf = ByteBuffer.allocate(bufferSize);
                    if (older != null)
                    {
                        readBuf.put(older.array());
                    }
                    readBuf.put(tmpBuf, 0, size);
                    // A zero-length read before any data has arrived does not stop the loop.
                    if ((bufferSize > 0) && (size == 0))
                    {
                        break;
                    }
                }
                else
                {
                    break;
                }
            }
            mConnection.releaseInterface(mInterface);
            if(readBuf != null)
            {
                result = readBuf.array();
            }
        }
        return result;
    }

    /**
     * Sends data in max-packet-size chunks and returns the bytes accepted, or -1 if the interface
     * cannot be claimed. 150 bytes on 64-byte packets go as 64, 64 and 22, returning 150.
     */
    public long writePort(byte[] data, int size)
    {
        boolean select = mConnection.claimInterface(mInterface, true);
        int totalcount = 0;

        if (select)
        {
            int portBuffer = mEndpointOut.getMaxPacketSize();
            byte[] tmpBuf = new byte[portBuffer];
            ByteBuffer buffer = ByteBuffer.wrap(data, 0, size);

            do
            {
                int buffersize = buffer.remaining();
                if (buffersize != 0)
                {
                    int writeSize = Math.min(portBuffer, buffersize);
                    buffer.get(tmpBuf, 0, writeSize);
                    long start = System.currentTimeMillis();
                    int writeResult = mConnection.bulkTransfer(
                                          mEndpointOut, 
                                          tmpBuf, 
                                          writeSize, 
                                          USBLP_BULK_TIMEOUT);
                    long diffMilli = System.currentTimeMillis() - start;

                    if ((writeResult >= 0) || (diffMilli < USBLP_BULK_TIMEOUT * 0.9))
                    {
                        if (writeResult < 0)
                        {
                            break;
                        }
                        totalcount += writeResult;
                        // On a short write, the position moves back to totalcount, so the unsent
                        // rest of that chunk leads the next one. If the device took 40 of 64
                        // bytes, the next chunk starts at byte 40. The call goes through Buffer
                        // because older Java runtimes lack ByteBuffer's own position override.
                        if (writeResult < writeSize)
                        {
                            ((Buffer) buffer).position(totalcount);
                        }
                    }
                    else
                    {
                        break;
                    }
                }
                else
                {
                    break;
                }
            } while (true);

            mConnection.releaseInterface(mInterface);
        }
        else
        {
            totalcount = -1;
        }

        return totalcount;
    }

    /**
     * Returns null if the open fails or the interface cannot be claimed; after a positive reply it
     * returns a map, which may be empty. The device is closed again on every path after a
     * successful open.
     */
    public Map<String, String> request1284DeviceId()
    {
        Map<String, String> deviceIdMap= null;

        if (!openDevice()){
            return null;
        }

        boolean select = mConnection.claimInterface(mInterface, true);
        if (select)
        {
            byte[] receiveBuff = new byte[512];
            // A class IN request to the interface. The interface number goes in the high byte of
            // wIndex, as the USB printer class defines; the low byte, the alternate setting, stays
            // 0.
            int receive = mConnection.controlTransfer(
                    RequestType.DIR_IN + RequestType.TYPE_CLASS
                            + RequestType.RECIPIENT_INTERFACE,
                    USBLP_REQ_GET_ID, // request(GET_DEVICE_ID)
                    0x0000, // value
                    mInterface.getId() << 8,  // index
                    receiveBuff, // buffer
                    receiveBuff.length, // length
                    USBLP_CTL_TIMEOUT); // timeout
            if (receive > 0)
            {
                deviceIdMap = new HashMap<String, String>();
                // The first two bytes are the 1284 length field, so the text starts at offset 2
                // and has receive minus 2 bytes.
                String deviceId = new String(receiveBuff, 2, receive-2);
                String[] items = deviceId.split(";");
                for (String item : items)
                {
                    // strip line feed codes from key and value.
                    String[] itemData = item.split(":");
                    // "MFG:X;MDL:M1;" gives MFG=X and MDL=M1. Items without a colon are skipped,
                    // and a value that holds a further colon keeps only the part before it.
                    if (itemData.length < 2)
                    {
                        continue;
                    }
                    deviceIdMap.put(itemData[0].replace("\n",""), itemData[1].replace("\n",""));
                }

            }
            mConnection.releaseInterface(mInterface);
        }

        closeDevice();

        return deviceIdMap;
    }
}
