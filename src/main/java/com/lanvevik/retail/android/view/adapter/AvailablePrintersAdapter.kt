/*
 * Binds a list of available printers to cards in a RecyclerView and picks one of three row looks
 * from which of manufacturer and printerModel are empty strings. A row with both shows a logo and
 * the model, a row with only a model shows it as a title, and a row with neither becomes a red
 * close button that calls the listener's onCloseClick. Each branch sets every view's visibility,
 * because holders are recycled and would otherwise keep views from an earlier row.
 */
package com.lanvevik.retail.android.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.view.dialog.AvailablePrinter

import soup.neumorphism.NeumorphCardView

/**
 * Takes a context for color lookups, the printer list to show, and an optional listener that
 * receives close-button taps.
 */
class AvailablePrintersAdapter(_context: Context, arrayListAvailablePrinter: ArrayList<AvailablePrinter>, private val listClickListener: AvailablePrintersAdapterClickListener?) : RecyclerView.Adapter<AvailablePrintersAdapter.ViewHolder>() {
    private val TAG = javaClass.simpleName
    private val context: Context
    /**
     * Holds the caller's list itself rather than a copy, so changes the caller makes show up once
     * the adapter is notified.
     */
    private var arrayListAvailablePrinters: ArrayList<AvailablePrinter> = arrayListAvailablePrinter

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardView: NeumorphCardView
        val title: TextView
        val manufacturer: ImageView
        val printerModel: TextView
        val closeButton: Button

        init {
            cardView = itemView.findViewById(R.id.cell_available_printers_card_view)
            title = itemView.findViewById(R.id.cell_available_printers_title)
            manufacturer = itemView.findViewById(R.id.cell_available_printers_manufacturer)
            printerModel = itemView.findViewById(R.id.cell_available_printers_model)
            closeButton = itemView.findViewById(R.id.cell_available_printers_close)
        }
    }

    interface AvailablePrintersAdapterClickListener {
        fun onCloseClick()
    }

    override fun getItemCount(): Int {
        return arrayListAvailablePrinters.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A row's kind depends only on empty-string checks, for example manufacturer "Seiko" with
        // a non-empty model lands here and shows the logo_s drawable beside the model text.
        if (arrayListAvailablePrinters[position].manufacturer != "" && arrayListAvailablePrinters[position].printerModel != "") {
            // 제조사와 모델명이 있는 항목
            holder.title.visibility = View.GONE
            holder.closeButton.visibility = View.GONE

            holder.printerModel.text = arrayListAvailablePrinters[position].printerModel
            holder.printerModel.visibility = View.VISIBLE

            holder.manufacturer.visibility = View.VISIBLE
            // Only these four exact names choose a logo; any other name sets no image and leaves
            // the ImageView's current drawable in place.
            when (arrayListAvailablePrinters[position].manufacturer) {
                "Zebra Technologies" -> {
                    holder.manufacturer.setImageResource(R.drawable.logo_z)
                }
                "Seiko" -> {
                    holder.manufacturer.setImageResource(R.drawable.logo_s)
                }
                "Honeywell" -> {
                    holder.manufacturer.setImageResource(R.drawable.logo_h)
                }
                "Brother" -> {
                    holder.manufacturer.setImageResource(R.drawable.logo_b)
                }
                else -> {}
            }

            // Each branch gives the card its own shape type (2, 1 or 0) and background color, so
            // the three row kinds look different.
            holder.cardView.setShapeType(2)

            holder.cardView.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.white, null))

        } else if (arrayListAvailablePrinters[position].manufacturer == "" && arrayListAvailablePrinters[position].printerModel != "") {
            // 모델명만 있는 항목
            holder.manufacturer.visibility = View.GONE
            holder.printerModel.visibility = View.GONE
            holder.closeButton.visibility = View.GONE
            holder.title.visibility = View.VISIBLE

            holder.title.text = arrayListAvailablePrinters[position].printerModel

            holder.cardView.setShapeType(1)
            holder.cardView.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
        } else if (arrayListAvailablePrinters[position].manufacturer == "" && arrayListAvailablePrinters[position].printerModel == "") {
            // 취소 버튼
            holder.title.visibility = View.GONE
            holder.manufacturer.visibility = View.GONE
            holder.printerModel.visibility = View.GONE
            holder.closeButton.visibility = View.VISIBLE

            // The listener is replaced on every bind; a list that contains a close row needs a
            // non-null listener, since the tap dereferences it with !!.
            holder.closeButton.setOnClickListener {
                // 취소 버튼 클릭
                listClickListener!!.onCloseClick()
            }

            holder.cardView.setShapeType(0)
            holder.cardView.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.mobi_red, null))
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false lets the layout take the parent's layout params
        // while RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_available_printers, parent, false)
        return ViewHolder(view)
    }

    init {
        context = _context
    }
}
