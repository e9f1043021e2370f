/*
 * Monitor lifecycle: init, then repeated checkOfflineState polls, then clean.
 */
package com.brilavik.sdk.mobileprinter.transfer.monitor;

public interface OfflineStateMonitor {
  public void init();
  public boolean checkOfflineState();
  public void clean();
}
