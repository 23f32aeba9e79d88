/*
 * List fragment, routed at /fragment/testList, that fills a TestStringAdapter from a data source
 * built in memory. The source emits a single list of 30 strings wrapped as success Data. The
 * adapter is then wrapped in a MultiTypeAdapter for the list.
 */
package app.home.series;

import android.os.Bundle;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Data;

import app.recycler.MultiTypeAdapter;
import app.test.TestStringAdapter;
import app.ui.base.BaseListFragment;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

@com.alibaba.android.arouter.facade.annotation.Route(path = "/fragment/testList")
public class SeriesArticleDetailFragment extends BaseListFragment<String, TestStringAdapter> {

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
    }

    @Override
    public Flowable<Data<List<String>>> createDataSource() {
        // Flowable.just emits once and completes. map appends 0 to 29 to that one input, giving
        // entries from 测试数据0 to 测试数据29, with no delay or network call.
        return Flowable.just("测试数据")
                .map(new Function<String, Data<List<String>>>() {
                    @Override
                    public Data<List<String>> apply(String s) throws Exception {
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < 30; i++) {
                            list.add(s + i);
                        }
                        return Data.successData(list);
                    }
                });
    }

    @Override
    public MultiTypeAdapter createAdapter(TestStringAdapter testStringAdapter) {
        return new MultiTypeAdapter(testStringAdapter);
    }

    @Override
    public TestStringAdapter createViewModel() {
        return new TestStringAdapter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_series_article_detail;
    }
}
