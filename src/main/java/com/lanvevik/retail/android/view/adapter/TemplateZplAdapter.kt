/*
 * Lists ZPL code lines in a RecyclerView, each card showing the line's index and its zplCode text
 * with variable tokens drawn bold in an orange color. onBindViewHolder finds the tokens with a
 * regex, locates each one inside a SpannableStringBuilder and styles it, then colors the card from
 * the item's isSelected flag. Taps and long presses on a card are passed, with the bound position
 * and its ZplCodeLine, to the ListBtnClickListener given by the caller, which decides what
 * selecting a line means.
 */
package com.lanvevik.retail.android.view.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.domain.ZplCodeLine

class TemplateZplAdapter(private val context: Context, val arrayList: ArrayList<ZplCodeLine>,
                         private val listClickListener: ListBtnClickListener?)
    : RecyclerView.Adapter<TemplateZplAdapter.ViewHolder>() {

    private val TAG = this.javaClass.simpleName

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.index.text = arrayList[position].index.toString()

        // Matches an underscore, letters or digits, an underscore, digits and a closing
        // underscore; in "^FD_name_3_^FS" the token "_name_3_" matches, while "_name_" alone does
        // not because it lacks the digit group.
        val zplCodePattern = "([_][a-zA-Z0-9]+[_][0-9]+[_])".toRegex()
        val matchResult = zplCodePattern.findAll(arrayList[position].zplCode).map {
            it.value.substring(0, it.value.length)
        }
        val spanString = SpannableStringBuilder(arrayList[position].zplCode)
        // Search after the previous match so repeated variables are all styled
        var searchFrom = 0
        // Each match is located again in the builder from searchFrom onward; for "_a_1_ _a_1_" the
        // first pass finds 0 to 5 and sets searchFrom to 5, so the second finds 6 to 11 instead of
        // the first copy again.
        matchResult.forEach {
            val start = spanString.indexOf(it, searchFrom)
            val end = it.length + start
            searchFrom = end
            Log.e(TAG, "Span 시작: ${start}, 끝: ${end}")
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold and color from spreading onto text inserted
            // at either edge of the token.
            spanString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanString.setSpan(
                ForegroundColorSpan(0xFFCC5500.toInt()),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        holder.zplCode.text = spanString

        // Both branches set a color because a recycled holder would otherwise keep the background
        // of the item it showed before.
        if(arrayList[position].isSelected)
            holder.cardView.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.mobi_grey_dark_c, null))
        else
            holder.cardView.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.white, null))

        // The lambda captures the position of this bind and sends it together with the item at
        // that index.
        holder.itemView.setOnClickListener {
            listClickListener!!.onTemplateZplCodeTouch(position, arrayList[position])
        }

        holder.itemView.setOnLongClickListener {
            listClickListener!!.onTemplateZplCodeLongTouch(position, arrayList[position])
            // Returning true consumes the long press, so the normal click listener is not also
            // triggered for the same gesture.
            true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.cell_template_zpl_code, parent, false)
        return ViewHolder(v)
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

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val index : TextView = itemView.findViewById(R.id.cell_index)
        val zplCode : TextView = itemView.findViewById(R.id.cell_zpl_code)
        val cardView : CardView = itemView.findViewById(R.id.cell_card_view)
    }

    /**
     * Implemented by the screen that hosts the list; this adapter calls only the two touch
     * methods, each with the bound position and its ZplCodeLine.
     */
    interface ListBtnClickListener {
        fun onAction1(id: Int, title: String, isPlusTouched: Boolean)

        fun onTemplateZplCodeTouch(id: Int, item: ZplCodeLine)
        fun onTemplateZplCodeLongTouch(id: Int, item: ZplCodeLine)
    }
}
