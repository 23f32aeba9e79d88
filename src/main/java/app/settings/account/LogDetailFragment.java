/*
 * Shows the full text of one log file. The path comes from the "filePath" argument, and initView2
 * reads that file through the TrackingHub logger and puts the whole text into logText. The page
 * name is fixed.
 */
package app.settings.account;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnero.videoedit.R;

import app.sensors.TrackingHub;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.FragmentLogDetailBinding;

@Route(path = "/fragment/logDetail")
public class LogDetailFragment extends BaseBindingFragment<FragmentLogDetailBinding> {

    public String filePath;

    @Override
    public void parseArguments(@NonNull Bundle args) {
        super.parseArguments(args);
        filePath = args.getString("filePath");
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        String log = TrackingHub.getInstance().getLogger().readFile(filePath);
        binding.logText.setText(log);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_log_detail;
    }
    @Override
    public String getPageName() {
        return "日志详情";
    }
}
