/*
 * Loads a ZPL template from a picked file or a stored entry, breaks it into numbered lines and
 * variables, and prints it on the printer of the AppControl row. setTemplate is the single place
 * that rebuilds arrayListZplCode, tempCode, zplCode and arrayListVariable, and every load or line
 * edit goes through it. Variable edits change zplCode.vars directly. A picked CSV-like file fills
 * arrayListExcel, and excelCode turns those rows into one label each. Before printing, the code is
 * written to a cache file and recorded as the AppControl print target. The activity keeps its own
 * Zebra link in connZebra, which is reused while it stays connected and closed in onDestroy.
 */
package com.lanvevik.retail.android.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvevik.retail.android.databinding.ActivityScannerBinding
import com.lanvevik.retail.android.databinding.CellTemplateVariablesBinding
import com.lanvevik.retail.android.domain.ZplCode
import com.lanvevik.retail.android.domain.ZplCodeLine
import com.lanvevik.retail.android.domain.ZplExcelVariable
import com.lanvevik.retail.android.domain.ZplVariable
import com.lanvevik.retail.android.print.Print
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import com.lanvevik.retail.android.room.entity.ZplEntity
import com.lanvevik.retail.android.view.adapter.TemplateExcelAdapter
import com.lanvevik.retail.android.view.adapter.TemplateZplAdapter
import com.lanvevik.retail.android.view.dialog.TemplateLoadDialog
import com.lanvevik.retail.android.view.dialog.TemplateSaveDialog
import com.lanvevik.retail.android.view.dialog.TemplateVarDialog
import com.lanvevik.retail.android.view.dialog.TemplateZplDialog
import com.lanvevik.retail.android.viewmodel.ZplViewModel
import com.zebra.sdk.comm.Connection
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.Reader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * This request code routes the picked file in onActivityResult. It must differ from
 * RC_OPEN_DOCUMENT_ZPL.
 */
private const val RC_OPEN_DOCUMENT_EXCEL = 6

/**
 * The ZPL template editor. A template, from a ZPL file or from the stored templates, is shown line
 * by line; its "_var_N_" placeholders are its variables, and each row of an excel sheet (saved as
 * text, cells split by commas) fills them in order for one label. Print sends the filled template,
 * Print excel one label a row, to the printer of the AppControl row.
 */
class ScannerActivity : BaseActivity(), TemplateZplAdapter.ListBtnClickListener {
    val TAG = this.javaClass.simpleName

    lateinit var binding: ActivityScannerBinding
    lateinit var viewModel: ZplViewModel

    /**
     * One entry per template line, shared with TemplateZplAdapter.
     */
    val arrayListZplCode = ArrayList<ZplCodeLine>()
    private val arrayListVariable = ArrayList<ZplVariable>()
    /**
     * One entry per non-blank line of the picked sheet.
     */
    private val arrayListExcel = ArrayList<ZplExcelVariable>()
    private lateinit var templateZplAdapter: TemplateZplAdapter
    private val templateVariableAdapter = TemplateVariableAdapter()
    lateinit var templateExcelAdapter: TemplateExcelAdapter

    // The template text as loaded (saved as is); zplCode holds it with the variables' values.
    private val tempCode = Ref.ObjectRef<StringBuilder>().apply { element = StringBuilder() }
    /**
     * Until a template is loaded, this holds an empty template.
     */
    var zplCode = ZplCode("")
    /**
     * This flag tells TemplateSaveDialog whether to save a new entry or replace a stored slot.
     */
    private var isLoadedFromFile = false
    /**
     * This Zebra link belongs to this activity and is separate from MainActivity's.
     */
    private var connZebra: Connection? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(ZplViewModel::class.java)
        binding.scannerToolbar.title = "ZPL Template"

        templateZplAdapter = TemplateZplAdapter(this, arrayListZplCode, this)
        templateExcelAdapter = TemplateExcelAdapter(this, arrayListExcel)
        // Each recycler view gets a vertical list and its adapter.
        mapOf(binding.zplEditorRecyclerView to templateZplAdapter, binding.variableRecyclerView to templateVariableAdapter,
            binding.excelVariableRecyclerView to templateExcelAdapter).forEach { (view, adapter) ->
            view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            view.adapter = adapter
        }

        val tabs = mapOf(binding.zplEditorButton to binding.zplEditorLayout, binding.variableButton to binding.variableLayout,
            binding.excelVariableButton to binding.excelVariableLayout)
        // A tab button shows its own layout and hides the other two.
        tabs.keys.forEach { button ->
            button.setOnClickListener { tabs.forEach { (b, layout) -> layout.visibility = if (b == button) View.VISIBLE else View.GONE } }
        }
        // The screen opens on the editor tab.
        binding.zplEditorButton.performClick()

