/*
 * Represents one label printer and connects Java callers to a native printing library, with print
 * settings passed as a string-keyed Map whose keys are the KEY_* constants and whose values are
 * the matching constant groups. The static initializer loads the library and initializes the
 * native side for this class and the status classes before any instance method can reach native
 * code. The print method fills in missing settings from mModelInfo, flattens the key set into an
 * array and hands everything to nativePrint, which returns a PRINT_RESULT_* code. mModelInfo is a
 * JSON object that prepareModelInfo reads from an asset named after the model, or that is restored
 * from a Parcel. The private drawForNative, callProgressListener and PNGEncoderForNative have no
 * callers in this class, and their parameters (band bounds, raw byte buffers) are shaped for calls
 * from the native side. Parcel writing and reading must keep the same field order.
 */
package com.epson.ijprinter.esclabelsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.usb.UsbDevice;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  ラベルプリンターを表すクラス。
 *
 */
public final class EPSLabelPrinter implements Parcelable{

  // --------------------------------------------------------------------
  //! @name Static定数
  // --------------------------------------------------------------------
  //@{

    //! @brief 印刷結果：印刷成功。
    public static final int PRINT_RESULT_SUCCESS = 0;                            
    //! @brief 印刷結果：プリンターとの接続に失敗した。
    public static final int PRINT_RESULT_CONNECTION_ERROR = -1;                   
    //! @brief 印刷結果：印刷途中でユーザーがキャンセルした。
    public static final int PRINT_RESULT_USER_CANCEL = -2;                        
    //! @brief 印刷結果：印刷途中でタイムアウトが発生した（USBポートやネットワークからのデータ受信が無かった）。
    public static final int PRINT_RESULT_TIMEOUT_ERROR = -3;                      
    //! @brief 印刷結果：印刷設定が不正だった。
    public static final int PRINT_RESULT_INVALID_PARAMETER_ERROR = -4;            

    //! @brief 未知のエラー。
    public static final int PRINT_RESULT_OTHER_ERROR = -100;                       

  //@}
  //--------------------------------------------------------------------
  
    /**
     * @brief キー名（すべてのモデル共通）：プリントクオリティを表すキーの文字列。
     *
     * プリントクオリティはこのキーと PRINT_QUALITY_* 定数で指定する。
     */
    public static final String KEY_QUALITY = "EPSPrintQuality";

    /**
     * @brief KEY_QUALITYの値候補（すべてのモデル共通）：最高速。
     */
    public static final int PRINT_QUALITY_MAX_SPEED = 0;

    /**
     * @brief KEY_QUALITYの値候補（すべてのモデル共通）：速度優先。
     */
    public static final int PRINT_QUALITY_SPEED = 1;

    /**
     * @brief KEY_QUALITYの値候補（すべてのモデル共通）：標準品質。
     */
    public static final int PRINT_QUALITY_NORMAL = 2;

    /**
     * @brief KEY_QUALITYの値候補（すべてのモデル共通）：品質優先。
     */
    public static final int PRINT_QUALITY_QUALITY = 3;

    /**
     * @brief KEY_QUALITYの値候補（すべてのモデル共通）：最高品質。
     */
    public static final int PRINT_QUALITY_MAX_QUALITY = 4;



    /**
     * @brief キー名（すべてのモデル共通）：用紙サイズを表すキーの文字列。
     *
     * 用紙サイズはこのキーと PAPER_SIZE_TYPE_* 定数で指定する。
     */
    public static final String KEY_PAPER_SIZE_TYPE = "EPSPaperSizeType";

    /**
     * @brief KEY_PAPER_SIZE_TYPEの値候補　：標準（幅約108mmx長さ約152mm）
     *
     * Standard (About 108mm wide x 152mm long)
     */
    public static final int PAPER_SIZE_TYPE_108X152MM = 0;

    /**
     * @brief KEY_PAPER_SIZE_TYPEの値候補　：標準(リボン)（幅約108mmx長さ約174mm）
     *
     * With long ribbon (About 108mm wide x 174mm long)
     */
    public static final int PAPER_SIZE_TYPE_108X174MM = 1;

    /**
     * @brief KEY_PAPER_SIZE_TYPEの値候補　：カスタム
     *
     * An arbitrary size
     */
    public static final int PAPER_SIZE_TYPE_CUSTOM = 1000;


    /**
     * @brief キー名（すべてのモデル共通）：カスタム用紙幅をdots単位(注)で表すキーの文字列。
     *
     *          (注)手差し給紙の設定で行う物理的な印刷解像度。端数はdots単位の整数に切り捨て
     */
    public static final String KEY_CUSTOM_PAPER_WIDTH = "EPSCustomPaperWidth";

