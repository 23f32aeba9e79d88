/*
 * Shows the host's clips either as one combined frame preview or as a horizontal list whose items
 * can be dragged to reorder the host's clip list. The activity must implement EditorHost, which
 * supplies the clips and stores the chosen mode. onCreateView builds the preview and the adapter,
 * and onViewCreated restores the mode, wires the two radio buttons and attaches the drag helper. A
 * drag starts from a long press on an item's preview. onMove swaps entries in host.getClipList(),
 * and clearView rebinds every item once the drag ends.
 */
package app.splice;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.lib.ui.PreviewFrameLayout;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.dordavia.R;
import com.dordavia.model.VideoOb;
import com.dordavia.ui.MultipleBitmapFrameView;

import app.effect.list.CheckableAdapter;
import e.y.editor.EditorHost;
import app.effect.editor.image.ImageBinder;
import editor.fragment.BaseFragment;
import e.y.editor.timeline.MediaClip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * \brief 拼接   调整素材顺序
 * \note 拼接   排序/预览
 */
public class SpliceOrderFragment extends BaseFragment {

    public RecyclerView recyclerView;

    /**
     * Set in onAttach by casting the activity, so any activity that does not implement EditorHost
     * throws ClassCastException there.
     */
    public EditorHost host;
    public SpliceOrderAdapter orderAdapter;

    /**
     * Option one selects the frame preview and option two selects the reorder panel; the choice is
     * kept in the host through setOrderMode.
     */
    public RadioButton radioOrderOne;
    public RadioButton radioOrderTwo;

    /**
     * 预览效果对应的view
     */
    public MultipleBitmapFrameView frameView;

    /**
     * Arguments are an empty Bundle, so the fragment reads all its state from the host rather than
     * from arguments.
     */
    public static SpliceOrderFragment newInstance() {
        Bundle bundle = new Bundle();
        SpliceOrderFragment fragment = new SpliceOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = ((EditorHost) getActivity());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_splice_order_layout, container, false);
        recyclerView = $(R.id.recyclerView);

        frameView = $(R.id.mMultipleBmpFrameView);

        // A horizontal list, so the left and right drag flags are the ones that move items along
        // it.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 给定帧预览效果序列
        List<Bitmap> listBmp = new ArrayList<>();
        // One bitmap per clip, in clip order: with three clips the frame view gets three frames.
        // setList is called only here, so the preview reflects the order at view creation.
        List<MediaClip> mediaList = host.getClipList();
        for (int i = 0, size = mediaList.size(); i < size; i++) {
            listBmp.add(mediaList.get(i).getFrameBitmap());
        }
        frameView.setList(listBmp);

        // -1 leaves no item checked, so the first click on any item counts as a change in
        // SelectClickListener; touchHelper is passed so items can start drags themselves.
        orderAdapter = new SpliceOrderAdapter(mediaList, -1, touchHelper);
        recyclerView.setAdapter(orderAdapter);
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the preview's resources with the view; the null check covers a view whose
        // creation never reached the frameView lookup.
        if (frameView != null) {
            frameView.release();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        radioOrderOne = $(R.id.rbSpliceOrder1);
        radioOrderTwo = $(R.id.rbSpliceOrder2);

        // The second option is hidden when no clip holds a video; a clip whose MediaObject is null
        // counts as non-video, so a list of two images and one null object hides it.
        boolean noVideo = true;
        List<MediaClip> list = host.getClipList();
        for (int i = 0, t = list.size(); i < t; i++) {
            MediaClip clip = list.get(i);
            MediaObject object = clip.getMediaObject();
            if (object != null && object.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                noVideo = false;
                break;
            }
        }
        if (noVideo) {
            $(R.id.rbSpliceOrder2).setVisibility(View.GONE);
        }

        RadioGroup radioGroup = $(R.id.rgSpliceOrder);
        // Restores the mode saved in the host, so reopening the fragment shows the same panel as
        // before.
        if (host.isOrderMode()) {
            radioGroup.check(R.id.rbSpliceOrder2);
            displayOrderPanel();
        } else {
            radioGroup.check(R.id.rbSpliceOrder1);
            displayPreviewFrame();
        }
        radioOrderOne.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                host.setOrderMode(false);
                displayPreviewFrame();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        radioOrderTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                host.setOrderMode(true);
                displayOrderPanel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Attached here, after onCreateView has set recyclerView; drag callbacks only arrive once
        // this is done.
        touchHelper.attachToRecyclerView(recyclerView);
    }

