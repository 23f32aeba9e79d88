package com.solnero.videoedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.base.ErrorFragment;
import app.ui.kit.CacheStore;
import app.util3.AppContext;
import app.util3.TimeUtils;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartsWithItsLibrariesAndRoutes() {
        // Robolectric creates the manifest's Application and runs App.onCreate.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(AppContext.getContext());
        // Launches are counted and the install date is kept from the first one.
        assertEquals(1, CacheStore.getInt("firstUse", 0));
        assertEquals(TimeUtils.formatDate(System.currentTimeMillis()), CacheStore.getString("install"));
        assertTrue(CacheStore.getBoolean("ArticleV220"));
        // The route table was registered before ARouter.init.
        assertTrue(ARouter.getInstance().build("/fragment/error").navigation() instanceof ErrorFragment);
    }
}
