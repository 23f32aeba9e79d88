/*
 * Shows the newest video templates in the shared two-column list and picks its source by login
 * state. Guests get a GET to a fixed config URL with a page limit of 30. Logged-in users get a
 * form POST to app-page-data that carries the account, token and the same limit. The "最新模板" title,
 * the page name and the light grey list background all depend on showTitle, which parseArguments
 * fills from the "title" argument.
 */
package app.ae.fragment;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.common.data.setting.User;
import com.solnero.videoedit.platform.rdsdk.ConfigData;
import com.solnero.videoedit.utils.RdHttpUtils;
import com.dordavia.ae.model.AETemplateInfo;

import app.net.ApiClient;
import app.home2.TemplateParser;
import app.ui.text.titlebar.TitleBarBuilder;
import app.util3.UserManager;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可由外部调用控制标题栏显示与否
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/fragment/lastAeList")
public class AeLatestFragment extends AeTemplateBaseFragment {

    /**
     * Set to true when the arguments have no "title" key. Subclasses that override
     * createTitleConfig ignore it.
     */
    public boolean showTitle;

    @Override
    public TitleBarBuilder createTitleConfig() {
        if (showTitle)
            return TitleBarBuilder.create()
                    .title("最新模板")
                    .build();
        // No title bar is built for embedded instances.
        return null;
    }

    @Override
    public String initPageName() {
        if (showTitle)
            return "最新模板";
        // Untitled instances fall back to the base page name.
        return super.initPageName();
    }

    @Override
    public Flowable<Data<List<AETemplateInfo>>> createDataSource() {
        User user = UserManager.getInstance().getUser();
        // Login state is checked once, when the source is built. A login during the stream's life
        // keeps the guest source.
        if (!user.isLogin())
            return Flowable.just(ConfigData.TUIJIAN_AE_URL)
                    .map(new Function<String, List<AETemplateInfo>>() {
                        @Override
                        public List<AETemplateInfo> apply(String s) throws Exception {
                            // Guests send type and a 30-item page limit in the query string; the
                            // next map wraps the parsed list as success.
                            return TemplateParser.parseTemplateList(RdHttpUtils.getRequest(s + "?type=videoae&page_limit=30"));
                        }
                    })
                    .map(new Function<List<AETemplateInfo>, Data<List<AETemplateInfo>>>() {
                        @Override
                        public Data<List<AETemplateInfo>> apply(List<AETemplateInfo> aeTemplateInfos) throws Exception {
                            return Data.successData(aeTemplateInfos);
                        }
                    });
        else {
            String url = ApiClient.baseUrl + "/api/v4/material/app-page-data";
            Map<String, String> params = new HashMap();
            params.put("type", "videoae");
            params.put("account", user.getUsername());
            params.put("usertoken", user.getUsertoken());
            // This is the same 30-item limit the guest request uses.
            params.put("page_limit", "30");
            params.put("os", "android");
            return Flowable.just(url)
                    .map(new Function<String, Data<List<AETemplateInfo>>>() {
                        @Override
                        public Data<List<AETemplateInfo>> apply(String s) throws Exception {
                            return Data.successData(TemplateParser.parseTemplateList(RdHttpUtils.postForm(url, params)));
                        }
                    });
        }
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        if (showTitle) {
            // Only titled instances get the #f5f5f5 background; embedded ones keep the layout's
            // own.
            recyclerView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
    }

    @Override
    public void parseArguments(@NonNull Bundle argument) {
        super.parseArguments(argument);
        showTitle = argument.getBoolean("title", true);
    }
}
