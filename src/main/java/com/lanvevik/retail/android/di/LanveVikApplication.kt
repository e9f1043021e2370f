/*
 * Sets up the process at start: onCreate records the application Context, builds the Dagger graph
 * and replaces the default uncaught exception handler. That handler dumps logcat into a cache temp
 * file with the exception, hands it to uploadHtml, waits briefly on a latch the upload releases,
 * then passes the crash to the earlier handler.
 */
package com.lanvevik.retail.android.di

import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.work.Configuration
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class LanveVikApplication : Application(), Configuration.Provider {
    val TAG = this.javaClass.simpleName
    private var rxDisposable = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        // Assigned before the handler is installed, since the handler reads appContext with !! for
        // the content resolver and cache directory.
        LanveVikApplication.appContext = applicationContext

        initializeDagger()

        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            try {
                /* logcat를 긁어온다*/
                var logcatValues = ""
                // logcat -d dumps the current buffer and exits, so reading the stream to its end
                // terminates instead of following the log.
                val process = Runtime.getRuntime().exec("logcat -d")
                val bufferedReader = BufferedReader(
                    InputStreamReader(process.inputStream)
                )
                // Reads the dumped log to its end; the reader is closed and the process destroyed.
                try {
                    logcatValues = bufferedReader.use { it.readText() }
                } finally {
                    process.destroy()
                }

                /*Txt 파일 헤더파일*/
                val fileName = "Crash_${Settings.Secure.getString(
                    LanveVikApplication.appContext!!.contentResolver,
                    Settings.Secure.ANDROID_ID
                )}_" +
                        "Android ${Build.VERSION.CODENAME}-${Build.VERSION.SDK_INT}_" +
                        "${Build.MANUFACTURER}, ${Build.MODEL}, ${Build.PRODUCT}_"
                // createTempFile puts a generated unique part between the prefix and ".txt", so
                // repeated crashes on one device give separate files.
                val errorTxtFile = File.createTempFile(
                    fileName,
                    ".txt",
                    LanveVikApplication.appContext!!.cacheDir
                )
                // Order is logcat dump, exception message (the text "null" when it has none), then
                // full stack trace, separated by blank lines.
                errorTxtFile.appendText("${logcatValues}\n\n\n${e.message}\n\n\n${e.stackTraceToString()}")

                // The previous handler ends the process, so the upload is given a few seconds first.
                val uploaded = CountDownLatch(1)
                uploadHtml(errorTxtFile, uploaded)      //Error Txt 파일 전송
                // Returns as soon as the latch reaches zero or after five seconds, whichever comes
                // first.
                uploaded.await(5, TimeUnit.SECONDS)
            } catch (ignored: IOException) {
                Log.e(TAG, "런타임 에러 발생 - ${ignored.message}")
            } finally {
                // Runs in every case, so the crash reaches the earlier handler even if dumping or
                // uploading failed; ?. skips it when none existed.
                previousHandler?.uncaughtException(thread, e)
            }
        }
    }

    /**
     * Returns at once; the request runs in the background, and uploaded lets a caller block until
     * it finishes or fails.
     */
    fun uploadHtml(errorTxtFile: File, uploaded: CountDownLatch? = null) {
        // The upload runs on an IO coroutine; uploaded, when given, is counted down as it ends.
        GlobalScope.async(Dispatchers.IO) {
            Log.e(TAG, "TXT 파일 전송 진입")

            //서버로 업로드할 파일 추출
            val file = MultipartBody.Part.createFormData(
                "file", errorTxtFile.name,
                RequestBody.create("text/plain".toMediaTypeOrNull(), errorTxtFile)
            )

            //서버로 업로드
            val disposable: Disposable = RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
                .uploadAttachmentCrash(file)
                .subscribeOn(Schedulers.io())
                .doFinally { uploaded?.countDown() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {},
                    { e ->
                        Log.e(TAG, "예외: " + e.message)
                    }
                )
            // doFinally sits before observeOn, so the latch is released on the IO thread after
            // success, error or disposal; a main-thread release could not run while a main-thread
            // crash handler blocks in await.
            rxDisposable.add(disposable)
        }
    }

    // WorkManager starts on demand with the default configuration (LicenseWorkManager's daily re-check).
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /**
     * DaggerAppComponent is generated from AppComponent; AppModule needs this instance as its
     * Context, RoomModule takes no arguments.
     */
    private fun initializeDagger() {
        val appComponent: AppComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .roomModule(RoomModule())
            .build()

        LanveVikApplication.appComponent = appComponent
    }

    /**
     * Companion values are initialized with the class, before onCreate, so previousHandler
     * captures the handler that existed before this class installs its own.
     */
    companion object {
        var appContext : Context? = null
            private set

        /**
         * Set in initializeDagger; reading it earlier throws because it is lateinit.
         */
        lateinit var appComponent: AppComponent

        /**
         * The handler in place before this class set its own; it ends the process after a crash.
         */
        private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
    }

}
