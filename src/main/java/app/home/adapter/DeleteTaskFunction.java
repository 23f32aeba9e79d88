package app.home.adapter;

import com.solnero.videoedit.common.data.NetData;
import com.solnero.videoedit.common.data.setting.User;

import app.net.ApiClient;

import io.reactivex.functions.Function;

import k.b.b_2;

/**
 * Maps the fetched user to the delete request for the row's task, using that user's name and
 * token.
 */
public class DeleteTaskFunction implements o<User, b_2<NetData>> {
    public final ProducingAeVm.ProducingAeClickListener holder;

    public DeleteTaskFunction(ProducingAeVm.ProducingAeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public b_2<NetData> apply(User user) throws Exception
    {
        return ApiClient.getMainApi()
                .deleteTask(user.getUsername(), user.getUsertoken()
                        , holder.bean.getTask_id());
    }
}
