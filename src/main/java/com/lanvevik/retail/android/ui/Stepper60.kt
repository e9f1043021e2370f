/*
 * Draws a stepper with a minus circle at one sixth of the width, the current number in the middle
 * and a plus circle at five sixths, and steps the number by 60 within 900 to 65520 when a tap is
 * released on either end. onMeasure fixes the size and item positions. Each draw then rebuilds the
 * two tap regions in dispatchDraw, so taps register only after the first draw. onTouchEvent arms a
 * press with isThumbDowned, changes _value on release (which repaints) and reports the result to
 * the OnToggleListener.
 */
package com.lanvevik.retail.android.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Region
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.lanvevik.retail.android.R

class Stepper60 : View {

    interface OnToggleListener {
        fun onToggle60Changed(stepper60: Stepper60, value: Int)
    }

    constructor(context: Context) : super(context) {
        init(context,null)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context,attrs)
    }

    private var measuredWidth: Float = 0f
    private var measuredHeight: Float = 0f

    private var measuredTextWidth_value: Float = 0f
    private var measuredTextWidth_RightText: Float = 0f
    private var measuredTextWidth_RightTextExtra: Float = 0f

    private var isScrolled : Boolean = false
    private var isThumbDowned : Boolean = false
    private var lineStart = 0f
    private var lineStop = 0f
    private var mOnToggleListener: OnToggleListener? = null

    /**
     * Setting this moves thumbPositionX to lineStop when true or to lineStart when false, then
     * requests a redraw; both ends come from onMeasure and are 0 before it runs.
     */
    var _toggleState = false
        set(value) {
            field = value
            if (value)
                thumbPositionX = lineStop
            else
                thumbPositionX = lineStart

            invalidate()
        }

    private var density: Float = 0f
    private var screenSizeRate: Float = 0f
    /**
     * Displayed number, starting at 900; every assignment, including the clamps in onTouchEvent,
     * calls invalidate so the new value is painted.
     */
    var _value: Int = 900
        set(value) {
            field = value
            invalidate()
        }

    var _toggleId: String = ""
    private var thumbPositionX: Float = 0f

    private var scrWidth: Int = 0
    private var scrHeight: Int = 0
    private var oldTouchPositionX: Int = 0

    private var firstItemX: Float = 0f
    private var secondItemX: Float = 0f
    private var thirdItemX: Float = 0f
    private var halfHeight : Float = 0f
    private var gap : Float = 0f

    private var paintLineTrue = Paint()
    private var paintLineFalse = Paint()
    private val paintTextValue = Paint()
    private val paintTextSymbol = Paint()
    private var paintCircleSymbol = Paint()
    private var paintCircleFalse = Paint()

    private var touchRegionPlus = Region()
    private var touchRegionMinus = Region()

    var _index : Int = 0

    private fun init(context: Context, attrs: AttributeSet?) {
        density = resources.displayMetrics.density
        // Sizes scale by density / 4: at density 2 the rate is 0.5, so the value text is 35 px and
        // the symbols 60 px.
        screenSizeRate = (density / 4)

        paintTextValue.typeface = Typeface.create(paintTextValue.typeface, Typeface.BOLD)

        paintLineFalse.isAntiAlias = true
        paintLineFalse.style = Paint.Style.STROKE
        paintLineFalse.color = ContextCompat.getColor(context, R.color.mobi_grey_dark_8);

        paintLineTrue.isAntiAlias = true
        paintLineTrue.style = Paint.Style.STROKE
        paintLineTrue.color = ContextCompat.getColor(context, R.color.mobi_grey_dark_8);

        paintTextValue.color = ContextCompat.getColor(context, R.color.mobi_red)
        paintTextValue.isAntiAlias = true
        paintTextValue.textAlign = Paint.Align.CENTER
        paintTextValue.textSize = screenSizeRate * 70f

        paintTextSymbol.color = ContextCompat.getColor(context, R.color.mobi_red)
        paintTextSymbol.isAntiAlias = true
        paintTextSymbol.textAlign = Paint.Align.CENTER
        paintTextSymbol.textSize = screenSizeRate * 120f

        paintCircleFalse.isAntiAlias = true
        paintCircleFalse.style = Paint.Style.FILL
        paintCircleFalse.color = ContextCompat.getColor(context, R.color.mobi_grey_dark_8);

        paintCircleSymbol.isAntiAlias = true
        paintCircleSymbol.style = Paint.Style.STROKE
        paintCircleSymbol.color = ContextCompat.getColor(context, R.color.mobi_grey_dark_8);
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width and height are resolved separately; the desired size is the parent's offered size
        // times screenSizeRate, so an offered 1000 px at density 2 gives 500 px, and AT_MOST keeps
        // the smaller of the two.
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val desiredWidth: Int = (widthSize * screenSizeRate).toInt()
        val desiredHeight: Int = (heightSize * screenSizeRate).toInt()

        when(widthMode){
            MeasureSpec.EXACTLY -> {
                widthSize = widthSize
            }
            MeasureSpec.AT_MOST -> {
                widthSize= Math.min(desiredWidth, widthSize)
            }
            MeasureSpec.UNSPECIFIED -> {
                widthSize = if (widthSize > 0) desiredWidth else (resources.displayMetrics.widthPixels * screenSizeRate).toInt()
            }
            else -> {
                widthSize = desiredWidth
            }
        }

        when(heightMode){
            MeasureSpec.EXACTLY -> {
                heightSize = heightSize
            }
            MeasureSpec.AT_MOST -> {
                heightSize= Math.min(desiredHeight, heightSize)
            }
            MeasureSpec.UNSPECIFIED -> {
                heightSize = if (heightSize > 0) desiredHeight else paintTextSymbol.textSize.toInt()
            }
            else -> {
                heightSize = desiredHeight
            }
        }

        scrWidth = widthSize
        scrHeight = heightSize

        measuredHeight = heightSize.toFloat()
        halfHeight = measuredHeight/2

        // Integer division runs before the float conversion, so a 601 px width puts the items at
        // 100, 300 and 500.
        firstItemX = (widthSize/6).toFloat()
        secondItemX = (widthSize/2).toFloat()
        thirdItemX = (widthSize* 5/6).toFloat()

        gap = 0f

        // Taken from the value at measure time plus 30 px; it feeds only measuredWidth, lineStart
        // and lineStop, not the drawing.
        measuredTextWidth_value = paintTextValue.measureText(_value.toString()) + 30

        measuredWidth = measuredHeight + measuredTextWidth_value + measuredTextWidth_RightText + measuredTextWidth_RightTextExtra + (gap * 2 + gap * 2)

        // With gap 0, a 70 px value width and 100 px height give lineStart = 100 + 25 = 125 and
        // lineStop = 100 + 100 - 25 = 175.
        lineStart = gap * 2f + measuredTextWidth_value  + halfHeight/2f
        lineStop = gap * 2f + measuredTextWidth_value + measuredHeight - halfHeight/2f

        setMeasuredDimension(scrWidth, scrHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

        super.onLayout(changed, left, top, right, bottom)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // Rebuilt after every draw from the last measured size; for 600 x 100 the minus area spans
        // x 0 to 250 and the plus area x 450 to 600, both full height, and before the first draw
        // neither contains any point.
        touchRegionMinus = Region(0, 0, (scrHeight*3/2)+firstItemX.toInt(), scrHeight)
        touchRegionPlus = Region(scrWidth-(scrHeight*3/2), 0, scrWidth, scrHeight)

    }

    override fun onDraw(canvas: Canvas) {
        // Circles have radius halfHeight, so they touch the top and bottom edges; adding a third
        // of the text size to the baseline sets the centered glyphs near the vertical middle.
        canvas.drawCircle(firstItemX, halfHeight, halfHeight, paintCircleSymbol)
        canvas.drawText("-", firstItemX, halfHeight + (paintTextSymbol.textSize/3), paintTextSymbol)
        canvas.drawText(_value.toString(), secondItemX, halfHeight + (paintTextValue.textSize/3), paintTextValue)
        canvas.drawCircle(thirdItemX, halfHeight, halfHeight, paintCircleSymbol)
        canvas.drawText("+", thirdItemX, halfHeight + (paintTextSymbol.textSize/3), paintTextSymbol)
    }

    //методы тача + события
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var touchPositionX: Int = event.x.toInt()
        var touchPositionY: Int = event.y.toInt()

        when (event.action) {
            MotionEvent.ACTION_DOWN-> {
                isThumbDowned = true
            }

            MotionEvent.ACTION_MOVE-> {
            }

            MotionEvent.ACTION_SCROLL -> {
                isScrolled = true
            }

            // Cancel or an outside touch disarms a pending press and lets the parent intercept
            // again.
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE-> {
                if (isThumbDowned) {
                    isThumbDowned = false
                    isScrolled = false
                    parent.requestDisallowInterceptTouchEvent(false)
                    invalidate()
                }
            }

            MotionEvent.ACTION_UP-> {

                // At the bounds the value is clamped instead of stepped: from 900, 1077 plus taps
                // reach exactly 65520, and further plus taps keep it there; a minus tap at 960 or
                // at 900 gives 900.
                if (isThumbDowned && !isScrolled) {
                    isThumbDowned = false
                    isScrolled = false

                    // Plus is tested first, so where the regions overlap on a tall, narrow view,
                    // the tap counts as plus.
                    if (touchRegionPlus.contains(touchPositionX, touchPositionY)) {
                        if (_value >= 65520) {
                            _value = 65520
                        } else {
                            _value += 60
                        }
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    else if (touchRegionMinus.contains(touchPositionX, touchPositionY))
                    {
                        isThumbDowned = true

                        if (_value <= 900) {
                            _value = 900
                        } else {
                            _value -= 60
                        }
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    invalidate()

                    // Uses !!, so a listener must be set through setOnToggleButtonListener before
                    // any press is released; it is called on every such release, even one that hit
                    // neither button and left the value unchanged.
                    mOnToggleListener!!.onToggle60Changed(this, _value)

                }

            }else ->{
                // Any other action resets both flags and hands interception back to the parent.
                isThumbDowned = false
                isScrolled = false
                parent.requestDisallowInterceptTouchEvent(false)
                invalidate()
            }

        }

        // Returning true for every event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true
    }

    //вспомогательные функции
    fun spToPx(sp: Float): Float {
        // Converts using the display metrics, so the result follows the user's font scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
    }

    //интерфейсные функции
    fun setOnToggleButtonListener(onToggleChangedListener: OnToggleListener?) {
        mOnToggleListener = onToggleChangedListener
    }
}
