/*
 * Shows a title and a list of text lines, with cancel and use buttons. The title and lines come
 * from the fragment arguments, which onCreate reads before the views exist; updateContent can
 * replace them afterwards. Use stores the lines in the InscriptionManager singleton before calling
 * listener.confirm. Without a listener, both buttons only record the click.
 */
package editor.inscription;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dordavia.R;
import com.dordavia.demo.zishuo.ListTextView;

import editor.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * 铭文详情
 */

public class InscriptionDetailFragment extends BaseFragment {
    public TextView titleView;
    public ListTextView detailView;
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    public String title;
    public ArrayList<String> contentList;
    /**
     * Can be null. Cancel and use then do nothing except tracking.
     */
    public ConfirmCallbacks.ConfirmListener listener;

    public InscriptionDetailFragment() {
        // Required empty public constructor
    }

    private void initViews() {
        titleView = (TextView) $(R.id.tv_title);
        detailView = (ListTextView) $(R.id.ltv_detail);
        $(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.cancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        $(R.id.btn_use).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The content is stored only when a listener exists, and before confirm, so the
                // listener can read it from the manager.
                if (listener != null) {
                    InscriptionManager.getInstance().setContent(contentList);
                    listener.confirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Fills the views from the fields set in onCreate or by updateContent.
        titleView.setText(title);
        detailView.setStringList(contentList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, title and contentList stay null.
        if (getArguments() != null) {
            title = getArguments().getString(KEY_TITLE);
            contentList = getArguments().getStringArrayList(KEY_CONTENT);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_inscription_detail, container, false);
        initViews();
        return mRoot;
    }

    /**
     * The list goes into the arguments, so onCreate reads it back under KEY_CONTENT.
     */
    public static InscriptionDetailFragment newInstance(String title, ArrayList<String> contentList) {
        InscriptionDetailFragment fragment = new InscriptionDetailFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putStringArrayList(KEY_CONTENT, contentList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes to titleView directly, so it can only be called after onCreateView has created the
     * views.
     */
    public void updateContent(String title, ArrayList<String> content) {
        contentList = content;
        this.title = title;
        titleView.setText(title);
        detailView.setStringList(contentList);
    }

    public void setListener(ConfirmCallbacks.ConfirmListener listener) {
        this.listener = listener;
    }
}
