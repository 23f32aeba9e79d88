/*
 * Builds a tabbed screen of video-template categories. loadTypes, started from initView2, fetches
 * the category list and turns a null or empty list into an EmptyException; on success it calls
 * setupTabs. setupTabs gives the ViewPager an AePageAdapter with one page per category, plus a
 * MagicIndicator navigator whose titles and underline stay in step with the pager through
 * ViewPagerHelper. Activity results are handed to activityResultHandler.
 */
package app.ae.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.platform.rdsdk.ActivityResultHandler;
import com.solnero.videoedit.platform.rdsdk.ConfigData;
import com.solnero.videoedit.utils.RdHttpUtils;
import com.solnero.videoedit.view.ScaleTransitionPagerTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.telrolin.frame.exception.AppException;
import com.telrolin.frame.exception.EmptyException;
import com.dordavia.model.bean.TypeBean;
import com.dordavia.model.bean.TypeData;

import app.net.callback.DataCallback;
import app.rxbus.RxSchedulers;
import app.ui.ae.AePageAdapter;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.AeParentFragmentBinding;
import app.util3.SensorsTracker;
import app.util4.GsonUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@com.alibaba.android.arouter.facade.annotation.Route(path = "/fragment/parentAe")
public class AeParentFragment extends BaseBindingFragment<AeParentFragmentBinding> {

    /**
     * Handles every activity result this fragment receives, using the host activity.
     */
    public ActivityResultHandler activityResultHandler = new ActivityResultHandler();

    private void setupTabs(List<TypeBean> types) {
        // Null becomes an empty list, so the pager adapter and the navigator both see zero tabs.
        // The success path itself never passes null or empty, because loadTypes throws for those
        // cases.
        if (types == null) {
            types = new ArrayList<>();
        }
        binding.viewPager.setVisibility(View.VISIBLE);
        binding.viewPager.setAdapter(new AePageAdapter(getChildFragmentManager(), types, true, binding.viewPager));
        final CommonNavigator commonNavigator = new CommonNavigator(hostActivity);
        commonNavigator.setLeftPadding(getResources().getDimensionPixelOffset(com.dordavia.R.dimen.q40));
        // The anonymous adapter can only capture an effectively final variable, and types may have
        // been reassigned above, so a final copy is taken.
        final List<TypeBean> tempTypes = types;
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // There is one tab per category. For example, three categories give three titles
                // and three pages.
                return tempTypes.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                // Each title's text is the name of the category at the same index as its page.
                titleView.setText(tempTypes.get(index).getName());
                titleView.setTextSize(20);
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(Color.BLACK);
                titleView.setOnClickListener(v -> {
                    // Tapping a title selects the matching page and then reports the click to
                    // SensorsData click tracking.
                    binding.viewPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Line height, width and corner radius come from dimension resources. The line
                // accelerates away from the old tab and decelerates, with factor 2, into the new
                // one.
                indicator.setLineHeight(getResources().getDimension(com.dordavia.R.dimen.q8));
                indicator.setLineWidth(getResources().getDimension(com.dordavia.R.dimen.q48));
                indicator.setRoundRadius(getResources().getDimension(com.dordavia.R.dimen.q4));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#473EF8"));
                return indicator;
            }
        });
        binding.indicator.setNavigator(commonNavigator);
        // Binding keeps the indicator's selection in step with swipes on the pager as well as with
        // title taps.
        ViewPagerHelper.bind(binding.indicator, binding.viewPager);
    }

    @SuppressLint("CheckResult")
    private void loadTypes() {
        // The request, the JSON parse and the empty check all run in this map chain, under the
        // schedulers that RxSchedulers.ioToMainScheduler composes in.
        Flowable.just(ConfigData.TYPE_URL)
                .map(s -> RdHttpUtils.getRequest(s + "?type=videoae&os=android"))
                .map(s -> GsonUtil.fromJson(s, TypeData.class).getData())
                .map(new Function<List<TypeBean>, Data<List<TypeBean>>>() {
                    @Override
                    public Data<List<TypeBean>> apply(List<TypeBean> typeBeans) throws Exception {
                        if (typeBeans == null || typeBeans.isEmpty()) {
                            // Raising EmptyException for an empty list means onSuccess only ever
                            // receives a non-empty category list.
                            throw new EmptyException();
                        }
                        return Data.successData(typeBeans);
                    }
                })
                .compose(RxSchedulers.ioToMainScheduler())
                .subscribe(new DataCallback<List<TypeBean>>() {
                    @Override
                    public void onSuccess(List<TypeBean> data) throws Exception {
                        super.onSuccess(data);
                        // The base callback's own success handling runs before the tabs are built.
                        setupTabs(data);
                    }

                    @Override
                    public void onBegin() {
                        super.onBegin();
                        showError();
                    }

                    @Override
                    public void onEnd(int code, String message) {
                        super.onEnd(code, message);
                        // Each end code and message is passed to the inherited handleErrorCode to
                        // set the page state.
                        handleErrorCode(code, message);
                    }
                });
    }

    @Override
    public int getContentLayoutId() {
        return com.solnero.videoedit.R.layout.fragment_ae_parent;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        // Categories are requested again every time the view is initialised.
        loadTypes();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go straight to the handler, with the host activity as context.
        activityResultHandler.onActivityResult(requestCode, resultCode, data, hostActivity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records one visit each time the fragment is created.
        SensorsTracker.trackTask("视频模板资源页访问量");
    }

    @Override
    public String getPageName() {
        // The page name comes from a string resource, so it follows the device language.
        return getString(com.solnero.videoedit.R.string.v280_shop_spmb);
    }
}
