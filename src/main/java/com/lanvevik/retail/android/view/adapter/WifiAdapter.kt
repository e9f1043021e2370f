/*
 * Lists Wi-Fi printers as cards from cell_wifi_printer, each showing the model as title, the IP
 * address with port, a manufacturer logo and a model line, plus Test, Disconnect and Connect
 * actions. onBindViewHolder reads the CustomWifiDevice at the position and chooses which actions
 * show, and the card color, from connState, discoverState and whether manufacturer is empty. Every
 * button and the row itself hand the position and device to the caller's ListBtnClickListener; the
 * adapter does not change any device itself, so a new state appears only when the list is updated
 * and the card rebound.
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
import com.lanvevik.retail.android.domain.CustomWifiDevice

class WifiAdapter(private val context: Context, private var arrayListPairedPrinters: ArrayList<CustomWifiDevice>,
                  private val listClickListener: ListBtnClickListener?) :
    RecyclerView.Adapter<WifiAdapter.ViewHolder>() {

    private val TAG = this.javaClass.simpleName

    override fun getItemCount(): Int {
        return arrayListPairedPrinters.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // 프린터 이름, 주소(IP 주소 [포트]), 제조사 아이콘, 프린터 모델명, TEST, DIS, CON 버튼
        if (arrayListPairedPrinters[position] != null) {
            // The title uses printerModel and the address shows ipAddress followed by the port in
            // square brackets, so a port of 9100 appears as "[9100]" after the address.
            if (arrayListPairedPrinters[position].printerModel != null)
                holder.name.text = arrayListPairedPrinters[position].printerModel
            if (arrayListPairedPrinters[position].ipAddress != null)
                holder.address.text = arrayListPairedPrinters[position].ipAddress + " [" + arrayListPairedPrinters[position].port + "]"

            // Three visual states: connected shows Test and Disconnect on white; not connected but
            // discovered, or with a non-empty manufacturer, shows Connect on white; otherwise
            // every action is hidden and the card turns dark grey. manualConnect is hidden in
            // every branch.
            if (arrayListPairedPrinters[position].connState) {
                holder.test.visibility = View.VISIBLE
                holder.disconnect.visibility = View.VISIBLE
                holder.connect.visibility = View.GONE
                holder.manualConnect.visibility = View.GONE
                holder.cell.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
            } else {
                holder.test.visibility = View.GONE
                holder.disconnect.visibility = View.GONE

                if (arrayListPairedPrinters[position].discoverState || arrayListPairedPrinters[position].connState) {
                    holder.cell.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                    holder.connect.visibility = View.VISIBLE
                    holder.manualConnect.visibility = View.GONE
                } else {
                    // Reached only when the printer is neither connected nor discovered, so a
                    // known manufacturer alone is enough to still offer Connect.
                    if (arrayListPairedPrinters[position].manufacturer != "") {
                        holder.cell.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                        holder.connect.visibility = View.VISIBLE
                        holder.manualConnect.visibility = View.GONE
                    } else {
                        holder.cell.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.mobi_grey_dark_c, null))
                        holder.connect.visibility = View.GONE
                        holder.manualConnect.visibility = View.GONE
                    }
                }
            }


            // The manufacturer string is matched exactly and case-sensitively against six names;
            // any other non-empty name shows the ImageView without setting a new drawable, so it
            // keeps whatever image it already had.
            if (arrayListPairedPrinters[position].manufacturer != "") {
                holder.manufacturer.visibility = View.VISIBLE
                when (arrayListPairedPrinters[position].manufacturer) {
                    "Zebra Technologies" -> holder.manufacturer.setImageResource(R.drawable.logo_z)
                    "Epson" -> holder.manufacturer.setImageResource(R.drawable.logo_epson)
                    "Seiko" -> holder.manufacturer.setImageResource(R.drawable.logo_s)
                    "Sewoo" -> holder.manufacturer.setImageResource(R.drawable.logo_sewoo)
                    "Honeywell" -> holder.manufacturer.setImageResource(R.drawable.logo_h)
                    "Brother" -> holder.manufacturer.setImageResource(R.drawable.logo_b)
                }
            } else {
                holder.manufacturer.visibility = View.GONE
            }

            // An empty model hides the line instead of showing the bare "Printer Model: " prefix;
            // only the exact empty string hides it.
            if (arrayListPairedPrinters[position].printerModel != "") {
                holder.printerModel.visibility = View.VISIBLE
                holder.printerModel.text = "Printer Model: ${arrayListPairedPrinters[position].printerModel}"
            } else
                holder.printerModel.visibility = View.GONE

            // Test and Disconnect are visible only when connState is true, so in practice these
            // callbacks fire only for connected printers.
            holder.test.setOnClickListener {
                listClickListener!!.onTestClick(position, arrayListPairedPrinters[position])
            }

            holder.disconnect.setOnClickListener {
                listClickListener!!.onDisconnectClick(position, arrayListPairedPrinters[position])
            }

            // Taken together the two conditions come down to connState being false: a disconnected
            // row goes to onListClick whether or not its model is empty, and a tap on a connected
            // row only writes the log line.
            holder.itemView.setOnClickListener {
                Log.e(TAG, "터치됨 - ${arrayListPairedPrinters[position].printerModel}, " +
                        "${arrayListPairedPrinters[position].connState}, ${arrayListPairedPrinters[position]}")
                if (arrayListPairedPrinters[position].printerModel != "" && !arrayListPairedPrinters[position].connState)
                    listClickListener!!.onListClick(position, arrayListPairedPrinters[position])
                else if (arrayListPairedPrinters[position].printerModel == "" && !arrayListPairedPrinters[position].connState) {
                    listClickListener!!.onListClick(position, arrayListPairedPrinters[position])
                }
            }

            holder.manualConnect.setOnClickListener {
                listClickListener!!.onManualConnectClick(position, arrayListPairedPrinters[position])
            }
            // The Connect / Auto Detection button is clickable, so its tap is handed to the row.
            holder.connect.setOnClickListener { holder.itemView.performClick() }

            // The long-press callback gets only the device, without the position, and returning
            // true keeps the row's click handler from also running.
            holder.itemView.setOnLongClickListener {
                listClickListener!!.onListLongClick(arrayListPairedPrinters[position])
                true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cell_wifi_printer, parent, false)
        )
    }

    /**
     * cell is the layout whose background carries the state color, while the four TextViews test,
     * disconnect, connect and manualConnect act as the card's buttons.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name : TextView = itemView.findViewById(R.id.cell_wifi_printer_name)
        val address : TextView = itemView.findViewById(R.id.cell_wifi_printer_address)
        val manufacturer : ImageView = itemView.findViewById(R.id.cell_wifi_printer_manufacturer)
        val printerModel : TextView = itemView.findViewById(R.id.cell_wifi_printer_printer_model)

        val test : TextView = itemView.findViewById(R.id.cell_wifi_printer_test)
        val disconnect : TextView = itemView.findViewById(R.id.cell_wifi_printer_disconnect)
        val connect : TextView = itemView.findViewById(R.id.cell_wifi_printer_connect)
        val manualConnect : TextView = itemView.findViewById(R.id.cell_wifi_printer_manual_connect)
        val cell : ConstraintLayout = itemView.findViewById(R.id.cell_wifi_printer)
    }

    /**
     * Implemented by the screen hosting the list; every callback except onListLongClick receives
     * the bound position as id along with the device.
     */
    interface ListBtnClickListener {
        fun onTestClick(id: Int, device: CustomWifiDevice)
        fun onDisconnectClick(id: Int, device: CustomWifiDevice)
        fun onListClick(id: Int, device: CustomWifiDevice)
        fun onManualConnectClick(id: Int, device: CustomWifiDevice)
        fun onListLongClick(device: CustomWifiDevice)
    }
}
