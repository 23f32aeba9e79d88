/*
 * Shows a horizontal row of remote template categories and, beneath it, the templates of the
 * chosen category, and passes the picked template (or null for the leading "none" entry) to the
 * hosting activity through EditorCallback. Sorts come from RemoteResourceLoader and per-category
 * templates from TemplateLoader, cached in groups by sort id. Templates without a local data path
 * are first downloaded with DownLoadUtils and parsed by TemplateParser. Loader and download
 * callbacks post Message codes to a Handler that updates the adapters, so createHandler must run
 * before any loading starts; onDestroyView cancels work and nulls the handler so late callbacks
 * are dropped.
 */
package app.ae.music;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownFileListener;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.base.lib.utils.LogUtil;
import com.dordavia.R;
import com.dordavia.ae.model.AETemplateInfo;
import com.dordavia.layoutmanager.WrapContentLinearLayoutManager;
import com.dordavia.model.ISortApi;

import app.sdk.EditorCallback;
import app.effect.list.SortAdapter;
import app.sdk.adapter.TemplateAdapter;
import editor.fragment.BaseFragment;
import e.y.editor.ui.IndexedCallback;
import app.editor.manager.MvManager;
import app.editor.template.TemplateParser;
import app.remote.resource.RemoteResourceLoader;
import app.sdk.remote.resource.TemplateLoader;
import e.y.editor.DialogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class MusicAeFragment extends BaseFragment {
    /**
     * Set from the attached Context in onAttach and receives every template choice, including null
     * when the "none" sort is picked.
     */
    private EditorCallback host;
    private Context context;
    private RecyclerView sortView;
    private RecyclerView templateView;
    private SortAdapter sortAdapter;
    private TemplateAdapter templateAdapter;
    private RemoteResourceLoader sortLoader;
    private TemplateLoader templateLoader;
    private String sortUrl;
    private String templateUrl;
    /**
     * Template chosen before the lists load; onTemplatesLoaded inserts it at index 0 of the first
     * category's list.
     */
    private AETemplateInfo selectedTemplate = null;
    private int selectedPosition = -2;//当前被选择的分类的位置,默认没有任何选择
    /**
     * Not an HTTP status here: onTemplatesLoaded puts it in Message.arg1 to mean "select index 0";
     * any other value means no selection.
     */
    private final int successCode = 200;
    /**
     * Template lists keyed by sort id; startDownload replaces entries in place once a template has
     * been fetched.
     */
    private HashMap<String, TemplateGroup> groups = new HashMap<>();
    /**
     * Zip URL to download progress, shared with TemplateAdapter through DownloadStateProvider; a
     * key present means a download is running, which blocks a second start for the same URL.
     */
    private HashMap<String, Integer> downloading = new HashMap<>();
    private String selectedSortId;
    /**
     * Last real (non-"none") sort id that was checked, restored when a template is clicked after
     * "none" was chosen.
     */
    private String lastSelectedId;
    private ArrayList<ISortApi> sortList = new ArrayList<>();
    /**
     * Sort id whose first template load should receive selectedTemplate; it is set only to the
     * first remote sort.
     */
    private String pendingTemplateKey = "";
    /**
     * Distinct Message.what codes handled in createHandler; their values only need to differ from
     * each other.
     */
    private final int loadedMsg = 53;
    private final int failedMsg = 54;
    private final int progressMsg = 55;
    private final int doneMsg = 56;
    private final int cancelMsg = -58;
    private Handler handler = null;

    /**
     * The Handler is built with no Looper argument, so it binds to the calling thread, here the
     * one running onCreateView, and every adapter and view update from the messages runs there.
     */
    private void createHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case failedMsg:
                        ((TextView) $(R.id.tvLoading)).setText(getString(R.string.load_http_failed));
                        break;
                    // Sent with a sort id in obj after templates load, or with no obj when
                    // template loading fails; both cases hide the loading text and show the
                    // template panel.
                    case loadedMsg:
                        DialogUtils.dismissLoading();
                        if (msg.obj != null) {
                            String key = msg.obj + "";
                            templateAdapter.setSelectedKey(key);
                            TemplateGroup group = groups.get(key);
                            // arg1 equal to successCode selects index 0 (the inserted
                            // selectedTemplate); otherwise -1 leaves nothing selected.
                            templateAdapter.setTemplates(group.templates, msg.arg1 == successCode ? 0 : -1);
                        }

                        $(R.id.ll_ae).setVisibility(View.VISIBLE);
                        $(R.id.tvLoading).setVisibility(View.GONE);
                        break;
                    // arg1 holds the item position whose download was cancelled or failed to
                    // parse.
                    case cancelMsg:
                        int cancelPosition = msg.arg1;
                        templateAdapter.clearDownloading(cancelPosition);
                        break;
                    case progressMsg:
                        int value = msg.arg1;
                        // arg1 is the item position, not a progress value; startDownload sends it
                        // once when a download begins.
                        templateAdapter.markDownloading(value);
                        break;
                    case doneMsg:
                        int position = msg.arg1;
                        String sort = (String) msg.obj;
                        TemplateGroup group = groups.get(sort);
                        templateAdapter.setTemplates(group.templates, position);
                        // The entry at position has just been replaced with the parsed template,
                        // so running the click again hands it to the host if its data path is now
                        // set.
                        handleTemplateClick(sort, position);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host activity must implement EditorCallback, or this cast throws ClassCastException.
        host = (EditorCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with MvManager.release() in onDestroy.
        MvManager.getInstance().init(getContext());
        TAG = "MusicAEFragment";
        templateLoader = new TemplateLoader(getContext(), new TemplateLoader.TemplateCallback<AETemplateInfo>() {
            @Override
            public void onTemplatesLoaded(String sort, List<AETemplateInfo> list) {
                MusicAeFragment.this.onTemplatesLoaded(sort, list);
            }

            @Override
            public void onFailed() {
                // Drops the failure once the fragment stops running or onDestroyView has nulled
                // the handler.
                if (!isRunning || handler == null)
                    return;
                // No sort id in obj, so the handler only reveals the panel without changing the
                // template list.
                handler.obtainMessage(loadedMsg).sendToTarget();
            }

            @Override
            @Deprecated
            public void onLoaded(List<AETemplateInfo> list) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before the loaders are created, because their callbacks and the URL check
        // below post to this handler.
        createHandler();
        mRoot = inflater.inflate(R.layout.fragment_video_short_mv, container, false);
        $(R.id.rlBottomMenu).setVisibility(View.GONE);
        $(R.id.lvListView).setVisibility(View.GONE);
        // The remaining constructor arguments are the URLs passed to this fragment and a fixed
        // type string.
        sortLoader = new RemoteResourceLoader(new RemoteResourceLoader.ResourceListCallback() {
            @Override
            public void onSortModelsLoaded(ArrayList<ISortApi> models) {
                sortList.clear();
                // Index 0 is always a local "none" entry with id "0" built from drawable resource
                // ids, so remote sorts start at index 1.
                sortList.add(0, new ISortApi("0", R.drawable.none_p + "", R.drawable.none_n + ""));
                if (null != models && models.size() > 0) {
                    sortList.addAll(models);
                    ISortApi sort = models.get(0);
                    selectedSortId = sort.getId();
                    pendingTemplateKey = selectedSortId;
                    // Only the first remote sort's templates are requested now; the other sorts
                    // load when clicked.
                    templateLoader.loadTemplates(templateUrl, selectedSortId);
                    int size = models.size();
                    // Starts at 1 because the first sort is already being loaded through
                    // templateLoader.
                    for (int i = 1; i < size; i++) {
                        ISortApi sortApi = models.get(i);
                        sortLoader.readEffectCache(sortApi.getId(), sortApi.getName());
                    }
                }
                // Checks the first remote sort when there is one; with no remote sorts, sortList
                // holds only "none" and index 0 is checked.
                sortAdapter.setItems(sortList, sortList.size() > 1 ? 1 : 0);
                lastSelectedId = sortList.get(sortList.size() > 1 ? 1 : 0).getId();
                //如果模板已经选择了 直接使用排序资源
                if (null != selectedTemplate) {
                    // Builds the first sort's group at once from an empty list, so the preselected
                    // template shows at index 0 without waiting for the remote load; the later
                    // onTemplatesLoaded for the same sort replaces that group.
                    List<AETemplateInfo> templates = new ArrayList<>();
                    onTemplatesLoaded(selectedSortId, templates);
                }
            }

            @Override
            public void onLoaded(List items) {
            }

            @Override
            public void onFailed() {
                if (handler == null)
                    return;
                // Shows the failure text in place of the loading message.
                handler.obtainMessage(failedMsg).sendToTarget();
            }

            @Override
            public void onItemsLoaded(List items, String sort) {
                Log.e(TAG, "onData: " + sort);
            }
        }, sortUrl, templateUrl, "mvae2");

        //排序和模板的业务逻辑
        //排序列表
        sortView = (RecyclerView) $(R.id.rv_ae_sort);
        sortView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        sortAdapter = new SortAdapter();
        sortView.setAdapter(sortAdapter);
        sortAdapter.clearChecked();
        sortAdapter.setOnItemClickListener(new IndexedCallback<String>() {
            @Override
            public void onItemChanged(int position, String id) {
                // Position 0 is the "none" entry, so only real sorts update lastSelectedId.
                if (position > 0) {
                    lastSelectedId = id;
                }
                selectedPosition = position;
                if (position <= 0) {
                    // -1 makes handleTemplateClick send null to the host and clear the template
                    // selection.
                    handleTemplateClick("", -1);
                } else {
                    selectedSortId = id;
                    TemplateGroup group = groups.get(selectedSortId);
                    // A missing or empty group triggers a network load; a cached one is redrawn
                    // through loadedMsg without reloading.
                    if (group == null || group.templates == null || group.templates.size() == 0) {
                        templateLoader.loadTemplates(templateUrl, selectedSortId);
                    } else {
                        handler.obtainMessage(loadedMsg, selectedSortId).sendToTarget();
                    }
                }
            }
        });

        //模板列表
        templateView = (RecyclerView) $(R.id.rv_ae);
        templateView.setVisibility(View.VISIBLE);
        templateAdapter = new TemplateAdapter(getContext(), new TemplateAdapter.DownloadStateProvider() {
            @Override
            public HashMap<String, Integer> getDownloadingMap() {
                // Returns the live map rather than a copy, so the adapter sees progress written by
                // startDownload.
                return downloading;
            }
        });
        templateView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        templateView.setAdapter(templateAdapter);
        templateAdapter.setOnItemClickListener(new IndexedCallback<AETemplateInfo>() {
            @Override
            public void onItemChanged(int position, AETemplateInfo data) {
                // After "none" was chosen, the template row still shows the previous sort, so that
                // sort's check mark is restored before the click is handled.
                if (selectedPosition == 0) {
                    sortAdapter.setCheckedId(lastSelectedId);
                }
                // Uses the sort whose templates are displayed, which may differ from the checked
                // sort.
                String sort = templateAdapter.getSelectedKey();
                handleTemplateClick(sort, position);
            }
        });

        // The default constructor leaves both URLs null, which TextUtils.isEmpty treats as empty,
        // so that path always shows the error and loads nothing.
        if (!TextUtils.isEmpty(sortUrl) && !TextUtils.isEmpty(templateUrl))
            sortLoader.loadSorts();//加载排序
        else {
            handler.obtainMessage(failedMsg).sendToTarget();
            onToast(R.string.net_url_error);
        }
        return mRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing sortList and groups here also drops cached templates; nulling the handler makes
        // pending callbacks return early.
        if (null != templateLoader)
            templateLoader.cancel();
        if (null != sortList)
            sortList.clear();

        handler = null;
        MvManager.getInstance().release();
        if (null != groups)
            groups.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != templateLoader)
            templateLoader.cancel();

        if (downloading != null) {
            // Stops every active download, not only this fragment's, and clears the progress map
            // the adapter reads.
            DownLoadUtils.forceCancelAll();
            downloading.clear();
        }
        if (handler != null) {
            handler.removeMessages(loadedMsg);
            handler.removeMessages(progressMsg);
            handler.removeMessages(doneMsg);
            handler.removeMessages(cancelMsg);
            // Removes all remaining messages and callbacks; nulling the handler afterwards is what
            // the callbacks' handler == null checks rely on.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }

    /**
     * Negative positions mean "no template": the host receives null and the adapter selection is
     * set to that position.
     */
    private void handleTemplateClick(String sort, int position) {
        if (position >= 0) {
            TemplateGroup group = groups.get(sort);
            AETemplateInfo info = group.templates.get(position);
            // A null entry at a valid index is logged and ignored.
            if (info == null) {
                Log.e(TAG, "onSelectedImp:  info is null  , " + position + " >" + group.templates.size());
                return;
            }
            // An empty getDataPath() starts a download first. Otherwise the template goes to the host
            // immediately.
            if (TextUtils.isEmpty(info.getDataPath())) {
                //检查网络
                if (CoreUtils.checkNetworkInfo(context) == 0) {
                    // The item is still marked selected while offline, but no download starts.
                    templateAdapter.setSelectedPosition(position);
                    onToast(R.string.please_open_wifi);
                    return;
                }
                // Selection is shown right away; the doneMsg handler calls this method again after
                // the download finishes.
                startDownload(sort, position, info);
                templateAdapter.setSelectedPosition(position);
            } else {
                host.onTemplateSelected(info);
            }
        } else {
            host.onTemplateSelected((AETemplateInfo) null);
            templateAdapter.setSelectedPosition(position);
        }

    }

    /**
     * Only has an effect if called before the sorts finish loading, since onTemplatesLoaded reads
     * it then.
     */
    public void setSelectedTemplate(AETemplateInfo selectedTemplate) {
        this.selectedTemplate = selectedTemplate;
    }

    /**
     * Runs from TemplateLoader callbacks and once directly from the sort callback; it caches the
     * list and posts loadedMsg with the sort in obj and the selection state in arg1.
     */
    private void onTemplatesLoaded(String sort, List<AETemplateInfo> list) {
        int state = -1;
        // Example: pendingTemplateKey "12", sort "12" and a selectedTemplate set give a list with
        // that template first and state 200; for sort "13" the state stays -1.
        if (!TextUtils.isEmpty(pendingTemplateKey) && TextUtils.equals(pendingTemplateKey, sort) && list != null) {
            if (selectedTemplate != null) {
                list.add(0, selectedTemplate);
                state = successCode;
            }
        }

        TemplateGroup group = new TemplateGroup(list);
        groups.put(sort, group);
        if (isRunning && handler != null) {
            Message msg = handler.obtainMessage(loadedMsg, sort);
            // Read back by the loadedMsg handler to choose between selecting index 0 and no
            // selection.
            msg.arg1 = state;
            msg.sendToTarget();
        }

    }

    /**
     * Needed so the platform can recreate the fragment; it leaves both URLs null.
     */
    public MusicAeFragment() {
    }

    /**
     * @param sortUrl     排序url
     * @param templateUrl 模板的url
     */
    @SuppressLint("ValidFragment")
    public MusicAeFragment(String sortUrl, String templateUrl) {
        // Null or empty URLs become "", others are trimmed.
        this.templateUrl = TextUtils.isEmpty(templateUrl) ? "" : templateUrl.trim();
        this.sortUrl = TextUtils.isEmpty(sortUrl) ? "" : sortUrl.trim();
    }

    private void startDownload(String name, int itemPosition, AETemplateInfo info) {
        final String url = info.getZipUrl();
        // A second click on a template that is already downloading does nothing.
        if (downloading.containsKey(url)) {
            Log.e(TAG, "download " + url + "  is mDownloading");
            return;
        }
        // The String hash widened to long serves as the download id.
        long id = url.hashCode();
        DownLoadUtils downLoadUtils = new DownLoadUtils(getContext(), id, url, templateLoader.buildDownloadUrl(url));
        downLoadUtils.setConfig(0, 50, 100);
        downLoadUtils.DownFile(new IDownFileListener() {
            @Override//完成
            public void Finished(long id, String xmlString) {
                LogUtil.i(TAG, "Finished : " + xmlString);
                // Late results after the view is gone are discarded.
                if (!isRunning || handler == null)
                    return;
                downloading.remove(url);
                try {
                    AETemplateInfo mode = TemplateParser.parse(xmlString);
                    mode.setZipUrl(url);
                    // Keeps the list item's icon and name and its zip URL on the parsed template
                    // so later clicks and duplicate checks still match.
                    mode.setIconPath(info.getIconPath());
                    mode.setName(info.getName());
                    TemplateGroup group = groups.get(name);
                    group.templates.set(itemPosition, mode);
                    // The doneMsg is posted only if this sort is still the selected one; otherwise
                    // the updated group is just cached.
                    if (TextUtils.equals(name, selectedSortId)) {
                        handler.obtainMessage(doneMsg, itemPosition, 0, name).sendToTarget();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure is reported like a cancel, clearing the downloading mark on
                    // that item.
                    handler.obtainMessage(cancelMsg, itemPosition, 0, url).sendToTarget();
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.obtainMessage(cancelMsg, itemPosition, 0, url).sendToTarget();
                }
            }

            @Override//取消
            public void Canceled(long id) {
                Log.e(TAG, "Canceled: " + id);
                if (!isRunning || handler == null)
                    return;
                downloading.remove(url);
                handler.obtainMessage(cancelMsg, itemPosition, 0, url).sendToTarget();
            }

            @Override
            public void onProgress(long id, int progress) {
                if (!isRunning || handler == null)
                    return;
                // Progress is written to the shared map and also pushed to the adapter directly,
                // not through the handler.
                downloading.put(url, progress);
                templateAdapter.setProgress(itemPosition, progress);
            }
        });

        if (isRunning && handler != null) {
            // Marks the URL as downloading before any progress arrives and tells the adapter to
            // show the item as downloading.
            downloading.put(url, 1);
            handler.obtainMessage(progressMsg, itemPosition, 0, url).sendToTarget();
        }
    }

    /**
     * Mutable holder for one sort's template list; startDownload replaces list entries through it.
     */
    public static class TemplateGroup {
        public List<AETemplateInfo> templates;

        public TemplateGroup(List<AETemplateInfo> templates) {
            this.templates = templates;
        }

        @Override
        public String toString() {
            return "IGroup{" +
                    ", mAETemplateInfoList=" + templates.size() +
                    '}';
        }
    }
}