    /**
     * @brief キー名（すべてのモデル共通）：カスタム用紙長さをdots単位(注)で表すキーの文字列。
     *
     *          (注)手差し給紙の設定で行う物理的な印刷解像度。端数はdots単位の整数に切り捨て
     */
    public static final String KEY_CUSTOM_PAPER_HEIGHT = "EPSCustomPaperHeight";


    /**
     * @brief キー名（すべてのモデル共通）：用紙形態を表すキーの文字列。
     *
     * 用紙形態はこのキーと MEDIA_FORM_* 定数で指定する。
     */
    public static final String KEY_MEDIA_FORM = "EPSMediaForm";

    /**
     * @brief KEY_MEDIA_FORMの値候補（P-L760A用）：連続紙ラベル/アイテムギャップ
     */
    public static final int MEDIA_FORM_DIE_CUT_GAP = 0;

    /**
     * @brief KEY_MEDIA_FORMの値候補（P-L760A用）：連続紙ラベル/ブラックマーク
     */
    public static final int MEDIA_FORM_DIE_CUT_BLACKMARK = 1;

    /**
     * @brief KEY_MEDIA_FORMの値候補（P-L760A用）：ロール紙ラベル/ブラックマーク
     */
    public static final int MEDIA_FORM_CONTINUOUS_LABEL_BLACKMARK = 2;

    /**
     * @brief KEY_MEDIA_FORMの値候補（P-L760A用）：ロール紙ラベル/ブラック検出なし
     */
    public static final int MEDIA_FORM_CONTINUOUS_LABEL_NO_DETECTION = 3;

    /**
     * @brief KEY_MEDIA_FORMの値候補（P-L760A用）：ロール紙連欠/ブラックマーク
     */
    public static final int MEDIA_FORM_CONTINUOUS_PAPER_BLACKMARK = 4;

    /**
     * @brief KEY_MEDIA_FORMの値候補（P-L760A用）：ロール紙連欠/ブラック検出なし
     */
    public static final int MEDIA_FORM_CONTINUOUS_PAPER_NO_DETECTION = 5;

    /**
     * @brief KEY_MEDIA_FORMの値候補（P-L760A用）：リストバンド/ブラックマーク
     */
    public static final int MEDIA_FORM_WRISTBAND_BLACKMARK = 6;

    /**
     * @brief キー名（すべてのモデル共通）：用紙の種類を表すキーの文字列。
     */
    public static final String KEY_MEDIA_TYPE = "EPSMediaType";

    /**
     * @brief KEY_MEDIA_TYPEの値候補（P-L760A用）：普通紙
     */
    public static final int MEDIA_TYPE_PLAIN_PAPER = 0;

    /**
     * @brief KEY_MEDIA_TYPEの値候補（P-L760A用）：マットフィルム
     */
    public static final int MEDIA_TYPE_MATTE_PAPER = 1;

    /**
     * @brief KEY_MEDIA_TYPEの値候補（P-L760A用）：合成紙
     */
    public static final int MEDIA_TYPE_SYNTHETIC = 2;

    /**
     * @brief KEY_MEDIA_TYPEの値候補（P-L760A用）：テクスチャー紙
     */
    public static final int MEDIA_TYPE_TEXTURE_PAPER = 3;

    /**
     * @brief KEY_MEDIA_TYPEの値候補（P-L760A用）：光沢紙
     */
    public static final int MEDIA_TYPE_GLOSSY_PAPER = 4;

    /**
     * @brief KEY_MEDIA_TYPEの値候補（P-L760A用）：光沢フィルム
     */
    public static final int MEDIA_TYPE_GLOSSY_FILM = 5;

    /**
     * @brief KEY_MEDIA_TYPEの値候補（P-L760A用）：高光沢紙
     */
    public static final int MEDIA_TYPE_HIGH_GLOSSY_PAPER = 6;

    /**
     * @brief KEY_MEDIA_TYPEの値候補（P-L760A用）：リストバンド
     */
    public static final int MEDIA_TYPE_WRISTBAND = 7;


    /**
     * @brief キー名（すべてのモデル共通）：用紙保存を表すキーの文字列。
     * 
     * 用紙保存はこのキーと MEDIA_SAVING_* 定数で指定する。
     */
    public static final String KEY_MEDIA_SAVING = "EPSMediaSaving";

    /**
     * @brief KEY_MEDIA_SAVINGの値候補（すべてのモデル共通）：用紙保存なし
     */
    public static final int MEDIA_SAVING_NO_SAVING = 0;

    /**
     * @brief KEY_MEDIA_SAVINGの値候補（すべてのモデル共通）：用紙を後端のみ保存
     */
    public static final int MEDIA_SAVING_SAVE_BOTTOM = 1;

    /**
     * @brief KEY_MEDIA_SAVINGの値候補（すべてのモデル共通）：用紙を前端と後端双方保存
     */
    public static final int MEDIA_SAVING_SAVE_TOP_BOTTOM = 2;


