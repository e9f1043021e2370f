/*
 * Shows each ZplEntity in the given list as a card with its id and name, painting the selected one
 * dark grey and the rest white. Tapping a row passes that row's entity to the
 * ListBtnClickListener. The adapter itself never changes isSelected, so moving the grey is up to
 * the caller: it updates the list and then notifies the adapter.
 */
package com.lanvevik.retail.android.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.entity.ZplEntity

/**
 * Lists the stored ZPL templates (index and name); the selected one is greyed. A tap hands the
 * row's entity to the listener, which keeps the selection.
 */
class TemplateDbAdapter(private val context: Context, val arrayList: ArrayList<ZplEntity>,
                        private val listClickListener: ListBtnClickListener)
    : RecyclerView.Adapter<TemplateDbAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.index.text = arrayList[position].id.toString()
        holder.zplName.text = arrayList[position].name

        // Both branches set the background because recycled holders keep the previous row's color.
        if (arrayList[position].isSelected)
            holder.cardView.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.mobi_grey_dark_c, null))
        else
            holder.cardView.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.white, null))

        // The listener is set on every bind and replaces the one left from the holder's previous
        // row, so a recycled card reports the item it now shows.
        holder.itemView.setOnClickListener {
            listClickListener.onTemplateZplDbBodyTouch(arrayList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself. The parent is still
        // passed so the cell's layout params are resolved against it.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_template_zpl_db, parent, false))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val index : TextView = itemView.findViewById(R.id.cell_index)
        val zplName : TextView = itemView.findViewById(R.id.cell_zpl_name)
        val cardView : CardView = itemView.findViewById(R.id.cell_card_view)
    }

    interface ListBtnClickListener {
        fun onTemplateZplDbBodyTouch(zplEntity: ZplEntity?)
    }
}
