/*
 * Shows a list of manual command rows, each with an optional category header and up to eleven
 * action widgets chosen by the row's action1..action11 flags. The class is the adapter for a
 * RecyclerView. onBindViewHolder fills a recycled holder from sendManualCommands and wires every
 * widget back to a ListBtnClickListener. Plain views forward through click lambdas. The three
 * stepper widgets carry their row's position and title in _index and _toggleId, and the adapter
 * itself receives their callbacks and forwards them. Every forwarded call uses
 * listClickListener!!, so a null listener throws as soon as any row is touched.
 */
package com.lanvevik.retail.android.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.Switch
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.entity.SendManualCommandsEntity
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.ui.Stepper60
import com.lanvevik.retail.android.ui.StepperCallback
import com.lanvevik.retail.android.ui.StepperString

/**
 * The adapter is registered as the one listener for every StepperCallback, Stepper60 and
 * StepperString row. It relies on the _index and _toggleId values written at bind time to tell the
 * rows apart.
 */
class SendManualCommandAdapter(_printerSettingItem: ArrayList<SendManualCommandsEntity>,
                               private val listClickListener: SendManualCommandAdapter.ListBtnClickListener?)
    : RecyclerView.Adapter<SendManualCommandAdapter.ViewHolder>(),
        Stepper60.OnToggleListener,
        StepperCallback.OnStepperCallbackListener,
        StepperString.OnStepperStringListener
{
    // The constructor's ArrayList is stored without copying. Changes the caller makes to it are
    // seen at the next bind or click.
    private var sendManualCommands: List<SendManualCommandsEntity> = _printerSettingItem
    // Each onActionN serves the widget holder.actionN. Actions 1, 2 and 10 arrive through the
    // stepper callbacks and carry the row title. Most others pass the whole entity. onBodyTouch
    // fires for a tap on the row itself.
    interface ListBtnClickListener {
        fun onAction1(id: Int, title: String, isPlusTouched: Boolean)
        fun onAction2(id: Int, title: String, value: Int)
        fun onAction3(id: Int, b: Boolean, item: SendManualCommandsEntity)
        fun onAction4(id: Int, item: SendManualCommandsEntity)
        fun onAction5(id: Int, item: SendManualCommandsEntity)
        fun onAction6(id: Int, item: SendManualCommandsEntity)
        fun onAction7(id: Int, item: SendManualCommandsEntity)
        fun onAction8(id: Int, item: SendManualCommandsEntity)
        fun onAction9(id: Int, item: SendManualCommandsEntity)
        fun onAction10(id: Int, title: String, value: String, _object: UtilitiesEntity?)
        fun onAction11(id: Int, item: SendManualCommandsEntity)
        fun onBodyTouch(id: Int, item: SendManualCommandsEntity)
    }

    //뷰의 총 개수를 반환할 수 있도록 리스트 사이즈를 반환
    override fun getItemCount(): Int {
        return sendManualCommands.size
    }
    //이 메소드는 생성된 뷰 홀더에 데이터를 바인딩해주는 역할을 한다.
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The header shows only where index leaves remainder 1 by 1000. So 1001 and 2001 start a
        // category block with a header, while 1002 does not.
        if(sendManualCommands[position].index % 1000 == 1){
            holder.headerLayout.visibility = View.VISIBLE
            // This only inserts a space in the label, so "PrinterSettings" shows as "Printer
            // Settings".
            holder.header.text = sendManualCommands[position].category.replace("Settings", " Settings")
        }else{
            holder.headerLayout.visibility = View.GONE
        }
        holder.bodyLayout.visibility = View.VISIBLE
        holder.title.text = sendManualCommands[position].title
        holder.subTitle1.text = sendManualCommands[position].subTitle1
        holder.subTitle2.text = sendManualCommands[position].subTitle2
        holder.value.text = sendManualCommands[position].value
        // Every widget is set VISIBLE or GONE on each bind because holders are recycled. Otherwise
        // a row could keep a widget shown for an earlier item.
        if(sendManualCommands[position].action1) {
            holder.action1.visibility = View.VISIBLE
            // onButtonTouched later reads _toggleId and _index back from this widget to report
            // which row was pressed.
            holder.action1._toggleId = sendManualCommands[position].title
            holder.action1._index = position
            // The value must be a number or empty here, because toFloat throws
            // NumberFormatException on other text.
            if (sendManualCommands[position].value.isNotEmpty())
                // Decimal strings are truncated, so "12.7" sets 12. An empty value sets 0.
                holder.action1._value = sendManualCommands[position].value.toFloat().toInt()
            else
                holder.action1._value = 0
        } else
            holder.action1.visibility = View.GONE
        if(sendManualCommands[position].action2){
            holder.action2.visibility = View.VISIBLE
            holder.action2._toggleId = sendManualCommands[position].title
            holder.action2._index = position
            if (sendManualCommands[position].value.isNotEmpty())
                // As with action1, "4.9" gives 4 and an empty value gives 0.
                holder.action2._value = sendManualCommands[position].value.toFloat().toInt()
            else
                holder.action2._value = 0
        }else{
            holder.action2.visibility = View.GONE
        }
        if(sendManualCommands[position].action3) {
            holder.action3.visibility = View.VISIBLE
            // The old listener is removed first. Setting isChecked on a recycled Switch would
            // otherwise call onAction3 for the row it showed before.
            holder.action3.setOnCheckedChangeListener(null)
            // Only the exact strings "true" and "on" check the switch. "True", "1" or "" leave it
            // unchecked.
            holder.action3.isChecked =
                sendManualCommands[position].value == "true" ||
                sendManualCommands[position].value == "on"
        } else
            holder.action3.visibility = View.GONE
        if(sendManualCommands[position].action4)
            holder.action4.visibility = View.VISIBLE
        else
            holder.action4.visibility = View.GONE
        if(sendManualCommands[position].action5) {
            holder.action5.visibility = View.VISIBLE
            // An empty value clears the text and icon.
            if(sendManualCommands[position].value.isNotEmpty()) {
                // A decimal such as "85.5" truncates to 85, and text that is not a number gives 0.
                // Each tier is labelled by its lower bound, so 35 shows "20%" and 99 shows "80%".
                // Only 100, or a value outside 0..100, shows "100%".
                val battery = sendManualCommands[position].value.toFloatOrNull()?.toInt() ?: 0
                // Cases are tried in order with inclusive ranges. So 10 shows "0%" and 11 shows
                // "10%", while a negative number falls to else.
                when (battery) {
                    in 0..10 -> {
                        holder.action5.text = "0%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.img_battery_zero,
                            0,
                            0
                        )
                    }
                    in 11..20 -> {
                        holder.action5.text = "10%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.img_battery10,
                            0,
                            0
                        )
                    }
                    in 21..40 -> {
                        holder.action5.text = "20%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.img_battery20,
                            0,
                            0
                        )
                    }
                    in 41..60 -> {
                        holder.action5.text = "40%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.img_battery40,
                            0,
                            0
                        )
                    }
                    in 61..80 -> {
                        holder.action5.text = "60%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.img_battery60,
                            0,
                            0
                        )
                    }
                    in 81..99 -> {
                        holder.action5.text = "80%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.img_battery80,
                            0,
                            0
                        )
                    }
                    100 -> {
                        holder.action5.text = "100%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.img_battery100,
                            0,
                            0
                        )
                    }
                    else -> {
                        holder.action5.text = "100%"
                        holder.action5.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.img_battery100,
                            0,
                            0
                        )
                    }
                }
            } else {
                // Clearing the drawable stops a recycled row from showing the battery icon of an
                // earlier item.
                holder.action5.text = ""
                holder.action5.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        } else
            holder.action5.visibility = View.GONE
        if(sendManualCommands[position].action6)
            holder.action6.visibility = View.VISIBLE
        else
            holder.action6.visibility = View.GONE
        if(sendManualCommands[position].action7)
            holder.action7.visibility = View.VISIBLE
        else
            holder.action7.visibility = View.GONE
        if(sendManualCommands[position].action8)
            holder.action8.visibility = View.VISIBLE
        else
            holder.action8.visibility = View.GONE
        if(sendManualCommands[position].action9) {
            holder.action9.visibility = View.VISIBLE
            // The button label is the row's raw value string.
            holder.action9.text = sendManualCommands[position].value
        } else
            holder.action9.visibility = View.GONE
        if(sendManualCommands[position].action10){
            holder.action10.visibility = View.VISIBLE
            holder.action10._index = position
            holder.action10._toggleId = sendManualCommands[position].title
            // The choices come from valueList split on "|". "Low|Mid|High" gives three entries,
            // and an empty valueList gives one empty entry.
            holder.action10._stringArrayList = ArrayList(sendManualCommands[position].valueList.split("|"))
            // The value is set after the choice list, so it refers to the choices just assigned.
            holder.action10._value = sendManualCommands[position].value
        } else
            holder.action10.visibility = View.GONE
        if(sendManualCommands[position].action11)
            holder.action11.visibility = View.VISIBLE
        else
            holder.action11.visibility = View.GONE

        // Each lambda captures the position of this bind. It reads sendManualCommands[position]
        // only when the tap happens. Listeners are replaced on every bind, so a recycled holder
        // reports its current row.
        holder.itemView.setOnClickListener { listClickListener!!.onBodyTouch(position, sendManualCommands[position]) }
        // These listeners are set even when the widget is GONE. A hidden stepper keeps _index and
        // _toggleId from its last visible bind.
        holder.action1.setOnStepperCallbackListener(this)
        holder.action2.setOnToggleButtonListener(this)
        // This is attached after isChecked was set above, so binding itself does not report a
        // change.
        holder.action3.setOnCheckedChangeListener{ _, isChecked ->
            listClickListener!!.onAction3(position, isChecked, sendManualCommands[position])
        }
        holder.action4.setOnClickListener { listClickListener!!.onAction4(position, sendManualCommands[position]) }
        holder.action5.setOnClickListener { listClickListener!!.onAction5(position, sendManualCommands[position]) }
        holder.action6.setOnClickListener { listClickListener!!.onAction6(position, sendManualCommands[position]) }
        holder.action7.setOnClickListener { listClickListener!!.onAction7(position, sendManualCommands[position]) }
        holder.action8.setOnClickListener { listClickListener!!.onAction8(position, sendManualCommands[position]) }
        holder.action9.setOnClickListener { listClickListener!!.onAction9(position, sendManualCommands[position]) }
        holder.action10.setOnToggleButtonListener(this)
        holder.action11.setOnClickListener { listClickListener!!.onAction11(position, sendManualCommands[position]) }

    }

    // The row is identified by the values stored on the widget at bind time, not by a captured
    // position.
    override fun onButtonTouched(stepperCallback: StepperCallback, isPlusTouched: Boolean) {
        listClickListener!!.onAction1(stepperCallback._index, stepperCallback._toggleId, isPlusTouched)
    }

    override fun onToggle60Changed(stepper60: Stepper60, value: Int) {
        listClickListener!!.onAction2(stepper60._index, stepper60._toggleId, value)
    }

    // stepperString and value are both asserted non-null, so a null from StepperString throws
    // before onAction10 is called.
    override fun onStepperStringListener(
        stepperString: StepperString?,
        value: String?,
        _object: UtilitiesEntity?
    ) {
        listClickListener!!.onAction10(stepperString!!._index, stepperString._toggleId, value!!, _object)
    }

    //뷰홀더가 만들어지면 호출
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself. The parent is
        // still passed so the layout params of the row apply.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_send_manual_command, parent, false)

        return ViewHolder(view)
    }

    // Every view is looked up once per holder. Each cast fails at construction if
    // cell_send_manual_command lacks the id or uses a different view type.
    class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
        val headerLayout = itemView.findViewById(R.id.cardView_printer_setting_header) as CardView
        val bodyLayout = itemView.findViewById(R.id.cardView_printer_setting_body) as CardView
        val header = itemView.findViewById(R.id.cell_printer_setting_header) as TextView
        val title = itemView.findViewById(R.id.cell_printer_setting_title) as TextView
        val value = itemView.findViewById(R.id.cell_printer_setting_value) as TextView
        val subTitle1 = itemView.findViewById(R.id.cell_printer_setting_sub_title_1) as TextView
        val subTitle2 = itemView.findViewById(R.id.cell_printer_setting_sub_title_2) as TextView
        val action1 = itemView.findViewById(R.id.cell_printer_setting_action_1) as StepperCallback
        val action2 = itemView.findViewById(R.id.cell_printer_setting_action_2) as Stepper60
        val action3 = itemView.findViewById(R.id.cell_printer_setting_action_3) as Switch
        val action4 = itemView.findViewById(R.id.cell_printer_setting_action_4) as ImageButton
        val action5 = itemView.findViewById(R.id.cell_printer_setting_action_5) as TextView
        val action6 = itemView.findViewById(R.id.cell_printer_setting_action_6) as Button
        val action7 = itemView.findViewById(R.id.cell_printer_setting_action_7) as Button
        val action8 = itemView.findViewById(R.id.cell_printer_setting_action_8) as ImageButton
        val action9 = itemView.findViewById(R.id.cell_printer_setting_action_9) as Button
        val action10 = itemView.findViewById(R.id.cell_printer_setting_action_10) as StepperString
        val action11 = itemView.findViewById(R.id.cell_printer_setting_action_11) as ImageButton

    }
}
