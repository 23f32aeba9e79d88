/*
 * List fragment of tutorials whose data source builds 30 Tutorial entries in memory and emits them
 * after a two-second delay. The list adapter combines the tutorial adapter with a one-row footer.
 * The fragment overrides the base class's empty, content and empty-view hooks.
 */
package app.home2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.common.data.Tutorial;

import app.home.adapter.ListBottomAdapter;
import app.home.adapter.TutorialListAdapter;
import app.recycler.MultiTypeAdapter;
import app.ui.base.BaseListFragment;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TutorialFragment extends BaseListFragment<Tutorial, TutorialListAdapter> {

    public static TutorialFragment newInstance() {
        return new TutorialFragment();
    }

    @Override
    public boolean isListEmpty() {
        // Counts only the tutorial adapter's items, so the footer row from ListBottomAdapter does
        // not stop the list from counting as empty.
        return viewModel.getItemCount() == 0;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        recyclerView.setBackgroundColor(Color.parseColor("#F5F5F5"));
    }

    @Override
    public void showEmpty() {
        if (stateView != null) {
            stateView.reset();
        }
    }

    @Override
    public View createEmptyView() {
        // Inflating with a null parent means layout params on the XML root are not applied.
        return layoutInflater.inflate(R.layout.view_ae_like_empty, null);
    }

    @Override
    public void showContent() {
        stateView.showEmpty();
    }

    @Override
    public Flowable<Data<List<Tutorial>>> createDataSource() {
        return Flowable.just("")
                .map(new Function<String, Data<List<Tutorial>>>() {
                    @Override
                    public Data<List<Tutorial>> apply(String s) throws Exception {
                        List<Tutorial> list = new ArrayList<>();
                        for (int i = 0; i < 30; i++) {
                            Tutorial data = new Tutorial();
                            data.setTitle("测试数据" + i);
                            data.setLabel("测试标签" + i);
                            list.add(data);
                        }
                        return Data.successData(list);
                    }
                })
                .delay(2, TimeUnit.SECONDS);
    }

    @Override
    public MultiTypeAdapter createAdapter(TutorialListAdapter tutorialListAdapter) {
        // The footer comes after the tutorial rows because of this order.
        return new MultiTypeAdapter(tutorialListAdapter, new ListBottomAdapter());
    }

    @Override
    public TutorialListAdapter createViewModel() {
        return new TutorialListAdapter();
    }
}
