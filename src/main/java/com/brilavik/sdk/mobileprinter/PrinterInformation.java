package com.brilavik.sdk.mobileprinter;

import java.util.Arrays;

/**
 * A class to set ESC/POS commands to get printer status or parse the result of printer status command response.<p>
 * The meaning of each enum constance is listed below.
 * <ul>
 * <li>GET_NV_MEM_CAP:						Get Flash memory capacity (byte)</li>
 * <li>GET_NV_MEM_REM_CAP:					Get Remaining capacity of flash memory (byte)</li>
 * <li>GET_NV_MEM_KEYCODE_LIST:				Get Registered keycode list in hex code</li>
 * <li>GET_REM_USER_MEM_CAP:				Get Available capacity of flash memory area for users.</li>
 * <li>GET_REM_USER_MEM_CAP_DEFRAG:			Get Available capacity of flash memory area for users by defrag.</li>
 * <li>GET_FUNC_SET_RESP:					Get Function set (User 0)</li>
 * <li>GET_PRN_ID_MODEL:					Get Printer Model ID (ASCII)</li>
 * <li>GET_PRN_ID_TYPE:						Get Printer Type ID (ASCII)</li>
 * <li>GET_PRN_ID_ROM_VER:					Get Firmware Version</li>
 * <li>GET_PRN_ID_FIRM_VER_MAIN:			Get Main Firmware version</li>
 * <li>GET_PRN_ID_MFR:						Get Manufacturer name</li>
 * <li>GET_PRN_ID_MODEL_NAME:				Get Model name</li>
 * <li>GET_PRN_ID_FIRM_VER_BOOT:			Get Boot version</li>
 * <li>GET_PRN_ID_FIRM_CHECKSUM_BOOT:		Get CheckSum of Boot</li>
 * <li>GET_PRN_ID_FIRM_CHECKSUM_MAIN:		Get CheckSum of Main</li>
 * <li>GET_PRN_ID_FIRM_CHECKSUM:			Get Total CheckSum</li>
 * <li>GET_MAINT_NUM_FEED_LINE: 			Number of Paper Feed Line (line)</li>
 * <li>GET_MAINT_NUM_HEAD_ACTIVE: 			Number of Thermal Head </li>
 * <li>GET_MAINT_DRIVE_TIME: 				Head Life</li>
 * <li>GET_MAINT_NUM_FEED_LINE_INTEGRATION: Number of Paper Feed Line (Grand Total) (line)</li>
 * <li>GET_MAINT_NUM_HEAD_ACTIVE_INTEGRATION: Number of Thermal Head (Grand Total)</li>
 * <li>GET_MAINT_DRIVE_TIME_INTEGRATION: 	Head Life (Grand Total)</li>
 * <li>GET_HFONT_24_CHECKSUM: 				Get checksum of half size 24*24 font</li>
 * <li>GET_HFONT_24_ID: 					Get half size 24dot font id</li>
 * <li>GET_HFONT_24_INT_CHAR: 				Get half size 24dot internal character set</li>
 * <li>GET_HFONT_16_CHECKSUM: 				Get checksum of half size 16*16 font</li>
 * <li>GET_HFONT_16_ID: 					Get half size 16dot font id</li>
 * <li>GET_HFONT_16_INT_CHAR: 				Get half size 16dot internal character set</li>
 * <li>GET_FFONT_LANG: 						Get Full size font bundled language</li>
 * <li>GET_FFONT_STANDARD: 					Get Auto magnification and rotation</li>
 * <li>GET_FFONT_COMPANY: 					Get Company’s unique font ID </li>
 * <li>GET_FFONT_CHECKSUM: 					Get Font checksum</li>
 * <li>GET_FFONT_DATA_SIZE: 				Get Font data size</li>
 * <li>GET_FFONT_ROM_ID: 					Get Full size font ROM ID</li>
 * </ul>
 */
public enum PrinterInformation {
	
