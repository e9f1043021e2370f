/*
 * Shows a print screen where the user picks a printer and a file, sees a preview, and starts a
 * print through the hosting MainActivity. The view model's app-control LiveData drives the screen:
 * each emission updates the printer and file buttons, stores the path in FILENAME, and passes the
 * file's MIME top-level type to openRendererSaf. App broadcasts registered in onCreate can also
 * call openRendererSaf and toggle progress indicators and icons. For a PDF, openRendererSaf waits
 * for the activity's descriptor, builds a PdfRenderer, and showPage renders one page into a bitmap
 * sized from the dpi and paper settings. onCreate must run before onViewCreated, because the
 * observer needs viewModel, and onDestroy unregisters the receiver and closes the renderer.
 */
package com.lanvevik.retail.android.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.imageprocessing.RemoveBottomMargin
import com.lanvevik.retail.android.imageprocessing.RemoveMargin
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.view.activity.MainActivity
import com.lanvevik.retail.android.viewmodel.PrintFragmentViewModel
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * Every path that reaches the activity casts it to MainActivity, so the fragment has to be
 * attached to that activity. Under any other host the first such cast, in onCreate, throws a
 * ClassCastException.
 */
class PrintFragment : Fragment() {
    private val TAG: String = javaClass.simpleName

    /**
     * Full path of the selected target from app control, or "" when none is selected. The
     * previous/next buttons and the print button treat "" as no file. Printing uses only the last
     * path segment, looked up in the activity's cacheDir.
     */
    var FILENAME = ""

    /**
     * Screen size in pixels, filled in onCreate from the default display. This class never reads
     * them, because showPage and the image preview declare locals with the same names that shadow
     * them.
     */
    var height = 0
    var width = 0

    /**
     * Index of the page opened when a PDF is first loaded. Paging after that goes through
     * currentPage.index, not this field.
     */
    private var pageIndex = 0
    private lateinit var viewModel: PrintFragmentViewModel
    /**
     * Latest app-control value from the observer, null until the first emission. showPage and the
     * image preview dereference it with !!, so they must not run before an emission arrives.
     */
    private var _appControl: AppControlEntity? = null
    /**
     * Set by the page broadcasts: true for PAGE_1 and false for every other page action. This
     * class does not read it.
     */
    private var isPageOn = false
    /**
     * closeRenderer closes it together with the page and renderer. The PDF renderer itself is
     * built from the activity's descriptor, not from this field.
     */
    private var fileDescriptor: ParcelFileDescriptor? = null
    /**
     * Renderer for the PDF currently previewed. It is replaced each time a PDF is opened.
     */
    private var pdfRenderer: PdfRenderer? = null
    /**
     * The single open page. PdfRenderer lets only one page be open at a time, so showPage closes
     * it before opening another.
     */
    private var currentPage: PdfRenderer.Page? = null

