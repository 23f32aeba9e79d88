/*
 * Runs EventUploader.postKuaishouEvent on an AsyncTask worker thread using the values given to the
 * constructor. Any exception is printed and swallowed, so response and the task result are null on
 * failure and hold the reply text on success. onPostExecute does nothing extra.
 */
package solnero.event.task;

import android.os.AsyncTask;

public class KuaishouEventTask extends AsyncTask<Void, Void, String> {

    public String response;
    public String appVersion;
    public String appId;
    public String appStore;
    public int eventType;
    public String deviceId;
    public String price;
    public String oaid;
    public boolean testMode;

    /**
     * Arguments are forwarded in this same order to postKuaishouEvent, and no android id is among
     * them.
     */
    public KuaishouEventTask(String appId, String appVersion, String appStore, int eventType, String deviceId, String price, String oaid, boolean testMode) {

        this.appVersion = appVersion;
        this.appId = appId;
        this.appStore = appStore;
        this.eventType = eventType;
        this.deviceId = deviceId;
        this.price = price;
        this.oaid = oaid;
        this.testMode = testMode;
    }

    @Override
    public String doInBackground(Void... voids) {
        try {
            this.response = EventUploader.postKuaishouEvent(appId, appVersion, appStore, eventType, deviceId, price, oaid, testMode);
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
