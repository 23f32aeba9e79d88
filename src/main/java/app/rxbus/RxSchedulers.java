/*
 * Supplies a reusable transformer that runs a Flowable's upstream work on the RxJava io scheduler
 * and delivers its items on the Android main thread.
 */
package app.rxbus;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
    public static <T> FlowableTransformer<T, T> ioToMainScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> FlowableTransformer<T, T> schedulersTransformer() {
        return RxSchedulers.ioToMainScheduler();
    }
}
