/*
 * Shows printer settings as RecyclerView rows, one UtilitiesEntity per row, all built from the
 * same cell layout. onBindViewHolder writes the row's text, shows or hides eleven action widgets
 * based on the entity's action1..action11 flags, and turns the row's value string into numbers for
 * the steppers and the battery label. Plain widgets call ListBtnClickListener through lambdas that
 * capture the bound position. The three custom steppers call back into this adapter instead, with
 * their stored _index. The adapter looks that index up in printerSetting, so the list must still
 * line up with the positions given at bind time.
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
import com.lanvevik.retail.android.ui.StepperStringWithProgressBarEpson

import soup.neumorphism.NeumorphCardView

/**
 * The adapter implements the three stepper listener interfaces so it can add the row's entity
 * before forwarding each stepper event. Each forwarding call dereferences listClickListener with
 * !!, so a null listener only fails when a row is touched or a widget fires.
 */
class PrinterSettingEpsonAdapter(_printerSettingItem: ArrayList<UtilitiesEntity>,
                                 private val listClickListener: ListBtnClickListener?)
    : RecyclerView.Adapter<PrinterSettingEpsonAdapter.ViewHolder>(),
    Stepper60.OnToggleListener,
    StepperCallback.OnStepperCallbackListener,
    StepperStringWithProgressBarEpson.OnStepperStringListener {

    /**
     * Every bind and callback reads from this list by index, and each _index stored on a widget
     * refers to a position in it.
     */
    private var printerSetting: List<UtilitiesEntity> = _printerSettingItem
    private val TAG = javaClass.simpleName

    override fun getItemCount(): Int = printerSetting.size;

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the remainder after division by 1000 matters here. For example, 2001 and 1 both
        // give 1 and start a group with a header, while 2002 gives 2 and hides it.
        val index = printerSetting[position].index % 1000

        if(index == 1){
            holder.headerLayout.visibility = View.VISIBLE
            // Splits the type name before its suffix, so "PrinterSettings" becomes "Printer
            // Settings".
            holder.header.text = printerSetting[position].settingType.replace("Settings", " Settings")
        }else{
            holder.headerLayout.visibility = View.GONE
        }

        // The body card is always set visible, so a recycled cell never stays hidden.
        holder.bodyLayout.visibility = View.VISIBLE
        holder.title.text = printerSetting[position].title
        holder.subTitle1.text = printerSetting[position].subTitle1
        holder.subTitle2.text = printerSetting[position].subTitle2

        if (printerSetting[position].action1){
            holder.action1.visibility = View.VISIBLE
            // onButtonTouched later reads _index back to find this row's entity.
            holder.action1._toggleId = printerSetting[position].title
            holder.action1._index = position


            var integerValue: Int = 0
            // Units and signs are stripped first, so "45.5mm" becomes "45.5" and then 45. A value
            // with two dots, such as "1.2.3", is not a valid float and makes toFloat throw. An
            // empty value sets 0.
            if (printerSetting[position].value.isNotEmpty()) {
                // Remove any non-numeric characters from the string
                val numericValue = printerSetting[position].value.replace("[^0-9.]".toRegex(), "")
                // This runs on every bind of a row that has action1, and it logs at error level.
                Log.e(TAG, "numericValue: $numericValue")
                // Fall back to zero when nothing numeric is left
                val floatValue = if (numericValue == "") "0" else numericValue

                // Convert the float to an integer
                integerValue = floatValue.toFloat().toInt()
                holder.action1._value = integerValue

            } else {
                holder.action1._value = 0
            }


        }else{
            holder.action1.visibility = View.GONE
        }

        // action2 parses the value the same way as action1. For example, "2.9" becomes 2 because
        // toInt truncates toward zero.
        if (printerSetting[position].action2){
            holder.action2.visibility = View.VISIBLE
            holder.action2._toggleId = printerSetting[position].title
            holder.action2._index = position


            var integerValue: Int = 0
            if (printerSetting[position].value.isNotEmpty()) {
                // Remove any non-numeric characters from the string
                val numericValue = printerSetting[position].value.replace("[^0-9.]".toRegex(), "")
                // Fall back to zero when nothing numeric is left
                val floatValue = if (numericValue == "") "0" else numericValue
                // A value made only of non-digit characters, such as "auto", is logged here as
                // "0".
                Log.e(TAG, printerSetting[position].command + ", numericValue: $floatValue")

                // Convert the float to an integer
                integerValue = floatValue.toFloat().toInt()
                holder.action2._value = integerValue
            } else {
                holder.action2._value = 0
            }

        }else{
            holder.action2.visibility = View.GONE
        }

        if (printerSetting[position].action3){
            holder.action3.visibility = View.VISIBLE
            // The listener is removed before isChecked is set. This stops the previous lambda on a
            // recycled cell, which holds an older position, from firing onAction3 for a
            // programmatic change. The new listener is attached further down.
            holder.action3.setOnCheckedChangeListener(null)
            // Only the exact strings "true" and "on" count as checked, so "TRUE" or "1" leaves the
            // switch off.
            holder.action3.isChecked = printerSetting[position].value == "true" || printerSetting[position].value == "on"
        }else{
            holder.action3.visibility = View.GONE
        }

        if (printerSetting[position].action4){
            holder.action4.visibility = View.VISIBLE
        }else{
            holder.action4.visibility = View.GONE
        }

        if (printerSetting[position].action5){
            holder.action5.visibility = View.VISIBLE
            // Unlike action1 and action2, this path uses toFloatOrNull. A leftover string that is
            // not a number, such as "1.2.3", becomes 0 instead of throwing.
            if (printerSetting[position].value.isNotEmpty()) {

                // Remove any non-numeric characters from the string
                val numericValue = printerSetting[position].value.replace("[^0-9.]".toRegex(), "")

                // Convert the string to an integer
                val integerValue = numericValue.toFloatOrNull()?.toInt() ?: 0
                //interval 0 - 10 - 20 - 40 - 60 - 80 - 100
                when(integerValue){
                    in 0..10 -> {
                        // Each band shows its lower step. For example, 35 falls in 21..40 and
                        // reads "20%". Because minus signs are removed, no parsed value is below
                        // 0.
                        holder.action5.text = "0%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.img_battery_zero,0,0)
                    }

                    in 11..20 -> {
                        holder.action5.text = "10%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.img_battery10,0,0)
                    }

                    in 21..40 -> {
                        holder.action5.text = "20%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.img_battery20,0,0)
                    }

                    in 41..60 -> {
                        holder.action5.text = "40%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.img_battery40,0,0)
                    }

                    in 61..80 -> {
                        holder.action5.text = "60%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.img_battery60,0,0)
                    }

                    in 81..99 -> {
                        holder.action5.text = "80%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.img_battery80,0,0)
                    }
                    // Only exactly 100 reaches this branch. 99 is still in the 81..99 band and
                    // shows "80%".
                    100 -> {
                        holder.action5.text = "100%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.img_battery100,0,0)
                    }
                    else ->{
                        // Any value above 100, such as 250, is shown as full.
                        holder.action5.text = "100%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.img_battery100,0,0)
                    }
                }
            } else {
                // An empty value clears both the text and the icon, so a recycled cell does not
                // keep the previous row's battery state.
                holder.action5.text = ""
                holder.action5.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            }

        }else{
            holder.action5.visibility = View.GONE
        }

        if (printerSetting[position].action6){
            holder.action6.visibility = View.VISIBLE
        }else{
            holder.action6.visibility = View.GONE
        }

        if (printerSetting[position].action7){
            holder.action7.visibility = View.VISIBLE
        }else{
            holder.action7.visibility = View.GONE
        }

        if (printerSetting[position].action8){
            holder.action8.visibility = View.VISIBLE
        }else{
            holder.action8.visibility = View.GONE
        }

        if (printerSetting[position].action9){
            holder.action9.visibility = View.VISIBLE
            // Unlike the stepper actions, the raw value string is shown unparsed.
            holder.action9.text = printerSetting[position].value
        }else{
            holder.action9.visibility = View.GONE
        }

        if (printerSetting[position].action10){
            holder.action10.visibility = View.VISIBLE
            holder.action10._index = position
            holder.action10._toggleId = printerSetting[position].title
            // This replaces the subTitle1 text set earlier. For example, itemValues "Low|Mid|High"
            // is shown as "Low, Mid, High".
            holder.subTitle1.text = printerSetting[position].itemValues.replace("|", ", ")
            // The same pipe-separated string becomes the stepper's choice list, here [Low, Mid,
            // High]. A string with no "|" gives a one-item list.
            holder.action10._stringArrayList = ArrayList(printerSetting[position].itemValues.split("|"))
            holder.action10._value = printerSetting[position].value

                // The entity is stored on the widget so onStepperStringListener gets it back as
                // _object. That callback asserts _object is non-null.
                holder.action10._object = printerSetting[position]


        }else{
            holder.action10.visibility = View.GONE
        }

        if (printerSetting[position].action11){
            holder.action11.visibility = View.VISIBLE
        }else{
            holder.action11.visibility = View.GONE
        }


        // Each click lambda captures the position at bind time and reads printerSetting at click
        // time.
        holder.itemView.setOnClickListener { listClickListener!!.onBodyTouch(position, printerSetting[position]) }
        // Steppers report back to the adapter, which adds the entity before calling the listener.
        holder.action1.setOnStepperCallbackListener(this)
        holder.action2.setOnToggleButtonListener(this)
        // This runs after isChecked has been set above, so binding itself never calls onAction3.
        holder.action3.setOnCheckedChangeListener { _, isChecked ->
            listClickListener!!.onAction3(position, isChecked, printerSetting[position])
        }
        holder.action4.setOnClickListener {
            listClickListener!!.onAction4(position, printerSetting[position])
        }
        holder.action5.setOnClickListener {
            listClickListener!!.onAction5(position, printerSetting[position])
        }
        holder.action6.setOnClickListener {
            listClickListener!!.onAction6(position, printerSetting[position])
        }
        holder.action7.setOnClickListener {
            listClickListener!!.onAction7(position, printerSetting[position])
        }
        holder.action8.setOnClickListener {
            listClickListener!!.onAction8(position, printerSetting[position])
        }
        holder.action9.setOnClickListener {
            listClickListener!!.onAction9(position, printerSetting[position])
        }
        // action10 reports through onStepperStringListener, which forwards to onAction10.
        holder.action10.setOnToggleButtonListener(this)
        holder.action11.setOnClickListener {
            listClickListener!!.onAction11(position, printerSetting[position])
        }
    }

    /**
     * _index was set during bind, so it is used both as the list position and as the id passed on.
     * isPlusTouched shows whether the plus or the minus side was pressed.
     */
    override fun onButtonTouched(stepperCallback: StepperCallback, isPlusTouched: Boolean) {
        listClickListener!!.onAction1(stepperCallback._index, printerSetting[stepperCallback._index], isPlusTouched)
    }

    /**
     * Forwards the new integer value from Stepper60, along with the row found through the widget's
     * _index.
     */
    override fun onToggle60Changed(stepper60: Stepper60, value: Int) {
        listClickListener!!.onAction2(stepper60._index, printerSetting[stepper60._index], value)
    }

    /**
     * Passes the widget's _toggleId, which is the row title set at bind, together with the chosen
     * string value.
     */
    override fun onStepperStringListener(stepperString: StepperStringWithProgressBarEpson, value: String, _object: UtilitiesEntity?) {
        listClickListener!!.onAction10(stepperString._index, stepperString._toggleId, value, _object!!)
    }

    /**
     * Every row uses the same layout and viewType is ignored. Visibility set in onBindViewHolder
     * alone decides which widgets appear.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflatedView: View = LayoutInflater.from(parent.context).inflate(R.layout.cell_printer_setting_epson, parent, false)
        return ViewHolder(inflatedView)
    }


    /**
     * Looks up every widget of the cell once, when it is inflated, so later binds reuse the
     * references.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        val headerLayout = itemView.findViewById<NeumorphCardView>(R.id.cardView_printer_setting_header)
        val bodyLayout = itemView.findViewById<NeumorphCardView>(R.id.cardView_printer_setting_body)
        val header = itemView.findViewById<TextView>(R.id.cell_printer_setting_header)
        val title = itemView.findViewById<TextView>(R.id.cell_printer_setting_title)
        val value = itemView.findViewById<TextView>(R.id.cell_printer_setting_value)
        val subTitle1 = itemView.findViewById<TextView>(R.id.cell_printer_setting_sub_title_1)
        val subTitle2 = itemView.findViewById<TextView>(R.id.cell_printer_setting_sub_title_2)
        val action1 = itemView.findViewById<StepperCallback>(R.id.cell_printer_setting_action_1)
        val action2 = itemView.findViewById<Stepper60>(R.id.cell_printer_setting_action_2)
        val action3 = itemView.findViewById<SwitchCompat>(R.id.cell_printer_setting_action_3)
        val action4 = itemView.findViewById<ImageButton>(R.id.cell_printer_setting_action_4)
        val action5 = itemView.findViewById<TextView>(R.id.cell_printer_setting_action_5)
        val action6 = itemView.findViewById<Button>(R.id.cell_printer_setting_action_6)
        val action7 = itemView.findViewById<Button>(R.id.cell_printer_setting_action_7)
        val action8 = itemView.findViewById<ImageButton>(R.id.cell_printer_setting_action_8)
        val action9 = itemView.findViewById<Button>(R.id.cell_printer_setting_action_9)
        val action10 = itemView.findViewById<StepperStringWithProgressBarEpson>(R.id.cell_printer_setting_action_10)
        val action11 = itemView.findViewById<ImageButton>(R.id.cell_printer_setting_action_11)

    }

    /**
     * In each callback, id is the adapter position the row was bound at, and item is
     * printerSetting at that position.
     */
    interface ListBtnClickListener{
        fun onBodyTouch(id: Int, item: UtilitiesEntity)
        fun onAction1(id: Int, item: UtilitiesEntity, isPlusTouched: Boolean)
        fun onAction2(id: Int, item: UtilitiesEntity, value: Int)
        fun onAction3(id: Int, isChecked: Boolean, item: UtilitiesEntity)
        fun onAction4(id: Int, item: UtilitiesEntity)
        fun onAction5(id: Int, item: UtilitiesEntity)
        fun onAction6(id: Int, item: UtilitiesEntity)
        fun onAction7(id: Int, item: UtilitiesEntity)
        fun onAction8(id: Int, item: UtilitiesEntity)
        fun onAction9(id: Int, item: UtilitiesEntity)
        /**
         * The title argument here is the row's title, taken from the widget's _toggleId.
         */
        fun onAction10(id: Int, title: String, value: String, item: UtilitiesEntity)
        fun onAction11(id: Int, item: UtilitiesEntity)
    }

}
