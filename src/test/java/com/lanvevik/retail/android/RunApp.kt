package com.lanvevik.retail.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanvevik.retail.android.restful.RestStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app as Android would, under Robolectric: the real Application, then the manifest's launcher
 * activity, or the one given by -Dactivity with the intent's -Daction, -Ddata and -Dextra.NAME=VALUE
 * (VALUE may be int:N, long:N or boolean:B). Prints the visible texts of the screen and the intents it
 * started, and writes a PNG of the window to -Dscreenshot (default target/screenshot.png).
 * Run: mvn -B -q test -Dtest=RunApp [-Dactivity=...]; left out of the test suite by the pom. The REST stand-in
 * (stubs/rest) runs in-process.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // a device always has an ANDROID_ID; Robolectric's is empty
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        RestStandIn.dir // the app's REST server: the stand-in of stubs/rest, on this machine
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val name = System.getProperty("activity")?.let { if (it.startsWith(".")) app.packageName + it else it }
            ?: launcher!!.component!!.className
        val intent = Intent(System.getProperty("action") ?: Intent.ACTION_MAIN).setClassName(app, name)
        System.getProperty("data")?.let { intent.data = Uri.parse(it) }
        System.getProperties().stringPropertyNames().filter { it.startsWith("extra.") }.forEach {
            val value = System.getProperty(it)
            val key = it.removePrefix("extra.")
            when (value.substringBefore(':')) {
                "int" -> intent.putExtra(key, value.substringAfter(':').toInt())
                "long" -> intent.putExtra(key, value.substringAfter(':').toLong())
                "boolean" -> intent.putExtra(key, value.substringAfter(':').toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(System.getProperty("seconds", "3").toLong()))
        val activity = controller.get()
        val root = activity.window.decorView
        println("== ${activity.javaClass.name}")
        printTexts(root)
        generateSequence { shadowOf(activity).nextStartedActivity }.forEach { println("== started: $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshot", "target/screenshot.png"))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