    /**
     * @brief キー名（すべてのモデル共通）：インクプロファイルを表すキーの文字列。
     */
    public static final String KEY_INK_PROFILE = "EPSInkProfile";


    /**
     * @brief キー名（すべてのモデル共通）：印刷部数を表すキーの文字列。
     */
    public static final String KEY_COPIES = "EPSCopies";


    /**
     * @brief キー名（すべてのモデル共通）：丁合い印刷を表すキーの文字列。
     */
    public static final String KEY_COLLATE = "EPSCollate";


    /**
     * @brief キー名（すべてのモデル共通）：ドライングタイムを表すキーの文字列。
     */
    public static final String KEY_DRYING_TIME = "EPSDryingTime";


    /**
     * @brief キー名（すべてのモデル共通）：カットインターバル（カット間のラベル枚数）を表すキーの文字列。
     * 無指定（0）またはDefault(-1)で自動カットしない。
     */
    public static final String KEY_CUT_INTERVAL = "EPSCutInterval";

    /**
     * @brief キー名（すべてのモデル共通）：オートカットモードを表すキーの文字列。
     * 
     * オートカットモードはこのキーと ACTION_* 定数を指定する。
     *
     * P-L760Aの場合
     * KEY_ACTION_MODE で自動カットを指定している時 （未指定の場合は ACTION_MODE_AUTO_CUT_LAST_PAGE の動作）
     * - ACTION_MODE_AUTO_CUT_LAST_PAGE    :印刷ジョブの最終ページの印刷後に自動でカッター動作
     * - ACTION_MODE_AUTO_CUT_COLLATE_END  :印刷ジョブ中で丁合いの区切りの印刷後に自動でカッター動作。
     *                                      　　丁合いで複数部数印刷時も、最終部数の各ページ印刷後に自動でカッター動作
     * - ACTION_MODE_AUTO_CUT_PERIODICALLY :各印刷ジョブの先頭でカットインターバル枚数を設定し、
     *                                      　　カットインターバルの枚数の印刷後に自動でカッター動作。
     * 
     * KEY_ACTION_MODE で自動剥離を指定している時
     * - ACTION_MODE_PEELER_AUTO_MODE
     * - ACTION_MODE_PEELER_MANUAL_MODE
     * - ACTION_MODE_PEELER_REEL_MODE
     * 
     * KEY_ACTION_MODE で排出-巻き取りを指定している時
     * - ACTION_MODE_FEED_TO_CUT_POSITION   : 一時カット(注意)した後にカット位置へ移動する
     * - ACTION_MODE_FEED_TO_PEEL_POSITION  : 連続した印刷ジョブを１ロールで実行し、モード解除時にカット位置に移動する
     * - ACTION_MODE_PAUSE_AT_PRINT_END     : 印刷後一時カット(注意)を行いPauseにする
     * （処理中に用紙セクターに異常が発生した場合は ACTION_MODE_FEED_TO_CUT_POSITION の動作に変更となります）
     * （上記3つのActionModeは併用しないでください）
     */
    public static final String KEY_ACTION_MODE  = "EPSActionMode";

    /**
     * @brief KEY_ACTION_MODEの値候補（P-L760A用）：ラストページカット
     */
    public static final int ACTION_MODE_AUTO_CUT_LAST_PAGE = 0;
    /**
     * @brief KEY_ACTION_MODEの値候補（P-L760A用）：定期カット
     */
    public static final int ACTION_MODE_AUTO_CUT_PERIODICALLY = 1;
    /**
     * @brief KEY_ACTION_MODEの値候補（P-L760A用）：丁合いカット
     */
    public static final int ACTION_MODE_AUTO_CUT_COLLATE_END = 2;


    /**
     * @brief KEY_ACTION_MODEの値候補（P-L760A用）：ピーラで剥離する位置でピッチ送り・逆送で巻戻し（アイテムリールの設定を剥離位置に上書き）
     */
    public static final int ACTION_MODE_FEED_TO_PEEL_POSITION = 3;

    /**
     * @brief KEY_ACTION_MODEの値候補（P-L760A用）：カッターで切断する位置でピッチ送り・逆送で巻戻し
     */
    public static final int ACTION_MODE_FEED_TO_CUT_POSITION = 4;

    /**
     * @brief KEY_ACTION_MODEの値候補（P-L760A用）：ラストページカット、Pause状態に移行し、リトライ時カッター動作
     */
    // プリントアクションとプリンター処理速度の関連で、一度のPauseで全ての印刷アクションが停止しないことが有る。
    // （フレームバッファからのロスの理由で、一時停止を要求しても、その時点で印刷中のジョブで印刷が停止し、次以降のジョブは印刷される）
    public static final int ACTION_MODE_PAUSE_AT_PRINT_END = 5;


    /**
     * Listed in the KEY_ACTION_MODE description as a choice when automatic peeling is selected,
     * together with the next two values; it has no description of its own.
     */
    public static final int ACTION_MODE_PEELER_AUTO_MODE = 6;

