package com.brilavik.sdk.mobileprinter;

/**
 * Connection Interface of printer.
 * <ul>
 * <li>{@link #PRN_IF_USB}   : Specifies the USB interface.</li>
 * <li>{@link #PRN_IF_TCP} : Specifies the TCP interface.</li>
 * <li>{@link #PRN_IF_BT} : Specifies the bluetooth interface.</li>
 * </ul>
 */
public enum PrinterInterface {
	
	/** 
	 * Specifies the TCP interface.
	 */
	PRN_IF_TCP(1),
	
	/**
	 * Specifies the bluetooth interface.
	 */
	PRN_IF_BT(2),
	
	/**
	 * Specifies the USB interface.
	 * Not supported for discovery.
	 */
	PRN_IF_USB(3);

	
	/**
	 * Code for this interface.
	 */
	private final int intValue;
	
	
	/**
	 * A enum constructor that initializes a integer.
	 * @param intValue code specified by constructor
	 */
	private PrinterInterface(int intValue){
		this.intValue = intValue;
	}

	/**
	 * Gets the relevant code for this PrinterInterface.
	 * @return an integer
	 */
	public int getIntValue(){
		return this.intValue;
	}
}
