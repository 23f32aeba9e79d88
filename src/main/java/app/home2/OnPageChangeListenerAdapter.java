/*
 * Gives ViewPager.OnPageChangeListener empty bodies for all three callbacks, so an anonymous
 * subclass overrides only the callbacks it needs.
 */
package app.home2;

import androidx.viewpager.widget.ViewPager;

/**
 * 减少方法体的ViewPager OnPageChangeListener
 * 重写 onPageSelected 方法即可
 */
public abstract class OnPageChangeListenerAdapter implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
