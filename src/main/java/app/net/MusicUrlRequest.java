/*
 * A plain body for the api/music/url overload of AppApiService.request. createMusicUrlParams
 * copies its four arguments into the fields without checks, so the caller supplies the timestamp.
 */
package app.net;

/**
 * Body of the request for one music item's play URL.
 */
public class MusicUrlRequest {
    public String deviceid;
    public String timestamp;
    public String productinfo;
    public String item_id;

    public static MusicUrlRequest createMusicUrlParams(String deviceId, String timestamp, String productInfo,
                                                       String itemId) {
        MusicUrlRequest request = new MusicUrlRequest();
        request.deviceid = deviceId;
        request.timestamp = timestamp;
        request.productinfo = productInfo;
        request.item_id = itemId;
        return request;
    }
}
