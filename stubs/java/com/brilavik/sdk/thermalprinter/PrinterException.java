/*
 * Stand-in for the thermalprinter SDK's exception (the SDK is not in the tree and no registry
 * serves it): thrown by the stand-in PrinterManager when a link or a write fails.
 */
package com.brilavik.sdk.thermalprinter;

public class PrinterException extends Exception {
    public PrinterException(String message, Throwable cause) {
        super(message, cause);
    }
}
