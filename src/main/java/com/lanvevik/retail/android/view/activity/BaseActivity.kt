/*
 * Base activity for every screen: it logs each creation, and its companion object holds static
 * helpers for logging, snackbars and toasts. Any code with a view or a context can call these
 * helpers without an activity instance.
 */
package com.lanvevik.retail.android.view.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar

open class BaseActivity : AppCompatActivity() {
    /**
     * The runtime class's simple name, so a subclass's creation is logged under the subclass's own
     * name.
     */
    private val TAG = javaClass.simpleName

    override fun onCreate(savedInstanceState : Bundle?){
        super.onCreate(savedInstanceState)
        Log.e(TAG, "BaseActivity 진입")
    }

    companion object{
        fun printLog(tag : String, message: String){
            Log.d(tag, message)
        }

        fun showSnackBar(v : View, stringResID : Int){
            Snackbar.make(v, stringResID, Snackbar.LENGTH_LONG).show()
        }

        fun showSnackBar(v : View, message : String){
            Snackbar.make(v, message, Snackbar.LENGTH_LONG).show()
        }

        fun showToast(context: Context, message: String){
            val toast: Toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
            // Placed at the bottom edge, raised 180 pixels.
            toast.setGravity(Gravity.BOTTOM, 0, 180)
            toast.show()

            // Cuts the long toast short after 2000 ms. Handler() binds to the calling thread's
            // looper, so this helper must run on a thread that has one, normally the main thread.
            Handler().postDelayed({ toast.cancel() }, 2000)
        }

    }

}
