/*
 * Lazily builds one shared holder for the channel service and the ad service, each resolved
 * through ARouter by its path. If either lookup returns null, the matching no-op implementation is
 * used. Both static getters synchronize on the class, so whichever is called first constructs the
 * holder, and both services are then resolved together.
 */
package app.channel;

import com.alibaba.android.arouter.launcher.ARouter;

public class ChannelManager {
		public ChannelService channelService;
		public AdServiceBase adService;
		public static ChannelManager instance;

		public ChannelManager() {
				// Fall back to no-op implementations when no routed service is registered
				channelService = (ChannelService) ARouter.getInstance()
						.build(ChannelService.HUAWEI_PATH).navigation();
				if (channelService == null) {
						channelService = new ChannelServiceImpl();
				}
				adService = (AdServiceBase) ARouter.getInstance()
						.build(AdServiceBase.AD_PATH).navigation();
				if (adService == null) {
						adService = new AdServiceImpl();
				}
		}


		public synchronized static AdServiceBase getAdService() {
				if (instance == null) {
						instance = new ChannelManager();
				}
				return instance.adService;
		}

		public synchronized static ChannelService getChannelService() {
				if (instance == null) {
						instance = new ChannelManager();
				}
				return instance.channelService;
		}

}
