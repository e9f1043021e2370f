/*
 * Drives a printer over TCP, Bluetooth or USB by turning each public call into command bytes and
 * handing them to the transporter inherited from AbstractManager. open() builds the connector and
 * transporter for the chosen interface, starts the transporter's receive and monitor thread, and
 * waits until the printer no longer reports offline. Every later call runs assertConnection first
 * and sends through the synchronized _write. Replies are read from the transporter's 4096-byte
 * receive ring by comparing write-pointer positions, and writeAndWaitResponse removes 8-byte
 * status blocks found there. The code page, international set, timeouts and listener are per
 * instance, the text scale is a static field, and close() clears the transporter so open() can run
 * again.
 */
package com.brilavik.sdk.mobileprinter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brilavik.sdk.mobileprinter.codepage.CustomCharsetProvider;
import com.brilavik.sdk.mobileprinter.connection.Connector;
import com.brilavik.sdk.mobileprinter.connection.util.BluetoothConnector;
import com.brilavik.sdk.mobileprinter.connection.util.UsbConnector;
import com.brilavik.sdk.mobileprinter.connection.util.WiFiConnector;
import com.brilavik.sdk.mobileprinter.transfer.BluetoothDataTransporter;
import com.brilavik.sdk.mobileprinter.transfer.UsbDataTransporter;
import com.brilavik.sdk.mobileprinter.transfer.WiFiDataTransporter;
import com.brilavik.sdk.mobileprinter.utility.Code128Table;
import com.brilavik.sdk.mobileprinter.utility.Code93Table;
import com.brilavik.sdk.mobileprinter.utility.ConfigFileReader;
import com.brilavik.sdk.mobileprinter.utility.DitheringTool;
import com.brilavik.sdk.mobileprinter.utility.Logging;
import com.brilavik.sdk.mobileprinter.utility.RLETool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

/**
 * MP-A40プリンターを制御するクラスです。<br>
 * 以下の方法でプリンターと接続することができます。<br>
 * <br>
 *  <ul>
 *    <li>USB（USBホスト機能）</li>
 *    <li>Bluetooth</li>
 *    <li>無線LAN(WiFi)</li>
 *  </ul>
 * 本クラスはAbstractManagerのサブクラスです。{@link com.brilavik.sdk.mobileprinter.PrinterManager#PrinterManager PrinterManager()}
 * を実行するときにAbstractManagerのコンストラクタを呼び出します。<br>
 */
public class PrinterManager extends AbstractManager {

	/**
	 * Used as the tag argument of every Logging call in this class.
	 */
	public static final String TAG									 = PrinterManager.class.getSimpleName();

	/**
	 * Inclusive dot and count bounds that the methods below check before they build a command; a
	 * value outside them raises ERR_PARAM and nothing is sent.
	 */
	private static final int HORIZONTAL_POSITION_MIN				 = 0;
	private static final int HORIZONTAL_POSITION_MAX				 = 2400;
	private static final int LINE_SPACING_MIN						 = 0;
	private static final int LINE_SPACING_MAX						 = 255;
	private static final int PAGEMODE_WIDTH_DOT_MIN					 = 0;
	private static final int PAGEMODE_WIDTH_DOT_MAX					 = 2400;
	private static final int PAGEMODE_HEIGHT_DOT_MIN				 = 0;
	private static final int PAGEMODE_HEIGHT_DOT_MAX				 = 2400;
	private static final int PAGEMODE_PRINT_WIDTH_DOT_MIN			 = 1;
	private static final int PAGEMODE_PRINT_WIDTH_DOT_MAX			 = 2400;
	private static final int PAGEMODE_PRINT_HEIGHT_DOT_MIN			 = 1;
	private static final int PAGEMODE_PRINT_HEIGHT_DOT_MAX			 = 2400;
	private static final int PAGEMODE_VERTICAL_POSITION_MIN			 = 0;
	private static final int PAGEMODE_VERTICAL_POSITION_MAX			 = 2400;
	/**
	 * Image limits: handleImage rejects a bitmap wider than MAX_IMAGE_WIDTH_PIXELS or taller than
	 * MAX_IMAGE_HEIGHT_PIXELS, and registerLogo rejects one whose width times height exceeds
	 * LOGO_DATA_SIZE_MAX.
	 */
	private static final int LOGO_DATA_SIZE_MAX						 = 917490;
	private static final int MAX_IMAGE_WIDTH_PIXELS					 = 522240;
	private static final int MAX_IMAGE_HEIGHT_PIXELS				 = 4095;

	/**
	 * Registration slots: logos use 0 to 99 and style sheets 1 to 4, both ranges inclusive.
	 */
	private static final int LOGO_IMAGE_REGNUM_MIN					 = 0;
	private static final int LOGO_IMAGE_REGNUM_MAX					 = 99;
	private static final int STYLE_SHEET_REGNUM_MIN					 = 1;
	private static final int STYLE_SHEET_FILE_SIZE					 = 1 * 1024 * 1024;
	private static final int STYLE_SHEET_REGNUM_MAX					 = 4;
	/**
	 * 0x4000 is 16384: printText checks the text's default-charset byte count against
	 * TEXT_BYTES_MAX, while the public write and writeAndWaitResponse check the whole array length
	 * against BINARY_BYTES_MAX.
	 */
	private static final int TEXT_BYTES_MAX							 = 0x4000;
	private static final int BINARY_BYTES_MIN						 = 1;
	private static final int BINARY_BYTES_MAX						 = 0x4000;
	/**
	 * writeAndWaitResponse lowers a larger readLengthMax to this 10 MiB value instead of failing.
	 */
	private static final int MAX_READ_BUFFER_SIZE					 = 1024 * 1024 * 10;
	/**
	 * Pixel bounds for registerLogo, checked on the decoded width and height before the full
	 * bitmap is loaded.
	 */
	private static final int LOGO_IMAGE_SIZE_WIDTH_MIN				 = 1;
	private static final int LOGO_IMAGE_SIZE_WIDTH_MAX				 = 8192;
	private static final int LOGO_IMAGE_SIZE_HEIGHT_MIN				 = 1;
	private static final int LOGO_IMAGE_SIZE_HEIGHT_MAX				 = 2304;
	/**
	 * printBarcode substitutes this height when the caller passes a module height of 0.
	 */
	private static final int BARCODE_MODULE_HEIGHT_DEFAULT			 = 162;

	/**
	 * setStandardModeArea checks the left margin and the print-area width against these bounds
	 * separately, not their sum.
	 */
	private static final int STANDARD_MODE_AREA_LEFT_MARGIN_MIN		 = 0;
	private static final int STANDARD_MODE_AREA_LEFT_MARGIN_MAX		 = 832;
	private static final int STANDARD_MODE_AREA_WIDTH_MIN			 = 0;
	private static final int STANDARD_MODE_AREA_WIDTH_MAX			 = 832;

	/**
	 * feedDotLine accepts -48 to 8192 dots, where negative values feed backwards; feedLine accepts
	 * 0 to 255 lines, which fits its single parameter byte.
	 */
	private static final int FEED_LINE_DOT_MIN						 = -48;
	private static final int FEED_LINE_DOT_MAX						 = 8192;
	private static final int FEED_LINE_MIN							 = 0;
	private static final int FEED_LINE_MAX							 = 255;
	/**
	 * read() rejects a size below 1 and quietly lowers one above 4096 to 4096.
	 */
	private static final int READ_DATA_BUFFER_SIZE_MIN				 = 1;
	private static final int READ_DATA_BUFFER_SIZE_MAX				 = 4096;
	private static final int WAWR_DATA_BUFFER_SIZE_MIN				 = 1;
	private static final int WAWR_DATA_BUFFER_SIZE_MAX				 = 1024 * 1024 * 10;
	/**
	 * feedMarkPosition range; the sign picks the direction byte and the magnitude must fit one
	 * byte.
	 */
	private static final int MARK_POSITION_FEED_MIN					 = -48;
	private static final int MARK_POSITION_FEED_MAX					 = 255;
	/**
	 * printPageModeRectangle bounds; start coordinates stop at 2395, and the extent checks also
	 * use RECTANGLE_DOT_MAX and the page-mode maxima so startX + width and startY + height stay
	 * within 2400.
	 */
	private static final int RECTANGLE_START_X_MIN					 = 0;
	private static final int RECTANGLE_START_X_MAX					 = 2395;
	private static final int RECTANGLE_START_Y_MIN					 = 0;
	private static final int RECTANGLE_START_Y_MAX					 = 2395;
	private static final int RECTANGLE_DOT_MAX						 = 2400;
	private static final int RECTANGLE_HEIGHT_MIN					 = 4;
	private static final int RECTANGLE_HEIGHT_MAX					 = 2400;
	private static final int RECTANGLE_WIDTH_MIN					 = 4;
	private static final int RECTANGLE_WIDTH_MAX					 = 2400;
	private static final int RECTANGLE_THICKNESS_MIN				 = 2;
	private static final int RECTANGLE_THICKNESS_MAX				 = 40;
	/**
	 * setCharacterRightSpace range; the value is sent as one raw byte.
	 */
	private static final int RIGHT_SPACE_MIN						 = 0;
	private static final int RIGHT_SPACE_MAX						 = 255;

	/**
	 * connection を開くときの接続タイムアウトの値
	 * (単位：ミリ秒)
	 */
	public static final int OPEN_TIMEOUT = 5000;
	
	/**
	 * 接続タイムアウトの値
	 * (単位：ミリ秒)
	 */
	public static final int CONNECT_TIMEOUT = 3000;
	
	/**
	 * アクティブな connection を維持する状態の場合の接続タイムアウトの値
	 * (単位：ミリ秒)
	 */
	public static final int RECONNECT_TIMEOUT = 30000;
	
	/**
	 * プリンターと接続したデバイスのアドレスを入れる変数
	 */
	private String clientAddress = "";

	/**
	 *PrinterManagerにハンドリングしているタイムアウト
	 */
	private static final int TIMEOUT_MINIMUM = 1 * 1000;
	/**
	 * setWriteTimeout and setResponseTimeout both clamp into TIMEOUT_MINIMUM..TIMEOUT_MAXIMUM,
	 * that is 1000 to 90000 ms.
	 */
	private static final int TIMEOUT_MAXIMUM = 90 * 1000;
	/**
	 * Start at 10000 ms each; most data writes and every response wait use them, and
	 * handlePrinterInformationSending replaces them for the length of one query.
	 */
	private int mWriteTimeout = 10000;
	private int mResponseTimeout = 10000;

	/**
	 * Read from the config file in open() with defaults 1500 and 5000; the single-command setters
	 * write with configWriteTimeout, and printer-information queries use both through the timeout
	 * setters.
	 */
	private int configWriteTimeout;
	private int configResponseTimeout;

	/**
	 *印刷ステータス関係のコールバック関数をハンドリングするオブジェクトの変数宣言
	 */
	private CallbackFunctionListener autoStatusUpdateListener = null;

	/**
	 * 印刷する文字の国際文字セットとコードページ
	 */
	private InternationalCharacterSet internationalCharacter;
	/**
	 * Chosen by locale in the constructor and changed only by the select methods; printText sends
	 * both again before every text.
	 */
	private CharacterSet codePage;

	/**
	 * 文字の拡大率はPrinterManagerで保持する
	 */
	private static byte textScale;

	// control bytes
	private final byte CLOSE_RESPONSE_CMD = (byte)0x8a;
	/**
	 * close() sends DC2 'q' carrying CLOSE_RESPONSE_CMD with this 3000 ms write timeout, then
	 * watches the receive ring for that same byte.
	 */
	private final int CLOSE_RESPONSE_TIMEOUT = 3000;

	/**
	 * コンストラクタ
	 *
	 * @param context
	 *            システムのcontext
	 */
	public PrinterManager(Context context) {
		// AbstractManager keeps the context; open() later reads it for the config file location
		// and passes it to each connector.
		super(context);

		// 言語設定によって国際文字セットとコードページを選択
		if (Locale.getDefault().getLanguage().equals(Locale.JAPANESE.toString())) {
			// Locale.JAPANESE.toString() is "ja", so a Japanese default language selects the Japan
			// set with the Katakana code page, and any other language gets the USA set with code
			// page 1252.
			internationalCharacter = InternationalCharacterSet.INT_CHAR_SET_JAPAN;
			codePage                                    = CharacterSet.CODEPAGE_KATAKANA;
		} else {
			internationalCharacter = InternationalCharacterSet.INT_CHAR_SET_USA;
			codePage                                    = CharacterSet.CODEPAGE_1252;
		}
	}

	/**
	 * プリンターと通信の接続を開始する
	 *
	 * @param clientAddress
	 *            機器のアドレス ：
	 *            Bluetooth 接続の場合、接続する機器の物理アドレス（Bluetooth アドレス）。
	 *            "00:01:02:03:04:05"のような形式で指定。
	 *            TCP 接続の場合、プリンターのIPアドレス。USB 接続の場合は使用しない。
	 * @param keepAliveSec
	 *            ソケット維持時間（秒）。TCP 接続のみ使用。60未満は60、300を超える場合は300に設定する。
	 * @param secure
	 *            Bluetooth 接続設定、true：セキュリティーモードで接続、false：非セキュリティーモードで接続。
	 * @param printerInterface
	 *            使用する印刷方法定数 LAN、Bluetooth、またはUSB
	 * @param printerModel
	 *            接続するプリンターのモデル PRN_MODEL_MP_A40
	 * @throws PrinterException
	 *             例外発生時にスローする 1.すでにプリンター接続済みの場合、ERR_OPENED
	 *             2.パラメータが不正の場合、ERR_PARAM 3.接続に失敗した場合、ERR_ACCESS
	 */
	public synchronized void open(PrinterInterface printerInterface, PrinterModel printerModel, String clientAddress,
			int keepAliveSec, boolean secure) throws PrinterException {
		// A non-null transporter means an earlier open() succeeded without close(), so a second
		// open is refused with ERR_OPENED before any parameter is looked at.
		Logging.i(TAG, this.clientAddress, "Open connection ========================");
		// Check transporter exist or not.
		if (transporter != null) {
			Logging.e(TAG, this.clientAddress, "The connection has been opened!");
			throw new PrinterException(ErrorCode.ERR_OPENED, "The connection has been opened!");
		}
		// Only model MP-A40 is supported.
		if (printerModel != PrinterModel.PRN_MODEL_MP_A40) {
			String errorMsg = "Invalid printer model: " + printerModel;
			Logging.e(TAG, this.clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}
		// 接続インタフェースのチェック
		if (printerInterface == null) {
			Logging.e(TAG, this.clientAddress, "printerInterface is empty!");
			throw new PrinterException(ErrorCode.ERR_PARAM, "printerInterface is empty!");
		}

		// The config file is looked up in the app's external files directory; missing keys fall
		// back to the defaults given here, and a non-numeric value raises NumberFormatException,
		// which the IllegalArgumentException catch turns into ERR_ACCESS.
		try {
			// Get config file path
			Logging.i(TAG, this.clientAddress, "Set up config file path.");
			ConfigFileReader.setConfigFile(context.getExternalFilesDir(null).getAbsolutePath());
			configWriteTimeout = Integer.parseInt(ConfigFileReader.get("WRITETIMEOUT", "1500"));
			configResponseTimeout = Integer.parseInt(ConfigFileReader.get("RESPONSETIMEOUT", "5000"));
		} catch (IOException | IllegalArgumentException e) {
			String errorMsg = "Can not set up config file: " + e;
			Logging.e(TAG, this.clientAddress, errorMsg + getClassLine(e));
			throw new PrinterException(ErrorCode.ERR_ACCESS, errorMsg);
		}

		// Set from whichever transporter is built; it stays false on the default branch, so that
		// case also ends in the ERR_ACCESS check below.
		boolean connected = false;

		switch (printerInterface) {
			// keepAliveSec is clamped into 60..300 seconds, so 30 becomes 60 and 600 becomes 300;
			// the data port comes from the config key DATAPORT, default 9100, and a bad port
			// number also ends as ERR_ACCESS.
			case PRN_IF_TCP:
				this.clientAddress = clientAddress;
				// Check invalid keepAliveSec
				if (keepAliveSec < 60) {
					Logging.w(TAG, clientAddress, "Socket keeping time < 60(sec), set keeping time to 60(sec).");
					keepAliveSec = 60;
				} else if (keepAliveSec > 300) {
					Logging.w(TAG, clientAddress, "Socket keeping time > 300(sec), set keeping time to 300(sec).");
					keepAliveSec = 300;
				}
				// Start connection
				try {
					String dataPort = ConfigFileReader.get("DATAPORT", "9100");
					Connector connector = new WiFiConnector(clientAddress, Integer.parseInt(dataPort), context,
							printerModel);
					transporter = new WiFiDataTransporter(connector.connect(), keepAliveSec);
					connected = transporter.isConnected();
				} catch (IOException | InterruptedException | IllegalArgumentException e) {
					Logging.e(TAG, this.clientAddress, e.toString() + getClassLine(e));
					throw new PrinterException(ErrorCode.ERR_ACCESS, e.toString());
				}
				break;
			// secure is used only by the Bluetooth connector, and keepAliveSec is ignored on this
			// path.
			case PRN_IF_BT:
				this.clientAddress = clientAddress;
				Connector connector = new BluetoothConnector(clientAddress, secure, context, printerModel);
				try {
					transporter = new BluetoothDataTransporter(connector.connect());
					connected = transporter.isConnected();
				} catch (IOException | InterruptedException e) {
					Logging.e(TAG, this.clientAddress, e.toString());
					throw new PrinterException(ErrorCode.ERR_ACCESS, e.toString() + getClassLine(e));
				}
				break;
			// USB needs no address, so a fixed label is stored in clientAddress for log lines.
			case PRN_IF_USB:
				this.clientAddress = "USB device";
				UsbConnector usbConnector = new UsbConnector(context, printerModel);
				try {
					transporter = new UsbDataTransporter(usbConnector.connect());
					connected = transporter.isConnected();
				} catch (IOException | InterruptedException e) {
					Logging.e(TAG, this.clientAddress, e.toString());
					throw new PrinterException(ErrorCode.ERR_ACCESS, e.toString() + getClassLine(e));
				}
				break;
			default:
				Logging.e(TAG, this.clientAddress, "Invalid interface!");
				break;
		}

		// Fails when the new transporter reports it is not connected or when no interface case
		// matched.
		if (!connected) {
			Logging.e(TAG, this.clientAddress,
					"Failed to start printer state monitor thread. Connection is not opened!");
			throw new PrinterException(ErrorCode.ERR_ACCESS,
					"Failed to start printer state monitor thread. Connection is not opened!");
		}

        // The monitor thread must run before the readiness loop, since status reads such as
        // getStatus require the transporter to be monitoring.
        transporter.startReceivingAndMonitoringThread();

		// Polls checkOfflineStatus every 100 ms for up to OPEN_TIMEOUT (5000 ms); the first call
		// that returns without throwing marks the printer ready, and an interrupted sleep is only
		// logged before the loop goes on.
		long start = System.currentTimeMillis();
		boolean readyForPrinter = false;
		while(System.currentTimeMillis() - start < OPEN_TIMEOUT){
			try{
				checkOfflineStatus();
				readyForPrinter = true;
				break;
			}catch(PrinterException e){
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					Logging.w(TAG, this.clientAddress, e1.getMessage());
				}
				continue;
			}
		}
		if(readyForPrinter){
			// Both flags are true on this branch, so isOpened becomes true before the status
			// request below is sent.
			isOpened = connected & readyForPrinter;
            try {
                // Sends a three-byte GS command and waits for up to 100 reply bytes, with partial
                // replies allowed and status blocks kept; a failure is only logged, and open()
                // still succeeds.
                writeAndWaitResponse(new byte[] { PrinterInformation.CMD_BYTE.GS.getByte(), 0x61, (byte) 0xFF }, 100, true, true);
            } catch (PrinterException e) {
                Logging.w(TAG, this.clientAddress, "The command which checks a printer status was failed");
            }
		}else{
        	// On timeout the transport is closed and the fields are cleared in finally, and the
        	// ERR_ACCESS exception is thrown from finally so it is raised even when closing the
        	// transport itself fails.
        	try{
        		transporter.close();
        	}catch(IOException|InterruptedException e){
        		Logging.w(TAG, this.clientAddress, "Fail to close transporter: " + e.getMessage());
        	}finally{
        		transporter = null;
        		Logging.i(TAG, this.clientAddress, "Set transporter = null");
                autoStatusUpdateListener = null;
                Logging.i(TAG, this.clientAddress, "Set callbackfunctionlistener = null");
                Logging.e(TAG, this.clientAddress, "Fail to open printer caused by timeout.");
				throw new PrinterException(ErrorCode.ERR_ACCESS, "Fail to open printer caused by timeout.");
        	}
		}
	}

