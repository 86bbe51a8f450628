/*
 * Builds and shows the popup offered when leaving the player: a banner of recommended dramas, a
 * row to follow the drama and leave, a row to just leave, and a close icon. All the wiring happens
 * in showPopupWindow, which sets the content view and styles the window. It then fills the banner
 * from the list given at construction, attaches the caller's listener and finally shows the
 * dialog. The dialog follows nothing and opens nothing itself; it only reports taps to the
 * listener.
 */
package com.taldavik.module_videodialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.base.glide.GlideImageUtils
import com.obvovan.base.utils.setClick
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter

/** The popup on leaving the player: recommended dramas, follow-and-leave, leave. */
class RecommendVideoDialog(context: Context, private val list: List<BaseVideoInfo>?) : Dialog(context) {

    /**
     * Callbacks through which the caller acts on the user's choice.
     */
    interface OnClickListen {
        /** Leave; [isTrack] follows the drama first. */
        fun onClickCancel(isTrack: Boolean)

        fun onClickItem(data: BaseVideoInfo)
    }

    /** Shows the popup; the follow-and-leave row only when [isFollow] is false. */
    fun showPopupWindow(listener: OnClickListen, isFollow: Boolean) {
        // The content view has to be set first, since every findViewById below looks inside it.
        setContentView(R.layout.pop_recommend_video)
        window?.run {
            // Replaces the dialog's default window background so only the layout draws; bottom
            // gravity with full width and wrapped height lays the popup along the screen's bottom
            // edge.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val banner = findViewById<Banner<BaseVideoInfo, BannerAdapter<BaseVideoInfo, RecyclerView.ViewHolder>>>(R.id.banner)
        // A null list becomes an empty one, so the banner then has no pages instead of failing.
        banner.setAdapter(object : BannerAdapter<BaseVideoInfo, RecyclerView.ViewHolder>(list ?: emptyList()) {
                override fun onCreateHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_image_banner, parent, false)
                ) {}

                override fun onBindView(holder: RecyclerView.ViewHolder, data: BaseVideoInfo, position: Int, size: Int) {
                    // A drama without a cover leaves the image view as inflated; the name is
                    // always set, and a null name gives empty text.
                    data.cover?.let { GlideImageUtils.load(it, holder.itemView.findViewById<ImageView>(R.id.item_image)) }
                    holder.itemView.findViewById<TextView>(R.id.item_text).text = data.name
                }
            })
        // A tapped page hands its drama to the caller and leaves the dialog open, so the caller
        // decides whether to close it.
        banner.setOnBannerListener { data, _ -> listener.onClickItem(data) }
        // The follow-and-leave row is hidden for a drama already followed, so onClickCancel(true)
        // can only come when isFollow was false.
        findViewById<ViewGroup>(R.id.rlTrack).visibility = if (isFollow) ViewGroup.GONE else ViewGroup.VISIBLE
        findViewById<ViewGroup>(R.id.rlTrack).setClick {
            // Dismissing before the callback means the popup is already closed when the caller
            // reacts, for example by finishing its screen.
            dismiss()
            listener.onClickCancel(true)
        }
        findViewById<TextView>(R.id.tvNextSay).setClick {
            dismiss()
            listener.onClickCancel(false)
        }
        // The close icon only dismisses; the listener hears nothing, so the user stays where they
        // were.
        findViewById<ImageView>(R.id.ivCancel).setClick { dismiss() }
        show()
    }
}
