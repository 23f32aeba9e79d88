/*
 * Runs EventUploader.postSensorsEvent on an AsyncTask worker thread with constructor values, then
 * hands the reply to a ResultCallback on the main thread. Exceptions, including HTTP errors and
 * reply-parsing failures for events of type "1", are printed and swallowed, so the callback
 * receives null in those cases.
 */
package solnero.event.task;

import android.app.Application;
import android.os.AsyncTask;

import solnero.event.callback.ResultCallback;

public class SensorsUploadTask extends AsyncTask<Void, Void, String> {

    public String response;
    public Application application;
    public String platform;
    public String imei;
    public String oaid;
    public String androidId;
    public String eventType;
    public String appId;
    public String distinctId;
    public Float price;
    public String appStore;
    public String appVersion;
    public boolean testMode;
    public ResultCallback listener;

    /**
     * Every argument is stored as given and forwarded unchanged. The listener must be non-null,
     * because onPostExecute calls it without a check.
     */
    public SensorsUploadTask(
            Application application,
            String platform,
            String imei,
            String oaid,
            String androidId,
            String eventType,
            String appId,
            String distinctId,
            Float price,
            String appStore,
            String appVersion,
            boolean testMode,
            ResultCallback listener
            ) {
        this.application = application;
        this.platform = platform;
        this.imei = imei;
        this.oaid = oaid;
        this.androidId = androidId;
        this.eventType = eventType;
        this.appId = appId;
        this.distinctId = distinctId;
        this.price = price;
        this.appStore = appStore;
        this.appVersion = appVersion;
        this.testMode = testMode;
        this.listener = listener;
    }

    @Override
    public String doInBackground(Void... voids) {
        try {

            this.response = EventUploader.postSensorsEvent(application, platform,
                    imei, oaid, androidId, eventType, appId, distinctId, price, appStore, appVersion, this.testMode);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return this.response;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        // Runs on the main thread after doInBackground. result is either the newline-terminated
        // reply text or null when the request failed.
        this.listener.onResult(result);
    }
}
