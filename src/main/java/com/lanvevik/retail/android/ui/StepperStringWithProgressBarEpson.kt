/*
 * A tappable view that steps through a list of strings: a tap in the right arrow area moves
 * forward, a tap in the left arrow area moves back, and both wrap at the ends. onMeasure works out
 * the x positions of the left arrow, the centred value and the right arrow, and the touch regions
 * are rebuilt from those positions on every draw. On ACTION_UP, onTouchEvent sets _value, switches
 * on a spinning arc and calls the listener. A ValueAnimator started on attach turns the arc, and
 * touches are ignored until the caller sets _value or clears _isProgressBarOn.
 */
package com.lanvevik.retail.android.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Region
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.entity.UtilitiesEntity

class StepperStringWithProgressBarEpson : View {

    /**
     * Not read by the view itself; it is handed unchanged to the listener on every tap.
     */
    var _object: UtilitiesEntity? = null

    private var isProgressBarOn = false
    private var mStartAngle: Float = 0.toFloat()
    private var mIndeterminateSweep: Float = 0.toFloat()
    private var mPaintProgressBar: Paint? = null
    private var mAnimator: ValueAnimator? = null

    private var toggleId: String = ""

    private var toggleState = false

    private val paintTextValue = Paint()

    private var paintArrow = Paint()
    private val paintArrowLineLength = Paint()

    private var paintCircleSymbol = Paint()
    private var paintCircleFalse: Paint = Paint()

    private var density: Float = resources.displayMetrics.density
    /**
     * Scale used for stroke widths, text sizes and unconstrained measure sizes; with density 2.0
     * the rate is 0.5, so the 50f value text becomes 25 px.
     */
    private var screenSizeRate: Float = density / 4

    private var scrWidth: Int = 0
    private var scrHeight: Int = 0

    private var measuredWidth: Float = 0f
    private var measuredHeight: Float = 0f

    private var oldTouchPositionX: Int = 0

    // value
    private var measuredTextWidth_value = 0f
    // right text
    private var measuredTextWidth_RightText = 0f
    // extra text for Left to right , like "a "
    private var measuredTextWidth_RightTextExtra = 0f
    private var firstItemX = 0f
    private var secondItemX = 0f
    private var thirdItemX = 0f
    private var lineStart = 0f
    private var lineStop = 0f
    private var thumbPositionX = 0f
    private var halfHeight = 0f
    private var arrowLength = 0f
    private var gap:Float = 0f

    private var index: Int = 0
    /**
     * Position of value inside stringArrayList, kept in step by the _value setter and changed by
     * taps.
     */
    private var indexStringArrayList: Int = 0

    private var isScrolled: Boolean = false
    private var isThumbDowned: Boolean = false

    private var touchRegionMinus: Region = Region()
    private var touchRegionPlus: Region = Region()

    private var value = ""

    private var stringArrayList:ArrayList<String> = ArrayList()

    var _stringArrayList: ArrayList<String>
    get() = stringArrayList
    set(value) {
        stringArrayList = value
        // The list must not be empty, because its first element becomes the shown value and
        // indexStringArrayList is reset to match it.
        _value = value[0]
    }
    interface OnStepperStringListener {
        fun onStepperStringListener(stepperString: StepperStringWithProgressBarEpson, value: String, _object: UtilitiesEntity?)
    }

    private var mOnStepperStringListener: OnStepperStringListener? = null

    var _isProgressBarOn:Boolean
    get() = isProgressBarOn
    set(value){
        // Remeasures as well as redraws, so the view picks up any change of size when the spinner
        // is switched.
        isProgressBarOn = value
        invalidate()
        requestLayout()

    }

