/*
 * A custom View that draws a minus circle, the current number and a plus circle, and moves the
 * number in steps of 50 between 0 and 200 when a tap is released over the left or right end.
 * onMeasure turns the measure specs into the height and three horizontal centres. dispatchDraw
 * rebuilds the tap regions from those sizes, and onTouchEvent tests the release point against
 * them, so taps only count after a measure and a draw. The callback passes the view along with the
 * value, so one listener can serve several instances and tell them apart, for example by
 * _toggleId.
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
import kotlin.math.min

class Stepper50 : View {
    private var density: Float = 0f
    private var scrHeight: Int = 0
    private var scrWidth: Int = 0
    /**
     * density / 4, for example 0.75 at density 3. It sizes the text and scales the desired size in
     * onMeasure.
     */
    private var screenSizeRate: Float = 0f

    private var measuredTextWidth_value: Float = 0f
    private var measuredTextWidth_RightText: Float = 0f
    private var measuredTextWidth_RightTextExtra: Float = 0f
    private var measuredWidth: Float = 0f
    private var measuredHeight: Float = 0f
    private var halfHeight: Float = 0f
    private var gap: Float = 0f
    private var lineStart: Float = 0f
    private var lineStop: Float = 0f

    private var isScrolled: Boolean = false
    private var isThumbDowned: Boolean = false
    private var toggleState: Boolean = false

    private var mOnToggleListener: OnToggleListener? = null

    private var thumbPositionX: Float = 0f
    private var oldTouchPositionX: Int = 0

    /**
     * Starts at 0, the lower bound a minus tap enforces.
     */
    private var value: Int = 0
    /**
     * The centres of minus, value and plus, at 1/6, 1/2 and 5/6 of the width, are set in
     * onMeasure.
     */
    private var firstItemX = 0f
    private var secondItemX = 0f
    private var thirdItemX = 0f
    /**
     * Not read by this class. It is left for callers to label an instance, for example inside the
     * shared listener.
     */
    var _toggleId = ""

    private var paintLineTrue = Paint()
    private var paintLineFalse = Paint()
    private val paintTextValue = Paint()
    private val paintTextSymbol = Paint()
    private var paintCircleSymbol = Paint()
    private var paintCircleFalse = Paint()

    /**
     * Empty until the first dispatchDraw, so taps before then match neither button.
     */
    private var touchRegionPlus = Region()
    private var touchRegionMinus = Region()

    /**
     * Writes through unchecked and redraws. Values set here, even ones that are not multiples of
     * 50, are where the next tap starts from.
     */
    var _value: Int
        get() = value
        set(value) {
            this.value = value
            this.invalidate()
        }

    /**
     * Puts thumbPositionX at lineStop when true or lineStart when false. Both are 0 until
     * onMeasure has run.
     */
    var _toggleState: Boolean
        get() = toggleState
        set(value: Boolean) {
            this.toggleState = value
            if (value) {
                thumbPositionX = lineStop
            } else {
                thumbPositionX = lineStart
            }
            this.invalidate()
        }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        this.density = this.getResources().getDisplayMetrics().density
        this.screenSizeRate = this.density / 4f
        val Bold = Typeface.create(this.paintTextValue.typeface, Typeface.BOLD)

        this.paintLineFalse.isAntiAlias = true
        this.paintLineFalse.style = Paint.Style.STROKE
        this.paintLineFalse.color = ContextCompat.getColor(context, R.color.mobi_grey_dark_8)

        this.paintLineTrue.isAntiAlias = true
        this.paintLineTrue.style = Paint.Style.STROKE
        this.paintLineTrue.color = ContextCompat.getColor(context, R.color.mobi_grey_dark_8)

        this.paintTextValue.color = ContextCompat.getColor(context, R.color.mobi_red)
        this.paintTextValue.isAntiAlias = true
        this.paintTextValue.textAlign = Paint.Align.CENTER
        // The value text is 70 × screenSizeRate and the symbols are 120 × screenSizeRate, so
        // density 2 gives 35 px and 60 px.
        this.paintTextValue.textSize = this.screenSizeRate * 70

        this.paintTextSymbol.color = ContextCompat.getColor(context, R.color.mobi_red)
        this.paintTextSymbol.isAntiAlias = true
        this.paintTextSymbol.textAlign = Paint.Align.CENTER
        this.paintTextSymbol.textSize = this.screenSizeRate * 120

        this.paintCircleFalse.isAntiAlias = true
        this.paintCircleFalse.style = Paint.Style.FILL
        this.paintCircleFalse.color = ContextCompat.getColor(context, R.color.mobi_grey_dark_8)

        this.paintCircleSymbol.isAntiAlias = true
        this.paintCircleSymbol.style = Paint.Style.STROKE
        this.paintCircleSymbol.color = ContextCompat.getColor(context, R.color.mobi_grey_dark_8)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Scales the offered size by screenSizeRate: AT_MOST 600 at density 2 gives 300. If the
        // rate exceeds 1, min keeps the offered size, and UNSPECIFIED with size 0 gives 0.
        val desiredWidth = (widthSize * this.screenSizeRate).toInt()
        val desiredHeight = (heightSize * this.screenSizeRate).toInt()

        when (widthMode) {
            MeasureSpec.EXACTLY -> {
                // Nothing to do
            }
            MeasureSpec.AT_MOST -> widthSize = min(desiredWidth, widthSize)
            MeasureSpec.UNSPECIFIED -> widthSize = desiredWidth
        }

        when (heightMode) {
            MeasureSpec.EXACTLY -> {
                // Nothing to do
            }
            MeasureSpec.AT_MOST -> heightSize = min(desiredHeight, heightSize)
            MeasureSpec.UNSPECIFIED -> heightSize = desiredHeight
        }

        this.scrWidth = widthSize
        this.scrHeight = heightSize

        this.measuredHeight = heightSize.toFloat()
        this.halfHeight = this.measuredHeight / 2
        // Integer division first: a width of 300 gives centres at 50, 150 and 250.
        this.firstItemX = (widthSize / 6).toFloat()
        this.secondItemX = (widthSize / 2).toFloat()
        this.thirdItemX = (widthSize * 5 / 6).toFloat()


        this.gap = 0f
        // Text width of the value at this measure plus 30 px. It is not refreshed when taps change
        // the value.
        this.measuredTextWidth_value =
            this.paintTextValue.measureText(this.value.toString()) + 30
        this.measuredWidth = this.measuredTextWidth_value +
                this.measuredHeight + this.measuredTextWidth_RightText + this.measuredTextWidth_RightTextExtra + 4 * this.gap
        // With gap 0, a text width of 80 and a height of 60, lineStart is 80 + 15 = 95 and
        // lineStop is 80 + 60 - 15 = 125.
        this.lineStart = 2 * this.gap + this.measuredTextWidth_value + this.halfHeight / 2f
        this.lineStop =
            2 * this.gap + this.measuredTextWidth_value + this.measuredHeight - this.halfHeight / 2f

        this.setMeasuredDimension(this.scrWidth, this.scrHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // Tap areas of the minus (left) and plus (right) buttons
        this.touchRegionMinus = Region(0, 0, firstItemX.toInt() + scrHeight * 3 / 2, scrHeight)
        this.touchRegionPlus =
            Region(scrWidth - scrHeight * 3 / 2, 0, scrWidth, scrHeight)
    }

    override fun onDraw(canvas: Canvas) {
        // The circle radius equals half the height, so the circle fills the view vertically.
        canvas.drawCircle(this.firstItemX, this.halfHeight, this.halfHeight, paintCircleSymbol)
        // Shifting the baseline down by a third of the text size centres the glyph around
        // halfHeight.
        canvas.drawText(
            "-",
            firstItemX,
            this.halfHeight + this.paintTextSymbol.textSize / 3,
            paintTextSymbol
        )

        canvas.drawText(
            "${_value}",
            secondItemX,
            this.halfHeight + this.paintTextValue.textSize / 3,
            paintTextValue
        )

        canvas.drawCircle(
            this.thirdItemX,
            this.halfHeight,
            this.halfHeight,
            paintCircleSymbol
        )
        canvas.drawText(
            "+",
            thirdItemX,
            this.halfHeight + this.paintTextSymbol.textSize / 3,
            paintTextSymbol
        )
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The event is taken as non-null.
        val touchPositionX = event!!.x.toInt()
        val touchPositionY = event.y.toInt()

        when (event.action) {
            // Records that a gesture began here. Because the method returns true, the later events
            // of the gesture also arrive here.
            MotionEvent.ACTION_DOWN -> {
                this.isThumbDowned = true
            }

            // Moves are swallowed and leave the value alone.
            MotionEvent.ACTION_MOVE -> {
                if (this.isThumbDowned && !this.isScrolled)
                    return true
            }

            // A release changes anything only if a down was seen and no scroll was flagged. A
            // release off both buttons still reports the current value.
            MotionEvent.ACTION_UP -> {
                if (this.isThumbDowned && !this.isScrolled) {
                    this.isThumbDowned = false
                    this.isScrolled = false

                    if (this.touchRegionPlus.contains(touchPositionX, touchPositionY)) {
                        // From multiples of 50 the plus steps run 0, 50, 100, 150, 200 and then
                        // stay at 200. A value set to 180 through _value becomes 230 on the next
                        // plus and 200 on the one after.
                        if (this._value >= 200)
                            this._value = 200
                        else
                            this._value = this._value + 50

                        this.parent.requestDisallowInterceptTouchEvent(true)
                    } else if (this.touchRegionMinus.contains(touchPositionX, touchPositionY)) {
                        this.isThumbDowned = true
                        // Anything at or below 50 drops to 0, so 30 becomes 0 and 120 becomes 70.
                        if (this._value <= 50)
                            this._value = 0
                        else
                            this._value = this._value - 50

                        this.parent.requestDisallowInterceptTouchEvent(true)
                    }

                    this.invalidate()
                    // Called with !! on every counted release, so a listener has to be set first.
                    // It receives this view and the new value.
                    this.mOnToggleListener!!.onToggle50Changed(this, this._value)
                    return true
                }
            }

            // Clears the gesture and hands interception back to the parent, so the eventual
            // release is ignored.
            MotionEvent.ACTION_CANCEL -> {
                if (this.isThumbDowned) {
                    this.isThumbDowned = false
                    this.isScrolled = false

                    this.parent.requestDisallowInterceptTouchEvent(false)

                    this.invalidate()
                }
            }
            MotionEvent.ACTION_OUTSIDE -> {
                if (this.isThumbDowned) {
                    this.isThumbDowned = false
                    this.isScrolled = false

                    this.parent.requestDisallowInterceptTouchEvent(false)

                    this.invalidate()
                }
            }
            // After this, releases are ignored until a cancel, an outside event or an unlisted
            // action resets isScrolled.
            MotionEvent.ACTION_SCROLL -> {
                this.isScrolled = true
            }
            else -> {
                this.isThumbDowned = false
                this.isScrolled = false
                this.parent.requestDisallowInterceptTouchEvent(false)
                this.invalidate()
            }
        }

        // Every event is reported as handled, so this view keeps the gesture.
        return true
    }

    /**
     * sp to pixels through the display metrics, which include the font scale.
     */
    fun spToPx(sp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            this.resources.displayMetrics
        )
    }

    fun setOnToggleButtonListener(onToggleChangedListener: OnToggleListener?) {
        this.mOnToggleListener = onToggleChangedListener
    }

    /**
     * One callback per counted release, carrying the source view so a shared listener can tell
     * instances apart.
     */
    interface OnToggleListener {
        fun onToggle50Changed(stepper50: Stepper50, value: Int)
    }
}
