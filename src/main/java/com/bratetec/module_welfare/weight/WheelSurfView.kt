/*
 * Draws a pie wheel of config.mTypeNum slices on its own canvas and spins it with a ValueAnimator.
 * setConfig supplies a Builder that onDraw reads by index. startRotate turns a position into a
 * slice, animates angle, redraws on every frame, and reports each frame and the stop to the
 * RotateListener. angle is the state that startRotate writes and onDraw reads.
 */
package com.bratetec.module_welfare.weight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.bratetec.module_welfare.R
import com.bratetec.module_welfare.listener.RotateListener
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A drawn prize wheel: sector i (clockwise from the top) takes colour, text and icon i of the
 * config. The start image in its centre only asks the listener (rotateBefore); startRotate turns it.
 */
class WheelSurfView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        /** Turns icon i of n to face out of sector i, as the wheel draws icons unturned. */
        fun rotateBitmaps(list: MutableList<Bitmap>): MutableList<Bitmap> = list.mapIndexed { i, b ->
            val m = Matrix().apply { setRotate((i + 0.5f) * 360f / list.size) }
            // Turns icon i by its slice's middle angle: with 4 icons, icon 0 turns by 45° and icon
            // 1 by 135°. The list length sets the step, so it must match the slice count.
            Bitmap.createBitmap(b, 0, 0, b.width, b.height, m, true)
        }.toMutableList()
    }

    /**
     * Starts with zero slices, so nothing is drawn and startRotate returns until setConfig gives a
     * positive mTypeNum.
     */
    private var config = Builder()
    private var rotateListener: RotateListener? = null
    private var angle = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val goImg = ImageView(context).apply {
        setImageResource(R.mipmap.btn_lottery)
        setOnClickListener { rotateListener?.rotateBefore(this) }
    }

    init {
        // A FrameLayout skips onDraw by default; without this only the centre image would show.
        setWillNotDraw(false)
        addView(goImg, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setConfig(builder: Builder) {
        // Keeps the caller's Builder itself, so later setters called on it appear at the next
        // redraw.
        config = builder
        invalidate()
    }

    fun setRotateListener(listener: RotateListener?) {
        rotateListener = listener
    }

    fun setStartEnable(enable: Boolean) {
        goImg.isEnabled = enable
    }

    /**
     * Turns clockwise at least mMinTimes times and stops with the sector of [position] under the
     * top. Positions count from 1 at sector 0 going anticlockwise: position p is sector (n + 1 - p) mod n.
     */
    fun startRotate(position: Int) {
        val n = config.mTypeNum
        if (n <= 0) return
        // The double mod keeps any position in range: with n = 8, position 1 is slice 0 and
        // position 2 is slice 7, while position 10 gives -1 and then 7.
        val sector = ((n + 1 - position) % n + n) % n
        // Starting from the angle mod 360 keeps the animated values small across repeated spins
        // without moving the wheel.
        val from = angle % 360
        // This angle puts the slice's middle at the top: with n = 8, slice 7 gives 360 - 7.5 * 45
        // = 22.5.
        val stop = 360 - (sector + 0.5f) * 360 / n
        // Adds the full turns plus the clockwise gap to stop, kept within 0 to 360: from 100 with
        // stop 22.5 gives 100 + 1080 + 282.5 = 1462.5, which is 22.5 mod 360.
        val to = from + config.mMinTimes * 360 + ((stop - from) % 360 + 360) % 360
        ValueAnimator.ofFloat(from, to).apply {
            // With the defaults of 3 turns and 75, the spin lasts 2250 ms.
            duration = config.mMinTimes * config.mVarTime * 10L
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                angle = it.animatedValue as Float
                invalidate()
                rotateListener?.rotating(it)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    rotateListener?.rotateEnd(position, config.mDeses.getOrNull(sector))
                }
            })
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val n = config.mTypeNum
        if (n <= 0) return
        val cx = width / 2f
        val cy = height / 2f
        val r = min(cx, cy)
        val per = 360f / n
        val oval = RectF(cx - r, cy - r, cx + r, cy + r)
        paint.textSize = r / 10
        canvas.save()
        // Slices, icons and text all turn together by angle around the centre.
        canvas.rotate(angle, cx, cy)
        for (i in 0 until n) {
            // Short arrays fall back to a white slice, blank text and no icon.
            paint.color = config.mColors.getOrElse(i) { Color.WHITE }
            canvas.drawArc(oval, -90 + i * per, per, true, paint)
            config.mIcons.getOrNull(i)?.let {
                val mid = Math.toRadians((-90 + (i + 0.5) * per))
                // Each icon is centred at 55% of the radius on its slice's middle angle.
                val x = cx + r * 0.55f * cos(mid).toFloat()
                val y = cy + r * 0.55f * sin(mid).toFloat()
                canvas.drawBitmap(it, x - it.width / 2f, y - it.height / 2f, null)
            }
            paint.color = config.mTextColor
            canvas.save()
            // Turning by the slice's middle angle moves the spot above the centre into that slice,
            // so the text lands 0.78 r out along the slice's middle.
            canvas.rotate((i + 0.5f) * per, cx, cy)
            canvas.drawText(config.mDeses.getOrElse(i) { "" }, cx, cy - r * 0.78f, paint)
            canvas.restore()
        }
        canvas.restore()
    }

    /** The wheel's settings; build() returns this same object for setConfig. */
    class Builder {
        internal var mColors: Array<Int> = emptyArray()
        internal var mDeses: Array<String> = emptyArray()
        internal var mIcons: MutableList<Bitmap> = mutableListOf()
        internal var mTextColor = Color.BLACK
        internal var mMinTimes = 3
        /** Spin time: mMinTimes * mVarTime * 10 ms. */
        internal var mVarTime = 75
        internal var mTypeNum = 0

        fun setmColors(colors: Array<Int>) = apply { mColors = colors }
        fun setmDeses(deses: Array<String>) = apply { mDeses = deses }
        fun setmIcons(icons: MutableList<Bitmap>) = apply { mIcons = icons }

        /** Only type 1, the drawn wheel, exists. */
        fun setmType(type: Int) = this
        fun setmTextColor(color: Int) = apply { mTextColor = color }
        fun setmMinTimes(times: Int) = apply { mMinTimes = times }
        fun setmVarTime(time: Int) = apply { mVarTime = time }
        fun setmTypeNum(num: Int) = apply { mTypeNum = num }
        fun build() = this
    }
}
