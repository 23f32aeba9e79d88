/*
 * Drives a RecyclerView of effect thumbnails whose selection, download progress and application
 * are all tracked through the shared lastCheck and progress fields. A click goes through
 * ItemClickListener. An effect already on disk is either reported through the callback or, for the
 * freeze-frame type, first turned into a snapshot on a worker thread. A missing effect is fetched
 * by startDownload, whose listener rebinds the row with progress and, on completion, unzips it and
 * calls applyEffect. applyEffect records the effect in EffectCache (and EffectRepository for fresh
 * downloads), refreshes the selection and notifies the host, so the callback must be set before
 * rows are clicked.
 */
package app.effect.list;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownListener;
import com.alvaza.base.http.MD5;
import com.alvaza.base.lib.utils.FileUtils;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.dordavia.R;
import com.dordavia.api.SdkEntry;
import com.dordavia.ui.ExtRoundRectSimpleDraweeView;

import e.y.editor.BitmapUtils2;
import e.y.editor.EffectCache;
import app.util3.FileUtils2;
import e.y.editor.TimeUtils;
import app.effect.editor.image.ImageBinder;
import app.effect.repository.EffectRepository;
import e.y.editor.timeline.EffectItem2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Selection is kept in lastCheck, inherited from the base adapter, together with progress; only
 * the row at lastCheck shows that progress, and every other row is drawn at 100 and unchecked.
 */
public class EffectListAdapter extends CheckableAdapter<EffectListAdapter.EffectViewHolder> {
    private static final String TAG = "EffectListAdapter";

    //自定义一个效果列表
    public ArrayList<EffectItem2> effects = new ArrayList<>();
    public int normalTextColor;    //正图标未选择时字体颜色
    public int selectedTextColor;  //选择正图标时字体颜色
    public Context context;        //上下文对象
    /**
     * Supplies the video engine and preview view used for snapshots and receives each selection;
     * clicks and snapshots dereference it, so setCallback has to run first.
     */
    public EffectCallback callback;    //回调接口

    /**
     * The host answers with the engine and view at snapshot time, on the worker thread, and
     * receives onEffectSelected with a null path unless a freeze-frame snapshot was made.
     */
    public interface EffectCallback {
        //回调选中位置
        void onEffectSelected(int position, String path);
        //获得预览视频器
        VirtualVideo getVideoEngine();
        //获得预览视频控件
        VirtualVideoView getPreviewView();
    }

    //设置回调接口
    public void setCallback(EffectCallback callback) {
        this.callback = callback;
    }

    public EffectListAdapter(Context context) {
        //初始化上下文对象
        this.context = context;
        //初始化字体颜色
        Resources resources = context.getResources();
        // Colors are read once here; the full bind and updateViewHolder pick between them for each
        // row by comparing its position with lastCheck.
        normalTextColor = resources.getColor(R.color.transparent_white);
        selectedTextColor = resources.getColor(R.color.main_orange);
    }

    //设置显示的效果列表
    public void setItems(ArrayList<EffectItem2> items, int selectedPos) {
        //清空效果列表
        effects.clear();
        //如果效果列表不为空
        if (items != null && items.size() > 0)
            //添加所有新效果到效果列表中
            effects.addAll(items);
        //更新选中位置
        lastCheck = selectedPos;
        //进度条更新为100%
        progress = 100;
        //通知数据变化
        notifyDataSetChanged();
    }

    //返回指定位置的效果信息
    public EffectItem2 getItem(int position) {
        // For an empty list the upper bound is -1, so every position returns null; with 3 items,
        // positions 0 to 2 return an item and 3 returns null.
        if (position >= 0 && position <= getItemCount() - 1)
            return effects.get(position);
        return null;
    }

    //返回效果列表总数量
    @Override
    public int getItemCount() {
        return effects.size();
    }

