/*
 * Panel for the output proportion and the style list. A horizontal RecyclerView shows StyleItem
 * entries through StyleAdapter and reports selections to the host. Five radio buttons each send a
 * fixed ratio through setProportion, and on view creation the button whose ratio equals the host's
 * current proportion is checked. The list must be supplied with setItems before onCreateView,
 * because the adapter is built there from whatever items holds.
 */
package app.splice;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.annotation.Nullable;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dordavia.R;

import e.y.editor.EditorHost;
import e.y.editor.timeline.StyleItem;
import e.y.editor.ui.IndexedCallback;
import app.effect.list.StyleAdapter;
import editor.fragment.BaseFragment;

import java.util.List;

public class ProportionFragment extends BaseFragment {
    /**
     * Each ratio is computed in double and narrowed to float, so the exact-equality checks in
     * onViewCreated match only values built the same way.
     */
    public final float      RATIO_3_4   = (float) (3.0 / 4);
    public static final float RATIO_1_1 = (float) (1.0 / 1);
    public final float      RATIO_4_3   = (float) (4.0 / 3);
    public final float      RATIO_16_9  = (float) (16.0 / 9);
    public final float      RATIO_9_16  = (float) (9.0 / 16);
    public       EditorHost editor;
    public RecyclerView recyclerView;
    public StyleAdapter adapter;
    public List<StyleItem> items;


    public static ProportionFragment newInstance() {
        Bundle args = new Bundle();

        ProportionFragment fragment = new ProportionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Stores the list object itself. recycle clears it in place, which also empties it for whoever
     * passed it in.
     */
    public void setItems(List<StyleItem> items) {
        this.items = items;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement EditorHost.
        editor = (EditorHost) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_splice_style_layout, container, false);
        recyclerView = (RecyclerView) $(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Host's current style ratio, handed to the adapter with the list.
        float radio = editor.getStyleRatio();
        adapter = new StyleAdapter(items, radio);
        adapter.setOnItemClickListener(new IndexedCallback<StyleItem>() {
            @Override
            public void onItemChanged(int index, StyleItem item) {
                // Passes the adapter's index and item straight to the host.
                editor.onStyleSelected(index, item);
            }
        });
        recyclerView.setAdapter(adapter);
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Used only for the initial check below; changes go through the click listeners.
        RadioGroup rgProportion = (RadioGroup) $(R.id.rgProportion);
        // Click listeners fire only on clicks, so the programmatic check below does not send a
        // proportion back to the host.
        $(R.id.rbProportion34).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                editor.setProportion(RATIO_3_4);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        $(R.id.rbProportion1x1).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                editor.setProportion(RATIO_1_1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        $(R.id.rbProportion43).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                editor.setProportion(RATIO_4_3);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        $(R.id.rbProportion169).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                editor.setProportion(RATIO_16_9);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        $(R.id.rbProportion916).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                editor.setProportion(RATIO_9_16);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Exact float comparison. A proportion that matches none of the five ratios leaves every
        // button in its layout state.
        if (editor.getProportion() == RATIO_3_4) {
            rgProportion.check(R.id.rbProportion34);
        } else if (editor.getProportion() == RATIO_1_1) {
            rgProportion.check(R.id.rbProportion1x1);
        } else if (editor.getProportion() == RATIO_4_3) {
            rgProportion.check(R.id.rbProportion43);
        } else if (editor.getProportion() == RATIO_16_9) {
            rgProportion.check(R.id.rbProportion169);
        } else if (editor.getProportion() == RATIO_9_16) {
            rgProportion.check(R.id.rbProportion916);
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        if (items != null) {
            items.clear();
            items = null;
        }
    }
}
