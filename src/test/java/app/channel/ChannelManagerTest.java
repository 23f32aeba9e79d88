package app.channel;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.solnero.videoedit.App;

/** No channel or ad provider is routed in this build: the app goes on with the plain services. */
@RunWith(RobolectricTestRunner.class)
public class ChannelManagerTest {

    @Test
    public void withoutRoutedProvidersAdsAndGuardedWorkGoOnAtOnce() {
        // App.onCreate looked both services up through ARouter.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        ChannelService channel = ChannelManager.getChannelService();
        assertTrue(channel instanceof ChannelServiceImpl);

        boolean[] ran = new boolean[2];
        ChannelManager.getAdService().showAd(null, null, () -> ran[0] = true);
        channel.runIfAllowed(null, () -> ran[1] = true);

        assertTrue(ran[0]);
        assertTrue(ran[1]);
    }
}
