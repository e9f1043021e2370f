package com.brilavik.sdk.mobileprinter.connection.util;

import android.content.Context;

import com.brilavik.sdk.mobileprinter.PrinterModel;
import com.brilavik.sdk.mobileprinter.connection.Connector;

public abstract class BaseConnector implements Connector {

    /**
     * Application context.
     */
    protected final Context context;

    /**
     * Printer model.
     */
    protected final PrinterModel printerModel;

    /**
     * Construct method.
     *
     * @param context application context
     * @param printerModel printer model
     */
    public BaseConnector(Context context, PrinterModel printerModel) {
        // Both values are stored as given with no null check; subclasses validate them and pass
        // them to the controllers they create.
        this.context = context;
        this.printerModel = printerModel;
    }
}
