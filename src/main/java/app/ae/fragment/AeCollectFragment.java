/*
 * Lists the logged-in user's favourite video templates inside a host screen. It reuses the
 * AeLatestFragment list flow but replaces the data source with a form POST to the user-favourite
 * endpoint. Each first load and each page load, and error code 1002, is also passed to
 * dataCallback, which the host sets through setListener. Parsed items are all marked favourite,
 * and no title bar is built.
 */
package app.ae.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.common.data.setting.User;
import com.solnero.videoedit.platform.rdsdk.ActivityResultHandler;
import com.solnero.videoedit.utils.RdHttpUtils;
import com.dordavia.ae.model.AETemplateInfo;

import app.fennotix.MineFragment;
import app.home.adapter.AeTemplateItemVm;
import app.home2.TemplateParser;
import app.net.ApiClient;
import app.recycler.MultiTypeAdapter;
import app.ui.text.titlebar.TitleBarBuilder;
import app.util3.SensorsTracker;
import app.util3.UserManager;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Favourites list for MineFragment: it shows no title bar and forwards load results to dataCallback.
 */
public class AeCollectFragment extends AeLatestFragment {

    /**
     * Receives every loaded list. While it is null, results stay inside this fragment.
     */
    public MineFragment.DataCallback dataCallback;

    public static AeCollectFragment newInstance() {

        return new AeCollectFragment();
    }

    @Override
    public TitleBarBuilder createTitleConfig() {
        // Returning null suppresses the "最新模板" title that AeLatestFragment builds when its
        // showTitle argument defaults to true.
        return null;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Turns paging back on, since AeTemplateBaseFragment returns false here.
        return true;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
    }

    @Override
    public boolean isListEmpty() {
        // Emptiness is judged by the view model's item count, so a response with zero favourites
        // counts as empty.
        return viewModel.size() == 0;
    }

    @Override
    public void onLoadError(int code, String msg) {
        super.onLoadError(code, msg);
        // Only this error code reaches the callback, and it arrives as null rather than a list, so
        // the receiver must accept a null list.
        if (code == 1002) {
            if (dataCallback != null) {
                dataCallback.onDataLoaded(null);
            }
        }
    }

    @Override
    public void onDataLoaded(List<AETemplateInfo> data) {
        super.onDataLoaded(data);
        if (dataCallback != null) {
            dataCallback.onDataLoaded(data);
        }
    }

    @Override
    public void onPageDataLoaded(List<AETemplateInfo> data) {
        // Later pages use the same callback method as the first load, so the receiver cannot tell
        // a first page from a following one.
        super.onPageDataLoaded(data);
        if (dataCallback != null) {
            dataCallback.onDataLoaded(data);
        }
    }

    @Override
    public void showContent() {
        if (stateView != null)
            stateView.showEmpty();
    }

    @Override
    public View createEmptyView() {
        return layoutInflater.inflate(com.solnero.videoedit.R.layout.view_ae_like_empty, null);
    }

    @Override
    public void showError() {
        stateView.showLoading();
    }

    @Override
    public String initPageName() {
        return "Ae收藏夹";
    }

    public ActivityResultHandler activityResultHandler = new ActivityResultHandler();
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The handler runs after the superclass has seen the result, with the host activity as its
        // context.
        activityResultHandler.onActivityResult(requestCode, resultCode, data, hostActivity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SensorsTracker.trackTask("收藏夹页面访问量");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Flowable<Data<List<AETemplateInfo>>> createDataSource() {
        // The username and token are read once, when the source is built, and copied into params.
        // A login change during the stream's life is not picked up.
        User user = UserManager.getInstance().getUser();
        String url = ApiClient.baseUrl + "/api/v4/material/user-favourite";
        Map<String, String> params = new HashMap();
        params.put("type", "videoae");
        params.put("account", user.getUsername());
        params.put("usertoken", user.getUsertoken());
        // The POST and the parse run inside map, so they happen when the stream is subscribed, on
        // that subscriber's scheduler, not when this method returns.
        return Flowable.just(url)
                .map(new Function<String, Data<List<AETemplateInfo>>>() {
                    @Override
                    public Data<List<AETemplateInfo>> apply(String s) throws Exception {
                        List<AETemplateInfo> infos = TemplateParser.parseTemplateList(RdHttpUtils.postForm(url, params));
                        for (AETemplateInfo info : infos) {
                            // Every parsed item gets the favourite flag "1", whatever the response
                            // said about it.
                            info.setFavorite("1");
                        }
                        return Data.successData(infos);
                    }
                });
    }

    public void setListener(MineFragment.DataCallback listener) {
        this.dataCallback = listener;
    }

    @Override
    public AeTemplateItemVm createViewModel() {
        return new AeTemplateItemVm(false, true);
    }

    @Override
    public MultiTypeAdapter createAdapter(AeTemplateItemVm viewModel) {
        // Only the item view model is registered, with no ListBottomAdapter footer, unlike
        // AeFavoriteFragment.
        return new MultiTypeAdapter(viewModel);
    }

}
