/*
 * Loads a URL into a view; Glide.with(view) ties the request to the view's lifecycle.
 */
package com.obvovan.base.glide

import android.widget.ImageView
import com.bumptech.glide.Glide

object GlideImageUtils {
    fun load(url: String, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }
}
