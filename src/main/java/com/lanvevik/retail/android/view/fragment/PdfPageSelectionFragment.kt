/*
 * Edits a PDF page-range string and an on/off switch for page selection, keeping both in step with
 * an AppControlEntity supplied by the view model. onCreate creates the view model, onCreateView
 * inflates the binding, and onViewCreated wires the observer and listeners that use both. Stored
 * values flow into the views only when they differ, and user changes flow back through view model
 * updates on the IO dispatcher. Typed text is saved only after it passes the format check and then
 * the ascending-order check, and an end icon shows the result.
 */
package com.lanvevik.retail.android.view.fragment

import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.lanvevik.retail.android.BuildConfig
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.databinding.FragmentPdfPageSelectionBinding
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.view.activity.MainActivity
import com.lanvevik.retail.android.viewmodel.PdfPageSelectionFragmentViewModel
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.Random
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class PdfPageSelectionFragment : Fragment() {
    private val TAG = javaClass.simpleName
    lateinit var viewModel: PdfPageSelectionFragmentViewModel
    private lateinit var binding: FragmentPdfPageSelectionBinding
    /**
     * Latest entity from the observer; it stays null until the first emission.
     */
    private var _appControl: AppControlEntity? = null

    companion object {
        /**
         * The arguments bundle is empty, so the fragment reads no arguments.
         */
        fun newInstance(): PdfPageSelectionFragment {
            val args = Bundle()
            val fragment = PdfPageSelectionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned here, so it exists before onViewCreated wires the listeners.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pdf_page_selection, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. The
        // `!!` throws if the view model returns no LiveData.
        viewModel.getAppControlRx()!!.observe(viewLifecycleOwner) {
            Log.e(TAG, "AppControl 변경 감지됨 - ${it}")
            _appControl = it
            GlobalScope.async(Dispatchers.Main) {
                val currentText = binding.pdfPageSelectionEdittext.text.toString()
                // setText fires onTextChanged, which would save the text again and move the
                // cursor. Comparing first skips that when the view already shows the stored value.
                if(currentText != _appControl!!.pdfPageSelection) {
                    binding.pdfPageSelectionEdittext.setText(_appControl!!.pdfPageSelection)
                }
                val currentCheck = binding.pdfPageSelectionIsEnabled.isChecked
                if(currentCheck != _appControl!!.isEnabledPageSelection) {
                    binding.pdfPageSelectionIsEnabled.isChecked = _appControl!!.isEnabledPageSelection
                }
            }
        }

        // Also fires when the observer sets isChecked, so a value read from the entity is written
        // back once.
        binding.pdfPageSelectionIsEnabled.setOnCheckedChangeListener { buttonView, isChecked ->
            GlobalScope.async(Dispatchers.IO) {
                viewModel.updateAppControl_IsEnabledPageSelection(buttonView.isChecked)
            }
        }

        binding.pdfPageSelectionEdittext.setOnFocusChangeListener { v, hasFocus ->
        }

        binding.pdfPageSelectionEdittext.setOnEditorActionListener { v, actionId, event ->
            false
        }

        binding.pdfPageSelectionEdittext.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Worked cases: "1-3, 5" matches the pattern and reads 1,3,5 in ascending order, so it
            // shows a check and is saved. "5-3" matches the pattern but 5 >= 3, so it shows a
            // close icon and nothing is saved. An empty string fails the pattern.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.e(TAG, "PDF page: ${s}")
                val isPage = checkPdfPage(s.toString())
                if(isPage) {
                    Log.e(TAG, "페이지 형식 맞음")
                    if(checkNumberSequence(s.toString())) {
                        binding.pdfPageSelectionEdittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_check_24, 0)
                        GlobalScope.async(Dispatchers.IO) {
                            viewModel.updateAppControl_PdfPageSelection(s.toString())
                        }
                    } else {
                        binding.pdfPageSelectionEdittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_close_24, 0)
                    }
                } else {
                    Log.e(TAG, "페이지 형식 안맞음")
                    binding.pdfPageSelectionEdittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_close_24, 0)
                }
            }
        })

        // The cast throws if the host activity is not MainActivity.
        binding.pdfPageSelectionCloseButton.setOnClickListener {
            (activity as MainActivity).movePageTo(0)
        }
    }


    private fun checkPdfPage(pdf_page: String): Boolean {
        // Each number is 0–999 with no leading zero, so "0" and "999" match but "007" and "1000"
        // do not. A number may be followed by "-number", and items are joined by commas with at
        // most one optional space.
        val pdf_page_regex_pattern = "^(?:[1-9]\\d\\d|[1-9]?\\d)(?:-(?:[1-9]\\d\\d|[1-9]?\\d))?(?:,\\s?(?:[1-9]\\d\\d|[1-9]?\\d)(?:-(?:[1-9]\\d\\d|[1-9]?\\d))?)*\$"
        val p = Pattern.compile(pdf_page_regex_pattern)
        return p.matcher(pdf_page).matches()
    }

    /**
     * Precondition: only call this after checkPdfPage matches, or toInt throws on the text. Ranges
     * are flattened into one list, and every number must be strictly greater than the one before.
     * Because before starts at 0, a leading 0 fails. "2-4,4" gives 2,4,4 and returns false.
     */
    private fun checkNumberSequence(pdf_page: String): Boolean {
        var before = 0
        var onlyNumber = pdf_page.replace("-", ",")
        var isSequence = true
        for(i in onlyNumber.split(",")) {
            // the pattern allows a space after each comma
            val number = i.trim().toInt()
            // The loop does not stop early; once the flag is false it stays false.
            if(before >= number) {
                isSequence = false
            }
            before = number
        }
        return isSequence
    }


    /**
     * Tries a TCP connect to the BuildConfig probe host and port with a 1.5 s timeout on IO. The
     * calling thread polls the shared state every 100 ms until the connect succeeds (1) or throws
     * IOException (2). The caller stays blocked for the whole attempt.
     */
    fun isOnline(): Boolean {
        // result response = 0: 대기중, 1: 인터넷 됨, 2: 인터넷 안됨
        val result_response = AtomicInteger(0)
        GlobalScope.async(Dispatchers.IO) {
            try {
                val timeoutMs = 1500
                val sock = Socket()
                val sockaddr = InetSocketAddress(BuildConfig.ONLINE_PROBE_HOST, BuildConfig.ONLINE_PROBE_PORT)

                sock.connect(sockaddr, timeoutMs)
                sock.close()
                result_response.set(1)

            } catch (e: IOException) {
                result_response.set(2)

            }
        }

        while(result_response.get() == 0) {
            Thread.sleep(100)
        }
        return (result_response.get() == 1)
    }

    fun ClosedRange<Int>.random() = Random().nextInt(endInclusive - start) +  start


    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(PdfPageSelectionFragmentViewModel::class.java)
    }

    fun showSnackBar(msg: String) {
        // Requires the view to exist, because view!! throws after onDestroyView or before
        // onCreateView.
        val snackbar = Snackbar.make(view!!.findViewById<ConstraintLayout>(R.id.preloading_layout), msg, Snackbar.LENGTH_LONG)
        snackbar.setAction("CLOSE") { snackbar.dismiss() }
        snackbar.setActionTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        snackbar.show()
    }

}