    /**
     * Partial rebind: only the first payload is read and cast to String, so payloads must be
     * strings. "check" comes from click selection changes and refreshes any row. A position string
     * such as "4" comes from updateProgressAt and refreshes only the row bound at 4. Any other tag
     * leaves the row untouched, and no payload means a full bind by the base class.
     */
    @Override
    public void onBindViewHolder(final EffectViewHolder holder, final int position, List<Object> payloads) {
        //根据负载局部刷新
        if (!payloads.isEmpty()) {
            String tag = (String) payloads.get(0);
            if ("check".equals(tag)) {
                //更新列表项
                updateViewHolder(holder, position);
            } else if (String.valueOf(position).equals(tag)) { //当前的position
                //更新列表项
                updateViewHolder(holder, position);
            }
        } else {
            //无负载时完整绑定
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * One ItemClickListener is created per holder and kept in its tag, so a recycled holder reuses
     * it and only its position is changed at each full bind.
     */
    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //导入布局文件
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.effect_item, parent, false);
        //创建视图持有者
        EffectViewHolder holder = new EffectViewHolder(view);
        //初始化接口
        ItemClickListener listener = new ItemClickListener();
        //设置接口点击事件对象
        holder.thumbnail.setOnClickListener(listener);
        //设置视图持有者持有此接口的tag
        holder.setTag(listener);
        //返回持有者
        return holder;
    }

    /**
     * Time-type effects keep an integer in cover, parsed with Integer.parseInt, where a
     * non-numeric value throws NumberFormatException; every other type passes the cover string to
     * ImageBinder.
     */
    @Override
    public void onBindViewHolder(final EffectViewHolder holder, final int position) {
        //获得当前位置的效果信息
        final EffectItem2 effectItem2 = effects.get(position);
        //获得点击接口
        ItemClickListener listener = (ItemClickListener) holder.getTag();
        //设置点击接口的位置
        listener.setPosition(position);
        //设置名称
        holder.caption.setText(effectItem2.getName());
        //如果效果类型是时间特效
        if (context.getString(R.string.effcet_time).equals(effectItem2.getType())) {
            //加载效果图片
            ImageBinder.setImage(holder.thumbnail, Integer.parseInt(effectItem2.getCover()));
        } else {
            //加载效果图片
            ImageBinder.setImage(holder.thumbnail, effectItem2.getCover());
        }

        //如果视图持有者位置与点击位置相同
        if (lastCheck == position) {
            holder.caption.setTextColor(selectedTextColor);
            holder.thumbnail.setChecked(true);
        } else {
            holder.caption.setTextColor(normalTextColor);
            holder.thumbnail.setChecked(false);
        }
        // Also applies progress, so the selected row shows the current download progress while the
        // others are reset to 100.
        updateViewHolder(holder, position);
    }

    /**
     * Shared by full and partial binds so a row's checked state, text color and progress all
     * follow lastCheck and progress; e.g. with lastCheck 2 and progress 40, row 2 shows 40 and
     * checked, row 3 shows 100 unchecked.
     */
    private void updateViewHolder(final EffectViewHolder holder, final int position) {
        //如果是选中位置
        if (position == lastCheck) {
            //更新进度条
            holder.thumbnail.setProgress(progress);
            //设置被选中
            holder.thumbnail.setChecked(true);
            //更新字体颜色
            holder.caption.setTextColor(selectedTextColor);
        }
        //否则
        else {
            //更新进度条
            holder.thumbnail.setProgress(100);
            //关闭选中
            holder.thumbnail.setChecked(false);
            //更新字体颜色
            holder.caption.setTextColor(normalTextColor);
        }
    }

    public static final String FREEZE_FRAME_ID = "87";
    public static final String FREEZE_FRAME_NAME = "Freeze-Frame";

    /**
     * id must not be null, since equals is called on it.
     */
    public static final boolean isFreezeFrameId(String id) {
        //返回是否是定格
        return (id.equals(FREEZE_FRAME_ID));
    }

    /**
     * Accepts both the Chinese label and the English constant; within this adapter it is called
     * with an item's type, and a null value throws.
     */
    public static final boolean isFreezeFrameName(String value) {
        //返回是否是定格
        return (value.equals("定格") || value.equals(FREEZE_FRAME_NAME));
    }

    /**
     * Receives the saved jpg path, or null when the engine returned no snapshot; it runs on the
     * pool thread, so the receivers here post back to handler before touching the list.
     */
    public static interface SnapshotCallback {
        void onSnapshotReady(String path);
    }

