/*
 * Static click gate shared by all callers; rejected calls leave lastClickTime unchanged. After an
 * allowed click at 1000 ms, a call at 1400 returns false and one at 1500 returns true.
 */
package app.ui.kit;

public class ClickThrottle {

    public static final long CLICK_INTERVAL = 500; // 500 ms 最小间隔

    public static long lastClickTime = 0;

    public static boolean isClickAllowed() {


        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
