/*
 * Lets the user pick camera resolution, export resolution, bitrate and two switches, then saves
 * them to the user's VideoSetting on back press. Radio ids map to numeric modes through two lookup
 * tables. Setup checks the buttons for the stored modes and shows 720 instead of 1080 to non-VIP
 * users. When a non-VIP user picks a 1080 option, the choice is reverted and the VIP page opens,
 * and the wanted choice is kept pending until onActivityResult. The bitrate is chosen in a dialog
 * built on first use.
 */
package app.settings.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnero.videoedit.R;
import com.solnero.videoedit.platform.rdsdk.VideoSetting;
import com.solnero.videoedit.sameenter.VipParam;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import app.export.popup.BitRateAdapter;
import app.export.popup.BitRateDialog;
import app.permission.model.AppRouter;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.AdvanceConfigFragmentBinding;
import app.ui.text.titlebar.TitleBarBuilder;
import app.util3.SensorsTracker;
import app.util3.UserManager;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/fragment/advanceConfig")
public class AdvanceConfigFragment extends BaseBindingFragment<AdvanceConfigFragmentBinding>
        implements RadioGroup.OnCheckedChangeListener {

    /**
     * Radio button id to stored camera mode: 1080 is 2, 720 is 3.
     */
    public Map<Integer, Integer> cameraIdToMode = new HashMap<>();
    /**
     * Radio button id to stored export mode: 4K is 1, 1080 is 2, 720 is 3, 540 is 4.
     */
    public Map<Integer, Integer> exportIdToMode = new HashMap<>();
    /**
     * Last accepted button per group; a non-VIP pick of 1080 reverts to this.
     */
    public Map<RadioGroup, Integer> lastCheckedByGroup = new HashMap<>();
    public BitRateAdapter settingsHelper;
    public BitRateDialog settingDialog;
    /**
     * A 1080 choice waiting for the VIP flow; pendingCheckId 0 means none.
     */
    public RadioGroup pendingGroup;
    public int pendingCheckId;

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        cameraIdToMode.put(R.id.rb_camera_1080, 2);
        cameraIdToMode.put(R.id.rb_camera_720, 3);

        exportIdToMode.put(R.id.rb_export_4k, 1);
        exportIdToMode.put(R.id.rb_export_1080, 2);
        exportIdToMode.put(R.id.rb_export_720, 3);
        exportIdToMode.put(R.id.rb_export_540, 4);

        VideoSetting videoSetting = UserManager.getInstance().getVideoSetting();
        boolean isVip = UserManager.getInstance().getUser().isVip();

        // Camera mode 2 shows 1080 only for VIP users; every other mode, including 3, shows 720.
        switch (videoSetting.getCamaraMode()) {
            case 2:
                if (isVip) {
                    binding.groupResolution.check(R.id.rb_camera_1080);
                } else {
                    binding.groupResolution.check(R.id.rb_camera_720);
                }
                break;
            default:
                binding.groupResolution.check(R.id.rb_camera_720);
                break;
        }

        // Mode 1 selects 4K without a VIP check, and mode 2 needs VIP for 1080, otherwise 720. Any
        // mode outside 1 to 3 falls back to 540.
        switch (videoSetting.getExportMode()) {
            case 1:
                binding.groupFormat.check(R.id.rb_export_4k);
                break;
            case 2:
                if (isVip) {
                    binding.groupFormat.check(R.id.rb_export_1080);
                } else {
                    binding.groupFormat.check(R.id.rb_export_720);
                }
                break;
            case 3:
                binding.groupFormat.check(R.id.rb_export_720);
                break;
            default:
                binding.groupFormat.check(R.id.rb_export_540);
                break;
        }
        // Recorded after the initial checks and before the listeners are attached at the end, so
        // the setup's check calls never reach onCheckedChanged.
        lastCheckedByGroup.put(binding.groupResolution, binding.groupResolution.getCheckedRadioButtonId());
        lastCheckedByGroup.put(binding.groupFormat, binding.groupFormat.getCheckedRadioButtonId());
        binding.switchWatermark.setChecked(videoSetting.isCameraToPhoto());
        binding.setCheckedId(videoSetting.getExportBitRate());
        binding.switchSound.setChecked(videoSetting.isEnableVideoTrailer());
        binding.titleText.setOnClickListener(v -> {
            openSettingDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.groupFormat.setOnCheckedChangeListener(this);
        binding.groupResolution.setOnCheckedChangeListener(this);
    }

    @Override
    public void onPageDuration(int duration) {
        super.onPageDuration(duration);
        // Counted only when the reported duration is at least 3.
        if (duration >= 3) {
            SensorsTracker.trackTask("高级配置页访问量");
        }
    }

    /**
     * The dialog and its adapter are built once, seeded with the current bitrate id, and reused on
     * later opens. A click stores the new id, highlights its row and closes the dialog.
     */
    private void openSettingDialog() {
        if (settingDialog == null) {
            settingsHelper = new BitRateAdapter(binding.getCheckedId());
            settingDialog = new BitRateDialog(hostActivity, settingsHelper);
            settingsHelper.setOnItemClickListener((id, index, bit) -> {
                binding.setCheckedId(id);
                settingsHelper.selectIndex(index);
                settingDialog.dismissDialog();
            });
        }
        settingDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any returned request. The pending 1080 choice is applied only if the user is
        // now VIP; that check goes through the VIP branch of onCheckedChanged. The pending state
        // is cleared either way.
        if (pendingGroup != null && pendingCheckId != 0) {
            if (UserManager.getInstance()
                    .getUser()
                    .isVip()) {
                pendingGroup.check(pendingCheckId);
            }
        }
        pendingGroup = null;
        pendingCheckId = 0;
    }


    @Override
    public boolean onBackPressed() {
        // Reads every widget back into VideoSetting. Modes come from the lookup tables, so
        // rb_export_540 is saved as export mode 4.
        VideoSetting videoSetting = UserManager.getInstance().getVideoSetting();
        videoSetting.setEnableVideoTrailer(binding.switchSound.isChecked());
        videoSetting.setBiteRate(binding.getCheckedId());
        videoSetting.setCamaraMode(cameraIdToMode.get(binding.groupResolution.getCheckedRadioButtonId()));
        videoSetting.setExportMode(exportIdToMode.get(binding.groupFormat.getCheckedRadioButtonId()));
        videoSetting.setCameraToPhoto(binding.switchWatermark.isChecked());
        UserManager.getInstance().setVideoSetting(videoSetting);
        return super.onBackPressed();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_advance_config;
    }

    @Override
    public TitleBarBuilder createTitleConfig() {
        return TitleBarBuilder.builder().title(getPageName()).build();
    }


    @Override
    public String getPageName() {
        return getString(R.string.setting_andvace_config);
    }


    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every change is reported to MobclickAgent with the button's text, including the revert
        // done below.
        RadioButton checkView = group.findViewById(checkedId);
        MobclickAgent.onEvent(hostActivity, "updateSetting", checkView.getText().toString());
        if (UserManager.getInstance().getUser().isVip()) {
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            return;
        }

        // Non-VIP users cannot keep 1080. The group is switched back to its last accepted button,
        // or to the 720 button of the same kind when none is recorded. The 1080 id is kept
        // pending, and the VIP page opens.
        if (checkedId == R.id.rb_camera_1080 || checkedId == R.id.rb_export_1080) {
            int lastCheckedId = lastCheckedByGroup.containsKey(group)
                    ? lastCheckedByGroup.get(group)
                    : 0;
            if (lastCheckedId == 0) {
                if (checkedId == R.id.rb_camera_1080) {
                    lastCheckedId = R.id.rb_camera_720;
                } else {
                    lastCheckedId = R.id.rb_export_720;
                }
            }
            // check() here runs this listener again for lastCheckedId, which takes the else branch
            // and records it before this call goes on.
            group.check(lastCheckedId);
            lastCheckedByGroup.put(group, lastCheckedId);
            pendingGroup = group;
            pendingCheckId = checkedId;
            AppRouter.openVipWithData(hostActivity, VipParam.highSettings1080p());
        } else {
            lastCheckedByGroup.put(group, checkedId);
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }


}
