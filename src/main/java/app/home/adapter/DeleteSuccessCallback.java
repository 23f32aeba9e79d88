/*
 * Handles the server's reply to a producing-task delete started from ProducingAeVm's click
 * listener. On success it shows a toast, removes the task from ProducingAEManager, and reports the
 * deletion through the adapter's download callback with a true flag. Failures go only to the base
 * observer.
 */
package app.home.adapter;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.NetData;
import com.telrolin.frame.exception.AppException;

import app.fennotix.ProducingAEManager;
import app.net.callback.ApiObserver;
import app.ui.kit.ResourceHelper;
import app.ui.kit.ToastUtils;

public class DeleteSuccessCallback extends ApiObserver<NetData> {
    public final ProducingAeVm.ProducingAeClickListener holder;

    public DeleteSuccessCallback(ProducingAeVm.ProducingAeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFail(AppException e)
    {
        super.onFail(e);
    }

    @Override
    public void onSuccess(NetData netData) throws Exception
    {
        super.onSuccess(netData);
        ToastUtils.showToast(ResourceHelper.getString(R.string.delete_success));
        // This reuses the download-result path so the hosting screen refreshes after a delete. It
        // is skipped when the adapter was built with a null callback.
        ProducingAEManager.getInstance().removeTask(holder.bean);
        if (holder.getAdapter().callback != null)
        {
           holder.getAdapter().callback.onDownloadResult(holder.bean,true);
        }
    }
}
