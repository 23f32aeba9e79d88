package app.net;

import io.reactivex.Flowable;

/**
 * Server time in seconds: the device clock corrected by the offset of the last server answer.
 */
public class ServerTime {
    private static long offset;

    public static long currentTime() {
        return System.currentTimeMillis() / 1000L + offset;
    }

    public static Flowable<Long> currentTimeObservable() {
        return ApiClient.getMainApi().getServerTime().map(data -> {
            if (data.isSuccess() && data.getUtctime() != null) {
                offset = data.getUtctime() - System.currentTimeMillis() / 1000L;
            }
            return currentTime();
        });
    }
}
