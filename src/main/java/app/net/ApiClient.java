/*
 * Keeps the server URLs in static fields and lazily builds one Retrofit-backed singleton from
 * baseUrl. setServer rewrites every URL and drops the singleton, so the next getInstance, and the
 * services created from it, target the new server.
 */
package app.net;

import com.solnero.videoedit.platform.rdsdk.ConfigData;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The app's servers. Every base URL comes from the system property "app.server"
 * (default http://127.0.0.1:8080); the Retrofit services are built by app.user.ApiClient.
 */
public class ApiClient {

    public static String baseUrl;
    public static String materialUrl;
    public static String API_URL;
    public static String payUrl;
    public static String materialPushUrl;
    public static String testUrl;
    public static String TEST_URL;

    private static ApiClient instance;

    static {
        setServer(System.getProperty("app.server", "http://127.0.0.1:8080"));
    }

    /**
     * Points every base URL (and ConfigData's) at one server; the start reads the setting, tests
     * pass their in-process server.
     */
    public static synchronized void setServer(String url) {
        baseUrl = url;
        materialUrl = url;
        API_URL = url;
        // Example: for a server S, payUrl is S/api/pay/cashier and testUrl is S followed by a
        // slash.
        payUrl = url + "/api/pay/cashier";
        materialPushUrl = url + "/api/push/register";
        testUrl = url + "/";
        TEST_URL = testUrl;
        // Services and clients already obtained keep pointing at the old Retrofit. Only calls made
        // after this one see the new URL.
        instance = null;
        ConfigData.setServer(url);
    }

    private final Retrofit retrofit;
    private AppApiService mainApi;
    private KuaishouApi kuaishouApi;

    private ApiClient() {
        // The trailing slash is needed because Retrofit resolves relative paths such as api/time
        // against the base URL.
        retrofit = new app.user.ApiClient(null, baseUrl + "/").retrofit;
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static AppApiService getMainApi() {
        ApiClient client = getInstance();
        // Each service is created once per instance and reused until setServer replaces the
        // instance.
        if (client.mainApi == null) {
            client.mainApi = client.retrofit.create(AppApiService.class);
        }
        return client.mainApi;
    }

    public static KuaishouApi getKuaishouApi() {
        ApiClient client = getInstance();
        if (client.kuaishouApi == null) {
            client.kuaishouApi = client.retrofit.create(KuaishouApi.class);
        }
        return client.kuaishouApi;
    }

    public OkHttpClient getHttpClient() {
        return (OkHttpClient) retrofit.callFactory();
    }

    public OkHttpClient getDownloadClient() {
        return getHttpClient();
    }
}
