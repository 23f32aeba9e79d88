/*
 * Serves as the flatMap step in DownloadListener.Finished. With the current user's name and token
 * it requests the server's download-task record for the task id reached through
 * listener.starter.bean, and TaskStatusCallback handles the reply.
 */
package app.fennotix;

import com.solnero.videoedit.common.data.UserTask;
import com.solnero.videoedit.common.data.setting.User;

import app.net.ApiClient;

import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class TaskFetcher implements Function<User, Publisher<UserTask>> {

    private final DownloadListener listener;

    public TaskFetcher(DownloadListener downloadListener) {
        this.listener = downloadListener;
    }

    @Override
    public Publisher<UserTask> apply(User user) throws Exception {
        return ApiClient.getMainApi().getDownloadTask(user.getUsername(), user.getUsertoken(), this.listener
                .starter.bean.getTask_id());
    }
}
