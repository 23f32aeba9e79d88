package app.fennotix;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MagicIndicatorBinder {
    /**
     * Passes each ViewPager2 callback to the indicator with the same arguments. The callback is
     * never removed.
     */
    public static void bindMagicIndicator(final MagicIndicator indicator, ViewPager2 viewPager2) {
        viewPager2.a(new ViewPager2.j_2() {
            @Override
            public void a(int i, float v, int i1) {
                indicator.a(i, v, i1);
            }

            @Override
            public void b(int i) {
                indicator.b(i);
            }

            @Override
            public void a(int i) {
                indicator.a(i);
            }
        });
    }
}