    /**
     * Continues the numbering after ACTION_MODE_PAUSE_AT_PRINT_END (5), so that values 6, 7 and 8
     * stay distinct from every cut and feed action mode.
     */
    public static final int ACTION_MODE_PEELER_MANUAL_MODE = 7;

    /**
     * Last of the three peeling values named in the KEY_ACTION_MODE description.
     */
    public static final int ACTION_MODE_PEELER_REEL_MODE = 8;

    /**
     * @brief キー名（すべてのモデル共通）：濃度の最大値（ブラック濃度による）を表すキーの文字列。
     */
    public static final String KEY_BLACK_RATIO  = "EPSBlackRatio";


    /**
     * @brief キー名（すべてのモデル共通）：双方向印刷を表すキーの文字列。
     * 双方向印刷を行う場合に YES を指定する。
     */
    public static final String KEY_BI_DIRECTION = "EPSBiDirection";


    /**
     * @brief キー名（すべてのモデル共通）：一時停止を表すキーの文字列（アイテム単位）。
     * 一時停止はこのキーと PAUSE_* 定数を指定する。
     */
    public static final String KEY_PAUSE = "EPSPause";

    /**
     * @brief KEY_PAUSEの値候補（P-L760A用）：一時停止なし
     */
    public static final int PAUSE_NONE = 0;

    /**
     * @brief KEY_PAUSEの値候補（P-L760A用）：各アイテムのカット終了で一時停止
     */
    public static final int PAUSE_AFTER_CUT = 1;

    /**
     * @brief KEY_PAUSEの値候補（P-L760A用）：最終ページ印刷終了で一時停止
     */
    public static final int PAUSE_LAST_PAGE = 2;  // ACTION_MODE_PAUSE_AT_PRINT_END　は最終ページに納まらないような大きな画像を複数ページ発行するとそれぞれのPauseは効かない、Pause状態に移行しない。これを避けたい場合このPause指定を行う

    /**
     * @brief KEY_PAUSEの値候補（P-L760A用）：丁合い印刷の各区切りで一時停止
     */
    public static final int PAUSE_COLLATE_END = 3;


    /**
     * @brief キー名（すべてのモデル共通）：カラーアジャストメントを表すキーの文字列。
     * カラーアジャストメントはこのキーと COLOR_ADJUSTMENT_* 定数で指定する。
     */
    public static final String KEY_COLOR_ADJUSTMENT   = "EPSColorAdjustment";

    /**
     * @brief KEY_COLOR_ADJUSTMENTの値候補（P-L760A用）：補正なし
     */
    public static final int COLOR_ADJUSTMENT_NONE   = 0;

    /**
     * @brief KEY_COLOR_ADJUSTMENTの値候補（P-L760A用）：高画質補正
     */
    public static final int COLOR_ADJUSTMENT_HIGH   = 1;

    /**
     * @brief キー名（すべてのモデル共通）：ブライトネスを表すキーの文字列。
     *
     * 設定範囲　：　- 4 ～ ＋4
     */
    public static final String KEY_BRIGHTNESS = "EPSBrightness";

    /**
     * @brief キー名（すべてのモデル共通）：コントラストを表すキーの文字列。
     *
     * 設定範囲　：　- 4 ～ ＋4
     */
    public static final String KEY_CONTRAST = "EPSContrast";

    /**
     * @brief キー名（すべてのモデル共通）：彩度を表すキーの文字列。
     *
     * 設定範囲　：　- 4 ～ ＋4
     */
    public static final String KEY_SATURATION = "EPSSaturation";

    /**
     * @brief キー名（すべてのモデル共通）：それぞれ濃度を表すキーの文字列。
     *
     * 設定範囲　：　- 63 ～ ＋63
     */
    public static final String KEY_CYAN = "EPSCyan";
    /**
     * Magenta shares the -63 to +63 range stated in the comment on KEY_CYAN, which covers each of
     * the three density keys.
     */
    public static final String KEY_MAGENTA = "EPSMagenta";
    /**
     * Yellow density key, with the same -63 to +63 range as cyan and magenta.
     */
    public static final String KEY_YELLOW = "EPSYellow";



