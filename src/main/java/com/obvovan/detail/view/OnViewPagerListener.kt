/*
 * Lets the pager layout manager report page changes to its user. ViewPagerLayoutManager calls
 * these during layout, scrolling and detaching.
 */
package com.obvovan.detail.view

/** Page events of [ViewPagerLayoutManager]; positions are adapter positions. */
interface OnViewPagerListener {
    /** The list was laid out afresh, showing [position]. */
    fun onInitComplete(position: Int)

    /**
     * A page left the window. isNext is true when the last scroll step moved toward later pages.
     */
    fun onPageRelease(isNext: Boolean, position: Int)

    /** On every scroll-state change; [position] is the page the scroll heads to. */
    fun onPageScrollStateChanged(isNext: Boolean, position: Int)

    /**
     * isBottom is true for the last adapter position.
     */
    fun onPageSelected(position: Int, isBottom: Boolean)
}
