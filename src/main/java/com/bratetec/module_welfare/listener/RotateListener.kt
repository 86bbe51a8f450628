/*
 * Callbacks from WheelSurfView: a tap on its centre image goes to rotateBefore, and a startRotate
 * spin reports each frame to rotating and its stop to rotateEnd.
 */
package com.bratetec.module_welfare.listener

import android.animation.ValueAnimator
import android.widget.ImageView

interface RotateListener {
    /** Called on every frame while the wheel turns. */
    fun rotating(valueAnimator: ValueAnimator?)

    /** Called once the wheel stops, with the position given to startRotate and that sector's text. */
    fun rotateEnd(index: Int, des: String?)

    /** The wheel's own start image was tapped; the wheel does not turn until startRotate is called. */
    fun rotateBefore(goImg: ImageView?)
}