    /**
     * @brief 印刷完了時にブザーを鳴らすタイミングを表す KEY_BUZZER の値。
     * ブザーを鳴らさない。
     */
    public static final int BUZZER_NONE            = 0;
    /**
     * @brief 印刷完了時にブザーを鳴らすタイミングを表す KEY_BUZZER の値。
     * 各アイテムのカット終了でブザーを一度鳴らす。
     */
    public static final int BUZZER_AFTER_CUT       = 1;  //  アイテムのカット実行終了で一度鳴る
    /**
     * @brief 印刷完了時にブザーを鳴らすタイミングを表す KEY_BUZZER の値。
     * 最終ページ印刷終了で一度ブザーを鳴らす。
     */
    public static final int BUZZER_LAST_PAGE       = 2;  //  オートカッターON、ラストアイテムのアイテム終了で鳴る（剥離とアイテム排出が終わってから鳴る）
    /**
     * @brief キー名（すべてのモデル共通）：印刷完了時にブザーを鳴らすタイミングを表すキーの文字列。
     * ブザーはこのキーと BUZZER_* 定数で指定する。
     */
    public static final String KEY_BUZZER          = "EPSBuzzer";
    /**
     * @brief 印刷完了時にブザーを鳴らすタイミングを表す KEY_BUZZER の値。
     * 丁合い印刷の場合、最終丁（最後の部数）の最終ページ印刷終了に一度ブザーを鳴らす。
     */
    public static final int BUZZER_COLLATE_END     = 3; //  丁合い、最終部数の折り返し終了時鳴る(BAF)


    // --------------------------------------------------------------------
    //! @name フィールド
    // --------------------------------------------------------------------
    //@{

    private String mModelName;
    /**
     * Connection target returned by getLocation; it is set through setLocation and carried across
     * a Parcel.
     */
    private String mLocation;
    private String mSerialNumber;
    private String mPrinterID;

    /**
     * Model description with "DefaultPrintSettings" and "SupportedPrintSettings" objects. It stays
     * null until prepareModelInfo succeeds or a Parcel restores it, and while it is null both
     * settings getters return null.
     */
    private JSONObject mModelInfo;

    /**
     * Starts at 0, and no Java method in this class reads or writes it after that. It is not part
     * of the Parcel either, so a restored instance also starts at 0.
     */
    private long mCurrentNativeObj = 0;

    /**
     * When this is null, prepareForUSBConnection does nothing and getUsbProductId returns -1. It
     * is carried across a Parcel as a nested Parcelable.
     */
    private EPSUsbConnectionManager mUsbConnectionManager;

    /**
     * Written as the first Parcel item and read back first; no other Java method here uses it.
     */
    private byte[] mRawData;

    //@}
    //--------------------------------------------------------------------

    // --------------------------------------------------------------------
    //! @name コンストラクター
    // --------------------------------------------------------------------
    //@{

    //! @privatesection
    protected EPSLabelPrinter() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: a byte array, four strings,
     * the model-info string, then the connection manager. Changing the order on only one side
     * would shift every later field.
     */
    protected EPSLabelPrinter(Parcel in) {
        mRawData = in.createByteArray();
        mModelName = in.readString();
        mLocation = in.readString();
        mSerialNumber = in.readString();
        mPrinterID = in.readString();
        String modelInfoString = in.readString();
        // writeToParcel stores a null mModelInfo as an empty string, and new JSONObject("") would
        // throw. This check maps the empty string back to null without trying to parse it.
        if(modelInfoString != null && modelInfoString.length() > 0) {
            try {
                mModelInfo = new JSONObject(modelInfoString);
            }
            catch(JSONException e) {
                // Malformed JSON is only printed. mModelInfo stays null and construction
                // continues, so the default and supported settings getters will return null for
                // this instance.
                e.printStackTrace();
            }
        }
        // The EPSUsbConnectionManager class loader lets the Parcel find the class to instantiate.
        // A null written by writeToParcel comes back as null.
        mUsbConnectionManager = in.readParcelable(EPSUsbConnectionManager.class.getClassLoader());
    }

    static {
        // The library has to be loaded before any native method runs, which includes the
        // nativeInit calls that follow. If loading fails, the resulting error aborts class
        // initialization and the class cannot be used.
        System.loadLibrary("EpsonESCLabelSDK");
        // Each nativeInit runs once, when this class is first initialized, covering this class,
        // the status class and its nested SupplyInfo class in that order.
        nativeInit();
        EPSLabelPrinterStatus.nativeInit();
        EPSLabelPrinterStatus.SupplyInfo.nativeInit();
    }

    //! @privatesection
    protected static native void nativeInit();

  //@}
  //--------------------------------------------------------------------

  // --------------------------------------------------------------------
  //! @name 属性
  // --------------------------------------------------------------------
  //@{

    /**
     * @brief プリンターのステータスを取得する
     * @return プリンターのステータス情報
     */
    public EPSLabelPrinterStatus requestStatus() {
      // Starts as null so that any failure in the native call leaves the method returning null;
      // callers must check the result before using it.
      EPSLabelPrinterStatus result = null;
      try {
        // Every Throwable, including native linkage errors, is caught and printed rather than
        // passed to the caller.
        result = nativeRequestStatus();
      }
      catch (Throwable e) {
        e.printStackTrace();
      }
      return result;
    }

  //@}
  //--------------------------------------------------------------------


