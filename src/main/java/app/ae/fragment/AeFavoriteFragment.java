/*
 * Shows the user's favourite video templates as a standalone screen reached through the
 * "/fragment/likeAe" route, with a title taken from a string resource. It fetches the same
 * user-favourite endpoint as AeCollectFragment, using a form POST that carries the account and
 * token. Each parsed item is marked favourite, and the list pages through the flow inherited from
 * AeLatestFragment. Unlike the collect variant, it reports to no callback and appends a
 * ListBottomAdapter after the items.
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

import app.home.adapter.AeTemplateItemVm;
import app.home.adapter.ListBottomAdapter;
import app.net.ApiClient;
import app.recycler.MultiTypeAdapter;
import app.ui.text.titlebar.TitleBarBuilder;
import app.util3.SensorsTracker;
import app.util3.UserManager;
import app.home2.TemplateParser;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@com.alibaba.android.arouter.facade.annotation.Route(path = "/fragment/likeAe")
public class AeFavoriteFragment extends AeLatestFragment {
    public ActivityResultHandler activityResultHandler = new ActivityResultHandler();

    public static AeFavoriteFragment newInstance() {
        return new AeFavoriteFragment();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Re-enables paging, which AeTemplateBaseFragment switches off.
        return true;
    }

    @Override
    public boolean isListEmpty() {
        // A list counts as empty exactly when the view model holds zero items.
        return viewModel.size() == 0;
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded after the superclass has handled it, with the host
        // activity as context.
        activityResultHandler.onActivityResult(requestCode, resultCode, data, hostActivity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SensorsTracker.trackTask("收藏夹页面访问量");
    }

    @Override
    public TitleBarBuilder createTitleConfig() {
        // A title is always built, regardless of the showTitle flag that AeLatestFragment reads
        // from the arguments.
        return TitleBarBuilder.create().titleRes(com.solnero.videoedit.R.string.itn_page_ae_collect)
                .build();
    }

    @Override
    public Flowable<Data<List<AETemplateInfo>>> createDataSource() {
        // User fields are captured when the source is created, not each time it is subscribed.
        User user = UserManager.getInstance().getUser();
        String url = ApiClient.baseUrl + "/api/v4/material/user-favourite";
        Map<String, String> params = new HashMap();
        params.put("type", "videoae");
        params.put("account", user.getUsername());
        params.put("usertoken", user.getUsertoken());
        return Flowable.just(url)
                .map(new Function<String, Data<List<AETemplateInfo>>>() {
                    @Override
                    public Data<List<AETemplateInfo>> apply(String s) throws Exception {
                        // A failure in the request or the parse is thrown out of apply and so
                        // reaches subscribers as a stream error.
                        List<AETemplateInfo> infos = TemplateParser.parseTemplateList(RdHttpUtils.postForm(url, params));
                        for (AETemplateInfo info : infos) {
                            // Every item is forced to favourite "1" before the list is wrapped as
                            // success.
                            info.setFavorite("1");
                        }
                        return Data.successData(infos);
                    }
                });
    }

    @Override
    public MultiTypeAdapter createAdapter(AeTemplateItemVm viewModel) {
        // ListBottomAdapter is registered after the item view model, giving this list the extra
        // bottom type that AeCollectFragment lacks.
        return new MultiTypeAdapter(viewModel, new ListBottomAdapter());
    }

}
