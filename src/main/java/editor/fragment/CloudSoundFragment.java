/*
 * Shows a paged list of online audio tracks and hands it to a MusicListAdapter for display and
 * selection. Requests go out through requestWebMusic only when a network is present. Loader
 * callbacks append each page to webMusicList and post msgFinish to a Handler. That message either
 * fetches one more page on a fresh load or rebuilds musicItems and pushes them to the adapter
 * through msgStart and msgLoadData. View creation builds the adapter and starts the first request,
 * onStart re-registers the adapter and rebuilds the list, and onDestroy cancels the loader and
 * drops queued messages.
 */
package editor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.lib.utils.CoreUtils;
import com.dordavia.R;
import com.dordavia.hb.views.MyRefreshLayout;
import com.dordavia.model.MyMusicInfo;
import com.dordavia.model.WebMusicInfo;

import app.effect.list.MusicListAdapter;
import app.remote.resource.CloudFragmentModel;
import editor.sdk.SdkConfig;
import editor.sdk.SdkManager;
import e.y.editor.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CloudSoundFragment extends BaseMusicFragment {
    /**
     * Handler message codes: msgStart puts the adapter in its loading state, msgLoadData pushes
     * built items, and msgFinish decides after each loader callback whether to fetch again or
     * rebuild.
     */
    public final int msgStart = 1;
    public final int msgLoadData = 2;
    public final int msgFinish = 3;
    public ListView listView;
    public MusicListAdapter adapter;
    public ArrayList<MusicListAdapter.MusicListItem> musicItems = new ArrayList<>();
    /**
     * Sent to the adapter with every data push, and reset to empty once the file it names no
     * longer exists.
     */
    public String filePath = "";

    public MyRefreshLayout refreshLayout;
    public CloudFragmentModel webLoader;
    /**
     * Page counters are overwritten by the loader callback, and more pages are fetched only while
     * totalPages > currentPage.
     */
    public int currentPage;
    public int totalPages;
    public Handler handler;
    public String keyword;
    public String category;
    public String mediaType = "audio";
    public ArrayList<WebMusicInfo> webMusicList = new ArrayList<>();
    /**
     * True at start and after a refresh, so the first finish may chain one extra page; that finish
     * clears it, and later finishes rebuild the list instead.
     */
    public boolean hasMore = true;
    public CompleteListener completeListener;
    public SoundSelectionFragment.SoundSelectListener selectListener;
    public RelativeLayout loadingLayout;
    /**
     * startIndex 头部索引
     */
    public int startIndex = 0;
    /**
     * Running index given to each item in buildMusicList and reset to 0 on every rebuild.
     */
    public int itemCount = 0;
    /**
     * Set in the constructor so the completion signal fires once, on the first non-empty push.
     */
    public boolean notifyComplete;

    public CloudSoundFragment() {
        super();
        // Loader callbacks and buildMusicList post here instead of touching the adapter directly,
        // so updates run in queue order on the looper of the thread that built the fragment.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case msgStart:
                        if (!getActivity().isDestroyed()) {
                            adapter.showLoading();
                        }
                        break;
                    case msgLoadData:
                        if (!getActivity().isDestroyed()) {
                            adapter.setLoading(false);

                            // A path whose file is gone is cleared before it reaches the adapter.
                            if (!TextUtils.isEmpty(filePath)) {
                                File f = new File(filePath);
                                if (!f.exists()) {
                                    filePath = "";
                                }
                            }
                            adapter.setData(musicItems, filePath);
                            adapter.setListView(listView);

                            // An empty result leaves the flag set, so a later non-empty load can
                            // still signal. Without a listener, the shared loading dialog is
                            // dismissed instead.
                            if (notifyComplete && musicItems.size() > 0) {
                                if (completeListener != null) {
                                    completeListener.onComplete();

                                } else {
                                    DialogUtils.dismissLoading();
                                }
                                notifyComplete = false;
                            }
                        }
                        break;
                    case msgFinish:
                        if (!getActivity().isDestroyed()) {
                            // Example with totalPages 3: the finish after page 1 sees hasMore
                            // true, moves to page 2 and requests it. The finish after page 2
                            // rebuilds from both pages, and finishLoading shows load-more because
                            // 3 > 2.
                            if (hasMore) {
                                if (totalPages > currentPage) {
                                    currentPage++;
                                    requestWebMusic();
                                } else {
                                    // Only one page exists, so build the list now and mark the
                                    // bottom.
                                    buildMusicList();
                                    refreshLayout.setLoading(false);
                                    refreshLayout.showAlreadyBottom();
                                }
                                hasMore = false;
                            } else {
                                buildMusicList();
                                finishLoading();
                            }
                        }
                        break;
                }
                return false;
            }
        });
        notifyComplete = true;

        TAG = "CloudSoundFragment";
    }

    /**
     * Rebuilds musicItems from every fetched page, wrapping each web entry in a MyMusicInfo with
     * type 0, state 1, startIndex 0 and index 0..n-1. Both messages are queued, so the loading
     * state and the data push run after this returns, in that order; an empty list still sends
     * msgLoadData.
     */
    private void buildMusicList() {
        handler.sendEmptyMessage(msgStart);
        musicItems.clear();
        startIndex = 0;
        itemCount = 0;
        MusicListAdapter.MusicListItem musicItem;
        // 显示云列表
        if (webMusicList.size() > 0) {
            for (int i = 0; i < webMusicList.size(); i++) {
                musicItem = new MusicListAdapter.MusicListItem();
                MyMusicInfo info = new MyMusicInfo();
                info.setmInfo(webMusicList.get(i));
                musicItem.musicInfo = info;
                musicItem.type = 0;

                musicItem.state = 1;

                musicItem.startIndex = startIndex;
                musicItem.index = itemCount++;
                // The adapter is null after onDestroy, and items are then only collected in
                // musicItems.
                if (adapter != null) {
                    adapter.addItem(musicItem);
                }
                musicItems.add(musicItem);
            }
        }
        handler.sendEmptyMessage(msgLoadData);
    }

    private void requestWebMusic() {
        // Without a network nothing is requested, so no loader callback and no msgFinish follow.
        if (CoreUtils.checkNetworkInfo(getActivity()) != 0) {
            webLoader.loadMusicList(category, mediaType, keyword, currentPage);
        }

    }

    private void bindViews() {
        refreshLayout = $(R.id.swipe_sound);
        loadingLayout = $(R.id.rv_loading);
        refreshLayout.setOnLoadListener(new MyRefreshLayout.LoadListener() {
            @Override
            public void onLoad() {
                // Pull-up fetches the next page only while pages remain; otherwise it stops the
                // indicator and shows the bottom marker.
                if (totalPages > currentPage) {
                    currentPage++;
                    requestWebMusic();
                } else {
                    refreshLayout.setLoading(false);
                    refreshLayout.showAlreadyBottom();
                }

            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh with no network just stops the spinner. Otherwise it drops all pages and
                // restarts from page 1 with hasMore set, so a second page may be chained again.
                if (CoreUtils.checkNetworkInfo(getActivity()) == 0) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                webMusicList.clear();
                currentPage = 1;
                hasMore = true;
                requestWebMusic();
            }
        });
    }

    /**
     * Both counters go back to 1 so stale totals from an earlier search cannot trigger load-more
     * before the loader reports real values. hasMore is left as it is.
     */
    private void resetAndLoad() {
        webMusicList.clear();
        currentPage = 1;
        totalPages = 1;

        requestWebMusic();
    }

    private void finishLoading() {
        refreshLayout.setLoading(false);
        refreshLayout.setRefreshing(false);
        // The load-more hint appears only while pages remain.
        if (totalPages > currentPage) {
            refreshLayout.showLoadMore();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK singletons are set up before the loader is constructed.
        SdkManager.getInstance().init(getActivity());
        SdkConfig.getInstance().init(getActivity());
        webLoader = new CloudFragmentModel(getActivity(), new CloudFragmentModel.CloudListListener<WebMusicInfo>() {
            @Override
            public void onPageLoaded(List<WebMusicInfo> webMusics, int currentPage, int totalPages) {
                // Server page numbers replace the local ones. A null page adds nothing but still
                // posts msgFinish.
                CloudSoundFragment.this.currentPage = currentPage;
                CloudSoundFragment.this.totalPages = totalPages;
                if (webMusics != null)
                    webMusicList.addAll(webMusics);
                loadingLayout.setVisibility(View.GONE);
                handler.sendEmptyMessage(msgFinish);
            }

            @Override
            public void onLoaded(List webMusics) {
                // No data changes here, but msgFinish is still posted, so the list is rebuilt from
                // what is already held and the indicators settle.
                loadingLayout.setVisibility(View.GONE);
                handler.sendEmptyMessage(msgFinish);
            }

            @Override
            public void onFailed() {
                // A failure shows the error view and still finishes, so the indicators stop.
                View view = findViewById(R.id.tv_loading_error);
                view.setVisibility(View.VISIBLE);
                handler.sendEmptyMessage(msgFinish);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.dordavia_mysound_layout, container, false);
        // setupList builds the adapter and fires the first request, so search parameters and the
        // select listener must be set before the view is created.
        setupList(getActivity());

        return mRoot;
    }

    @Override
    public void onDestroy() {
        // Cancel pending work and drop queued messages before the adapter is released, so nothing
        // queued runs against it.
        if (webLoader != null) {
            webLoader.cancel();
        }
        handler.removeMessages(msgStart);
        handler.removeMessages(msgLoadData);
        handler.removeMessages(msgFinish);
        adapter.release();
        adapter = null;

        super.onDestroy();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Also cancelled when the view goes away, because callbacks touch view objects such as
        // loadingLayout.
        if (webLoader != null) {
            webLoader.cancel();
        }
    }

    @Override
    public void onPause() {
        if (adapter != null) {
            adapter.pause();
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.resume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop. Each start rebuilds the list from the pages
        // already held.
        adapter.register();
        adapter.reloadData();

        buildMusicList();
    }

    @Override
    public void onStop() {
        adapter.unregister();
        super.onStop();
    }

    /**
     * Only stores the parameters and resets the counters without requesting anything. They are
     * used by the first request at view creation or by the next refresh.
     */
    public void setSearchParams(String keyword, String category, String mediaType) {
        this.keyword = keyword;
        this.category = category;
        currentPage = 1;
        this.mediaType = mediaType;
        totalPages = 1;
    }


    private void setupList(Context context) {
        listView = $(R.id.expandable_mymusic);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item taps are handed to the adapter with a false flag, then recorded for
                // analytics.
                adapter.handleItemClick(view, position, false);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        adapter = new MusicListAdapter(context);
        // Passes the field's value at view creation; a later setSelectListener only changes the
        // field.
        adapter.setSelectListener(selectListener);
        listView.setAdapter(adapter);
        bindViews();
        resetAndLoad();
    }

    /**
     * Notified once, on the first non-empty list push.
     */
    public interface CompleteListener {
        void onComplete();
    }

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }


    public void setSelectListener(SoundSelectionFragment.SoundSelectListener selectListener) {
        this.selectListener = selectListener;
    }


}
