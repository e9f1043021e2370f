/*
 * Binds a list of UtilitiesEntity setting rows into RecyclerView cells, showing or hiding eleven
 * action widgets per row from the entity's action1 to action11 flags and loading each widget from
 * the entity's value string. User input goes back out through a single ListBtnClickListener.
 * Clicks and the switch are forwarded by lambdas that onBindViewHolder attaches. The two numeric
 * steppers and the string stepper call back into the adapter itself, which forwards the _index and
 * _toggleId it stored on the widget during binding. The list and the listener are both nullable
 * but are dereferenced with !!, so the list must be set before counting or binding, and the
 * listener before any row is tapped.
 */
package com.lanvevik.retail.android.view.adapter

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
import com.lanvevik.retail.android.ui.StepperString
import soup.neumorphism.NeumorphCardView

/**
 * One adapter instance is the listener for the action1, action2 and action10 widgets of every row,
 * so it tells rows apart only by the _index and _toggleId copied onto each widget when the row is
 * bound.
 */
class BrotherSettingAdapter(_printerSettingItem: ArrayList<UtilitiesEntity>?, private val listClickListener: ListBtnClickListener?) :
    RecyclerView.Adapter<BrotherSettingAdapter.ViewHolder>(),
    Stepper60.OnToggleListener,
    StepperCallback.OnStepperCallbackListener,
    StepperString.OnStepperStringListener {
    /**
     * Holds the same list reference that was passed to the constructor. It is read again on every
     * bind and every tap, so those calls use the list's contents at that moment.
     */
    private var printerSetting: List<UtilitiesEntity>? = _printerSettingItem

    /**
     * 리사이클러뷰의 아이템 총 개수 반환
     */
    override fun getItemCount(): Int {
        // A null list throws here as soon as the RecyclerView asks for the count.
        return printerSetting!!.size
    }

    /**
     * position에 해당하는 데이터를 뷰홀더의 아이템뷰에 표시
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The elements are non-nullable, so only a null list makes this true. The holder then
        // keeps whatever the previous bind left in it.
        if (printerSetting?.get(position) == null) return
        // Inside this block `this` is the Int position, so printerSetting!![this] and the listener
        // calls pass it. Inside the nested widget run blocks `this` is the widget, which is why
        // those blocks use `position` explicitly.
        position.run {
            // A header is shown only when index modulo 1000 is 1, so index 2001 starts a group and
            // 2002 does not. Its text splits "Settings" off the type, so "PrinterSettings" becomes
            // "Printer Settings".
            if (printerSetting!![this].index % 1000 == 1) {
                holder.headerLayout.visibility = View.VISIBLE
                holder.header.text =
                    printerSetting!![this].settingType.replace("Settings", " Settings")
            } else {
                // Every visibility is set on both branches because holders are recycled and may
                // still show the previous row's header or widgets.
                holder.headerLayout.visibility = View.GONE
            }

            holder.bodyLayout.visibility = View.VISIBLE
            holder.title.text = printerSetting!![this].title
            holder.subTitle1.text = printerSetting!![this].subTitle1
            holder.subTitle2.text = printerSetting!![this].subTitle2


            if (printerSetting!![this].action1) {
                holder.action1.run {
                    visibility = View.VISIBLE
                    // The title doubles as the id that is reported back, so two rows with the same
                    // title are distinguished only by _index.
                    _toggleId = printerSetting!![position].title
                    _index = position
                    if (printerSetting!![position].value.isNotEmpty()) {
                        // The value is parsed as a float and then truncated, so "3.0" gives 3 and
                        // "2.7" gives 2. Text that is not a number throws. An empty value sets 0.
                        _value = printerSetting!![position].value.toFloat().toInt()
                    } else {
                        _value = 0
                    }
                }
            } else {
                holder.action1.visibility = View.GONE
            }

            // action2 parses the value with the same float-then-truncate rule as action1, so a
            // non-numeric value throws here as well.
            if (printerSetting!![this].action2) {
                holder.action2.run {
                    visibility = View.VISIBLE
                    _toggleId = printerSetting!![position].title
                    _index = position
                    if (printerSetting!![position].value.isNotEmpty()) {
                        _value = printerSetting!![position].value.toFloat().toInt()
                    } else {
                        _value = 0
                    }
                }
            } else {
                holder.action2.visibility = View.GONE
            }

            if (printerSetting!![this].action3) {
                holder.action3.run {
                    visibility = View.VISIBLE
                    // The old listener is removed first so that setting isChecked on a recycled
                    // switch does not fire the previous row's lambda. The new one is attached
                    // further down.
                    setOnCheckedChangeListener(null)
                    // Only the exact strings "true" and "on" check the switch. "True", "1" or an
                    // empty value leave it unchecked.
                    isChecked = printerSetting!![position].value == "true" || printerSetting!![position].value == "on"
                }
            } else {
                holder.action3.visibility = View.GONE
            }

            if (printerSetting!![this].action4) {
                holder.action4.run {
                    visibility = View.VISIBLE
                }
            } else {
                holder.action4.visibility = View.GONE
            }

            if (printerSetting!![this].action5) {
                holder.action5.run {
                    visibility = View.VISIBLE
                    if (printerSetting!![position].value.isNotEmpty()) {
                        // A decimal such as "50.5" truncates to 50, and text that is not a
                        // number gives 0.
                        val i = printerSetting!![position].value.toFloatOrNull()?.toInt() ?: 0
                        // Each band is labelled with its lower step, so 15 shows "10%" and 55
                        // shows "40%" with img_battery40. Only exactly 100 or values above it show
                        // "100%".
                        when {
                            i in 0..10 -> {
                                text = "0%"
                                setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_battery_zero, 0, 0)
                            }
                            i in 11..20 -> {
                                text = "10%"
                                setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_battery10, 0, 0)
                            }
                            i in 21..40 -> {
                                text = "20%"
                                setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_battery20, 0, 0)
                            }
                            i in 41..60 -> {
                                text = "40%"
                                setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_battery40, 0, 0)
                            }
                            i in 61..80 -> {
                                text = "60%"
                                setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_battery60, 0, 0)
                            }
                            i in 81..99 -> {
                                text = "80%"
                                setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_battery80, 0, 0)
                            }
                            i == 100 -> {
                                text = "100%"
                                setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_battery100, 0, 0)
                            }
                            else -> {
                                text = "100%"
                                setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_battery100, 0, 0)
                            }
                        }
                    } else {
                        // An empty value clears both the text and the icon, so a recycled view
                        // keeps no earlier row's battery level.
                        text = ""
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }
            } else {
                holder.action5.visibility = View.GONE
            }

            if (printerSetting!![this].action6) {
                holder.action6.run {
                    visibility = View.VISIBLE
                }
            } else {
                holder.action6.visibility = View.GONE
            }

            if (printerSetting!![this].action7) {
                holder.action7.run {
                    visibility = View.VISIBLE
                }
            } else {
                holder.action7.visibility = View.GONE
            }

            if (printerSetting!![this].action8) {
                holder.action8.run {
                    visibility = View.VISIBLE
                }
            } else {
                holder.action8.visibility = View.GONE
            }

            if (printerSetting!![this].action9) {
                holder.action9.run {
                    visibility = View.VISIBLE
                    // The raw value string is shown as the button label, without parsing.
                    text = printerSetting!![position].value
                }
            } else {
                holder.action9.visibility = View.GONE
            }

            if (printerSetting!![this].action10) {
                holder.action10.run {
                    visibility = View.VISIBLE
                    _index = position
                    _toggleId = printerSetting!![position].title
                    // The choices come from itemValues split on "|", so "Low|Mid|High" gives three
                    // entries and an empty string gives one empty entry.
                    this._stringArrayList = ArrayList(printerSetting!![position].itemValues.split("|"))
                    this._value = printerSetting!![position].value
                    // The entity is stored on the widget so that onStepperStringListener can hand
                    // it back to the listener with the chosen value.
                    this._object = printerSetting!![position]
                }
            } else {
                holder.action10.visibility = View.GONE
            }

            if (printerSetting!![this].action11) {
                holder.action11.run {
                    visibility = View.VISIBLE
                }
            } else {
                holder.action11.visibility = View.GONE
            }

            // Listeners are replaced on each bind. Each lambda reports the position captured at
            // bind time together with the entity found at that position in the current list when
            // tapped.
            holder.itemView.setOnClickListener {
                listClickListener!!.onBodyTouch(this, printerSetting!![this])
            }
            // These steppers report back to the adapter instead of a lambda, and the adapter reads
            // the row from the widget's stored fields.
            holder.action1.setOnStepperCallbackListener(this@BrotherSettingAdapter)
            holder.action2.setOnToggleButtonListener(this@BrotherSettingAdapter)
            holder.action3.setOnCheckedChangeListener { _, isChecked ->
                listClickListener!!.onAction3(this, isChecked, printerSetting!![this])
            }
            holder.action4.setOnClickListener {
                listClickListener!!.onAction4(this, printerSetting!![this])
            }
            holder.action5.setOnClickListener {
                listClickListener!!.onAction5(this, printerSetting!![this])
            }
            holder.action6.setOnClickListener {
                listClickListener!!.onAction6(this, printerSetting!![this])
            }
            holder.action7.setOnClickListener {
                listClickListener!!.onAction7(this, printerSetting!![this])
            }
            holder.action8.setOnClickListener {
                listClickListener!!.onAction8(this, printerSetting!![this])
            }
            holder.action9.setOnClickListener {
                listClickListener!!.onAction9(this, printerSetting!![this])
            }
            holder.action10.setOnToggleButtonListener(this@BrotherSettingAdapter)
            holder.action11.setOnClickListener {
                listClickListener!!.onAction11(this, printerSetting!![this])
            }
        }
    }

    /**
     * In every method, id receives the adapter position of the row. Methods taking a title receive
     * the row's title as stored on the widget.
     */
    interface ListBtnClickListener {
        fun onAction1(id: Int, title: String, isPlusTouched: Boolean)
        fun onAction2(id: Int, title: String, value: Int)
        fun onAction3(id: Int, b: Boolean, item: UtilitiesEntity)
        fun onAction4(id: Int, item: UtilitiesEntity)
        fun onAction5(id: Int, item: UtilitiesEntity)
        fun onAction6(id: Int, item: UtilitiesEntity)
        fun onAction7(id: Int, item: UtilitiesEntity)
        fun onAction8(id: Int, item: UtilitiesEntity)
        fun onAction9(id: Int, item: UtilitiesEntity)
        fun onAction10(id: Int, title: String, value: String, _object: UtilitiesEntity?)
        fun onAction11(id: Int, item: UtilitiesEntity)
        fun onBodyTouch(id: Int, item: UtilitiesEntity)
    }

    /**
     * isPlusTouched passes through unchanged, and the listener decides how to step the value.
     */
    override fun onButtonTouched(stepperCallback: StepperCallback, isPlusTouched: Boolean) {
        listClickListener!!.onAction1(stepperCallback._index, stepperCallback._toggleId, isPlusTouched)
    }

    /**
     * value is the number Stepper60 reports, forwarded without checking it against the entity's
     * stored value.
     */
    override fun onToggle60Changed(stepper60: Stepper60, value: Int) {
        listClickListener!!.onAction2(stepper60._index, stepper60._toggleId, value)
    }

    /**
     * A null stepperString or value throws here. _object is whatever entity was stored on the
     * widget at its last bind.
     */
    override fun onStepperStringListener(stepperString: StepperString?, value: String?, _object: UtilitiesEntity?) {
        listClickListener!!.onAction10(stepperString!!._index, stepperString._toggleId, value!!, _object)
    }

    /**
     * 새로운 아이템뷰 만들어서 뷰홀더 객체를 생성하고 반환
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.cell_brother_setting, parent, false)
        return ViewHolder(inflatedView)
    }

    /**
     * 새로운 ViewHolder 클래스 만들어서 아이템뷰 객체를 저장
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every view is looked up once per holder, so binds reuse these references, and each id
         * must exist in cell_brother_setting or the cast fails.
         */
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
        /**
         * StepperString is the only action widget that carries the row's entity. The others carry
         * at most the index and title.
         */
        val action10: StepperString = itemView.findViewById(R.id.cell_printer_setting_action_10)
        val action11: ImageButton = itemView.findViewById(R.id.cell_printer_setting_action_11)
    }
}