    public ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        /**
         * 选中状态变化时调用
         */
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // Each change of drag state, including the end of a drag, is reported to the host.
            host.onDragStateChanged();
        }

        /**
         * 拖拽和滑动的方向：上下左右均可拖拽，不支持滑动
         */

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Both branches return the same flags: 15 combines the four drag directions up, down,
            // left and right, and 0 disables swiping.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                return ItemTouchHelper.Callback.makeMovementFlags(15, 0);
            }
            return ItemTouchHelper.Callback.makeMovementFlags(15, 0);
        }

        /**
         * 拖拽切换时候会调用 * * @param recyclerView * @param source 拖动的ViewHolder * @param
         * target 拖动到目标位置的ViewHolder * * @return true表示数据移动了，
         * 这时候就得刷新Adapter了
         */

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

            // Moving an item across several slots is done with adjacent swaps, so the items in
            // between shift by one. For example, from 1 to 3 on [A,B,C,D], swap(1,2) gives
            // [A,C,B,D] and swap(2,3) gives [A,C,D,B].
            int sourcePos = source.getAdapterPosition();//得到拖动ViewHolder的position
            int targetPos = target.getAdapterPosition();
            List<MediaClip> clips = host.getClipList();
            if (sourcePos < targetPos) {
                for (int i = sourcePos; i < targetPos; i++) {
                    Collections.swap(clips, i, i + 1);

                }
            } else {
                for (int i = sourcePos; i > targetPos; i--) {
                    Collections.swap(clips, i, i - 1);

                }
            }
            // Tells the adapter about the same move, so the animation matches the new list order.
            orderAdapter.notifyItemMoved(sourcePos, targetPos);
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Long-press drag is off, so drags begin only through startDrag in the adapter's
            // long-press listener on the preview frame.
            return false;
        }

        /**
         * 拖拽结束后调用
         */

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(0);
            // A full rebind refreshes the 1-based number labels and the positions stored in each
            // click listener, which still held their pre-drag values.
            orderAdapter.notifyDataSetChanged();
            // Passes the current mode back unchanged, so whatever setOrderMode does in the host
            // runs again after every drag.
            host.setOrderMode(host.isOrderMode());
        }

        /**
         * 滑动操作由于我们是拖拽的列表是静止的，所以这个方法我们不需要它 第三个参数标记的左右滑动的方向，
         * 类似于效果如果左滑删除就左滑然后弹出一个删除的按钮， 还有qq的消息的滑动删除消息和标为未读等操作，
         * 如果实现这种效果的话就需要自己实现滑动，TouchHelper没有实现 RecyclerView.ViewHolder 相对应的UI、
         * 这里需要我们自己来处理滑动中的UI变化，还有滑动结束后Item的布局的移动动画效果 */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

    });

    /**
     * Shows the reorder list and hides the frame preview; displayPreviewFrame does the reverse.
     */
    private void displayOrderPanel() {
        $(R.id.orderMode).setVisibility(View.VISIBLE);
        frameView.setVisibility(View.GONE);
    }

    private void displayPreviewFrame() {
        frameView.setVisibility(View.VISIBLE);
        $(R.id.orderMode).setVisibility(View.GONE);
    }

    /**
     * lastCheck, mOnItemClickListener and the position field of ItemListener come from
     * CheckableAdapter. The list passed in is kept as given rather than copied here.
     */
    public class SpliceOrderAdapter extends CheckableAdapter<SpliceOrderAdapter.MediaViewHolder> {


        public LayoutInflater inflater;
        public List<MediaClip> items;

        public ItemTouchHelper touchHelper;

        public SpliceOrderAdapter(List<MediaClip> items, int selectedPosition, ItemTouchHelper helper) {
            this.items = items;
            this.lastCheck = selectedPosition;
            this.touchHelper = helper;
        }

        @Override
        public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Created on first use from the parent's context and reused for later view holders.
            if (inflater == null)
                inflater = LayoutInflater.from(parent.getContext());

            View view = inflater.inflate(R.layout.item_media_checked_layout, parent, false);
            // One listener per item view, kept in the view's tag so that onBindViewHolder can
            // update its position each time the view is recycled.
            SelectClickListener listener = new SelectClickListener();
            view.setOnClickListener(listener);
            view.setTag(listener);
            return new MediaViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MediaViewHolder holder, final int position) {

            ((SelectClickListener) holder.itemView.getTag()).setPosition(position);


            final MediaClip mediaClip = getItem(position);

            ImageBinder.setImage(holder.coverImage, mediaClip.getCover());

            // A new long-click listener is set on every bind; a long press hands this holder to
            // the ItemTouchHelper, which starts the drag.
            holder.previewFrame.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    touchHelper.startDrag(holder);
                    return true;
                }
            });
            // An aspect ratio of 1 keeps each preview square.
            holder.previewFrame.setAspectRatio(1);
            // Labels are 1-based: position 0 shows "1".
            holder.mediaNumText.setText(Integer.toString(position + 1));

            MediaObject tempoption = mediaClip.getMediaObject();
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.durationText.setVisibility(View.GONE);
            holder.typeIcon.setVisibility(View.VISIBLE);
            // The icon is a video icon for video media. Otherwise it is a text icon when the tag
            // is a VideoOb with isExtPic equal to 1, and an image icon in every other case,
            // including a null MediaObject.
            if (tempoption != null && tempoption.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                holder.typeIcon.setImageResource(R.drawable.edit_item_video);
            } else {
                Object obTag = tempoption != null ? tempoption.getTag() : null;
                if (obTag != null && obTag instanceof VideoOb) {
                    VideoOb temp = (VideoOb) obTag;
                    if (temp != null && temp.isExtPic == 1) {
                        holder.typeIcon.setImageResource(R.drawable.edit_item_text);
                    } else {
                        holder.typeIcon.setImageResource(R.drawable.edit_item_image);
                    }
                } else {
                    holder.typeIcon.setImageResource(R.drawable.edit_item_image);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Every item uses the same layout, so there is a single view type.
            return 0;
        }

        private MediaClip getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class MediaViewHolder extends RecyclerView.ViewHolder {

            public View partDelete;
            public View bottomLayout;
            public ImageView typeIcon;
            public PreviewFrameLayout previewFrame;
            public TextView durationText;
            public TextView mediaNumText;
            public ImageView coverImage;

            public MediaViewHolder(View backview) {
                super(backview);
                bottomLayout = backview.findViewById(R.id.buttomLayout);
                typeIcon = (ImageView) backview.findViewById(R.id.ivItemType);
                previewFrame = backview.findViewById(R.id.previewFrame);
                partDelete = backview.findViewById(R.id.part_delete);
                // The delete control in the shared item layout is hidden in this list.
                partDelete.setVisibility(View.GONE);
                durationText = (TextView) backview.findViewById(R.id.item_duration);
                mediaNumText = (TextView) backview.findViewById(R.id.tv_media_num);
                coverImage = (ImageView) backview.findViewById(R.id.cover);
            }
        }

        public class SelectClickListener extends ItemListener {

            public SelectClickListener() {
                super();
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clicking a different item records it, rebinds all items and reports the new
                // position and clip. Clicking the checked item again only does the tracking call.
                if (lastCheck != position) {
                    lastCheck = position;
                    notifyDataSetChanged();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemChanged(position, getItem(position));
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }
    }
}
