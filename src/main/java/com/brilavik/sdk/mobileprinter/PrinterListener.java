package com.brilavik.sdk.mobileprinter;

import java.util.EventListener;

/**
 * The interface implemented by classes to get the completion of printer discovery.
 * <p>When a class uses Discovery class, the class can get the searched printer information 
 * by creating the class to implement the above interface and passing itself to the discover method.</p>
 */
public interface PrinterListener extends EventListener {
	/**
	 * The event indicating that discovery is finished normally.
	 */
	static final int EVENT_FINISHED_DISCOVERY = 0;
	/**
	 * The event indicating that discovery is stopped.
	 */
	static final int EVENT_CANCELLED_DISCOVERY = 1;
	
	/**
	 * Event notification of discovery termination.<br>
	 * The code notified at this time is {@link #EVENT_FINISHED_DISCOVERY} or {@link #EVENT_CANCELLED_DISCOVERY}.
	 * @param code Code for why discovery was terminated
	 */
	void onDiscoveryFinished (int code);
	
}
