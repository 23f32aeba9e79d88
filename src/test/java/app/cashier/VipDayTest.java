/*
 * Walks the VIP-day record in the cache through three states (absent, freshly started and
 * expired), reading it through VipDayUtils each time.
 */
package app.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.PageHarness;
import app.home2.VipDayUtils;
import app.ui.kit.CacheStore;
import app.util3.TimeUtils;
import app.util3.UserManager;

/** The VIP-day offer: one hour a day from the first look, then over; it never makes the user VIP. */
@RunWith(RobolectricTestRunner.class)
public class VipDayTest {

    @Test
    public void theDailyHourStartsOnceAndRunsOut() throws Exception {
        PageHarness.init();
        // Removing the record gives a clean start, so no offer is active.
        CacheStore.remove("VipDay");
        assertFalse(VipDayUtils.hasActiveVipDay());

        // From an empty record, asking with true returns the full VIP_DAY_SECONDS and leaves the
        // offer active.
        assertEquals(VipDayUtils.VIP_DAY_SECONDS, VipDayUtils.getRemainingSeconds(true));
        assertTrue(VipDayUtils.isVipDay());
        assertTrue(VipDayUtils.hasActiveVipDay());

        long now = System.currentTimeMillis();
        // This record is dated today but started two hours back (2 * 3,600,000 ms). That is past
        // the hour, so nothing is active and the remaining seconds fall below zero.
        CacheStore.put("VipDay", VipDayUtils.toCacheJson(TimeUtils.formatDate(now), now - 2 * 3600_000L));
        assertFalse(VipDayUtils.hasActiveVipDay());
        assertTrue(VipDayUtils.getRemainingSeconds(false) < 0);
        assertFalse(UserManager.getInstance().getUser().isVip());
    }
}