    // --------------------------------------------------------------------
    //! @name 印刷
    // --------------------------------------------------------------------
    //@{

    //! @privatesection
    public void prepareForUSBConnection(Context context) {
      // Without a connection manager this method does nothing, so a non-USB or
      // restored-without-manager instance is left unchanged.
      if(mUsbConnectionManager != null) {
          // The USB manager is prepared from the Context before the endpoints are prepared, and
          // this call order is kept.
          mUsbConnectionManager.prepareUsbManager(context);
          mUsbConnectionManager.prepareEndpoints();
      }
    }

    /**
     * @brief 印刷処理を行う
     * @param settings 印刷に必要な設定値を保持するMap。
     * @param renderer 印刷内容を定義するRendererオブジェクト。
     * @param progressListener 印刷の進捗状態を通知する ProgressListener オブジェクト。
     * @return 印刷結果を定義する整数。印刷の成否を返す。 PRINT_RESULT_* 系の定数のいずれかが返る。
     */
    public int print(Map<String, Object> settings, Renderer renderer, ProgressListener progressListener) {
      // Any Throwable from building the key array or from the native call ends in
      // PRINT_RESULT_OTHER_ERROR (-100), which is kept apart from the codes that nativePrint
      // returns.
      try {
        int result = PRINT_RESULT_SUCCESS;

        // A null map is replaced by the model defaults. If mModelInfo is not loaded, the
        // replacement is also null, and the native call then receives null settings and null keys.
        if (settings == null) {
            settings = this.getDefaultPrintSettings();
        }

        // Keys stays null when settings is null, so nativePrint gets both as null rather than an
        // empty array.
        String keys[] = null;
        if(settings != null) {
            // The key array is sized to the map and filled from its key set, giving the native
            // side the names to look up in the map. The order follows the map's iteration order,
            // so for a HashMap it is not the order of insertion.
            keys = new String[settings.size()];
            settings.keySet().toArray(keys);
        }
        // The result is passed through unchanged, so the caller sees whatever PRINT_RESULT_* value
        // the native side chose, including PRINT_RESULT_USER_CANCEL after cancelPrint.
        result = nativePrint(settings, keys, renderer, progressListener);

        return result;
      }
      catch (Throwable e) {
        e.printStackTrace();
      }
      return PRINT_RESULT_OTHER_ERROR;
    }

    //! @privatesection
    private native EPSLabelPrinterStatus nativeRequestStatus();

    //! @privatesection
    private native int nativePrint(Map<String, Object> settings, String keys[], Renderer renderer, ProgressListener progressListener);

    //! @privatesection
    private native void nativeCancelPrint();
  //@}
  //--------------------------------------------------------------------


  // --------------------------------------------------------------------
  //! @name ステータス
  // --------------------------------------------------------------------
  //@{

  /**
   * @brief 印刷をキャンセルする（非同期）
   */
    public void cancelPrint() {
      // Only asks the native side to cancel and returns at once with no result. The effect shows
      // up in the value that print returns.
      try {
        nativeCancelPrint();
      }
      catch (Throwable e) {
        // Failures are printed and swallowed, so the caller cannot tell whether the cancel request
        // reached the native side.
        e.printStackTrace();
      }
    }

  //@}
  //--------------------------------------------------------------------

    // --------------------------------------------------------------------
    //! @name ステータス
    // --------------------------------------------------------------------
    //@{


