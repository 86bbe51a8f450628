/*
 * Blurs images with the RenderScript intrinsic blur, and loads remote images through Glide so they
 * are shown blurred in an ImageView. loadBitmapAsync copies each loaded bitmap into a mutable
 * ARGB_8888 bitmap and passes it to blurBitmap, which overwrites that bitmap's pixels and returns
 * it.
 */
package com.obvovan.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object BlurBitmapUtils {

    /**
     * Blurs in place: the result is written back into inputBitmap and that same object is
     * returned. inputBitmap must therefore be mutable and use four bytes per pixel to match U8_4,
     * and the intrinsic accepts radii above 0 up to 25.
     */
    fun blurBitmap(context: Context, inputBitmap: Bitmap, radius: Float): Bitmap {
        val renderScript = RenderScript.create(context)
        val input = Allocation.createFromBitmap(renderScript, inputBitmap)
        val output = Allocation.createTyped(renderScript, input.type)

        val script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        script.setInput(input)
        script.setRadius(radius) // 设置模糊半径
        script.forEach(output)

        output.copyTo(inputBitmap) // 将模糊效果复制到原始Bitmap上

        // Each call creates and tears down its own context, and the context is destroyed only
        // after copyTo because the allocations belong to it.
        renderScript.destroy()

        return inputBitmap // 返回模糊后的Bitmap
    }

    fun loadBitmapAsync(context: Context?, imageUrl: String?, imageView: ImageView) {
        if (context == null) return
        Glide.with(context)
            .asBitmap()
            .load(imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                // Blurs a copy of the loaded bitmap with the largest allowed radius, 25, then shows
                // it. The loaded bitmap belongs to Glide's cache and stays as it is.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // 在这里处理加载到的Bitmap
                    val bitmap = blurBitmap(context, resource.copy(Bitmap.Config.ARGB_8888, true), 25f)
                    imageView.setImageBitmap(bitmap)
                }

                // Left empty because the view shows the blurred copy, not Glide's bitmap, so the
                // view keeps no reference to the cleared resource.
                override fun onLoadCleared(placeholder: Drawable?) {
                    // 可在这里做一些清理工作
                }
            })
    }
}