	GET_NV_MEM_CAP					(new byte[] { }, 																		true, 	false), 
	GET_NV_MEM_REM_CAP				(new byte[] { }, 																		true,	false), 
	GET_NV_MEM_KEYCODE_LIST			(new byte[] { }, 																		false,	true), 

	GET_REM_USER_MEM_CAP			(new byte[] { CMD_BYTE.DC2.getByte(), 42, (byte) 50 },									true, 	false), 
	GET_REM_USER_MEM_CAP_DEFRAG		(new byte[] { CMD_BYTE.DC2.getByte(), 42, (byte) 54 },									true, 	false), 

	GET_FUNC_SET_RESP				(new byte[] { CMD_BYTE.DC2.getByte(), 108, CMD_BYTE.NUL.getByte() },					false, 	false), 
	
	GET_PRN_ID_MODEL 				(new byte[] { CMD_BYTE.GS.getByte(), 73, 1}, 											true, 	false),
	GET_PRN_ID_TYPE 				(new byte[] { CMD_BYTE.GS.getByte(), 73, 2}, 											true, 	false),
	GET_PRN_ID_ROM_VER 				(new byte[] { CMD_BYTE.GS.getByte(), 73, 3}, 											true, 	false),

	GET_PRN_ID_FIRM_VER_MAIN 		(new byte[] { CMD_BYTE.GS.getByte(), 73, 65}, 											false, 	true),
	GET_PRN_ID_MFR 					(new byte[] { CMD_BYTE.GS.getByte(), 73, 66}, 											false, 	true),
	GET_PRN_ID_MODEL_NAME 			(new byte[] { CMD_BYTE.GS.getByte(), 73, 67}, 											false, 	true),
	GET_PRN_ID_FIRM_VER_BOOT 		(new byte[] { CMD_BYTE.GS.getByte(), 73, 97}, 											false, 	true),
	GET_PRN_ID_FIRM_CHECKSUM_BOOT 	(new byte[] { CMD_BYTE.GS.getByte(), 73, 98}, 											true, 	false),
	GET_PRN_ID_FIRM_CHECKSUM_MAIN 	(new byte[] { CMD_BYTE.GS.getByte(), 73, 99}, 											true, 	false),
	GET_PRN_ID_FIRM_CHECKSUM 		(new byte[] { CMD_BYTE.GS.getByte(), 73, 100}, 											true,	false),

	GET_MAINT_NUM_FEED_LINE 			(new byte[] { }, 																	true, 	false),
	GET_MAINT_NUM_HEAD_ACTIVE 			(new byte[] { }, 																	true, 	false),
	GET_MAINT_DRIVE_TIME 				(new byte[] { }, 																	true, 	false),
	GET_MAINT_NUM_FEED_LINE_INTEGRATION (new byte[] { }, 																	true, 	false),
	GET_MAINT_NUM_HEAD_ACTIVE_INTEGRATION (new byte[] { }, 																	true, 	false),
	GET_MAINT_DRIVE_TIME_INTEGRATION 	(new byte[] { }, 																	true, 	false),

	GET_HFONT_24_CHECKSUM 			(new byte[] { CMD_BYTE.ESC.getByte(), 'y', 0x00, (byte)0xFF , 0x03 } ,					true, 	false),
	GET_HFONT_24_ID 				(new byte[] { CMD_BYTE.ESC.getByte(), 'y', 0x00, (byte)0xFF , 0x06 } ,					false, 	true),
	GET_HFONT_24_INT_CHAR 			(new byte[] { CMD_BYTE.ESC.getByte(), 'y', 0x00, (byte)0xFF , 0x07 } ,					false, 	true),
	
	GET_HFONT_16_CHECKSUM 			(new byte[] { CMD_BYTE.ESC.getByte(), 'y', 0x01, (byte)0xFF , 0x03 } , 					true, 	false),
	GET_HFONT_16_ID 				(new byte[] { CMD_BYTE.ESC.getByte(), 'y', 0x01, (byte)0xFF , 0x06 } , 					false, 	true),
	GET_HFONT_16_INT_CHAR 			(new byte[] { CMD_BYTE.ESC.getByte(), 'y', 0x01, (byte)0xFF , 0x07 } ,					false, 	true),

