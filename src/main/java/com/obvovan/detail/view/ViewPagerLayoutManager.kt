/*
 * Turns a vertical LinearLayoutManager into a pager: a PagerSnapHelper settles each swipe on one
 * page, and page events go to OnViewPagerListener. current tracks the page in view. target, taken
 * from smooth scrolls, lets the settling state report early, and reported keeps the rest state
 * from reporting the direction a second time. Layout passes report the first page after an attach
 * or data change, and also jumps made while the list is idle.
 */
package com.obvovan.detail.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** A vertical one-page-at-a-time list; [canScroll] lets the user swipe. */
class ViewPagerLayoutManager(context: Context?, private var canScroll: Boolean) :
    LinearLayoutManager(context, VERTICAL, false), RecyclerView.OnChildAttachStateChangeListener {
    private val snapHelper = PagerSnapHelper()
    private var listener: OnViewPagerListener? = null
    /**
     * True until the first layout after an attach or an item change. That layout reports
     * onInitComplete instead of a selection.
     */
    private var needInit = true
    private var current = RecyclerView.NO_POSITION
    /** The page a smooth scroll or fling heads to, when known. */
    private var target = RecyclerView.NO_POSITION
    /**
     * Set when settling has already reported where the scroll heads, so that the rest report
     * passes isNext false.
     */
    private var reported = false
    /**
     * The last scroll step. Positive or zero means moving toward later pages.
     */
    private var drift = 0
    private var recyclerView: RecyclerView? = null

    fun setOnViewPagerListener(listener: OnViewPagerListener) {
        this.listener = listener
    }

    fun setCanScrollVertically(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    /**
     * Both the flag and the base orientation check must allow scrolling.
     */
    override fun canScrollVertically(): Boolean = canScroll && super.canScrollVertically()

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        snapHelper.attachToRecyclerView(view)
        // Removed first so that a repeated attach does not register the listener twice.
        view.removeOnChildAttachStateChangeListener(this)
        view.addOnChildAttachStateChangeListener(this)
    }

    override fun onItemsChanged(recyclerView: RecyclerView) {
        super.onItemsChanged(recyclerView)
        // The next completed layout will report onInitComplete.
        needInit = true
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Nothing is reported without a snap view, as with an empty list.
        val view = snapHelper.findSnapView(this) ?: return
        val position = getPosition(view)
        if (needInit) {
            needInit = false
            current = position
            listener?.onInitComplete(position)
        } else if (position != current && recyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            // a jump (scrollToPosition) selects its page as a swipe does
            current = position
            listener?.onPageSelected(position, position == itemCount - 1)
        }
    }

    override fun startSmoothScroll(smoothScroller: RecyclerView.SmoothScroller) {
        // Flings from the snap helper also come through here, so target names the page they will
        // stop on.
        target = smoothScroller.targetPosition
        super.startSmoothScroll(smoothScroller)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // Kept for onChildViewDetachedFromWindow, which uses its sign to tell which way the page
        // left.
        drift = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    /**
     * Tells the listener once per scroll where it heads: at settling when a smooth scroll or fling
     * names its page (posted, so that the listener may stop the scroll), else when it comes to rest.
     */
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        when (state) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                reported = false
                listener?.onPageScrollStateChanged(false, current)
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
                val to = target
                // With no known target, the page in view is reported.
                if (to == RecyclerView.NO_POSITION) {
                    listener?.onPageScrollStateChanged(false, current)
                } else {
                    reported = true
                    // Posted so that a listener calling stopScroll runs after this state change
                    // finishes. For example, going from page 2 toward target 3 reports (true, 3).
                    recyclerView?.post { listener?.onPageScrollStateChanged(to > current, to) }
                }
            }
            else -> {
                // At rest, the snapped page is taken. If none is found, current is kept.
                val position = snapHelper.findSnapView(this)?.let { getPosition(it) } ?: current
                // isNext is true only if settling has not reported and the list moved forward. For
                // example, current 2 coming to rest at 3 unreported gives (true, 3).
                listener?.onPageScrollStateChanged(!reported && position > current, position)
                reported = false
                target = RecyclerView.NO_POSITION
                if (position != current) {
                    current = position
                    // A selection fires only when the page actually changed.
                    listener?.onPageSelected(position, position == itemCount - 1)
                }
            }
        }
    }

    override fun onChildViewAttachedToWindow(view: View) {}

    override fun onChildViewDetachedFromWindow(view: View) {
        listener?.onPageRelease(drift >= 0, getPosition(view))
    }
}