    var _value: String
        get() = value
        set(value) {
            this.value = value
            // Scans the whole list, so with duplicate entries the last match wins; a value not in
            // the list leaves the index where it was.
            for (kSignFrom0 in 0..stringArrayList.lastIndex)
            {
                if (value == stringArrayList[kSignFrom0])
                {
                    indexStringArrayList = kSignFrom0
                }
            }
            // Setting a value always ends the spinner, which is how the caller shows the result
            // after the listener fires.
            _isProgressBarOn = false
            invalidate()
            // A layout pass is needed because onMeasure measures the width of the new text.
            requestLayout()
        }

    var _toggleState: Boolean
        get() = toggleState
        set(value) {
            toggleState = value
            if (toggleState) {
                // lineStart and lineStop come from the last onMeasure, so before the first measure
                // both are 0.
                thumbPositionX = lineStop
            } else {
                thumbPositionX = lineStart
            }
            invalidate()
        }

    var _toggleId: String
        get() = toggleId
        set(value) {
            toggleId = value
        }

    var _index: Int
        get() = index
        set(value) {
            index = value
        }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        paintTextValue.typeface = Typeface.create(paintTextValue.typeface, Typeface.BOLD)

        paintArrow.isAntiAlias = true
        paintArrow.style = Paint.Style.STROKE
        paintArrow.color = ContextCompat.getColor(context, R.color.mobi_red)
        // Stroke width follows the screen rate; at density 2.0 it is 5 px.
        paintArrow.strokeWidth = 10f * screenSizeRate
        paintArrow.strokeCap = Paint.Cap.ROUND

        paintTextValue.color = ContextCompat.getColor(context, R.color.mobi_red)
        paintTextValue.isAntiAlias = true
        paintTextValue.textAlign = Paint.Align.CENTER
        paintTextValue.textSize = 50f  * screenSizeRate

        paintArrowLineLength.color = ContextCompat.getColor(context, R.color.mobi_red)
        paintArrowLineLength.isAntiAlias = true
        paintArrowLineLength.textAlign = Paint.Align.CENTER
        paintArrowLineLength.textSize = 120f * screenSizeRate

        paintCircleFalse.isAntiAlias = true
        paintCircleFalse.style = Paint.Style.FILL
        paintCircleFalse.color = ContextCompat.getColor(context, R.color.mobi_grey_dark_8)

        paintCircleSymbol.isAntiAlias = true
        paintCircleSymbol.style = Paint.Style.STROKE
        paintCircleSymbol.color = ContextCompat.getColor(context, R.color.mobi_grey_dark_8)

        mPaintProgressBar = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaintProgressBar!!.color = Color.RED
        mPaintProgressBar!!.style = Paint.Style.STROKE
        mPaintProgressBar!!.strokeWidth = 4f
        mPaintProgressBar!!.strokeCap = Paint.Cap.BUTT
        // Starting arc length in degrees, which animateArch then grows and shrinks.
        mIndeterminateSweep = 10f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Sizes are first scaled by screenSizeRate. EXACTLY replaces them with the given size,
        // AT_MOST caps them at it, and UNSPECIFIED keeps the scaled size: with AT_MOST 800 and
        // rate 0.5, the width is min(400, 800) = 400.
        var scaleWidthPixels: Int = (widthSize * screenSizeRate).toInt()
        var scaleHeightPixels: Int = (heightSize * screenSizeRate).toInt()

        when (widthMode) {
            MeasureSpec.EXACTLY -> {
                scaleWidthPixels = widthSize
            }
            MeasureSpec.AT_MOST -> {
                scaleWidthPixels = Math.min(scaleWidthPixels, widthSize)
            }
            else -> {
            }
        }

        when (heightMode) {
            MeasureSpec.EXACTLY -> {
                scaleHeightPixels = heightSize
            }
            MeasureSpec.AT_MOST -> {
                scaleHeightPixels = Math.min(scaleHeightPixels, heightSize)
            }
            else -> {
            }
        }

        scrWidth = scaleWidthPixels

        scrHeight = scaleHeightPixels

        measuredHeight = scrHeight.toFloat()

        halfHeight = measuredHeight / 2

