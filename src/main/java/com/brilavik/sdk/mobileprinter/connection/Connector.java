package com.brilavik.sdk.mobileprinter.connection;

import java.io.IOException;

/**
 * The interface of connect.
 *
 * It contains the method of connecting to the printers.
 */
public interface Connector {
    /**
     * Connects to the printer according to the parameters set up in
     * construction.
     *
     * @return An instance of {@link Controller Controller}
     * @throws IOException An error occurred attempting to connect to a printer.
     */
    Controller connect() throws IOException, InterruptedException;
}
