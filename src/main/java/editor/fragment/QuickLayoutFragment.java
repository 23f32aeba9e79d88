/*
 * Shows a horizontal strip of layouts from the host's layout provider and applies the tapped one
 * through QuickLayoutHost. mCheckedIndex outlives the view, so a recreated view shows the previous
 * choice checked without applying it again. A first view with nothing checked applies item 0. The
 * hosting activity must implement QuickLayoutHost, since onAttach casts it.
 */
package editor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import editor.QuickLayoutHost;
import app.effect.list.LayoutAdapter;
import e.y.editor.ui.IndexedCallback;

import com.dordavia.R;

public class QuickLayoutFragment extends BaseFragment {

    public RecyclerView mLayoutRecycler;
    public LayoutAdapter mLayoutAdapter;

    public QuickLayoutHost mListener;
    /**
     * -1 means nothing applied yet; it is passed to the adapter so a recreated list starts with
     * the right row checked.
     */
    public int mCheckedIndex = -1;

    private void initView() {
        mLayoutRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        mLayoutRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mLayoutAdapter = new LayoutAdapter(getContext());
        mLayoutAdapter.setOnItemClickListener(new IndexedCallback<Object>() {
            @Override
            public void onItemChanged(int position, Object object) {
                selectItem(position);
            }
        });

        final boolean bSmall = true;
        mLayoutAdapter.setData(bSmall, mListener.getLayoutProvider().getLayoutData(), mCheckedIndex);
        mLayoutRecycler.setAdapter(mLayoutAdapter);
        // Only on first creation: selectItem(0) both applies layout 0 and checks it.
        if (mCheckedIndex == -1)
            selectItem(0);
    }

    private void applyItemAt(int index) {
        mListener.applyLayout(mLayoutAdapter.getItem(index));
    }

    public static QuickLayoutFragment newInstance() {
        return new QuickLayoutFragment();
    }

    /**
     * Does nothing before the view exists or after onDestroyView has dropped the adapter.
     */
    public void refreshLayoutList() {
        if (mLayoutAdapter == null) {
            return;
        }
        mLayoutAdapter.updateData(mListener.getLayoutProvider().getLayoutData());
    }

    public void selectItem(int index) {
        // Tapping the already checked item does nothing; otherwise the layout is applied before
        // the new index is stored and shown.
        if (mCheckedIndex != index) {
            applyItemAt(index);
            mCheckedIndex = index;
            mLayoutAdapter.setChecked(mCheckedIndex);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        mListener = (QuickLayoutHost) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_quik_layout, null);
        initView();
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLayoutAdapter != null) {
            mLayoutAdapter.setOnItemClickListener(null);
            mLayoutAdapter = null;
        }
        mRoot = null;
    }
}
