package app.net;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The app's servers. Every base URL comes from the system property "app.server"
 * (e.g. http://127.0.0.1:8080); the Retrofit services are built by app.user.ApiClient.
 */
public class ApiClient {

    public static String baseUrl = System.getProperty("app.server", "http://127.0.0.1:8080");
    public static String materialUrl = baseUrl;
    public static String API_URL = baseUrl;
    public static String payUrl = baseUrl + "/api/pay/cashier";
    public static String materialPushUrl = baseUrl + "/api/push/register";
    public static String testUrl = baseUrl + "/";
    public static String TEST_URL = testUrl;

    private static ApiClient instance;

    private final Retrofit retrofit;
    private AppApiService mainApi;
    private KuaishouApi kuaishouApi;

    private ApiClient() {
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
