/*
 * Lists the tracking log files as absolute paths for LogTextAdapter. Flowable.just("") only serves
 * as a trigger, so listing the files happens inside map when the base list subscribes. The files
 * are sorted by modification time and returned as one successful Data result.
 */
package app.settings.account;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnero.videoedit.common.data.Data;

import app.logs.LogTextAdapter;
import app.sensors.TrackingHub;
import app.ui.base.BaseListFragment;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/fragment/logList")
public class LogListFragment extends BaseListFragment<String, LogTextAdapter> {

    @Override
    public Flowable<Data<List<String>>> createDataSource() {
        return Flowable.just("")
                .map(ignore -> {
                    File[] files =  TrackingHub.getInstance().getLogger().listLogFiles();
                    // newest first
                    Arrays.sort(files, (o1, o2) -> Long.compare(o2.lastModified(), o1.lastModified()));
                    List<String> paths = new ArrayList<>();
                    for (File file : files) {
                        paths.add(file.getAbsolutePath());
                    }
                    return Data.successData(paths);
                });
    }


    @Override
    public LogTextAdapter createViewModel() {
        return new LogTextAdapter();
    }

    @Override
    public String getPageName() {
        return "神策日志列表";
    }
}
