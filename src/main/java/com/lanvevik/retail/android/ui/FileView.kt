/*
 * Draws a white view with a "Name:" line and a "Folder:" line, each followed by the value given to
 * set_name or set_path. Text size and gaps scale by the display density divided by 4, computed
 * once at construction. onMeasure sets the height only from which values are non-empty. It also
 * caches the label width and line positions that onDraw uses, so the values should be set before
 * the view is measured.
 */
package com.lanvevik.retail.android.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.lanvevik.retail.android.R
import kotlin.math.min

class FileView : View {

    constructor(context: Context) : super(context) {

        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        init(context, attrs)
    }


    private val paintRoundRectModel = Paint()
    private val paintTextName  = Paint()

    private var density = 0.0f

    private var scrWidth  = 0
    private var scrHeight = 0

    /**
     * Equal to density / 4. At density 2.0 it is 0.5, which turns the base text size of 60 into 30
     * px.
     */
    private var screenSizeRate = 0.0f

    /**
     * gapHalf is the left inset for the labels. Values start one gap plus the width of
     * "Manufacturer" further right.
     */
    private var gap        = 0.0f
    private var gapHalf    = 0.0f

    /**
     * Measured in onMeasure. onDraw uses only the Manufacturer width, as one fixed column for both
     * values.
     */
    private var measuredTextWidth_Manufacturer = 0.0f
    private var measuredTextWidth_ModelName    = 0.0f
    private var measuredTextWidth_Name    = 0.0f
    private var measuredTextWidth_Address    = 0.0f

    /**
     * Baseline of the first line, 1.5 text heights from the top.
     */
    private var topLinePositionY = 0.0f

    /**
     * An empty value adds no height in onMeasure.
     */
    private var name     = ""
    private var path   = ""



    /**
     * Does not call requestLayout, so a change after measuring keeps the old height until another
     * layout pass runs.
     */
    fun set_name(value: String) {

        this.name = value
    }

    fun get_name(): String {

        return ""
    }

    fun set_path(value: String) {

        this.path = value
    }

    fun get_path(): String {

        return ""
    }

    private fun init(context: Context,attrs: AttributeSet?) {

        density = resources.displayMetrics.density

        screenSizeRate = density / 4

        paintRoundRectModel.typeface


        paintTextName.setColor(ContextCompat.getColor(context, R.color.mobi_grey_dark_5))
        paintTextName.setAntiAlias(true)
        paintTextName.textAlign = Paint.Align.LEFT
        // At density 4.0 the text size stays 60 px, and at density 2.0 it becomes 30 px.
        paintTextName.textSize = (60 * screenSizeRate)

    }

    override fun onMeasure(widthMeasureSpec: Int,heightMeasureSpec: Int) {

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // The spec size is scaled by the same rate. For example, 1000 px at rate 0.5 gives 500.
        val desiredHeight = (heightSize * screenSizeRate).toInt()
        val desiredWidth  = (widthSize * screenSizeRate).toInt()
        //Measure Width
        val width: Int
        //Measure Height
        val height: Int


        // With AT_MOST, 1000 px and rate 0.5, the width is min(500, 1000) = 500.
        width = when (widthMode) {

            MeasureSpec.EXACTLY ->                 //Must be this size

                widthSize

            MeasureSpec.AT_MOST ->                 //Can't be bigger than...

                min(desiredWidth, widthSize)

            else ->                 //Be whatever you want

                desiredWidth
        }

        height = when (heightMode) {

            MeasureSpec.EXACTLY ->                 //Must be this size

                heightSize

            MeasureSpec.AT_MOST ->                 //Can't be bigger than...

                min(desiredHeight, heightSize)

            else ->                 //Be whatever you want

                desiredHeight
        }


        scrWidth = width
        // The height ignores the spec. Each non-empty field adds three text heights, so at
        // textSize 30 with both fields set the height is 180 px. A path without a name adds one
        // and a half more, because the folder line stays below the empty name line. With both
        // fields empty it is 0 and nothing is visible.
        scrHeight = 0

        if (this.name !=""  ) {

             scrHeight = scrHeight + 1 * (paintTextName.textSize *3).toInt()

        }
        if (this.path !=""  ) {

            scrHeight = scrHeight + 1 * (paintTextName.textSize *3).toInt()
            if (this.name == "") scrHeight = scrHeight + (paintTextName.textSize *3/2).toInt()

        }


        // At rate 0.5 the gap is 40 px. The Folder line sits two gaps below the Name line.
        gap = 80 * screenSizeRate
        gapHalf = gap / 2

        measuredTextWidth_Name = paintTextName.measureText("Name")
        measuredTextWidth_Address = paintTextName.measureText("Address")

        measuredTextWidth_Manufacturer = paintTextName.measureText("Manufacturer")
        measuredTextWidth_ModelName    = paintTextName.measureText("Model Name")

        // At textSize 30 this baseline is 45 px, so the Folder baseline is 45 + 2 × 40 = 125 px.
        topLinePositionY = paintTextName.textSize *3/2


        setMeasuredDimension(scrWidth,scrHeight)

    }

    override fun onLayout(changed: Boolean,left: Int,top: Int,right: Int,bottom: Int) {


        super.onLayout(changed ,left ,top ,right ,bottom)

    }


    override fun dispatchDraw(canvas: Canvas?) {

        super.dispatchDraw(canvas)

    }


    override fun onDraw(canvas: Canvas) {

        setBackgroundColor(ContextCompat.getColor(context, R.color.white))


        // Both lines are drawn even when a value is empty. Labels start at gapHalf, and values
        // start at gapHalf + gap + the width of "Manufacturer".
        canvas.drawText("Name:", gapHalf, topLinePositionY, paintTextName)
        canvas.drawText(name, gapHalf + gap + measuredTextWidth_Manufacturer, topLinePositionY, paintTextName)

        canvas.drawText("Folder:", gapHalf, topLinePositionY + gap + gap, paintTextName)
        canvas.drawText(path, gapHalf + gap + measuredTextWidth_Manufacturer, topLinePositionY + gap + gap, paintTextName)


    }
    /**
     * Converts scaled pixels to pixels using the current display metrics, which include the user's
     * font scale.
     */
    fun spToPx(sp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            resources.displayMetrics
        )
    }


}
