/*
 * Callback receiving a monitor's verdict: link established, timed out or lost.
 */
package com.brilavik.sdk.mobileprinter.transfer.monitor;

public interface OfflineStateListener {
  public void onStateChanged(OnlineState state);

  public enum OnlineState {ESTABLISHED, TIMEOUT, LOST}
}