        // The left arrow, the value and the right arrow sit at 1/8, 1/2 and 7/8 of the width: for
        // width 800 that is 100, 400 and 700.
        firstItemX =(scrWidth / 8).toFloat()
        secondItemX =(scrWidth / 2).toFloat()
        thirdItemX =(scrWidth * 7 / 8).toFloat()
        gap = 0f

        // Padding of 30 px is added to the measured text width.
        measuredTextWidth_value = (paintTextValue.measureText(value.toString()) + 30f)

        measuredWidth = (gap * 2 + measuredTextWidth_value  + measuredHeight + measuredTextWidth_RightText + measuredTextWidth_RightTextExtra + gap * 2)

        // With gap 0, text width 130 and height 100, lineStart is 130 + 25 = 155 and lineStop is
        // 130 + 100 − 25 = 205.
        lineStart = gap * 2 + measuredTextWidth_value + (halfHeight / 2)
        lineStop = gap * 2 + measuredTextWidth_value + measuredHeight - (halfHeight / 2)

        // Each arrow arm reaches half the text size of paintArrowLineLength in both x and y, so
        // the arms slope at 45 degrees.
        arrowLength = paintArrowLineLength.textSize / 2

        setMeasuredDimension(scrWidth, scrHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The minus region runs from 0 to firstItemX plus 1.5 heights, and the plus region covers
        // the same 1.5 heights at the right edge: width 800 and height 100 give 0–250 and 650–800.
        // Integer division rounds the 3/2 down.
        touchRegionMinus = Region(0, 0, firstItemX.toInt() + scrHeight*3/2, scrHeight)
        touchRegionPlus = Region(scrWidth - scrHeight*3/2, 0, scrWidth, scrHeight)
    }

    override fun onDraw(canvas: Canvas) {
        if (isProgressBarOn) {
            // The spinner is drawn in an 80 px square centred where the text would be.
            canvas.drawArc(secondItemX - 40f, halfHeight - 40f, secondItemX + 40f, halfHeight + 40f, mStartAngle, mIndeterminateSweep, false, mPaintProgressBar!!)
        } else {
            // Lowering the baseline by a third of the text size roughly centres the glyphs on
            // halfHeight.
            canvas.drawText(value, secondItemX, halfHeight + paintTextValue.textSize / 3, paintTextValue)
        }

        // draw arrow
        // line left
        canvas.drawLine(firstItemX + arrowLength, halfHeight + arrowLength, firstItemX, halfHeight, paintArrow)
        // Both arms end at (firstItemX, halfHeight), so they meet in a tip that points left; the
        // right pair mirrors this at thirdItemX.
        canvas.drawLine(firstItemX + arrowLength, halfHeight - arrowLength, firstItemX, halfHeight, paintArrow)
        // line right
        canvas.drawLine(thirdItemX - arrowLength, halfHeight + arrowLength, thirdItemX, halfHeight, paintArrow)
        canvas.drawLine(thirdItemX - arrowLength, halfHeight - arrowLength, thirdItemX, halfHeight, paintArrow)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        // The event must not be null.
        val tempTouchPositionX = event!!.x.toInt()
        val tempTouchPositionY = event.y.toInt()

        // While the spinner is on, every event is swallowed without effect, which blocks further
        // taps until a new value is set.
        if (!isProgressBarOn) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> isThumbDowned = true

                MotionEvent.ACTION_MOVE -> {
                }

                // An aborted gesture clears both flags, so the next ACTION_UP will not step.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> if (isThumbDowned) {
                    parent.requestDisallowInterceptTouchEvent(false)
                    invalidate()
                    isThumbDowned = false
                    isScrolled = false
                }

                // A scroll flags the gesture so that the following ACTION_UP does not count as a
                // tap.
                MotionEvent.ACTION_SCROLL -> isScrolled = true

