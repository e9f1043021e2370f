/*
 * Runs the sign-in screen and decides whether this device may open MainActivity. It can use a
 * stored last login checked against time windows, a corporate code typed by the user, a Google or
 * Apple account, or a code read from a picked XML file. onCreate first settles the device serial;
 * on API 26–28 it may stop to request READ_PHONE_STATE and is rerun by recreate() once that is
 * granted. It then builds the animated background, the status popup and a broadcast receiver,
 * checks license.json, prepares the AppControlEntity row and starts autoSignInProcess. Server
 * calls are Rx chains observed on the main thread and collected in rxDisposable, with most results
 * passed to handler objects built with this activity. showSignInCard shows a status message on the
 * card, and moveToMainApp opens MainActivity or, for "new", the organization-name dialog.
 */
package com.lanvevik.retail.android.view.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.Settings
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.OAuthCredential
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RESTInterface_Google
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3_Google
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.ui.CustomPopup3
import com.lanvevik.retail.android.ui.OpenGlTextureSize
import com.lanvevik.retail.android.util.GPSTracker
import com.lanvevik.retail.android.view.dialog.AvailablePrintersDialog
import com.lanvevik.retail.android.view.dialog.OrganizationNameDialog
import com.lanvevik.retail.android.view.dialog.TutorialDialog
import com.lanvevik.retail.android.viewmodel.MainViewModel
import com.lanvevik.retail.android.viewmodel.SignInViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.io.StringReader
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Arrays
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import soup.neumorphism.NeumorphCardView

/**
 * Shared state here (device fields, appControl, the popup, the view models and auth) is read by
 * the result launchers, the receiver and the handler objects, so whatever onCreate sets must be
 * ready before any of them fires. The back key is overridden to do nothing.
 */
class SignInActivity : BaseActivity() {

    /**
     * Taken from the runtime class name and used as the tag for every log line in this class.
     */
    val TAG: String = this::class.java.simpleName

    /**
     * Filled from the package versionName in onCreate and sent with each postDevice request.
     */
    var appVersion: String = ""

    lateinit var appleAuthURLFull: String

    lateinit var appledialog: Dialog

    lateinit var appleAuthCode: String

    lateinit var appleClientSecret: String

    /**
     * Holds Settings.Secure.ANDROID_ID, read in onCreate. It identifies the device in
     * postEnterpriseLogin, postDevice and the Google and Apple server sign-in calls.
     */
    var deviceId: String = ""

    /**
     * Set by API level: Build.SERIAL up to API 25, Build.getSerial() on API 26–28 once
     * READ_PHONE_STATE is granted, and the literal "Not Applicable" from API 29. It stays empty
     * while onCreate has returned early for the permission.
     */
    var serial: String = ""

    /**
     * Evaluated when the activity object is constructed. On release builds CODENAME is "REL", so
     * an API 30 device gives "Android REL-30".
     */
    val deviceOs = "Android " + Build.VERSION.CODENAME + "-" + Build.VERSION.SDK_INT

    /**
     * Set in onCreate to manufacturer, model and product joined with ", ", and sent as the model
     * in every postDevice call.
     */
    var deviceModel: String = ""

    /**
     * Request code for the phone-state permission asked for in onCreate.
     * onRequestPermissionsResult matches it to either ask again or recreate the activity.
     */
    private val PERMISSIONS_REQUEST_READ_PHONE_STATE = 6

    /**
     * Request code that routes a permission result to the GPSTracker branch of
     * onRequestPermissionsResult.
     */
    private val REQUEST_CODE = 102

    private val RC_SIGN_IN = 9001

    /**
     * Built in onCreate, shown by the receiver's three START actions and set to null by
     * ACTION_SIGN_IN_END. The START actions rebuild it whenever they find it null.
     */
    var customPopup: CustomPopup3? = null

    /**
     * Content view of customPopup, created once in onCreate and reused by every rebuilt popup. The
     * receiver replaces its text for each action and clears it on ACTION_SIGN_IN_END.
     */
    var mTextView: TextView? = null

    /**
     * Loaded by autoSignInProcess after its 1.9 s delay. Every postDevice call reads
     * appControl!!.deviceName, so the manual, Google and Apple paths need autoSignInProcess to
     * have loaded it first.
     */
    var appControl: AppControlEntity? = null

    /**
     * Both view models are obtained in onCreate only after the serial check. If onCreate returned
     * early for the permission, they stay uninitialised until recreate().
     */
    lateinit var viewModel: SignInViewModel

    lateinit var viewModelMain: MainViewModel

    /**
     * Set to Firebase.auth in onCreate. It is used for the Google credential sign-in, the Apple
     * provider flow and reading currentUser.
     */
    private lateinit var auth: FirebaseAuth

    /**
     * Created in onCreate with requestIdToken and requestEmail, which is what asks for the idToken
     * the Google launcher reads. The Google button and GoogleClientSignOut dereference it with !!.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    /**
     * Each Rx subscription made in this class is added here.
     */
    val rxDisposable = CompositeDisposable()

    private var parcelFileDescriptor: ParcelFileDescriptor? = null

    /**
     * Used both to create the shared Cipher in onCreate and, as the algorithm string, for the key
     * spec built in generateKey.
     */
    private val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    private val PHP_VERSION = "AES/CBC/NoPadding"

    private val AES_MODE = "AES/CBC/ZeroBytePadding"

    private val KEY_TRANSFORMATION = "AES/ECB/PKCS5Padding"

    /**
     * Digest that createKeyBytes applies to the key text. SHA-256 gives 32 bytes, so the AES key
     * is 256 bits.
     */
    private val SECRET_KEY_HASH_TRANSFORMATION = "SHA-256"

    private val CHARSET = "UTF-8"

    /**
     * Created once in onCreate and re-initialised by every encrypt and decrypt call. Those calls
     * share one mutable object and must not interleave.
     */
    private var cipher: Cipher? = null

    /**
     * Set from the server response in firebaseAuthWithApple and used as the email for the
     * postDevice call that follows.
     */
    var googleSignInEmailAddress: String = ""

