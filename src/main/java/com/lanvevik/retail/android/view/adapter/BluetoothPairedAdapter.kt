/*
 * Shows a list of CustomBluetoothDevice entries as printer cards and sends button taps back to the
 * screen that owns the list. onCreateViewHolder inflates one cell layout, and ViewHolder looks up
 * its child views once. onBindViewHolder then sets card shape, indicator colour, logo, labels and
 * visible buttons from each device's connState, discoverState, searchedByBarcode, manufacturer and
 * printerModel. Each tap passes the bound position and device to ListBtnClickListener. The adapter
 * keeps the caller's list reference and never calls a notify method, so whoever changes that list
 * must notify the adapter.
 */
package com.lanvevik.retail.android.view.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.view.activity.density
import java.util.ArrayList
import soup.neumorphism.NeumorphCardView
import soup.neumorphism.ShapeType

/**
 * Callers that want taps handled must pass a non-null listener, because every click handler
 * dereferences it with !!.
 */
class BluetoothPairedAdapter(
    _context: Context,
    _arrayListPairedPrinters: ArrayList<CustomBluetoothDevice>,
    listClickListener: ListBtnClickListener?
) : RecyclerView.Adapter<BluetoothPairedAdapter.ViewHolder>() {
    /**
     * Log tag used by the row-tap log line in onBindViewHolder.
     */
    private val TAG = BluetoothPairedAdapter::class.java.simpleName

    /**
     * Used only to resolve the indicator colour resources during binding.
     */
    private val context: Context
    private val listClickListener: ListBtnClickListener?
    private var arrayListPairedPrinters: ArrayList<CustomBluetoothDevice>

    init {
        context = _context
        this.arrayListPairedPrinters = _arrayListPairedPrinters
        this.listClickListener = listClickListener
    }

    /**
     * The count equals the list size, so each position given to onBindViewHolder indexes the list
     * directly.
     */
    override fun getItemCount(): Int {
        return arrayListPairedPrinters.size
    }

    /**
     * Views are recycled, so every state branch below sets the visibility, text or colour that
     * another branch might have changed on an earlier row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (arrayListPairedPrinters[position] != null) {

            // A missing device name is written as empty text so a recycled row does not keep the
            // previous row's name.
            if(arrayListPairedPrinters[position].bluetoothDevice.name != null) {
                holder.name.text = arrayListPairedPrinters[position].bluetoothDevice.name
            } else {
                holder.name.text = ""
            }
            if(arrayListPairedPrinters[position].bluetoothDevice.address != null){
                holder.address.text = arrayListPairedPrinters[position].bluetoothDevice.address
            }

            // A connected device gets Test and Disconnect buttons, hides both connect buttons, and
            // shows a pressed card with the red accent indicator.
            if(arrayListPairedPrinters[position].connState) {
                holder.test.visibility = View.VISIBLE
                holder.disconnect.visibility = View.VISIBLE
                holder.connect.visibility = View.GONE
                holder.manualConnect.visibility = View.GONE
                holder.cardView.elevation = 0f * density
                holder.cardView.shapeType = ShapeType.PRESSED
                holder.selection.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.mobi_red_accent, null))

            } else {
                holder.test.visibility = View.GONE
                holder.disconnect.visibility = View.GONE
                holder.cardView.shapeType = ShapeType.FLAT
                holder.cardView.elevation = 0f * density
                if(arrayListPairedPrinters[position].discoverState) {
                    holder.connect.visibility = View.VISIBLE
                    holder.manualConnect.visibility = View.VISIBLE
                    if(arrayListPairedPrinters[position].searchedByBarcode){
                        holder.selection.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.green, null))
                    } else {
                        holder.selection.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                    }
                } else {
                    if(arrayListPairedPrinters[position].manufacturer != "") {
                        if(arrayListPairedPrinters[position].searchedByBarcode){
                            holder.selection.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.green, null))
                        } else{
                            holder.selection.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.mobi_grey_dark_b, null))
                        }
                        holder.connect.visibility = View.VISIBLE
                        holder.manualConnect.visibility = View.VISIBLE
                    } else {
                        if(arrayListPairedPrinters[position].searchedByBarcode){
                            holder.selection.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.green, null))
                        } else{
                            holder.selection.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.mobi_grey_dark_5, null))
                        }
                        holder.connect.visibility = View.GONE
                        holder.manualConnect.visibility = View.VISIBLE
                    }
                }
            }

            // The logo is chosen by exact, case-sensitive string match, and both Brother variants
            // share one drawable.
            if(arrayListPairedPrinters[position].manufacturer != "") {
                holder.manufacturer.visibility = View.VISIBLE
                when(arrayListPairedPrinters[position].manufacturer) {
                    "Zebra Technologies" -> holder.manufacturer.setImageResource(R.drawable.logo_z_transparent)
                    "Seiko" -> holder.manufacturer.setImageResource(R.drawable.logo_s)
                    "Sewoo" -> holder.manufacturer.setImageResource(R.drawable.logo_sewoo)
                    "Honeywell" -> holder.manufacturer.setImageResource(R.drawable.logo_h_transparent)
                    "Brother" -> holder.manufacturer.setImageResource(R.drawable.logo_b_transparent)
                    "Brother Type B" -> holder.manufacturer.setImageResource(R.drawable.logo_b_transparent)
                }
            } else {
                holder.manufacturer.visibility = View.GONE
            }

            if(arrayListPairedPrinters[position].printerModel != ""){
                holder.printerModel.visibility = View.VISIBLE
                holder.printerModel.text = "Printer Model: " + arrayListPairedPrinters[position].printerModel
            } else {
                holder.printerModel.visibility = View.GONE
            }

            // The Bluetooth type line is hidden for every row.
            holder.bluetoothType.visibility = View.GONE

            // With no manufacturer and no model, the buttons read as two-line "Auto / Detection"
            // and "Manual / Setting". For example, a device with manufacturer "Seiko" and an empty
            // model gets "Connect" and "Set Printer" instead.
            if(arrayListPairedPrinters[position].manufacturer == "" && arrayListPairedPrinters[position].printerModel == "") {
                holder.connect.text = "Auto\nDetection"
                holder.manualConnect.text = "Manual\nSetting"
            } else {
                holder.connect.text = "Connect"
                holder.manualConnect.text = "Set Printer"
            }
            // These lambdas capture the position at bind time, so if the list changes without the
            // row being rebound, a tap reports the old index.
            holder.test.setOnClickListener(View.OnClickListener { listClickListener!!.onTestClick(position, arrayListPairedPrinters[position]) })
            holder.disconnect.setOnClickListener(View.OnClickListener { listClickListener!!.onDisconnectClick(position, arrayListPairedPrinters[position]) })
            // The two branches call the same method, so a tap calls onListClick whenever the
            // device is not connected, whatever its model. A tap on a connected row only writes
            // the log line.
            holder.itemView.setOnClickListener { view ->
                run {
                    // Every row tap is logged at error level with the model, connection state and
                    // the device's toString.
                    Log.e(TAG, "터치됨 - " + arrayListPairedPrinters[position].printerModel + ", " + arrayListPairedPrinters[position].connState + ", " + arrayListPairedPrinters[position].toString())
                    if (arrayListPairedPrinters[position].printerModel != "" && !arrayListPairedPrinters[position].connState)
                        listClickListener!!.onListClick(position, arrayListPairedPrinters[position])
                    else if (arrayListPairedPrinters[position].printerModel == "" && !arrayListPairedPrinters[position].connState)
                        listClickListener!!.onListClick(position, arrayListPairedPrinters[position])
                }
            }
            holder.manualConnect.setOnClickListener(View.OnClickListener { listClickListener!!.onManualConnectClick(position, arrayListPairedPrinters[position]) })
            // The Connect / Auto Detection button is clickable, so its tap is handed to the row.
            holder.connect.setOnClickListener { holder.itemView.performClick() }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The parent is passed so the cell gets its layout parameters, and attachToRoot is false
        // because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_paired_printer, parent, false)
        return ViewHolder(view)
    }

    /**
     * Caches the cell's child views so binding does not search the view tree each time a row is
     * reused.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val cardView: NeumorphCardView
        val selection: View
        val name: TextView
        val address: TextView
        val bluetoothType: TextView
        val printerModel: TextView
        val manufacturer: ImageView
        val test: TextView
        val disconnect: TextView
        val connect: TextView
        val manualConnect: TextView
        val cell: ConstraintLayout


        /**
         * Every lookup runs once per inflated cell, so the ids must all exist in the
         * cell_paired_printer layout.
         */
        init {
            cardView = itemView.findViewById(R.id.cell_available_printers_card_view)
            selection = itemView.findViewById(R.id.cell_paired_selected)
            name = itemView.findViewById(R.id.cell_paired_printer_name)
            address = itemView.findViewById(R.id.cell_paired_printer_address)
            bluetoothType = itemView.findViewById(R.id.cell_paired_printer_bluetooth_type)
            manufacturer = itemView.findViewById(R.id.cell_paired_printer_manufacturer)
            printerModel = itemView.findViewById(R.id.cell_paired_printer_printer_model)
            test = itemView.findViewById(R.id.cell_paired_printer_test)
            disconnect = itemView.findViewById(R.id.cell_paired_printer_disconnect)
            connect = itemView.findViewById(R.id.cell_paired_printer_connect)
            manualConnect = itemView.findViewById(R.id.cell_paired_printer_manual_connect)
            cell = itemView.findViewById(R.id.cell_paired_printer)

        }
    }

    /**
     * Implemented by the owner of the list. Each id argument is the adapter position captured when
     * the row was bound, and the device is the list entry at that position.
     */
    interface ListBtnClickListener {
        fun onDisconnectClick(id: Int, device: CustomBluetoothDevice)

        fun onTestClick(id: Int, device: CustomBluetoothDevice)

        fun onListClick(id: Int, device: CustomBluetoothDevice)

        fun onListLongClick(device: CustomBluetoothDevice)

        fun onManualConnectClick(id: Int, device: CustomBluetoothDevice)
    }
}
