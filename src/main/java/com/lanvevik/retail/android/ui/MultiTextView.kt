/*
 * Custom View that draws device details as labelled rows: labels in a left column, values in a
 * second column whose start is set by the width of "Manufacturer". Setters only store strings.
 * onMeasure computes the height from which fields are non-empty and caches the gap, first baseline
 * and label widths that onDraw reads, so drawing depends on a measure pass having run. Text size
 * and spacing scale with density / 4. onDraw picks the background from discoveredStatus.
 */
package com.lanvevik.retail.android.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.lanvevik.retail.android.R

class MultiTextView : View {

    /**
     * Chooses the background in onDraw: white when true, dark grey when false.
     */
    private var discoveredStatus: Boolean = false

    constructor(context : Context) : super(context) {
        init(context, null)
    }

    constructor(context : Context, attrs : AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    fun get_discoveredStatus(): Boolean {
        return discoveredStatus
    }
    /**
     * The new value shows the next time onDraw runs.
     */
    fun set_discoveredStatus(newValue: Boolean) {
        this.discoveredStatus = newValue
    }

    fun get_name(): String {
        return ""
    }
    /**
     * A non-empty name adds two text lines to the measured height and is drawn as the first row's
     * value.
     */
    fun set_name(newValue: String) {
        this.name = newValue
    }

    fun get_address(): String {
        return ""
    }
    fun set_address(newValue: String) {
        this.address = newValue
    }

    private var name : String = ""
    private var address : String = ""
    private var bluetoothType : String = ""
    private var manufacturer : String = ""
    private var modelName : String = ""

    fun get_bluetoothType(): String {
        return ""
    }
    fun set_bluetoothType(newValue: String) {
        this.bluetoothType = newValue
    }

    fun get_manufacturer(): String {
        return ""
    }
    fun set_manufacturer(newValue: String) {
        this.manufacturer = newValue
    }

    fun get_modelName(): String {
        return ""
    }
    fun set_modelName(newValue: String) {
        this.modelName = newValue
    }


    /**
     * Set once in init. screenSizeRate is density / 4, so a density of 3.0 gives 0.75, and every
     * size below is scaled by it.
     */
    private var density : Float = 0f
    private var screenSizeRate : Float = 0f
    /**
     * Both are recomputed in onMeasure. gap is the vertical step between rows and part of the
     * value column's x offset; gapHalf is the left margin of the labels.
     */
    private var gap : Float = 0f
    private var gapHalf : Float = 0f

    /**
     * Baseline of the first row: two text sizes below the top of the view.
     */
    private var topLinePositionY : Float = 0f

    /**
     * Label widths are measured in onMeasure. Only the "Manufacturer" width positions the value
     * column.
     */
    private var measuredTextWidth_Name : Float = 0f
    private var measuredTextWidth_Address: Float = 0f
    private var measuredTextWidth_BluetoothType: Float = 0f
    private var measuredTextWidth_Manufacturer: Float = 0f
    private var measuredTextWidth_ModelName: Float = 0f

    /**
     * Passed to setMeasuredDimension. scrHeight comes from the field contents, not from the height
     * spec.
     */
    private var scrWidth : Int = 0
    private var scrHeight : Int = 0

    private val paintRoundRectModel = Paint()
    /**
     * One paint is shared by every label and value, so all rows use the same colour and size.
     */
    private val paintTextName = Paint()
    /**
     * At rate 0.75 the text size is 60 * 0.75 = 45 px.
     */
    private fun init(context : Context, attrs : AttributeSet?) {
        density = resources.displayMetrics.density
        screenSizeRate = density /4

        var typeface = paintRoundRectModel.typeface


        paintTextName.color = ContextCompat.getColor(context, R.color.mobi_grey_dark_5)
        paintTextName.isAntiAlias = true
        paintTextName.textAlign = Paint.Align.LEFT
        paintTextName.textSize  = 60 * screenSizeRate
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Width starts as the spec size times screenSizeRate. AT_MOST keeps the smaller of that
        // and the spec, EXACTLY takes the spec, and UNSPECIFIED keeps the scaled value. For
        // example, AT_MOST 1080 at rate 0.75 gives 810.
        var width = (widthSize * screenSizeRate).toInt()
        var height = (heightSize * screenSizeRate).toInt()

        when (widthMode) {
            MeasureSpec.AT_MOST -> width = Math.min(width, widthSize)
            MeasureSpec.EXACTLY -> width = widthSize
            MeasureSpec.UNSPECIFIED -> {}
        }
        when (heightMode) {
            MeasureSpec.AT_MOST -> height = Math.min(height, heightSize)
            MeasureSpec.EXACTLY -> height = heightSize
            MeasureSpec.UNSPECIFIED -> {}
        }

        scrWidth = width
        // Height grows by two text lines for every non-empty field
        scrHeight = 0
        if(this.name != "") scrHeight += (paintTextName.textSize * 2).toInt()
        if(this.address != "") scrHeight += (paintTextName.textSize * 2).toInt()
        if(this.bluetoothType != "") scrHeight += (paintTextName.textSize * 2).toInt()

        if(this.manufacturer != "") scrHeight += (paintTextName.textSize * 2).toInt()
        if(this.modelName != "") scrHeight += (paintTextName.textSize * 2).toInt()

        // One more text size is added as a bottom margin. With text size 45 and all five fields
        // set, the height is 5 * 90 + 45 = 495.
        scrHeight += paintTextName.textSize.toInt()

        // At rate 0.75 the gap is 60 and the half-gap is 30.
        gap = 80 * screenSizeRate
        gapHalf = gap/2

        measuredTextWidth_Name = paintTextName.measureText("Name")
        measuredTextWidth_Address = paintTextName.measureText("Address")
        measuredTextWidth_BluetoothType = paintTextName.measureText("BluetoothType")
        measuredTextWidth_Manufacturer = paintTextName.measureText("Manufacturer")
        measuredTextWidth_ModelName = paintTextName.measureText("Model Name")

        // With text size 45 the first baseline is at y = 90.
        topLinePositionY = paintTextName.textSize * 2

        Log.e("onMeasure", this.name + ", screenSizeRate: " + screenSizeRate + ", scrHeight: " + scrHeight)

        setMeasuredDimension(scrWidth, scrHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        if(discoveredStatus) setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        else setBackgroundColor(ContextCompat.getColor(context, R.color.mobi_grey_dark_c))

        // Labels start at x = gapHalf, which is 30 at rate 0.75.
        canvas.drawText("Name:", gapHalf, topLinePositionY, paintTextName)
        // Every value starts in one column. That column is offset by the width of "Manufacturer", so
        // the values line up across rows.
        canvas.drawText(this.name, gapHalf + gap + measuredTextWidth_Manufacturer, topLinePositionY, paintTextName)

        // Row k has its baseline at topLinePositionY + k * gap, so at rate 0.75 the rows fall at
        // 90, 150, 210 and so on.
        canvas.drawText("Address:", gapHalf, topLinePositionY + gap, paintTextName)
        canvas.drawText(this.address, gapHalf + gap + measuredTextWidth_Manufacturer, topLinePositionY + gap, paintTextName)

        // The first three rows are drawn whether or not their values are empty.
        canvas.drawText("Type:", gapHalf, topLinePositionY + gap * 2, paintTextName)
        canvas.drawText(this.bluetoothType, gapHalf + gap + measuredTextWidth_Manufacturer, topLinePositionY + gap * 2, paintTextName)

        // Manufacturer and Model rows appear only when manufacturer is non-empty. The Model row is
        // then drawn even if modelName is empty.
        if(this.manufacturer != "") {
            canvas.drawText("Manufacturer:", gapHalf, topLinePositionY + gap * 3, paintTextName)
            canvas.drawText(this.manufacturer, gapHalf + gap + measuredTextWidth_Manufacturer, topLinePositionY + gap * 3, paintTextName)

            canvas.drawText("Model:", gapHalf, topLinePositionY + gap * 4, paintTextName)
            canvas.drawText(this.modelName, gapHalf + gap + measuredTextWidth_Manufacturer, topLinePositionY + gap * 4, paintTextName)
        }
   }

    /**
     * Converts scale-independent pixels to pixels with the display metrics, so the user's font
     * scale is included.
     */
    fun spToPx(sp : Float) : Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
}
