/*
 * Binds finished and in-progress media rows for a works list and handles their row actions:
 * delete, more menu, save and remake. Each bind attaches a MediaClickListener that routes taps by
 * view id to the adapter's methods. Local file deletes come back through deleteListener from the
 * more popup, and server deletes go through showDeleteDialog. Both post a MineListChangeEvent on
 * RxBus and call MediaCallback.onDeleted once the list is empty. Saving queues a download with
 * ProducingAEManager, and remake fetches template data with a signed form post before opening the
 * template detail screen.
 */
package app.home.adapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.github.penfeizhou.animation.FrameAnimationDrawable;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.UserTaskBean;
import com.solnero.videoedit.common.data.setting.User;
import com.solnero.videoedit.common.data.works.Media;
import com.solnero.videoedit.platform.rdsdk.NewRdSdk;
import com.solnero.videoedit.utils.RdHttpUtils;
import com.rd.CommonPop;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.fennotix.MineListChangeEvent;
import app.fennotix.ProducingAEManager;
import widget.adapter.BindingAdapter;
import app.net.ApiClient;
import app.rxbus.RxBus;
import app.rxbus.RxSchedulers;
import app.ui.binding.VmMediaBinding;
import app.home2.TemplateParser;
import app.export.popup.MediaMorePopup;
import app.util3.FileUtils2;
import app.util3.SensorsTracker;
import app.util3.UserManager;
import sign.SignUtils;
import app.ui.kit.ClickThrottle;
import app.ui.kit.ResourceHelper;
import app.ui.kit.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class MediaVm extends BindingAdapter<Media, VmMediaBinding> {
    /**
     * Receives onDeleted when the list becomes empty and onSaveFinished after each save result. It
     * may be null, and every use is guarded.
     */
    public final MediaCallback callback;
    /**
     * Passed to MediaMorePopup. It deletes the local file at path and, only if that succeeds,
     * removes the row at position, posts a list change event and shows a toast.
     */
    public MediaMorePopup.MediaDeleteListener deleteListener = new MediaMorePopup.MediaDeleteListener() {

        @Override
        public void onDelete(int position, String path) {
            if (FileUtils2.deleteFile(path)) {
                removeItem(position);
                // The arguments 0 and 20 match the event posted after a server delete. The success
                // flag and the update_hint task id are set only on this local-delete event.
                MineListChangeEvent event = new MineListChangeEvent(0,
                        20);
                event.setSuccess(true);
                event.setTaskId("update_hint");
                RxBus.getDefault().post(event);
                ToastUtils.showToast(ResourceHelper.getString(R.string.delete_success));
            }

            // This runs even when the file delete failed, so an already empty list still reports
            // onDeleted.
            if (MediaVm.this.getItemCount() == 0){
                if (callback != null){
                    callback.onDeleted();
                }
            }
        }
    };



    public MediaVm(MediaCallback deleteCallback) {
        this.callback = deleteCallback;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_media;
    }

    /** Rebinds the media's row with the payload (its duration text). */
    public void updateMedia(Media media, int payload) {
        // indexOf is relative to this adapter's own items, and getStartPosition shifts it to the
        // shared adapter's position. A media not in the list (index -1), or an adapter not yet
        // registered, changes nothing.
        int position = items.indexOf(media);
        if (position >= 0 && registry != null) {
            registry.getAdapter().notifyItemChanged(getStartPosition() + position, payload);
        }
    }

    /**
     * This is a partial rebind for payload updates. Only the duration text is refreshed; the
     * cover, status and listener stay as last bound.
     */
    @Override
    public void bindItemWithPayloads(VmMediaBinding binding, Media item, int position, int viewType, List<Object> payloads) {
        binding.textFive.setText(item.getTime());
    }

    @Override
    public void bindItem(VmMediaBinding binding, Media item, int position, int viewType) {
        binding.setMedia(item);


        // Only the last row is marked checked. With 3 items, position 2 gets true and positions 0
        // and 1 get false.
        int lastPosition = this.getItemCount() - 1;
        binding.setChecked(position == lastPosition);

        // The listener captures the position at bind time. The more-menu path looks the index up
        // again from the list at click time.
        binding.setClick(new MediaClickListener(item, position));
        // Loads the frame at time 0 of the cover as a bitmap. Paths ending in mp3 get the audio
        // placeholder and all others the template placeholder; dontAnimate skips the fade-in.
        Glide.with(context)
                .asBitmap()
                .load(item.getCover())
                .apply(new com.bumptech.glide.request.RequestOptions().frame(0L)
                        .placeholder(item.getPath().endsWith("mp3") ? R.drawable.pic_yinpinzhanweitu : R.drawable.ae_zhwei)
                        .centerCrop().dontAnimate())
                .into(binding.imageTwo);

        String path = item.getPath();
        // Any exception from the status and badge steps is logged, not thrown, so the row keeps
        // whatever was already bound.
        try {
            UserTaskBean bean = item.getUserTaskBean();
            if (bean != null) {
                // Status "1", "2" and "0" each set their own text and icon. Any other value leaves
                // the text and icon as a recycled row last had them.
                switch (bean.getStatus()){
                    case "1":
                        binding.textFour.setText(R.string.server_ae_cover_finish);
                        Glide.with(binding.imageSix.getContext()).load(R.drawable.icon_loading_finish).into(binding.imageSix);
                        break;
                    case "2":
                        binding.textFour.setText(R.string.server_ae_cover_fail);
                        Glide.with(binding.imageSix.getContext()).load(R.drawable.icon_loadfailed_project).into(binding.imageSix);
                        break;
                    case "0":
                        binding.textFour.setText(R.string.server_ae_cover_producing);
                        // The producing state plays an APNG loading animation from a raw resource
                        // instead of a static image loaded by Glide.
                        FrameAnimationDrawable drawable = APNGDrawable.fromResource(context, R.raw.loadinghoutai);
                        binding.imageSix.setImageDrawable(drawable);
                        drawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                super.onAnimationEnd(drawable);
                            }
                        });
                        break;
                }
                // textTwo shows only for a finished task whose has_water is "1". Rows with no task
                // bean always hide it.
                binding.textTwo.setVisibility(bean.getHas_water().equals("1") && bean.getStatus().equals("1") ? View.VISIBLE : View.GONE);
            } else {
                binding.textTwo.setVisibility(View.GONE);
            }
            // imageOne shows when the file name after the last slash starts with ae_; for example,
            // /x/ae_12.mp4 gives ae_12.mp4, so it shows. A path with no slash is checked whole,
            // because lastIndexOf returns -1.
            binding.imageOne.setVisibility(path.substring(path.lastIndexOf("/") + 1).startsWith("ae_", 0) ? View.VISIBLE : View.GONE);
            // imageFour shows when ae_bg_producing_ appears anywhere in the path.
            binding.imageFour.setVisibility(path.contains("ae_bg_producing_") ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            Log.e("MediaVm", "onBindData error " + e.getMessage());
        }
    }

    @SuppressLint("CheckResult")
    public void retryMedia(final Media item, HdClick hdClick) {
        // The remake click is recorded for analytics before the network request starts.
        hdClick.setHd_aname("失败模板重新作");
        hdClick.setHd_title("作品");
        hdClick.setHd_click_type(HdClickType.Button);
        hdClick.setHd_name("重新作");
        SensorsTracker.trackClick(hdClick);

        // The endpoint path is the stream's value. The first map builds, signs and posts the form,
        // and the second parses the reply into template infos. Both maps run on the io scheduler,
        // and results arrive on the main thread.
        Flowable.just("/api/v4/material/one-data").map(s -> {
            // TreeMap keeps the keys sorted, so the signed string always lists them as appver, id,
            // os, type.
            Map<String, String> map2 = new TreeMap<>();
            map2.put("os", "android");//操作系统
            map2.put("appver", "4.7.0.1");//版本
            map2.put("type", "videoae");
            UserTaskBean userTaskBean = item.getUserTaskBean();
            // If the media has no task bean, this throws inside map. The error reaches the error
            // consumer and shows the load-failed toast.
            map2.put("id", userTaskBean.getVideoae_id());
            // Sign the sorted parameters joined as key=value pairs
            Set<String> keys2 = map2.keySet();
            StringBuilder stringBuilder2 = new StringBuilder();
            for (String key : keys2) {
                stringBuilder2.append(key).append("=").append(map2.get(key)).append("&");
            }
            // Drops the trailing ampersand before the salt is appended. The map always has four
            // entries here, so the last character is always an ampersand.
            stringBuilder2.deleteCharAt(stringBuilder2.length() - 1);
            String data2 = stringBuilder2.append("YOUR_SIGN_SALT").toString();
            String datasign2 = SignUtils.sign(data2);
            // datasign is added after signing, so it is sent with the form but is not part of the
            // signed string.
            map2.put("datasign", datasign2);
            return RdHttpUtils.postFormPlain(ApiClient.materialUrl + s, map2);
        }).map(s -> TemplateParser.parseTemplateData(s)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> NewRdSdk.checkRdInit((Activity) context, () ->
                {
                    NewRdSdk.toAeDetail((Activity) context, list, 0);
                }), e -> {
                    Log.e("MediaVm", "retryMedia error", e);
                    ToastUtils.showToast(R.string.load_http_failed);

                });
    }

    /**
     * Asks for confirmation, then deletes the task on the server; the left button only dismisses.
     * The request reads the item's task bean, so the media must have one.
     */
    private void showDeleteDialog(Context context, final Media item, final int position) {
        CommonPop commonPop = new CommonPop(context, new CommonPop.OnSelectListener() {

            @Override
            public void onSelectLeft(CommonPop popup) {
                popup.dismiss();
            }

            @Override
            @SuppressLint("CheckResult")
            public void onSelectRight(CommonPop popup) {
                // This uses the cached user directly, and ioToMainScheduler delivers the reply on
                // the main thread.
                User user = UserManager.getInstance().getUser();
                ApiClient.getMainApi()
                        .deleteTask(user.getUsername(), user.getUsertoken(), item.getUserTaskBean().getTask_id())
                        .compose(RxSchedulers.ioToMainScheduler())
                        .subscribe(netData -> {
                            // The row is removed only after the server responds with success. The
                            // position is looked up from the item's current place in the list.
                            int index = items.indexOf(item);
                            if (index >= 0) {
                                removeItem(index);
                            }
                            // Unlike the local-delete event, this one carries no success flag and
                            // no task id.
                            MineListChangeEvent event = new MineListChangeEvent(0, 20);
                            RxBus.getDefault().post(event);
                            ToastUtils.showToast(ResourceHelper.getString(R.string.delete_success));

                            if (getItemCount() == 0) {
                                if (callback != null) {
                                    callback.onDeleted();
                                }
                            }
                        }, e -> ToastUtils.showToast(ResourceHelper.getString(R.string.rd_delete_failed)));
                // The popup closes right away, before the server answers; the outcome arrives
                // later as a toast.
                popup.dismiss();
            }
        });
        commonPop.setMessage(R.string.if_delete_video);
        commonPop.setRightText(R.string.draft_dialog_pos);
        commonPop.show();
    }

    /**
     * Queues a download of the finished task. onSaveFinished runs on every result, success or
     * failure, and progress is ignored.
     */
    public void saveTemplate(final Media item, HdClick hdClick) {
        // The toast appears before the task is queued, so it shows even when the download later
        // fails.
        ToastUtils.showToastNoImage(ResourceHelper.getString(R.string.dialog_download_ing));
        ProducingAEManager.getInstance().addDownloadTask(item.getUserTaskBean(), new ProducingAEManager.DownloadCallback() {
            @Override
            public void onDownloadResult(UserTaskBean bean, boolean success) {
                if (callback != null) {
                    callback.onSaveFinished();
                }
            }

            @Override
            public void reportProgress(long progress, int total) {

            }
        });

        // The analytics click is recorded after the download has been queued.
        hdClick.setHd_aname("已完成模板去保存");
        hdClick.setHd_title("作品");
        hdClick.setHd_click_type(HdClickType.Button);
        hdClick.setHd_name("去保存");
        SensorsTracker.trackClick(hdClick);
    }

    /**
     * One is created per bound row. It holds the media and its bind-time position for the row's
     * clickable views.
     */
    public class MediaClickListener implements View.OnClickListener {
        public Media media;
        public final int position;

        public MediaClickListener(Media media, int position) {
            this.media = media;
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // A throttled tap still reports the view click to analytics, as the normal path does
            // at the end, so each tap is tracked once.
            if (!ClickThrottle.isClickAllowed()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            HdClick hdClick = new HdClick();
            // Ids not listed here match no case and only record the analytics view click.
            switch (v.getId()) {
                case R.id.iv_delete: {
                    MediaVm.this.showDeleteDialog(v.getContext(), media, position);
                    break;
                }
                case R.id.more: {
                    // The popup gets the item's index as it is at click time, and deleteListener
                    // removes the row at that index.
                    new MediaMorePopup(v.getContext(), media, items.indexOf(media), deleteListener).show();
                    hdClick.setHd_aname("我的_文件");
                    hdClick.setHd_name("作品编辑");
                    hdClick.setHd_click_type(HdClickType.Button);
                    hdClick.setHd_title("我的");
                    hdClick.setHd_tab_name("作品");
                    SensorsTracker.trackClick(hdClick);
                    break;
                }
                case R.id.save: {
                    MediaVm.this.saveTemplate(media, hdClick);
                    break;
                }
                case R.id.remake:
                    MediaVm.this.retryMedia(media, hdClick);
                    break;
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public interface MediaCallback {
        void onDeleted();

        void onSaveFinished();
    }
}
