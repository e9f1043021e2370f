/*
 * Binds a list of CustomSpinnerType items to a spinner. ArrayAdapter inflates or recycles each
 * row, then the row's text is overwritten with the item's get_displayName() instead of its
 * toString(). The closed view and the dropdown rows both go through the same helper.
 */
package com.lanvevik.retail.android.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * A spinner adapter whose rows (closed and dropped down) show each item's display name.
 */
class CustomSpinnerAdapter(context: Context, resource: Int, textViewResourceId: Int, objects: List<CustomSpinnerType>)
    : ArrayAdapter<CustomSpinnerType>(context, resource, textViewResourceId, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        named(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        named(super.getDropDownView(position, convertView, parent), position)

    private val textId = textViewResourceId

    private fun named(view: View, position: Int): View {
        // A textViewResourceId of 0 means the whole row layout is the TextView. Otherwise the
        // TextView is looked up by that id. A row that is not a TextView leaves text null, and
        // nothing is set.
        val text = if (textId == 0) view as? TextView else view.findViewById<TextView>(textId)
        text?.text = getItem(position)!!.get_displayName()
        return view
    }
}
