/*
 * Clips an ImageView's drawing to a circle, to a rectangle with one corner radius, or to a
 * rectangle with a separate radius per corner. The mode and the radii are read once from the
 * PathRoundImageView attributes during construction and kept in fields. onDraw turns them into a
 * clip path sized to the view's current width and height, and clips the canvas before the image is
 * drawn.
 */
package com.obvovan.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.obvovan.base.R
import me.goldze.mvvmhabit.utils.ConvertUtils

/**
 * @Description: 自定义ImageView: 三种模式 圆形、四周圆角、指定位置圆角
 */
class RoundPathImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    // 根据xml中配置的模式类型 初始化
    private var MODE_NONE = 0
    /**
     * These values are compared with the integer read from pathType, so the attribute's xml values
     * must use 1, 2 and 3 for the same shapes.
     */
    private val MODE_CIRCLE = 1
    private val MODE_ROUND = 2
    private val MODE_ROUND_ONE_SIDE = 3
    private var currMode = MODE_NONE

    // 单独的圆角大小半径
    private var currRound = ConvertUtils.dp2px(10f)
    // 裁剪路径区域4个边的圆角半径
    private var topLeftRadius = 0
    private var topRightRadius = 0
    private var bottomLeftRadius = 0
    private var bottomRightRadius = 0

    // 可绘制区域
    var clipRect: RectF? = null
    // 可绘制区域
    var clipPath: Path? = null

    init {
        obtainStyledAttrs(context, attrs, defStyleAttr)
    }

    private fun obtainStyledAttrs(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Allocated once here and reused by every onDraw instead of being created per frame.
        clipPath = Path()
        clipRect = RectF()

        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.PathRoundImageView, defStyleAttr, 0
        )

        // 获取配置类型
        val typeValue = R.styleable.PathRoundImageView_pathType
        // An absent pathType leaves MODE_NONE, and onDraw then applies no clip.
        currMode = if (ta.hasValue(typeValue)) ta.getInt(typeValue, MODE_NONE) else MODE_NONE

        // 获取圆角半径
        val pathRadiusValue = R.styleable.PathRoundImageView_pathRadius
        currRound = if (ta.hasValue(pathRadiusValue)) ta.getDimensionPixelSize(pathRadiusValue, currRound) else currRound

        // 获取4个边角半径
        val topLeftRadValue = R.styleable.PathRoundImageView_topLeftRadius
        topLeftRadius = if (ta.hasValue(topLeftRadValue)) ta.getDimensionPixelSize(topLeftRadValue, topLeftRadius) else topLeftRadius
        val topRightRadValue = R.styleable.PathRoundImageView_topRightRadius
        topRightRadius = if (ta.hasValue(topRightRadValue)) ta.getDimensionPixelSize(topRightRadValue, topRightRadius) else currRound
        val bottomLeftRadValue = R.styleable.PathRoundImageView_bottomLeftRadius
        bottomLeftRadius = if (ta.hasValue(bottomLeftRadValue)) ta.getDimensionPixelSize(bottomLeftRadValue, bottomLeftRadius) else bottomLeftRadius
        val bottomRightRadValue = R.styleable.PathRoundImageView_bottomRightRadius
        bottomRightRadius = if (ta.hasValue(bottomRightRadValue)) ta.getDimensionPixelSize(bottomRightRadValue, bottomRightRadius) else bottomRightRadius
        // The TypedArray goes back to its pool once every value is read, and it must not be
        // touched after this.
        ta.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // The path is rebuilt on every draw for the current size.
        clipPath?.reset()
        // 裁剪区域
        if (currMode == MODE_CIRCLE) {
            // 裁剪圆形区域
            val radius = width.coerceAtMost(height) / 2
            clipPath?.addCircle((width / 2).toFloat(), (height / 2).toFloat(), radius.toFloat(), Path.Direction.CW)
            clipPath?.let { canvas.clipPath(it) }
        } else if (currMode == MODE_ROUND) {
            // 裁剪圆角区域
            clipPath?.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(),
                currRound.toFloat(), currRound.toFloat(), Path.Direction.CW)
            clipPath?.let { canvas.clipPath(it) }
        } else if (currMode == MODE_ROUND_ONE_SIDE) {
            // 四个边角半径单独设置
            clipRect?.set(0f, 0f, width.toFloat(), height.toFloat())
            // Path expects eight values, an x and a y radius per corner, going clockwise from
            // top-left, so bottom-right comes before bottom-left.
            clipRect?.let { rect ->
                clipPath?.addRoundRect(rect, floatArrayOf(
                    topLeftRadius.toFloat(), topLeftRadius.toFloat(),
                    topRightRadius.toFloat(), topRightRadius.toFloat(),
                    bottomRightRadius.toFloat(), bottomRightRadius.toFloat(),
                    bottomLeftRadius.toFloat(), bottomLeftRadius.toFloat()
                ),
                    Path.Direction.CW
                )
            }
            // The clip stays on the canvas for the rest of this draw, so the image drawn by
            // super.onDraw is limited to the path.
            clipPath?.let { canvas.clipPath(it) }
        }
        // 调用ImageView的onDraw方法绘制图片，必须
        super.onDraw(canvas)
    }
}
