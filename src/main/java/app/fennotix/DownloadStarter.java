/*
 * Serves as the map step of ProducingAEManager.startDownload, so apply runs on an io thread. It
 * starts downloading the task's video URL into the export directory with a DownloadListener tied
 * to this object, and returns the URL unchanged.
 */
package app.fennotix;

import com.solnero.videoedit.common.data.UserTaskBean;
import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.dordavia.hundun.util.DownloadUtil;

import app.ai.image.FileDirUtil;
import app.ui.kit.DisplayHelper;

import io.reactivex.functions.Function;

public class DownloadStarter implements Function<String, String> {
    public final ProducingAEManager manager;
    public final ProducingAEManager.DownloadCallback callback;
    public final UserTaskBean bean;

    public DownloadStarter(ProducingAEManager manager, ProducingAEManager.DownloadCallback callback, UserTaskBean
            bean) {
        this.manager = manager;
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public String apply(String url) throws Exception {
        DownLoadUtils downLoadUtils = DownloadUtil.download(DisplayHelper.getContext(), url, FileDirUtil.getOrCreateDir
                ("export").getAbsolutePath(), new DownloadListener(this));
        // Replaces the null placeholder stored by startDownload with the real handle, which
        // cancelDownload needs in order to cancel.
        manager.getDownloadTasks().put(bean.getTask_id(), downLoadUtils);
        return url;
    }
}
