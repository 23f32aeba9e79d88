/*
 * Declares callbacks for a request's start, its loaded UserTaskBean list and its finish.
 */
package app.fennotix;

import com.solnero.videoedit.common.data.UserTaskBean;

import java.util.List;

public interface TaskCallback {

    void onFinish();

    void onDataLoaded(List<UserTaskBean> taskBeanList);

    void onRequestStart();
}
