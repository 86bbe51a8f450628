/*
 * Hosts an AppLovin MAX native ad inside the fl_ad frame and restyles the card for portrait or
 * landscape. initView inflates the layout and applies VideoAdControl's stored orientation; loadAd
 * and reloadAd then attach a rendered MaxNativeAdView, swap its media for a rounded image and
 * overlay an "Ad" label. On a configuration change, setRenderViewChange builds a fresh ad view
 * through VideoAdControl and either re-renders the stored nativeAd or asks the loader for a new
 * ad. nativeAd carries the last ad between these paths, so it must be set before a rotation can
 * re-render rather than reload.
 */
package com.obvovan.detail.ad

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.obvovan.base.glide.GlideImageUtils
import com.obvovan.base.utils.MyLogUtils
import com.obvovan.base.utils.MyScreenUtils
import com.obvovan.base.utils.dp2px
import com.obvovan.detail.R
import com.makeramen.roundedimageview.RoundedImageView

class VideoAdView  : ConstraintLayout{
    companion object{
        const val TAG= "VideoAdView"
    }
    lateinit var mContext:Context
    var rootLayout: ConstraintLayout?=null
    var contentLayout: ConstraintLayout?=null
    lateinit var nativeAdLayout: FrameLayout
    var videoProgressView: TextView?=null
    /**
     * Orientation last applied to the layout; starting false means portrait is assumed until a
     * landscape switch is seen.
     */
    var currentIsHorizontal = false
    var nativeAdView: MaxNativeAdView?=null
    /**
     * Stays null until loadAd or reloadAd stores an ad, and while null a rotation calls loadAd on
     * the loader instead of render.
     */
    var nativeAd: MaxAd?=null
    constructor(context: Context): this(context, null)
    constructor(context: Context, attr: AttributeSet?): super(context, attr){
        mContext = context
        initView()

    }
    /**
     * Order matters: the new ad view is created before styling, rendered before it is attached,
     * and the label is added after it so the label draws on top; the orientation flag is updated
     * only at the end.
     */
    private fun setRenderViewChange(isHorizontal: Boolean) {
        if(isHorizontal==currentIsHorizontal){
            return
        }
        MyLogUtils.d(TAG,"当前切换setRenderViewChange,isHorizontal:$isHorizontal")
        // This also removes the "Ad" label, since it is a child of the same frame.
        nativeAdLayout.removeAllViews()
        nativeAdView = VideoAdControl.createNativeAdView(mContext)
        setViewStatus(isHorizontal)
        if (nativeAd != null) {
             VideoAdControl.nativeAdLoader?.render(nativeAdView, nativeAd)
            nativeAdLayout.addView(nativeAdView)
            addAdLabel()
            loadMainImage()
            MyLogUtils.d(TAG,"当前执行reload")
        } else {
            MyLogUtils.d(TAG, "loadAd")
             // On this path nothing is added to nativeAdLayout here, so the frame stays empty
             // until an ad view is attached.
             VideoAdControl.nativeAdLoader?.loadAd(nativeAdView)
        }
        currentIsHorizontal = isHorizontal
    }
     /**
      * If the ad has no native content, this returns after replacing nativeAdView but before
      * storing the ad, so nativeAd keeps its previous value.
      */
     fun loadAd(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
         this.nativeAdView = nativeAdView
        val nativeAdInfo = ad.nativeAd ?: return
        val starRating = nativeAdInfo.starRating
        if (starRating == null) {
            nativeAdView?.starRatingContentViewGroup?.visibility = View.GONE
        }
        nativeAd = ad
        loadMainImage()
        // Resets the minimum height set by setViewStatus (180dp or 482dp) to 0, so the frame wraps
        // the ad.
        setAdRootHeight(0)
        if(videoProgressView?.visibility == VISIBLE){
            videoProgressView?.visibility = GONE
        }
        nativeAdLayout.removeAllViews()
         nativeAdLayout.addView(nativeAdView)

         addAdLabel()
    }