    /**
     * @brief デフォルトの印刷設定値を保持したMapを取得する
     * @return デフォルトの印刷設定値を保持したMap。
     */
    public Map<String, Object> getDefaultPrintSettings() {
    // A new HashMap is built on each call, so a caller can change the returned map without
    // affecting later calls.
    Map<String, Object> result = null;
    try {
        if (mModelInfo == null) {
            return null;
        }
        // A model file without a "DefaultPrintSettings" object gives null here, not an empty map.
        JSONObject defaultPrintSettings = mModelInfo.optJSONObject("DefaultPrintSettings");
        if (defaultPrintSettings == null) {
            return null;
        }
        // Every key is copied with its JSON-typed value: numbers stay Integer or similar, and
        // nested arrays or objects stay JSONArray or JSONObject.
        Iterator<String> iterator = defaultPrintSettings.keys();
        result = new HashMap<>();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = defaultPrintSettings.opt(key);
            // opt returns Java null only for an absent key. A JSON null is JSONObject.NULL, which
            // passes this check and is copied.
            if (value != null) {
                result.put(key, value);
            }
        }
        // Copies is forced to 1 after the copy loop, overriding any value from the file. For
        // example, defaults {"EPSPrintQuality":2,"EPSCopies":3} give a map with quality 2 and
        // copies 1.
        result.put(KEY_COPIES, 1);
    } catch (Throwable e) {
        // After an exception the method returns whatever was built so far: null, or a partly
        // filled map.
        e.printStackTrace();
    }
    return result;
    }

    /**
     * @brief サポートされている印刷設定値のリストを取得する
     * @param key 取得対象の印刷設定値を表すキー。EPSLabelPrinter の KEY_* 系の定数のいずれかが指定可能。
     * @return 指定したキーの印刷設定値候補のリストをシステムに依存した型のObject配列で返す（EPSLabelPrinter の PRINT_* 系定数参照）。
     */
    public Object[] getSupportedPrintSettings(String key) {
        // Stays null unless the key's array is found, so null means "no data", while a zero-length
        // array means the file lists no options.
        Object[] options = null;
        try {
            if (mModelInfo == null) {
                return null;
            }
            JSONObject supportedPrintSettings = mModelInfo.optJSONObject("SupportedPrintSettings");
            if (supportedPrintSettings == null) {
                return null;
            }
            // A key that is absent, or whose value is not a JSON array, returns null.
            JSONArray optionJSONArray = supportedPrintSettings.optJSONArray(key);
            if (optionJSONArray == null) {
                return null;
            }
            // Elements are copied in file order with their JSON types. For example, [0,1,2]
            // becomes an Object[] of three Integers, matching the int constants such as
            // PRINT_QUALITY_*.
            int length = optionJSONArray.length();
            options = new Object[length];
            for (int i = 0; i < length; i++) {
                options[i] = optionJSONArray.opt(i);
            }
        } catch (Throwable e) {
            // If an exception occurs partway through, the partly filled array is still returned.
            e.printStackTrace();
        }
        return options;
    }

    /**
     * Returns true at once when mModelInfo is already set, without touching the Context. This
     * means a Parcel-restored instance with model info never reads the asset again.
     */
    protected boolean prepareModelInfo(Context context) {
        try {
            if (mModelInfo != null) {
                return true;
            }
            // A null Context cannot open assets, so this reports failure and leaves mModelInfo
            // null.
            if (context == null) {
                return false;
            }
            // The asset path is the fixed folder plus the model name and ".dat"; a null model name
            // becomes the text "null" through string concatenation.
            String fileName = "EpsonLabelPrinterModelInfo/" + mModelName + ".dat";
            InputStream inputStream = context.getAssets().open(fileName);
            // The reader decodes with the platform default charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                String line = reader.readLine();
                StringBuilder stringBuilder = new StringBuilder();
                // readLine strips line endings, so a "\n" is appended after each line to keep the
                // text's line structure for the JSON parser.
                while (line != null) {
                    stringBuilder.append(line).append("\n");
                    line = reader.readLine();
                }
                // mModelInfo is assigned only after the whole text has parsed, so a parse failure
                // leaves it null.
                mModelInfo = new JSONObject(stringBuilder.toString());
            } finally {
                // Closing the reader in finally also closes the asset stream, even when parsing
                // throws.
                reader.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

  //@}
  //--------------------------------------------------------------------


  // --------------------------------------------------------------------
  //! @name 通信
  // --------------------------------------------------------------------
  //@{

    /**
     * @brief プリンターの機種名を表す文字列
     * @return プリンターの機種名（文字列）
     */
    public String getModelName() { return mModelName; }

    //! @privatesection
    protected void setModelName(String modelName) { this.mModelName = modelName; }

    /**
     * @brief プリンターの接続先を表す文字列
     * @return 接続先(USBの場合は"USB"、ネットワークの場合は機器のIPアドレス)
     */
    public String getLocation() { return mLocation; }

    //! @privatesection
    protected void setLocation(String location) { this.mLocation = location; }

    /**
     * @brief プリンター固有のシリアルナンバー
     * @return シリアルナンバー
     */
    public String getSerialNumber() { return mSerialNumber; }

    //! @privatesection
    protected void setSerialNumber(String serialNumber) { this.mSerialNumber = serialNumber; }

    /**
     * @brief プリンター固有のID
     * @return プリンターID
     */
    public String getPrinterID() { return mPrinterID; }

    //! @privatesection
    protected void setPrinterID(String printerID) { this.mPrinterID = printerID; }

  //@}
  //--------------------------------------------------------------------



  //--------------------------------------------------------------------
  //--------------------------------------------------------------------

    //! @publicsection
    public interface Renderer {
        /**
         * drawForNative hands over a canvas already shifted by the band's top and filled white, so
         * drawing in full-page coordinates lands correctly. bandRect gives the band's vertical
         * extent in page coordinates, and the boolean returned here becomes drawForNative's
         * result.
         */
        boolean draw(Canvas canvas, int pageIndex, int pageWidth, int pageHeight, Rect bandRect);
    }

    //! @privatesection
    private boolean drawForNative(Renderer renderer, int pageIndex, int pageWidth, int pageHeight, int bandTop, int bandBottom, byte[] buffer) {
        // A null renderer or a band whose bottom is not below its top returns false without
        // allocating a bitmap.
        if(renderer == null ||  bandBottom - bandTop <= 0) {
            return false;
        }
        boolean result = false;
        try {
            // The bitmap is only as tall as the band. For example, pageWidth 1000 with a band from
            // 200 to 450 gives a 1000 by 250 bitmap.
            android.graphics.Bitmap bitmap = Bitmap.createBitmap(pageWidth, bandBottom - bandTop, Bitmap.Config.ARGB_8888);
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
            // Shifting up by bandTop puts page row bandTop at bitmap row 0. Drawing outside rows
            // 200 to 450 in that example falls off the bitmap.
            canvas.translate(0, -bandTop);
            // The bitmap is filled white before the renderer runs, so any area the renderer leaves
            // undrawn comes out white.
            canvas.drawColor(Color.WHITE); 
            // The band rectangle is given in page coordinates, matching the translated canvas, so
            // the renderer can skip content outside it.
            result = renderer.draw(canvas, pageIndex, pageWidth, pageHeight, new Rect(0, bandTop, pageWidth, bandBottom));
            // The caller's buffer receives the pixels directly, 4 bytes per pixel, row by row, so
            // it must hold at least width times band height times 4 bytes. In the example that is
            // 1000 × 250 × 4 = 1,000,000 bytes.
            java.nio.ByteBuffer targetBuffer = java.nio.ByteBuffer.wrap(buffer);
            bitmap.copyPixelsToBuffer(targetBuffer);
        }
        catch (Throwable e) {
            // Exceptions are printed. The method then returns whatever draw had returned, or false
            // if draw was never reached.
            e.printStackTrace();
        }
        return result;
    }

    //! @publicsection
    public interface ProgressListener {
        /**
         * Called through callProgressListener; the meaning and range of the value come from the
         * code that invokes that helper.
         */
        void onProgress(int currentProgress);
    }

    //! @privatesection
    @SuppressWarnings("unused")
    private void callProgressListener(ProgressListener progressListener, int progress) {
        // A null listener is allowed and simply receives no progress updates.
        if(progressListener != null) {
            progressListener.onProgress(progress);
        }
    }

    //! @privatesection
    private static class PNGEncoderForNative {
        /**
         * Turns raw 4-byte-per-pixel data into PNG bytes. The buffer must hold width × height × 4
         * bytes from its current position, and the quality argument of 100 has no effect on
         * lossless PNG output.
         */
        public static byte [] encode(java.nio.ByteBuffer data, int width, int height) {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
            // Reads from the buffer's current position and advances it. A buffer with too few
            // remaining bytes throws, and nothing in this method catches it.
            bitmap.copyPixelsFromBuffer(data);
            java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, bos);
            return bos.toByteArray();
        }
    }
  //--------------------------------------------------------------------
  //--------------------------------------------------------------------

    //! @privatesection
    public static final Parcelable.Creator<EPSLabelPrinter> CREATOR
            = new Parcelable.Creator<EPSLabelPrinter>() {
        // Delegates to the Parcel constructor, so reading rules such as the empty-string model
        // info live in one place.
        public EPSLabelPrinter createFromParcel(Parcel in) {
            return new EPSLabelPrinter(in);
        }

        // Returns an array of nulls of the requested size, as the Parcelable contract expects.
        public EPSLabelPrinter[] newArray(int size) {
            return new EPSLabelPrinter[size];
        }
    };

    //! @privatesection
    @Override
    public int describeContents() {
        // Zero reports that the parcelled data contains no file descriptors.
        return 0;
    }

    //! @privatesection
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor one for one.
        dest.writeByteArray(mRawData);
        dest.writeString(mModelName);
        dest.writeString(mLocation);
        dest.writeString(mSerialNumber);
        dest.writeString(mPrinterID);
        // A null mModelInfo is written as an empty string, which the constructor turns back into
        // null. A loaded model is written as its JSON text and parsed again on restore.
        dest.writeString(mModelInfo != null ? mModelInfo.toString() : "");
        // The flags are forwarded unchanged to the nested connection manager. A null manager is
        // written as null and comes back as null.
        dest.writeParcelable(mUsbConnectionManager, flags);
    }

    //! @privatesection
    protected void setUsbConnectionManager(EPSUsbConnectionManager usbConnectionManager) {
        // Replaces any existing manager. Passing null disables USB preparation and makes
        // getUsbProductId return -1.
        mUsbConnectionManager = usbConnectionManager;
    }

    /**
     * Returns -1 when there is no connection manager or it has no device. USB product IDs range
     * from 0 to 65535, so -1 cannot be taken for a real ID.
     */
    protected int getUsbProductId() {
        if(mUsbConnectionManager != null) {
            UsbDevice usbDevice = mUsbConnectionManager.getUsbDevice();
            if(usbDevice != null) {
                return usbDevice.getProductId();
            }
        }
        return -1;
    }
}
