package com.brilavik.sdk.mobileprinter.connection.discovery;

import com.brilavik.sdk.mobileprinter.DiscoveredPrinter;

import java.io.IOException;
import java.util.Set;

/**
 * The discoverer interface which is used for do printer discovery that can support either TCP or BT. Both of them need
 * to fulfill the methods so that a common interface can be provided to the operator that does not need to be
 * concern with the actual printer model.
 */
public interface Discoverer {

    /**
     * This method is responsible for initiating the discovery. It will start searching for printers that are
     * available for this mobile device. If there is any preceding discovery in progress, the discovery will be
     * cancelled and then a new one will be initiated.
     *
     * After the discovered action is done, Discoverer has to notify caller via
     * {@link com.brilavik.sdk.mobileprinter.PrinterListener#onDiscoveryFinished(int)}.
     *
     * Some Discoverer may accept some parameter to enhance the discovery to improve the discovery success rate.
     *
     * @throws IOException An error occurred attempting to initiate the discovery.
     */
    void startDiscovery() throws IOException;

    /**
     * Cancels the discovery action. Once the discovery is cancelled, the
     * {@link com.brilavik.sdk.mobileprinter.PrinterListener#onDiscoveryFinished(int)}
     * may be called.
     */
    void cancelDiscovery();

    /**
     * Checks if the discoverer is still discovering mobile printers.
     *
     * @return The running status of the discovery. If it is true, that means the discoverer is currently discovering
     * the printer connected to this mobile device. If it is false , means the discoverer is not in working state.
     */
    boolean isDiscovering();

    /**
     * This method is used to get a list containing all the detected BT and IP related devices. The list returned is a
     * standard list of DiscoveredPrinter objects which should be used by the operator to reference the device.
     *
     * @return A set contains all of discovered printer. If no device is detected , the set will be empty.
     */
    Set<DiscoveredPrinter> getDiscoveredPrinter();
}
