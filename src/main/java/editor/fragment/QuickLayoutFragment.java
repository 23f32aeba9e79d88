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

    public RecyclerView mTanimsbar;
    public LayoutAdapter mTanAdapter;

    public QuickLayoutHost mListener;
    /**
     * Index of the applied layout; -1 means none yet, so the first view creation applies item 0.
     * It survives onDestroyView, so a rebuilt view shows the earlier choice without reapplying it.
     */
    public int mPreTrans = -1;

    private void initView() {
        mTanimsbar = (RecyclerView) findViewById(R.id.recyclerView);
        mTanimsbar.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mTanAdapter = new LayoutAdapter(getContext());
        mTanAdapter.setOnItemClickListener(new IndexedCallback<Object>() {
            @Override
            public void onItemChanged(int position, Object object) {
                selectItem(position);
            }
        });

        final boolean bSmall = true;
        mTanAdapter.setData(bSmall, mListener.getLayoutProvider().getLayoutData(), mPreTrans);
        mTanimsbar.setAdapter(mTanAdapter);
        if (mPreTrans == -1)
            selectItem(0);
    }

    private void applyItemAt(int index) {
        mListener.applyLayout(mTanAdapter.getItem(index));
    }

    public static QuickLayoutFragment newInstance() {
        return new QuickLayoutFragment();
    }

    public void refreshLayoutList() {
        // After onDestroyView the adapter is gone and this does nothing until the view is rebuilt.
        if (mTanAdapter == null) {
            return;
        }
        mTanAdapter.updateData(mListener.getLayoutProvider().getLayoutData());
    }

    public void selectItem(int index) {
        // Tapping the current item again does nothing.
        if (mPreTrans != index) {
            applyItemAt(index);
            mPreTrans = index;
            mTanAdapter.setChecked(mPreTrans);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        // The activity must implement QuickLayoutHost or this cast throws.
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
        if (mTanAdapter != null) {
            // Detaches the click callback so the dropped adapter no longer refers to this
            // fragment.
            mTanAdapter.setOnItemClickListener(null);
            mTanAdapter = null;
        }
        mRoot = null;
    }
}
