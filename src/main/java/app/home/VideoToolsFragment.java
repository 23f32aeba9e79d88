/*
 * Shows a fixed screen of video tools in three titled sections, built locally rather than loaded,
 * with analytics on page views and taps. createDataSource emits one placeholder element for the
 * base refresh fragment's list. createAdapter wraps toolManager so the recycler draws the sections
 * that initView2 puts into that same adapter. Activity results go to resultHandler with
 * hostActivity, and then toolManager is told its data changed. Pull-to-refresh is turned off, and
 * the page background colour is set in two places.
 */
package app.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.home.HomeItem;
import com.solnero.videoedit.platform.rdsdk.ActivityResultHandler;
import com.rd.RdJumpType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ui.base.BaseRefreshFragment;
import app.home.adapter.HomeState;
import app.home.adapter.ToolsImageVm;
import app.home.adapter.VideoToolsRowAdapter;
import app.util3.StatisticsEvents;
import app.util3.SensorsTracker;
import app.recycler.MultiTypeAdapter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

@com.alibaba.android.arouter.facade.annotation.Route(path = "/fragment/videoTool")
public class VideoToolsFragment extends BaseRefreshFragment<Object, ToolsImageVm>
        implements RdJumpType , StatisticsEvents {

    /**
     * Shared by three methods: createAdapter wraps it, initView2 fills it and onActivityResult
     * notifies it. It is created when the field is initialised, so it exists whichever of those
     * methods the base class calls first.
     */
    public final VideoToolsRowAdapter toolManager = new VideoToolsRowAdapter();
    /**
     * Receives every activity result this fragment gets, together with the base class's
     * hostActivity.
     */
    public final ActivityResultHandler resultHandler = new ActivityResultHandler();

    /**
     * The stream has no real data. It wraps a single empty string in a successful Data, so the
     * base list always holds exactly one element, and the tool entries come from toolManager
     * instead.
     */
    @Override
    public Flowable<Data<List<Object>>> createDataSource() {
        return Flowable.just("")
                .map(o -> {
                    List<Object> list = new ArrayList<>();
                    list.add(o);
                    return Data.successData(list);
                });
    }

    @Override
    public void onViewPrepared(View rootView) {
        super.onViewPrepared(rootView);

        // This id comes from the com.dordavia resource class, not the app's own R. If the root view
        // lacks it, findViewById returns null and the listener call throws.
        View back = rootView.findViewById(com.dordavia.R.id.btn_back);
        // On a tap, the base class's goBack runs first and the click is recorded for analytics
        // afterwards.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                VideoToolsFragment.this.goBack();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Calls super first so the base class still handles the duration before this method adds its
     * own tracking.
     */
    @Override
    public void onPageDuration(int duration) {
        super.onPageDuration(duration);
        // The check is inclusive: a duration of 3 reports the task and 2 does not. The unit comes
        // from the base class, and any first-use filtering happens inside SensorsTracker.
        if (duration >= 3)
            SensorsTracker.trackTaskIfFirstUse("新用户视频工具页访问量");
    }

    @Override
    public int getTitleBarBackground() {
        // This literal matches the recycler background set in initView2, so change both together
        // to keep the title bar and list the same shade.
        return Color.parseColor("#f5f5f5");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is forwarded with the hosting activity, because the handler's signature
        // takes the activity as well as the request data.
        resultHandler.onActivityResult(requestCode, resultCode, data, hostActivity);
        // Runs after every result, whatever requestCode or resultCode came back, so the tool rows
        // are redrawn each time another screen returns here.
        toolManager.notifyDataChanged();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Recorded on every view creation, unlike the duration-gated task in onPageDuration, so
        // returning to a recreated view counts again.
        SensorsTracker.trackTask("二级视频工具页访问量");
    }

    @Override
    public String initPageName() {
        // Resolved from a string resource, so the page name follows the device locale.
        return getString(R.string.v120_title_video_tools);
    }


    /**
     * Fills the four HdClick fields in one step. Every call in initView2 passes the same first
     * three values and only varies the name, which is always the tool's displayed title.
     */
    private HdClick buildHdClick(String hd_aname, String hd_title, HdClickType hd_click_type, String hd_name) {
        HdClick hdClick = new HdClick();
        hdClick.setHd_aname(hd_aname);
        hdClick.setHd_title(hd_title);
        hdClick.setHd_click_type(hd_click_type);
        hdClick.setHd_name(hd_name);
        return hdClick;
    }

    @Override
    public ToolsImageVm createViewModel() {
        return new ToolsImageVm();
    }

    /**
     * recyclerView is a base-class field and is only used after super.initView2 has run.
     */
    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        // Uses the same colour as getTitleBarBackground.
        recyclerView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        // htList gathers the sections. They are shown in the order they are added, which is
        // entityList, then entityList3, then entityList2, not in the order their names suggest.
        List<HomeState> htList = new ArrayList<>();
        List<HomeItem> entityList = new ArrayList<>();
        // Each entry chains icon, localized title and an integer passed through unchanged, then an
        // event id, an analytics label and the click data built by buildHdClick. The setters
        // return the item, which is why the calls can be chained inside add.
        entityList.add(new HomeItem(R.drawable.v420_icon_56_texiaoshipin_light_black, getString(R.string.v110_video_effect), 14)
                .setEventId("E1006").setHdEvevt("视频工具-特效视频点击量")
                .setHdClick(buildHdClick("工具点击", "视频工具页", HdClickType.Button, getString(R.string.v110_video_effect))));
        entityList.add(new HomeItem(R.drawable.v420_icon_56_jiancai_light_black, getString(R.string.v120_video_caijian), 39)
                .setEventId("E1002").setHdEvevt("视频工具-视频裁剪点击量")
                .setHdClick(buildHdClick("工具点击", "视频工具页", HdClickType.Button, getString(R.string.v120_video_caijian))));
        entityList.add(new HomeItem(R.drawable.v420_icon_56_kuaimanfang_light_black, getString(R.string.v130_video_speed), 16)
                .setEventId("E1005").setHdEvevt("视频工具-快放慢放点击量")
                .setHdClick(buildHdClick("工具点击", "视频工具页", HdClickType.Button, getString(R.string.v130_video_speed))));
        entityList.add(new HomeItem(R.drawable.v420_icon_56_bianyin_light_black, getString(R.string.v110_video_change_sound), 18)
                .setEventId("C1007").setHdEvevt("视频工具-视频变音点击量")
                .setHdClick(buildHdClick("工具点击", "视频工具页", HdClickType.Button, getString(R.string.v110_video_change_sound))));
        entityList.add(new HomeItem(R.drawable.v420_icon_56_fenge_light_black, getString(R.string.v120_video_spit), 19)
                .setEventId("E1003").setHdEvevt("视频工具-视频分割点击量")
                .setHdClick(buildHdClick("工具点击", "视频工具页", HdClickType.Button, getString(R.string.v120_video_spit))));
        entityList.add(new HomeItem(R.drawable.v420_icon_56_zimu_light_black, getString(R.string.v110_video_text), 9)
                .setEventId("B1004").setHdEvevt("视频工具-动态字幕点击量")
                .setHdClick(buildHdClick("工具点击", "视频工具页", HdClickType.Button, getString(R.string.v110_video_text))));
        entityList.add(new HomeItem(R.drawable.v420_icon_56_hebing_light_black, getString(R.string.v110_video_transition), 21)
                .setEventId("E1004").setHdEvevt("视频工具-视频合并点击量")
                .setHdClick(buildHdClick("工具点击", "视频工具页", HdClickType.Button, getString(R.string.v110_video_transition))));
        entityList.add(new HomeItem(R.drawable.v420_icon_56_tuya_light_black, getString(R.string.v130_video_tuya), 22)
                .setEventId("E1007").setHdEvevt("视频工具-视频涂鸦点击量")
                .setHdClick(buildHdClick("工具点击", "视频工具页", HdClickType.Button, getString(R.string.v130_video_tuya))));
        entityList.add(new HomeItem(R.drawable.v420_icon_meiyan, getString(R.string.v130_beutiful_camara), 4)
                .setEventId("C1008").setHdEvevt("视频工具-美颜相机点击量")
                .setHdClick(buildHdClick("工具点击", "视频工具页", HdClickType.Button, getString(R.string.v130_beutiful_camara))));
        // This entry and the ones at 150, 154 and 175 set no event id, only the label and the
        // click data.
        entityList.add(new HomeItem(R.drawable.v420_icon_56_yinpin_light_balck, getString(R.string.v280_tqyp), 32)
                .setHdEvevt("视频工具-提取音频点击量")
                .setHdClick(buildHdClick("工具点击", "视频工具页", HdClickType.Button, getString(R.string.v280_tqyp))));
        entityList.add(new HomeItem(R.drawable.v420_icon_56_spjiancai_light_normal, getString(R.string.v200_video_caijian), 40)
                .setHdEvevt("视频工具-视频修剪点击量")
                .setHdClick(buildHdClick("工具点击", "视频工具页", HdClickType.Button, getString(R.string.v200_video_caijian))));

        // Its analytics label follows a different pattern from the other entries, so reports
        // filtering on the shared prefix will not include it.
        entityList.add(new HomeItem(R.drawable.v420_icon_56_tzhuabu, getString(R.string.itn_tools_adjust_canvas), 41)
                .setHdEvevt("调整画布")
                .setHdClick(buildHdClick("工具点击", "视频工具页", HdClickType.Button, getString(R.string.itn_tools_adjust_canvas))));
        // HomeState takes the header as a string resource id, not a resolved string, unlike the
        // item titles, which are resolved with getString.
        htList.add(new HomeState(R.string.v280_video_edit, entityList));

        List<HomeItem> entityList3 = new ArrayList<>();
        entityList3.add(new HomeItem(R.drawable.v420_icon_56_qushuiyin_light_normal, getString(R.string.v130_remove_water), 10)
                .setEventId("E1011").setHdEvevt("视频工具-去水印点击量")
                .setHdClick(buildHdClick("工具点击", "视频工具页", HdClickType.Button, getString(R.string.v130_remove_water))));
        entityList3.add(new HomeItem(R.drawable.v420_icon_56_huazhonghua_light_black, getString(R.string.v130_video_hzh), 23)
                .setEventId("E1013").setHdEvevt("视频工具-画中画点击量")
                .setHdClick(buildHdClick("工具点击", "视频工具页", HdClickType.Button, getString(R.string.v130_video_hzh))));
        entityList3.add(new HomeItem(R.drawable.v420_icon_56_fengmian_light_balck, getString(R.string.v130_video_cover), 24)
                .setEventId("E1014").setHdEvevt("视频工具-封面设置点击量")
                .setHdClick(buildHdClick("工具点击", "视频工具页", HdClickType.Button, getString(R.string.v130_video_cover))));
        entityList3.add(new HomeItem(R.drawable.v420_icon_56_lvjing_light_black, getString(R.string.v110_video_filter), 25)
                .setEventId("E1010").setHdEvevt("视频工具-精美滤镜点击量")
                .setHdClick(buildHdClick("工具点击", "视频工具页", HdClickType.Button, getString(R.string.v110_video_filter))));
        entityList3.add(new HomeItem(R.drawable.v420_icon_56_tiezhi_light_black, getString(R.string.v120_video_page), 26)
                .setEventId("E1012").setHdEvevt("视频工具-视频贴纸点击量")
                .setHdClick(buildHdClick("工具点击", "视频工具页", HdClickType.Button, getString(R.string.v120_video_page))));
        entityList3.add(new HomeItem(R.drawable.v420_icon_56_gif_light_balck, getString(R.string.v280_gif), 33)
                .setHdEvevt("视频工具-GIF动图点击量")
                .setHdClick(buildHdClick("工具点击", "视频工具页", HdClickType.Button, getString(R.string.v280_gif))));
        entityList3.add(new HomeItem(R.drawable.v420_icon_56_duoge_light_balck, getString(R.string.v130_duoge_video), 11)
                .setEventId("C1006").setHdEvevt("视频工具-多格视频点击量")
                .setHdClick(buildHdClick("工具点击", "视频工具页", HdClickType.Button, getString(R.string.v130_duoge_video))));

        // This second section is the list built in entityList3.
        htList.add(new HomeState(R.string.v120_effect_edit, entityList3));

        List<HomeItem> entityList2 = new ArrayList<>();
        entityList2.add(new HomeItem(R.drawable.v420_icon_56_luyin_light_black, getString(R.string.v130_video_peiyin), 27)
                .setEventId("E1015").setHdEvevt("视频工具-视频配音点击量")
                .setHdClick(buildHdClick("工具点击", "视频工具页", HdClickType.Button, getString(R.string.v130_video_peiyin))));
        entityList2.add(new HomeItem(R.drawable.v420_icon_56_yasuo_light_black, getString(R.string.v110_video_compress), 28)
                .setEventId("E1018").setHdEvevt("视频工具-视频压缩点击量")
                .setHdClick(buildHdClick("工具点击", "视频工具页", HdClickType.Button, getString(R.string.v110_video_compress))));
        entityList2.add(new HomeItem(R.drawable.v420_icon_56_daofang_light_black, getString(R.string.v110_video_back_run), 29)
                .setEventId("E1019").setHdEvevt("视频工具-视频倒放点击量")
                .setHdClick(buildHdClick("工具点击", "视频工具页", HdClickType.Button, getString(R.string.v110_video_back_run))));
        entityList2.add(new HomeItem(R.drawable.v420_icon_56_tiaose_light_black, getString(R.string.v120_video_color), 30)
                .setEventId("E1016").setHdEvevt("视频工具-视频调色点击量")
                .setHdClick(buildHdClick("工具点击", "视频工具页", HdClickType.Button, getString(R.string.v120_video_color))));
        // This third and last section is the list built in entityList2.
        htList.add(new HomeState(R.string.v130_houqi_chuli, entityList2));

        // The finished list of three sections goes into toolManager, the same object the recycler
        // adapter wraps.
        toolManager.setItems(htList);
    }

    @Override
    public MultiTypeAdapter createAdapter(ToolsImageVm viewModel) {
        // Builds the adapter around toolManager, so the rows come from the sections set in
        // initView2 rather than from the placeholder data source.
        return new MultiTypeAdapter(toolManager);
    }

    @Override
    public boolean isRefreshEnabled() {
        // Refreshing is disabled. With createDataSource always emitting the same placeholder, a
        // pull-to-refresh would bring in nothing new.
        return false;
    }

    @Override
    public int getCustomLayoutId() {
        // The base fragment inflates this layout, and onViewPrepared looks up btn_back in the
        // resulting root view.
        return R.layout.title_video_tools;
    }
}
