/*
 * Base for link monitors that holds the listener to notify and the transporter to inspect, plus a
 * deviceConnected flag that subclasses set through notifyOnlineStateChanged and read in
 * checkOfflineState.
 */
package com.brilavik.sdk.mobileprinter.transfer.monitor;

import com.brilavik.sdk.mobileprinter.transfer.Transporter;
import com.brilavik.sdk.mobileprinter.utility.Logging;

public abstract class AbstractOfflineStateMonitor implements OfflineStateMonitor {
  private static final String TAG = AbstractOfflineStateMonitor.class.getSimpleName();
  protected final OfflineStateListener offlineStateListener;
  protected final Transporter transporter;
  protected boolean deviceConnected;

  public AbstractOfflineStateMonitor(final OfflineStateListener offlineStateListener, final Transporter transporter) {
    this.offlineStateListener = offlineStateListener;
    this.transporter = transporter;
  }

  /**
   * Only logs and stores the flag; telling the listener is left to each subclass's
   * checkOfflineState.
   */
  protected void notifyOnlineStateChanged(boolean newState) {
    Logging.i(TAG, "", "Set deviceConnected = " + newState);
    deviceConnected = newState;
  }
}