    /**
     * Registered while the activity object is constructed, since registerForActivityResult must be
     * called before the activity starts. It handles the file chosen from the XML picker opened in
     * onCreate.
     */
    var resultLauncher_OpenDocument_XML: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a result carrying both a URI and a URI path is processed. A RESULT_OK
                // without them just logs completion.
                val data = result.data
                Log.e(TAG, "RC_OPEN_DOCUMENT_XML 진입")
                val action = data?.action
                val type = data?.type
                val uri = data?.data
                val path = uri?.path
                if (uri != null && path != null) {
                    Log.e(TAG, "intent: $intent")
                    Log.e(
                        TAG,
                        "action: " + action + ", type: " + type + ", url: " + uri + ", data: " + data +
                                ", resultCode: " + result.resultCode + ", path: " + path
                    )
                    if (path.contains(":") && path.contains(".")) {
                        val fileName = path.split(":")[1].split("/").last()
                    }

                    // Reads the whole document as one string through the content resolver. A null
                    // stream makes the !! throw.
                    val xmlText = contentResolver.openInputStream(uri)!!.bufferedReader().use { it.readText() }

                    var autoLoginCode = ""
                    // Holds the element that is currently open. It is updated on every start tag
                    // and cleared on every end tag, so text is captured only when it sits directly
                    // inside the wanted element.
                    var tagName = ""
                    Log.e(TAG, "xmlText: $xmlText")

                    // <MobiPrint> 태그의 텍스트 값을 찾는다.
                    var xmlValue = ""
                    try {
                        val factory = XmlPullParserFactory.newInstance()
                        factory.isNamespaceAware = true
                        val parser = factory.newPullParser()
                        parser.setInput(StringReader(xmlText))
                        var eventType = 0
                        // eventType is read before parser.next(), so the loop stops only after it
                        // has handled END_DOCUMENT. For "<r><X>abc=</X>\n</r>", where X is the tag
                        // compared below, only "abc=" is captured. The newline arrives after the
                        // end tag has already cleared tagName. If the tag occurs twice, the later
                        // text wins.
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            eventType = parser.eventType
                            parser.name
                            if (eventType == XmlPullParser.START_TAG) {
                                tagName = parser.name
                            } else if (eventType == XmlPullParser.TEXT && tagName == "MobiPrint") {
                                xmlValue = parser.text
                            } else if (eventType == XmlPullParser.END_TAG) {
                                tagName = ""
                            }
                            parser.next()
                        }
                    } catch (e: XmlPullParserException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    if (xmlValue != "") {
                        Log.e(TAG, "xmlValue1: $xmlValue")
                        // A value that does not end with "=" is neither sent nor reported. For
                        // example, "abc" does nothing at all, while "abc=" is sent.
                        if (xmlValue.isNotEmpty() && xmlValue.endsWith("=")) {
                            // The captured value goes to getAutoLoginXML. CorpCodeXmlParser
                            // receives this activity and two new Ref holders that start as empty
                            // strings, and CorpCodeErrorHandler takes failures.
                            RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
                                .getAutoLoginXML(xmlValue)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    CorpCodeXmlParser(this, Ref.ObjectRef<String>().apply { element = "" },
                                        Ref.ObjectRef<String>().apply { element = "" }),
                                    CorpCodeErrorHandler(this)
                                ).also { rxDisposable.add(it) }
                        }
                    } else {
                        showToast("Incorrect XML file.")
                    }
                    // Sent for every returned URI with a path, whatever the parse result. This
                    // action is not among the ones mSignInReceiver registers for.
                    broadcastUpdate("com.arrowheadcorp.mobiprint.ACTION_OPEN_INTERNAL_XML")
                }
                Log.e(TAG, "RC_OPEN_DOCUMENT_XML 완료")
            }
        }

    /**
     * Handles the Google account chooser started from the Google button. A result other than
     * RESULT_OK is ignored and the screen stays as it was.
     */
    var resultLauncher_GoogleSignIn: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Log.e(TAG, "Google Sign in #1 - " + result.toString() + ", " + result.resultCode)
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                Log.e(TAG, "RC_SIGN_IN")
                // Sign-in continues only when automatic network time is on (AUTO_TIME == 1).
                // autoSignInProcess and signInProcess apply the same condition.
                if (Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME) == 1) {
                    // The code field and the button are disabled while the Google account is
                    // verified.
                    findViewById<ProgressBar>(R.id.sign_in_progress).isIndeterminate = true
                    findViewById<TextInputEditText>(R.id.sign_in_corp_main_code_edittext).isEnabled = false
                    findViewById<Button>(R.id.corp_signin_button).isEnabled = false
                    findViewById<TextView>(R.id.progress_message).text = "Verifying Google account."

                    val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
                    try {
                        // getResult throws ApiException for a failed chooser, and the catch below
                        // shows the card. The idToken is requested by the client options built in
                        // onCreate.
                        val account: GoogleSignInAccount = task.getResult(ApiException::class.java)!!
                        Log.e(TAG, "firebaseAuthWithGoogle:" + account.id)
                        firebaseAuthWithGoogle(account.idToken!!)
                    } catch (e: ApiException) {
                        showSignInCard("Canceled Google Sign in.")
                        Log.e(TAG, "Google sign in failed", e)
                    }
                } else {
                    // 시간 자동 설정이 꺼져 있으면 로그아웃 처리
                    Firebase.auth.signOut()
                    // With time sync off, both Firebase and the Google client are signed out. A
                    // new client with the same options as onCreate's is built for this instead of
                    // reusing googleSignInClient. The keyboard is hidden only when that sign-out
                    // succeeds.
                    val gso =
                        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(getString(R.string.default_web_client_id))
                            .requestEmail()
                            .build()
                    GoogleSignIn.getClient(this, gso).signOut().addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            hideSoftKeyboard()
                        } else {
                            showToast("Please try sign out again.")
                        }
                    }
                    showToast("Please turn on the 'Use network-provided time' on the Android Settings.")
                    // The message is both toasted and shown on the card. showSignInCard makes the
                    // card visible and stops the progress animation.
                    showSignInCard("Please turn on the 'Use network-provided time' on the Android Settings.")
                }
            }
        }

    // 장치 높이 크기
    private var height = 0

    /**
     * Order matters here. The serial check can return before the view models, Firebase, the
     * receiver and every listener are set up. autoSignInProcess at the end needs viewModel,
     * deviceModel and appVersion already assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)

        // Created before the permission check, so the cipher exists even when onCreate returns
        // early.
        cipher = Cipher.getInstance(TRANSFORMATION)

        deviceId = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        // N_MR1 is API 25. This branch covers API 25 and below, the next one covers API 26–28 (P
        // is 28), and the last covers API 29 and above.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) // 8.0 이전
        {
            serial = Build.SERIAL
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) // 8.0 ~ 9.0
        {
            val permissionCheck =
                ActivityCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.READ_PHONE_STATE
                )
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // 권한이 없습니다. 권한 요청을 해야 합니다.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(android.Manifest.permission.READ_PHONE_STATE),
                    PERMISSIONS_REQUEST_READ_PHONE_STATE
                )
                // The layout is already shown but nothing else is initialised.
                // onRequestPermissionsResult calls recreate() once the permission is granted,
                // which runs onCreate again from the start.
                return
            }

            serial = Build.getSerial()
        } else // 9.0 초과
        {
            serial = "Not Applicable"
        }
        Log.e(TAG, "시리얼 넘버: $serial")

        // Must come before autoSignInProcess and the IO coroutine below, which both read
        // viewModel.
        initViewModel()
        initViewModelMain()

        auth = Firebase.auth

        // Configure Google Sign In
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)

        // 장치의 시스템 정보 가져오기
        val dm = DisplayMetrics()
        // The default display's metrics give the screen size. height is kept in the field, and
        // width sizes the background images.
        windowManager.defaultDisplay.getMetrics(dm)

        height = dm.heightPixels // 디스플레이의 세로 해상도(픽셀)
        val width = dm.widthPixels
        Log.e(TAG, "디스플레이 높이: $height")

        // width, height 를 구한다.
        val layoutParams =
            findViewById<ImageView>(R.id.sign_in_corp_background_1).layoutParams
        // The first background image is made square at 13/7 of the screen width, using integer
        // division. A 1080 px wide screen gives 1080 * 13 / 7 = 2005 px per side.
        layoutParams.width = width * 13 / 7
        layoutParams.height = width * 13 / 7

        // 해당 뷰의 시작점 지정
        findViewById<ImageView>(R.id.sign_in_corp_background_1).x = width.toFloat()
        findViewById<ImageView>(R.id.sign_in_corp_background_1).requestLayout()

        // objectAniamtor로 이동을 움직인다.
        val objectAnimator = ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.sign_in_corp_background_1),
            View.X,
            findViewById<ImageView>(R.id.sign_in_corp_background_1).x,
            -findViewById<ImageView>(R.id.sign_in_corp_background_1).layoutParams.width.toFloat() / 80
        )
        objectAnimator.duration = 2500
        objectAnimator.start()

        // objectAniamtor로 이동을 움직인다.
        val yObjectAnimator = ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.sign_in_corp_background_1),
            View.Y,
            findViewById<ImageView>(R.id.sign_in_corp_background_1).y,
            -findViewById<ImageView>(R.id.sign_in_corp_background_1).layoutParams.width.toFloat() * 3 / 4
        )
        yObjectAnimator.duration = 2500
        yObjectAnimator.start()

        // width, height 를 구한다.
        findViewById<ImageView>(R.id.sign_in_corp_background_2).layoutParams.width =
            width * 13 / 7
        findViewById<ImageView>(R.id.sign_in_corp_background_2).layoutParams.height =
            width * 13 / 7

        // 해당 뷰의 시작점 지정
        findViewById<ImageView>(R.id.sign_in_corp_background_2).y =
            -findViewById<ImageView>(R.id.sign_in_corp_background_2).layoutParams.height.toFloat()
        findViewById<ImageView>(R.id.sign_in_corp_background_2).requestLayout()
        // objectAniamtor로 이동을 움직인다.
        val objectAnimator2 = ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.sign_in_corp_background_2),
            View.X,
            findViewById<ImageView>(R.id.sign_in_corp_background_2).x,
            -findViewById<ImageView>(R.id.sign_in_corp_background_2).layoutParams.width.toFloat() * 5 / 16
        )
        objectAnimator2.duration = 3000
        objectAnimator2.start()

        // objectAniamtor로 이동을 움직인다.
        val yObjectAnimator2 = ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.sign_in_corp_background_2),
            View.Y,
            findViewById<ImageView>(R.id.sign_in_corp_background_2).y,
            -findViewById<ImageView>(R.id.sign_in_corp_background_2).layoutParams.width.toFloat() * 3 / 5
        )
        yObjectAnimator2.duration = 3000
        yObjectAnimator2.start()

        // 화면에 팝업 활성화
        mTextView = TextView(this)
        mTextView!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        mTextView!!.setTextColor(Color.parseColor("#777777"))

        mTextView!!.setBackgroundResource(R.drawable.popup_bg)
        mTextView!!.setPadding(10, 10, 10, 10)
        mTextView!!.gravity = Gravity.CENTER

        // initiate popup
        customPopup = CustomPopup3(
            mTextView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        customPopup!!.isFocusable = true

        customPopup!!.setBackgroundDrawable(null)

        customPopup!!.setAnimationStyle(android.R.style.Animation_Dialog)

        // These six actions are the only ones mSignInReceiver handles. Other broadcasts never
        // reach it.
        val filter = IntentFilter()
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_SIGN_OUT")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_AUTO_SIGN_IN_START")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PERSONAL_SIGN_IN_START")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_GOOGLE_SIGN_IN_START")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_CORP_SIGN_IN_START")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_SIGN_IN_END")
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions to the receiver.
        ContextCompat.registerReceiver(
            this,
            mSignInReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // deviceModel and appVersion are assigned before autoSignInProcess runs at the end of this
        // method, which sends both to the server.
        deviceModel = Build.MANUFACTURER + ", " + Build.MODEL + ", " + Build.PRODUCT
        appVersion = packageManager.getPackageInfo(packageName, 0).versionName
        Log.e(
            TAG,
            object : Any() {}.javaClass.enclosingMethod!!.name + "() - 모바일 장비 이름: " + Build.MODEL + " " + Build.MANUFACTURER + " " + Build.PRODUCT + " " + appVersion
        )

        // license.json is read from the app assets. A read failure is only printed, and json stays
        // null.
        var json: String? = null
        try {
            json =
                this.assets.open("license.json").bufferedReader().use { it.readText() }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // COMPANY_CODE_KEY picks the start-up route. An empty value adds nothing here. A value
        // ending in "=", such as "abc=", is sent to getCompanyCode and handled by
        // CorpCodeFieldUpdater. Any other value starts autoSignInProcess here, in addition to the
        // call near the end of onCreate.
        val companyCode: JsonElement = JsonParser().parse(json).asJsonObject.get("COMPANY_CODE_KEY")

        if (companyCode.asString.length > 0) {
            Log.e(TAG, companyCode.asString.toString())

            if (companyCode.asString.length > 0 && companyCode.asString.endsWith("=")) {
                val restInterface = RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java);

                restInterface.getCompanyCode(companyCode.asString)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CorpCodeFieldUpdater(this), SignInErrorHandler(this)).also { rxDisposable.add(it) };

            } else {
                autoSignInProcess()
            }
        }

        Log.e(TAG, "[0] maxTextureSize: " + findViewById<OpenGlTextureSize>(R.id.openGlTextureSize).maxTextureSize)
        // Runs off the main thread. A missing AppControlEntity row is created with default values.
        // Otherwise a stored non-empty deviceIndex is shown on the main thread. A freshly inserted
        // row never shows one.
        GlobalScope.async(Dispatchers.IO) {
            val appControlEntity =
                viewModel.getAppControlPlain()
            if (appControlEntity == null) {
                viewModel.insertAppControl(
                    AppControlEntity(
                        1,
                        0,
                        false,
                        true,
                        0,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        false,
                        false,
                        1,
                        true,
                        "",
                        0,
                        "",
                        true,
                        false,
                        0,
                        0,
                        false,
                        0,
                        "",
                        "",
                        0,
                        "",
                        "",
                        0,
                        0,
                        "15",
                        false,
                        100,
                        100,
                        false,
                        "",
                        false
                    )
                )
            } else if (appControlEntity.deviceIndex.isNotEmpty()) withContext(Dispatchers.Main) {
                findViewById<TextView>(R.id.sign_in_device_index).text =
                    appControlEntity.deviceIndex
            }

            // OpenGL 최대 텍스처 크기가 확인될 때까지 대기
            while (!isDestroyed) {
                if (findViewById<OpenGlTextureSize>(R.id.openGlTextureSize).maxTextureSize != 0) {
                    viewModel.updateAppControl_OpenGlMaxTextureSize(findViewById<OpenGlTextureSize>(R.id.openGlTextureSize).maxTextureSize)

                    break
                }
                delay(200)
            }
        }

        // Pressing Done on the keyboard starts the same manual sign-in as the button. Returning
        // false leaves the event unconsumed, so the input method's default handling still runs.
        findViewById<TextInputEditText>(R.id.sign_in_corp_main_code_edittext).setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                signInProcess()
            }
            return@setOnEditorActionListener false
        }

        findViewById<Button>(R.id.corp_signin_button).setOnClickListener { v -> signInProcess() }

        // Called on every creation, so a device with a valid stored login leaves the form behind
        // after the 1.9 s delay inside autoSignInProcess.
        autoSignInProcess() // 자동 로그인 살펴보기

        // Opens a picker for openable text/xml files, with a folder under external storage
        // suggested as the starting point. The result arrives in resultLauncher_OpenDocument_XML.
        findViewById<ImageView>(R.id.open_xml_auto_sign_in).setOnClickListener { v ->

            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "text/xml"

            intent.putExtra(
                DocumentsContract.EXTRA_INITIAL_URI,
                Uri.parse(Environment.getExternalStorageDirectory().path + File.separator + "MobiPrint" + File.separator)
            )

            resultLauncher_OpenDocument_XML.launch(intent)
        }

        // Starts the Google chooser. The chosen account comes back through
        // resultLauncher_GoogleSignIn.
        findViewById<SignInButton>(R.id.google_sign_in_button).setOnClickListener { v ->
            val signInIntent = googleSignInClient!!.getSignInIntent()
            resultLauncher_GoogleSignIn.launch(signInIntent)
        }

        // Apple sign-in runs through Firebase's provider flow for "apple.com" with the email and
        // name scopes. Success goes to AuthResultHandler, and failure shows the exception message
        // on the card.
        findViewById<Button>(R.id.apple_sign_in_button).setOnClickListener { v ->
            Log.e(TAG, "애플 사인인 버튼 클릭")

            showSignInCard("Starting sign in with Apple")

            val provider = OAuthProvider.newBuilder("apple.com")
            provider.setScopes(arrayOf("email", "name").toMutableList())

            auth
                .startActivityForSignInWithProvider(this, provider.build())
                .addOnSuccessListener(AuthResultHandler(this)::invoke).addOnFailureListener { e ->
                    Log.e(TAG, "activitySignIn:onFailure - " + e.message)

                    showSignInCard("Checking your license\n" + e.message)
                }
        }

        // The printers dialog is shown from a main-thread coroutine.
        findViewById<TextView>(R.id.sign_in_available_printers).setOnClickListener { v ->
            GlobalScope.async(Dispatchers.Main) { showAvailablePrintersDialog() }
        }
    }

    /**
     * Closing the organization-name dialog clears the touch block that showProgressBar sets.
     * Saving hands the name and the dialog to an OrganizationNameSave built for this activity and
     * runs it at once.
     */
    private val dialogListener =
        object : OrganizationNameDialog.OrganizationNameDialogListener {
            override fun onDialogCloseEvent() {
                GlobalScope.async(Dispatchers.Main) { hideProgressBar() }
            }

            override fun onDialogSaveEvent(
                organizationName: String,
                organizationNameDialog: OrganizationNameDialog
            ) {
                OrganizationNameSave(this@SignInActivity, organizationName, organizationNameDialog)()
            }
        }

    val dialogListenerAvailablePrinters = SignInActivityAvailablePrintersListener()


    /**
     * Closing the tutorial always enters MainActivity through the "old" path.
     */
    val dialogListenerTutorial =
        object : TutorialDialog.TutorialDialogListener {
            override fun onDialogCloseEvent() {
                moveToMainApp("old")
            }
        }


    /**
     * Decides from the last stored login, without user input, whether to enter MainActivity, ask
     * the server again or show the card. Timestamps are epoch seconds compared with
     * currentTimeMillis / 1000. 2592000 s is 30 days, used for corporate logins from updated_at.
     * 604800 s is 7 days, used for trials from created_at and licensed personal logins from
     * updated_at. When offline with time sync on, recent corporate or trial logins still enter.
     * With time sync off, the method always ends at the card.
     */
    fun autoSignInProcess() {
        GlobalScope.async(Dispatchers.IO) {
            Log.e(TAG, "자동 사인인 진입")
            findViewById<TextView>(R.id.progress_message).text =
                "Entering the auto sign in."
            findViewById<ProgressBar>(R.id.sign_in_progress).isIndeterminate = true

            delay(1900)

            Log.e(TAG, "자동 사인인 진입 #0")
            val getLastLoginEntity =
                viewModel.getLastLoginEntity()
            Log.e(TAG, "자동 사인인 진입 #1")
            // Also loads appControl for the postDevice calls below and for later sign-ins, which
            // read its deviceName.
            appControl = viewModel.getAppControlPlain()
            Log.e(TAG, "자동 사인인 진입 #2")
            if (getLastLoginEntity != null) {
                Log.e(TAG, "자동 사인인 진입 #3")
                // isOnline blocks this IO thread until checkOnline answers. AUTO_TIME 1 means the
                // device takes its time from the network.
                if (isOnline() && Settings.Global.getInt(
                        contentResolver,
                        Settings.Global.AUTO_TIME
                    ) == 1
                ) { // 인터넷 연결 OK
                    if (getLastLoginEntity.company_code.isNotEmpty()) // 회사
                    {
                        // A corporate account whose email contains "@" and whose login was updated
                        // under 30 days ago re-registers the device with postDevice. For example,
                        // an update 20 days ago is 1728000 s, below 2592000.
                        if (getLastLoginEntity.email.contains("@")
                            && (System.currentTimeMillis() / 1000) - getLastLoginEntity.updated_at < 2592000
                        ) // 로그인 1개월 안에 - 회사 로그인 계정
                        { // 라이센스 기간 중에 있음.
                            val restInterface =
                                RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java);

                            restInterface.postDevice(
                                getLastLoginEntity.email,
                                deviceModel!!,
                                deviceOs,
                                deviceId!!,
                                serial!!,
                                "com.lanvevik.retail.android",
                                Locale.getDefault().language + "-" + Locale.getDefault().country,
                                appVersion.toString(),
                                resources.getString(R.string.app_name),
                                TimeZone.getDefault().id
                                , appControl!!.deviceName
                            )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(ApplyDeviceNameHandler(this@SignInActivity), SignInFailureHandler(this@SignInActivity)).also { rxDisposable.add(it) };

                        } else { // 만료된 로그인 - 다시 로그인 필요
                            // Older corporate logins, or an email without "@", log in again with
                            // the stored company code. AutoSignInSuccessHandler gets the REST
                            // interface and the stored entity to continue.
                            val restInterface =
                                RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java);

                            restInterface.postEnterpriseLogin(
                                getLastLoginEntity.company_code,
                                deviceId!!,
                                "com.lanvevik.retail.android"
                            )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    AutoSignInSuccessHandler(restInterface, this@SignInActivity, getLastLoginEntity),
                                    AutoSignInErrorHandler(this@SignInActivity)
                                ).also { rxDisposable.add(it) };
                        }
                    } else if (getLastLoginEntity.company_code.isEmpty() && getLastLoginEntity.created_at > 0) { // 개인
                        // Personal accounts need an empty company code and created_at above 0.
                        // license_type 0 is a trial timed from created_at. A trial created 3 days
                        // ago (259200 s) re-registers with the retry handlers, while one created 8
                        // days ago (691200 s) ends at "Trial periods ended.".
                        if (getLastLoginEntity.email.contains("@")
                            && getLastLoginEntity.license_type == 0
                            && (System.currentTimeMillis() / 1000) - getLastLoginEntity.created_at < 604800
                        ) // Trial ID
                        { // 라이센스 기간 중에 있음.
                            val restInterface =
                                RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java);

                            restInterface.postDevice(
                                getLastLoginEntity.email,
                                deviceModel!!,
                                deviceOs,
                                deviceId!!,
                                serial!!,
                                "com.lanvevik.retail.android",
                                Locale.getDefault().language + "-" + Locale.getDefault().country,
                                appVersion.toString(),
                                resources.getString(R.string.app_name),
                                TimeZone.getDefault().id,
                                appControl!!.deviceName
                            )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(ApplyDeviceNameRetryHandler(this@SignInActivity), SignInFailureRetryHandler(this@SignInActivity)).also { rxDisposable.add(it) };

                            Log.e(TAG, "Trial #1 ##################################")
                        } else if (getLastLoginEntity.email.contains("@")
                            && getLastLoginEntity.license_type == 0
                            && (System.currentTimeMillis() / 1000) - getLastLoginEntity.created_at >= 604800
                        ) {
                            showSignInCard("Trial periods ended.")
                        } else if (getLastLoginEntity.email.contains("@")
                            && getLastLoginEntity.license_type == 1
                            && (System.currentTimeMillis() / 1000) - getLastLoginEntity.updated_at < 604800
                        ) // 로그인 1주일 안에 - 개인 로그인 계정
                        { // 라이센스 기간 중에 있음.
                            // license_type 1 with updated_at under 7 days old enters MainActivity
                            // directly, with no server call.
                            moveToMainApp("old")
                        } else if (getLastLoginEntity.email.contains("@")
                            && getLastLoginEntity.license_type == 1
                            && (System.currentTimeMillis() / 1000) - getLastLoginEntity.updated_at >= 604800
                        ) { // 로그인 1주일이 넘음 - 개인 로그인 계정
                            // license_type 1 older than 7 days asks the server again through
                            // postDevice, answered by DeviceNameResponseHandler.
                            val restInterface =
                                RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java);

                            restInterface.postDevice(
                                getLastLoginEntity.email,
                                deviceModel!!,
                                deviceOs,
                                deviceId!!,
                                serial!!,
                                "com.lanvevik.retail.android",
                                Locale.getDefault().language + "-" + Locale.getDefault().country,
                                appVersion.toString(),
                                resources.getString(R.string.app_name),
                                TimeZone.getDefault().id,
                                appControl!!.deviceName
                            )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(DeviceNameResponseHandler(this@SignInActivity), SignInFailureHandler(this@SignInActivity)).also { rxDisposable.add(it) }

                            Log.e(TAG, "로그인 #1 ##################################")
                        } else { // 로그인 만료
                            // Reached for other license_type values or for an email without "@".
                            showSignInCard("Please sign in.")
                        }
                    } else { // 로그인 불가
                        // An empty company code with created_at of 0 or less counts as no usable
                        // login.
                        showSignInCard("Please sign in.")
                    }
                } else { // 인터넷 연결 없음 또는 시간 자동 설정 꺼짐
                    // The device is offline here, or time sync is off. Only with time sync on are
                    // stored logins accepted without the server.
                    if (Settings.Global.getInt(
                            contentResolver,
                            Settings.Global.AUTO_TIME
                        ) == 1
                    ) { // Automatic date & time(Use network-provided time) true
                        if (getLastLoginEntity.email.contains("@")
                            && getLastLoginEntity.company_code.isNotEmpty()
                            && (System.currentTimeMillis() / 1000) - getLastLoginEntity.updated_at < 2592000
                        ) // Corp Code(o) 로그인 1개월 안 - 회사 로그인 계정
                        { // 네트워크 연결 안되도 통과
                            // A corporate login under 30 days old enters MainActivity while
                            // offline.
                            moveToMainApp("old")
                        } else if (getLastLoginEntity.email.contains("@")
                            && getLastLoginEntity.company_code.isNotEmpty()
                            && (System.currentTimeMillis() / 1000) - getLastLoginEntity.updated_at >= 2592000
                        ) // Corp Code(o) 로그인 1개월 초과 - 회사 로그인 계정
                        {
                            showSignInCard("Please connect Internet, and try again.")
                        } else if (getLastLoginEntity.email.contains("@")
                            && getLastLoginEntity.company_code.isEmpty()
                            && getLastLoginEntity.license_type == 0
                            && (System.currentTimeMillis() / 1000) - getLastLoginEntity.created_at < 604800
                        ) // Corp Code(x), Trial 구글 로그인 true
                        { // 네트워크 연결 안되도 통과
                            // A trial under 7 days old also enters MainActivity while offline.
                            moveToMainApp("old")
                        } else if (getLastLoginEntity.email.contains("@")
                            && getLastLoginEntity.company_code.isEmpty()
                            && getLastLoginEntity.license_type == 0
                            && (System.currentTimeMillis() / 1000) - getLastLoginEntity.created_at >= 604800
                        ) {
                            showSignInCard("Trial periods ended.")
                        } else if (getLastLoginEntity.email.contains("@")
                            && getLastLoginEntity.company_code.isEmpty()
                            && getLastLoginEntity.license_type == 1
                            && (System.currentTimeMillis() / 1000) - getLastLoginEntity.updated_at < 604800
                        ) // Corp Code(x), Single 구글 로그인 true
                        { // 회사 코드가 없는 상태에서 구글 로그인의 경우
                            showSignInCard("Trial periods ended.")
                        } else if (getLastLoginEntity.email.contains("@")
                            && getLastLoginEntity.company_code.isEmpty()
                            && getLastLoginEntity.license_type == 1
                            && (System.currentTimeMillis() / 1000) - getLastLoginEntity.updated_at >= 604800
                        ) // Corp Code(x), Single True 구글 로그인
                        {
                            // license_type 1 older than 7 days needs the network before it can
                            // continue.
                            showSignInCard("Please connect Internet, and try again.")
                        } else {
                            showSignInCard("Please sign in.")
                        }
                    } else {
                        showSignInCard("Please turn on the 'Use network-provided time' on the Android Settings.")
                    }
                }
            } else { // 로그인 정보 조회 불가
                // No stored login entity exists at all.
                showSignInCard("Please sign in.")
            }
        }
    }


    /**
     * Manual corporate-code sign-in. A request is sent only when the device is online, time sync
     * is on and the code has at least 8 characters (length > 7). Each single failing condition
     * gets its own message. Combinations with more than one problem, such as offline with a
     * 5-character code, fall through to "Sign in failed.". Each condition calls isOnline again,
     * which blocks the caller until the check finishes.
     */
    fun signInProcess() {
        if (isOnline() && Settings.Global.getInt(
                contentResolver,
                Settings.Global.AUTO_TIME
            ) == 1 && findViewById<TextInputEditText>(R.id.sign_in_corp_main_code_edittext).text.toString().length > 7
        ) {

            findViewById<ProgressBar>(R.id.sign_in_progress).isIndeterminate = true

            Log.e(
                TAG,
                findViewById<TextInputEditText>(R.id.sign_in_corp_main_code_edittext).text.toString() + ""
            )
            // The field and the button stay disabled. On the error paths here, failedManualSignIn
            // is what enables them again.
            findViewById<TextInputEditText>(R.id.sign_in_corp_main_code_edittext).isEnabled = false
            findViewById<Button>(R.id.corp_signin_button).isEnabled = false

            showSignInCard("Start to verify account.")

            val restInterface = RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)

            restInterface.postEnterpriseLogin(
                findViewById<TextInputEditText>(R.id.sign_in_corp_main_code_edittext).text.toString(),
                deviceId!!,
                "com.lanvevik.retail.android"
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    Log.e(TAG, "사이즈: " + list.size)

                    showSignInCard("Account verified")

                    // Only the first account in the list is used. An empty list makes list[0]
                    // throw, which Rx delivers to the error consumer below.
                    val email = list[0].email
                    val password = list[0].password
                    val licenseType = list[0].license_type
                    val createdAt = list[0].created_at
                    val message = list[0].message

                    // Registers the device under the verified email. The account's password,
                    // message, license type and creation time go to DeviceVerificationHandler.
                    restInterface.postDevice(
                        email,
                        deviceModel,
                        deviceOs,
                        deviceId,
                        serial,
                        "com.lanvevik.retail.android",
                        Locale.getDefault().language + "-" + Locale.getDefault().country,
                        appVersion.toString(),
                        resources.getString(R.string.app_name),
                        TimeZone.getDefault().id,
                        appControl!!.deviceName
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            DeviceVerificationHandler(this, email, password, message, licenseType, createdAt),
                            SignInDisposeErrorHandler(this)
                        ).also { rxDisposable.add(it) }
                }, { error ->
                    showToast("Please contact admin for license.\n" + error.message)
                    Log.e(TAG, "예외 9: " + error.message)

                    // Restores the form so the user can try again.
                    failedManualSignIn()
                }).also { rxDisposable.add(it) }

        } else if (!isOnline() && Settings.Global.getInt(
                contentResolver,
                Settings.Global.AUTO_TIME
            ) == 1 && findViewById<TextInputEditText>(R.id.sign_in_corp_main_code_edittext).text.toString().length > 7
        ) {
            showToast("Please check internet connection.")
            showSignInCard("Please check internet connection.")
            failedManualSignIn()

        } else if (isOnline() && Settings.Global.getInt(
                contentResolver,
                Settings.Global.AUTO_TIME
            ) != 1 && findViewById<TextInputEditText>(R.id.sign_in_corp_main_code_edittext).text.toString().length > 7
        ) {
            showToast("Please turn on the 'Use network-provided time' on the Android Settings.")
            showSignInCard("Please turn on the 'Use network-provided time' on the Android Settings.")
            failedManualSignIn()

        } else if (isOnline() && Settings.Global.getInt(
                contentResolver,
                Settings.Global.AUTO_TIME
            ) == 1 && findViewById<TextInputEditText>(R.id.sign_in_corp_main_code_edittext).text.toString().length < 8
        ) {
            showToast("Please enter the correct Corp code.")
            showSignInCard("Please enter the correct Corp code.")
            failedManualSignIn()

        } else {
            showToast("Sign in failed.")
            showSignInCard("Sign in failed.")
            failedManualSignIn()

        }
    }


    /**
     * "old" and "forced" behave the same: both start MainActivity with a fade and clear the touch
     * block. "new" opens the organization-name dialog instead, and any other string does nothing.
     */
    fun moveToMainApp(message: String) {

        when (message) {
            "old" -> {
                GlobalScope.async(Dispatchers.Main)
                {
                    val i = Intent(baseContext, MainActivity::class.java)
                    startActivity(i)
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out) // Intent 간의 화면 전환 애니매이션 효과 설정
                    hideProgressBar()
                }
            }
            "forced" -> {
                GlobalScope.async(Dispatchers.Main)
                {
                    val i = Intent(baseContext, MainActivity::class.java)
                    startActivity(i)
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out) // Intent 간의 화면 전환 애니매이션 효과 설정
                    hideProgressBar()
                }
            }
            "new" -> {
                dialogOrganizationName()
            }
        }
    }

    //dialog - Organizations Name
    private fun dialogOrganizationName() {
        // The dialog is pinned to the top of the screen, offset by a tenth of the display height
        // (240 px on a 2400 px tall display). It cannot be cancelled by back or by an outside
        // touch, so only dialogListener's events end it. Any exception while building it is only
        // logged.
        GlobalScope.async(Dispatchers.Main)
        {
            try {
                val dialog =
                    OrganizationNameDialog(this@SignInActivity, dialogListener)

                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)

                val height = displayMetrics.heightPixels

                val layoutParams = dialog.window!!.attributes
                layoutParams.gravity = Gravity.TOP

                layoutParams.y = height / 10
                dialog.window!!.attributes = layoutParams

                dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)

                dialog.show()
            } catch (e: Exception) {
                Log.e(TAG, "예외: " + e.message)
            }
        }
    }


    fun showSignInCard(message: String) {
        // Callable from any thread, since the work is posted to the main thread.
        // beginDelayedTransition must run before the visibility change so the card fades in over 2
        // s. The progress bar then stops its indeterminate animation.
        GlobalScope.async(Dispatchers.Main) {
            findViewById<TextView>(R.id.progress_message).text =
                message

            val fade = Fade()
            fade.duration = 2000

            TransitionManager.beginDelayedTransition(
                findViewById<ConstraintLayout>(R.id.sign_in_main) as ViewGroup, fade)

            findViewById<NeumorphCardView>(R.id.sign_in_corp_main_card_view).visibility = View.VISIBLE

            findViewById<ProgressBar>(R.id.sign_in_progress).isIndeterminate = false
        }
    }


    fun failedManualSignIn() {
        // Touches views directly, so it must be called on the main thread, as the Rx callbacks and
        // signInProcess in this class do.
        findViewById<ProgressBar>(R.id.sign_in_progress).isIndeterminate = false

        findViewById<TextInputEditText>(R.id.sign_in_corp_main_code_edittext).isEnabled = true
        findViewById<Button>(R.id.corp_signin_button).isEnabled = true
    }


    fun isOnline(): Boolean {
        // checkOnline runs on an IO coroutine and writes its answer into the shared IntRef. This
        // method sleeps in 100 ms steps while the value is 0, then returns true only for 1. Any
        // other value that checkOnline stores reads as offline.
        val result = Ref.IntRef() // 0: 확인 전, 1: 연결됨

        GlobalScope.async(Dispatchers.IO) { checkOnline(result) }

        while (result.element == 0) {
            Thread.sleep(100)
        }

        return if (result.element == 1) {
            true
        } else false
    }

    // 화면 대기 상태 추가
    fun showProgressBar() {
        // Nothing is drawn here: the window simply stops receiving touches until hideProgressBar
        // clears the flag.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    // 화면 대기 상태 종료
    fun hideProgressBar() {
        // Removes the touch block. moveToMainApp and dialogListener call this after their work.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    fun showToast(msg: String) {
        // Skipped once the activity is destroyed. The toast sits 180 px above the bottom. The
        // Handler is created inside the main-thread coroutine, so its delayed cancel runs on the
        // main looper.
        if (!this.isDestroyed) {
            GlobalScope.async(Dispatchers.Main) {
                val toast = Toast.makeText(this@SignInActivity, msg, Toast.LENGTH_LONG)

                toast.setGravity(Gravity.BOTTOM, 0, 180)

                toast.show()
                // 1.5초 이후에 토스트 종료
                Handler().postDelayed(Runnable(toast::cancel), 1500)
            }

        }
    }

    private fun initViewModel() {
        // ViewModelProvider(this) returns the same instance across configuration changes of this
        // activity.
        viewModel = ViewModelProvider(this).get(SignInViewModel::class.java)
    }

    private fun initViewModelMain() {
        viewModelMain = ViewModelProvider(this).get(MainViewModel::class.java)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Two request codes are handled: REQUEST_CODE for location, and
        // PERMISSIONS_REQUEST_READ_PHONE_STATE for the serial read in onCreate.
        if (requestCode == REQUEST_CODE) {
            // If request is cancelled, the result arrays are empty.

            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A granted location permission fetches a location once through GPSTracker. If it
                // reports that no location can be obtained, only a log line is written.
                val gps = GPSTracker(this)
                // 만약 gps 에서 위치 정보를 가져올 수 있다면,
                if (gps.canGetLocation) {
                    gps.getLocation()
                } else {
                    Log.e(
                        TAG,
                        object : Any() {}.javaClass.enclosingMethod!!.name + "() - GPS is not available"
                    )
                }
            } else { // 거절 된 경우
                showToast("Location Service is not available.")
            }
        } else if (requestCode == PERMISSIONS_REQUEST_READ_PHONE_STATE) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // asked again only while the system still shows the request ("don't ask again" ends it)
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_PHONE_STATE))
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(android.Manifest.permission.READ_PHONE_STATE),
                        PERMISSIONS_REQUEST_READ_PHONE_STATE
                    )
            } else recreate() // onCreate stopped to ask for it: it runs again, now with the permission
        }
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread. The three START actions
     * share one pattern: rebuild the popup if needed, set its text, darken the area below
     * guideline_sign_in_000 and show it centred on sign_in_main. ACTION_SIGN_IN_END dereferences
     * customPopup with !!, so it must follow a START or the popup built in onCreate.
     */
    private val mSignInReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action: String? = intent!!.getAction()

            Log.e(TAG, "action: $action")

            when (action) {
                "com.arrowheadcorp.mobiprint.ACTION_SIGN_OUT" -> {

                }

                "com.arrowheadcorp.mobiprint.ACTION_AUTO_SIGN_IN_START" -> {
                    // The auto sign-in start skips the popup and enters MainActivity through
                    // "old".
                    GlobalScope.async(Dispatchers.Main) {
                        moveToMainApp("old")
                    }
                }


                "com.arrowheadcorp.mobiprint.ACTION_PERSONAL_SIGN_IN_START" -> {

                    if (customPopup == null) {
                        // initiate popup
                        customPopup = CustomPopup3(
                            mTextView,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        customPopup!!.isFocusable = true

                        customPopup!!.setBackgroundDrawable(
                            null
                        )

                        customPopup!!.setAnimationStyle(
                            android.R.style.Animation_Dialog
                        )
                    }
                    Log.e(TAG, "ACTION_PERSONAL_SIGN_IN_START")
                    // currentUserEmail is appended directly after the label text.
                    mTextView!!.text =
                        "Personal email sign in " + currentUserEmail

                    val customPopup2 = customPopup
                    customPopup2!!.setDarkStyle(-1)

                    customPopup2.setDarkColor(Color.parseColor("#a0330000")) // make the background look slightly red

                    customPopup2.resetDarkPosition()

                    customPopup2.darkBelow(
                        findViewById<Guideline>(
                            R.id.guideline_sign_in_000
                        )
                    )

                    customPopup2.showAtLocation(
                        findViewById<View>(R.id.sign_in_main),
                        Gravity.CENTER, 0, 0
                    )
                }

                "com.arrowheadcorp.mobiprint.ACTION_GOOGLE_SIGN_IN_START" -> {

                    if (customPopup == null) {
                        // initiate popup
                        customPopup = CustomPopup3(
                            mTextView,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        customPopup!!.isFocusable = true

                        customPopup!!.setBackgroundDrawable(
                            null
                        )

                        customPopup!!.setAnimationStyle(
                            android.R.style.Animation_Dialog
                        )
                    }
                    Log.e(TAG, "ACTION_GOOGLE_SIGN_IN_START")
                    mTextView!!.text =
                        "Google sign in " + currentUserEmail

                    val customPopup2 = customPopup
                    customPopup2!!.setDarkStyle(-1)

                    customPopup2.setDarkColor(Color.parseColor("#a0330000")) // make the background look slightly red

                    customPopup2.resetDarkPosition()

                    customPopup2.darkBelow(
                        findViewById<Guideline>(
                            R.id.guideline_sign_in_000
                        )
                    )

                    customPopup2.showAtLocation(
                        findViewById<View>(R.id.sign_in_main),
                        Gravity.CENTER, 0, 0
                    )
                }

                "com.arrowheadcorp.mobiprint.ACTION_CORP_SIGN_IN_START" -> {
                    if (customPopup == null) {
                        // initiate popup
                        customPopup = CustomPopup3(
                            mTextView,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        customPopup!!.isFocusable = true

                        customPopup!!.setBackgroundDrawable(
                            null
                        )

                        customPopup!!.setAnimationStyle(
                            android.R.style.Animation_Dialog
                        )
                    }
                    Log.e(TAG, "ACTION_CORP_SIGN_IN_START")
                    mTextView!!.text =
                        "Corp sign-in"

                    val customPopup2 = customPopup
                    customPopup2!!.setDarkStyle(-1)

                    customPopup2.setDarkColor(Color.parseColor("#a0330000")) // make the background look slightly red

                    customPopup2.resetDarkPosition()

                    customPopup2.darkBelow(
                        findViewById<Guideline>(
                            R.id.guideline_sign_in_000
                        )
                    )

                    customPopup2.showAtLocation(
                        findViewById<View>(R.id.sign_in_main),
                        Gravity.CENTER, 0, 0
                    )
                }

                "com.arrowheadcorp.mobiprint.ACTION_SIGN_IN_END" -> {
                    Log.e(TAG, "ACTION_SIGN_IN_END")

                    mTextView!!.text = ""

                    customPopup!!.resetDarkPosition()
                    customPopup!!.dismiss()

                    // Clearing the field after dismiss makes the next START build a new popup
                    // around the same mTextView.
                    customPopup = null
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        // onCreate registers the receiver only after the phone-state permission check
        try { unregisterReceiver(mSignInReceiver) } catch (e: IllegalArgumentException) {}

        super.onDestroy()
    }

    // block back-key
    override fun onBackPressed() {
    }

    /**
     * Turns the Google ID token into a Firebase credential. On success, the Firebase user's own ID
     * token is sent to postGoogleSignIn with deviceId, and EnterpriseLoginCallback continues. On
     * failure, the Google client is signed out and the progress bar stops.
     */
    private fun firebaseAuthWithGoogle(idToken: String) {
        val credential: AuthCredential = GoogleAuthProvider.getCredential(idToken, null)

        auth.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Sign in success, update UI with the signed-in user's information
                    findViewById<TextView>(R.id.progress_message).text =
                        "Verifying MobiPrint account."
                    Log.e(TAG, "signInWithCredential:success")

                    val user: FirebaseUser = auth.currentUser!!
                    Log.e(TAG, "firebaseAuthWithGoogle:Success " + user.email)

                    //User is signed in
                    val illegalArgument: Task<GetTokenResult> = user.getIdToken(false)

                    // getIdToken(false) may return a cached token. Its result is read directly
                    // from the Task in the call below.
                    val restInterface =
                        RxkotlinRetrofitOkHttp3_Google.createRESTService(RESTInterface_Google::class.java);

                    restInterface.postGoogleSignIn(
                        illegalArgument.result!!.token!!,
                        deviceId!!,
                        "com.lanvevik.retail.android"
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(EnterpriseLoginCallback(this), GoogleSignInErrorHandler(this)).also { rxDisposable.add(it) };

                } else {
                    GoogleClientSignOut()

                    Log.e(TAG, "firebaseAuthWithGoogle:failure", task.exception)

                    findViewById<ProgressBar>(R.id.sign_in_progress).isIndeterminate = false
                }
            }
    }

    internal fun GoogleClientSignOut() {
        // Signs the Google client out and ignores the outcome.
        googleSignInClient!!.signOut().addOnCompleteListener { }
    }

    internal fun firebaseAuthWithApple(idToken: String) {
        // No Firebase call is made here. The Apple ID token is posted to postAppleSignIn, and a
        // response with a non-empty email is followed by postDevice for that email, finished by
        // AppleSignInResponseHandler. An empty email or an error signs the Google client out and
        // stops the progress bar. Only the error path also re-enables the form.
        val restInterface =
            RxkotlinRetrofitOkHttp3_Google.createRESTService(RESTInterface_Google::class.java);

        restInterface.postAppleSignIn(
            idToken.toString(),
            deviceId.toString(),
            "com.lanvevik.retail.android"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.email.isNotEmpty()) {
                    googleSignInEmailAddress = response.email
                    val licenseType = response.license_type
                    val createdAt = response.created_at
                    val message = response.message
                    Log.e(TAG, "GoogleSignin - 서버에서 성공, message: $message")

                    RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
                        .postDevice(
                            googleSignInEmailAddress,
                            deviceModel,
                            deviceOs,
                            deviceId,
                            serial,
                            "com.lanvevik.retail.android",
                            Locale.getDefault().language + "-" + Locale.getDefault().country,
                            appVersion.toString(),
                            resources.getString(R.string.app_name),
                            TimeZone.getDefault().id,
                            appControl!!.deviceName
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            AppleSignInResponseHandler(this, licenseType, createdAt, message),
                            AppleSignInErrorHandler(this)
                        ).also { rxDisposable.add(it) }
                } else {
                    GoogleClientSignOut()
                    Log.e(TAG, "Auth failed!")
                    showToast("Auth failed!")
                    findViewById<ProgressBar>(R.id.sign_in_progress).isIndeterminate = false
                }
            }, { error ->
                GoogleClientSignOut()

                showToast("Exception: " + error.message)
                Log.e(TAG, "Apple Signin - 예외 20: " + error.message)

                findViewById<ProgressBar>(R.id.sign_in_progress).isIndeterminate = false

                failedManualSignIn()
            }).also { rxDisposable.add(it) };

    }

    /**
     * Encrypts with AES/CBC/PKCS5Padding, using the key from generateKey and a fixed 16-byte IV,
     * so equal inputs give equal outputs. PKCS5 pads to whole 16-byte blocks: a 5-byte message
     * becomes 16 bytes, which is 24 Base64 characters. Base64.DEFAULT also adds line breaks.
     */
    private fun encrypt(message: String): String {
        val AES_IV = ByteArray(16)
        Arrays.fill(AES_IV, 0x00.toByte())
        val ivParameterSpec = IvParameterSpec(AES_IV)

        val secretKeySpec: SecretKeySpec
        secretKeySpec = generateKey()
        Log.e(
            TAG,
            "encrypt - key: " + secretKeySpec.algorithm + " " + secretKeySpec.format
        )

        cipher!!.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)

        val encrypted: ByteArray = cipher!!.doFinal(message.toByteArray(StandardCharsets.UTF_8))
        val tempResult = Base64.encodeToString(encrypted, Base64.DEFAULT)
        Log.e(TAG, "encrypt - tempResult: $tempResult")

        // doFinal has already produced the result, so decrypt re-initialising the shared cipher
        // here does not change the returned value.
        Log.e(TAG, "encrypt - Decrypt: " + decrypt(tempResult))

        return tempResult
    }

    @Throws(Exception::class)
    private fun generateKey(): SecretKeySpec {
        // The key is the 32-byte SHA-256 digest of a constant string, so every call yields the
        // same key.
        return SecretKeySpec(createKeyBytes("ENCRYPTION_KEY_PLACEHOLDER"), TRANSFORMATION)
    }

    @Throws(Exception::class)
    private fun createKeyBytes(key_value: String): ByteArray {
        val md: MessageDigest = MessageDigest.getInstance(SECRET_KEY_HASH_TRANSFORMATION)
        md.reset()
        return md.digest(key_value.toByteArray(StandardCharsets.UTF_8))
    }

    /**
     * Reverses encrypt: it Base64-decodes the text, then decrypts with the same key and IV. Input
     * that encrypt did not produce usually fails the padding check and throws.
     */
    fun decrypt(string: String): String {
        val AES_IV = ByteArray(16)
        Arrays.fill(AES_IV, 0x00.toByte())
        val ivParameterSpec = IvParameterSpec(AES_IV)
        val secretKeySpec: SecretKeySpec
        secretKeySpec = generateKey()
        cipher!!.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
        val decoded_tempResult = Base64.decode(string, Base64.DEFAULT)
        val decrypted: ByteArray = cipher!!.doFinal(decoded_tempResult)
        return String(decrypted, StandardCharsets.UTF_8)
    }

    fun broadcastUpdate(action: String) {
        // Sends an implicit broadcast carrying only the action string. This activity's receiver
        // gets it only for the six registered actions.
        sendBroadcast(Intent(action))
    }

    fun hideSoftKeyboard() {
        // With no focused view there is no window token, so nothing is hidden.
        if (currentFocus != null) {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    fun showSoftKeyboard(view: View) {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is requested first because the input method attaches to the focused view.
        view.requestFocus()
        inputMethodManager.showSoftInput(view, 0)
    }

}