	GET_FFONT_LANG 					(new byte[] { CMD_BYTE.FS.getByte(), 'I', 0x00, 0x00 , 0x00 } , 						false, 	true),
	GET_FFONT_STANDARD 				(new byte[] { CMD_BYTE.FS.getByte(), 'I', 0x00, 0x00 , 0x01 } , 						false, 	true),
	GET_FFONT_COMPANY 				(new byte[] { CMD_BYTE.FS.getByte(), 'I', 0x00, 0x00 , 0x02 } , 						false, 	true),
	GET_FFONT_CHECKSUM 				(new byte[] { CMD_BYTE.FS.getByte(), 'I', 0x00, 0x00 , 0x03 } , 						true, 	false),
	GET_FFONT_DATA_SIZE 				(new byte[] { CMD_BYTE.FS.getByte(), 'I', 0x00, 0x00 , 0x04 } , 					true, 	false),
	GET_FFONT_ROM_ID 				(new byte[] { CMD_BYTE.FS.getByte(), 'I', 0x00, 0x00 , 0x05 } , 						true, 	false); 


	public static final byte HEX_CODE_RES_HEAD = 0x0E;
	public static final byte HEX_CODE_RES_TAIL = 0x00;	
	public static final byte HEX_CODE_LOWER_BITS = (byte) 0xE0;
	public static final byte HEX_CODE_UPPER_BITS = (byte) 0xF0;
	
	public static final byte STR_RESPONSE_HEAD  	= 0x02;
	public static final byte STR_RESPONSE_TAIL  	= 0x00;	
	
	/**
	 * Bytes.
	 */
	private final byte[] command;
	private final boolean number;
	private final boolean string;

	/**
	 * A enum constructor that initializes a byte array.
	 * @param command byte array set by constructor
	 */
	private PrinterInformation(byte[] command, boolean number, boolean string){
		this.command = command;
		this.number = number;
		this.string = string;
	}

	/**
	 * Get byte array
	 * @return byte array
	 */
	public byte[] getCommand(){	return command; }
	public boolean hasNumber() {
		return number;
	}
	public boolean hasString() {
		return string;
	}

	public static byte[] handleHexCodeResponse(byte[] byteArray) {

		byte[] ret = new byte[byteArray.length];
		int ret_size = 0;

		for (int i = 0; i < byteArray.length; i++) {
			if (byteArray[i] == PrinterInformation.HEX_CODE_RES_HEAD) {
				ret_size = PrinterInformation.handleHexCodeResponse(byteArray, ret);
				if (ret_size > 0){
					ret =  Arrays.copyOf(ret, ret_size);
				}
				break;				
			} else if (byteArray[i] == PrinterInformation.STR_RESPONSE_HEAD) {
				ret_size = PrinterInformation.handleStringResponse(byteArray, ret);
				if (ret_size > 0){
					ret =  Arrays.copyOf(ret, ret_size);
				}
				break;	
			}
		}
		if (ret_size <= 0) {
			ret = null;
		}
		return ret;
	
	}

