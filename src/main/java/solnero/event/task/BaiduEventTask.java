/*
 * Runs EventUploader.postBaiduEvent on an AsyncTask worker thread with values captured at
 * construction. A failure is only printed, leaving response null; otherwise the reply text is kept
 * in response and returned as the task result. onPostExecute adds nothing to the framework
 * behaviour, so the reply is reachable only through the public response field or AsyncTask.get.
 */
package solnero.event.task;

import android.os.AsyncTask;

public class BaiduEventTask extends AsyncTask<Void, Void, String> {

    public String response;
    public String appVersion;
    public String appId;
    public String appStore;
    public int eventType;
    public String deviceId;
    public String androidId;
    public String price;
    public String oaid;
    public boolean testMode;

    /**
     * Parameter order matches postBaiduEvent, starting with appId and then appVersion.
     */
    public BaiduEventTask(String appId, String appVersion, String appStore, int eventType, String deviceId, String androidId, String price, String oaid, boolean testMode) {

        this.appVersion = appVersion;
        this.appId = appId;
        this.appStore = appStore;
        this.eventType = eventType;
        this.deviceId = deviceId;
        this.androidId = androidId;
        this.price = price;
        this.oaid = oaid;
        this.testMode = testMode;
    }

    @Override
    public String doInBackground(Void... voids) {
        try {
            this.response = EventUploader.postBaiduEvent(
                    appId, appVersion, appStore, eventType, deviceId, androidId, price, oaid, testMode
            );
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
    }
}
