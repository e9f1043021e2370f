package com.brilavik.sdk.mobileprinter;

/**
 * Represents a discovered printer.
 *
 */
public class DiscoveredPrinter {

    /**
     * Holds a Bluetooth or an IP address, depending on _printerInterface. equals and hashCode call
     * methods on this field and on _printerInterface without a null check, so both must be
     * non-null.
     */
    private String _printerAddress;
    private PrinterInterface _printerInterface;
    private String _printerModel;

    private String _macAddress;
    private String _serialNumber;

    public DiscoveredPrinter(String model, PrinterInterface printerInterface, String printerAddress,
                             String macAddress, String serialNumber) {
        _printerModel = model;
        _printerInterface = printerInterface;
        _printerAddress = printerAddress;
        _macAddress = macAddress;
        _serialNumber = serialNumber;
    }

    /**
     * Gets the printer model.
     *
     * @return the printer model.
     */
    public String getPrinterModel() {
        return _printerModel == null ? "" : _printerModel;
    }

    /**
     * Gets Bluetooth address.
     *
     * @return the Bluetooth address. "" if this is not a Bluetooth printer.
     */
    public String getBluetoothAddress() {
        return _printerInterface == PrinterInterface.PRN_IF_BT ? _printerAddress : "";
    }

    /**
     * Gets IP address.
     *
     * @return the IP address. "" if this is not a network printer.
     */
    public String getIpAddress() {
        return _printerInterface == PrinterInterface.PRN_IF_TCP ? _printerAddress : "";
    }

    /**
     * Gets MAC address.
     *
     * @return the MAC address. "" if this is not a network printer.
     */
    public String getMacAddress() {
        // MAC address and serial number are exposed only for TCP printers. Unlike getPrinterModel,
        // they return the stored value as is, including null.
        return _printerInterface == PrinterInterface.PRN_IF_TCP ? _macAddress : "";
    }

    /**
     * Gets serial number.
     *
     * @return the serial number. "" if this is not a network printer.
     */
    public String getSerialNumber() {
        return _printerInterface == PrinterInterface.PRN_IF_TCP ? _serialNumber : "";
    }

    /**
     * Override equals() to compare printer info
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof DiscoveredPrinter)) {
            return false;
        }

        DiscoveredPrinter p = (DiscoveredPrinter) o;
        // Every field is compared, even after a mismatch has been found.
        boolean result = true;
        // Two null models count as equal. This matches hashCode, which maps a null field to 0.
        if (!(_printerModel == null && p._printerModel == null ||
                _printerModel != null && p._printerModel != null && _printerModel.equals(p._printerModel))) {
            result = false;
        }
        if (_printerInterface != p._printerInterface) {
            result = false;
        }
        if (!_printerAddress.equals(p._printerAddress)) {
            result = false;
        }
        if (!(_macAddress == null && p._macAddress == null ||
                _macAddress != null && p._macAddress != null && _macAddress.equals(p._macAddress))) {
            result = false;
        }
        if (!(_serialNumber == null && p._serialNumber == null ||
                _serialNumber != null && p._serialNumber != null && _serialNumber.equals(p._serialNumber))) {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Combines the same five fields that equals compares, so equal printers always produce
        // equal hashes.
        int result = 31 * (_printerModel == null ? 0 : _printerModel.hashCode()) + _printerInterface.hashCode();
        result = 31 * result + _printerAddress.hashCode();
        result = 31 * result + (_macAddress == null ? 0 : _macAddress.hashCode());
        result = 31 * result + (_serialNumber == null ? 0 : _serialNumber.hashCode());
        return result;
    }
}
