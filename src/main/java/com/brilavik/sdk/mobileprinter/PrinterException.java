package com.brilavik.sdk.mobileprinter;

/**
 * Exception of printer control.
 * <p>This exception is thrown when errors occur in printer control.
 * The {@link #getErrorCode()} method returns the error code defined by {@link ErrorCode} and
 * the {@link #getMessage()} method returns the error message.</p>
 */
public class PrinterException extends Exception {
	
	/**
	 * Error code
	 */
	private final ErrorCode errorCode;
	
	/**
	 * Constructs a new PrinterException with the specified detail information and detail message.
	 * <p>This is the constructor that should be called when an error occurs in printer control.</p>
	 * @param errorCode The detail information that indicates the reason of the error. 
	 * @param detailMessage The detail message or null.
	 */
	public PrinterException(ErrorCode errorCode, String detailMessage) {
		super(detailMessage);
		this.errorCode = errorCode;
	}
	
	/**
	 * Gets the error code.
	 * @return The detail information of the exception.
	 */
	public ErrorCode getErrorCode() {
		return errorCode;
	}
}
