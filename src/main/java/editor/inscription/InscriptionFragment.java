/*
 * Lists the inscriptions of one type, read from the asset file inscription.json. The type comes
 * from the arguments in onCreate. onCreateView finds the views, and setupViews builds the adapter
 * over items before loading, since parsing notifies that adapter. An item click carries -1 or -2
 * instead of a position, choosing confirm or show details on the listener. Refresh and load-more
 * only stop their indicators.
 */
package editor.inscription;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.dordavia.R;
import com.dordavia.hb.views.MyRefreshLayout;

import editor.fragment.BaseFragment;
import app.editor.module.inscription.adapter.InscriptionAdapter;
import e.y.editor.ui.IndexedCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 铭文选择器
 */

public class InscriptionFragment extends BaseFragment {

    public MyRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Created in the constructor and handed to the adapter. Loading clears and refills it, then
     * notifies the adapter.
     */
    public ArrayList<InscriptionItem> items;
    public static final String KEY_TYPE = "type";
    /**
     * Stays null without arguments, in which case loading is skipped and the list stays empty.
     */
    public String type = null;
    public InscriptionListener listener;
    public InscriptionAdapter adapter;

    public InscriptionFragment() {
        items = new ArrayList<>();
    }

    private void loadInscriptions() {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        items.clear();
        StringBuilder buffer = new StringBuilder();
        // Lines are joined without newlines, which JSON parsing tolerates. On an IOException the
        // text read so far is still passed to the parser.
        try {
            InputStream inputStream = getContext().getAssets().open("inscription.json");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line);
            }
            bufferedReader.close();
            inputStreamReader.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        parseInscriptions(buffer.toString(), type);
    }

    /**
     * Expects an array of objects, each with "type" and "data". Every data entry has "title",
     * "num" and a "content" string array. A JSONException stops parsing: items added so far stay
     * in the list, but notifyDataSetChanged is not reached.
     */
    private void parseInscriptions(String json, String type) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                String curType = jsonObject.getString("type");
                if (!curType.equals(type)) {
                    continue;
                }
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray != null) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        InscriptionItem item = new InscriptionItem();
                        JSONObject object = jsonArray.getJSONObject(j);
                        item.setTitle(object.getString("title"));
                        item.setNumber(object.getString("num"));
                        JSONArray innerArray = object.getJSONArray("content");
                        ArrayList<String> contentList = new ArrayList<>(innerArray.length());
                        for (int k = 0; k < innerArray.length(); k++) {
                            String str = innerArray.getString(k);
                            contentList.add(str);
                        }
                        item.setContent(contentList);
                        items.add(item);
                    }
                }
                // Only the first object whose type matches is used.
                break;
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {
        // Created before loadInscriptions runs, because parseInscriptions notifies it.
        adapter = new InscriptionAdapter(getContext(), items);
        recyclerView.setLayoutManager(new LinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL,
                false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new IndexedCallback() {
            @Override
            public void onItemChanged(int index, Object item) {
                // -1 stores the item's content in InscriptionManager even when there is no
                // listener, then confirms. -2 passes the title and content for display. Any other
                // index is ignored.
                if (index == -1) {
                    InscriptionManager.getInstance().setContent(((InscriptionItem) item).getContent());
                    if (listener != null) {
                        listener.onConfirm();
                    }
                } else if (index == -2) {
                    if (listener != null) {
                        listener.onInscriptionSelected(((InscriptionItem) item).getTitle(), ((InscriptionItem) item).getContent());
                    }
                }
            }
        });
        // The whole list is read at once, so load-more stops immediately and shows the bottom.
        refreshLayout.setOnLoadListener(new MyRefreshLayout.LoadListener() {
            @Override
            public void onLoad() {
                refreshLayout.setLoading(false);
                refreshLayout.showAlreadyBottom();
            }
        });
        // Refresh only stops the spinner and does not reload the asset.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(false);
            }
        });
        refreshLayout.setLoading(false);
        loadInscriptions();
    }

    /**
     * Holds the parsed title, "num" and content lines. It is a non-static inner class, so
     * instances belong to this fragment.
     */
    public class InscriptionItem {
        public String title;
        public String number;
        public ArrayList<String> content;

        public ArrayList<String> getContent() {
            return content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(ArrayList<String> content) {
            this.content = content;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }

    /**
     * The type is kept in the arguments and read back in onCreate.
     */
    public static InscriptionFragment newInstance(String type) {
        InscriptionFragment fragment = new InscriptionFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        refreshLayout = (MyRefreshLayout) $(R.id.swipe_inscription);
        recyclerView = (RecyclerView) $(R.id.rv_inscription);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(KEY_TYPE);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are looked up before setupViews, which needs refreshLayout and recyclerView.
        mRoot = inflater.inflate(R.layout.fragment_inscription, container, false);
        initView();
        setupViews();
        return mRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setListener(InscriptionListener listener) {
        this.listener = listener;
    }

    /**
     * onInscriptionSelected gets one item's title and lines; onConfirm follows storing that item's
     * content in InscriptionManager.
     */
    public interface InscriptionListener {
        void onInscriptionSelected(String title, ArrayList<String> contentList);

        void onConfirm();
    }
}
