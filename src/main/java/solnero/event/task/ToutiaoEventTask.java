/*
 * Runs EventUploader.postToutiaoEvent on an AsyncTask worker thread with the constructor's values.
 * Exceptions are printed and swallowed, so response stays null on failure. onPostExecute adds
 * nothing, so the reply is only available through the response field or AsyncTask.get.
 */
package solnero.event.task;

import android.os.AsyncTask;

public class ToutiaoEventTask extends AsyncTask<Void, Void, String> {

    public String response;
    public String appVersion;
    public String appId;
    public String appStore;
    public int eventType;
    public String imei;
    public String oaid;
    public String androidId;
    public String price;
    public boolean testMode;

    /**
     * Unlike the Baidu and Kuaishou tasks, this takes an imei rather than a device id. Its order
     * (imei, oaid, androidId, price) matches postToutiaoEvent.
     */
    public ToutiaoEventTask(String appId, String appVersion, String appStore, int eventType, String imei, String oaid, String androidId, String price, boolean testMode) {

        this.appVersion = appVersion;
        this.appId = appId;
        this.appStore = appStore;
        this.eventType = eventType;
        this.imei = imei;
        this.oaid = oaid;
        this.androidId = androidId;
        this.price = price;
        this.testMode = testMode;
    }

    @Override
    public String doInBackground(Void... voids) {
        try {
            this.response = EventUploader.postToutiaoEvent(appId, appVersion, appStore, eventType, imei, oaid, androidId, price, testMode);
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