	private static int handleHexCodeResponse(byte[] byteArray, byte[] result) {
		int byteArrayHead = -1;
		int byteArrayTail = -1;
		int resultIndex = 0;

		for (int i = 0; i < byteArray.length; i++) {
			if (byteArray[i] == PrinterInformation.HEX_CODE_RES_HEAD) {
				byteArrayHead = i;
			} else if (byteArray[i] == PrinterInformation.HEX_CODE_RES_TAIL) {
				if (byteArrayHead > -1) {
					byteArrayTail = i;
					break;
				}
			}
		}

		if (byteArrayTail == byteArrayHead){
			return 0;
		}
		
		if (result.length < ((byteArrayTail - byteArrayHead - 1) / 2)){
			return -1;
		}

		// Each byte arrives as two nibbles: lower nibble first, then upper nibble
		for (int i = byteArrayHead + 1; i < byteArrayTail; i++) {
			if ((byte) (byteArray[i] & 0xF0) == PrinterInformation.HEX_CODE_LOWER_BITS){
				result[resultIndex] = (byte) (byteArray[i] & 0x0F);		
			} else if ((byte) (byteArray[i] & 0xF0) == PrinterInformation.HEX_CODE_UPPER_BITS) {
				result[resultIndex] = (byte) ((byte) ((byteArray[i] & 0x0F) << 4) | result[resultIndex]);		
				resultIndex++;
			}	
		}

		return resultIndex;
	}

	public static int handleNumberResponse(byte[] byteArray) {

		int value = 0;
		byte[] result = new byte[byteArray.length];
		int resultIndex = handleHexCodeResponse(byteArray, result);
		
		// Little-endian conversion of the decoded bytes
		int base = 1;
		for (int i = 0; i < resultIndex; i++) {
			
			for (int j = 0; j < i; j++) {
				base = base * 256; 
			}
			value += (result[i] & 0x00FF) * base;
			base = 1;
			
		}

		if (resultIndex == 0) {
			value = -1;
		}
		return value;
	}

	public static String handleStringResponse(byte[] byteArray) {

		byte[] result= new byte[byteArray.length];
		int resultIndex = 0;
		String concatedLines = "";

		resultIndex = handleStringResponse(byteArray, result);

		if (resultIndex == 0) {
			return concatedLines;
		}

		StringBuilder sb = new StringBuilder();	
		for(int i = 0 ; i < resultIndex ; i++){
			sb.append((char)result[i]);
		}

		return sb.toString();
	}

	private static int handleStringResponse(byte[] byteArray, byte[] result) {
		
		int byteArrayHead = -1;
		int byteArrayTail = -1;
		int resultIndex = 0;

		for (int i = 0; i < byteArray.length; i++) {
			if (byteArray[i] == PrinterInformation.STR_RESPONSE_HEAD) {
				byteArrayHead = i;
			} else if (byteArray[i] == PrinterInformation.STR_RESPONSE_TAIL) {
				if (byteArrayHead > -1) {
					byteArrayTail = i;
					break;
				}
			}
		}

		if (byteArrayTail == byteArrayHead){
			return 0;
		}


		for (int i = byteArrayHead + 1; i < byteArrayTail; i++){
				result[resultIndex] = byteArray[i];
				resultIndex++;
		}

		return resultIndex;
	}
	
	/**
	 * Transfer code
	 */
	public enum CMD_BYTE {
		
		/** ESC : (0x1B) */
		ESC		((byte) 0x1B), 
		/** LF : (0x0A) */
		LF		((byte) 0x0A), 
		/** FF : (0x0C) */
		FF		((byte) 0x0C), 
		/** GS : (0x1D) */
		GS		((byte) 0x1D), 
		/** DC2 : (0x12) */
		DC2		((byte) 0x12), 
		/** HT : (0x09) */
		HT     	((byte) 0x09), 
		/** CAN : (0x18) */
		CAN   	((byte) 0x18), 
		/** SP : (0x20) */
		SP     	((byte) 0x20), 
		/** NUL : (0x00) */
		NUL   	((byte) 0x00), 
		/** FS : (0x1C) */
		FS     	((byte) 0x1C), 
		/** DLE : (0x10) */
		DLE    	((byte) 0x10), 
		/** DC4 : (0x14) */
		DC4    	((byte) 0x14), 
		/** RS : (0x1E) */
		RS     	((byte) 0x1E), 
		/** DC3 : (0x13) */
		DC3     ((byte) 0x13);			
		
		private final byte val;
		private CMD_BYTE(byte val) { this.val = val; }
		public byte getByte() { return val; }	
	}
}
