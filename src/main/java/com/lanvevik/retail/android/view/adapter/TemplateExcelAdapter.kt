/*
 * Shows a list of ZplExcelVariable items in a RecyclerView, one card per item inflated from
 * cell_template_excel, with the item's variableIndex and its variable text. onCreateViewHolder
 * inflates a card and its ViewHolder looks up the views once; onBindViewHolder then fills them for
 * each position read straight from arrayList. The adapter holds the caller's list by reference and
 * does not observe it, so whoever changes arrayList must also notify the adapter for the cards to
 * change.
 */
package com.lanvevik.retail.android.view.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.domain.ZplExcelVariable

class TemplateExcelAdapter(private val context: Context, val arrayList: ArrayList<ZplExcelVariable>)
    : RecyclerView.Adapter<TemplateExcelAdapter.ViewHolder>() {

    private val TAG = this.javaClass.simpleName

    /**
     * The row count is the current size of the shared list, read fresh on each call.
     */
    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // TextView.text takes a CharSequence, so the numeric index is converted with toString
        // before display.
        holder.index.text = arrayList[position].variableIndex.toString()
        holder.excel.text = arrayList[position].variable

        holder.itemView.setOnClickListener {  }
        holder.itemView.setOnLongClickListener { true }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_template_excel, parent, false))
    }

    private fun base64ToBitmap(b64: String) : Bitmap? {
        val imageAsBytes = Base64.decode(b64.toByteArray(), Base64.DEFAULT)
        try {
            return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
        } catch(e: IllegalStateException) {
            Log.e(TAG, e.message.toString())
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
        return null
    }

    /**
     * Resolves the three child views once per inflated card so that each rebind of a recycled card
     * skips the findViewById lookups.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val index : TextView = itemView.findViewById(R.id.cell_index)
        val excel : TextView = itemView.findViewById(R.id.cell_excel)
        val cardView : CardView = itemView.findViewById(R.id.cell_card_view)
    }
}