    /**
     * Handles the app's printer, connection and file broadcasts on the main thread. The widget
     * updates made directly here are skipped while the fragment has no view.
     */
    private val mBLEEventReceiver = object : BroadcastReceiver() {
        // The action string picks the branch. An action missing from the filter in onCreate never
        // reaches this method, and a delivered action with no branch does nothing.
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.arrowheadcorp.mobiprint.ACTION_DISCONNECTED" -> {
                    // Removes any connection icon from the printer button.
                    view?.findViewById<Button>(R.id.print_select_printer_button)
                        ?.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )
                }

                "com.arrowheadcorp.mobiprint.ACTION_PAGE_1" -> {
                    isPageOn = true
                }

                "com.arrowheadcorp.mobiprint.ACTION_PAGE_8",
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_1",
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_2",
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_3",
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_2",
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_3",
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_4",
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_5" -> {
                    isPageOn = false
                }

                "com.arrowheadcorp.mobiprint.ACTION_OPEN_INTERNAL_PDF" -> {
                    // These three actions load the file the activity already holds, as a PDF, as
                    // ZPL or as an image.
                    openRendererSaf("pdf")
                }

                "com.arrowheadcorp.mobiprint.ACTION_OPEN_INTERNAL_ZPL" -> {
                    openRendererSaf("zpl")
                }

                "com.arrowheadcorp.mobiprint.ACTION_OPEN_INTERNAL_IMAGE" -> {
                    openRendererSaf("image")
                }

                "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_START", "com.arrowheadcorp.mobiprint.ACTION_AUTO_CONNECTION_STARTED" -> {
                    when (intent.action) {
                        "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_START" -> {
                            Log.e(TAG, "ACTION_MODEL_CHECK_START 진입!")
                        }

                        "com.arrowheadcorp.mobiprint.ACTION_AUTO_CONNECTION_STARTED" -> {
                            Log.e(TAG, "ACTION_AUTO_CONNECTION_STARTED 진입!")
                        }
                    }
                    // The coroutine is only dispatched to the main thread after onReceive returns,
                    // so activity is read at that later moment.
                    GlobalScope.async(Dispatchers.Main) {
                        (activity as MainActivity).showProgressBar()
                    }
                }

                "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_ZEBRA_SUCCEED",
                "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_BROTHER_SUCCEED",
                "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_HONEYWELL_SUCCEED",
                "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_SEWOO_SUCCEED",
                "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_SEIKO_SUCCEED",
                "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_FAILED", "com.arrowheadcorp.mobiprint.ACTION_AUTO_CONNECTION_ENDED" -> {
                    // The inner when only chooses the log text. Every outer case hides the
                    // activity's progress bar.
                    when (intent.action) {
                        "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_ZEBRA_SUCCEED",
                        "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_BROTHER_SUCCEED",
                        "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_HONEYWELL_SUCCEED",
                        "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_SEWOO_SUCCEED",
                        "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_SEIKO_SUCCEED",
                        "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_FAILED" -> {
                            Log.e(TAG, "ACTION_MODEL_CHECK 완료 진입!")
                        }

                        "com.arrowheadcorp.mobiprint.ACTION_AUTO_CONNECTION_ENDED" -> {
                            Log.e(TAG, "ACTION_AUTO_CONNECTION_ENDED 진입!")
                        }
                    }

                    GlobalScope.async(Dispatchers.Main) {
                        (activity as MainActivity).hideProgressBar()
                    }
                }

                "com.arrowheadcorp.mobiprint.ACTION_PRINT_FINISHED" -> {
                    // Undoes what the print button does when clicked: hides the progress bar and
                    // makes the button clickable again.
                    view?.findViewById<ContentLoadingProgressBar>(R.id.print_progress_bar)
                        ?.hide()
                    view?.findViewById<Button>(R.id.print_print_button)?.isEnabled = true
                    view?.findViewById<Button>(R.id.print_print_button)?.isClickable = true
                }

                "com.arrowheadcorp.mobiprint.ACTION_WIFI_CONNECTED" -> {
                    // The printer button's right-hand icon shows Wi-Fi state, green when connected
                    // and red when disconnected.
                    view?.findViewById<Button>(R.id.print_select_printer_button)
                        ?.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_wifi_green_24dp,
                            0
                        )
                }

                "com.arrowheadcorp.mobiprint.ACTION_WIFI_DISCONNECTED" -> {
                    view?.findViewById<Button>(R.id.print_select_printer_button)
                        ?.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_wifi_red_24dp,
                            0
                        )
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * The view model is created first because onViewCreated observes it. The receiver is
     * registered here rather than with the view, so broadcasts can arrive while the fragment has
     * no view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e(TAG, "onCreate 진입")

        initViewModel()

        // getMetrics fills dm in place with the default display's size.
        var dm = DisplayMetrics()
        (activity as MainActivity).windowManager.defaultDisplay.getMetrics(dm)

        height = dm.heightPixels
        width = dm.widthPixels

        // Lists every action onReceive handles. A new branch there needs its action added here
        // too, or it is never delivered.
        val filter = IntentFilter()
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_1")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_2")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_3")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_4")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_5")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_8")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_1")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_2")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_3")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_START")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_ZEBRA_SUCCEED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_BROTHER_SUCCEED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_HONEYWELL_SUCCEED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_SEWOO_SUCCEED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_SEIKO_SUCCEED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_FAILED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_AUTO_CONNECTION_STARTED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_AUTO_CONNECTION_ENDED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_OPEN_INTERNAL_PDF")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_OPEN_INTERNAL_IMAGE")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_OPEN_INTERNAL_ZPL")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PRINT_FINISHED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_DISCONNECTED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_WIFI_CONNECTED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_WIFI_DISCONNECTED")

        // The receiver is registered on the activity, so onDestroy must unregister it from the
        // activity as well. RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within
        // the app.
        ContextCompat.registerReceiver(
            requireActivity(),
            mBLEEventReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_print, container, false)
    }

    /**
     * All click handlers are attached here, and the observer binds the screen to app-control
     * changes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and the latest
        // value is delivered again to a new view. The !! throws if the view model returns no
        // LiveData.
        viewModel.getAppControlRx()!!.observe(viewLifecycleOwner, Observer {
            Log.e(TAG, "AppControl 변경 감지됨 - ${it}")

            _appControl = it

            // Connected and Bluetooth leads to connectBluetooth. Connected, not Bluetooth and with
            // a non-empty IP leads to connectIp. Connected with neither, or not connected at all,
            // resets the printer button. The last case runs synchronously, the others in a posted
            // coroutine.
            if (it.isConnected) {
                if (it.isBluetooth) {
                    // requireActivity is evaluated when the coroutine runs, not when the value is
                    // observed.
                    GlobalScope.async(Dispatchers.Main) {
                        (requireActivity() as MainActivity).connectBluetooth()
                    }
                } else if (it.isBluetooth.not() && it.ip.isNotEmpty()) {
                    GlobalScope.async(Dispatchers.Main) {
                        (requireActivity() as MainActivity).connectIp()
                    }
                } else {
                    // 첫화면 클리어
                    GlobalScope.async(Dispatchers.Main) {
                        requireView().findViewById<Button>(R.id.print_select_printer_button).text =
                            "Select Printer"
                        requireView().findViewById<Button>(R.id.print_select_printer_button)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                0,
                                0
                            )
                    }
                }
            } else {
                // 첫화면 클리어

                requireView().findViewById<Button>(R.id.print_select_printer_button).text =
                    "Select Printer"
                requireView().findViewById<Button>(R.id.print_select_printer_button)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            // A non-empty targetName picks the preview by file extension, then by MIME type
            // further down.
            if (it.targetName.isNotEmpty()) {
                GlobalScope.async(Dispatchers.Main) {
                    // For example, "/a/b/label.pdf" gives "label.pdf" and the extension "pdf". The
                    // match is case-sensitive: "LABEL.PDF" matches no branch and leaves the icon
                    // and paging controls unchanged, as does a name with no dot.
                    val fileName = it.targetName.split("/").last()

                    when (fileName.split(".").last()) {
                        "pdf" -> {
                            requireView().findViewById<Button>(R.id.print_select_target_button)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    0,
                                    R.drawable.ic_pdf_24dp,
                                    0
                                )
                            // Paging controls are shown only for PDFs. This nested coroutine runs
                            // after the enclosing one has finished.
                            GlobalScope.async(Dispatchers.Main) {
                                requireView().findViewById<Button>(R.id.previous).visibility = View.VISIBLE
                                requireView().findViewById<Button>(R.id.next).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.page_count_indicator).visibility =
                                    View.VISIBLE
                                requireView().findViewById<TextView>(R.id.current_page).visibility =
                                    View.VISIBLE
                                requireView().findViewById<TextView>(R.id.span).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.page_count).visibility = View.VISIBLE
                            }
                        }

                        "png", "jpg", "gif" -> {
                            requireView().findViewById<Button>(R.id.print_select_target_button)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    0,
                                    R.drawable.ic_image_24dp,
                                    0
                                )
                            // Images are a single page, so the paging controls are hidden.
                            GlobalScope.async(Dispatchers.Main) {
                                requireView().findViewById<Button>(R.id.previous).visibility = View.GONE
                                requireView().findViewById<Button>(R.id.next).visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.page_count_indicator).visibility =
                                    View.GONE
                                requireView().findViewById<TextView>(R.id.current_page).visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.span).visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.page_count).visibility = View.GONE
                            }
                        }

                        "zpl", "txt" -> {
                            requireView().findViewById<Button>(R.id.print_select_target_button)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    0,
                                    R.drawable.ic_txt_24dp,
                                    0
                                )
                            // Text and ZPL previews have no pages either, so the paging controls
                            // are hidden.
                            GlobalScope.async(Dispatchers.Main) {
                                requireView().findViewById<Button>(R.id.previous).visibility = View.GONE
                                requireView().findViewById<Button>(R.id.next).visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.page_count_indicator).visibility =
                                    View.GONE
                                requireView().findViewById<TextView>(R.id.current_page).visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.span).visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.page_count).visibility = View.GONE
                            }
                        }
                    }

                    // Shows the last 18 characters after "...". A 30-character path gives
                    // substring(12), its final 18 characters. Paths of 18 characters or fewer drop
                    // their first 2, so "ab.pdf" becomes "....pdf".
                    requireView().findViewById<Button>(R.id.print_select_target_button).text = "...${
                        it.targetName.substring(
                            (if (it.targetName.length > 18) {
                                l@ it.targetName.length - 18
                            } else {
                                2
                            })
                        )
                    }"

                    // Set before the preview opens, so the print button sees the new path straight
                    // away.
                    FILENAME = it.targetName

                    // A null MIME type from getType is treated as empty. Only the part before the
                    // first "/" is passed on, and openRendererSaf acts only on "pdf", "zpl" or
                    // "image"; any other value leaves the preview unchanged.
                    openRendererSaf(requireActivity().contentResolver.getType(Uri.fromFile(File(it.targetName))).orEmpty()
                        .split("/")[0])
                }
            } else {
                // No target selected: the print button will ask for a file, and the preview and
                // paging controls go back to their initial state.
                FILENAME = ""

                // 첫화면 클리어
                GlobalScope.async(Dispatchers.Main) {
                    requireView().findViewById<Button>(R.id.print_select_target_button).text = "Select File"
                    requireView().findViewById<Button>(R.id.print_select_target_button)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )

                    // The image view stays visible but keeps whatever bitmap it last showed. Only
                    // the text preview is cleared.
                    requireView().findViewById<ImageView>(R.id.preview_image_view).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.preview_text_view).visibility = View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.preview_text_view).text = ""

                    requireView().findViewById<Button>(R.id.previous).visibility = View.GONE
                    requireView().findViewById<Button>(R.id.next).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.page_count_indicator).visibility = View.GONE

                    requireView().findViewById<TextView>(R.id.current_page).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.span).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.page_count).visibility = View.GONE
                }
            }

        })


        // The dialog is shown from a coroutine posted to the main thread.
        requireView().findViewById<Button>(R.id.print_select_printer_button)
            .setOnClickListener {
                Log.e(TAG, "print_select_printer_button ㅂㅓ튼 클릭!")

                GlobalScope.async(Dispatchers.Main) {
                    Log.e(TAG, "print_select_printer_button 클릭 - PrintFragment 진입")

                    showSelectPrinterTypeDialog()
                }
            }


        requireView().findViewById<Button>(R.id.print_select_target_button)
            .setOnClickListener {
                GlobalScope.async(Dispatchers.Main) {
                    Log.e(TAG, "print_select_target_button 클릭 - PrintFragment 진입")

                    showSelectFileDialog()
                }
            }

        // Acts only when a file is selected and a page is open. updateUiforPDF disables this
        // button on the first page, which keeps the index passed here at 0 or more.
        requireView().findViewById<Button>(R.id.previous).setOnClickListener {
            if (FILENAME != "") {
                currentPage?.let {
                    showPage(it.index - 1)
                }
            }
        }

        // showPage returns without change when the index reaches pageCount. updateUiforPDF also
        // disables this button on the last page.
        requireView().findViewById<Button>(R.id.next).setOnClickListener {
            if (FILENAME != "") {
                currentPage?.let {
                    showPage(it.index + 1)
                }
            }
        }

        // The on and off buttons both call movePageTo with 6.
        requireView().findViewById<Button>(R.id.pdf_page_selection_on).setOnClickListener {
            (activity as MainActivity).movePageTo(6)
        }

        requireView().findViewById<Button>(R.id.pdf_page_selection_off).setOnClickListener {
            (activity as MainActivity).movePageTo(6)
        }


        // The checks run in order: printer connection, then the file source, then the print
        // starts.
        requireView().findViewById<Button>(R.id.print_print_button).setOnClickListener {

            // Only an explicit false blocks printing. With no app control yet, null == false is
            // false, so the click goes on.
            if (_appControl?.isConnected == false) {
                (activity as MainActivity).showSnackBar("Please connect printer. #1___")
                return@setOnClickListener
            }

            // A descriptor or URI already held by the activity takes precedence over FILENAME.
            // Only when both are null is a cache-file URI built, for example FILENAME
            // "/x/y/label.zpl" gives cacheDir/label.zpl.
            if ((activity as MainActivity).parcelFileDescriptor == null && (activity as MainActivity)._uri == null) {
                if (FILENAME == "") {
                    (activity as MainActivity).showSnackBar("Please select target file.")
                    return@setOnClickListener
                }

                (activity as MainActivity)._uri =
                    Uri.fromFile(File((activity as MainActivity).cacheDir, FILENAME.split("/").last()))
                requireView().findViewById<ContentLoadingProgressBar>(R.id.print_progress_bar)
                    .show()
                // The button stays disabled until ACTION_PRINT_FINISHED re-enables it in
                // onReceive.
                requireView().findViewById<Button>(R.id.print_print_button).isEnabled = false
                requireView().findViewById<Button>(R.id.print_print_button).isClickable = false
                (activity as MainActivity).print()
            } else {
                // Same start sequence as above, using the activity's existing descriptor or URI.
                requireView().findViewById<ContentLoadingProgressBar>(R.id.print_progress_bar)
                    .show()
                requireView().findViewById<Button>(R.id.print_print_button).isEnabled = false
                requireView().findViewById<Button>(R.id.print_print_button).isClickable = false
                (activity as MainActivity).print()
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Unregisters from the activity the receiver was registered on in onCreate. An IOException
     * from closing the renderer is only logged, so super.onDestroy still runs.
     */
    override fun onDestroy() {
        requireActivity().unregisterReceiver(mBLEEventReceiver)

        try {
            closeRenderer()
        } catch (e: IOException) {
            Log.d(TAG, e.toString())
        }

        super.onDestroy()
    }

    /**
     * type is "pdf", "zpl" or "image". Any other value, such as an unknown MIME top-level type,
     * does nothing.
     */
    private fun openRendererSaf(type: String) {
        Log.e(TAG, "openRendererSaf() 진입")

        when (type) {
            "pdf" -> {
                // The view switch and the PDF load run in a coroutine on the main thread, so they
                // take place after the caller returns.
                GlobalScope.async(Dispatchers.Main) {
                    requireView().findViewById<TextView>(R.id.preview_text_view).visibility =
                        View.GONE
                    requireView().findViewById<ImageView>(R.id.preview_image_view).visibility =
                        View.VISIBLE

                    // Wait until the activity has opened the selected file.
                    while ((activity as MainActivity).parcelFileDescriptor == null) {
                        // Polls every 100 ms. delay suspends rather than blocks, so the main
                        // thread keeps running while the activity opens the file. The loop has no
                        // upper bound on how long it waits.
                        delay(100)
                    }

                    // PdfRenderer takes ownership of the descriptor it is given and closes it when
                    // the renderer is closed. The previous renderer is closed only once the new one
                    // has opened, so a file that fails to open leaves the previous preview usable.
                    val renderer = PdfRenderer((activity as MainActivity).parcelFileDescriptor!!)
                    closeRenderer()
                    pdfRenderer = renderer

                    // Opens a page so that showPage has a currentPage to close. showPage then
                    // reopens the same index and renders it.
                    currentPage = pdfRenderer!!.openPage(pageIndex)

                    showPage(pageIndex)
                }
            }

            "zpl" -> {
                // The preview shows the fixed label "ZPL Code", not the file's contents. The text
                // is set at once, while the visibility switch is posted.
                requireView().findViewById<TextView>(R.id.preview_text_view).text = "ZPL Code"

                GlobalScope.async(Dispatchers.Main) {
                    requireView().findViewById<TextView>(R.id.preview_text_view).visibility =
                        View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.preview_image_view).visibility =
                        View.GONE
                }

            }
            "image" -> {
                // The bitmap comes from the activity's _uri, not from FILENAME.
                GlobalScope.async(Dispatchers.Main) {
                    requireView().findViewById<TextView>(R.id.preview_text_view).visibility =
                        View.GONE
                    requireView().findViewById<ImageView>(R.id.preview_image_view).visibility =
                        View.VISIBLE

                    // The image is scaled and trimmed only when either margin setting is positive.
                    // Otherwise it is shown at its own size from the URI.
                    if (_appControl!!.removingMargin > 0 || _appControl!!.removingBottomMargin > 0) {
                        var bitmap: Bitmap =
                            MediaStore.Images.Media.getBitmap(requireContext().contentResolver, (activity as MainActivity)._uri);

                        // Source bitmap size in pixels. These locals shadow the fragment's
                        // screen-size fields.
                        var height = bitmap.height
                        var width = bitmap.width

                        // This is the same width table as in showPage. Here, though, a dpi other
                        // than 0, 203 or 300 gives 0 instead of a default.
                        var _width = if (_appControl!!.isResize) {
                            when (_appControl!!.dpi) {
                                203, 0 -> {
                                    when (_appControl!!.pageSize) {
                                        "1" -> 190
                                        "2" -> 390
                                        "3" -> 580
                                        "4" -> 812
                                        "1.5" -> 290
                                        "2.5" -> 490
                                        "3.5" -> 680
                                        "2.25" -> 440
                                        else -> {
                                            // Falls back to the last entry of pageSizeList. For
                                            // example, "2|3" gives "3", which is 580 at 203 dpi,
                                            // and an unlisted entry gives 390.
                                            when ((_appControl!!.pageSizeList.split("|").last())) {
                                                "1" -> 190
                                                "2" -> 390
                                                "3" -> 580
                                                "4" -> 812
                                                "1.5" -> 290
                                                "2.5" -> 490
                                                "3.5" -> 680
                                                "2.25" -> 440
                                                else -> 390
                                            }
                                        }
                                    }
                                }
                                // The 300-dpi widths are the 203-dpi widths scaled roughly by
                                // 300/203 (390 → 564). An unlisted entry gives 564.
                                300 ->
                                    when (_appControl!!.pageSize) {
                                        "1" -> 282
                                        "2" -> 564
                                        "3" -> 846
                                        "4" -> 1128
                                        "1.5" -> 423
                                        "2.5" -> 705
                                        "3.5" -> 987
                                        "2.25" -> 634
                                        else -> {
                                            when ((_appControl!!.pageSizeList.split("|").last())) {
                                                "1" -> 282
                                                "2" -> 564
                                                "3" -> 846
                                                "4" -> 1128
                                                "1.5" -> 423
                                                "2.5" -> 705
                                                "3.5" -> 987
                                                "2.25" -> 634
                                                else -> 564
                                            }
                                        }
                                    }
                                else -> 0
                            }
                        } else width

                        // The margin is added to both sides. For example, pageSize "2" at 203 dpi
                        // gives 390, and a removingMargin of 10 makes it 410.
                        _width += _appControl!!.removingMargin * 2

                        Log.e(TAG, "_width_paper: " + _width)

                        // The height is scaled to keep the aspect ratio, using integer division.
                        // An 800×1200 source scaled to a width of 410 gives 1200*410/800 = 615.
                        var __height = height * _width / width
                        // Scaled with filtering on to smooth the resized image.
                        var bitmap2: Bitmap = Bitmap.createScaledBitmap(bitmap, _width, __height, true)

                        Log.e("bitmap()", "${bitmap2.width}, ${bitmap2.height}, ${bitmap2.density}")

                        // The scaled bitmap goes through RemoveMargin with removingMargin, and
                        // that result goes through RemoveBottomMargin with removingBottomMargin.
                        // showPage uses the same order.
                        requireView().findViewById<ImageView>(R.id.preview_image_view)
                            .setImageBitmap(
                                RemoveBottomMargin().removeBottomMargin(
                                    RemoveMargin().removeMargin(
                                        bitmap2,
                                        _appControl!!.removingMargin
                                    ), _appControl!!.removingBottomMargin
                                )
                            )

                    } else {
                        // No trimming: the image view loads the URI directly.
                        requireView().findViewById<ImageView>(R.id.preview_image_view)
                            .setImageURI((activity as MainActivity)._uri)
                    }
                }

                // Runs at once, outside the coroutine, so the page label and buttons update before
                // the preview is drawn.
                updateUiForImage()
            }

        }
    }

    /**
     * The page must be closed before the renderer, because PdfRenderer refuses to close while a
     * page is open. The fields keep their references after closing.
     */
    private fun closeRenderer() {
        currentPage?.close()
        pdfRenderer?.close()
        fileDescriptor?.close()
    }

    /**
     * Needs pdfRenderer, currentPage and _appControl to be set. An index at or past pageCount
     * returns silently and leaves the preview unchanged.
     */
    private fun showPage(index: Int) {
        if (pdfRenderer!!.pageCount <= index) {
            return
        }
        // Close the current page before opening another one.
        currentPage!!.close()

        // Use `openPage` to open a specific page in PDF.
        currentPage = pdfRenderer!!.openPage(index)

        Log.e("showPage()", "${currentPage!!.width}, ${currentPage!!.getHeight()}")

        // Page size in PDF points (1/72 inch) is converted to printer dots, with a dpi of 0
        // treated as 203. A 288×432 pt page at 203 dpi gives 812×1218.
        var _width: Int
        var height: Int
        if (_appControl!!.dpi == 0) {
            _width = currentPage!!.width * 203 / 72
            height = currentPage!!.getHeight() * 203 / 72
        } else {
            _width = currentPage!!.width * _appControl!!.dpi / 72
            height = currentPage!!.getHeight() * _appControl!!.dpi / 72
        }

        Log.e("===width=====>", "===width=====>" + _width)
        Log.e("===height=====>", "===height=====>" +height)

        Log.e(TAG, "===DPI=====> " + _appControl!!.dpi + " " + _appControl!!.pageSize)

        // The paper width comes from the page-size table when isResize is set. Otherwise it is the
        // page's own width in dots.
        var paperWidth = if (_appControl!!.isResize) {
            val resizedWidth = when (_appControl!!.dpi) {
                203, 0 -> {
                    when (_appControl!!.pageSize) {
                        "1" -> 190
                        "2" -> 390
                        "3" -> 580
                        "4" -> 812
                        "1.5" -> 290
                        "2.5" -> 490
                        "3.5" -> 680
                        "2.25" -> 440
                        else -> {
                            // Falls back to the last pageSizeList entry, and to 390 when that
                            // entry is unlisted.
                            when ((_appControl!!.pageSizeList.split("|").last())) {
                                "1" -> 190
                                "2" -> 390
                                "3" -> 580
                                "4" -> 812
                                "1.5" -> 290
                                "2.5" -> 490
                                "3.5" -> 680
                                "2.25" -> 440
                                else -> 390
                            }
                        }
                    }
                }
                // 300-dpi table, falling back to 564 when no entry matches.
                300 ->
                    when (_appControl!!.pageSize) {
                        "1" -> 282
                        "2" -> 564
                        "3" -> 846
                        "4" -> 1128
                        "1.5" -> 423
                        "2.5" -> 705
                        "3.5" -> 987
                        "2.25" -> 634
                        else -> {
                            when ((_appControl!!.pageSizeList.split("|").last())) {
                                "1" -> 282
                                "2" -> 564
                                "3" -> 846
                                "4" -> 1128
                                "1.5" -> 423
                                "2.5" -> 705
                                "3.5" -> 987
                                "2.25" -> 634
                                else -> 564
                            }
                        }
                    }
                else -> 0
            }

            // Logged before margins are added, with resizedWidth standing for the target width.
            Log.e(TAG, "height * _width / width + _footer: " + height + " * " + resizedWidth + " / " + _width + " + " + _appControl!!.footerMargin)

            resizedWidth
        }
        else {
            _width
        }

        // The margin is added on both sides, as in the image preview.
        paperWidth += _appControl!!.removingMargin * 2

        // The height is scaled by the same factor as the width. For example, 1218 * (390+2*10) /
        // 812 = 615 for the page above.
        val paperHeight = height * paperWidth / _width

        // PdfRenderer renders only into ARGB_8888 bitmaps. A new bitmap starts fully transparent,
        // so blank page areas stay transparent in the preview.
        val bitmap = Bitmap.createBitmap(
            paperWidth,
            paperHeight,
            Bitmap.Config.ARGB_8888
        )

        // Render the page scaled to fill the whole bitmap.
        currentPage!!.render(bitmap, Rect(0, 0, paperWidth, paperHeight), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)


        Log.e("bitmap()", "${bitmap.width}, ${bitmap.height}, ${bitmap.density}")
        // Trimming is applied only when either margin setting is positive, side margins first and
        // then the bottom.
        if (_appControl!!.removingBottomMargin > 0 || _appControl!!.removingMargin > 0) {
            var bitmap2: Bitmap = bitmap
            requireView().findViewById<ImageView>(R.id.preview_image_view).setImageBitmap(
                RemoveBottomMargin().removeBottomMargin(
                    RemoveMargin().removeMargin(bitmap2, _appControl!!.removingMargin),
                    _appControl!!.removingBottomMargin
                )
            )
        } else {
            requireView().findViewById<ImageView>(R.id.preview_image_view).setImageBitmap(bitmap)
        }

        // Refreshes the page number and buttons for the page just rendered.
        updateUiforPDF()
    }

    // Update the current page number and the previous/next buttons
    private fun updateUiforPDF() {
        // Shows the page number starting at 1, with previous disabled on the first page and next
        // on the last. For example, with 3 pages and index 2 it shows "3" and disables next.
        val index = currentPage!!.index
        val pageCount = pdfRenderer!!.pageCount
        requireView().findViewById<TextView>(R.id.current_page).text = "${index + 1}"
        requireView().findViewById<Button>(R.id.previous).isEnabled = index != 0
        requireView().findViewById<Button>(R.id.next).isEnabled = index + 1 < pageCount
    }

    /**
     * Images count as a single page, so both paging buttons are disabled.
     */
    private fun updateUiForImage() {
        requireView().findViewById<TextView>(R.id.current_page).text = "${1}"
        requireView().findViewById<Button>(R.id.previous).isEnabled = false
        requireView().findViewById<Button>(R.id.next).isEnabled = false
    }

    /**
     * Valid only after a PDF has been opened. Before that, the !! throws a NullPointerException.
     */
    fun getPageCount(): Int {
        return pdfRenderer!!.pageCount
    }

    private fun initViewModel() {
        // Scoped to this fragment, so the same view model instance survives configuration changes.
        viewModel = ViewModelProvider(this).get(PrintFragmentViewModel::class.java)
    }


    companion object {
        /**
         * Attaches an empty arguments bundle; the fragment reads no arguments.
         */
        fun newInstance(): PrintFragment {
            val fragment = PrintFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
