/*
 * Backs one titled section of a sectioned RecyclerView that shows material cover tiles, with a
 * header holding the title and a footer that only takes space in the last section. Tapping a
 * tile's cover hands its local file to CallBack.onAdd, and tapping the cut icon hands it to
 * onEdit; when the file is not on disk yet, it is downloaded first. The bean's action (1 for add,
 * 2 for edit) is stored before the download and read back by mHandler, so the right callback runs
 * once the download lands. Download progress drives the tile's circular progress view through
 * DownLoadProgressCallback. mDownLoadList tracks file URLs in flight, allowing at most two at once
 * and no duplicates.
 */
package com.dordavia.hundun.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownFileListener;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.base.lib.utils.FileUtils;
import com.dordavia.R;
import com.dordavia.hundun.retrofit.data.MaterialListBean;
import com.solnero.videoedit.view.CircularProgressView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.util3.SensorsTracker;
import e.y.editor.DialogUtils;
import app.effect.list.GalleryAdapter;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MaterialsSection extends Section {

    /**
     * Decides whether the footer is shown with its 250dp height or collapsed to zero.
     */
    public boolean isLast;
    public String title;
    public List<MaterialListBean.DataBean> data;
    public SectionedRecyclerViewAdapter mAdapter;
    public CallBack mCallBack;
    public static final int MSG_FINISHED = 1;
    public static final int MSG_CANCELED = 2;
    /**
     * File URLs of downloads in progress; downLoadFile uses it both as a two-download cap and as a
     * duplicate guard, and entries leave it on success or cancel.
     */
    public ArrayList<String> mDownLoadList = new ArrayList<>();

    /**
     * Throttles taps using the shared lastClick, so the cover and cut buttons of every tile in
     * this section share one 600 ms window; e.g. lastClick=1000, a tap at 1400 is rejected, a tap
     * at 1700 passes and sets lastClick to 1700.
     */
    private boolean canClick() {
        if (System.currentTimeMillis() - lastClick < 600) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }

    public long lastClick = 0;

    public int getIndex() {
        return index;
    }

    public int index;
    public GalleryAdapter.AdapterCallback mIAdapterListener;

    public void setIAdapterListener(GalleryAdapter.AdapterCallback IAdapterListener) {
        mIAdapterListener = IAdapterListener;
    }

    /**
     * Registers the item, header and footer layouts with the section; data may be null and is then
     * shown as zero items.
     */
    public MaterialsSection(SectionedRecyclerViewAdapter adapter, boolean isLast, String title, int index, List<MaterialListBean.DataBean> data, CallBack callBack) {
        super(SectionParameters.builder()
            .itemResourceId(R.layout.list_item_materials)
            .headerResourceId(R.layout.list_item_materials_header)
            .footerResourceId(R.layout.list_item_materials_footer)
            .build());
        mAdapter = adapter;
        this.isLast = isLast;
        this.title = title;
        this.data = data;
        this.index = index;
        this.mCallBack = callBack;
    }

    @Override
    public int getContentItemsTotal() {
        return data == null ? 0 : data.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Null entries are not rebound, so such a holder keeps whatever views it last showed.
        if (data != null && data.get(position) != null) {
            ((ItemViewHolder) holder).bind(position, data.get(position), new DownLoadProgressCallback() {
                @Override
                public void onStart() {
                    ((ItemViewHolder) holder).progressView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onProgress(int percent) {
                    ((ItemViewHolder) holder).progressView.setProgress(percent);
                }

                @Override
                public void onStop() {
                    ((ItemViewHolder) holder).progressView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 下载文件
     */
    private void downLoadFile(final Context context, final int pos, final MaterialListBean.DataBean dataBean, DownLoadProgressCallback downLoadProgressCallback, final Runnable callback) {

        // A bean without a file URL cannot be fetched, so the tap does nothing.
        if (dataBean == null || TextUtils.isEmpty(dataBean.getFile())) {
            return;
        }
        // When CoreUtils.checkNetworkInfo reports 0, a please_check_network message is shown and
        // no download starts.
        if (CoreUtils.checkNetworkInfo(context) == 0) {
            DialogUtils.showMessage(context, 0, R.string.please_check_network, 0);
            return;
        }
        if (mDownLoadList == null) {
            mDownLoadList = new ArrayList<>();
        }
        // A third concurrent download is silently refused; the bean is not marked as downloading,
        // so the tile looks unchanged.
        if (mDownLoadList.size() >= 2)
            return;

        // Tapping a tile whose file is already downloading does not start a second transfer.
        if (mDownLoadList.contains(dataBean.getFile()))
            return;

        // Marking the bean and rebinding makes bind show the progress and loading views for this
        // tile.
        dataBean.setDownLoading(true);
        notifyItemChanged(pos);

        if (downLoadProgressCallback != null)
            downLoadProgressCallback.onStart();

        // The URL's hashCode serves as the download id, and the file is saved with an mp4
        // extension.
        DownLoadUtils utils = new DownLoadUtils(context, dataBean.getFile().hashCode(), dataBean.getFile(), "mp4");
        utils.setMethod(false);
        utils.DownFile(new IDownFileListener() {
            @Override
            public void Finished(final long handle, String path) {
                if (downLoadProgressCallback != null)
                    downLoadProgressCallback.onStop();


                // On success, any file already at the bean's local path is deleted and the
                // downloaded temp file is renamed into its place.
                dataBean.setDownLoading(false);
                File cancelFile = new File(dataBean.getLocalPath());
                File tempFile = new File(path);
                FileUtils.deleteAll(cancelFile);
                if (tempFile.renameTo(cancelFile)) {
                    if (mHandler != null) {
                        // The exists flag is refreshed and the tap's follow-up runs, then the
                        // position is posted to mHandler, which calls onAdd or onEdit on the main
                        // thread.
                        dataBean.checkExists();
                        if (callback != null)
                            callback.run();

                        final Message message = Message.obtain();
                        message.what = MSG_FINISHED;
                        message.obj = pos;
                        mHandler.sendMessage(message);
                    }
                    // The slot is freed only on a successful rename; a failed rename goes through
                    // Canceled, which frees it too.
                    if (mDownLoadList != null)
                        mDownLoadList.remove(dataBean.getFile());
                } else {
                    //修改文件名失败，按取消处理
                    Canceled(handle);

                }

            }

            @Override
            public void Canceled(long handle) {

                // Frees the slot, clears the downloading flag and posts MSG_CANCELED so the tile
                // is rebound without its progress views.
                if (mDownLoadList != null)
                    mDownLoadList.remove(dataBean.getFile());

                dataBean.setDownLoading(false);
                if (mHandler != null) {
                    final Message message = Message.obtain();
                    message.what = MSG_CANCELED;
                    message.obj = pos;
                    mHandler.sendMessage(message);
                }

                if (downLoadProgressCallback != null)
                    downLoadProgressCallback.onStop();
            }

            @Override
            public void onProgress(long handle, int percent) {
                if (downLoadProgressCallback != null)
                    downLoadProgressCallback.onProgress(percent);
            }

        });
        // The URL is recorded after DownFile is called, which is what the cap and duplicate checks
        // at the top count.
        mDownLoadList.add(dataBean.getFile());
    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        // Only the last section gets a visible 250dp footer; other sections collapse it to zero
        // height.
        footerViewHolder.itemView.setVisibility(isLast ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams layoutParams = footerViewHolder.itemView.getLayoutParams();
        layoutParams.height = isLast ? CoreUtils.dip2px(footerViewHolder.itemView.getContext(), 250) : 0;
        footerViewHolder.itemView.setLayoutParams(layoutParams);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.bind(title);
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivCover;
        public LottieAnimationView loadingView;
        public ImageView ivCut;
        public TextView tvNum;
        public RelativeLayout rlNum;
        public CircularProgressView progressView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            loadingView = itemView.findViewById(R.id.loading);
            ivCut = itemView.findViewById(R.id.iv_cut);
            // The cut icon's visibility is decided once, when the holder is created, so
            // setIAdapterListener must run before holders exist to affect it.
            if (mIAdapterListener != null)
                ivCut.setVisibility(mIAdapterListener.isCutVisible() ? View.VISIBLE : View.GONE);
            tvNum = itemView.findViewById(R.id.tv_num);
            rlNum = itemView.findViewById(R.id.rl_num);
            progressView = itemView.findViewById(R.id.progress_circular);
        }

        public void bind(final int pos, final MaterialListBean.DataBean dataBean, final DownLoadProgressCallback downLoadProgressCallback) {
            // Builds the bean's local path first, so getLocalPath is valid for the existence
            // check, the download target and the callbacks.
            dataBean.makeLocalPath();
            Glide
                .with(ivCover.getContext())
                .asDrawable()
                .apply(new RequestOptions().placeholder(R.drawable.ic_short_film_failed).error(R.drawable.ic_short_film_failed))
                .load(dataBean.getCover())
                .into(ivCover);

            // Both views follow isDownLoading, so each notifyItemChanged after setDownLoading
            // shows or hides them.
            progressView.setVisibility(dataBean.isDownLoading() ? View.VISIBLE : View.GONE);
            loadingView.setVisibility(dataBean.isDownLoading() ? View.VISIBLE : View.GONE);
            ivCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    if (!canClick()) {
                        return;
                    }
                    dataBean.checkExists();

                    SensorsTracker.trackTabClick("素材库_" + dataBean.getName(), "素材选择页", dataBean.getCategoryname(), 0, "素材库", dataBean.getName());

                    // An existing file is added at once with the number badge; otherwise the file
                    // is downloaded and the badge is shown after it arrives.
                    if (dataBean.isExist()) {
                        mCallBack.onAdd(dataBean.getCover(), dataBean.getLocalPath());
                        startNumAnimation(tvNum, rlNum, true);
                    } else {
                        // Action 1 tells mHandler to call onAdd once the download finishes.
                        dataBean.setAction(1);
                        downLoadFile(v.getContext(), pos, dataBean, downLoadProgressCallback, new Runnable() {
                            @Override
                            public void run() {
                                startNumAnimation(tvNum, rlNum, false);
                            }
                        });
                    }

                }
            });
            ivCut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!canClick()) {
                        return;
                    }
                    dataBean.checkExists();
                    if (dataBean.isExist()) {
                        mCallBack.onEdit(dataBean.getCover(), dataBean.getLocalPath());
                    } else {
                        // Action 2 makes mHandler call onEdit after the download; no badge
                        // animation is run for edits.
                        dataBean.setAction(2);
                        downLoadFile(v.getContext(), pos, dataBean, downLoadProgressCallback, null);
                    }

                }
            });
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            // The header layout's root view is itself the TextView, so it is cast directly.
            tvName = (TextView) itemView;
        }

        public void bind(String title) {
            tvName.setText(title);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Bound to the main looper, so rebinding and CallBack calls run on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FINISHED:
                    // The posted position is looked up in data again, which relies on the list not
                    // shifting while the download ran.
                    final int pos = (int) msg.obj;
                    notifyItemChanged(pos);
                    final MaterialListBean.DataBean bean = data.get(pos);
                    // Action 2 leads to onEdit; any other action, including 1, leads to onAdd.
                    if (bean.getAction() == 2) {
                        mCallBack.onEdit(bean.getCover(), bean.getLocalPath());
                    } else {
                        mCallBack.onAdd(bean.getCover(), bean.getLocalPath());
                    }
                    break;
                case MSG_CANCELED:
                    notifyItemChanged((int) msg.obj);
                    break;
            }
        }
    };

    public interface DownLoadProgressCallback {
        void onStart();

        void onProgress(int percent);

        void onStop();
    }

    public interface CallBack {
        void onAdd(String logoUrl, String path);

        void onEdit(String logoUrl, String path);
    }

    /**
     * Positions are relative to this section, not to the whole adapter.
     */
    private void notifyItemChanged(int pos) {
        mAdapter.notifyItemChangedInSection(this, pos);
    }

    /**
     * Flashes a number badge over the tile using the listener's position; nothing is shown without
     * a listener or when the position is -1.
     */
    public void startNumAnimation(TextView textView, final RelativeLayout rlNum, boolean isAdd) {
        if (textView == null || rlNum == null) {
            return;
        }
        if (mIAdapterListener == null || mIAdapterListener.getPosition() == -1) {
            return;
        }
        // An immediate add shows getPosition() as is, while a post-download add shows
        // getPosition()+1; e.g. with position 3, an existing file shows 3 and a downloaded one
        // shows 4.
        textView.setText(String.valueOf(isAdd ? mIAdapterListener.getPosition() : mIAdapterListener.getPosition() + 1));
        rlNum.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(rlNum.getContext(), R.anim.center_show);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the badge when the animation ends makes it a brief flash rather than a
                // lasting label.
                rlNum.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rlNum.startAnimation(animation);
    }
}
