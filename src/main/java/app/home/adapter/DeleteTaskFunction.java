/*
 * Turns the current user into the delete-task request for the listener's bean. ProducingAeVm uses
 * it as the flatMap step after fetchUser, so the request waits for the user, and its reply flows
 * on to DeleteSuccessCallback.
 */
package app.home.adapter;

import com.solnero.videoedit.common.data.NetData;
import com.solnero.videoedit.common.data.setting.User;

import app.net.ApiClient;

import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class DeleteTaskFunction implements Function<User, Publisher<NetData>> {
    public final ProducingAeVm.ProducingAeClickListener holder;

    public DeleteTaskFunction(ProducingAeVm.ProducingAeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public Publisher<NetData> apply(User user) throws Exception
    {
        return ApiClient.getMainApi()
                .deleteTask(user.getUsername(), user.getUsertoken()
                        , holder.bean.getTask_id());
    }
}
