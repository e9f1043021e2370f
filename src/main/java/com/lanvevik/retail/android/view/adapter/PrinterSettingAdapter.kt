/*
 * Binds a list of printer setting entities into RecyclerView rows, each with a title, two
 * subtitles and whichever of eleven action controls the entity's action flags switch on.
 * onCreateViewHolder inflates one cell layout, and ViewHolder looks its views up once per inflated
 * cell. onBindViewHolder then sets each control's visibility, its value and its listener for one
 * position. User input leaves through ListBtnClickListener in two ways. Plain views call it from
 * lambdas that capture the bound position, while the three stepper views call back into this
 * adapter, which finds the entity again from the index stored on the view.
 */
package com.lanvevik.retail.android.view.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.ui.Stepper60
import com.lanvevik.retail.android.ui.StepperCallback
import com.lanvevik.retail.android.ui.StepperStringWithProgressBar

import soup.neumorphism.NeumorphCardView

/**
 * The adapter implements the three stepper listener interfaces itself, so one instance serves the
 * callbacks of every row's steppers. The listener is nullable in the type, but every callback
 * dereferences it with !!, so one must be supplied before any row is touched.
 */
class PrinterSettingAdapter(_printerSettingItem: ArrayList<UtilitiesEntity>, private val listClickListener: ListBtnClickListener?)
    : RecyclerView.Adapter<PrinterSettingAdapter.ViewHolder>(), Stepper60.OnToggleListener, StepperCallback.OnStepperCallbackListener, StepperStringWithProgressBar.OnStepperStringListener {

    /**
     * Holds the caller's list by reference, not a copy, so every lookup by position reads that
     * same list.
     */
    private var printerSetting: List<UtilitiesEntity> = _printerSettingItem
    /**
     * Tag used when the parsed stepper values are logged during binding.
     */
    private val TAG = javaClass.simpleName

    /**
     * The row count follows the held list's size on each call.
     */
    override fun getItemCount(): Int = printerSetting.size

    /**
     * Every control's visibility is set in both branches because holders are recycled. A control
     * left visible by an earlier row would otherwise still show on this one.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        // The first item of each settings group carries the group header
        if (printerSetting[position].index % 1000 == 1) {
            holder.headerLayout.visibility = View.VISIBLE
            // For example, a settingType of "PrinterSettings" is shown as "Printer Settings".
            holder.header.text = printerSetting[position].settingType
                .replace("Settings", " Settings")
        } else {
            holder.headerLayout.visibility = View.GONE
        }
        // The body card is shown for every row, whatever the header state.
        holder.bodyLayout.visibility = View.VISIBLE

        holder.title.text = printerSetting[position].title
        holder.subTitle1.text = printerSetting[position].subTitle1
        holder.subTitle2.text = printerSetting[position].subTitle2

        if (printerSetting[position].action1) {
            holder.action1.visibility = View.VISIBLE
            // The title and position are stored on the view because onButtonTouched later reads
            // _index to find this entity again.
            holder.action1._toggleId = printerSetting[position].title
            holder.action1._index = position

            if (printerSetting[position].value.isNotEmpty()) {
                // Every character except digits and dots is stripped. For example, "85%" becomes
                // "85" and "-5" becomes "5". A value with two dots, such as "1.2.3", would make
                // toFloat throw.
                val numericValue = "[^0-9.]".toRegex()
                    .replace(printerSetting[position].value, "")
                Log.e(TAG, "numericValue: $numericValue")
                // An empty result falls back to "0", and a decimal truncates, so "12.7" gives 12.
                holder.action1._value = (if (numericValue.isNotEmpty()) numericValue else "0")
                    .toFloat().toInt()
            } else {
                holder.action1._value = 0
            }
        } else {
            holder.action1.visibility = View.GONE
        }

        if (printerSetting[position].action2) {
            holder.action2.visibility = View.VISIBLE
            holder.action2._toggleId = printerSetting[position].title
            holder.action2._index = position

            if (printerSetting[position].value.isNotEmpty()) {
                val numericValue = "[^0-9.]".toRegex()
                    .replace(printerSetting[position].value, "")
                // Unlike the first stepper's log, this one also records the entity's command along
                // with the value it parsed.
                Log.e(TAG, "${printerSetting[position].command}, numericValue: "
                        + (if (numericValue.isNotEmpty()) numericValue else "0"))
                // Parsed the same way as action1, and onToggle60Changed later uses _index to look
                // the entity up.
                holder.action2._value = (if (numericValue.isNotEmpty()) numericValue else "0")
                    .toFloat().toInt()
            } else {
                holder.action2._value = 0
            }
        } else {
            holder.action2.visibility = View.GONE
        }

        if (printerSetting[position].action3) {
            holder.action3.visibility = View.VISIBLE
            // The old listener is removed first. Otherwise setting isChecked on a recycled holder
            // would fire the previous row's lambda and report onAction3 for the wrong position.
            holder.action3.setOnCheckedChangeListener(null)
            // Only the exact strings "true" or "on" turn the switch on. Any other value, including
            // "True" or an empty string, leaves it off.
            holder.action3.isChecked = printerSetting[position].value == "true"
                    || printerSetting[position].value == "on"
        } else {
            holder.action3.visibility = View.GONE
        }

        if (printerSetting[position].action4) {
            holder.action4.visibility = View.VISIBLE
        } else {
            holder.action4.visibility = View.GONE
        }

        if (printerSetting[position].action5) {
            holder.action5.visibility = View.VISIBLE
            if (printerSetting[position].value.isNotEmpty()) {
                // Like the steppers, a value with no digits falls back to "0" and a decimal such
                // as "85.5" truncates to 85.
                val numericValue = "[^0-9.]".toRegex()
                    .replace(printerSetting[position].value, "")
                    .ifEmpty { "0" }.toFloat().toInt()
                // The parsed number picks a battery label and icon. For example, 35 falls in 21
                // until 41 and shows "20%" with img_battery20, and 5 shows "0%".
                when {
                    numericValue in 0 until 11 -> {
                        holder.action5.text = "0%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.img_battery_zero, 0, 0)
                    }
                    numericValue in 11 until 21 -> {
                        holder.action5.text = "10%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.img_battery10, 0, 0)
                    }
                    numericValue in 21 until 41 -> {
                        holder.action5.text = "20%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.img_battery20, 0, 0)
                    }
                    numericValue in 41 until 61 -> {
                        holder.action5.text = "40%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.img_battery40, 0, 0)
                    }
                    numericValue in 61 until 81 -> {
                        holder.action5.text = "60%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.img_battery60, 0, 0)
                    }
                    // The range is 81 until 100, so 81 through 99 show "80%" and exactly 100 is
                    // left to the next branch.
                    numericValue in 81 until 100 -> {
                        holder.action5.text = "80%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.img_battery80, 0, 0)
                    }
                    numericValue == 100 -> {
                        holder.action5.text = "100%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.img_battery100, 0, 0)
                    }
                    else -> {
                        // Numbers above 100, such as 150, also show "100%" with the full icon.
                        holder.action5.text = "100%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.img_battery100, 0, 0)
                    }
                }
            } else {
                // Text and drawables are cleared so a recycled cell does not keep the previous
                // row's battery icon.
                holder.action5.text = ""
                holder.action5.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        } else {
            holder.action5.visibility = View.GONE
        }

        if (printerSetting[position].action6) {
            holder.action6.visibility = View.VISIBLE
        } else {
            holder.action6.visibility = View.GONE
        }

        if (printerSetting[position].action7) {
            holder.action7.visibility = View.VISIBLE
        } else {
            holder.action7.visibility = View.GONE
        }

        if (printerSetting[position].action8) {
            holder.action8.visibility = View.VISIBLE
        } else {
            holder.action8.visibility = View.GONE
        }

        if (printerSetting[position].action9) {
            holder.action9.visibility = View.VISIBLE
            // The raw value string is shown unchanged as the button's label.
            holder.action9.text = printerSetting[position].value
        } else {
            holder.action9.visibility = View.GONE
        }

        if (printerSetting[position].action10) {
            holder.action10.visibility = View.VISIBLE
            holder.action10._index = position
            holder.action10._toggleId = printerSetting[position].title
            // This replaces the subTitle1 text set earlier for this row. For example, itemValues
            // "Low|Mid|High" is shown as "Low, Mid, High".
            holder.subTitle1.text = printerSetting[position].itemValues.replace("|", ", ")
            // The same example gives the list [Low, Mid, High] for the stepper to choose from. An
            // empty itemValues gives a one-element list holding an empty string.
            holder.action10._stringArrayList = ArrayList(printerSetting[position].itemValues.split("|"))
            holder.action10._value = printerSetting[position].value
            // The entity is stored on the view so onStepperStringListener can pass it to
            // onAction10 without another list lookup.
            holder.action10._object = printerSetting[position]
        } else {
            holder.action10.visibility = View.GONE
        }

        if (printerSetting[position].action11) {
            holder.action11.visibility = View.VISIBLE
        } else {
            holder.action11.visibility = View.GONE
        }

        // Each lambda captures the position of this bind. Because holders are rebound whenever
        // they are reused, a click always reports the position from the latest bind.
        holder.itemView.setOnClickListener { listClickListener!!.onBodyTouch(position, printerSetting[position]) }
        // The steppers are given this adapter as their listener. Their callbacks take the position
        // from the view's _index rather than from a captured value.
        holder.action1.setOnStepperCallbackListener(this)
        holder.action2.setOnToggleButtonListener(this)
        // This is attached only after isChecked has been set above, so restoring the stored state
        // never reports itself as a user change.
        holder.action3.setOnCheckedChangeListener { buttonView , isChecked ->
            listClickListener!!.onAction3(position, isChecked, printerSetting[position])
        }
        holder.action4.setOnClickListener { listClickListener!!.onAction4(position, printerSetting[position]) }
        holder.action5.setOnClickListener { listClickListener!!.onAction5(position, printerSetting[position]) }
        holder.action6.setOnClickListener { listClickListener!!.onAction6(position, printerSetting[position]) }
        holder.action7.setOnClickListener { listClickListener!!.onAction7(position, printerSetting[position]) }
        holder.action8.setOnClickListener { listClickListener!!.onAction8(position, printerSetting[position]) }
        holder.action9.setOnClickListener { listClickListener!!.onAction9(position, printerSetting[position]) }
        holder.action10.setOnToggleButtonListener(this)
        holder.action11.setOnClickListener { listClickListener!!.onAction11(position, printerSetting[position]) }
    }

    /**
     * Reports a plus or minus touch with the index stored at bind time and the entity at that
     * index.
     */
    override fun onButtonTouched(stepperCallback: StepperCallback, isPlusTouched: Boolean) {
        listClickListener!!.onAction1(stepperCallback._index, printerSetting[stepperCallback._index], isPlusTouched)
    }

    /**
     * Forwards the Stepper60's new integer value along with the entity found through the stepper's
     * stored index.
     */
    override fun onToggle60Changed(stepper60: Stepper60, value: Int) {
        listClickListener!!.onAction2(stepper60._index, printerSetting[stepper60._index], value)
    }

    override fun onStepperStringListener(stepperString: StepperStringWithProgressBar,
                                         value: String,
                                         _object: UtilitiesEntity?) {
        // Passes the view's _toggleId, which onBindViewHolder set to the entity's title, as the
        // title argument. The entity comes from _object, and a null value there throws.
        listClickListener!!.onAction10(stepperString._index, stepperString._toggleId, value, _object!!)
    }

    /**
     * Every row inflates the same cell layout, so a single view type covers all settings.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cell_printer_setting, parent, false)
        return ViewHolder(view)
    }

    /**
     * Each view is looked up once when the holder is created, and onBindViewHolder reuses these
     * references on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headerLayout: NeumorphCardView = itemView.findViewById(R.id.cardView_printer_setting_header)
        val bodyLayout: NeumorphCardView = itemView.findViewById(R.id.cardView_printer_setting_body)
        val header: TextView = itemView.findViewById(R.id.cell_printer_setting_header)
        val title: TextView = itemView.findViewById(R.id.cell_printer_setting_title)
        val value: TextView = itemView.findViewById(R.id.cell_printer_setting_value)
        val subTitle1: TextView = itemView.findViewById(R.id.cell_printer_setting_sub_title_1)
        val subTitle2: TextView = itemView.findViewById(R.id.cell_printer_setting_sub_title_2)
        val action1: StepperCallback = itemView.findViewById(R.id.cell_printer_setting_action_1)
        val action2: Stepper60 = itemView.findViewById(R.id.cell_printer_setting_action_2)
        val action3: SwitchCompat = itemView.findViewById(R.id.cell_printer_setting_action_3)
        val action4: ImageButton = itemView.findViewById(R.id.cell_printer_setting_action_4)
        val action5: TextView = itemView.findViewById(R.id.cell_printer_setting_action_5)
        val action6: Button = itemView.findViewById(R.id.cell_printer_setting_action_6)
        val action7: Button = itemView.findViewById(R.id.cell_printer_setting_action_7)
        val action8: ImageButton = itemView.findViewById(R.id.cell_printer_setting_action_8)
        val action9: Button = itemView.findViewById(R.id.cell_printer_setting_action_9)
        val action10: StepperStringWithProgressBar = itemView.findViewById(R.id.cell_printer_setting_action_10)
        val action11: ImageButton = itemView.findViewById(R.id.cell_printer_setting_action_11)
    }

    /**
     * In each callback, id is the adapter position that was bound when the control was set up, and
     * item is the entity at that position.
     */
    interface ListBtnClickListener {
        fun onBodyTouch(id: Int, item: UtilitiesEntity)
        fun onAction1(id: Int, item: UtilitiesEntity, isPlusTouched: Boolean)
        fun onAction2(id: Int, item: UtilitiesEntity, value: Int)
        fun onAction3(id: Int, value: Boolean, item: UtilitiesEntity)
        fun onAction4(id: Int, item: UtilitiesEntity)
        fun onAction5(id: Int, item: UtilitiesEntity)
        fun onAction6(id: Int, item: UtilitiesEntity)
        fun onAction7(id: Int, item: UtilitiesEntity)
        fun onAction8(id: Int, item: UtilitiesEntity)
        fun onAction9(id: Int, item: UtilitiesEntity)
        /**
         * The title is the stepper's _toggleId, and the value is the string the stepper reports
         * for the new choice.
         */
        fun onAction10(id: Int, title: String, value: String, item: UtilitiesEntity)
        fun onAction11(id: Int, item: UtilitiesEntity)
    }

}
