/*
 * Shows one page of a FaceInfo list in a GridView, lets the user pick one face and downloads faces
 * whose file is not yet present. getView binds each cell through a cached FaceViewHolder and two
 * click listeners that are reused with the view; a thumb click records the selection and reports
 * it to the BundleListener, and an overlay click starts a DownLoadUtils download. Download
 * callbacks update the shared downloads map and post messages to the handler, which finds the
 * visible cell through the GridView to draw progress, hide the overlay on finish or restore the
 * download icon on cancel. Positions inside the adapter are page-relative, while selectedPosition
 * and the listener use absolute indexes into faces.
 */
package app.effect.list;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.cache.ImageResizer;
import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownFileListener;
import com.alvaza.base.lib.utils.CoreUtils;
import com.dordavia.R;
import com.dordavia.manager.FaceInfo;
import com.dordavia.ui.ExtCircleSimpleDraweeView;
import com.dordavia.ui.CircleProgressBar;

import app.ixneto.BundleListener;
import e.y.editor.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FaceFilterAdapter extends BaseAdapter {
    // Path of the built-in first item, whose icon is a drawable resource id
    public static final String PLACEHOLDER_PATH = "111";
    /**
     * Also the source of the border colour and the inflater set up in the constructor.
     */
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<FaceInfo> faces;
    public ImageResizer imageResizer;
    public int borderColor = 0;
    /**
     * Together with pageSize, maps a page-relative position to an index in faces as position +
     * page * pageSize.
     */
    public int page = 0;
    public int pageSize = 1;
    /**
     * Absolute index into faces, compared in getView against toAbsolutePosition, not against the
     * page-relative position.
     */
    public int selectedPosition = 0;
    /**
     * Receives the face path and absolute index when a face is picked by click or by a finished
     * download; may be null, in which case markSelected skips it.
     */
    public BundleListener listener;
    /**
     * Used only by getGridChildView to find the on-screen cell for a download message; until
     * setGridView is called the handler finds no cell to redraw.
     */
    public GridView gridView;

    /**
     * Keyed by the URL hashCode, which is also the mark DownLoadUtils passes back to the
     * callbacks; each value holds the page-relative position and the last progress. Its size caps
     * how many downloads can run at once.
     */
    public HashMap<Long, LineProgress> downloads = new HashMap<Long, LineProgress>();
    /**
     * Page-relative positions with a download in progress, checked in startDownload so the same
     * cell is not downloaded twice.
     */
    public ArrayList<Integer> downloadingPositions = new ArrayList<Integer>();
    public final int MSG_PROGRESS = 2;
    public final int MSG_FINISHED = 3;
    public final int MSG_CANCELED = 4;

    /**
     * One timestamp shared by all downloads, so an update from one download can hold back the next
     * update from another.
     */
    public long lastProgressTime = System.currentTimeMillis();
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the adapter; download callbacks post here so that only this code touches the views.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LineProgress lineProgress;
            long id;
            switch (msg.what) {
                case MSG_PROGRESS:
                    // Progress updates are shown at most once every 1.5 seconds
                    if (System.currentTimeMillis() - lastProgressTime > 1500) {
                        // For progress messages obj is the Long mark itself, so toString and
                        // parseLong give back the same map key.
                        lineProgress = downloads.get(Long.parseLong(msg.obj.toString()));
                        if (lineProgress != null) {
                            // Null when the cell has scrolled out of view; the stored progress is
                            // then not drawn.
                            View view = getGridChildView(lineProgress.getPosition());
                            if (view != null) {
                                FrameLayout itemLayout = (FrameLayout) view.findViewById(R.id.down_item_layout);
                                if (itemLayout != null) {
                                    ImageView stateIcon = (ImageView) view.findViewById(R.id.down_state);
                                    CircleProgressBar progressBar = (CircleProgressBar) view.findViewById(R.id.down_pbar);
                                    itemLayout.setVisibility(View.VISIBLE);
                                    stateIcon.setVisibility(View.GONE);
                                    progressBar.setVisibility(View.VISIBLE);
                                    progressBar.setProgress(lineProgress.getProgress());
                                }
                            }
                        }
                        // Reset even when no entry or cell was found, so the 1.5-second window
                        // starts over either way.
                        lastProgressTime = System.currentTimeMillis();
                    }
                    break;
                case MSG_FINISHED:
                    // Finish and cancel messages carry the mark as a String.
                    id = Long.parseLong(msg.obj.toString());
                    if (downloads.containsKey(id)) {
                        lineProgress = downloads.get(id);
                        if (lineProgress != null) {
                            View view = getGridChildView(lineProgress.getPosition());
                            ExtCircleSimpleDraweeView thumb = null;
                            if (view != null) {
                                FrameLayout itemLayout = (FrameLayout) view.findViewById(R.id.down_item_layout);
                                if (itemLayout != null) {
                                    itemLayout.setVisibility(View.GONE);
                                }
                                // The thumb stays null when the cell is off screen; markSelected
                                // then still notifies the listener.
                                thumb = (ExtCircleSimpleDraweeView) view.findViewById(R.id.ivItemImage);
                            }
                            // Looks the face up with the page that is current now, using the
                            // page-relative position saved when the download started.
                            FaceInfo faceInfo = getItem(lineProgress.position);
                            // selectedPosition was already set to the clicked absolute index by
                            // the Finished callback, so the listener receives the downloaded face.
                            markSelected(thumb, faceInfo.getPath(), selectedPosition);
                            // Rebinds every cell so getView redraws overlay and check state from
                            // the FaceInfo data.
                            notifyDataSetChanged();
                        }
                        // Freeing the entry frees a slot under the limit checked by startDownload.
                        downloads.remove(id);
                    }
                    break;
                case MSG_CANCELED:
                    id = Long.parseLong(msg.obj.toString());
                    if (downloads.containsKey(id)) {
                        lineProgress = downloads.get(id);
                        if (lineProgress != null) {
                            // Puts the cell back to its not-downloaded look: overlay and download
                            // icon shown, progress bar hidden.
                            View view = getGridChildView(lineProgress.getPosition());
                            if (view != null) {
                                FrameLayout itemLayout = (FrameLayout) view.findViewById(R.id.down_item_layout);
                                if (itemLayout != null) {
                                    itemLayout.setVisibility(View.VISIBLE);
                                    ImageView stateIcon = (ImageView) view.findViewById(R.id.down_state);
                                    CircleProgressBar progressBar = (CircleProgressBar) view.findViewById(R.id.down_pbar);
                                    itemLayout.setVisibility(View.VISIBLE);
                                    stateIcon.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);
                                }
                            }
                            notifyDataSetChanged();
                        }
                        downloads.remove(id);
                    }
                    break;
            }
        }
    };

    public FaceFilterAdapter(Context context, ImageResizer imageResizer, ArrayList<FaceInfo> faces, int page, int pageSize) {
        this.context = context;
        borderColor = context.getResources().getColor(R.color.main_orange);
        inflater = LayoutInflater.from(this.context);
        this.imageResizer = imageResizer;
        this.page = page;
        this.pageSize = pageSize;
        this.faces = faces;
        // Clears progress tracking so messages for older downloads find no entry and are ignored.
        downloads.clear();
    }

    @Override
    public int getCount() {
        // Full pages return pageSize; the last page returns the rest. With 10 faces and pageSize
        // 4: page 0 gives 4 because 10 > 4; page 2 gives 10 - 8 = 2. With 8 faces, page 1 gives 8
        // - 4 = 4 because 8 > 8 is false.
        return this.faces.size() > (page + 1) * pageSize ? pageSize : faces.size() - page * pageSize;
    }

    @Override
    public long getItemId(int position) {
        // Absolute index, matching getItem.
        return position + page * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        FaceViewHolder holder;
        DownloadClickListener downloadListener;
        SelectClickListener selectListener;
        // A new cell gets its holder and both listeners once; the listeners are kept in view tags
        // so a recycled cell reuses them and only rebinds them below. The download listener is
        // stored on stateIcon's tag although it is attached to itemLayout.
        if (convertView == null) {
            holder = new FaceViewHolder();
            view = inflater.inflate(R.layout.face_filter_list_item_jben, null);
            holder.setThumb((ExtCircleSimpleDraweeView) view.findViewById(R.id.ivItemImage));
            holder.setStateIcon((ImageView) view.findViewById(R.id.down_state));
            holder.setItemLayout((FrameLayout) view.findViewById(R.id.down_item_layout));
            holder.setProgressBar((CircleProgressBar) view.findViewById(R.id.down_pbar));
            downloadListener = new DownloadClickListener();
            holder.getItemLayout().setOnClickListener(downloadListener);
            holder.getStateIcon().setTag(downloadListener);
            selectListener = new SelectClickListener();
            holder.getThumb().setOnClickListener(selectListener);
            holder.getThumb().setTag(selectListener);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (FaceViewHolder) view.getTag();
            downloadListener = (DownloadClickListener) holder.getStateIcon().getTag();
            selectListener = (SelectClickListener) holder.getThumb().getTag();
        }
        holder.getThumb().setBorderColor(borderColor);
        holder.getThumb().setBorderWeight(4);
        FaceInfo face = this.getItem(position);
        if (face != null) {
            // Only page-relative position 0 may be the built-in item; its icon string is parsed as
            // a drawable resource id, so it must be numeric.
            if (position == 0 && face.getPath().equals(PLACEHOLDER_PATH)) {
                holder.getItemLayout().setVisibility(View.GONE);
                holder.getThumb().setImageResource(Integer.parseInt(face.getIcon()));
            } else {
                // A face whose file exists hides the overlay; otherwise the overlay shows the
                // download icon and hides the progress bar, even when a download for this cell is
                // running, until the next progress message redraws it.
                if (face.isExists()) {
                    holder.getItemLayout().setVisibility(View.GONE);
                } else {
                    holder.getItemLayout().setVisibility(View.VISIBLE);
                    holder.getStateIcon().setVisibility(View.VISIBLE);
                    holder.getProgressBar().setVisibility(View.GONE);
                }
                imageResizer.loadImage(face.getIcon(), holder.getThumb());
            }
            if (this.selectedPosition == toAbsolutePosition(position)) {
                holder.getThumb().setChecked(true);
            } else {
                holder.getThumb().setChecked(false);
            }
            // Both listeners get the page-relative position, so their clicks act on the face now
            // shown in this recycled cell.
            downloadListener.bind(position, holder.getStateIcon(), holder.getProgressBar());
            selectListener.bind(position, holder.getThumb());
        }
        return view;
    }

    @Override
    public FaceInfo getItem(int position) {
        // Throws IndexOutOfBoundsException when the computed index is past the end of faces.
        return faces.get(position + page * pageSize);
    }

    private int toAbsolutePosition(int position) {
        return position + page * pageSize;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Converts an adapter position to a child index by subtracting the first visible position;
     * getChildAt returns null for indexes outside the visible children, and a missing gridView
     * throws inside the try and also ends as null.
     */
    private View getGridChildView(int position) {
        View view = null;
        try {
            view = gridView.getChildAt(position - gridView.getFirstVisiblePosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Holds the position and thumb of the cell it was last bound to by getView.
     */
    public class SelectClickListener implements View.OnClickListener {
        public int position;
        public ExtCircleSimpleDraweeView thumb;

        public void bind(int position, ExtCircleSimpleDraweeView thumb) {
            this.position = position;
            this.thumb = thumb;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // selectedPosition is updated before markSelected, so the listener receives the index
            // of the face that was clicked.
            FaceInfo face = getItem(position);
            selectedPosition = toAbsolutePosition(position);
            markSelected(thumb, face.getPath(), selectedPosition);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Only the given thumb is checked here; other cells change their check state when they are
     * rebound.
     */
    private void markSelected(ExtCircleSimpleDraweeView thumb, String path, int selectedPosition) {
        if (thumb != null) {
            thumb.setChecked(true);
        }
        if (listener != null) {
            listener.onBundleChanged(path, selectedPosition);
        }
    }

    public class DownloadClickListener implements View.OnClickListener {
        public int position;
        public ImageView stateIcon;
        public CircleProgressBar progressBar;

        public void bind(int position, ImageView stateIcon, CircleProgressBar progressBar) {
            this.position = position;
            this.stateIcon = stateIcon;
            this.progressBar = progressBar;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            startDownload(position, stateIcon, progressBar);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Clearing downloads makes pending callbacks and messages for earlier downloads do nothing,
     * because onProgress and the handler skip marks with no entry.
     */
    public void setData(ArrayList<FaceInfo> faces, int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
        this.faces = faces;
        downloads.clear();
        notifyDataSetChanged();
    }

    /**
     * Expects an absolute index, as getView compares it with toAbsolutePosition.
     */
    public void setSelected(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setListener(BundleListener listener) {
        this.listener = listener;
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
        notifyDataSetChanged();
    }

    /**
     * Starts a download for the face at a page-relative position and switches that cell to a
     * progress bar at 0; it returns without doing anything when too many downloads run, the
     * network check returns 0 or the cell is already downloading.
     */
    private void startDownload(final int position, final ImageView stateIcon, final CircleProgressBar progressBar) {
        // Returns only when more than 3 entries exist, so a fourth download can still start: with
        // 3 entries the check fails and the new one makes 4.
        if (downloads.size() > 3) {
            return;
        }
        final Context context = stateIcon.getContext();
        // A result of 0 shows the check-network toast instead of downloading.
        if (CoreUtils.checkNetworkInfo(context) == 0) {
            TimeUtils.showToast(stateIcon.getContext(), R.string.please_check_network);
            return;
        }
        for (Integer value : downloadingPositions) {
            if (value.intValue() == position) {
                return;
            }
        }
        final FaceInfo faceInfo = getItem(position);
        // Computed now, so Finished selects the face that was on screen at click time even if the
        // page changes meanwhile.
        final int absolutePosition = toAbsolutePosition(position);
        downloadingPositions.add(position);
        // The URL hashCode is the download id and comes back as mark in every callback, matching
        // the key put into downloads below.
        DownLoadUtils load = new DownLoadUtils(context, faceInfo.getUrl().hashCode(), faceInfo.getUrl(), "");
        load.setMethod(false);
        load.DownFile(new IDownFileListener() {
            @Override
            public void onProgress(long mark, int progress) {
                // Progress for a mark with no entry, such as after cancelAllDownloads or setData,
                // is dropped here.
                LineProgress lineProgress = downloads.get(mark);
                if (lineProgress != null) {
                    lineProgress.setProgress(progress);
                    downloads.put(mark, lineProgress);
                    handler.obtainMessage(MSG_PROGRESS, mark).sendToTarget();
                }
            }

            @Override
            public void Finished(long mark, String downPath) {
                // absolutePosition was converted with the page that was current at click time.
                selectedPosition = absolutePosition;
                // Removes by value: Integer.valueOf picks remove(Object), not remove(int index).
                downloadingPositions.remove(Integer.valueOf(position));
                File oldPath = new File(downPath);
                // Moves the downloaded file from DownLoadUtils' path to the face's own path.
                oldPath.renameTo(new File(faceInfo.getPath()));
                handler.obtainMessage(MSG_FINISHED, String.valueOf(mark)).sendToTarget();
            }

            @Override
            public void Canceled(long mark) {
                downloadingPositions.remove(Integer.valueOf(position));
                handler.obtainMessage(MSG_CANCELED, String.valueOf(mark)).sendToTarget();
            }
        });
        // The entry is added after DownFile is called; onProgress skips marks until this put has
        // run.
        downloads.put((long) faceInfo.getUrl().hashCode(), new LineProgress(position, 0));
        stateIcon.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
    }

    /**
     * Page-relative cell position and last reported progress of one running download, stored in
     * downloads.
     */
    public class LineProgress {
        public int position;
        public int progress;

        public LineProgress(int position, int progress) {
            this.position = position;
            this.progress = progress;
        }

        public int getProgress() {
            return progress;
        }

        @Override
        public String toString() {
            return "LineProgress [position=" + position + ", progress=" + progress + "]";
        }

        public int getPosition() {
            return position;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }

    /**
     * Caches the four views of a cell so getView avoids findViewById on recycled cells; each
     * setter returns the value it stores.
     */
    public class FaceViewHolder {
        public ExtCircleSimpleDraweeView thumb;
        public ImageView stateIcon;
        public FrameLayout itemLayout;
        public CircleProgressBar progressBar;

        public ExtCircleSimpleDraweeView getThumb() {
            return thumb;
        }

        public ImageView getStateIcon() {
            return stateIcon;
        }

        public FrameLayout getItemLayout() {
            return itemLayout;
        }

        public CircleProgressBar getProgressBar() {
            return progressBar;
        }

        public ExtCircleSimpleDraweeView setThumb(ExtCircleSimpleDraweeView thumb) {
            this.thumb = thumb;
            return thumb;
        }

        public ImageView setStateIcon(ImageView stateIcon) {
            this.stateIcon = stateIcon;
            return stateIcon;
        }

        public FrameLayout setItemLayout(FrameLayout itemLayout) {
            this.itemLayout = itemLayout;
            return itemLayout;
        }

        public CircleProgressBar setProgressBar(CircleProgressBar progressBar) {
            this.progressBar = progressBar;
            return progressBar;
        }

    }

    /**
     * Clears the map before cancelling, so cancel messages that arrive later find no entry;
     * DownLoadUtils.forceCancelAll runs only when at least one download is tracked.
     */
    public void cancelAllDownloads() {
        if (downloads != null && downloads.size() > 0) {
            downloads.clear();
            DownLoadUtils.forceCancelAll();
        }
    }

}