     override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration is treated as portrait.
        val isHorizontal = if(newConfig != null){
            newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        }else{
            false
        }
         setRenderViewChange(isHorizontal)
    }
    /**
     * Same attach steps as loadAd, without the null check on the native content, the star-rating
     * hiding or the progress-text hiding.
     */
    fun reloadAd(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
         nativeAd = ad
         this.nativeAdView = nativeAdView
         loadMainImage()
         setAdRootHeight(0)
        nativeAdLayout.removeAllViews()
         nativeAdLayout.addView(nativeAdView)
         addAdLabel()
    }
    /**
     * The margin fields are changed on the existing params object, and reassigning it makes the
     * view pick up the change. For example, landscape gives 30dp top and 45dp sides with no
     * padding or background, and portrait gives 60dp top, 16dp sides and 12/12/12/20dp padding.
     */
    fun setViewStatus(isHorizontal: Boolean){
        var rootLayoutParams =  rootLayout?.layoutParams
        var contentLayoutParams = contentLayout?.layoutParams as? ConstraintLayout.LayoutParams
        if(isHorizontal){
            contentLayoutParams?.topMargin = MyScreenUtils.dip2px(mContext,30f)
            contentLayoutParams?.marginStart = MyScreenUtils.dip2px(mContext,45f)
            contentLayoutParams?.marginEnd = MyScreenUtils.dip2px(mContext,45f)
            contentLayout?.setPadding(0,0,0,0)
            contentLayout?.background = null
            setAdRootHeight(dp2px(180))
        }else{
            contentLayoutParams?.topMargin = MyScreenUtils.dip2px(mContext,60f)
            contentLayoutParams?.marginStart = MyScreenUtils.dip2px(mContext,16f)
            contentLayoutParams?.marginEnd = MyScreenUtils.dip2px(mContext,16f)
            contentLayout?.setPadding(MyScreenUtils.dip2px(mContext,12f),MyScreenUtils.dip2px(mContext,12f),MyScreenUtils.dip2px(mContext,12f),MyScreenUtils.dip2px(mContext,20f))
            contentLayout?.setBackgroundResource(R.drawable.bg_video_ad_content)
            setAdRootHeight(dp2px(482))
        }
        rootLayout?.layoutParams = rootLayoutParams
        contentLayout?.layoutParams = contentLayoutParams
        MyLogUtils.d(TAG,"setViewStatus,isHorizontal:$isHorizontal")
    }
    fun initView(){
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_video_ad,this,true)
        rootLayout = rootView.findViewById(R.id.cl_root)
        contentLayout = rootView.findViewById(R.id.cl_content)
        nativeAdLayout = rootView.findViewById(R.id.fl_ad)
        videoProgressView = rootView.findViewById(R.id.tv_video_progress)
        // Because the flag starts false, this only runs when the stored orientation is landscape;
        // portrait keeps the inflated XML values.
        if(currentIsHorizontal != VideoAdControl.currentIsHorizontal){
            val isHorizontal = VideoAdControl.currentIsHorizontal
            setViewStatus(isHorizontal)
            currentIsHorizontal = isHorizontal
        }
    }
    fun addAdLabel(){
        val textView = TextView(mContext)
        textView.text = "Ad"
        textView.setTextColor(Color.BLACK)
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11f)
        textView.setBackgroundResource(R.drawable.bg_video_content_ad)
        // The label is 27x16dp, placed 8dp from the top and 9dp from the start of the frame.
        val layoutParams = FrameLayout.LayoutParams(MyScreenUtils.dip2px(mContext,27f), MyScreenUtils.dip2px(mContext,16f)).apply {
            topMargin = MyScreenUtils.dip2px(mContext,8f)
            marginStart = MyScreenUtils.dip2px(mContext,9f)
        }
        nativeAdLayout.addView(textView,layoutParams)
    }

    fun loadMainImage() {
        // A null uri becomes the string "null", which fails the http check and reaches
        // setImageURI(null).
        var uri: Uri? = nativeAd?.nativeAd?.mainImage?.uri
        nativeAdView?.mediaContentViewGroup?.removeAllViews()
        val customImage = RoundedImageView(context).apply {
            cornerRadius = dp2px(10).toFloat()
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        MyLogUtils.d(TAG,"uri:$uri")
        // Remote images go through Glide, anything else is set directly
        if(uri.toString().startsWith( "http") || uri.toString().startsWith( "https")){
            GlideImageUtils.load(uri.toString(),customImage)
        }else{
            customImage.setImageURI(uri)
        }
        nativeAdView?.mediaContentViewGroup?.addView(customImage)
    }
    /**
     * This sets a minimum height rather than a fixed one, so the ad can still grow taller than the
     * value.
     */
    private fun setAdRootHeight(height: Int) {
        nativeAdLayout.minimumHeight = height
    }
}
