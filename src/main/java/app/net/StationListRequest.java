/*
 * A plain body for the api/music/stations overload of AppApiService.request. create fills the
 * three device, time and product fields without checks.
 */
package app.net;

/**
 * Body of the music station (category) list request.
 */
public class StationListRequest {
    public String deviceid;
    public String timestamp;
    public String productinfo;

    public static StationListRequest create(String deviceId, String timestamp, String productInfo) {
        StationListRequest request = new StationListRequest();
        request.deviceid = deviceId;
        request.timestamp = timestamp;
        request.productinfo = productInfo;
        return request;
    }
}