                // Only a down followed by an up with no scroll counts as a tap.
                MotionEvent.ACTION_UP -> if (isThumbDowned && !isScrolled) {
                    isThumbDowned = false
                    isScrolled = false
                    if (stringArrayList.size >0) {
                        if (touchRegionPlus.contains(tempTouchPositionX, tempTouchPositionY))
                        {
                            // Wraps forward: with 3 entries, index 2 becomes 3, which is past
                            // lastIndex 2, so it resets to 0.
                            indexStringArrayList++
                            if (indexStringArrayList > stringArrayList.lastIndex)
                            {
                                indexStringArrayList = 0
                            }
                            _value = stringArrayList[indexStringArrayList]
                            parent.requestDisallowInterceptTouchEvent(true)

                        }
                        else if (touchRegionMinus.contains(tempTouchPositionX, tempTouchPositionY))
                        {
                            // Wraps backward: index 0 becomes −1, which is set to lastIndex.
                            indexStringArrayList--
                            if (indexStringArrayList < 0)
                            {
                                indexStringArrayList = stringArrayList.lastIndex
                            }
                            _value = stringArrayList[indexStringArrayList]
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                        // Turned on after the _value setter has cleared it. This also happens when
                        // the tap falls outside both regions, in which case the listener gets the
                        // unchanged value.
                        _isProgressBarOn = true
                        invalidate()
                        // A listener must be registered before any tap on a non-empty list.
                        mOnStepperStringListener!!.onStepperStringListener(this, _value, _object)
                    }
                }
                else -> {
                    // ACTION_MOVE has its own empty branch, so moves do not reach this reset;
                    // other actions, such as pointer or hover events, do.
                    isThumbDowned = false
                    isScrolled = false
                    parent.requestDisallowInterceptTouchEvent(false)
                    invalidate()
                }
            }
        }
        // Always true, so the view keeps receiving the rest of the gesture even while it ignores
        // it.
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The spinner animation runs for as long as the view is attached, whether or not the arc
        // is shown, and invalidates on each frame.
        animateArch()
    }

    override fun onDetachedFromWindow() {
        // mAnimator is cleared before cancel, because cancel also fires onAnimationEnd, and that
        // callback would otherwise start a new cycle.
        val running = mAnimator
        mAnimator = null
        running?.cancel()
        super.onDetachedFromWindow()
    }

    private fun animateArch() {
        // One cycle sweeps the animated value from 0 to 360 over 5 seconds.
        val animator = ValueAnimator.ofFloat(0.0f, 360f)
        mAnimator = animator
        animator.duration = 5000
        animator.interpolator = LinearInterpolator()

        animator.addUpdateListener { animation ->
            if (animation.currentPlayTime < animator.duration / 2) {
                // In the first half of the cycle the start angle is twice the value and the arc
                // grows; in the second half it is four times the value and the arc shrinks. The
                // change is 2 degrees per frame, so the arc length depends on the frame rate.
                mStartAngle = 2 * animation.animatedValue as Float
                mIndeterminateSweep += 2f

            } else {
                mStartAngle = 4 * animation.animatedValue as Float
                mIndeterminateSweep -= 2f
            }

            if (mIndeterminateSweep > 360f) {
                // An arc longer than a full circle is cut back to 15 degrees.
                mIndeterminateSweep = 15f
            }
            invalidate()
        }

        animator.start()

        // restart the spinner each time a cycle ends
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                if (mAnimator === animator) {
                    // Only the animator that is still current starts the next cycle, so a
                    // cancelled or replaced animator ends the loop.
                    animateArch()
                }
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {

            }
        })
    }

    fun spToPx(sp: Float): Float {
        // Converts a size in sp to pixels with the view's display metrics, so the font scale is
        // applied.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
    }

    fun setOnToggleButtonListener(onToggleChangedListener: OnStepperStringListener?) {
        // A null listener is accepted here, but a later tap on a non-empty list then fails at the
        // !! call.
        mOnStepperStringListener = onToggleChangedListener
    }
}
