/*
 * Builds fragments that each show a two-column grid of AE templates for one category. create
 * stores the category id, the base url and a same_style flag of false as fragment arguments. Once
 * the view exists, the fragment fetches the list on a new thread, parses it with TemplateParser,
 * and posts the result to the main thread, where it replaces the templates and redraws the grid. A
 * failed request leaves the grid empty and shows a toast. Tapping a cell opens AEDetailActivity
 * with the whole list, the tapped index and REQUEST_DETAIL as the request code.
 */
package app.sdk.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordavia.AEDetailActivity;
import com.dordavia.R;
import com.dordavia.ae.model.AETemplateInfo;
import com.dordavia.model.bean.TypeBean;
import com.solnero.videoedit.utils.RdHttpUtils;

import app.home2.TemplateParser;

import java.util.ArrayList;
import java.util.List;

/**
 * AE模板列表页: one grid of the templates of a type, loaded from the template url; a click opens
 * the template detail.
 */
public class AeFragmentFactory {
    /**
     * Request code passed to AEDetailActivity.launch for every template opened from these grids.
     */
    public static final int REQUEST_DETAIL = 700;

    public static Fragment create(TypeBean type, String aeUrl) {
        Bundle args = new Bundle();
        // A null type leaves the category null, and the query then carries no category parameter.
        args.putString("category", type == null ? null : type.getId());
        args.putString("url", aeUrl);
        args.putBoolean("same_style", false);
        TemplateGridFragment fragment = new TemplateGridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static class TemplateGridFragment extends Fragment {
        public final ArrayList<AETemplateInfo> templates = new ArrayList<>();
        public RecyclerView recyclerView;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The RecyclerView is the fragment's whole view, and its adapter is set before any
            // data arrives, so the grid shows zero cells until the load finishes.
            recyclerView = new RecyclerView(inflater.getContext());
            recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
            recyclerView.setAdapter(new GridAdapter());
            return recyclerView;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            final String category = getArguments().getString("category");
            final String url = getArguments().getString("url");
            final Handler handler = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                List<AETemplateInfo> list = new ArrayList<>();
                boolean error = false;
                try {
                    // Example: category 12 gives the query type=videoae&os=android&category=12.
                    String query = "type=videoae&os=android" + (category == null ? "" : "&category=" + category);
                    // The query is joined with & when the url already contains ?, and with ?
                    // otherwise.
                    list = TemplateParser.parseTemplateList(RdHttpUtils.getRequest(url + (url.contains("?") ? "&" : "?") + query));
                } catch (Exception e) {
                    e.printStackTrace();
                    // list stays the empty list created above, so a failure clears the grid rather
                    // than keeping older results.
                    error = true;
                }
                final List<AETemplateInfo> result = list;
                final boolean failed = error;
                // templates is only changed inside this main-thread runnable, so the adapter never
                // reads it while the background thread is working.
                handler.post(() -> {
                    templates.clear();
                    templates.addAll(result);
                    if (recyclerView != null && recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    // getContext is null once the fragment is detached, and then the toast is
                    // skipped.
                    if (failed && getContext() != null) {
                        Toast.makeText(getContext(), R.string.load_http_failed, Toast.LENGTH_SHORT).show();
                    }
                });
            }).start();
        }

        private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ae_template, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                AETemplateInfo info = templates.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_ae_name)).setText(info.getName());
                Glide.with(holder.itemView).load(info.getCoverUrl()).into((ImageView) holder.itemView.findViewById(R.id.iv_ae_cover));
                // The adapter position is read at click time, and the detail screen gets the same
                // templates list that this grid shows.
                holder.itemView.setOnClickListener(v ->
                        AEDetailActivity.launch(getActivity(), templates, holder.getAdapterPosition(),
                                getArguments().getBoolean("same_style"), REQUEST_DETAIL));
            }

            @Override
            public int getItemCount() {
                return templates.size();
            }
        }
    }
}
