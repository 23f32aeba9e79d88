/*
 * Shows a five-column grid of remote templates loaded by id through RemoteResourceLoader. When a
 * template is tapped, it either downloads the template's zip with progress shown in the adapter or
 * loads the already cached template and hands it to the TemplateSelectListener. Each list entry is
 * replaced by the parsed contents of its cached zip when that zip exists, keeping the server's
 * name, cover, url and update time. getTemplateZipPath gives the same path for checking the cache,
 * downloading and parsing. After a download finishes, selectTemplate runs again for the same
 * position so the now-cached entry goes down the load path.
 */
package editor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownListener;
import com.alvaza.base.http.MD5;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.base.lib.utils.FileUtils;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.dordavia.R;
import com.dordavia.ae.model.AETemplateInfo;
import com.dordavia.model.ISortApi;

import app.effect.list.TemplateListAdapter;
import app.remote.resource.RemoteResourceLoader;
import app.ai.image.TemplateManager;
import app.editor.template.TemplateParser;
import e.y.editor.ui.IndexedCallback;
import e.y.editor.DialogUtils;
import app.util3.FileUtils2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class TemplateListFragment extends BaseFragment {

    public static final String ARG_TYPE_URL = "ae_type_url";
    public static final String ARG_AE_ID = "ae_id";

    public ArrayList<AETemplateInfo> templates = new ArrayList<>();
    public RecyclerView recyclerView;
    public TemplateListAdapter adapter;
    public RemoteResourceLoader loader;

    public String typeUrl;
    public String aeId;

    public DownLoadUtils downloader;
    public AETemplateInfo selectedTemplate;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_recorder_temp, container, false);
        // Runs after mRoot is inflated just above, because the RecyclerView lookup needs the root
        // view.
        initRecyclerView();
        // 获取参数
        Bundle args = getArguments();
        // Expects arguments set by newInstance; if the fragment was built without them,
        // getArguments returns null and this line throws.
        typeUrl = args.getString(ARG_TYPE_URL);
        aeId = args.getString(ARG_AE_ID);

        loader = new RemoteResourceLoader(new RemoteResourceLoader.ResourceListCallback() {
            @Override
            public void onSortModelsLoaded(ArrayList<ISortApi> sortList) {

            }

            @Override
            public void onLoaded(List resourceItems) {

            }

            @Override
            public void onFailed() {

            }

            // Only this callback acts; a null list keeps the current templates, and the other
            // callbacks do nothing.
            @Override
            public void onItemsLoaded(List items, String cookie) {
                if (null != items) {
                    templates.clear();
                    templates.addAll(items);
                    updateTemplateInfos();
                }
            }

        }, null, typeUrl, "recorderAE");
        loader.loadAeTemplates(aeId);
        return mRoot;
    }

    public static TemplateListFragment newInstance(String typeUrl, String aeId) {
        TemplateListFragment fragment = new TemplateListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE_URL, typeUrl);
        args.putString(ARG_AE_ID, aeId);
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecyclerView() {
        recyclerView = $(R.id.rv_data);
        // Five columns, laid out top to bottom.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TemplateListAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new IndexedCallback<AETemplateInfo>() {
            @Override
            public void onItemChanged(int position, AETemplateInfo item) {
                selectTemplate(position);
            }
        });
    }

    // 数据异步处理和UI更新
    private void updateTemplateInfos() {
        ThreadPoolUtils.executeEx(new ThreadPoolUtils.ThreadPoolRunnable() {
            @Override
            public void onBackground() {
                // Indexing by position lets entries be replaced in place; an entry whose zip is
                // missing, fails to parse or throws keeps its server version.
                for (int i = 0; i < templates.size(); i++) {
                    AETemplateInfo info = templates.get(i);
                    String filePath = TemplateListFragment.getTemplateZipPath(info);
                    try {
                        if(FileUtils.isExist(filePath)){
                            AETemplateInfo updateInfo = TemplateParser.parse(filePath);
                            if (updateInfo != null) {
                                // The parsed info takes the server entry's name, cover, zip url
                                // and update time, and its zipFile is set to the local path.
                                updateInfo.setName(info.getName());
                                updateInfo.setCoverUrl(info.getCoverUrl());
                                updateInfo.setZipFile(filePath);
                                updateInfo.setZipUrl(info.getZipUrl());
                                updateInfo.setUpdateTime(info.getUpdateTime());
                                templates.set(i, updateInfo);
                            }
                        }else{
                            Log.e(TAG, "onBackground: "+filePath+" not exist");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onEnd() {
                // The adapter receives the list only after every entry has been checked.
                adapter.setTemplates(templates);
            }
        });
    }

    private void selectTemplate(final int position) {
        selectedTemplate = templates.get(position);
        // An entry can be null after a failed parse in the download Finished handler below, and
        // then the tap does nothing.
        if (null == selectedTemplate) {
            return;
        }

        String filePath = "";
        // An empty zipFile marks a template that is not cached and parsed yet, so it has to be
        // downloaded first.
        if (TextUtils.isEmpty(selectedTemplate.getZipFile())) {
            int result = CoreUtils.checkNetworkInfo(getContext());
            // A result of 0 stops the tap with a network toast before any download starts.
            if (result == 0) {
                onToast(getString(R.string.please_check_network));
                return;
            }
            filePath = TemplateListFragment.getTemplateZipPath(selectedTemplate);
            // The download id is the zip url's hashCode, and the target file is the same path
            // later used to find the cached zip.
            downloader = new DownLoadUtils(getContext(), selectedTemplate.getZipUrl().hashCode(), selectedTemplate.getZipUrl(), filePath);

            downloader.setInterval(1);
            downloader.setItemTime(100);
            adapter.selectWithProgress(position);
            // A tap on another template may replace selectedTemplate before this download ends.
            final AETemplateInfo template = selectedTemplate;
            downloader.DownFile(new IDownListener() {
                @Override
                public void Canceled(long id) {
                    downloader = null;
                    // The toast only appears while the fragment is running, but the selection is
                    // cleared either way.
                    if (isRunning) {
                        onToast(getString(R.string.download_failed));
                    }
                    adapter.clearSelection(position);
                }

                @Override
                public void Finished(long id, String url) {
                    downloader = null;
                    if (isRunning) {
                        adapter.selectItem(position);
                        String zipPath = TemplateListFragment.getTemplateZipPath(template);
                        File templateFile = new File(zipPath);
                        if (!templateFile.exists()) return;

                        // A parse failure gives null, which is stored in the list; the call below
                        // then returns at its null check.
                        AETemplateInfo updatedInfo = loadTemplateFromFile(templateFile.getAbsolutePath(), template);
                        templates.set(position, updatedInfo);
                        adapter.setTemplate(updatedInfo, position);
                        // On re-entry the entry now has zipFile set, so selectTemplate takes the
                        // load branch and notifies the listener.
                        if (isRunning) selectTemplate(position);
                    }
                }

                @Override
                public void onFailed(long id, int errorCode) {
                    downloader = null;
                    // Error code -1 shows the network toast even when the fragment is not running;
                    // other codes toast only while running.
                    if (errorCode == -1) {
                        onToast(getString(R.string.please_check_network));
                    } else {
                        // 提示下载失败
                        if (isRunning)
                            onToast(getString(R.string.download_failed));
                    }
                    adapter.clearSelection(position);
                }

                @Override
                public void onProgress(long id, int progress) {
                    adapter.updateSelection(position, progress);
                }
            });
        } else {
            // Cached path: with no listener set, the loaded template is not passed on.
            TemplateManager.loadTemplate(templates.get(position), new TemplateManager.TemplateCallback() {
                @Override
                public void onTemplateLoaded(AETemplateInfo aeTemplateInfo) {
                    if (listener != null) {
                        listener.onTemplateSelected(aeTemplateInfo);
                    }
                }

                @Override
                public void onTemplateLoadFailed(String s) {
                    DialogUtils.showMessage(getContext(), 0, R.string.ae_template_error, 0);
                }
            });
        }
    }

    /**
     * 选中指定位置的模板
     *
     * @param index 位置
     * @return 对应的模板，越界时为 null
     */
    public AETemplateInfo selectAt(int index) {
        AETemplateInfo info = null;
        // An out-of-range index returns null without scrolling. For a template that starts
        // downloading, the returned entry is the un-downloaded one, because the download finishes
        // later.
        if (index >= 0 && index < templates.size()) {
            recyclerView.scrollToPosition(index);
            selectTemplate(index);
            info = templates.get(index);
        }
        return info;
    }

    /**
     * Example: for a zip url whose MD5 is H and update time 17, the path is the download dir plus
     * "/H17.zip", so a new update time gives a new file name and an older cached zip is not
     * reused.
     */
    public static String getTemplateZipPath(AETemplateInfo info) {
        return FileUtils2.getDownloadDir().getAbsolutePath() +
                "/" +
                MD5.getMD5(info.getZipUrl()) +
                info.getUpdateTime() +
                ".zip";
    }

    /**
     * Returns null when parsing gives null or throws, and callers store that result as it is.
     */
    private AETemplateInfo loadTemplateFromFile(String filePath, AETemplateInfo origin) {
        try {
            AETemplateInfo updateInfo = TemplateParser.parse(filePath);
            if (updateInfo != null) {
                updateInfo.setName(origin.getName());
                updateInfo.setCoverUrl(origin.getCoverUrl());
                updateInfo.setZipFile(filePath);
                updateInfo.setZipUrl(origin.getZipUrl());
                updateInfo.setUpdateTime(origin.getUpdateTime());
                return updateInfo;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null until setListener is called; until then, templates loaded from the cache go nowhere.
     */
    public TemplateSelectListener listener;

    public interface TemplateSelectListener {
        void onTemplateSelected(AETemplateInfo template);
    }

    public void setListener(TemplateSelectListener listener) {
        this.listener = listener;
    }

}
