package com.brilavik.sdk.mobileprinter;

/**
 * The class to define model identifier character sequence of printer models.<br>
 * This class defines constant character sequence (Model identifier) for identifying devices.<p>
 * Please use the model identifier of the printer only for checking the printer model in the communication I/F specification etc.
 * <ul>
 * <li>{@link #PRN_MODEL_MP_A40}   : Specifies the model name MP_A40					</li>
 * </ul>
 */
public enum PrinterModel {
	
	PRN_MODEL_MP_A40	("");	
	/** Model Name */
	private final String modelName;
	
	/**
	 * Constructor
	 * @param modelName setting model name
	 */
	private PrinterModel(String modelName) {
		this.modelName = modelName;
	}
	
	/**
	 * Get model name
	 * @return model name
	 */
	public String getModelName() {
		return modelName;
	}
	
	
	
}
