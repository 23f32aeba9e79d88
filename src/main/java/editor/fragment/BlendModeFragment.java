/*
 * Shows a horizontal list of blend-mode thumbnails and reports the chosen BlendParameters to a
 * BlendModeListener. List position 0 is "none", meaning null parameters, and positions 1 to n map
 * to blendParams index minus one. Selection sends onBlendSelected, the confirm button sends
 * onSure, and back compares currentParams with originalParams. If they differ, a discard dialog
 * appears. Otherwise the original is previewed again and the default back runs. setOriginalParams
 * may be called before or after the view exists; the checked item is synced in either case.
 */
package editor.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.models.BlendParameters;
import com.dordavia.R;
import com.dordavia.layoutmanager.WrapContentLinearLayoutManager;

import java.util.ArrayList;

import e.y.editor.DialogUtils;
import e.y.editor.timeline.BlendThumbnail;
import e.y.editor.ui.IndexedCallback;
import app.effect.list.BlendAdapter;

public class BlendModeFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public BlendAdapter blendAdapter;
    /**
     * Eleven entries with "none" first, one more than blendParams. The two lists must keep the
     * same order, shifted by one.
     */
    public ArrayList<BlendThumbnail> thumbnails = new ArrayList<>();
    public ArrayList<BlendParameters> blendParams = new ArrayList<>();
    public BlendModeListener listener;
    /**
     * Null means no blend. Starts equal to originalParams and follows each tap in the list.
     */
    public BlendParameters currentParams;
    public BlendParameters originalParams;

    public static BlendModeFragment newInstance() {
        Bundle args = new Bundle();
        BlendModeFragment fragment = new BlendModeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int onBackPressed() {
        // Both null, or the same reference, counts as unchanged. Original Screen with current
        // null, or with current Darken, counts as changed and opens the dialog instead of leaving.
        if (currentParams != originalParams && (currentParams == null || !currentParams.equals(originalParams))) {
            showDiscardDialog();
            return -1;
        }
        if (listener != null) {
            // Reverts any preview to the entry value before the panel closes.
            listener.onBlendPreview(originalParams);
        }
        return super.onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_mixed_mode, container, false);
        initView();
        setupList();
        return mRoot;
    }

    private void initView() {
        recyclerView = (RecyclerView) $(R.id.rv_data);
        ((TextView) $(R.id.tvBottomTitle)).setText(getString(R.string.mixed_mode));
        $(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel goes through the activity's back handling rather than closing the panel
                // directly.
                getActivity().onBackPressed();
            }
        });
        $(R.id.ivSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSure();
                }
            }
        });
    }

    private void setupList() {
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        blendAdapter = new BlendAdapter();
        recyclerView.setAdapter(blendAdapter);
        blendAdapter.setOnItemClickListener(new IndexedCallback() {
            @Override
            public void onItemChanged(int position, Object object) {
                // Position 0 or below selects none. Position 3 maps to blendParams index 2,
                // Overlay. A position past the list keeps the previous choice, but the listener is
                // still notified.
                if (position <= 0) {
                    currentParams = null;
                } else if (position <= blendParams.size()) {
                    currentParams = blendParams.get(position - 1);
                }
                if (listener != null) {
                    listener.onBlendSelected(currentParams);
                }
            }
        });
        loadBlendItems();
        // Preselects by equality: a match at index i checks adapter position i + 1. With no match,
        // the adapter keeps its default check.
        if (originalParams != null) {
            for (int i = 0; i < blendParams.size(); i++) {
                if (blendParams.get(i).equals(originalParams)) {
                    blendAdapter.setChecked(i + 1);
                    recyclerView.scrollToPosition(i + 1);
                    break;
                }
            }
        }
    }

    private void loadBlendItems() {
        thumbnails.clear();
        thumbnails.add(new BlendThumbnail(assetUrl("none.jpg"), mContext.getString(R.string.none)));
        thumbnails.add(new BlendThumbnail(assetUrl("blend_screen.jpg"), mContext.getString(R.string.blend_screen)));
        thumbnails.add(new BlendThumbnail(assetUrl("blend_darken.jpg"), mContext.getString(R.string.blend_darken)));
        thumbnails.add(new BlendThumbnail(assetUrl("blend_overlay.jpg"), mContext.getString(R.string.blend_overlay)));
        thumbnails.add(new BlendThumbnail(assetUrl("blend_multiplay.jpg"), mContext.getString(R.string.blend_multiplay)));
        thumbnails.add(new BlendThumbnail(assetUrl("blend_lighten.jpg"), mContext.getString(R.string.blend_lighten)));
        thumbnails.add(new BlendThumbnail(assetUrl("blend_hardlight.jpg"), mContext.getString(R.string.blend_hardlight)));
        thumbnails.add(new BlendThumbnail(assetUrl("blend_softlight.jpg"), mContext.getString(R.string.blend_softlight)));
        thumbnails.add(new BlendThumbnail(assetUrl("blend_linearburn.jpg"), mContext.getString(R.string.blend_linearburn)));
        thumbnails.add(new BlendThumbnail(assetUrl("blend_colorburn.jpg"), mContext.getString(R.string.blend_colorburn)));
        thumbnails.add(new BlendThumbnail(assetUrl("blend_colordodge.jpg"), mContext.getString(R.string.blend_colordodge)));
        blendAdapter.setData(thumbnails, 0);
        blendParams.clear();
        blendParams.add(new BlendParameters.Screen());
        blendParams.add(new BlendParameters.Darken());
        blendParams.add(new BlendParameters.Overlay());
        blendParams.add(new BlendParameters.Multiply());
        blendParams.add(new BlendParameters.Lighten());
        blendParams.add(new BlendParameters.HardLight());
        blendParams.add(new BlendParameters.SoftLight());
        blendParams.add(new BlendParameters.LinearBurn());
        blendParams.add(new BlendParameters.ColorBurn());
        blendParams.add(new BlendParameters.ColorDodge());
    }

    private void showDiscardDialog() {
        DialogUtils.createAlertDialog(mContext, mContext.getString(R.string.dialog_tips),
                mContext.getString(R.string.cancel_all_changed),
                mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        // Nothing to do on cancel
                    }
                }, mContext.getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        di.dismiss();
                        // The discarded choice is dropped, so the back that follows leaves.
                        currentParams = originalParams;
                        getActivity().onBackPressed();
                    }
                }, false, null).show();
    }

    public void setListener(BlendModeListener listener) {
        this.listener = listener;
    }

    /**
     * Builds an asset URI under the mixed_mode folder for the given file name.
     */
    private String assetUrl(String path) {
        return "file:///android_asset/mixed_mode/" + path;
    }

    /**
     * Resets both the original and the current choice. If the list already exists, it checks and
     * scrolls to the match, or to "none" for null. Otherwise setupList applies the selection when
     * the view is built. Non-null parameters with no match leave the check unchanged.
     */
    public void setOriginalParams(BlendParameters params) {
        originalParams = params;
        currentParams = params;
        if (recyclerView != null) {
            if (params != null) {
                for (int i = 0; i < blendParams.size(); i++) {
                    if (blendParams.get(i).equals(originalParams)) {
                        blendAdapter.setChecked(i + 1);
                        recyclerView.scrollToPosition(i + 1);
                        break;
                    }
                }
            } else {
                blendAdapter.setChecked(0);
                recyclerView.scrollToPosition(0);
            }
        }
    }

    public interface BlendModeListener {
        void onBlendPreview(BlendParameters params);

        void onBlendSelected(BlendParameters params);

        void onSure();
    }
}