    // 生成背景用的定格帖子
    private void captureSnapshot(final SnapshotCallback callback) {
        //执行线程
        ThreadPoolUtils.executeEx(new Runnable() {
            // Runs on a pool thread. The time is clamped between 0.1 s and 0.05 s before the end:
            // duration 10 with position 12 gives 9.95, and position 0 gives 0.1.
            @Override
            public void run() {
                //视频编辑服务对象
                VirtualVideo virtualVideo = EffectListAdapter.this.callback.getVideoEngine();
                //获得截图时间点
                final float clipTime = Math.max(0.1f, Math.min(
                        //持续时间减去0.05秒
                        EffectListAdapter.this.callback.getPreviewView().getDuration() - 0.05f,
                        //获得当前播放时间
                        EffectListAdapter.this.callback.getPreviewView().getCurrentPosition()));

                //默认宽高比为1
                float ratio = 1.0f;
                // The longer side of the bitmap gets maxsize: with maxsize 1920, ratio 1.78 (16:9)
                // gives 1920x1080 and ratio 0.5625 (9:16) gives 1080x1920; an exception here keeps
                // ratio 1, a square.
                try {
                    //视频宽度除以视频高度得到宽高比
                    ratio = EffectListAdapter.this.callback.getPreviewView().getVideoWidth() /
                            (0.0f + EffectListAdapter.this.callback.getPreviewView().getVideoHeight());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //img存储路径
                String imgPath = null;
                //所有格式都取可设置的最大尺寸
                final int maxsize = SdkEntry.getSdkService().getExportConfig().getVideoMaxWH(); // 所有格式都取可设置的最大尺寸
                //创建图片，宽是宽高比大于1：不变？宽高比*最大尺寸，高是宽/宽高比
                Bitmap bitmap = Bitmap.createBitmap((ratio > 1) ? maxsize : ((int) (maxsize * ratio)),
                        (int) (((ratio > 1) ? maxsize : ((int) (maxsize * ratio))) / ratio),
                        Bitmap.Config.ARGB_8888); // 最大尺寸
                //从当前时间获得快照
                if (virtualVideo.getSnapshot(context, clipTime, bitmap, true)) {
                    //保存快照
                    imgPath = FileUtils2.getTempPath("temp_ding_ge", "jpg");
                    // Only a successful snapshot is written; the bitmap is recycled in both cases
                    // and imgPath stays null on failure.
                    BitmapUtils2.save(bitmap, imgPath);
                }
                //回收画布资源
                bitmap.recycle();
                //回调接口传入img存储路径
                callback.onSnapshotReady(imgPath);
            }
        });
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        //显示名称的控件
        public TextView caption;
        //显示图片的控件
        public ExtRoundRectSimpleDraweeView thumbnail;
        //临时对象
        public Object tag;
        /**
         * Looks up caption and thumbnail by id; the tag slot is filled afterwards with this
         * holder's ItemClickListener.
         */
        public EffectViewHolder(View view) {
            super(view);
            //初始化显示名称的控件
            caption = (TextView) TimeUtils.findView(view, R.id.tvItemCaption);
            //初始化显示图片的控件
            thumbnail = (ExtRoundRectSimpleDraweeView) TimeUtils.findView(view, R.id.ivItemImage);
        }

        //获得临时对象
        public Object getTag() {
            return tag;
        }

        //设置临时对象
        public void setTag(Object tag) {
            this.tag = tag;
        }
    }

    public class ItemClickListener extends ItemListener {
        /**
         * A click on the already selected row does nothing unless enableRepeatClick is set, yet
         * the analytics call at the end runs for every click. Missing files start a download,
         * except the slow and repeat time effects, which are selected directly with a null path.
         */
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            //如果上一个选中位置不等于点击位置或是否允许重复点击
            if (lastCheck != position || enableRepeatClick) {
                // 更新状态列表
                final int lastChecked = lastCheck;
                // lastCheck changes before both notifications so the old and new rows rebind with
                // the "check" payload against the new selection.
                lastCheck = position;
                // 取消上一个选中状态
                notifyItemChanged(lastChecked, "check");
                // 设置新的选中项
                notifyItemChanged(position, "check");
                //调用点击位置的效果信息
                final EffectItem2 item = getItem(position);
                //如果效果路径存在
                if (FileUtils.isExist(item.getLocalPath())) {
                    //如果名称是定格
                    if (isFreezeFrameName(item.getType())) {
                        // position is copied because the listener's field is reassigned when the
                        // holder is rebound to another row while the snapshot is still being
                        // taken.
                        final int clickedPos = position;
                        //请求快照
                        captureSnapshot(new SnapshotCallback() {
                            // isDestroyed needs API 17, hence the annotation; context must be an
                            // Activity, as the cast fails otherwise.
                            @Override
                            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                            public void onSnapshotReady(final String imgPath) {
                                //如果界面未销毁
                                if (!((Activity) context).isDestroyed()) {
                                    // Posting moves applyEffect off the pool thread to the
                                    // handler's thread, where the adapter is changed and the list
                                    // notified.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //应用效果
                                            applyEffect(item, 0, clickedPos, imgPath, false);
                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        //更新当前选中项的效果
                        callback.onEffectSelected(position, null);
                    }
                }
                //效果路径不存在
                else {
                    //如果效果名称不是慢动作也不是重复
                    if (!item.getName().equals(context.getString(R.string.effect_time_slow)) && !item.getName().equals(context.getString(R.string.effect_time_repeat))) {
                        //开始下载
                        startDownload(v.getContext(), position, item);
                    } else {
                        //更新当前选中项的效果
                        callback.onEffectSelected(position, null);
                    }
                }
            }
            //神策数据注入
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Used after an effect is applied: pos becomes selected with full progress and every row
     * rebinds.
     */
    private void refreshSelection(final int pos) {
        lastCheck = pos;
        progress = 100;
        notifyDataSetChanged();
    }

    /**
     * Rebinds only the row at pos, with its position as payload so the partial bind applies it;
     * pos 3 with 45 sends "3" and row 3 shows 45.
     */
    private void updateProgressAt(final int pos, final int progress) {
        lastCheck = pos;
        this.progress = progress;
        notifyItemRangeChanged(pos, 1, "" + pos);
    }

    /**
     * Failure and cancel path: pos stays selected with progress 0 and a network toast is shown on
     * each call.
     */
    private void selectItemAt(final int pos) {
        lastCheck = pos;
        progress = 0;
        notifyDataSetChanged();
        TimeUtils.showToast(context, R.string.please_check_network);
    }

    /**
     * Progress drawn by the selected row only; 100 means nothing is pending.
     */
    public int progress = 100;

    /**
     * In-flight downloads keyed by list position, created on first use; an entry is removed on
     * failure, cancel or finish, so a second click on a row whose download is pending only logs.
     */
    public SparseArray<DownLoadUtils> downloads = null;

    /**
     * The target file is named by the MD5 of the URL inside the download dir, so the same URL
     * always maps to the same file.
     */
    private void startDownload(final Context ctx, final int pos, final EffectItem2 item) {
        //如果下载列表为空
        if (null == downloads) {
            //初始化下载列表
            downloads = new SparseArray<DownLoadUtils>();
        }
        //取下载列表指定位置的效果工具
        DownLoadUtils down = downloads.get(pos);
        //如果下载工具为空
        if (down == null) {
            //创建下载工具
            down = new DownLoadUtils(ctx, pos, item.getUrl(), buildDownloadPath(item.getUrl()));

            //开始下载
            down.DownFile(new IDownListener() {
                // id is cast to int and used as the row position for the partial rebind.
                @Override
                public void onProgress(long id, int progress) {
                    //更新进度条
                    updateProgressAt((int) id, progress);
                }

                // The row is reset and toasted by selectItemAt; an error_code of -1 adds a second
                // network toast before the entry is removed.
                @Override
                public void onFailed(long id, int error_code) {
                    //选中id这一项列表
                    selectItemAt((int) id);
                    //如果错误类型是-1
                    if (error_code == -1) {
                        //显示网络检测提示
                        TimeUtils.showToast(ctx, R.string.please_check_network);
                    }
                    //如果下载列表不为空
                    if (getDownloads(EffectListAdapter.this) != null) {
                        //移除该下载（id，）效果
                        getDownloads(EffectListAdapter.this).remove((int) id);
                    }
                }

                // The entry is removed before unzipping, so the row can be downloaded again later
                // even if unzip fails. Output goes to a folder named by path.hashCode(); if
                // getItem returns null nothing is applied. Applied with isAdd true so the item
                // also enters EffectRepository.
                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                public void Finished(long id, String path) {
                    //如果下载列表不为空
                    if (getDownloads(EffectListAdapter.this) != null) {
                        //移除该下载（id，）效果
                        getDownloads(EffectListAdapter.this).remove((int) id);
                    }
                    //如果界面未销毁
                    if (!((Activity) context).isDestroyed()) {
                        // An IOException from unzip is printed and the row is reset as on a
                        // failed download.
                        try {
                            //获得解压效果路径输出文件夹
                            File file = new File(FileUtils2.getDownloadDir(), String.valueOf(path.hashCode()));
                            //解压下载的效果文件至指定目录
                            String output_dir = FileUtils.unzip(path, file.getAbsolutePath());
                            //获得当前id的效果
                            final EffectItem2 item = getItem((int) id);
                            //如果效果不为空
                            if (item != null) {
                                //更新压缩路径为输出路径
                                item.setLocalPath(output_dir);
                                //如果名称是定格
                                if (isFreezeFrameName(item.getType())) { // 定格
                                    //生成定格快照
                                    captureSnapshot(new SnapshotCallback() {
                                        // Runs on the snapshot's pool thread, so the result is
                                        // posted to handler like the click path.
                                        @Override
                                        public void onSnapshotReady(final String imgPath) {
                                            //如果界面未销毁
                                            if (!((Activity) context).isDestroyed()) {
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        //应用效果
                                                        applyEffect(item, id, (int) id, imgPath, true);
                                                    }
                                                });
                                            }
                                        }
                                    });
                                } else {
                                    //应用效果
                                    applyEffect(item, id, (int) id, null, true);
                                }
                            }
                        } catch (IOException e) {
                            //打印异常
                            e.printStackTrace();
                            // An unzip failure leaves the row as after a failed download:
                            // selected, progress 0, network toast.
                            selectItemAt((int) id);
                        }
                    }
                }

                // Handled like a failure: the row is reset and the entry removed so the download
                // can start again.
                @Override
                public void Canceled(long id) {
                    //打印下载id
                    Log.e(TAG, "Canceled: xxx" + id);
                    //选中id这一项列表
                    selectItemAt((int) id);
                    //如果下载列表不为空
                    if (getDownloads(EffectListAdapter.this) != null) {
                        //移除该下载（id，）效果
                        getDownloads(EffectListAdapter.this).remove((int) id);
                    }
                }
            });
            //更新下载列表
            downloads.put(pos, down);
        }
        //否则
        else {
            //打印正在下载的提示
            Log.e(TAG, "download " + item.getUrl() + "  is mDownloading");
        }
    }

    /**
     * These static accessors let other classes reach the adapter's state and private methods
     * through an explicit adapter argument.
     */
    public static Context getContext(EffectListAdapter adapter) {
        return adapter.context;
    }

    public static Handler getHandler(EffectListAdapter adapter) {
        return adapter.handler;
    }

    public static EffectCallback getCallback(EffectListAdapter adapter) {
        return adapter.callback;
    }

    public static SparseArray getDownloads(EffectListAdapter adapter) {
        return adapter.downloads;
    }

    /**
     * The effect is saved with the preview view and snapshot path, its URL to file name mapping is
     * recorded, fresh downloads are added to the repository, and the whole list is recorded; the
     * selection is refreshed before the host is told, so it sees the updated rows.
     */
    private void applyEffect(final EffectItem2 item, long id, final int pos, String path, boolean isAdd) {
        EffectCache.getInstance().saveEffect(context, item, callback.getPreviewView(), path);
        EffectCache.getInstance().record(item.getUrl(), item.getFileName());

        if (isAdd) {
            EffectRepository.getInstance().add(item);
        }
        EffectCache.getInstance().record(effects);
        refreshSelection(pos);
        callback.onEffectSelected(pos, path);
    }

    public static void updateProgress(EffectListAdapter adapter, int pos, int progress) {
        adapter.updateProgressAt(pos, progress);
    }

    public static void selectItem(EffectListAdapter adapter, int pos) {
        adapter.selectItemAt(pos);
    }

    /**
     * The MD5 of the URL keeps the file name free of URL characters and stable across calls.
     */
    private String buildDownloadPath(String url) {
        return FileUtils2.getDownloadDir() + "/" +
                MD5.getMD5(url);
    }

    /**
     * A Handler built with no Looper is bound to the thread that constructs the adapter, so
     * Runnables posted from pool threads run there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Snapshot, apply and download entry points for callers outside the adapter; each forwards to
     * the private method of the given adapter.
     */
    public static void requestSnapshot(EffectListAdapter adapter, SnapshotCallback callback) {
        adapter.captureSnapshot(callback);
    }

    public static void applyEffect(EffectListAdapter adapter, EffectItem2 item, long id, int pos, String path, boolean isAdd) {
        adapter.applyEffect(item, id, pos, path, isAdd);
    }

    public static void startDownload(EffectListAdapter adapter, Context ctx, int pos, EffectItem2 item) {
        adapter.startDownload(ctx, pos, item);
    }
}
