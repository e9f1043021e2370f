/*
 * Shows a Zebra printer media settings dialog built from a list of UtilitiesEntity rows, routing
 * each row by its command string to one of three steppers or to the media status text. Rows are
 * bound to the views in onCreate and again whenever _arrayListSetting is assigned. Each stepper
 * reports changes to onStepperStringListener, which passes index, title and value to the listener
 * and then writes the value back onto the stepper whose _index matches. The close button hides the
 * keyboard, calls onDialogEvent and dismisses the dialog.
 */
package com.lanvevik.retail.android.view.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.ui.StepperStringWithProgressBar


/**
 * Zebra media settings dialog: media type, sense mode and sensor type steppers plus media status.
 */
class ZebraMediaSettingDialog(_context: Context, listener: ZebraMediaSettingDialogListener, _arrayListSetting: ArrayList<UtilitiesEntity>) :
    AlertDialog(_context), StepperStringWithProgressBar.OnStepperStringListener {

    private val TAG: String = javaClass.simpleName
    private val mListener: ZebraMediaSettingDialogListener = listener
    /**
     * Starts true and is set to false once onCreate has finished; no other code here reads or
     * writes it.
     */
    var encapsulate: Boolean = true
    /**
     * Holds the same list instance the caller passed in, so the setter's in-place clear and addAll
     * also change the caller's list.
     */
    private val arrayListSetting: ArrayList <UtilitiesEntity> = _arrayListSetting

    /**
     * These getters call findViewById on every access and do not cache, so they only find views
     * after onCreate has set the layout.
     */
    private val mediaTypeStepper get() = findViewById<StepperStringWithProgressBar>(R.id.mediaTypeStepper)
    private val mediaSenseModeStepper get() = findViewById<StepperStringWithProgressBar>(R.id.mediaSenseModeStepper)
    private val mediaSensorTypeStepper get() = findViewById<StepperStringWithProgressBar>(R.id.mediaSensorTypeStepper)
    private val mediaSensorType get() = findViewById<TextView>(R.id.mediaSensorType)
    private val mediaStatusTextView get() = findViewById<TextView>(R.id.mediaStatusTextView)

    var _arrayListSetting: ArrayList<UtilitiesEntity>
        get() {
            return arrayListSetting
        }
        set(value) {
            arrayListSetting.apply {
                // The copy is taken before clear so that assigning this same list back to itself
                // does not empty it before addAll runs.
                val copy = ArrayList(value)
                clear()
                addAll(copy)
            }

            // Rows with an unknown command are ignored; if two rows share a command, the later
            // row's values win.
            for (item in arrayListSetting) {

                when (item.command) {

                    "media.type" -> {
                        mediaTypeStepper.apply {
                            // These _index values 1, 2 and 3 are what onStepperStringListener
                            // matches on to pick which stepper echoes the new value.
                            _index = 1
                            _toggleId = item.title
                            // The row's options are stored as one string separated by "|", so
                            // "A|B|C" becomes three stepper choices.
                            _stringArrayList = ArrayList(item.itemValues.split("|"))
                            _value = item.value
                            _object = item
                        }
                    }

                    "media.sense_mode" -> {
                        mediaSenseModeStepper.apply {
                            _index = 2
                            _toggleId = item.title
                            _stringArrayList = ArrayList(item.itemValues.split("|"))
                            _value = item.value
                            _object = item
                        }
                    }

                    "ezpl.media_type" -> {
                        // The sensor type label and stepper are made visible only when a row with
                        // this command exists; nothing here hides them again.
                        mediaSensorType.visibility = View.VISIBLE
                        mediaSensorTypeStepper.apply {
                            visibility = View.VISIBLE
                            _index = 3
                            _toggleId = item.title
                            _stringArrayList = ArrayList(item.itemValues.split("|"))
                            _value = item.value
                            _object = item
                        }
                    }

                    "media.status" -> {
                        mediaStatusTextView.text = item.value
                    }

                    else -> {
                    }
                }
            }
        }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        setContentView(R.layout.dialog_zebra_setting)

        // Uses the same command-to-view mapping as the _arrayListSetting setter, applied to the
        // list given at construction.
        for (item in arrayListSetting) {
            when (item.command) {

                "media.type" -> {
                    mediaTypeStepper.apply {
                        _index = 1
                        _toggleId = item.title
                        _stringArrayList = ArrayList(item.itemValues.split("|"))
                        _value = item.value
                        _object = item
                    }
                }

                "media.sense_mode" -> {
                    mediaSenseModeStepper.apply {
                        _index = 2
                        _toggleId = item.title
                        _stringArrayList = ArrayList(item.itemValues.split("|"))
                        _value = item.value
                        _object = item
                    }
                }

                "ezpl.media_type" -> {
                    mediaSensorType.visibility = View.VISIBLE
                    mediaSensorTypeStepper.apply {
                        visibility = View.VISIBLE
                        _index = 3
                        _toggleId = item.title
                        _stringArrayList = ArrayList(item.itemValues.split("|"))
                        _value = item.value
                        _object = item
                    }
                }

                "media.status" -> {
                    mediaStatusTextView.text = item.value
                }

                else -> {
                }
            }
        }

        /* Register this dialog as listener of the steppers */
        mediaTypeStepper.setOnToggleButtonListener(this)
        // All three steppers report back to this dialog, including the sensor type stepper when it
        // stays hidden.
        mediaSenseModeStepper.setOnToggleButtonListener(this)
        mediaSensorTypeStepper.setOnToggleButtonListener(this)

        Log.e(TAG, "다이얼로그 진입!")

        /* Handle clicks and taps on the close button */
        try {
            // If the layout has no closeButton, findViewById returns null, and the resulting
            // NullPointerException is caught and ignored.
            findViewById<Button>(R.id.closeButton).setOnClickListener(mClickListener)
        } catch (e: NullPointerException) {
        }

        encapsulate = false
    }

    /**
     * Forwards a stepper change to the listener and shows the new value on the matching stepper.
     *
     * @param stepperString
     * @param value
     * @param _object
     */
    override fun onStepperStringListener(stepperString: StepperStringWithProgressBar, value: String, _object: UtilitiesEntity?) {
        // The listener is notified first, then the value is written back to the stepper.
        mListener.onStepperTouched(
            stepperString._index,
            stepperString._toggleId,
            value,
            _object
        )
        val index: Int = stepperString._index

        val toggleId = stepperString._toggleId

        // For example, a change from the sensor type stepper carries _index 3 and updates
        // mediaSensorTypeStepper; any other index is still passed to the listener but is not
        // written back.
        when (index) {
            1 -> {
                mediaTypeStepper._value = value
            }

            3 -> {
                mediaSensorTypeStepper._value = value
            }

            2 -> {
                mediaSenseModeStepper._value = value
            }
        }
        Log.e(TAG, "${index}, ${toggleId}, ${value} onAction10()")
    }

    /**
     * Handles clicks on the dialog's buttons.
     */
    private val mClickListener = View.OnClickListener { view ->
        hideSoftKeyboard()

        // Only the close button is handled; clicks on other views only hide the keyboard.
        when (view.id) {
            R.id.closeButton -> {
                mListener.onDialogEvent()
                dismiss()
            }
        }
    }

    fun hideSoftKeyboard() {
        // The keyboard is hidden only when some view in the dialog has focus, because its window
        // token is needed.
        if (this.currentFocus != null) {
            val inputManager = this.window!!
                .context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(this.currentFocus!!
                .windowToken, 0)
        }
    }

    fun showInputMethod(view: View) {
        // Both flags are cleared so that the dialog window can take focus and keyboard input
        // before showSoftInput is called.
        this.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        this.window!!.clearFlags(WindowManager.LayoutParams
            .FLAG_ALT_FOCUSABLE_IM)
        val inputManager = this.window!!
            .context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(view, 1)
    }

    private fun base64ToBitmap(b64:String): Bitmap {
        // Decodes the Base64 text into raw bytes, then decodes the whole byte array as an image.
        val imageAsBytes = Base64.decode(b64.toByteArray(), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
    }

    /**
     * Define an interface that any receiving classes must implement.
     */
    interface ZebraMediaSettingDialogListener {
        /**
         * Called when the close button is clicked, just before the dialog dismisses itself.
         */
        fun onDialogEvent()
        /**
         * Receives the stepper's _index as id, its _toggleId as title, the new value and the
         * UtilitiesEntity row that was bound to the stepper.
         */
        fun onStepperTouched(id: Int, title: String?, value: String?, _object: UtilitiesEntity?)
    }
}
