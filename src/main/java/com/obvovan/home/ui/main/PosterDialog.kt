/*
 * Shows one drama's cover in a dialog: the close view dismisses it, and a tap on the cover
 * dismisses it and then opens that drama through openVideo. Call setData after construction, since
 * only it binds the image and its click.
 */
package com.obvovan.home.ui.main

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.base.glide.GlideImageUtils
import com.obvovan.home.R
import com.obvovan.home.ui.main.comp.openVideo

/** The home poster: the promoted drama's cover, which opens it; close dismisses. */
class PosterDialog(private val act: FragmentActivity) : Dialog(act) {
    init {
        // The layout must be in place first, or the findViewById calls below find no views.
        setContentView(R.layout.poster_dialog)
        findViewById<View>(R.id.close).setOnClickListener { dismiss() }
    }

    fun setData(poster: BaseVideoInfo) {
        val img = findViewById<ImageView>(R.id.img)
        GlideImageUtils.load(poster.cover ?: "", img)
        img.setOnClickListener {
            dismiss()
            openVideo(act, poster.albumId, poster.albumType)
        }
    }
}
