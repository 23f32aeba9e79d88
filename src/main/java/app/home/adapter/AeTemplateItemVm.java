/*
 * Shows templates as cover cards in two columns and opens the template detail screen on a click.
 * Each click is routed through NewRdSdk.checkRdInit, whose callback opens the detail view with the
 * whole item list and the clicked position, then records usage and click analytics. The view
 * statistic is sent through RdHttpUtils outside that callback. The two constructor flags only
 * change which analytics events are sent.
 */
package app.home.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;
import com.solnero.videoedit.platform.rdsdk.NewRdSdk;
import com.solnero.videoedit.utils.RdHttpUtils;
import com.dordavia.R;
import com.dordavia.ae.model.AETemplateInfo;

import app.recycler.BaseViewHolder;
import app.ui.binding.AeTemplateBinding;
import app.ui.kit.ImageUtils;
import app.ui.kit.ResourceHelper;
import app.util3.SensorsTracker;
import app.util3.UserManager;
import widget.adapter.BindingAdapter;

/**
 * 模板
 */
public class AeTemplateItemVm extends BindingAdapter<AETemplateInfo,  AeTemplateBinding> {


    /**
     * When true, the delayed template-usage task also carries the material-shop export label;
     * otherwise an empty string is passed in its place.
     */
    public boolean fromMaterialShop;

    /**
     * When true, each click also sends a separate click event labelled 我的_文件.
     */
    public boolean isMyFiles;

    public int outerPadding = ResourceHelper.getDimensionPixelSize(R.dimen.q40);
    public int innerPadding = ResourceHelper.getDimensionPixelSize(R.dimen.q10);

    /**
     * Each constructor registers the adapter as its own item listener so the onItemClick override
     * receives clicks. Both flags default to false here.
     */
    public AeTemplateItemVm() {
        setOnItemClickListener(this);
    }

    public AeTemplateItemVm(boolean fromMaterialShop) {
        setOnItemClickListener(this);
        this.fromMaterialShop = fromMaterialShop;
    }

    public AeTemplateItemVm(boolean fromMaterialShop, boolean isMyFiles) {
        setOnItemClickListener(this);
        this.fromMaterialShop = fromMaterialShop;
        this.isMyFiles = isMyFiles;
    }

    @Override
    public void bindItem(AeTemplateBinding binding, AETemplateInfo item, int position, int viewType) {
        // In two columns, even positions are the left column and odd positions the right. The
        // wider outerPadding therefore always lands on the screen edge, and two innerPadding
        // values meet between the columns.
        if (position % 2 == 0) {
            binding.container.setPadding(outerPadding, 0, innerPadding, 0);
        } else {
            binding.container.setPadding(innerPadding, 0, outerPadding, 0);
        }
        binding.setTemplateInfo(item);
        ImageUtils.loadCenterCropped(binding.coverView, item.getCoverUrl(), com.solnero.videoedit.R.drawable.ae_zhwei);
    }

    @Override
    public int getLayoutId(int viewType) {
        return com.solnero.videoedit.R.layout.vm_ae150;
    }

    @Override
    public int getSpanCount() {
        return 2;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is BindingAdapter's placeholder row (a null item): an empty view.
        if (viewType != 1) {
            return super.createViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(com.solnero.videoedit.R.layout.vh_empty, parent, false);
        return new BaseViewHolder<AETemplateInfo>(view) {
            @Override
            public void bind(AETemplateInfo item, int subPosition, int position) {
            }
        };
    }

    @Override
    public void onItemClick(final AETemplateInfo item, final int position, final int type) {
        // The base handler runs first; everything below runs in addition to it.
        super.onItemClick(item, position, type);

        NewRdSdk.checkRdInit((Activity) context, () -> {
            // The full item list is passed with the clicked position, so the position must index
            // into getItems().
            NewRdSdk.toAeDetail((Activity) context, getItems(), position);
            SensorsTracker.trackTaskIfFirstUse ("新用户浏览模板总情况");
            SensorsTracker.trackTask("用户浏览模板总情况");
            //判断用户是否VIP
            boolean vip = UserManager.getInstance().getUser().isVip();
            //非VIP用户按模板是否付费记录非VIP使用付费模板/非VIP使用免费模板事件，VIP用户不记录
            String hasAuthority = vip ? null : (item.isPaid() ? "非VIP使用付费模板" : "非VIP使用免费模板");
            //新用户是否使用模板事件，
            String taskVal = SensorsTracker.isFirstUse() ? "新用户使用模板" : null;
            //是否从"我的"->"文件"进入
            if (isMyFiles){
                HdClick myFile = new HdClick();
                myFile.setHd_aname("我的_文件");
                myFile.setHd_name("模板缩略图");
                myFile.setHd_click_type(HdClickType.Others);
                myFile.setHd_title("我的");
                myFile.setHd_tab_name("收藏");
                SensorsTracker.trackClick(myFile);
            }
            // For VIP users hasAuthority is null, and taskVal is null when this is not a first
            // use.
            SensorsTracker.setDelayedTasks("用户使用模板", hasAuthority, taskVal, "视频模板-点击导出",
                    fromMaterialShop ? "素材商店-视频模板资源页-点击导出" : "");

            // Integer.parseInt throws NumberFormatException when the category is not a number. The
            // catch then logs the message and this click event is not sent, while the events
            // recorded before the try still stand.
            try {
                HdClick hdClick = new HdClick();
                hdClick.setHd_aname(item.isPaid() ? "付费-模板点击" : "免费-模板点击");
                hdClick.setHd_title("首页");
                // A null category is recorded as tab index 0.
                hdClick.setHd_tab_index(item.getCategory() == null ? 0 : Integer.parseInt(item.getCategory()));
                hdClick.setHd_tab_name(item.getCategoryName());
                // A null or empty server guid (getConfig) is recorded as "本地", anything else as "服务器".
                hdClick.setHd_module((item.getConfig()==null || item.getConfig().isEmpty()) ? "本地" : "服务器");
                hdClick.setHd_click_type(HdClickType.Button);
                hdClick.setHd_name(item.getName());
                SensorsTracker.trackClick(hdClick);
            }catch (Exception e){
                Log.e("神策onModleItemClick", String.valueOf(e.getMessage()));
            }
        });
        //点击统计
        RdHttpUtils.recordView(RdHttpUtils.StatisticType.AE.value(), item.getId());
    }

}
