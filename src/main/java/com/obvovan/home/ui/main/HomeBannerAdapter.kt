/*
 * Binds home banner entries to image pages. Each page loads its banner's cover and, when tapped,
 * opens the drama named by the banner's album id and album type.
 */
package com.obvovan.home.ui.main

import com.obvovan.base.dto.BannerInfo
import com.obvovan.base.glide.GlideImageUtils
import com.obvovan.home.ui.main.comp.openVideo
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/** Banner pages: each shows its banner's image and opens its drama. */
class HomeBannerAdapter(list: ArrayList<BannerInfo>) : BannerImageAdapter<BannerInfo>(list) {
    override fun onBindView(holder: BannerImageHolder, data: BannerInfo, position: Int, size: Int) {
        GlideImageUtils.load(data.cover ?: "", holder.imageView)
        // The listener is set on every bind, so a reused holder opens the banner it currently
        // shows.
        holder.imageView.setOnClickListener { openVideo(it.context, data.albumId, data.albumType) }
    }
}
