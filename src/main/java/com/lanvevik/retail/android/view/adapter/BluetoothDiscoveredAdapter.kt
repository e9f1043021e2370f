/*
 * Shows Bluetooth devices as RecyclerView rows, with a colored selection strip marking devices
 * found through a barcode scan, and passes taps and long presses to a ListBtnClickListener. A tap
 * is forwarded with the row index and device only while the device's discoverState is true. A long
 * press always forwards the device name, or an empty string when it has none, together with its
 * address.
 */
package com.lanvevik.retail.android.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.ui.MultiTextView

import soup.neumorphism.NeumorphCardView

class BluetoothDiscoveredAdapter(_context: Context, _bluetoothItem: ArrayList<CustomBluetoothDevice>, private val listClickListener: ListBtnClickListener?) : RecyclerView.Adapter<BluetoothDiscoveredAdapter.ViewHolder>() {
    private val context: Context

    interface ListBtnClickListener {
        fun onListClickDiscovered(id: Int, device: CustomBluetoothDevice?)
        fun onListLongClickDiscovered(deviceName: String, address: String)
    }

    /**
     * Kept as a read-only List view of the caller's ArrayList, so changes the caller makes appear
     * here after the adapter is notified.
     */
    private var bluetoothItem: List<CustomBluetoothDevice> = _bluetoothItem

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardView: NeumorphCardView
        val selection: View
        val rippleView: MultiTextView
        val cell: ConstraintLayout

        init {
            cardView = itemView.findViewById(R.id.cell_discovered_printer_card_view)
            selection = itemView.findViewById(R.id.cell_discovered_selected)
            rippleView = itemView.findViewById(R.id.cell_discovered_printer_ripple_view)
            cell = itemView.findViewById(R.id.cell_discovered_printer)
        }
    }

    override fun getItemCount(): Int {
        return bluetoothItem.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Green marks a device reached through a barcode scan; every other row is set to dark grey
        // explicitly so a recycled holder drops an earlier green.
        if (bluetoothItem[position].searchedByBarcode) {
            // 바코드 스캔이 관여된 항목
            holder.selection.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.green, null))
        } else {
            // 바코드 스캔이 관여되지 않은 항목
            holder.selection.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.mobi_grey_dark_5, null))
        }

        // A device without a name shows an empty name, so a recycled row keeps no previous name.
        holder.rippleView.set_name(bluetoothItem[position].bluetoothDevice.name ?: "")    // 프린터 장치 이름
        holder.rippleView.set_address(bluetoothItem[position].bluetoothDevice.address)  // 프린터 장치 MAC 주소
        // discoverState drives both the status shown in the row and whether a tap is forwarded.
        holder.rippleView.set_discoveredStatus(bluetoothItem[position].discoverState)    // 발견 상태
        // Replaced on each bind; the lambda keeps the position from this bind, and taps on
        // undiscovered devices are ignored.
        holder.itemView.setOnClickListener {
            if (bluetoothItem[position].discoverState) {
                // 발견된 항목 클릭
                listClickListener!!.onListClickDiscovered(position, bluetoothItem[position])
            }
        }
        holder.itemView.setOnLongClickListener {
            // 롱클릭
            listClickListener!!.onListLongClickDiscovered(bluetoothItem[position].bluetoothDevice.name ?: "", bluetoothItem[position].bluetoothDevice.address)
            // Returning true consumes the long press, so no ordinary click is delivered as well.
            true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_discovered_printer, parent, false)
        return ViewHolder(view)
    }

    init {
        context = _context
    }
}
