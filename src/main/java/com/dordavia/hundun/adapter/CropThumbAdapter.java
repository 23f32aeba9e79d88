/*
 * Shows a list of image Uris as thumbnails in a RecyclerView, loads each one with Glide, marks the
 * item at lastCheck as selected and lets the user reorder items by long-press drag. Each inflated
 * row gets one ViewClickListener, kept as its tag, and each full bind points it at the current
 * position. A click on a new item refreshes the old and new rows with a payload and posts MSG_PRE
 * to the main-thread handler, which passes the previous and new index to the OnItemClickListener.
 * During a drag, moves swap list entries, carry lastCheck along and are reported through
 * onItemMove; when the drop ends, clearView rebinds everything once, guarded by the static DRAG
 * flag.
 */
package com.dordavia.hundun.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.lib.utils.LogUtil;
import com.dordavia.R;
import com.dordavia.ui.ExtRoundRectSimpleDraweeView;

import app.effect.list.CheckableAdapter;
import e.y.editor.ui.ItemTouchListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CropThumbAdapter extends CheckableAdapter<CropThumbAdapter.ViewHolder> implements ItemTouchListener {
    public OnItemClickListener mOnItemClickListener;
    public LayoutInflater mLayoutInflater;
    public final String TAG = "ImageCropThumbAdapter";
    public final int MSG_CLICK = 1000, MSG_PRE = 1001;
    /**
     * Delivers click callbacks on the main thread, with arg1 as the previous selection and arg2 as
     * the new one; MSG_CLICK passes the stored view and MSG_PRE passes null.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_CLICK:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(msg.arg1, msg.arg2, view);
                    }
                    break;
                case MSG_PRE:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(msg.arg1, msg.arg2, null);
                    }
                    break;
            }
        }
    };
    /**
     * Set by ViewClickListener when the already selected row is clicked again, and handed out with
     * MSG_CLICK.
     */
    public View view;
    public final List<Uri> list = new ArrayList<>();
    public final Context context;
    /**
     * Static, so it is shared by every instance: it is set when a drag starts and cleared in
     * clearView after the full refresh.
     */
    public static boolean DRAG;

    public CropThumbAdapter(Context context) {
        super();
        this.context = context;
        // The first item starts out selected.
        lastCheck = 0;
    }

    @Override
    public void clearView(RecyclerView.ViewHolder viewHolder) {
        // notifyItemMoved does not rebind rows, so the click listeners of moved rows still hold
        // their old positions; one full rebind after the drop resets them.
        if (DRAG) {
            notifyDataSetChanged();
            DRAG = false;
        }
    }

    public Uri getItem(int position) {
        // Any index outside 0..size-1 gives null instead of an exception.
        if (position >= 0 && position <= getItemCount() - 1)
            return list.get(position);
        return null;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public int getLastCheck() {
        return lastCheck;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Keeps the selection on the same Uri: with lastCheck 2, moving 2 to 3 makes it 3, and
        // moving 3 to 2 (the selection sits at the target) makes it 3 as well.
        if (lastCheck == fromPosition) {
            lastCheck = toPosition;
        } else if (lastCheck == toPosition) {
            lastCheck = fromPosition;
        }
        Collections.swap(list, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // There is no null check here, so setItemClickListener must be called before any drag.
        mOnItemClickListener.onItemMove(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // actionState is tested before the null check, so a drag is flagged even if viewHolder is
        // null.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG)
            DRAG = true;
        // A non-null holder means an item was just picked up, which gets a 50 ms vibration; any
        // failure to get or use the vibrator is ignored.
        if (viewHolder != null) {
            try {
                Vibrator vibrator = (Vibrator) viewHolder.itemView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(50);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Long press starts a drag, swiping is off and removal is always refused.
     */
    @Override
    public boolean onItemRemove(int position) {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Item点击事件
     */
    public interface OnItemClickListener {
        /**
         * pre is the previously selected index and now is the newly selected one; view is null for
         * a plain selection change.
         */
        void onItemClick(int pre, int now, View view);

        void onItemMove(int fromPosition, int toPosition);
    }

    /**
     * 添加监听
     *
     * @param onItemClickListener l
     */
    public void setItemClickListener(final OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;

    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public ExtRoundRectSimpleDraweeView mImageView;
        public TextView mText;
        public View vSelected;

        public ViewHolder(View rootView) {
            super(rootView);
            this.mText = rootView.findViewById(R.id.tvMediaType);
            this.mImageView = rootView.findViewById(R.id.ivItemImage);
            this.vSelected = rootView.findViewById(R.id.v_ae_select);
        }

    }

    public void update(int index, Uri uri) {
        // The Uri is replaced only for index >= 0 and a non-null uri, but the row is refreshed
        // either way; an index past the end throws from list.set.
        if (index >= 0 && uri != null)
            list.set(index, uri);
        notifyItemChanged(index);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        View rootView = mLayoutInflater.inflate(R.layout.item_crop_thumb, parent, false);
        // One listener per inflated row, so each bind can move it to the current position without
        // allocating a new one.
        CropThumbAdapter.ViewClickListener listener = new CropThumbAdapter.ViewClickListener();
        rootView.setOnClickListener(listener);
        rootView.setTag(listener);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull CropThumbAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        LogUtil.i(TAG, "when bind 3: position >>" + position);
        // An empty payload goes to the superclass for a full bind; non-empty payloads, as sent by
        // onClick, only reload the image and selection mark and leave the listener position alone.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            update(holder, position);
        }
    }

    /**
     * Replaces the whole list and leaves lastCheck untouched, even if it no longer fits the new
     * size.
     */
    public void update(List<Uri> arrays) {
        list.clear();
        list.addAll(arrays);
        notifyDataSetChanged();
    }

    private void update(CropThumbAdapter.ViewHolder holder, int position) {
        Uri path = list.get(position);
        // Hides the type label, then loads the thumbnail center-cropped over a placeholder,
        // keeping the source data in Glide's disk cache.
        holder.mText.setVisibility(View.GONE);
        holder.mImageView.setVisibility(View.VISIBLE);
        Glide.with(holder.mImageView)
                .load(path)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_cover)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerCrop()
                )
                .into(holder.mImageView);
        holder.vSelected.setVisibility(lastCheck == position ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LogUtil.i(TAG, "when bind 2: position >>" + position);
        // Moves the row's shared listener to this position, so a recycled row reports the index it
        // now shows.
        ViewClickListener listener = (ViewClickListener) holder.itemView.getTag();
        listener.setPosition(position);
        update(holder, position);
    }

    public class ViewClickListener extends CheckableAdapter<ViewHolder>.ItemListener {

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            LogUtil.i(TAG, "onClick: >>" + position + " " + lastCheck);
            // With lastCheck 1, a click on 4 refreshes rows 1 and 4, posts MSG_PRE(1, 4) and sets
            // lastCheck to 4; a click on the selected row only stores its view.
            if (lastCheck != position) {
                // A negative lastCheck means nothing is selected, so there is no old row to clear.
                if (lastCheck >= 0) {
                    notifyItemChanged(lastCheck, lastCheck);
                }
                notifyItemChanged(position, lastCheck);
                mHandler.obtainMessage(MSG_PRE, lastCheck, position).sendToTarget();
                lastCheck = position;
            } else {
                view = v;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
