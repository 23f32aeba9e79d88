/*
 * A plain holder whose public fields form the body of the api/music/items call.
 * createItemListParams copies each argument into its field without any checks, so page and
 * page_size are sent exactly as the caller gives them.
 */
package app.net;

/**
 * Body of the music item list request: one page of a station's items.
 */
public class ItemListRequest {
    public String deviceid;
    public String timestamp;
    public String productinfo;
    public String station_id;
    public int page;
    public int page_size;

    public static ItemListRequest createItemListParams(String deviceId, String timestamp, String productInfo,
                                                       String stationId, int page, int pageSize) {
        ItemListRequest request = new ItemListRequest();
        request.deviceid = deviceId;
        request.timestamp = timestamp;
        request.productinfo = productInfo;
        request.station_id = stationId;
        request.page = page;
        request.page_size = pageSize;
        return request;
    }
}