	/**
	 * プリンターとの接続を切断する
	 *
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.その他の要因の場合、ERR_CLOSE_FAIL
	 */
	public synchronized void close() throws PrinterException {
		// Order of steps: discard any pending bulk transfer, ask the printer to echo
		// CLOSE_RESPONSE_CMD and wait for it, then close the transport; the finally block resets
		// transporter, isOpened and the listener whether or not closing succeeded.
		Logging.i(TAG, clientAddress, "!! PrinterManager.close() is called !!");

		// assertConnection runs before the try, so if it throws, the finally block below does not
		// reset any state.
		assertConnection(0);
		try {
			if (transporter == null) {
				Logging.e(TAG, clientAddress, "No connection exists.");
				throw new IOException("No connection exists.");
			}
			// Reset bulk transfer state flag.
			if (transporter.isBulkTransfering()) {
				Logging.w(TAG, clientAddress, "Bulktransfer is running. Stop it and clean up buffer.");
				transporter.finishBulkTransferWithoutSending();
			}
			// The echo handshake is tried only while the printer reports no error and is not
			// offline; any PrinterException inside, including a handshake timeout, is logged and
			// the transport is still closed.
			try {
		        checkErrorStatus();
		        if(getStatus().getErrOffline()) throw new PrinterException(ErrorCode.ERR_OFFLINE, "Offline status.");

                // pointer is read before the command is sent, so the echo byte, which arrives
                // afterwards, falls inside the range copied from the ring.
                boolean terminalFlag = false;
                long currentTimeMillis = System.currentTimeMillis();
                int pointer = transporter.getWritePointerLocation();
                write(new byte[] {
                        PrinterInformation.CMD_BYTE.DC2.getByte(), 'q', CLOSE_RESPONSE_CMD },
                        0, CLOSE_RESPONSE_TIMEOUT, true);
                // Every 500 ms the loop re-checks error and offline state, gives up with
                // ERR_WRITE_FAULT after mResponseTimeout ms, and otherwise scans the newly
                // received bytes for CLOSE_RESPONSE_CMD.
                while (!terminalFlag) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        String errorMsg = "Failed to wait for response 0x8a: " + e;
                        Logging.e(TAG, clientAddress, errorMsg);
                        throw new PrinterException(ErrorCode.ERR_WRITE_FAULT, errorMsg);
                    }
			        checkErrorStatus();
			        if(getStatus().getErrOffline()) throw new PrinterException(ErrorCode.ERR_OFFLINE, "Offline status.");
                    if (System.currentTimeMillis() - currentTimeMillis > mResponseTimeout) {
                        String errorMsg = "Failed to wait for response 0x8a: timeout("
                                          + mResponseTimeout + " msec)";
                        Logging.e(TAG, clientAddress, errorMsg);
                        throw new PrinterException(ErrorCode.ERR_WRITE_FAULT, errorMsg);
                    }
                    int newPointer = transporter.getWritePointerLocation();
                    if (newPointer == pointer) {
                        continue;
                    }
                    // 受信リングバッファ(4096バイト)の先頭に戻った場合も考慮する
                    int len = newPointer > pointer ?
                              newPointer - pointer :
                              4096 - pointer + newPointer;
                    // With pointer 4000 and newPointer 100 the wrap formula gives 4096 - 4000 +
                    // 100 = 196 bytes, copied starting at index 4000.
                    byte[] readData = transporter.copyFromRing(pointer, len);
                    pointer = newPointer;
                    // Bytes other than the echo byte are only logged at debug level and skipped;
                    // the first match ends both loops.
                    for (byte b : readData) {
                        if (b == CLOSE_RESPONSE_CMD) {
                            Logging.i(TAG, clientAddress, "Found processing response 0x8a");
                            terminalFlag = true;
                            break;
                        } else {
                            Logging.d(TAG, clientAddress,
                                      String.format("Data 0x%02x != 0x8a, continue.", b));
                        }
                    }
                }
			} catch(PrinterException e) {
				Logging.w(TAG, clientAddress, "Printer is in error state. Skip processing response step.");
				Logging.w(TAG, clientAddress, "Error state: " + e);
			}
			// The transport is closed even when the handshake was skipped; its IOException or
			// InterruptedException is turned into ERR_CLOSE_FAIL below.
			transporter.close();
		} catch (IOException | InterruptedException e) {
			// The IOException thrown above for a missing transporter also lands here, so that case
			// reports ERR_CLOSE_FAIL as well.
			throw new PrinterException(ErrorCode.ERR_CLOSE_FAIL, e.getMessage() + getClassLine(e));
		} finally {
			// Runs after success and failure alike, so the manager can be opened again even when
			// closing failed.
			transporter = null;
			Logging.i(TAG, clientAddress, "Set transporter = null");
			isOpened = false;
			Logging.i(TAG, clientAddress, "Set isOpened = false");
			autoStatusUpdateListener = null;
			Logging.i(TAG, clientAddress, "Set callbackfunctionlistener = null");
			Logging.i(TAG, clientAddress, "======================== Connection closed.");
		}
	}

	/**
	 * プリンターステータスを取得する
	 *
	 * @return PrinterStatus 現在のプリンターのステータスが含まれる
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.データ監視が動作していない場合、ERR_NOT_MONITORING
	 */
	public PrinterStatus getStatus() throws PrinterException {
		// Returns the status the transporter's monitor thread last recorded rather than sending a
		// query, so monitoring must be running.
		assertConnection(0);
		if (!transporter.isMonitoring()) {
			Logging.e(TAG, clientAddress, "Data monitoring is not running!");
			throw new PrinterException(ErrorCode.ERR_NOT_MONITORING, "Data monitoring is not running!");
		}
		return transporter.getCurrentPrinterStatus();
	}

	/**
	 * コールバック関数を設定する
	 *
	 * @param callbackfunctionlistener
	 *            ステータス更新を受け取るリスナー
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.コールバックは既に設置済みの場合、ERR_INVALID_STATE
	 *             3.インタフェースが null である場合、ERR_PARAM
	 */
	public void startCallbackFunction(CallbackFunctionListener callbackfunctionlistener) throws PrinterException {
		Logging.i(TAG, clientAddress, "Register callback function --------------------");
		assertConnection(0);

        // Only one listener may be registered at a time; stopCallbackFunction must run before a
        // different one is set.
        if (autoStatusUpdateListener != null) {
            Logging.e(TAG, clientAddress, "startCallbackFunction() has already called.");
            throw new PrinterException(ErrorCode.ERR_INVALID_STATE, "startCallbackFunction() has already called.");
        }

		// Set interface
		autoStatusUpdateListener = callbackfunctionlistener;

		// A NullPointerException raised during registration is reported to the caller as
		// ERR_PARAM.
		try {
			transporter.registerStatusUpdateListener(autoStatusUpdateListener);
		} catch (NullPointerException e) {
			String errorMsg = "startCallbackFunction() failed." + e.getMessage();
			Logging.e(TAG, clientAddress, errorMsg + getClassLine(e));
			throw new PrinterException(ErrorCode.ERR_PARAM, e.getMessage());
		}
	}

	/**
	 * コールバック関数を削除する
	 *
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.コールバックが設定されていない場合、ERR_INVALID_STATE
	 */
	public void stopCallbackFunction() throws PrinterException {
		// Unregisters from the transporter and clears the field so startCallbackFunction can be
		// called again; close() and a failed open() clear the field too.
		Logging.i(TAG, clientAddress, "Unregister callback function --------------------");
		assertConnection(0);
		if (autoStatusUpdateListener == null) {
			Logging.e(TAG, clientAddress, "CallbackFunctionListener is null!");
			throw new PrinterException(ErrorCode.ERR_INVALID_STATE, "CallbackFunctionListener is null!");
		}
		transporter.unregisterStatusUpdateListener();
		autoStatusUpdateListener = null;
	}

	/**
	 * データを読み取る
	 *
	 * @param bufferSize
	 *            読みとる最大サイズ
	 * @return byte[] プリンターから読み取るバイト列
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.データ監視が動作していない場合、ERR_NOT_MONITORING 3.サイズが1未満の場合、ERR_DATA_SIZE_ZERO
	 */
	public byte[] read(int bufferSize) throws PrinterException {
		// Returns bytes taken from the transporter's receive ring by copyFromRingAndUpdatePointer,
		// passing the size after it has been checked and clamped.
		Logging.i(TAG, clientAddress, "read() start --------------------");
		assertConnection(0);
		if (bufferSize < READ_DATA_BUFFER_SIZE_MIN) {
			String errorMsg = "bufferSize is invalid: " + bufferSize;
			Logging.e(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_DATA_SIZE_ZERO, errorMsg);
		}
		if (bufferSize > READ_DATA_BUFFER_SIZE_MAX) {
			Logging.w(TAG, clientAddress,
					"Buffer size is larger than max, set it to max size " + READ_DATA_BUFFER_SIZE_MAX);
			bufferSize = READ_DATA_BUFFER_SIZE_MAX;
		}
		// Waits up to 300 rounds of 10 ms, about 3 seconds, for monitoring to start while the
		// transporter is still connected; an interrupt ends the wait early and the monitoring
		// check below decides.
		int cnt = 300;
		while (!transporter.isMonitoring() && transporter.isConnected() && cnt > 0) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				break;
			}
			cnt--;
		}
		if (!transporter.isMonitoring()) {
			Logging.e(TAG, clientAddress, "Data monitoring is not running!");
			throw new PrinterException(ErrorCode.ERR_NOT_MONITORING, "Data monitoring is not running!");
		}

		Logging.i(TAG, clientAddress, "-------------------- read() finished.");
		return transporter.copyFromRingAndUpdatePointer(bufferSize);
	}

	/**
	 * 新しく着いたデータ長さを取得する
	 *
	 * @return int
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.データ監視が動作していない場合、ERR_NOT_MONITORING
	 */
	public int getReadSize() throws PrinterException {
		// Only asks the transporter for its count of newly arrived bytes; unlike read() it copies
		// no data.
		Logging.i(TAG, clientAddress, "getReadSize() start --------------------");
		assertConnection(0);
		if (!transporter.isMonitoring()) {
			Logging.e(TAG, clientAddress, "Data monitoring is not running!");
			throw new PrinterException(ErrorCode.ERR_NOT_MONITORING, "Data monitoring is not running!");
		}
		int readSize = transporter.getReadSize();
		Logging.i(TAG, clientAddress, "Read size = " + readSize);
		Logging.i(TAG, clientAddress, "-------------------- getReadSize() finished.");
		return readSize;
	}

	/**
	 * プリンターにデータを送信する
	 *
	 * @param binary
	 *            送信するデータ
	 * @param offset
	 *            バイナリーのオフセット値
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.データが空の場合、ERR_DATA_SIZE_ZERO
	 *             3.バイナリー長さは最大長を超える場合、ERR_OVER_MAX_DATA_SIZE
	 *             4.offsetが0からバイナリー長さの範囲外の場合、ERR_PARAM
	 *             5.送信に失敗した場合、ERR_WRITE_FAULT
	 */
	public void write(byte[] binary, int offset) throws PrinterException {
		// Public entry point: offset must lie within 0..binary.length and the whole array within
		// BINARY_BYTES_MAX, then binary[offset..] is sent with mWriteTimeout, force false and
		// checkReady true; the length limit applies to the full array, not to the part after
		// offset.
		if (offset > binary.length) {
			Logging.e(TAG, clientAddress, "offset is invalid!");
			throw new PrinterException(ErrorCode.ERR_PARAM, "offset is invalid!");
		} else if (offset < 0) {
			Logging.e(TAG, clientAddress, "offset is invalid!");
			throw new PrinterException(ErrorCode.ERR_PARAM, "offset is invalid!");
		}
		if (binary.length > BINARY_BYTES_MAX) {
			Logging.e(TAG, clientAddress, "binary size is larger than " + BINARY_BYTES_MAX);
			throw new PrinterException(ErrorCode.ERR_OVER_MAX_DATA_SIZE,
					"binary size is larger than " + BINARY_BYTES_MAX);
		}

		_write(binary, offset, mWriteTimeout, false, true);
	}

	/**
	 * プリンターにデータを送信する
	 *
	 * @param binary
	 *            送信するデータ
	 * @param offset
	 *            バイナリーのオフセット値
	 * @param timeout
	 *            タイムアウト値
	 * @param force
	 *            トランザクション機能でデータ送信を強制に実行するかどうかのフラグ
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.データが空の場合、ERR_DATA_SIZE_ZERO
	 *             3.各種のIOエラーの場合、ERR_WRITE_FAULT
	 */
	private void write(byte[] binary, int offset, int timeout, boolean force) throws PrinterException {
		// The four-argument form always passes checkReady false; the overload below lets the
		// caller choose it.
		_write(binary, offset, timeout, force, false);
	}

	/**
	 * Used where checkReady must be true, as in printText, handleImage and handleBinaryWithCmd.
	 */
	private void write(byte[] binary, int offset, int timeout, boolean force, boolean checkReady) throws PrinterException {
		_write(binary, offset, timeout, force, checkReady);
	}

	/**
	 * Every send goes through here; being synchronized on this manager, it cannot interleave with
	 * another _write, open() or close() on the same instance. Only the bytes from offset to the
	 * end are copied and sent. IllegalArgumentException from the transporter is reported as a full
	 * write buffer and IOException as a send failure, both ERR_WRITE_FAULT, while a
	 * PrinterException passes through unchanged.
	 */
	private synchronized void _write(byte[] binary, int offset, int timeout, boolean force, boolean checkReady) throws PrinterException {
		Logging.i(TAG, clientAddress, "write() start --------------------");
		assertConnection(1);

		// バイナリーのチェック
		if (binary == null || binary.length < 1) {
			Logging.e(TAG, clientAddress, "Data is empty!");
			throw new PrinterException(ErrorCode.ERR_DATA_SIZE_ZERO, "Data is empty!");
		}

		try {
			transporter.send(Arrays.copyOfRange(binary, offset, binary.length), timeout, force, checkReady);
		} catch (IllegalArgumentException e) {
			Logging.e(TAG, clientAddress, "Write buffer is full!" + getClassLine(e));
			throw new PrinterException(ErrorCode.ERR_WRITE_FAULT, "Write buffer is full!");
		} catch (IOException e) {
			Logging.e(TAG, clientAddress, "Fail to send data!" + getClassLine(e));
			throw new PrinterException(ErrorCode.ERR_WRITE_FAULT, "Fail to send data!");
		} catch (PrinterException e) {
			String message = e.getMessage();
			Logging.e(TAG, clientAddress, message + getClassLine(e));
			throw e;
		}
		Logging.i(TAG, clientAddress, "-------------------- write() finished.");
	}

	/**
	 * パラメータの文字を印刷する <br>
	 * 選択中のコードページでエンコードして送信する。
	 *
	 * @param text
	 *            印刷情報
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.パラメータにnull文字列または長さはゼロである場合、ERR_PARAM
	 *             3.バイナリー長さは最大長を超える場合、ERR_OVER_MAX_DATA_SIZE 4.エンコードエラー、
	 *             ERR_ENCODE_FAILED
	 */
	public void printText(String text) throws PrinterException {
		// Each call sends a full preamble before the text: code table, international set, Japanese
		// mode switched on only for Katakana, then FS 0x2e, followed by the bytes from encode();
		// the whole block goes out as one write.
		Logging.i(TAG, clientAddress, "printText() start --------------------");
		assertConnection(2);
		// 文字列のチェック
		if (text == null || text.isEmpty()) {
			Logging.e(TAG, clientAddress, "Text is empty!");
			throw new PrinterException(ErrorCode.ERR_PARAM, "Text is empty!");
		}
		// 文字列長さ
		if (text.getBytes().length > TEXT_BYTES_MAX) {
			// The limit is measured with the platform default charset before encoding, so it can
			// differ from the number of bytes actually sent; on a UTF-8 default a kana counts as 3
			// bytes here.
			Logging.e(TAG, clientAddress, "Text size is bigger then " + TEXT_BYTES_MAX);
			throw new PrinterException(ErrorCode.ERR_OVER_MAX_DATA_SIZE,
					"Text size is bigger then " + TEXT_BYTES_MAX);
		}

		// 送信するbyte配列
		List<Byte> byteLists = new LinkedList<>();

		// コードテーブルの設定
		byteLists.add(PrinterInformation.CMD_BYTE.ESC.getByte());
		byteLists.add((byte) 0x74);
		byteLists.add((byte) codePage.getIntValue());

		// set character set
		byteLists.add(PrinterInformation.CMD_BYTE.ESC.getByte());
		byteLists.add((byte) 0x52);
		byteLists.add((byte) internationalCharacter.getIntValue());

		// set Japanese characters mode
		byteLists.add(PrinterInformation.CMD_BYTE.FS.getByte());
		byteLists.add((byte) 0x43);
		// Compares the numeric values rather than the enum constants, so any code page sharing the
		// Katakana value also turns Japanese mode on.
		if (codePage.getIntValue() == CharacterSet.CODEPAGE_KATAKANA.getIntValue()) {
			byteLists.add((byte) 0x01);
		} else {
			byteLists.add((byte) 0x00);
		}

		byteLists.add(PrinterInformation.CMD_BYTE.FS.getByte());
		byteLists.add((byte) 0x2e);
		// The log shows at most the first 1000 encoded bytes in hex, followed by "..." when the
		// text is longer.
		try {
			byte[] charBytes = encode(text, codePage);
			StringBuilder sb = new StringBuilder();
			int minBytes = charBytes.length > 1000 ? 1000 : charBytes.length;
			for (int i = 0; i < minBytes; i++) {
				sb.append(String.format("%02X ", charBytes[i]));
			}
			if (charBytes.length > 1000) {
				sb.append("...");
			}
			Logging.i(TAG, clientAddress, "Encode text: " + sb.toString());
			for (byte b : charBytes) {
				byteLists.add(b);
			}
		} catch (UnsupportedEncodingException | CharacterCodingException e) {
			String errorMsg = "Encode not support! " + e;
			Logging.e(TAG, clientAddress, errorMsg + getClassLine(e));
			throw new PrinterException(ErrorCode.ERR_ENCODE_FAILED, errorMsg);
		}

		// バイトリスト配列→バイト配列へ変換
		byte[] dataBytes = new byte[byteLists.size()];
		for (int i = 0; i < dataBytes.length; i++) {
			dataBytes[i] = byteLists.get(i);
		}

		Logging.i(TAG, clientAddress, "String data size = " + dataBytes.length);
		// Sent with mWriteTimeout and checkReady true, unlike the formatting setters that use
		// configWriteTimeout.
		write(dataBytes, 0, mWriteTimeout, false, true);
		Logging.i(TAG, clientAddress, "-------------------- printText() finished.");
	}

	/**
	 * 文字列を指定したコードページのバイト列に変換する
	 *
	 * @param buffer
	 *            変換する文字列
	 * @param codepage
	 *            コードページ
	 * @return 変換後のバイト列
	 * @throws UnsupportedEncodingException
	 *             変換できない文字が含まれる場合
	 * @throws CharacterCodingException
	 *             変換に失敗した場合
	 */
	private byte[] encode(String buffer, CharacterSet codepage)
			throws UnsupportedEncodingException, CharacterCodingException {
		// Code pages listed in CharacterSet.notsupported bypass the platform encoder: the text
		// becomes UTF-16LE bytes, those are decoded by the charset from CustomCharsetProvider, and
		// the low 8 bits of each resulting char become one output byte; no replacement-byte check
		// runs on this path.
		if (CharacterSet.notsupported.contains(codepage)) {
			ByteBuffer bb = Charset.forName("UTF-16LE").newEncoder().encode(CharBuffer.wrap(buffer));
			CharBuffer buf = new CustomCharsetProvider().charsetForName(codepage.getCodePage()).newDecoder()
					.decode(bb);

			int len = buf.length();
			byte[] data = new byte[len];
			for (int i = 0; i < len; i++) {
				data[i] = (byte) buf.charAt(i);
			}
			return data;
		}

		if (codepage == CharacterSet.CODEPAGE_KATAKANA) {
			buffer = buffer.replaceAll("\u00a5", "\\\\");
		}
		// getBytes puts a replacement sequence in place of characters the code page cannot hold
		// rather than throwing; the loop below looks for the replacement bytes chosen for each
		// code page and turns them into an UnsupportedEncodingException.
		byte[] dest = buffer.getBytes(codepage.getCodePage());
		// 変換できなかった文字の置換バイト
		byte[] invalidByte;
		if (codepage == CharacterSet.CODEPAGE_KATAKANA) {
			invalidByte = new byte[] { (byte) 0xfc, (byte) 0xfc };
		} else if (codepage == CharacterSet.CODEPAGE_864) {
			invalidByte = new byte[] { (byte) 0x7f };
		} else {
			invalidByte = new byte[] { (byte) 0x1a };
		}
		// Katakana needs two consecutive 0xFC bytes to count as unsupported, so a lone 0xFC
		// passes; code page 864 maps four specific characters to fixed bytes and rejects any other
		// 0x7F; other code pages reject every 0x1A, including one that was really in the text. For
		// 864 the byte index is used as a character index, which matches while each character
		// yields one byte.
		for (int i = 0; i < dest.length; i++) {
			if (dest[i] == invalidByte[0]) {
				if (invalidByte.length == 2 && dest.length > i) {
					if (i < dest.length - 1 && dest[i + 1] == invalidByte[1]) {
						throw new UnsupportedEncodingException(
								"Unsupported char found: 0x" + String.format("%02X%02X", dest[i], dest[i + 1]));
					}
				} else if (codepage == CharacterSet.CODEPAGE_864) {
					char c = buffer.charAt(i);
					if (c == '\u20ac') {
						dest[i] = (byte) 0xA7;
					} else if (c == '\uFEC1') {
						dest[i] = (byte) 0xD7;
					} else if (c == '\uFEC5') {
						dest[i] = (byte) 0xD8;
					} else if (c == '\u0651') {
						dest[i] = (byte) 0xF1;
					} else {
						throw new UnsupportedEncodingException(
								"Unsupported char found: 0x" + String.format("%02X", dest[i]));
					}
				} else {
					throw new UnsupportedEncodingException("Unsupported char found: 0x" + String.format("%02X", dest[i]));
				}
			}
		}
		return dest;
	}

	/**
	 * プリンターに指定したファイルを送信する
	 *
	 * @param filePathAndName
	 *            ファイルのフルパス
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.指定したファイルが存在しない場合、ERR_FILE_NOT_FOUND
	 *             3.指定したファイルの種類はBMP、
	 *             JPEG、PNG、TXT、HTML、HTM、DATまたはBINのいずれかではない場合、ERR_FILE_INVALID
	 *             4.指定したファイルのサイズは最大長を超える場合、ERR_OVER_MAX_DATA_SIZE
	 *             5.各種のIOエラーの場合、ERR_WRITE_FAULT
	 */
	public void sendDataFile(String filePathAndName) throws PrinterException {
		// Dispatches on the extension returned by assertFileValidity: images are dithered and sent
		// as a raster command, txt goes through printText, html and htm are sent behind a
		// three-byte GS '{' 0x30 prefix, and dat or bin are sent unchanged.
		Logging.i(TAG, clientAddress, "sendDataFile() start --------------------");

		assertConnection(2);

		// 処理ファイルの存在、種類判断、フォーマットの判断
		File file = new File(filePathAndName);
		// The returned extension drives the switch below; any value not listed there ends in
		// ERR_FILE_INVALID.
		String ext = assertFileValidity(filePathAndName);

		// ファイルフォーマットの事に処理
		switch (ext) {
		case "jpg":
		case "png":
		case "bmp":
		case "jpeg":
			handleImage(file);
			break;
		case "txt":
			handleText(file);
			break;
		case "html":
		case "htm":
			handleHtml(file);
			break;
		case "dat":
		case "bin":
			handleBinary(file);
			break;
		default:
			Logging.e(TAG, clientAddress, "File type not support!");
			throw new PrinterException(ErrorCode.ERR_FILE_INVALID, "File type not support!");
		}
		Logging.i(TAG, clientAddress, "-------------------- sendDataFile() finished.");
	}

	/**
	 * Handling image type file.<br>
	 * BMP, JPEG, PNG, will be sent<br>
	 *
	 * @param file
	 *            target file
	 * @throws PrinterException
	 *             PrinterException
	 */
	private void handleImage(File file) throws PrinterException {
		// Two decode passes: the first, with inJustDecodeBounds, reads only the MIME type and
		// size, so oversized images are rejected before pixels are allocated; the second decodes
		// the bitmap. Pixels then pass through DitheringTool, RLETool and
		// generatePrintImageCommand, and an OutOfMemoryError anywhere becomes
		// ERR_WORKAREA_NO_MEMORY.
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getAbsolutePath(), options);
			String mimeType = options.outMimeType;
			if (!mimeType.equals("image/bmp") && !mimeType.equals("image/jpeg") && !mimeType.equals("image/png")) {
				Logging.e(TAG, clientAddress, "Mime type not support: " + mimeType);
				throw new PrinterException(ErrorCode.ERR_FILE_INVALID, "Mime type not support: " + mimeType);
			} else {
				Logging.i(TAG, clientAddress, "Image size: " + options.outWidth + " x " + options.outHeight);
				if (options.outWidth <= MAX_IMAGE_WIDTH_PIXELS && options.outHeight <= MAX_IMAGE_HEIGHT_PIXELS) {
					options.inJustDecodeBounds = false;
					Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
					int[] pixels = new int[options.outWidth * options.outHeight];
					// Any bitmap reporting an alpha channel is refused with ERR_FILE_INVALID,
					// whatever its file type.
					if (bitmap.hasAlpha()) {
						Logging.e(TAG, clientAddress, "File type not support!");
						throw new PrinterException(ErrorCode.ERR_FILE_INVALID, "File type not support!");
					}
					bitmap.getPixels(pixels, 0, options.outWidth, 0, 0, options.outWidth, options.outHeight);
					DitheringTool ditheringTool = new DitheringTool(options.outWidth, options.outHeight, pixels);
					byte[] imageData = ditheringTool.dither();
					// RLETool reports through isCompressed whether getCompressedData holds
					// compressed or raw rows, and generatePrintImageCommand is told which one it
					// receives.
					RLETool rleTool = new RLETool(imageData, ditheringTool.getBitWidth());
					rleTool.optimizePrintData();
					imageData = DitheringTool.generatePrintImageCommand(rleTool.getCompressedData(),
							ditheringTool.getBitWidth(), ditheringTool.getPixelHeight(), rleTool.isCompressed());
					// The image command goes through the private write, so it is not limited by
					// BINARY_BYTES_MAX.
					write(imageData, 0, mWriteTimeout, false, true);
				} else {
					Logging.e(TAG, clientAddress, "File size is over max size.");
					throw new PrinterException(ErrorCode.ERR_FILE_INVALID, "File size is over max size.");
				}
			}
		} catch (OutOfMemoryError e) {
			throw new PrinterException(ErrorCode.ERR_WORKAREA_NO_MEMORY, "Specified memory size is insufficient.");
		}
	}

	/**
	 * Handling text type file.<br>
	 * Just send the text as character string.
	 *
	 * @param file
	 *            target text file.
	 * @throws PrinterException
	 *             PrinterException
	 */
	private void handleText(File file) throws PrinterException {
		// Reads with FileReader, so the platform default charset applies. A leading U+FEFF is
		// skipped by keeping the reader that already consumed it; otherwise the file is reopened
		// to start from the first character. Lines are joined with "\n", so CRLF becomes LF and a
		// final newline is always added, and the result passes through printText with its
		// 16384-byte limit. An empty file yields an empty string, which printText rejects with
		// ERR_PARAM.
		try {
			FileReader fr = new FileReader(file);
			BufferedReader br = new BufferedReader(fr);

			char[] data = new char[1];
			br.read(data, 0, 1);
			if (data[0] != 0xfeff) {
				// BOMがない場合は先頭から読み直す
				br.close();
				fr = new FileReader(file);
				br = new BufferedReader(fr);
			}

			String str = "";
			StringBuilder sb = new StringBuilder("");
			while ((str = br.readLine()) != null) {
				sb.append(str + "\n");
			}
			br.close();
			printText(sb.toString());
		} catch (IOException e) {
			Logging.e(TAG, clientAddress, e.getMessage() + getClassLine(e));
			throw new PrinterException(ErrorCode.ERR_WRITE_FAULT, e.getMessage());
		}
	}

	/**
	 * Handling html type file.
	 *
	 * @param file
	 *            target html file.
	 * @throws PrinterException
	 *             PrinterException
	 */
	private void handleHtml(File file) throws PrinterException {
		// Puts GS '{' 0x30 in front of the file content and sends both as one block.
		handleBinaryWithCmd(file, new byte[] { 0x1d, '{', 0x30 });
	}

	/**
	 * Handling bin type file.
	 *
	 * @param file
	 *            target bin file.
	 * @throws PrinterException
	 *             PrinterException
	 */
	private void handleBinary(File file) throws PrinterException {
		// With an empty prefix the file content is sent exactly as read.
		handleBinaryWithCmd(file, new byte[] {});
	}

	/**
	 * Handling binary type file.
	 *
	 * @param file
	 *            target binary file.
	 * @param cmd
	 *            command put before the file content.
	 * @throws PrinterException
	 *             PrinterException
	 */
	private void handleBinaryWithCmd(File file, byte[] cmd) throws PrinterException {
		// Allocates prefix length plus file length, copies the prefix first and reads the file
		// straight behind it; the combined array is sent with checkReady true and is not limited
		// by BINARY_BYTES_MAX, since it goes through the private write.
		int size = (int) file.length();
		byte[] dataBytes = new byte[cmd.length + size];
		System.arraycopy(cmd, 0, dataBytes, 0, cmd.length);
		try {
			FileInputStream fis = new FileInputStream(file);
			fis.read(dataBytes, cmd.length, size);
			fis.close();
			write(dataBytes, 0, mWriteTimeout, false, true);
		} catch (IOException e) {
			Logging.e(TAG, clientAddress, e.getMessage() + getClassLine(e));
			throw new PrinterException(ErrorCode.ERR_WRITE_FAULT, e.getMessage());
		} catch (PrinterException e) {
			throw e;
		}

	}

	/**
	 * プリンターに指定したデータを送信して、その応答データを取得する
	 *
	 * @param Binary
	 *            送信する指定データ
	 * @param readLengthMax
	 *            読み込むデータの最大バイト数
	 *
	 * @param partialRead
	 *            true : 一部のデータの受信で終了を許す / false : 許さない
	 * @param needIncluded
	 *            true : ASBステータスも返すデータに含める / false:
	 *            ASBステータスは返すデータに含めない
	 * @return byte[] プリンターから読み取るバイト列
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.応答を待つ時間を超える場合、ERR_TIMEOUT 3.データ監視が動作していない場合、ERR_NOT_MONITORING
	 *             4.各種のIOエラーの場合、ERR_WRITE_FAULT 5.処理がキャンセルされた場合、ERR_CANCELED
	 */
	public byte[] writeAndWaitResponse(byte[] Binary, int readLengthMax, boolean partialRead, boolean needIncluded)
		throws PrinterException {
		// Records the ring's write pointer before sending, so only bytes arriving afterwards count
		// as the reply; the command is sent with force true so it goes out even while a
		// transaction is open.
		Logging.i(TAG, clientAddress, "writeAndWaitResponse() start --------------------");
		assertConnection(1);

		// 送信するバイナリチェック (1バイト未満は許さない)
		if (Binary != null && Binary.length < 1) {
			Logging.e(TAG, clientAddress, "binary size is smaller than 1");
			throw new PrinterException(ErrorCode.ERR_DATA_SIZE_ZERO, "binary size is smaller than 1");
		}

		// 送信するバイナリの最大サイズチェック
		if (Binary.length > BINARY_BYTES_MAX) {
			Logging.e(TAG, clientAddress, "binary size is larger than " + BINARY_BYTES_MAX);
			throw new PrinterException(ErrorCode.ERR_OVER_MAX_DATA_SIZE,
					"binary size is larger than " + BINARY_BYTES_MAX);
		}

		// バッファーのチェック(1バイト未満は許さない)
		if (readLengthMax < READ_DATA_BUFFER_SIZE_MIN) {
			Logging.e(TAG, clientAddress, "read data buffer size is smaller than " + READ_DATA_BUFFER_SIZE_MIN);
			throw new PrinterException(ErrorCode.ERR_DATA_SIZE_ZERO,
					"read data buffer size is smaller than " + READ_DATA_BUFFER_SIZE_MIN);
		}

		// バッファーのチェック(10MBを超える場合は10MBにする)
		if (readLengthMax > MAX_READ_BUFFER_SIZE) {
			Logging.w(TAG, clientAddress, "bufferSize is over max size. Set it to " + MAX_READ_BUFFER_SIZE);
			readLengthMax = MAX_READ_BUFFER_SIZE;
		}

		// データの送信処理
		int lastWritePointer = transporter.getWritePointerLocation();
		write(Binary, 0, mWriteTimeout, true, true);

		// 応答データ取得処理
		byte[] returnBytes = new byte[readLengthMax];
		// The loop does not sleep; it keeps polling until readLengthMax bytes are stored, partial
		// data has stopped arriving, or mResponseTimeout elapses. counter is the number of bytes
		// stored in returnBytes so far.
		long startTime = System.currentTimeMillis();
		boolean flag = false;
		int counter = 0;
		try {
			// Each pass first checks the transporter's reset flag, which ends the wait with
			// ERR_CANCELED, and then the connection and monitoring state.
			while (!flag) {
				// キャンセルの判定
				if (transporter != null && transporter.getResetFlag()) {
					Logging.w(TAG, clientAddress, "Function is canceled." + "(while waiting response)");
					throw new PrinterException(ErrorCode.ERR_CANCELED, "Function is canceled.");
				}
				assertConnection(0);
				// 通信状態の判定
				if (!transporter.isMonitoring()) {
					Logging.e(TAG, clientAddress, "Data monitoring is not running!");
					throw new PrinterException(ErrorCode.ERR_NOT_MONITORING, "Data monitoring is not running!");
				}
				// An unmoved pointer means no new data; with partialRead and at least 2 bytes
				// stored this ends the loop, otherwise the pass falls through to the timeout
				// check.
				int writePointer = transporter.getWritePointerLocation();
				byte[] data = new byte[0];
				// 応答データは無い場合、
				if (writePointer == lastWritePointer) {
					if (!(counter > 1 && partialRead)) {
						data = new byte[0];
					} else {
						flag = true;
					}
				} else if (writePointer > lastWritePointer) {
					// lastWritePointer 100 and writePointer 160 copy 60 bytes; after a wrap, 4050
					// and 30 copy 4096 - 4050 + 30 = 76 bytes starting at 4050.
					int length = writePointer - lastWritePointer;
					data = transporter.copyFromRing(lastWritePointer, length);
					lastWritePointer = writePointer;
				} else {
					// 受信リングバッファ(4096バイト)の先頭に戻った場合
					int length = 4096 - lastWritePointer + writePointer;
					data = transporter.copyFromRing(lastWritePointer, length);
					lastWritePointer = writePointer;
				}

				// ASBステータス(8バイト)の判定
				int seek = 0;
				// Wherever 8 bytes starting at seek parse as a printer status, they are skipped,
				// or copied when needIncluded is true, and seek jumps by 8; every other byte is
				// copied singly. Fewer than 8 remaining bytes are always copied raw, so a status
				// block split across two passes ends up in the reply.
				while (seek < data.length && counter < readLengthMax) {
					if (seek + 8 <= data.length) {
						PrinterStatus status = PrinterStatus.parsePrinterStatus(transporter.getClientAddress(),
								data, seek, 8);
						if (status != null) {
							Logging.i(TAG, clientAddress, "Find asbinfo at " + seek);
							if (needIncluded) {
								for (int i = 0; i < 8 && counter < readLengthMax; i++, counter++) {
									returnBytes[counter] = data[seek + i];
								}
							}
							seek += 8;
						} else {
							returnBytes[counter++] = data[seek++];
						}
					} else {
						returnBytes[counter++] = data[seek++];
					}
					// Filling returnBytes ends the wait; new bytes beyond readLengthMax in this
					// pass are not returned, and lastWritePointer has already moved past them.
					if (counter == readLengthMax) {
						flag = true;
						break;
					}
				}

				// タイムアウト時間の差分の判定
				if(!flag){
					long currentTime = System.currentTimeMillis();
					// On timeout, a partial reply of at least 2 bytes is returned when partialRead
					// is true; otherwise ERR_TIMEOUT is thrown.
					if (currentTime - startTime > mResponseTimeout) {
						if (partialRead && counter > 1) {
							Logging.i(TAG, clientAddress, "received data size is: " + counter);
							flag = true;
							break;
						}
						Logging.e(TAG, clientAddress, "Response timeout!");
						throw new PrinterException(ErrorCode.ERR_TIMEOUT, "Response timeout!");
					}
				}
			}
		} catch (PrinterException e) {
			throw e;
		} finally {
            Logging.i(TAG, clientAddress, "-------------------- writeAndWaitResponse() finished.");
        }
		// Trims the buffer to the bytes actually stored; readLengthMax 1024 with 20 bytes stored
		// returns a 20-byte array.
		return Arrays.copyOfRange(returnBytes, 0, counter);
	}

	/**
	 * プリンター情報を取得する
	 *
	 * @param prnInfo
	 *            情報定義列挙
	 * @return byte[] プリンターからの応答データ
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.データ監視が動作していない場合、ERR_NOT_MONITORING
	 *             3.パラメータがnullの場合、ERR_PARAM
	 */
	public byte[] getPrinterInformation(PrinterInformation prnInfo) throws PrinterException {
		// Sends the command of prnInfo through handlePrinterInformationSending and converts the
		// reply with PrinterInformation.handleHexCodeResponse; a null result is logged and
		// returned as it is.
		Logging.i(TAG, clientAddress, "getPrinterInformation() start --------------------");
		Logging.i(TAG, clientAddress, "prnInfo = " + prnInfo);

		// 接続状態の判定
		assertConnection(1);

		// 印刷情報定義のチェック
		if (prnInfo == null) {
			Logging.e(TAG, clientAddress, "PrinterInformation is empty!");
			throw new PrinterException(ErrorCode.ERR_PARAM, "PrinterInformation is empty!");
		}
		if (!transporter.isMonitoring()) {
			// モニタリングの判定
			Logging.e(TAG, clientAddress, "Data monitoring is not running!");
			throw new PrinterException(ErrorCode.ERR_NOT_MONITORING, "Data monitoring is not running!");
		}

		byte[] byteResponse = PrinterInformation.handleHexCodeResponse(handlePrinterInformationSending(prnInfo));
		if (byteResponse == null) {
			Logging.i(TAG, clientAddress, "Got byte array response: null");
		} else {
			Logging.i(TAG, clientAddress, "Got byte array response: "
					+ Logging.getByteArrayString(byteResponse, byteResponse.length));
		}
		Logging.i(TAG, clientAddress, "-------------------- getPrinterInformation() finished.");
		return byteResponse;
	}

	/**
	 * プリンター情報を数値で取得する
	 *
	 * @param prnInfo
	 *            情報定義列挙
	 * @return int プリンター情報の数値
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.データ監視が動作していない場合、ERR_NOT_MONITORING
	 *             3.パラメータがnullまたは数値を持たない場合、ERR_PARAM
	 */
	public int getPrinterInformationNumber(PrinterInformation prnInfo) throws PrinterException {
		// Same flow as getPrinterInformation, but only entries whose hasNumber() is true are
		// accepted, and the reply is converted by handleNumberResponse.
		Logging.i(TAG, clientAddress, "getPrinterInformationNumber() start --------------------");
		// 接続状態の判定
		assertConnection(1);

		// 印刷情報定義のチェック
		if (prnInfo == null) {
			Logging.e(TAG, clientAddress, "PrinterInformation is empty!");
			throw new PrinterException(ErrorCode.ERR_PARAM, "PrinterInformation is empty!");
		}
		// モニタリングの判定
		if (!transporter.isMonitoring()) {
			Logging.e(TAG, clientAddress, "Data monitoring is not running!");
			throw new PrinterException(ErrorCode.ERR_NOT_MONITORING, "Data monitoring is not running!");
		}
		if (!prnInfo.hasNumber()) {
			Logging.e(TAG, clientAddress, "PrinterInformation is invalid!");
			throw new PrinterException(ErrorCode.ERR_PARAM, "PrinterInformation is invalid!");
		}
		int resp = PrinterInformation.handleNumberResponse(handlePrinterInformationSending(prnInfo));
		Logging.i(TAG, clientAddress, "Got number response: " + resp);
		Logging.i(TAG, clientAddress, "-------------------- getPrinterInformationNumber() finished.");
		return resp;
	}

	/**
	 * プリンター情報を文字列で取得する
	 *
	 * @param prnInfo
	 *            情報定義列挙
	 * @return String プリンター情報の文字列
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.データ監視が動作していない場合、ERR_NOT_MONITORING
	 *             3.パラメータがnullまたは文字列を持たない場合、ERR_PARAM
	 */
	public String getPrinterInformationString(PrinterInformation prnInfo) throws PrinterException {
		// Same flow as getPrinterInformation, limited to entries whose hasString() is true, with
		// the reply converted by handleStringResponse.
		Logging.i(TAG, clientAddress, "getPrinterInformationString() start --------------------");
		// 接続状態の判定
		assertConnection(1);

		// 印刷情報定義のチェック
		if (prnInfo == null) {
			Logging.e(TAG, clientAddress, "PrinterInformation is empty!");
			throw new PrinterException(ErrorCode.ERR_PARAM, "PrinterInformation is empty!");
		}
		// モニタリングの判定
		if (!transporter.isMonitoring()) {
			Logging.e(TAG, clientAddress, "Data monitoring is not running!");
			throw new PrinterException(ErrorCode.ERR_NOT_MONITORING, "Data monitoring is not running!");
		}
		if (!prnInfo.hasString()) {
			Logging.e(TAG, clientAddress, "PrinterInformation is invalid!");
			throw new PrinterException(ErrorCode.ERR_PARAM, "PrinterInformation is invalid!");
		}
		String resp = PrinterInformation.handleStringResponse(handlePrinterInformationSending(prnInfo));
		Logging.i(TAG, clientAddress, "Got string response: " + resp);
		Logging.i(TAG, clientAddress, "-------------------- getPrinterInformationString() finished.");
		return resp;
	}

	/**
	 * Runs one query with the config file's write and response timeouts and restores the caller's
	 * values afterwards, both on success and on PrinterException; the setters clamp the config
	 * values into 1000..90000 ms.
	 */
	private byte[] handlePrinterInformationSending(PrinterInformation prnInfo) throws PrinterException {
		int writeTimeout = mWriteTimeout;
		int respTimeout = mResponseTimeout;
		setWriteTimeout(configWriteTimeout);
		setResponseTimeout(configResponseTimeout);
		try {
			byte[] result = _handlePrinterInformationSending(prnInfo);
			setWriteTimeout(writeTimeout);
			setResponseTimeout(respTimeout);
			return result;
		} catch (PrinterException e) {
			setWriteTimeout(writeTimeout);
			setResponseTimeout(respTimeout);
			throw e;
		}
	}

	private byte[] _handlePrinterInformationSending(PrinterInformation prnInfo) throws PrinterException {
		// Reply of up to 1024 bytes, partial replies accepted, status blocks removed; every entry
		// except the key-code list returns this reply directly.
		byte[] resp = writeAndWaitResponse(prnInfo.getCommand(), 1024, true, false);

		if (prnInfo != PrinterInformation.GET_NV_MEM_KEYCODE_LIST) {
			return resp;
		}

		// NVメモリのキーコード一覧は続きがある間ACKを送って受信する
		if (resp.length < 3) {
			Logging.e(TAG, clientAddress, "Can not get PrinterInformation!");
			throw new PrinterException(ErrorCode.ERR_ACCESS, "Can not get PrinterInformation!");
		}
		// Each 0x06 sent while the flag reads 'A' fetches the next chunk, read with a 128-byte
		// limit.
		byte status = resp[1];
		byte[] result = removeRespContinue(resp);
		boolean ok = true;
		while (status == (byte) 'A') { // 0x41 Continue
			// result is rebuilt each round from a copy of the data collected so far: the copy
			// loses its last byte, and each new chunk, after its flag byte is removed, loses its
			// first and last byte before being appended.
			int oldLength = result.length;
			byte[] oldResult = new byte[oldLength];
			System.arraycopy(result, 0, oldResult, 0, result.length);
			try {
				byte[] ackResp = writeAndWaitResponse(new byte[] { 0x06 }, 128, true, false);
				// A reply shorter than 3 bytes, or any exception during the exchange, stops the
				// loop and marks it as failed.
				if (ackResp.length < 3) {
					ok = false;
					break;
				} else {
					status = ackResp[1];
					byte[] respData = removeRespContinue(ackResp);
					result = new byte[oldLength + respData.length - 2];
					// 前のデータの末尾1バイトを除く
					System.arraycopy(oldResult, 0, result, 0, oldLength - 1);
					// 新しいデータの先頭と末尾の1バイトを除く
					System.arraycopy(respData, 1, result, oldLength - 1, respData.length - 2);
					continue;
				}
			} catch (Exception e) {
				ok = false;
				break;
			}
		}
		// Ends the exchange with 0x06 after a complete list or 0x18 after a failure, both sent
		// with force true; after a failure the data collected so far is still returned.
		if (ok) {
			write(new byte[] { 0x06 }, 0, mWriteTimeout, true);
		} else {
			Logging.e(TAG, clientAddress, "Fail to get PrinterInformation and Cancelled!");
			write(new byte[] { 0x18 }, 0, mWriteTimeout, true);
		}
		return Arrays.copyOf(result, result.length);
	}

	/**
	 * Example: {0x37, 'A', 0x10, 0x20} becomes {0x37, 0x10, 0x20}; replies shorter than 3 bytes
	 * are returned unchanged.
	 */
	private byte[] removeRespContinue(byte[] src) {
		if (src.length < 3) {
			return src;
		}
		// 2バイト目（継続フラグ）を取り除く
		byte[] result = new byte[src.length - 1];
		result[0] = src[0];
		System.arraycopy(src, 2, result, 1, src.length - 2);
		return result;
	}

	/**
	 * 指定した行 [n] 分だけ、紙を送る
	 *
	 * @param feedLineLength
	 *            行の指定
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.パラメータの範囲外の場合、ERR_PARAM
	 */
	public void feedLine(int feedLineLength) throws PrinterException {
		// Sends ESC 0x64 with the line count as its last byte; the checked range 0 to 255 fits
		// that byte directly.
		Logging.i(TAG, clientAddress, "feedLine() start --------------------");
		// 連結の判定
		assertConnection(2);

		// パラメーターの範囲の判定
		if (feedLineLength < FEED_LINE_MIN || feedLineLength > FEED_LINE_MAX) {
			String errorMsg = "lines is invalid! lines = " + feedLineLength;
			Logging.e(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}
		Logging.i(TAG, clientAddress, "lines = " + feedLineLength);
		// コマンド送信
		write(new byte[] { PrinterInformation.CMD_BYTE.ESC.getByte(), 0x64, (byte) feedLineLength }, 0, configWriteTimeout, false);
		Logging.i(TAG, clientAddress, "-------------------- feedLine() finished.");
	}

	/**
	 * 指定したドット数分だけ、紙を送る
	 *
	 * @param feedDotNumber
	 *            紙を送るドットの数
	 *            正の数の場合、ドットの数によって紙を送る。負の数（-48から -1）の場合、
	 *            絶対値のドット数だけ紙を戻す。 -48≦Dot≦8192
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.パラメータの範囲外の場合、ERR_PARAM
	 */
	public void feedDotLine(int feedDotNumber) throws PrinterException {
		Logging.i(TAG, clientAddress, "feedDotLine() start --------------------");
		// 連結の判定
		assertConnection(2);
		// パラメーターの範囲の判定
		if (feedDotNumber < FEED_LINE_DOT_MIN || feedDotNumber > FEED_LINE_DOT_MAX) {
			String errorMsg = "dotlines is invalid! dotlines = " + feedDotNumber;
			Logging.e(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}
		Logging.i(TAG, clientAddress, "dotlines = " + feedDotNumber);
		// Positive counts are split into ESC 'J' commands of at most 255 dots: 600 gives 600 / 255
		// = 2 with remainder 90, so three commands carrying 255, 255 and 90, while 510 gives
		// exactly two of 255. Zero and negative counts send ESC 0x6a with the absolute value, so
		// -20 sends 20 and 0 sends 0.
		if (feedDotNumber > 0) {
			// 1コマンドで送れるのは255ドットまでなので分割する
			int integer = feedDotNumber / 255;
			int remain = feedDotNumber % 255;
			integer = integer + (remain == 0 ? 0 : 1);
			byte[] command = new byte[integer * 3];
			for (int i = 0; i < integer; i++) {
				command[i * 3] = PrinterInformation.CMD_BYTE.ESC.getByte();
				command[i * 3 + 1] = 'J';
				if (i < integer - 1 || remain == 0) {
					command[i * 3 + 2] = (byte) 0xff;
				} else {
					command[i * 3 + 2] = (byte) remain;
				}
			}
			write(command, 0, configWriteTimeout, false);
		} else {
			write(new byte[] { PrinterInformation.CMD_BYTE.ESC.getByte(), 0x6a, (byte) Math.abs(feedDotNumber) }, 0, configWriteTimeout, false);
		}
		Logging.i(TAG, clientAddress, "-------------------- feedDotLine() finished.");
	}

	/**
	 * カットポジションまで、紙を送る
	 *
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 */
	public void feedCutPosition() throws PrinterException {
		// Sends one fixed four-byte GS 0x56 command with the config write timeout.
		Logging.i(TAG, clientAddress, "feedCutPosition() start --------------------");
		// 連結の判定
		assertConnection(2);

		write(new byte[] { PrinterInformation.CMD_BYTE.GS.getByte(), 0x56, 0x41, 0x00 }, 0, configWriteTimeout, false);
		Logging.i(TAG, clientAddress, "-------------------- feedCutPosition() finished.");
	}

	/**
	 * マークポジションまで、紙を送る
	 *
	 * @param moveLength
	 *            紙を送るの長さ
	 *            正の数の場合、ドットの数によって紙を送る。負の数（-48から -1）の場合、
	 *            絶対値のドット数だけ紙を戻す。 -48≦Dot≦255
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.パラメータの範囲外の場合、ERR_PARAM
	 */
	public void feedMarkPosition(int moveLength) throws PrinterException {
		// Sends GS FF followed by GS 'A' with a direction byte and the magnitude: -20 gives
		// direction 0x01 and 20, while 30 gives 0x00 and 30.
		Logging.i(TAG, clientAddress, "feedMarkPosition() start --------------------");
		// 連結の判定
		assertConnection(2);

		// パラメーターの範囲の判定
		if (moveLength < MARK_POSITION_FEED_MIN || moveLength > MARK_POSITION_FEED_MAX) {
			String errorMsg = "dotLines is invalid: " + moveLength;
			Logging.e(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}

		// 送る方向
		int sign = 0x00;
		if (moveLength < 0) {
			sign = 0x01;
		}
		write(new byte[] { PrinterInformation.CMD_BYTE.GS.getByte(), PrinterInformation.CMD_BYTE.FF.getByte(),
				PrinterInformation.CMD_BYTE.GS.getByte(), 'A', (byte) sign,
				(byte) Math.abs(moveLength) }, 0, configWriteTimeout, false);
		Logging.i(TAG, clientAddress, "-------------------- feedMarkPosition() finished.");
	}

	/**
	 * ロゴを呼び出す
	 *
	 * @param imageRegistNumber
	 *            登録番号
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.パラメータの範囲外の場合、ERR_PARAM
	 */
	public void printLogo(int imageRegistNumber) throws PrinterException {
		// The slot number goes out as two ASCII digits: 7 becomes 0x30, 0x37 and 42 becomes 0x34,
		// 0x32.
		Logging.i(TAG, clientAddress, "printLogo() start --------------------");
		// 連結の判定
		assertConnection(2);

		// パラメーターの範囲の判定
		if (imageRegistNumber < LOGO_IMAGE_REGNUM_MIN || imageRegistNumber > LOGO_IMAGE_REGNUM_MAX) {
			String errorMsg = "regNum is invalid: " + imageRegistNumber;
			Logging.e(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}
		// 登録番号をASCIIの2桁で指定する
		int regnumH = imageRegistNumber / 10 + 0x30;
		int regnumL = imageRegistNumber % 10 + 0x30;

		write(new byte[] { PrinterInformation.CMD_BYTE.GS.getByte(), '(', 'L', 0x06, 0x00, 0x30, 'E', (byte) regnumH, (byte) regnumL, 0x01, 0x01 }, 0, configWriteTimeout, false);
		Logging.i(TAG, clientAddress, "-------------------- printLogo() finished.");
	}

	/**
	 * バーコードを印刷する
	 *
	 * @param typeBarcode
	 *            バーコードの種類
	 * @param data
	 *            印刷情報
	 * @param moduleWidthBarcode
	 *            バーコードの幅
	 * @param moduleHeight
	 *            バーコードの高さ
	 * @param hri
	 *            記号キャラクタ表示位置指定
	 * @param nwRatio
	 *            ナローバイバ比指定コマンド
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.パラメータに null
	 *             文字列または長さはゼロである場合、ERR_PARAM 3.パラメータの範囲外の場合、ERR_PARAM
	 *             4.バイナリー内容またはサイズが不正の場合、ERR_INVALID_DATA
	 *
	 */
	public void printBarcode(TypeBarcode typeBarcode, String data, ModuleWidthBarcode moduleWidthBarcode,
			int moduleHeight, HriPositionBarcode hri, NwRatioBarcode nwRatio) throws PrinterException {
		// Converts with String.getBytes() in the platform default charset and leaves every check
		// to the byte[] overload.
		Logging.i(TAG, clientAddress, "printBarcode()(text) start --------------------");
		assertConnection(2);

		byte[] binary = data.getBytes();
		printBarcode(typeBarcode, binary, moduleWidthBarcode, moduleHeight, hri, nwRatio);

		Logging.i(TAG, clientAddress, "-------------------- printBarcode()(text) finished.");
	}

	/**
	 * バーコードを印刷する
	 *
	 * @param typeBarcode
	 *            バーコードの種類
	 * @param data
	 *            印刷情報
	 * @param moduleWidthBarcode
	 *            バーコードの幅
	 * @param moduleHeight
	 *            バーコードの高さ
	 * @param hri
	 *            記号キャラクタ表示位置指定
	 * @param nwRatio
	 *            ナローバイバ比指定コマンド
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.パラメータに null
	 *             文字列または長さはゼロである場合、ERR_PARAM 3.パラメータの範囲外の場合、ERR_PARAM
	 *             4.バイナリー内容またはサイズが不正の場合、ERR_INVALID_DATA
	 *
	 */
	public void printBarcode(TypeBarcode typeBarcode, byte[] data, ModuleWidthBarcode moduleWidthBarcode,
			int moduleHeight, HriPositionBarcode hri, NwRatioBarcode nwRatio) throws PrinterException {
		// Checks every argument first, logging and rethrowing the first failure, then builds one
		// command block with the barcode settings followed by the data and sends it in a single
		// write.
		Logging.i(TAG, clientAddress, "printBarcode() start --------------------");
		assertConnection(2);
		/***************************** check ************************************/
		try {
			if (typeBarcode == null) {
				throw new PrinterException(ErrorCode.ERR_PARAM, "type is empty!");
			}
			if (data == null || data.length == 0) {
				throw new PrinterException(ErrorCode.ERR_PARAM, "binary is empty!");
			}

			if (moduleWidthBarcode == null) {
				throw new PrinterException(ErrorCode.ERR_PARAM, "moduleWidth is empty!");
			}

			if (hri == null) {
				throw new PrinterException(ErrorCode.ERR_PARAM, "hri is empty!");
			}

			if (nwRatio == null) {
				throw new PrinterException(ErrorCode.ERR_PARAM, "nwRatio is empty!");
			}

			// 0 selects BARCODE_MODULE_HEIGHT_DEFAULT (162); any other value must lie inside the
			// chosen type's own module-height range.
			if (moduleHeight == 0x0000) {
				Logging.i(TAG, clientAddress, "Set moduleHeight to init value : " + BARCODE_MODULE_HEIGHT_DEFAULT);
				moduleHeight = BARCODE_MODULE_HEIGHT_DEFAULT;
			}
			else if (moduleHeight < typeBarcode.getModuleHeightMin() || moduleHeight > typeBarcode.getModuleHeightMax()) {
				throw new PrinterException(ErrorCode.ERR_PARAM, "moduleHeight is invalid: " + moduleHeight);
			}

			// データ内容のチェック
			if (!typeBarcode.isDataValid(data)) {
				StringBuilder temp = new StringBuilder();
				temp.append("binary is invalid: ");
				for (byte b : data) {
					temp.append(String.format("%02X ", b));
				}
				throw new PrinterException(ErrorCode.ERR_INVALID_DATA, temp.toString());
			}

			// Bin size
			if (!typeBarcode.isSizeValid(data)) {
				throw new PrinterException(ErrorCode.ERR_INVALID_DATA, "binary size is invalid: " + data.length);
			}
		} catch (PrinterException e) {
			Logging.e(TAG, clientAddress, e.getMessage() + getClassLine(e));
			throw e;
		}

		/************************* print data *********************************/
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			sb.append(String.format("%02x ", b));
		}
		Logging.i(TAG, clientAddress, String.format(
				"Parameter: TypeBarcode = %s, ModuleWidthBarcode = %s, " + "moduleHeight = %s, HriPositionBarcode = %s,"
						+ " NwRatioBarcode = %s, binary = %s",
				typeBarcode, moduleWidthBarcode, moduleHeight, hri, nwRatio, sb.toString()));
		// Get barcode code
		byte[] barcodeCode = data;
		// Six three-byte commands plus one length byte make the fixed 19; the two add-on types
		// need one more byte for the add-on digit count, and Code128 and Code93 are sized by their
		// encoded data instead of the raw input.
		byte[] array;

		if (typeBarcode == TypeBarcode.TYPE_BARCODE_JAN13_ADDON2
				|| typeBarcode == TypeBarcode.TYPE_BARCODE_JAN13_ADDON5) {
			array = new byte[19 + data.length + 1];
		} else if (typeBarcode == TypeBarcode.TYPE_BARCODE_CODE128) {
			try {
				// Code128Table and Code93Table turn the raw data into encoded command data; an
				// IllegalArgumentException from them becomes ERR_INVALID_DATA.
				barcodeCode = Code128Table.getEncodedCmd(data);
			} catch (IllegalArgumentException e) {
				String errorMsg = "Data is invalid: " + e;
				Logging.e(TAG, clientAddress, errorMsg);
				throw new PrinterException(ErrorCode.ERR_INVALID_DATA, e.getMessage());
			}
			array = new byte[19 + barcodeCode.length];
		} else if (typeBarcode == TypeBarcode.TYPE_BARCODE_CODE93) {
			try {
				barcodeCode = Code93Table.getEncodedCmd(data);
			} catch (IllegalArgumentException e) {
				String errorMsg = "Data is invalid: " + e;
				Logging.e(TAG, clientAddress, errorMsg);
				throw new PrinterException(ErrorCode.ERR_INVALID_DATA, e.getMessage());
			}
			array = new byte[19 + barcodeCode.length];
		} else {
			array = new byte[19 + data.length];
		}

		int index = 0;

		// Command order: HRI position, HRI font, height, module width, the DC2 0x3A wide-to-narrow
		// ratio, then GS 'k' with the barcode type and its data.
		array[index++] = PrinterInformation.CMD_BYTE.GS.getByte();
		array[index++] = 'H'; // Specify the printing position of HRI (type)
								// characters
		array[index++] = (byte) hri.getPosition(); // HRI position

		array[index++] = PrinterInformation.CMD_BYTE.GS.getByte();
		array[index++] = 'f'; // Specify the Print font of HRI (type) characters
		array[index++] = (byte) hri.getSize(); // HRI font

		array[index++] = PrinterInformation.CMD_BYTE.GS.getByte();
		array[index++] = 'h'; // Barcode height
		array[index++] = (byte) moduleHeight;

		array[index++] = PrinterInformation.CMD_BYTE.GS.getByte();
		array[index++] = 'w'; // Specify the barcode width
		array[index++] = (byte) moduleWidthBarcode.getValue();

		array[index++] = PrinterInformation.CMD_BYTE.DC2.getByte();
		array[index++] = (byte) 0x3A;
		array[index++] = (byte) nwRatio.getValue(); // W:N

		array[index++] = PrinterInformation.CMD_BYTE.GS.getByte();
		array[index++] = 'k'; // Execute barcode print command
		array[index++] = (byte) typeBarcode.getmValue();

		// For ADDON5 with 18 data bytes the layout is length 13, the 13 main bytes, 0x05 and the
		// last 5 bytes, filling 19 + 18 + 1 = 38 bytes; ADDON2 works the same with 2 add-on bytes.
		if (typeBarcode == TypeBarcode.TYPE_BARCODE_JAN13_ADDON2) {
			// アドオン部分を除いた長さとデータ、アドオン桁数、アドオンデータの順に並べる
			array[index++] = (byte) (barcodeCode.length - 2);
			for (int i = 0; i < barcodeCode.length - 2; i++) {
				array[index++] = barcodeCode[i];
			}
			array[index++] = 0x02;
			for (int i = barcodeCode.length - 2; i < barcodeCode.length; i++) {
				array[index++] = barcodeCode[i];
			}
		} else if (typeBarcode == TypeBarcode.TYPE_BARCODE_JAN13_ADDON5) {
			// アドオン部分を除いた長さとデータ、アドオン桁数、アドオンデータの順に並べる
			array[index++] = (byte) (barcodeCode.length - 5);
			for (int i = 0; i < barcodeCode.length - 5; i++) {
				array[index++] = barcodeCode[i];
			}
			array[index++] = 0x05;
			for (int i = barcodeCode.length - 5; i < barcodeCode.length; i++) {
				array[index++] = barcodeCode[i];
			}
		} else {
			array[index++] = (byte) barcodeCode.length;
			for (int i = 0; i < barcodeCode.length; i++) {
				array[index++] = barcodeCode[i];
			}
		}

		// Sent with mWriteTimeout and checkReady false.
		write(array, 0, mWriteTimeout, false);
		Logging.i(TAG, clientAddress, "-------------------- printBarcode() finished.");
	}

	/**
	 * 2Dコードを印刷する
	 *
	 * @param type2DCode
	 *            2D コードの種類
	 * @param text
	 *            印刷情報
	 * @param mode2DCode
	 *            モード選択
	 * @param moduleSize2Dcode
	 *            2Dコードのサイズ
	 * @param moduleHeight
	 *            2Dコードの縦方向表面積
	 * @param qrColumns
	 *            2D コードの横方向分割数
	 * @param qrRows
	 *            2D コードの縦方向分割数。
	 * @param errorCorrect2Dcode
	 *            エラー訂正レベル
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.パラメータに null
	 *             文字列または長さはゼロである場合、ERR_PARAM 3.パラメータの範囲外の場合、ERR_PARAM
	 *             4.バイナリー内容の時点不正または不正文字を含む場合、ERR_INVALID_DATA
	 */
	public void print2DCode(Type2DCode type2DCode, String text, Mode2Dcode mode2DCode,
			ModuleSize2Dcode moduleSize2Dcode, int moduleHeight, int qrColumns, int qrRows,
			ErrorCorrect2Dcode errorCorrect2Dcode) throws PrinterException {
		// Encodes the text as Shift-JIS. Types other than QR accept only bytes 0x20 to 0x7E; since
		// Java bytes are signed, any byte of 0x80 or more is negative and fails the first
		// comparison, so double-byte characters are rejected for those types. An empty string
		// passes here and is rejected by the byte[] overload.
		Logging.i(TAG, clientAddress, "print2Dcode()(text) start --------------------");

		assertConnection(2);

		if (text == null) {
			Logging.e(TAG, clientAddress, "text is empty!");
			throw new PrinterException(ErrorCode.ERR_PARAM, "text is empty!");
		}
		byte[] data;
		try {
			data = text.getBytes("SHIFT-JIS");
			if (type2DCode != Type2DCode.TYPE_2DCODE_QR_CODE) {
				for (byte b : data) {
					if ((b < (byte) 0x20) || (0x7E < b)) {
						throw new PrinterException(ErrorCode.ERR_INVALID_DATA, "include invalid character");
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new PrinterException(ErrorCode.ERR_INVALID_DATA, e.getMessage() + getClassLine(e));
		}
		print2DCode(type2DCode, data, mode2DCode, moduleSize2Dcode, moduleHeight, qrColumns, qrRows, errorCorrect2Dcode);

		Logging.i(TAG, clientAddress, "-------------------- print2Dcode()(text) finished.");
	}

	/**
	 * 2Dコードを印刷する
	 *
	 * @param type2DCode
	 *            2D コードの種類
	 * @param data
	 *            印刷情報
	 * @param mode2DCode
	 *            モード選択
	 * @param moduleSize2Dcode
	 *            2Dコードのサイズ
	 * @param moduleHeight
	 *            2Dコードの縦方向表面積
	 * @param qrColumns
	 *            2D コードの横方向分割数
	 * @param qrRows
	 *            2D コードの縦方向分割数。
	 * @param errorCorrect2Dcode
	 *            エラー訂正レベル
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.パラメータに null
	 *             文字列または長さはゼロである場合、ERR_PARAM 3.パラメータの範囲外の場合、ERR_PARAM
	 *             4.バイナリー内容の時点不正または不正文字を含む場合、ERR_INVALID_DATA
	 */
	public void print2DCode(Type2DCode type2DCode, byte[] data, Mode2Dcode mode2DCode,
			ModuleSize2Dcode moduleSize2Dcode, int moduleHeight, int qrColumns, int qrRows,
			ErrorCorrect2Dcode errorCorrect2Dcode) throws PrinterException {
		// Checks the arguments, then the data size, then lets the code type build the whole
		// command and sends it in one write.
		Logging.i(TAG, clientAddress, "print2Dcode() start --------------------");

		// 接続状態の判定
		assertConnection(2);
		// パラメータの判定
		try {
			if (type2DCode == null) {
				throw new PrinterException(ErrorCode.ERR_PARAM, "type is empty!");
			}
			if (data == null || data.length == 0) {
				throw new PrinterException(ErrorCode.ERR_PARAM, "binary is empty!");
			}
			if (mode2DCode == null) {
				throw new PrinterException(ErrorCode.ERR_PARAM, "mode is empty!");
			}
			if (moduleSize2Dcode == null) {
				throw new PrinterException(ErrorCode.ERR_PARAM, "moduleSize is empty!");
			}
			if (errorCorrect2Dcode == null) {
				throw new PrinterException(ErrorCode.ERR_PARAM, "errCorrect is empty!");
			}
		} catch (PrinterException e) {

			Logging.e(TAG, clientAddress, e.getMessage() + getClassLine(e));

			throw e;

		}
		StringBuilder temp = new StringBuilder();
		for (byte b : data) {
			temp.append(String.format("%02x ", b));
		}
		Logging.i(TAG, clientAddress,
				String.format("Parameter: Type2Dcod = %s, Mode2Dcode = %s, "
						+ "ModuleSize2Dcode = %s, moduleHeight = %s, column = %s, row = %s, ErroCorrect2Dcode = %s, "
						+ "binary = %s",
						type2DCode, mode2DCode, moduleSize2Dcode, moduleHeight,
						qrColumns,qrRows,errorCorrect2Dcode, temp.toString()));
		// データサイズのチェック
		switch (type2DCode) {
		// For QR_CODE, DATA_MATRIX, MAXI_CODE and PDF417 the size limit comes from the selected
		// mode; the three GS1 types carry their own limit.
		case TYPE_2DCODE_QR_CODE:
		case TYPE_2DCODE_DATA_MATRIX:
		case TYPE_2DCODE_MAXI_CODE:
		case TYPE_2DCODE_PDF417:
			if (!mode2DCode.isSizeValid(data.length)) {
				String errorMsg = "data size is invalid: " + data.length;
				Logging.e(TAG, clientAddress, errorMsg);
				throw new PrinterException(ErrorCode.ERR_INVALID_DATA, errorMsg);
			}
			break;

		case TYPE_2DCODE_GS1_STACKED:
		case TYPE_2DCODE_GS1_OMNI_DIRECTIONAL:
		case TYPE_2DCODE_GS1_EXPANDED_STACKED:
			if (!type2DCode.isSizeValid(data.length)) {
				String errorMsg = "data size is invalid: " + data.length;
				Logging.e(TAG, clientAddress, errorMsg);
				throw new PrinterException(ErrorCode.ERR_INVALID_DATA, errorMsg);
			}
			break;
		default:
			throw new PrinterException(ErrorCode.ERR_PARAM, "type is invalid!");
		}

		try {
			// An IllegalStateException from generateCmd becomes ERR_INVALID_DATA; the command goes
			// out with mWriteTimeout.
			write(type2DCode.generateCmd(data, mode2DCode, moduleSize2Dcode, moduleHeight, qrColumns, qrRows, errorCorrect2Dcode),
					0, mWriteTimeout, false);
		} catch (IllegalStateException e) {
			throw new PrinterException(ErrorCode.ERR_INVALID_DATA, e.getMessage() + getClassLine(e));
		}

		Logging.i(TAG, clientAddress, "-------------------- print2Dcode() finished.");
	}

	/**
	 * バーコードの回転角度を設定する
	 *
	 * @param rotate
	 *            回転方向指定
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.パラメータがnullの場合、ERR_PARAM
	 */
	public void setStandardModeBarcodeDirection(Rotate rotate) throws PrinterException {
		// ROTATE_CURRENT sends nothing; every other value is sent as the third byte of GS 0x6a.
		Logging.i(TAG, clientAddress, "setStandardModeBarcodeDirection() start --------------------");

		// 接続状態の判定
		assertConnection(2);

		if (rotate == null) {
			throw new PrinterException(ErrorCode.ERR_PARAM, "rotate is empty!");
		}

		if (rotate == Rotate.ROTATE_CURRENT) {
			Logging.w(TAG, clientAddress, "Rotate is set to current. Do not send command.");
		} else {
			write(new byte[] { PrinterInformation.CMD_BYTE.GS.getByte(), 0x6a, (byte) rotate.getIntValue() }, 0, configWriteTimeout, false);
		}

		Logging.i(TAG, clientAddress, "-------------------- setStandardModeBarcodeDirection() finished.");
	}

	/**
	 * ページモード時に指定した座標を始め位置とし、指定した幅、高さ、線の太さの四角を印刷する
	 *
	 * @param startX
	 *            始め位置のX座標
	 * @param startY
	 *            始め位置のY座標
	 * @param width
	 *            四角の幅
	 * @param height
	 *            四角の高さ
	 * @param thickness
	 *            線の太さ
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.パラメータの範囲外の場合、ERR_PARAM
	 */
	public void printPageModeRectangle(int startX, int startY, int width, int height, int thickness)
			throws PrinterException {
		// Validates every coordinate, then sends one fixed 41-byte sequence: LF, GS '$' with
		// startY, and a DC3 '(' ... ')' block holding the horizontal span with its thickness, the
		// two side spans, the side length and the thickness again.
		Logging.i(TAG, clientAddress, "printPageModeRectangle() start --------------------");

		// 接続状態の判定
		assertConnection(2);

		// パラメータの範囲の判定
		// X座標範囲
		if (startX < RECTANGLE_START_X_MIN || startX > RECTANGLE_START_X_MAX) {
			String errorMsg = "startX is invalid: " + startX;
			Logging.w(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}

		// Y座標範囲
		if (startY < RECTANGLE_START_Y_MIN || startY > RECTANGLE_START_Y_MAX) {
			String errorMsg = "startY is invalid: " + startY;
			Logging.w(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}

		// 区画の横幅範囲のドット数
		if (width < RECTANGLE_WIDTH_MIN || width > RECTANGLE_DOT_MAX) {
			String errorMsg = "width is invalid: " + width;
			Logging.w(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}

		// 区画の高さ範囲のドット数
		if (height < RECTANGLE_HEIGHT_MIN || height > RECTANGLE_DOT_MAX) {
			String errorMsg = "height is invalid: " + height;
			Logging.w(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}

		// 区画の線の幅範囲のドット数
		if (thickness < RECTANGLE_THICKNESS_MIN || thickness > RECTANGLE_THICKNESS_MAX) {
			String errorMsg = "thickness is invalid: " + thickness;
			Logging.w(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}

		// 区画の横幅のドット数≧区画の線の幅の二倍のドット数
		if (width < thickness * 2) {
			String errorMsg = "width or thickness is invalid: " + width + ", " + thickness;
			Logging.w(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}

		// 区画の高さのドット数≧区画の線の幅の二倍のドット数
		if (height < thickness * 2) {
			String errorMsg = "height or thickness is invalid: " + height + ", " + thickness;
			Logging.w(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}

		// 指定点の横座標から区画の横幅のドット数PAGEMODE_WIDTH_DOT_MAX以下
		if (startX + width > PAGEMODE_WIDTH_DOT_MAX) {
			String errorMsg = "startX or width is invalid: " + startX + ", " + width;
			Logging.w(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}

		// 指定点の縦座標から区画の高さのドット数PAGEMODE_HEIGHT_DOT_MAX以下
		if (startY + height > PAGEMODE_HEIGHT_DOT_MAX) {
			String errorMsg = "startY or height is invalid: " + startY + ", " + height;
			Logging.w(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}

		Logging.i(TAG, clientAddress, String.format("Print rectangle: startX = %d, startY = %d,"
				+ " width = %d, height = %d, thicknes = %d", startX, startY, width, height, thickness));

		// Coordinates go out as low byte then high byte. Example: startX 100, width 200, height
		// 150, thickness 10, startY 300 give startY bytes 44 and 1, a full span 100..299, a left
		// span 100..109, a right span 290..299 and a side length of 150 - 2 × 10 = 130.
		int offset = 0;

		// Rectangle byte array with fixed size
		byte[] rectangle = new byte[41];

		rectangle[offset++] = PrinterInformation.CMD_BYTE.LF.getByte();

		// 縦位置の指定
		rectangle[offset++] = PrinterInformation.CMD_BYTE.GS.getByte();
		rectangle[offset++] = '$';
		rectangle[offset++] = (byte) (startY % 256);
		rectangle[offset++] = (byte) (startY / 256);

		// 罫線コマンド
		rectangle[offset++] = PrinterInformation.CMD_BYTE.DC3.getByte();
		rectangle[offset++] = '(';
		rectangle[offset++] = '+';

		rectangle[offset++] = 'A';
		rectangle[offset++] = 'C';
		rectangle[offset++] = 'L';

		// 左端と右端のx座標
		rectangle[offset++] = (byte) (startX % 256);
		rectangle[offset++] = (byte) (startX / 256);
		rectangle[offset++] = (byte) ((startX + width - 1) % 256);
		rectangle[offset++] = (byte) ((startX + width - 1) / 256);
		// 線の太さ指定
		rectangle[offset++] = 'p';
		rectangle[offset++] = (byte) (thickness % 256);
		rectangle[offset++] = (byte) (thickness / 256);

		rectangle[offset++] = 'B';
		rectangle[offset++] = 'C';
		rectangle[offset++] = 'L';
		// 左側の線のx座標
		rectangle[offset++] = (byte) (startX % 256);
		rectangle[offset++] = (byte) (startX / 256);
		rectangle[offset++] = (byte) ((startX + thickness - 1) % 256);
		rectangle[offset++] = (byte) ((startX + thickness - 1) / 256);
		// 右側の線のx座標
		rectangle[offset++] = 'L';
		rectangle[offset++] = (byte) ((startX + width - thickness) % 256);
		rectangle[offset++] = (byte) ((startX + width - thickness) / 256);
		rectangle[offset++] = (byte) ((startX + width - 1) % 256);
		rectangle[offset++] = (byte) ((startX + width - 1) / 256);
		// 縦の線の長さ
		rectangle[offset++] = 'p';
		rectangle[offset++] = (byte) ((height - 2 * thickness) % 256);
		rectangle[offset++] = (byte) ((height - 2 * thickness) / 256);
		rectangle[offset++] = 'C';
		rectangle[offset++] = 'A';
		rectangle[offset++] = 'p';

		// 線の太さ
		rectangle[offset++] = (byte) (thickness % 256);
		rectangle[offset++] = (byte) (thickness / 256);

		rectangle[offset++] = 'C';
		rectangle[offset++] = '-';
		rectangle[offset++] = ')';
		write(rectangle, 0, configWriteTimeout, false);

		Logging.i(TAG, clientAddress, "-------------------- printPageModeRectangle() finished.");
	}

	/**
	 * 文字バリエーション設定を行う
	 *
	 * @param type
	 *            フォントを選択するかどうか。詳細は{@link CharacterType}を参照
	 * @param verticalScale
	 *            文字の縦サイズを選択する。詳細は{@link CharacterScale}を参照
	 * @param horizontalScale
	 *            文字の横サイズを選択する。詳細は{@link CharacterScale}を参照
	 * @param underline
	 *            文字の下線を付けるかどうか。詳細は{@link Underline}を参照
	 * @param bold
	 *            ボールドを選択するかどうか。詳細は{@link Bold}を参照
	 * @param reverse
	 *            文字の反転を選択するかどうか。詳細は{@link Reverse}を参照
	 * @param rotate
	 *            フォントの回転を選択するかどうか。詳細は{@link Rotate}を参照
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.パラメータにnullの場合、ERR_PARAM
	 */
	public void setCharacterFormatting(CharacterType type, CharacterScale verticalScale,
			CharacterScale horizontalScale, Underline underline, Bold bold, Reverse reverse, Rotate rotate)
					throws PrinterException {
		// Each *_CURRENT value leaves that attribute untouched and adds no bytes, so a call with
		// every value current sends nothing. Font and underline are each sent twice, once after
		// ESC and once after DC2 or FS, and all chosen commands go out in one write.
		Logging.i(TAG, clientAddress, "setCharacterFormatting() start --------------------");

		// 連結の判定
		assertConnection(2);

		// エラーの判定
		try {
			if (type == null) {
				throw new PrinterException(ErrorCode.ERR_PARAM, "type is empty!");
			}
			if (verticalScale == null) {
				throw new PrinterException(ErrorCode.ERR_PARAM, "verticalScale is empty!");
			}
			if (horizontalScale == null) {
				throw new PrinterException(ErrorCode.ERR_PARAM, "horizontalScale is empty!");
			}
			if (underline == null) {
				throw new PrinterException(ErrorCode.ERR_PARAM, "underline is empty!");
			}
			if (bold == null) {
				throw new PrinterException(ErrorCode.ERR_PARAM, "bold is empty!");
			}
			if (reverse == null) {
				throw new PrinterException(ErrorCode.ERR_PARAM, "reverse is empty!");
			}
			if (rotate == null) {
				throw new PrinterException(ErrorCode.ERR_PARAM, "rotate is empty!");
			}
		} catch (PrinterException e) {
			Logging.e(TAG, clientAddress, e.getMessage());
			throw e;
		}

		// 送信データ
		List<Byte> sendData = new ArrayList<>();

		// 文字の書体を指定
		if (type != CharacterType.CHAR_TYPE_FONT_CURRENT) {
			sendData.add(PrinterInformation.CMD_BYTE.ESC.getByte());
			sendData.add((byte) 0x4d);
			sendData.add((byte) type.getValue());

			sendData.add(PrinterInformation.CMD_BYTE.DC2.getByte());
			sendData.add((byte) 0x2e);
			sendData.add((byte) type.getValue());
		}

		// 文字サイズの拡大
		byte textScaleTemp = PrinterManager.textScale;
		if (verticalScale != CharacterScale.CHAR_SCALE_CURRENT) {
			// 縦拡大を設定する
			textScaleTemp = (byte) ((textScaleTemp & 0xf0) | (verticalScale.getValue() - 1));
		}
		if (horizontalScale != CharacterScale.CHAR_SCALE_CURRENT) {
			// 横拡大を設定する
			textScaleTemp = (byte) ((textScaleTemp & 0x0f) | ((horizontalScale.getValue() - 1) << 4));
		}
		PrinterManager.textScale = textScaleTemp;
		if (verticalScale != CharacterScale.CHAR_SCALE_CURRENT
				|| horizontalScale != CharacterScale.CHAR_SCALE_CURRENT) {
			sendData.add(PrinterInformation.CMD_BYTE.GS.getByte());
			sendData.add((byte) 0x21);
			sendData.add(textScaleTemp);

		}

		// 下線の設定
		if (underline != Underline.CHAR_UNDERLINE_CURRENT) {
			sendData.add(PrinterInformation.CMD_BYTE.ESC.getByte());
			sendData.add((byte) 0x2D);
			sendData.add((byte) underline.getValue());

			sendData.add(PrinterInformation.CMD_BYTE.FS.getByte());
			sendData.add((byte) 0x2D);
			sendData.add((byte) underline.getValue());
		}

		// ボールドに設定
		if (bold != Bold.CHAR_BOLD_CURRENT) {
			sendData.add(PrinterInformation.CMD_BYTE.ESC.getByte());
			sendData.add((byte) 0x45);

			switch (bold) {
			case CHAR_BOLD_ON:
				sendData.add((byte) 0x01);
				break;
			case CHAR_BOLD_OFF:
				sendData.add((byte) 0x00);
				break;
			default:
				break;
			}

		}

		// 文字の回転を設定する
		if (rotate != Rotate.ROTATE_CURRENT) {
			// Each rotation sends ESC 0x56 and ESC 0x7b with a pair of 0/1 values: 90 to the left
			// (1,1), 180 (0,1), 90 to the right (1,0), none (0,0).
			sendData.add(PrinterInformation.CMD_BYTE.ESC.getByte());

			switch (rotate) {
			case ROTATE_90_TO_LEFT:
				sendData.add((byte) 0x56);
				sendData.add((byte) 0x01);

				sendData.add(PrinterInformation.CMD_BYTE.ESC.getByte());
				sendData.add((byte) 0x7b);
				sendData.add((byte) 0x01);
				break;
			case ROTATE_180:
				sendData.add((byte) 0x56);
				sendData.add((byte) 0x00);

				sendData.add(PrinterInformation.CMD_BYTE.ESC.getByte());
				sendData.add((byte) 0x7b);
				sendData.add((byte) 0x01);
				break;
			case ROTATE_90_TO_RIGHT:
				sendData.add((byte) 0x56);
				sendData.add((byte) 0x01);

				sendData.add(PrinterInformation.CMD_BYTE.ESC.getByte());
				sendData.add((byte) 0x7b);
				sendData.add((byte) 0x00);
				break;
			case ROTATE_NONE:
				sendData.add((byte) 0x56);
				sendData.add((byte) 0x00);

				sendData.add(PrinterInformation.CMD_BYTE.ESC.getByte());
				sendData.add((byte) 0x7b);
				sendData.add((byte) 0x00);
				break;
			default:
				break;
			}
		}

		// 反転印刷を設定する
		if (reverse != Reverse.CHAR_REVERSE_CURRENT) {
			sendData.add(PrinterInformation.CMD_BYTE.GS.getByte());
			sendData.add((byte) 0x42);
			switch (reverse) {
			case CHAR_REVERSE_ON:
				sendData.add((byte) 0x01);
				break;
			case CHAR_REVERSE_OFF:
				sendData.add((byte) 0x00);
				break;
			default:
				break;
			}
		}

		// The list is copied into a plain array only for the write; an empty list skips sending
		// entirely.
		byte[] sendBytes = new byte[sendData.size()];
		for (int i = 0; i < sendData.size(); i++) {
			sendBytes[i] = sendData.get(i);
		}

		// データの送信
		if (sendBytes.length > 0) {
			write(sendBytes, 0, configWriteTimeout, false);
		}
		Logging.i(TAG, clientAddress, "-------------------- setCharacterFormatting() finished.");
	}

	/**
	 * 左サイドべースから印刷の最初位置まで決める。
	 *
	 * @param leftMargin
	 *            左サイドべースから印刷の最初位置までドットの数 [nL nH] =0,1,2...832
	 * @param printAreaWidth
	 *            印刷の範囲
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.パラメータの範囲外の場合、ERR_PARAM
	 */
	public void setStandardModeArea(int leftMargin, int printAreaWidth) throws PrinterException {
		// Sends GS 0x4c with the left margin and GS 0x57 with the width, each as low byte then
		// high byte, in one write; 600 becomes 0x58, 0x02.
		Logging.i(TAG, clientAddress, "setStandardModeArea() start --------------------");

		// 連結の判定
		assertConnection(2);

		if (leftMargin < STANDARD_MODE_AREA_LEFT_MARGIN_MIN
				|| leftMargin > STANDARD_MODE_AREA_LEFT_MARGIN_MAX) {
			String errorMsg = "leftMargin is invalid: " + leftMargin;
			Logging.e(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}

		if (printAreaWidth < STANDARD_MODE_AREA_WIDTH_MIN
				|| printAreaWidth > STANDARD_MODE_AREA_WIDTH_MAX) {
			String errorMsg = "printAreaWidth is invalid: " + printAreaWidth;
			Logging.e(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}

		// 左マージンと印刷領域幅を指定する
		write(new byte[] { PrinterInformation.CMD_BYTE.GS.getByte(), 0x4c, (byte) (leftMargin % 256),
				(byte) (leftMargin / 256), PrinterInformation.CMD_BYTE.GS.getByte(), 0x57,
				(byte) (printAreaWidth % 256), (byte) (printAreaWidth / 256) }, 0, configWriteTimeout, false);
		Logging.i(TAG, clientAddress, "-------------------- setStandardModeArea() finished.");
	}

	/**
	 * 位置揃えを設定する
	 *
	 * @param align
	 *            位置揃え
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.パラメータにnullの場合、ERR_PARAM
	 */
	public void setStandardModeAlignment(Alignment align) throws PrinterException {
		// Decimal 97 equals 0x61, so all three cases use the same ESC 0x61 command with 0 for
		// left, 1 for center and 2 for right.
		Logging.i(TAG, clientAddress, "setStandardModeAlignment() start --------------------");

		// 連結の判定
		assertConnection(2);

		if (align == null) {
			throw new PrinterException(ErrorCode.ERR_PARAM, "align is empty!");
		}
		byte[] command;
		switch (align) {
		case ALIGN_CENTER:
			command = new byte[] { PrinterInformation.CMD_BYTE.ESC.getByte(), 97, 1 };
			break;
		case ALIGN_LEFT:
			command = new byte[] { PrinterInformation.CMD_BYTE.ESC.getByte(), 0x61, 0x00 };
			break;
		case ALIGN_RIGHT:
			command = new byte[] { PrinterInformation.CMD_BYTE.ESC.getByte(), 97, 2 };
			break;
		default:
			throw new PrinterException(ErrorCode.ERR_PARAM, "Alignment is invalid!");
		}
		Logging.i(TAG, clientAddress, "Set alignment " + align);
		write(command, 0, configWriteTimeout, false);

		Logging.i(TAG, clientAddress, "-------------------- setStandardModeAlignment() finished.");
	}

	/**
	 * 文字の右側の空白を設定する
	 *
	 * @param charRightSpace
	 *            空白のドット数 nの範囲：0から255
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.パラメータの範囲外の場合、ERR_PARAM
	 */
	public void setCharacterRightSpace(int charRightSpace) throws PrinterException {
		// The same dot count is sent twice in one write, once after ESC SP and once after FS 0x53
		// 0x00.
		Logging.i(TAG, clientAddress, "setCharacterRightSpace() start --------------------");

		// 連結の判定
		assertConnection(2);

		// パラメータの範囲の判定
		if (charRightSpace < RIGHT_SPACE_MIN || charRightSpace > RIGHT_SPACE_MAX) {
			String errorMsg = "Space is invalid: " + charRightSpace;
			Logging.e(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}

		// 文字の間の空白設定する
		write(new byte[] { PrinterInformation.CMD_BYTE.ESC.getByte(), PrinterInformation.CMD_BYTE.SP.getByte(),
				(byte) charRightSpace, PrinterInformation.CMD_BYTE.FS.getByte(), 0x53, 0x00, (byte) charRightSpace }, 0, configWriteTimeout, false);
		Logging.i(TAG, clientAddress, "-------------------- setCharacterRightSpace() finished.");
	}

	/**
	 * 行の間のドット数を設定する
	 *
	 * @param lineSpacing
	 *            行の間のドット数 n=0,1,2...255
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.パラメータの範囲外の場合、ERR_PARAM
	 */
	public void setLineSpacing(int lineSpacing) throws PrinterException {
		// Sends ESC '3' with the spacing as a single byte.
		Logging.i(TAG, clientAddress, "setLineSpacing() start --------------------");
		// 連結の判定
		assertConnection(2);
		// パラメータの範囲の判定
		if (lineSpacing < LINE_SPACING_MIN || lineSpacing > LINE_SPACING_MAX) {
			String errorMsg = "lineSpacing is invalid: " + lineSpacing;
			Logging.e(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}
		// 行の間を設定する
		write(new byte[] { PrinterInformation.CMD_BYTE.ESC.getByte(), '3', (byte) lineSpacing }, 0, configWriteTimeout, false);
		Logging.i(TAG, clientAddress, "-------------------- setLineSpacing() finished.");
	}

	/**
	 * 印刷開始点と用紙の左端の相対位置を設定する
	 *
	 * @param horizontalPosition
	 *            印刷開始点と用紙の左端の相対位置
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.パラメータの範囲外の場合、ERR_PARAM
	 */
	public void setHorizontalPosition(int horizontalPosition) throws PrinterException {
		// ESC 36 with the position as low and high byte: 500 gives 0xF4, 0x01.
		Logging.i(TAG, clientAddress, "setHorizontalPosition() start --------------------");
		// 連結の判定
		assertConnection(2);
		// パラメータの範囲の判定
		if (horizontalPosition < HORIZONTAL_POSITION_MIN || horizontalPosition > HORIZONTAL_POSITION_MAX) {
			String errorMsg = "horizontalPosition is invalid: " + horizontalPosition;
			Logging.e(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}
		// パラメータのパッケージ
		write(new byte[] { PrinterInformation.CMD_BYTE.ESC.getByte(), 36, (byte) (horizontalPosition % 256),
				(byte) (horizontalPosition / 256) }, 0, configWriteTimeout, false);
		Logging.i(TAG, clientAddress, "-------------------- setHorizontalPosition() finished.");
	}

	/**
	 * 指定した座標を始め位置とし、指定した幅と高さの範囲をページモードの印刷域として設定する。
	 *
	 * @param xStart
	 *            始め位置のX座標
	 * @param yStart
	 *            始め位置のY座標
	 * @param yEnd
	 *            印刷域の幅
	 * @param xEnd
	 *            印刷域の高さ
	 * @param direction
	 *            印刷方向
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.パラメータの範囲外の場合、ERR_PARAM
	 */
	public void selectPageMode(int xStart, int yStart, int yEnd, int xEnd, Direction direction)
			throws PrinterException {
		// Sends ESC 76, then ESC 0x57 with xStart, yStart, yEnd and xEnd as low/high byte pairs,
		// then ESC 84 with the direction value, all in one write; yEnd fills the dx pair and xEnd
		// the dy pair, and xStart and yStart are checked against the PAGEMODE_HEIGHT bounds.
		Logging.i(TAG, clientAddress, "selectPageMode() start --------------------");
		// 接続判定
		assertConnection(2);
		// 設定範囲のチェック
		if (xStart < PAGEMODE_HEIGHT_DOT_MIN || xStart > PAGEMODE_HEIGHT_DOT_MAX) {
			String errorMsg = "startX is invalid: " + xStart;
			Logging.e(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}
		if (yStart < PAGEMODE_HEIGHT_DOT_MIN || yStart > PAGEMODE_HEIGHT_DOT_MAX) {
			String errorMsg = "startY is invalid: " + yStart;
			Logging.e(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}
		if (yEnd < PAGEMODE_PRINT_HEIGHT_DOT_MIN || yEnd > PAGEMODE_PRINT_HEIGHT_DOT_MAX) {
			String errorMsg = "width is invalid: " + yEnd;
			Logging.e(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}
		if (xEnd < PAGEMODE_PRINT_WIDTH_DOT_MIN || xEnd > PAGEMODE_PRINT_WIDTH_DOT_MAX) {
			String errorMsg = "height is invalid: " + xEnd;
			Logging.e(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}
		if (direction == null) {
			throw new PrinterException(ErrorCode.ERR_PARAM, "direction is empty!");
		}
		// The switch only logs the four listed directions; any other Direction value ends in
		// ERR_PARAM.
		int directionValue = direction.getValue();
		switch (direction) {
		case DIRECTION_LEFT_TO_RIGHT:
		case DIRECTION_RIGHT_TO_LEFT:
		case DIRECTION_BOTTOM_TO_TOP:
		case DIRECTION_TOP_TO_BOTTOM:
			Logging.i(TAG, clientAddress,
					String.format("Direction = %s(%d)", direction, directionValue));
			break;
		default:
			String errorMsg = "direction is invalid: " + direction;
			Logging.e(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}
		// 構築パラメータ設定
		int xH = xStart / 256;
		int xL = xStart % 256;
		int yH = yStart / 256;
		int yL = yStart % 256;
		int dxH = yEnd / 256;
		int dxL = yEnd % 256;
		int dyH = xEnd / 256;
		int dyL = xEnd % 256;
		Logging.i(TAG, clientAddress, String.format(
				"xH = %d, xL = %d, yH = %d, yL = %d, dxH = %d, dxL = %d, dyH = %d, dyL = %d", xH, xL, yH,
				yL, dxH, dxL, dyH, dyL));
		// ページモード選択、印刷領域設定、印字方向選択
		write(
				new byte[] { PrinterInformation.CMD_BYTE.ESC.getByte(), 76, PrinterInformation.CMD_BYTE.ESC.getByte(), 0x57, (byte) xL, (byte) xH,
						(byte) yL, (byte) yH, (byte) dxL, (byte) dxH, (byte) dyL, (byte) dyH,
						PrinterInformation.CMD_BYTE.ESC.getByte(), 84, (byte) directionValue },
				0, configWriteTimeout, false);
		Logging.i(TAG, clientAddress, "-------------------- selectPageMode() finished.");
	}

	/**
	 *ページモードデータを印刷する
	 *
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 */
	public void printPageModeData() throws PrinterException {
		// ESC FF is sent with the config write timeout; no state in this class changes.
		Logging.i(TAG, clientAddress, "printPageModeData() start --------------------");
		// 連結の判定
		assertConnection(2);
		// コマンドを送信する
		write(new byte[] { PrinterInformation.CMD_BYTE.ESC.getByte(), PrinterInformation.CMD_BYTE.FF.getByte() }, 0, configWriteTimeout, false);
		Logging.i(TAG, clientAddress, "Print page mode data.");
		Logging.i(TAG, clientAddress, "-------------------- printPageModeData() finished.");
	}

	/**
	 * 印刷モードを標準モードに設定する
	 *
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 */
	public void selectStandardMode() throws PrinterException {
		// Two-byte ESC 0x53 command with no parameters to check.
		Logging.i(TAG, clientAddress, "selectStandardMode() start --------------------");
		// 連結の判定
		assertConnection(2);
		// コマンドを送信する
		write(new byte[] { PrinterInformation.CMD_BYTE.ESC.getByte(), 0x53 }, 0, configWriteTimeout, false);
		Logging.i(TAG, clientAddress, "Set to standard mode.");
		Logging.i(TAG, clientAddress, "-------------------- selectStandardMode() finished.");
	}

	/**
	 * ページモードで縦方向の位置を設定する
	 *
	 * @param verticalPosition
	 *            縦方向の位置
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.パラメータの範囲外の場合、ERR_PARAM
	 */
	public void setPageModeVerticalPosition(int verticalPosition) throws PrinterException {
		// GS 0x24 with nL then nH; the maximum 2400 gives nH 9 and nL 96.
		Logging.i(TAG, clientAddress, "setPageModeVerticalPosition() start --------------------");
		// 連結の判定
		assertConnection(2);
		// パラメータの範囲の判定
		if (verticalPosition < PAGEMODE_VERTICAL_POSITION_MIN || verticalPosition > PAGEMODE_VERTICAL_POSITION_MAX) {
			String errorMsg = "verticalPosition is invalid: " + verticalPosition;
			Logging.e(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}
		// 縦方向の位置を設定する
		int nH = verticalPosition / 256;
		int nL = verticalPosition % 256;
		Logging.i(TAG, clientAddress, String.format("nh = %d, nl = %d", nH, nL));
		write(new byte[] {PrinterInformation.CMD_BYTE.GS.getByte(), 0x24, (byte) nL, (byte) nH }, 0, configWriteTimeout, false);
		Logging.i(TAG, clientAddress, "-------------------- setPageModeVerticalPosition() finished.");
	}

	/**
	 * プリンター処理を制御する （処理開始、印刷 or クリア）
	 *
	 * @param transaction
	 *            処理内容
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.処理内容をnullになる場合、ERR_PARAM
	 *             3.処理が開始されていない場合、ERR_TRANSACTION_STOPPED
	 */
	public void controlTransaction(TransactionFunction transaction) throws PrinterException {
		// START hands mWriteTimeout to startBulkTransfer, PRINT ends the bulk transfer and sends
		// it, and CLEAR ends it without sending. A START while one is running is only logged, and
		// PRINT or CLEAR without a START raise ERR_TRANSACTION_STOPPED. Writes made with force
		// true, such as writeAndWaitResponse and the logo and style-sheet commands, carry the flag
		// that forces sending during a transaction.
		Logging.i(TAG, clientAddress, "controlTransaction() is called. Transaction is " + transaction);
		// 連結の判定
		assertConnection(2);

		// 処理内容の判定
		if (transaction == null) {
			throw new PrinterException(ErrorCode.ERR_PARAM, "transaction is empty!");
		}

		switch (transaction) {
		case TRANSACTION_START:
			Logging.i(TAG, clientAddress, "Bulk transfer start --------------------");
			if (!transporter.startBulkTransfer(mWriteTimeout)) {
				Logging.w(TAG, clientAddress, "Control transaction is running. Drop the previous commands.");
			}
			break;
		case TRANSACTION_PRINT:
			// bulktransferを完成する
			try {
				if (!transporter.finishBulkTransfer(mWriteTimeout)) {
					Logging.e(TAG, clientAddress, "Control transaction has not yet been started!");
					throw new PrinterException(ErrorCode.ERR_TRANSACTION_STOPPED,
							"Control transaction has not yet been started!");
				}
			} catch (IOException e) {
				Logging.e(TAG, clientAddress, "Failed to send data!" + getClassLine(e));
				throw new PrinterException(ErrorCode.ERR_WRITE_FAULT, "Failed to send data!");
			} catch (PrinterException e) {
				String message = e.getMessage();
				Logging.e(TAG, clientAddress, message + getClassLine(e));
				throw e;
			}
			Logging.i(TAG, clientAddress, "-------------------- Bulk transfer finished.");
			break;
		case TRANSACTION_CLEAR:
			if (!transporter.finishBulkTransferWithoutSending()) {
				Logging.e(TAG, clientAddress, "Control transaction has not yet been started!");
				throw new PrinterException(ErrorCode.ERR_TRANSACTION_STOPPED,
						"Control transaction has not yet been started!");
			}
			Logging.i(TAG, clientAddress, "-------------------- Bulk transfer finished.");
			break;
		default:
			throw new PrinterException(ErrorCode.ERR_PARAM, "Invalid parameter!");
		}
	}

	/**
	 * 画像を登録する プリンターに指定したファイルを送信する
	 *
	 * @param filePathAndName
	 *            ファイルのフルパス
	 * @param imageRegistNumber
	 *            画像の登録先
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.指定したファイルが存在しない場合、ERR_FILE_NOT_FOUND
	 *             3.指定したファイルの種類はBMP、JPEG、PNGのいずれかではない場合、ERR_FILE_INVALID
	 *             4.指定したファイルのサイズは最大長を超える場合、ERR_OVER_MAX_DATA_SIZE
	 *             5.各種のIOエラーの場合、ERR_WRITE_FAULT
	 */
	public void registerLogo(String filePathAndName, int imageRegistNumber) throws PrinterException {
		// Same two-pass decode as handleImage, with the logo limits: width 1 to 8192, height 1 to
		// 2304 and width times height at most LOGO_DATA_SIZE_MAX. The dithered data is sent
		// uncompressed behind an 18-byte header, with force true.
		Logging.i(TAG, clientAddress, "registerLogo() start --------------------");

		// 接続判定
		assertConnection(2);

		// データの登録先
		if (imageRegistNumber < LOGO_IMAGE_REGNUM_MIN || imageRegistNumber > LOGO_IMAGE_REGNUM_MAX) {
			String errorMsg = "regNum is invalid: " + imageRegistNumber;
			Logging.e(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}

		// 処理ファイルの存在、種類判断、フォーマットの判断
		File file = new File(filePathAndName);
		String ext = assertFileValidity(filePathAndName);

		// ファイルフォーマットの事に処理
		switch (ext) {
		case "jpg":
		case "png":
		case "bmp":
		case "jpeg":
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(file.getAbsolutePath(), options);
				String mimeType = options.outMimeType;
				if (!mimeType.equals("image/bmp") && !mimeType.equals("image/jpeg") && !mimeType.equals("image/png")) {
					String errorMsg = "Mime type not support: " + mimeType;
					Logging.e(TAG, clientAddress, errorMsg);
					throw new PrinterException(ErrorCode.ERR_FILE_INVALID, errorMsg);
				}
				Logging.i(TAG, clientAddress, "Image size: " + options.outWidth + " x " + options.outHeight);
				if (options.outWidth < LOGO_IMAGE_SIZE_WIDTH_MIN|| options.outWidth > LOGO_IMAGE_SIZE_WIDTH_MAX) {
					String errorMsg = "Image width size is invalid: " + options.outWidth;
					Logging.e(TAG, clientAddress, errorMsg);
					throw new PrinterException(ErrorCode.ERR_FILE_INVALID, errorMsg);
				}
				if (options.outHeight < LOGO_IMAGE_SIZE_HEIGHT_MIN|| options.outHeight > LOGO_IMAGE_SIZE_HEIGHT_MAX) {
					String errorMsg = "Image height size is invalid: " + options.outHeight;
					Logging.e(TAG, clientAddress, errorMsg);
					throw new PrinterException(ErrorCode.ERR_FILE_INVALID,errorMsg);
				}
				if (options.outWidth * options.outHeight > LOGO_DATA_SIZE_MAX) {
					String errorMsg = "Image size is invalid: " + options.outWidth * options.outHeight;
					Logging.e(TAG, clientAddress, errorMsg);
					throw new PrinterException(ErrorCode.ERR_OVER_MAX_DATA_SIZE, errorMsg);
				}
				options.inJustDecodeBounds = false;
				Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
				if (bitmap.hasAlpha()) {
					Logging.e(TAG, clientAddress, "File type not support!");
					throw new PrinterException(ErrorCode.ERR_FILE_INVALID, "File type not support!");
				}
				int[] pixels = new int[options.outWidth * options.outHeight];
				bitmap.getPixels(pixels, 0, options.outWidth, 0, 0, options.outWidth, options.outHeight);
				DitheringTool ditheringTool = new DitheringTool(options.outWidth, options.outHeight, pixels);
				byte[] ditheringRawData = ditheringTool.dither();
				// 登録番号をASCIIの2桁で指定する
				int regnum = imageRegistNumber / 10 + 0x30;
				int remain = imageRegistNumber % 10 + 0x30;

				// The four length bytes hold data length + 11, which counts the header bytes after
				// the length field plus the data, least significant first; each byte cast keeps
				// only the low 8 bits of its quotient. For 1000 data bytes, 1011 gives 0xF3, 0x03,
				// 0x00, 0x00. Width comes from the bitmap and height from the dithering tool.
				byte[] commands = { PrinterInformation.CMD_BYTE.GS.getByte(), '8', 'L', (byte) ((ditheringRawData.length + 11) % 256),
						(byte) (((ditheringRawData.length + 11) / 256)),
						(byte) (((ditheringRawData.length + 11) / (256 * 256))),
						(byte) (((ditheringRawData.length + 11) / (256 * 256 * 256))), 0x30, 'C', 0x30,
						(byte) regnum, (byte) remain, 1,
						(byte) (options.outWidth % 256), (byte) (options.outWidth / 256),
						(byte) (ditheringTool.getPixelHeight() % 256), (byte) (ditheringTool.getPixelHeight() / 256), 0x31 };
				// Indices 0 to 17 take the header and every later index takes dithered data at i -
				// 18.
				byte[] buffer = new byte[18 + ditheringRawData.length];
				for (int i = 0; i < buffer.length; i++) {
					if (i < 18)
						buffer[i] = commands[i];
					else
						buffer[i] = ditheringRawData[i - 18];
				}
				write(buffer, 0, mWriteTimeout, true);
				Logging.i(TAG, clientAddress, "Register logo " + imageRegistNumber);
			} catch (OutOfMemoryError e) {
				throw new PrinterException(ErrorCode.ERR_WORKAREA_NO_MEMORY, "Specified memory size is insufficient.");
			}
			Logging.i(TAG, clientAddress, "-------------------- registerLogo() finished.");
			break;
		default:
			Logging.e(TAG, clientAddress, "File type not support!");
			throw new PrinterException(ErrorCode.ERR_FILE_INVALID, "File type not support!");
		}
	}

	/**
	 *指定した番号の画像を削除する
	 *
	 * @param imageRegistNumber
	 *            削除したい画像の登録番号
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.番号が範囲外の場合、ERR_PARAM
	 */
	public void deleteLogo(int imageRegistNumber) throws PrinterException {
		// Sends GS ( L with a 4-byte payload of 0x30, 0x42 and the two ASCII digits of the slot,
		// with force true; no reply is awaited.
		Logging.i(TAG, clientAddress, "deleteLogo() start --------------------");

		// 連結の判定
		assertConnection(2);

		// 番号のチェック
		if (imageRegistNumber < LOGO_IMAGE_REGNUM_MIN || imageRegistNumber > LOGO_IMAGE_REGNUM_MAX) {
			String errorMsg = "regNum is invalid: " + imageRegistNumber;
			Logging.e(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}
		int regnum = imageRegistNumber / 10 + 0x30;
		int remain = imageRegistNumber % 10 + 0x30;
		write(new byte[] { PrinterInformation.CMD_BYTE.GS.getByte(), 0x28, 0x4c, 0x04, 0x00, 0x30, 0x42, (byte) regnum, (byte) remain },
				0, configWriteTimeout, true);
		Logging.i(TAG, clientAddress, "Delete logo " + imageRegistNumber);

		Logging.i(TAG, clientAddress, "-------------------- deleteLogo() finished.");
	}

	/**
	 * CSSを登録する
	 *
	 * @param filePathAndName
	 *            .cssファイルのフルパス
	 * @param regNum
	 *            登録する番号
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.指定したファイルが存在しない場合、ERR_FILE_NOT_FOUND
	 *             3.指定したファイルの種類は.cssではない、または内容が不正の場合、ERR_FILE_INVALID
	 *             4.各種のIOエラーの場合、ERR_WRITE_FAULT
	 */
	public void registerStyleSheet(String filePathAndName, int regNum) throws PrinterException {
		// Validates the slot, then reads the file once to check its structure and count blocks,
		// and a second time to copy its bytes into the command.
		Logging.i(TAG, clientAddress, "registerStyleSheet() start --------------------");

		// 接続判定
		assertConnection(2);

		// データの登録先
		if (regNum < STYLE_SHEET_REGNUM_MIN || regNum > STYLE_SHEET_REGNUM_MAX) {
			String errorMsg = "regNum is invalid: " + regNum;
			Logging.e(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}

		String ext = assertFileValidity(filePathAndName);
		switch (ext) {
		case "css":
			File cssFile = new File(filePathAndName);
			try {
				// ASCII文字のみで、{}の対応が正しいことを確認する
				BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(cssFile)));
				String line;
				// braceCount counts '{'; bracketShrink drops to -1 at each '{' and returns to 0 at
				// its '}', so nesting (-2), a '}' without '{' (+1), a block left open at the end,
				// more than 64 blocks, no block at all, or any char above 127 fail. "a{b}c{d}"
				// passes with braceCount 2, while "a{b{c}}" fails at the second '{'.
				int braceCount = 0;
				int bracketShrink = 0;
				try {
					while ((line = br.readLine()) != null) {
						char[] cs = line.toCharArray();
						for (char c : cs) {
							if (c > 127) {
								throw new IOException("css file structure is invalid!!");
							} else if (c == '{') {
								braceCount++;
								bracketShrink--;
								if (bracketShrink < -1) {
									throw new IOException("css file structure is invalid!!");
								}
								if (braceCount > 64) {
									throw new IOException("{} pattern number is larger than 64!");
								}

							} else if (c == '}') {
								bracketShrink++;
								if (bracketShrink != 0) {
									throw new IOException("css file structure is invalid!");
								}
							}
						}
					}
				} finally {
					br.close();
				}
				if (bracketShrink != 0) {
					throw new IOException("css file structure is invalid!");
				}
				if (braceCount == 0) {
					throw new IOException("Can not find {} pattern!");
				}

				// ヘッダー: GS { 1 登録番号 {}パターン数
				byte[] cmdHeader = new byte[5];
				cmdHeader[0] = PrinterInformation.CMD_BYTE.GS.getByte();
				cmdHeader[1] = 0x7b;
				cmdHeader[2] = 0x31;
				cmdHeader[3] = (byte) regNum;
				cmdHeader[4] = (byte) braceCount;

				// cmd is sized header + file length + 1: the file is copied behind the 5-byte
				// header in 128-byte chunks and a 0x00 terminator fills the last byte.
				byte[] cs = new byte[128];
				int len;
				byte[] cmd = new byte[cmdHeader.length + (int) cssFile.length() + 1];
				System.arraycopy(cmdHeader, 0, cmd, 0, cmdHeader.length);
				FileInputStream fis = new FileInputStream(cssFile);
				int i = cmdHeader.length;
				try {
					while ((len = fis.read(cs)) > 0) {
						for (int j = 0; j < len; j++) {
							cmd[i++] = cs[j];
						}
					}
				} finally {
					fis.close();
				}
				cmd[i++] = 0x00;
				// Sent with force true like the logo commands; the IOException catch also turns
				// read failures in this block into ERR_FILE_INVALID.
				write(cmd, 0, mWriteTimeout, true);
				Logging.i(TAG, clientAddress, "Register style sheet " + regNum);
			} catch (IOException e) {
				String errorMsg = "invalid file: " + e.getMessage();
				Logging.e(TAG, clientAddress, errorMsg);
				throw new PrinterException(ErrorCode.ERR_FILE_INVALID, errorMsg);
			}
			Logging.i(TAG, clientAddress, "-------------------- registerStyleSheet() finished.");
			break;
		default:
			Logging.e(TAG, clientAddress, "File type not support!");
			throw new PrinterException(ErrorCode.ERR_FILE_INVALID, "File type not support!");
		}
	}

	/**
	 *指定した番号のCSSを削除する
	 *
	 * @param regNum
	 *            削除したいCSSの登録番号
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.番号が範囲外の場合、ERR_PARAM
	 */
	public void deleteStyleSheet(int regNum) throws PrinterException {
		// GS 0x7b 0x32 with the slot number as a raw byte, unlike logos, which use ASCII digits;
		// sent with force true.
		Logging.i(TAG, clientAddress, "deleteStyleSheet() start --------------------");

		// 接続判定
		assertConnection(2);

		// 番号のチェック
		if (regNum < STYLE_SHEET_REGNUM_MIN || regNum > STYLE_SHEET_REGNUM_MAX) {
			String errorMsg = "regNum is invalid: " + regNum;
			Logging.e(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}
		write(new byte[] { PrinterInformation.CMD_BYTE.GS.getByte(), 0x7b, 0x32, (byte) regNum }, 0, configWriteTimeout, true);
		Logging.i(TAG, clientAddress, "Delete style sheet " + regNum);

		Logging.i(TAG, clientAddress, "-------------------- deleteStyleSheet() finished.");
	}

	/**
	 *プリンターをリセットする
	 *
	 * @throws PrinterException
	 *             例外発生時にスローする 1.接続が行われていない場合、ERR_CLOSED
	 *             2.タイムアウトの場合、ERR_TIMEOUT
	 *             3.各種のIOエラーの場合、ERR_WRITE_FAULT
	 */
	public void reset() throws PrinterException {
		// Hands the current response timeout to the transporter before resetting; a
		// TimeoutException becomes ERR_TIMEOUT and an IOException ERR_WRITE_FAULT.
		// writeAndWaitResponse checks the transporter's reset flag and ends its wait with
		// ERR_CANCELED when it is set.
		Logging.i(TAG, clientAddress, "reset() start --------------------");

		// プリンターの接続判定
		assertConnection(1);

		try {
			transporter.setResponseTimeout(mResponseTimeout);
			transporter.reset();
		} catch (IOException e) {
			String errorMsg = "Failed to reset: " + e;
			Logging.e(TAG, clientAddress, errorMsg + getClassLine(e));
			throw new PrinterException(ErrorCode.ERR_WRITE_FAULT, errorMsg);
		} catch (TimeoutException e) {
			String errorMsg = "Failed to reset: " + e;
			Logging.e(TAG, clientAddress, errorMsg + getClassLine(e));
			throw new PrinterException(ErrorCode.ERR_TIMEOUT, errorMsg);
		}
		Logging.i(TAG, clientAddress, "-------------------- reset() finished.");
	}

	/**
	 * ログを設定する
	 *
	 * @param logLevel
	 *            ログレベル(0から2)
	 * @param logFileSize
	 *            ログファイルサイズ
	 * @throws PrinterException
	 *             例外発生時にスローする ログレベルが範囲外、またはログファイルサイズがnullの場合、ERR_PARAM
	 */
	public void setLog(int logLevel, LogFileSize logFileSize) throws PrinterException {
		// Needs no connection; the level must be 0, 1 or 2, and both settings go to the static
		// Logging setup calls, so they affect every later log line.
		Logging.i(TAG, clientAddress, "setLog() start --------------------");
		// ログレベル
		if (logLevel < 0 || logLevel > 2) {
			String errorMsg = "logLevel is invalid: " + logLevel;
			Logging.e(TAG, clientAddress, errorMsg);
			throw new PrinterException(ErrorCode.ERR_PARAM, errorMsg);
		}
		// ログの最大サイズ
		if (logFileSize == null) {
			Logging.e(TAG, clientAddress, "logFileSize is empty!");
			throw new PrinterException(ErrorCode.ERR_PARAM, "logFileSize is empty!");
		}
		// ログの設定
		Logging.setupLogLevel(logLevel);
		Logging.setupLogFileSize(logFileSize);

		Logging.i(TAG, clientAddress, "-------------------- setLog() finished.");
	}

	/**
	 * プリンターと接続しているかを返す
	 *
	 * @return 接続している場合は真
	 */
	public boolean isOpened() {
		// Becomes true only at the end of a successful open() and false in close().
		return isOpened;
	}

	/**
	 * キャラクタセットを選択することができる。
	 *
	 * @param codePage
	 *            コードページ
	 * @throws PrinterException
	 *             例外発生時にスローする 1.パラメータにnullの場合、ERR_PARAM
	 */
	public void selectCharacterSet(CharacterSet codePage) throws PrinterException {

		// 文字の有効性のチェック
		if (codePage == null) {
			Logging.e(TAG, clientAddress, "charSet is empty!");
			throw new PrinterException(ErrorCode.ERR_PARAM, "charSet is empty!");
		}

		// No command is sent here and no connection is needed; printText sends the stored code
		// page with every text, and encode uses it to choose the byte encoding.
		this.codePage = codePage;

		Logging.i(TAG, clientAddress, "Select char set " + codePage);

	}

	/**
	 *キャラクタセット定数を取得する
	 *
	 * @return キャラクタセット定数
	 */
	public CharacterSet getCharacterSet() {
		return codePage;
	}

	/**
	 * 国際文字セットを選択する
	 *
	 * @param internationalCharacter
	 *            国家指定
	 * @throws PrinterException
	 *             例外発生時にスローする 1.パラメータにnullの場合、ERR_PARAM
	 */
	public void selectInternationalCharacterSet(InternationalCharacterSet internationalCharacter)
			throws PrinterException {

		// 国家のチェック
		if (internationalCharacter == null) {
			Logging.e(TAG, clientAddress, "Country is empty!");
			throw new PrinterException(ErrorCode.ERR_PARAM, "Country is empty!");
		}

		// Only stored; printText sends it as the ESC 0x52 parameter with every text.
		this.internationalCharacter = internationalCharacter;

		Logging.i(TAG, clientAddress, "Select international char set " + internationalCharacter);

	}

	public InternationalCharacterSet getInternationalCharacterSet() {
		return this.internationalCharacter;
	}

	/**
	 * 書込みタイムアウトの値を設定する。
	 *
	 * @param timeout
	 *            writeTimeout 書込みタイムアウトの値。 ミリ秒単位で指定する。
	 *            但し、1000未満の場合は、1000（1秒）が自動的に設定される。
	 *            90000を超える場合は90000が自動的に設定される。
	 * @throws PrinterException
	 *             スローしない。
	 */
	public void setWriteTimeout(int timeout) throws PrinterException {
		// Clamps instead of rejecting: 500 becomes 1000 and 120000 becomes 90000. The value
		// applies to later writes that use mWriteTimeout and to the bulk transfer calls in
		// controlTransaction.
		if (timeout < TIMEOUT_MINIMUM) {
			Logging.w(TAG, clientAddress,
					"Write time out is smaller than TIMEOUT_MINIMUM. Set write timeout to minimum.");
			timeout = TIMEOUT_MINIMUM;
		} else if (timeout > TIMEOUT_MAXIMUM) {
			Logging.w(TAG, clientAddress,
					"Write time out is larget than TIMEOUT_MAXIMUM. Set write timeout to maximum.");
			timeout = TIMEOUT_MAXIMUM;
		}

		Logging.i(TAG, clientAddress, "Set write timeout to " + timeout);

		this.mWriteTimeout = timeout;
	}

	/**
	 * 書込みタイムアウトの値を取得する。
	 *
	 * @return mWriteTimeout 書込みタイムアウトの値（ミリ秒）。
	 */
	public int getWriteTimeout() {
		return mWriteTimeout;
	}

	/**
	 * 応答タイムアウトの値を設定する。
	 *
	 * @param timeout
	 *            ResponseTimeout レスポンスのタイムアウト値。 ミリ秒単位で指定する。
	 *            但し、1000未満の場合は、1000（1秒）が自動的に設定される。
	 *            90000を超える場合は90000が自動的に設定される。
	 * @throws PrinterException
	 *             スローしない。
	 */
	public void setResponseTimeout(int timeout) throws PrinterException {
		// Same clamping; the value bounds the waits in writeAndWaitResponse and close() and is
		// handed to the transporter in reset().
		if (timeout < TIMEOUT_MINIMUM) {
			Logging.w(TAG, clientAddress,
					"Response time out is smaller than TIMEOUT_MINIMUM. Set response timeout to minimum.");
			timeout = TIMEOUT_MINIMUM;
		} else if (timeout > TIMEOUT_MAXIMUM) {
			Logging.w(TAG, clientAddress,
					"Response time out is larget than TIMEOUT_MAXIMUM. Set response timeout to maximum.");
			timeout = TIMEOUT_MAXIMUM;
		}

		Logging.i(TAG, clientAddress, "Set response timeout to " + timeout);

		this.mResponseTimeout = timeout;
	}

	/**
	 * 設定の応答タイムアウトを取得する。
	 *
	 * @return mResponseTimeout レスポンスのタイムアウト（ミリ秒）。
	 */
	public int getResponseTimeout() {
		return this.mResponseTimeout;
	}

	/**
	 * Parse exception to get class name and line number.
	 *
	 * @param e
	 *            exception
	 * @return message that class name and line number.
	 */
	private String getClassLine(Throwable e) {
		// Builds "(class:line)" from the top stack frame, where the exception was created; it is
		// appended to log lines and to some exception messages.
		StackTraceElement element = e.getStackTrace()[0]; // get the first stack
															// trace message.
		return "(" + element.getClassName() + ":" + element.getLineNumber() + ")";
	}
}
