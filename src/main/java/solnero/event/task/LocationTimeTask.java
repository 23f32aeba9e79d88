/*
 * Fetches location and time text on a worker thread and delivers it to the caller's
 * Handler.Callback as a Message whose what is the given code and whose obj is the reply.
 */
package solnero.event.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

public class LocationTimeTask extends AsyncTask<Void, Void, String> {

    public String response;
    public int messageWhat;
    public Handler resultHandler;

    public LocationTimeTask(Handler.Callback callback, int messageWhat) {

        this.messageWhat = messageWhat;
        // new Handler(callback) binds to the constructing thread's Looper, so the task must be
        // built on a thread that has one, and the callback then runs there.
        this.resultHandler = new Handler(callback);
    }

    @Override
    public String doInBackground(Void... voids) {

        try {

            this.response = EventUploader.fetchLocationAndTime();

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
        // On failure result is null, so the callback still receives a message, with a null obj.
        Message.obtain(this.resultHandler, this.messageWhat, result).sendToTarget();
    }
}
