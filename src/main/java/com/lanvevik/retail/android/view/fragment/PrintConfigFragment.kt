/*
 * Binds the print configuration screen to the AppControl row observed from
 * PrintConfigFragmentViewModel. Each emission is cached in appControl and handed to
 * printConfigOnViewCreatedAsync to redraw the controls. Each user change goes to a viewModel
 * update on the IO dispatcher. The cached row is how the listeners tell a user change from a
 * redraw: a control whose new value equals the cached one writes nothing. Two broadcast receivers
 * live from onCreate to onDestroy. One saves a disconnect, and the other relabels the Brother
 * custom setting button.
 */
package com.lanvevik.retail.android.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.databinding.FragmentPrintConfigBinding
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.ui.Stepper
import com.lanvevik.retail.android.ui.Stepper50
import com.lanvevik.retail.android.ui.StepperString
import com.lanvevik.retail.android.view.activity.ACTION_BROTHER_PRINTER_CUSTOM_SETTING_CHANGED
import com.lanvevik.retail.android.view.activity.MainActivity
import com.lanvevik.retail.android.viewmodel.PrintConfigFragmentViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * The print configuration page: each control writes its AppControl column at once, and every
 * AppControl change is shown again through applyAppControl.
 */
class PrintConfigFragment : Fragment(), Stepper.OnToggleListener, Stepper50.OnToggleListener,
    StepperString.OnStepperStringListener {
    val TAG = javaClass.simpleName

    lateinit var binding: FragmentPrintConfigBinding
    lateinit var viewModel: PrintConfigFragmentViewModel
    /**
     * Holds the last row from the observer and stays null until the first emission. While it is
     * null, the spinner listeners write nothing. A switch, by contrast, compares its state against
     * null and so saves any change.
     */
    private var appControl: AppControlEntity? = null

    // Fixed label sizes offered by the width and height spinners.
    val labelSizeWidth = listOf(100, 200, 300, 400, 500, 600, 700, 800)
    val labelSizeHeight = listOf(100, 200, 300, 400, 500, 600, 700, 800)

    /**
     * A printer that drops its connection is saved as disconnected.
     */
    private val bleReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // onReceive runs on the main thread, so the save is started on the IO dispatcher and
            // the receiver returns at once.
            GlobalScope.async(Dispatchers.IO) { bleReceiverOnReceive(this@PrintConfigFragment) }
        }
    }

    // A saved Brother custom paper puts its name on the custom setting button.
    private val customSettingReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Reads the name kept under customSetting in MainActivity's preferences. When the key
            // is absent, the button text becomes empty.
            binding.printerConfigSelectBrotherPrinterCustomSettingButton.text =
                (activity as MainActivity).sharedPreferences!!.getString("customSetting", "")
        }
    }

    companion object {
        /**
         * Attaches an empty arguments Bundle; nothing in this class reads from it.
         */
        fun newInstance(): PrintConfigFragment {
            val args = Bundle()
            val fragment = PrintConfigFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so it survives configuration changes but not
        // the fragment itself.
        viewModel = ViewModelProvider(this).get(PrintConfigFragmentViewModel::class.java)
        // Both receivers are registered in onCreate, not onViewCreated, so they receive broadcasts
        // for the fragment's whole life, and onDestroy unregisters them. RECEIVER_NOT_EXPORTED
        // limits delivery to broadcasts sent by this app.
        ContextCompat.registerReceiver(requireActivity(), bleReceiver,
            IntentFilter("com.arrowheadcorp.mobiprint.ACTION_DISCONNECTED"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(requireActivity(), customSettingReceiver,
            IntentFilter(ACTION_BROTHER_PRINTER_CUSTOM_SETTING_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_print_config, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.isLabelWidthSpinner.adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, labelSizeWidth)
        binding.isLabelHeightSpinner.adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, labelSizeHeight)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. A
        // recreated view therefore does not end up with two observers.
        viewModel.getAppControlRx().observe(viewLifecycleOwner) {
            Log.e(TAG, "AppControl 변경 감지됨 - $it")
            // Posted ahead of the views' update below, so the switches compare with the row being applied.
            GlobalScope.async(Dispatchers.Main) { appControl = it }
            printConfigOnViewCreatedAsync(this, it)
        }

        binding.printerConfigSelectPrinterButton.setOnClickListener { selectPrinterType() }
        // A long press opens showRawPopup. Returning true consumes the press so the click listener
        // does not fire as well.
        binding.printerConfigSelectPrinterButton.setOnLongClickListener { showRawPopup(); true }
        binding.printerConfigSelectPrintTargetButton.setOnClickListener { selectFile() }
        binding.printerConfigInjectingZplCodeButton.setOnClickListener { injectZplCode() }
        binding.printerConfigSelectBrotherPrinterCustomSettingButton.setOnClickListener {
            (activity as MainActivity).dialogBrotherCustomPaper()
        }

        // A switch or spinner set from the stored row writes nothing back; only a change by the user is saved.
        binding.printerConfigAutoPrintSwitch.setOnCheckedChangeListener { b, c -> if (c != appControl?.isAutoPrint) io { autoPrintUpdate(b) } }
        binding.printerConfigAutoReturnSwitch.setOnCheckedChangeListener { b, c -> if (c != appControl?.isAutoReturn) io { autoReturnUpdate(b) } }
        binding.printerConfigResizeSwitch.setOnCheckedChangeListener { b, c -> if (c != appControl?.isResize) io { resizeUpdate(b) } }
        binding.printerConfigInvertPdfImageSwitch.setOnCheckedChangeListener { b, c -> if (c != appControl?.isInvertImage) io { invertImageUpdate(b) } }
        binding.printerConfigReversePrintSwitch.setOnCheckedChangeListener { b, c -> if (c != appControl?.isReversePrint) io { reversePrintUpdate(this, b) } }
        binding.printerConfigIsLabelSwitch.setOnCheckedChangeListener { b, c -> if (c != appControl?.isFixedLabel) io { fixedLabelUpdate(b) } }
        binding.printerConfigNoWhiteSpaceSwitch.setOnCheckedChangeListener { b, c -> if (c != appControl?.isNoWhiteSpace) io { noWhiteSpaceUpdate(b) } }

        binding.isLabelWidthSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                // A spinner also calls onItemSelected when its selection is set from code. The
                // null check skips any call before the first row arrives, and the comparison skips
                // a selection made by the redraw. Position 2, for example, saves 300.
                if (appControl != null && labelSizeWidth[position] != appControl?.fixedLabelWidth) io { viewModel.updateAppControl_FixedLabelWidth(labelSizeWidth[position]) }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.isLabelHeightSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                // Follows the same rule as the width spinner, comparing against fixedLabelHeight.
                if (appControl != null && labelSizeHeight[position] != appControl?.fixedLabelHeight) io { viewModel.updateAppControl_FixedLabelHeight(labelSizeHeight[position]) }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // onToggleChanged receives no stepper, so every value it gets is saved as the number of
        // copies. The two margin steppers report through onToggle50Changed, which is passed the
        // stepper instance.
        binding.printerConfigNumberOfCopies.setOnToggleButtonListener(this)
        binding.printerConfigHeaderMargin.setOnToggleButtonListener(this)
        binding.printerConfigFooterMargin.setOnToggleButtonListener(this)
        // onStepperStringListener picks the AppControl column for each of these six by comparing
        // the stepper passed back against each binding field.
        for (stepper in arrayOf(binding.printerConfigRotation, binding.printerConfigCrop, binding.printerConfigRemoveBottomMargin,
            binding.printerConfigDpi, binding.printerConfigSelectPageSizeButton, binding.printerConfigDefaultPaperSizePrintService)) {
            stepper.setOnToggleButtonListener(this)
        }
    }

    override fun onDestroy() {
        // Unregisters from the same activity that registered them in onCreate. Unregistering a
        // receiver that is not registered throws, so registration and unregistration must stay
        // paired.
        requireActivity().unregisterReceiver(bleReceiver)
        requireActivity().unregisterReceiver(customSettingReceiver)
        super.onDestroy()
    }

    /**
     * Starts the block in GlobalScope on the IO dispatcher and returns at once. The job is not
     * tied to the fragment, so a write that has already started runs on after the fragment is
     * destroyed.
     */
    private fun io(block: suspend () -> Unit) {
        GlobalScope.async(Dispatchers.IO) { block() }
    }

    override fun onToggleChanged(value: Int) {
        io { viewModel.updateAppControl_NumberOfCopies(value) }
    }

    override fun onToggle50Changed(stepper50: Stepper50, value: Int) {
        io {
            // Any Stepper50 other than the header margin is saved as the footer margin.
            if (stepper50 == binding.printerConfigHeaderMargin) viewModel.updateAppControl_HeaderMargin(value)
            else viewModel.updateAppControl_FooterMargin(value)
        }
    }

    override fun onStepperStringListener(stepperString: StepperString?, value: String?, _object: UtilitiesEntity?) {
        // Rotation, crop, bottom margin and DPI arrive as text and are stored as Int through
        // toInt. Page size and the print service paper size are stored as text.
        val text = value ?: return
        io {
            when (stepperString) {
                binding.printerConfigRotation -> viewModel.updateAppControl_Rotation(text.toInt())
                binding.printerConfigCrop -> viewModel.updateAppControl_Crop(text.toInt())
                binding.printerConfigRemoveBottomMargin -> viewModel.updateAppControl_RemoveBottomMargin(text.toInt())
                binding.printerConfigDpi -> viewModel.updateAppControl_DPI(text.toInt())
                binding.printerConfigSelectPageSizeButton -> {
                    // Page size is written to AppControl first and then to the page size utility
                    // row, so both hold the same choice.
                    viewModel.updateAppControl_PageSize(text)
                    viewModel.updateUtilityPageSize(text)
                }
                binding.printerConfigDefaultPaperSizePrintService -> viewModel.updateAppControl_DefaultPaperSizePrintService(text)
            }
        }
    }
}
