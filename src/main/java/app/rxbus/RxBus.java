package app.rxbus;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBus {
    private final FlowableProcessor<Object> bus;

    private RxBus() {
        // Serialized so that post() can be called from several threads at once, since the
        // processor requires onNext calls not to overlap.
        bus = PublishProcessor.create().toSerialized();
    }

    /**
     * 单例RxBus
     */
    public static RxBus getDefault() {
        return RxBus.SingletonHolder.getInstance();
    }

    /**
     * The holder class creates the instance on the first getDefault() call, and class
     * initialization makes that creation happen only once.
     */
    private static class SingletonHolder {
        private static final RxBus instance = new RxBus();

        private static RxBus getInstance() {
            return instance;
        }
    }

    /**
     * 发送一个新的事件
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * 根据传递的 eventType 类型返回特定类型(eventType)的 被观察者 对象
     */
    public <T> Flowable<T> toObservable(Class<T> aClass) {
        return bus.ofType(aClass);
    }

    public <T> Disposable register(Class<T> aClass, Consumer<T> consumer) {
        // Events are delivered on the Android main thread. The caller must dispose the returned
        // Disposable to stop delivery. The subscription is made at once, so an event posted right
        // after register() reaches it.
        Flowable<T> flowable = bus.ofType(aClass).observeOn(AndroidSchedulers.mainThread());     //指定线程
        return flowable.subscribe(consumer);       //然后关联了一个 Observer 对象
    }
}
