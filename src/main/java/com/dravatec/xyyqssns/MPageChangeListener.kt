/*
 * Page listener with empty defaults for the scroll callbacks, so onPageSelected is the only method
 * an implementer must write.
 */
package com.dravatec.xyyqssns

import androidx.viewpager.widget.ViewPager

interface MPageChangeListener : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int)

    override fun onPageScrollStateChanged(state: Int){}

}