        binding.menuButtonOpen.setOnClickListener { binding.bottomMenuLayout.visibility = View.VISIBLE }
        binding.menuButtonClose.setOnClickListener { closeMenu() }
        binding.loadZplFileButton.setOnClickListener { openDocument(RC_OPEN_DOCUMENT_ZPL) }
        binding.loadExcelButton.setOnClickListener { openDocument(RC_OPEN_DOCUMENT_EXCEL) }
        binding.loadButton.setOnClickListener { TemplateLoadDialog(this, viewModel, templateLoadDialogListener).show() }
        binding.saveButton.setOnClickListener { TemplateSaveDialog(this, isLoadedFromFile, viewModel, templateSaveDialogListener).show() }
        binding.printButton.setOnClickListener { print(zplCode.getCodeWithVariables()) }
        binding.printExcelButton.setOnClickListener { print(excelCode()) }
    }

    override fun onDestroy() {
        // The Zebra link is closed before the activity is torn down.
        disconnect()
        super.onDestroy()
    }

    fun closeMenu() {
        binding.bottomMenuLayout.visibility = View.GONE
    }

    fun broadcastUpdate(action: String) {
        sendBroadcast(Intent(action).setPackage(packageName))
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun disconnect() {
        connZebra?.close()
        // Clearing the field makes the next print open a new connection instead of reusing a
        // closed one.
        connZebra = null
    }

    private fun openDocument(requestCode: Int) {
        // Any MIME type can be picked. The file is read in onActivityResult.
        startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick, or a result without a URI, is ignored.
        if (resultCode != RESULT_OK || uri == null) return
        GlobalScope.async(Dispatchers.IO) {
            // The whole file is read into memory on the IO dispatcher. A null stream throws inside
            // the coroutine.
            val text = contentResolver.openInputStream(uri)!!.bufferedReader().use { it.readText() }
            // Lists and adapters are changed only on the main thread.
            withContext(Dispatchers.Main) {
                if (requestCode == RC_OPEN_DOCUMENT_EXCEL) {
                    arrayListExcel.clear()
                    // Numbering counts only non-blank lines. For example, the lines "a,b", "" and
                    // "c,d" give row 1 "a,b" and row 2 "c,d".
                    text.lines().filter { it.isNotBlank() }.forEachIndexed { i, row -> arrayListExcel.add(ZplExcelVariable(i + 1, row)) }
                    refreshTemplateExcel(this@ScannerActivity)
                } else if (requestCode == RC_OPEN_DOCUMENT_ZPL) {
                    // The flag is set before the template is loaded, so a later save treats the
                    // template as coming from a file.
                    isLoadedFromFile = true
                    setTemplate(text.reader())
                    preview(AllDocumentResponseHandler(this@ScannerActivity))
                }
            }
        }
    }

    /**
     * Shows [code] line by line (numbered from 1) and lists its "_var_N_" placeholders, all empty.
     */
    private fun setTemplate(code: Reader) {
        arrayListZplCode.clear()
        // The counter starts at 1 and is shared with ZplLineAppender, which numbers the lines and
        // appends them to tempCode.
        val tempIndex = Ref.IntRef()
        tempIndex.element = 1
        tempCode.element = StringBuilder()
        // forEachLine closes the reader once every line has been read.
        code.forEachLine(ZplLineAppender(this, tempIndex, tempCode))
        zplCode = ZplCode(tempCode.element.toString())
        arrayListVariable.clear()
        // Each placeholder number is listed once, in ascending order. For example, "_var_2_
        // _var_1_ _var_2_" lists 1 and then 2, each with an empty value.
        Regex("_var_([0-9]+)_").findAll(zplCode.code).map { it.groupValues[1].toInt() }.distinct().sorted()
            .forEach { arrayListVariable.add(ZplVariable(it, "_var_${it}_", "", false)) }
        templateZplAdapter.notifyDataSetChanged()
        templateVariableAdapter.notifyDataSetChanged()
    }

    /**
     * Asks the server for the template's label image; the handler runs on the IO thread.
     */
    private fun preview(handler: (Response<String>) -> Unit) {
        // The server gets the template with its current variable values filled in.
        RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java).getZplPreviewImage(zplCode.getCodeWithVariables())
            .subscribeOn(Schedulers.io())
            .subscribe(handler) { Log.e(TAG, "예외: ${it.message}") }
    }

    /**
     * One label a row of the excel sheet: its cells fill _var_1_, _var_2_, ... in order.
     */
    fun excelCode(): String = arrayListExcel.joinToString("") { row ->
        val label = ZplCode(zplCode.code)
        // Extra cells are dropped, and missing cells leave their variables untouched. For example,
        // with two variables, the row "A, B, C" sets "A" and "B", and "C" is ignored.
        row.variable.split(",").take(label.vars!!.size).forEachIndexed { i, value -> label.vars!![i] = value.trim() }
        // The labels are joined with no separator into one ZPL stream.
        label.getCodeWithVariables()
    }

    /**
     * Writes [code] to the print target file and prints it on the connected printer; the result
     * comes back through PrintCallbackHandler.
     */
    private fun print(code: String) {
        GlobalScope.async(Dispatchers.IO) {
            val appControl = viewModel.getAppControlPlain()
            // With no AppControl row, or with the printer not connected, a toast is shown and no
            // file is written.
            if (appControl?.isConnected != true) {
                withContext(Dispatchers.Main) { showToast("Please connect printer.") }
                return@async
            }
            // The same cache file is overwritten by each print.
            val file = File(cacheDir, "template.zpl")
            file.writeText(code)
            // The print target is recorded in AppControl before the job starts.
            viewModel.updateAppControl_PrintTarget(file.name, file.path)
            // An existing Zebra link is reused while connected. For other brands, the current
            // value is kept.
            connZebra = appControl.zebraConnection(connZebra, TAG)
            // Only the Zebra link is passed; the other brand links, the descriptor and the PDF
            // renderer are null, and the job settings use the extension "zpl".
            Print.print(applicationContext, null, null, connZebra, null, null, null, null, null, Uri.fromFile(file),
                contentResolver, appControl.selectedPrinterInfo("zpl"), PrintCallbackHandler(this@ScannerActivity))
        }
    }

    override fun onAction1(id: Int, title: String, isPlusTouched: Boolean) {}

    override fun onTemplateZplCodeTouch(id: Int, item: ZplCodeLine) {
        // The id is used as a list index, and only the touched line ends up selected.
        arrayListZplCode.forEachIndexed { i, line -> line.isSelected = i == id }
        templateZplAdapter.notifyDataSetChanged()
    }

    // A long touch edits the line; the template is then read again from its lines.
    override fun onTemplateZplCodeLongTouch(id: Int, item: ZplCodeLine) {
        TemplateZplDialog(this, object : TemplateZplDialog.TemplateZplDialogListener {
            override fun onDialogCloseEvent(isSaving: Boolean) {}

            override fun onDialogSaveEvent(id: Int, variable: String) {
                // The edited line replaces the old one, and then the whole text is parsed again.
                // This renumbers the lines, resets every variable to empty, and puts the edit into
                // tempCode for saving.
                arrayListZplCode[id].zplCode = variable
                setTemplate(arrayListZplCode.joinToString("\n") { it.zplCode }.reader())
            }
        }, id, item.zplCode).show()
    }

    private val templateLoadDialogListener = object : TemplateLoadDialog.TemplateLoadDialogListener {
        override fun onDialogLoadEventWithId(selectedItem: ZplEntity?) {
            // A load without a selected entry changes nothing.
            if (selectedItem == null) return
            isLoadedFromFile = false
            setTemplate(selectedItem.zplCode.reader())
            // The preview result goes to LoadDialogResponseHandler instead of the handler used for
            // files.
            preview(LoadDialogResponseHandler(this@ScannerActivity))
        }

        override fun onDialogCloseEvent(isSaving: Boolean) {}
    }

    // A template from a file is saved as a new entry under the name typed; one loaded from the
    // stored templates replaces the code of the slot picked.
    private val templateSaveDialogListener = object : TemplateSaveDialog.TemplateSaveDialogListener {
        override fun onDialogSaveEventWithId(id: Int) {
            // The stored slot gets the template text without variable values. The menu closes
            // without waiting for the save.
            GlobalScope.async(Dispatchers.IO) { viewModel.updateZplCode(id, tempCode.element.toString()) }
            closeMenu()
        }

        override fun onDialogSaveEvent(id: Int, variable: String?) {
            // The dialog must supply a name here, because a null name throws.
            GlobalScope.async(Dispatchers.IO) { saveZplEntry(this@ScannerActivity, variable!!, tempCode.element) }
            closeMenu()
        }

        override fun onDialogCloseEvent(isSaving: Boolean) {}
    }

    /**
     * The variables: name and value; a tap edits the value.
     */
    private inner class TemplateVariableAdapter : RecyclerView.Adapter<TemplateVariableAdapter.ViewHolder>() {
        inner class ViewHolder(val cell: CellTemplateVariablesBinding) : RecyclerView.ViewHolder(cell.root)

        override fun getItemCount() = arrayListVariable.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(CellTemplateVariablesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val variable = arrayListVariable[position]
            holder.cell.cellIndex.text = variable.variableIndex.toString()
            holder.cell.cellVarName.text = variable.variableName
            holder.cell.cellVarData.text = variable.variable
            holder.itemView.setOnClickListener {
                // The adapter position is passed as the id, and the listener uses it to index
                // arrayListVariable.
                TemplateVarDialog(this@ScannerActivity, templateVarDialogListener, position, variable.variable).show()
            }
        }
    }

    private val templateVarDialogListener = object : TemplateVarDialog.TemplateVarDialogListener {
        override fun onDialogSaveEvent(id: Int, variable: String) {
            arrayListVariable[id].variable = variable
            // The value goes to vars at the placeholder number minus one. For example, editing
            // _var_3_ writes vars[2].
            zplCode.vars!![arrayListVariable[id].variableIndex - 1] = variable
            templateVariableAdapter.notifyDataSetChanged()
        }

        override fun onDialogCloseEvent(isSaving: Boolean) {}
    }
}
