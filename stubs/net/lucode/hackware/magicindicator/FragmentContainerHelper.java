// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.FragmentContainerHelper): drives an
// indicator without a ViewPager (the app selects the page itself).
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> indicators = new ArrayList<>();
    private int lastSelected = -1;

    public void attachMagicIndicator(MagicIndicator indicator) {
        indicators.add(indicator);
    }

    public void handlePageSelected(int index) {
        if (index == lastSelected) return;
        lastSelected = index;
        for (MagicIndicator m : indicators) {
            m.onPageSelected(index);
            m.onPageScrolled(index, 0, 0);
        }
    }
}
