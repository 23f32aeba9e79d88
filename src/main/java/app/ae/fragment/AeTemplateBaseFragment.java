/*
 * Base two-column list of video templates for a single category, which the other fragments in this
 * package extend. parseArguments reads the category and the shop flag from the "type" and "shop"
 * arguments, which the two factory methods put there. initView2 then attaches a HomeFragment
 * parent's scroll listener and calls onReload to start loading. createDataSource returns a cached
 * response at once and refreshes the cache in the background through loadAppData; without a cached
 * response it fetches, caches and parses a fresh one. An RxBus subscription made in onCreate is
 * disposed in onDestroy.
 */
package app.ae.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.common.data.setting.User;
import com.solnero.videoedit.platform.rdsdk.ConfigData;
import com.solnero.videoedit.utils.RdHttpUtils;
import com.dordavia.ae.model.AETemplateInfo;

import app.home.HomeFragment;
import app.home.adapter.AeTemplateItemVm;
import app.home2.TemplateParser;
import app.net.ApiClient;
import app.rxbus.RxBus;
import app.rxbus.RxSchedulers;
import app.ui.base.BaseListFragment;
import app.util3.ArticleCache;
import app.util3.UserManager;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AeTemplateBaseFragment extends BaseListFragment<AETemplateInfo, AeTemplateItemVm> {
    /**
     * Used both as the cache key and as the request's category; it is null when the "type"
     * argument is absent.
     */
    public String category;
    /**
     * Passed to AeTemplateItemVm. It is false unless newShopInstance set it to true.
     */
    public boolean shop;
    /**
     * Kept so that onDestroy can dispose the bus subscription.
     */
    public Disposable subscription;

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        Fragment fragment = getParentFragment();
        if (fragment != null){
            if (fragment instanceof HomeFragment){
                // Clearing the listeners first keeps exactly one copy of the parent's listener,
                // even if initView2 runs again.
                recyclerView.clearOnScrollListeners();
                recyclerView.addOnScrollListener(((HomeFragment)fragment).getScrollListener());
            }
        }
        // The first load starts as soon as the view is set up, for this class and for every
        // subclass that calls super.
        onReload();
    }

    public static AeTemplateBaseFragment newInstance(String category) {
        AeTemplateBaseFragment fragment = new AeTemplateBaseFragment();
        Bundle bundle = new Bundle();
        // The category travels under the key "type", which parseArguments reads back.
        bundle.putString("type", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("devuser","onCreate() called with: savedInstanceState = ["+savedInstanceState+"]");
        subscription = RxBus.getDefault().toObservable(String.class)
                .compose(RxSchedulers.ioToMainScheduler())
                .subscribe((Consumer<String>) channel -> {
                    if (TextUtils.equals("updateCollectAeList", channel)) {
                    }
                }, throwable -> {

                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("devuser","onDestroy() called");

        // The check means a subscription that is already disposed is not disposed a second time.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Templates are laid out two per row.
        return new GridLayoutManager(hostActivity, 2);
    }

    @Override
    public Flowable<Data<List<AETemplateInfo>>> createDataSource() {
        return Flowable.just("videoae")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // A cached result is returned at once and refreshed in the background
                        String cacheValue = ArticleCache.getCacheValue(category);
                        // When a response is cached, for example one stored on the previous visit,
                        // it is shown at once and loadCategory refetches it. The newer data only
                        // appears on a later load; this load is not updated.
                        if (!TextUtils.isEmpty(cacheValue)){
                            loadCategory(AeTemplateBaseFragment.this, category);
                            return cacheValue;
                        }

                        User user = UserManager.getInstance().getUser();
                        String result;
                        // Logged-in users POST with their account and token; guests GET the config
                        // URL with the category in the query string.
                        if (user.isLogin()){
                            String url = ApiClient.baseUrl + "/api/v4/material/app-data";
                            Map<String, String> param = new HashMap<>();
                            param.put("type", "videoae");
                            param.put("account",user.getUsername());
                            param.put("usertoken", user.getUsertoken());
                            param.put("category", category);
                            param.put("os", "android");
                            result = RdHttpUtils.postForm(url, param);
                        } else {
                            String url = ConfigData.APP_DATA + "?type=videoae&category=" + category + "&os=android";
                            result = RdHttpUtils.getRequest(url);
                        }

                        // The response is cached before it is parsed in the next map, so a body is
                        // stored even if parsing it then fails.
                        ArticleCache.putCacheValue(category, result);
                        return result;
                    }
                })
                .map(new Function<String, Data<List<AETemplateInfo>>>() {
                    @Override
                    public Data<List<AETemplateInfo>> apply(String s) throws Exception {
                        // TemplateParser turns the raw body into the item list, which is wrapped
                        // as success data.
                        return Data.successData(TemplateParser.parseTemplateList(s));
                    }
                });
    }

    // Fetches the data of the category on the io scheduler and stores it in the cache
    @SuppressLint("CheckResult")
    private void loadAppData(final String category) {
        Flowable.just("videoae")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {

                        User user = UserManager.getInstance().getUser();
                        String result;
                        if (user.isLogin()){
                            String url = ApiClient.baseUrl + "/api/v4/material/app-data";
                            Map<String, String> param = new HashMap<>();
                            param.put("type", "videoae");
                            param.put("account",user.getUsername());
                            param.put("usertoken", user.getUsertoken());
                            param.put("category", category);
                            param.put("os", "android");
                            result = RdHttpUtils.postForm(url, param);
                        } else {
                            String url = ConfigData.APP_DATA + "?type=videoae&category=" + category+ "&os=android";
                            result = RdHttpUtils.getRequest(url);
                        }
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The refreshed body replaces the entry that createDataSource reads on the
                        // next load.
                        ArticleCache.putCacheValue(category, s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private static void loadCategory(AeTemplateBaseFragment aeTemplateBaseFragment, String category) {
        // A static bridge that lets the anonymous function reach the instance's loadAppData.
        aeTemplateBaseFragment.loadAppData(category);
    }

    @Override
    public AeTemplateItemVm createViewModel() {
        // The shop flag from the arguments decides which AeTemplateItemVm variant is built.
        return new AeTemplateItemVm(shop);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Category lists load in a single request; subclasses that page override this.
        return false;
    }

    @Override
    public void onFirstVisible() {

    }

    /**
     * Like newInstance, but it also stores the shop flag that parseArguments reads into shop.
     */
    public static AeTemplateBaseFragment newShopInstance(String category, boolean isShopCategory) {
        AeTemplateBaseFragment fragment = new AeTemplateBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", category);
        bundle.putBoolean("shop", isShopCategory);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void parseArguments(@NonNull Bundle argument) {
        super.parseArguments(argument);
        // The value is null when the fragment was created without a "type" argument.
        category = argument.getString("type");
        // The flag defaults to false for instances made through newInstance.
        shop = argument.getBoolean("shop", false);
    }
}
