/*
 * Binds AE template entries to cover-image cells and handles taps on them. A tap first goes
 * through the base click handling, then asks NewRdSdk to check its initialization. The callback
 * opens the template detail and sets up tracking, while a view record for the tapped template is
 * sent at once.
 */
package app.home.adapter;

import android.app.Activity;

import com.solnero.videoedit.R;
import com.solnero.videoedit.platform.rdsdk.NewRdSdk;
import com.solnero.videoedit.utils.RdHttpUtils;
import com.dordavia.ae.model.AETemplateInfo;

import app.recycler.OnItemClickListener;
import app.ui.binding.VmLastAeBinding;
import app.ui.kit.ImageUtils;
import app.util3.SensorsTracker;
import app.util3.UserManager;
import widget.adapter.BindingAdapter;

public class AeTemplateAdapter extends BindingAdapter<AETemplateInfo, VmLastAeBinding> {
    public AeTemplateAdapter() {
        // Routes item taps to this class's own onItemClick override.
        setOnItemClickListener((OnItemClickListener) this);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.vm_last_ae;
    }

    @Override
    public void bindItem(VmLastAeBinding binding, AETemplateInfo item, int position, int viewType) {
        binding.setTemplateInfo(item);
        ImageUtils.loadCenterCropped(binding.coverImage, item.getCoverUrl(), R.drawable.ae_zhwei);
    }

    @Override
    public void onItemClick(AETemplateInfo item, int position, int viewType) {
        super.onItemClick(item, position, viewType);
        NewRdSdk.checkRdInit(((Activity) context), () -> {
            // Hands over the full data list with the tapped index rather than just the single
            // item.
            NewRdSdk.toAeDetail(((Activity) context), getData(), position);
            SensorsTracker.trackTaskIfFirstUse("新用户浏览模板总情况");
            SensorsTracker.trackTask("用户浏览模板总情况");
            // Null entries stand for events that do not apply. VIP users get no paid/free entry,
            // which for others depends on isPaid(), and the new-user entry is null unless this is a
            // first use.
            SensorsTracker.setDelayedTasks(new String[]{"用户使用模板",
                    UserManager.getInstance().getUser().isVip() ? null : item.isPaid() ? "非VIP使用付费模板" : "非VIP使用免费模板",
                    SensorsTracker.isFirstUse() ? "新用户使用模板" : null});
        });
        // This sits outside the callback, so it does not wait for the init check to call back.
        RdHttpUtils.recordView(RdHttpUtils.StatisticType.AE.value(), item.getId());
    }
}
