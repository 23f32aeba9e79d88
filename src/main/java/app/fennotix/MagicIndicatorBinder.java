/*
 * Forwards each ViewPager2 page event (scroll offset, selection and scroll state) to a
 * MagicIndicator so the indicator follows the pager.
 */
package app.fennotix;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MagicIndicatorBinder {
    public static void bindMagicIndicator(final MagicIndicator indicator, ViewPager2 viewPager2) {
        // A new callback is registered on every call and is not removed here, so binding the same
        // pager twice forwards each event twice.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }
}
