/*
 * Shows the user's drafts in a list where an entry whose id is 0 stands for an add tile rather
 * than a saved draft. Binding switches between a cover view for that tile and an info layout with
 * the formatted duration for real drafts. Tapping the add tile opens the editing home item.
 * Tapping a draft opens it in the SDK editor once NewRdSdk's init check calls back. Each path
 * records its own tracking event.
 */
package app.home.adapter;

import android.app.Activity;
import android.view.View;

import com.solnero.videoedit.R;
import com.solnero.videoedit.home.HomeItem;
import com.solnero.videoedit.platform.rdsdk.NewRdSdk;
import com.rd.ArticleEditParams;
import com.rd.dordavia.IRdRequestCode;
import com.dordavia.api.IShortVideoInfo;
import com.dordavia.api.SdkEntry;

import app.recycler.OnItemClickListener;
import app.ui.binding.HomeDraftBinding;
import app.ui.kit.ToastUtils;
import app.util3.JumpRouter;
import app.util3.SensorsTracker;
import app.util3.TimeUtils;
import widget.adapter.BindingAdapter;

public class DraftItemAdapter extends BindingAdapter<IShortVideoInfo, HomeDraftBinding> {

    public DraftItemAdapter() {
        setOnItemClickListener((OnItemClickListener) this);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.vm_home_draft;
    }

    @Override
    public void bindItem(HomeDraftBinding binding, IShortVideoInfo item, int position, int viewType) {
        //添加Item
        if (0 == item.getId()) {
            binding.itemLayout.setVisibility(View.GONE);
            binding.cover.setVisibility(View.VISIBLE);
        } else {
            // Each branch sets the visibility of both views because a recycled cell may last have
            // shown the other kind of entry.
            binding.setShortVideoInfo(item);
            binding.itemLayout.setVisibility(View.VISIBLE);
            binding.cover.setVisibility(View.GONE);
            // The float duration is scaled by 1000 and truncated, so for example 12.5f becomes
            // 12500.
            String str = TimeUtils.formatDuration((long) (item.getDuration() * 1000.0f));
            binding.titleText.setText(str);
        }
    }

    @Override
    public void onItemClick(IShortVideoInfo iShortVideoInfo, int position, int viewType) {
        if (iShortVideoInfo.getId() == 0) {
            JumpRouter.openHomeItem(new HomeItem(5).setName("高级编辑").setEventId("B1001").setHdEvevt("视频编辑点击量"), context);
            SensorsTracker.trackTask("首页-草稿箱添加点击量");
        } else {
            SensorsTracker.trackTask("首页-草稿箱视频点击量");
            NewRdSdk.checkRdInit(((Activity) context), new Runnable() {
                @Override
                public void run() {
                    try {
                        ArticleEditParams.clear();
                        SdkEntry.onEditDraft(context, iShortVideoInfo, IRdRequestCode.REQUEST_EDIT_DRAFT);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showWarningToast(R.string.somethingNotExits);
                    }
                }
            });
        }
    }
}
