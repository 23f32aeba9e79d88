/*
 * Shows a popup recommending one template from a cached template list, and on tap opens that
 * template and reports the choice to the server. The constructor parses the cached list and binds
 * the cover and name of the entry that getSelectedIndex picks. show refuses to display when that
 * index has no entry, so an empty or stale cache yields no popup. The make button hands the chosen
 * template to the SDK detail screen, posts a statistic, then dismisses.
 */
package app.export.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.platform.rdsdk.NewRdSdk;
import com.solnero.videoedit.utils.RdHttpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.telrolin.frame.exception.AppException;
import com.dordavia.ae.model.AETemplateInfo;

import app.home2.TemplateParser;
import app.net.ApiClient;
import app.net.callback.DataCallback;
import app.rxbus.RxSchedulers;
import app.ui.binding.PopRecommendBinding;
import app.ui.kit.CacheStore;
import app.ui.kit.ClickThrottle;
import app.util3.SensorsTracker;
import app.util3.UserManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AeRecommendPop extends FrequencyLimitedDialog<PopRecommendBinding> implements View.OnClickListener {

    /**
     * Parsed once at construction; the constructor, show and onClick all index it with
     * getSelectedIndex.
     */
    private List<AETemplateInfo> templates;
    /**
     * When true the first template is always used; otherwise the cached index picks it. The
     * superclass gets 1 as its last argument when this is false and 0 when it is true.
     */
    private boolean fixedPosition;
    private Context context5;

    public AeRecommendPop(Context context, boolean fixedPosition) {
        super(context, LayoutInflater.from(context).inflate(R.layout.pop_ae_recommend, null), false, !fixedPosition ? 1 : 0);
        this.fixedPosition = fixedPosition;
        this.context5 = context;
        binding.setClick(this);
        String aePopInfoArray = CacheStore.getString(context5, CacheStore.KEY_AE_POP_INFO, "");
        templates = TemplateParser.parseTemplateList(aePopInfoArray);
        // Guards against an empty list or a cached index past its end, e.g. three templates with
        // cached index 3; the views then stay unbound and show returns early.
        if (templates.size() <= 0 || getSelectedIndex() >= templates.size()) {
            return;
        }
        Glide.with(binding.icon).load(templates.get(getSelectedIndex()).getCoverUrl())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).dontAnimate())
                .into(binding.icon);
        binding.firstText.setText(templates.get(getSelectedIndex()).getName());
    }

    private int getSelectedIndex() {
        // Reads the cache on every call, so a value changed between construction and click changes
        // the template used; e.g. not fixed with cached 2 gives 2, fixed gives 0 whatever is
        // cached.
        return fixedPosition ? 0 : CacheStore.getInt(context5, CacheStore.KEY_AE_POP_INDEX, 0);
    }

    @Override
    @SuppressLint("CheckResult")
    public void show() {
        // Same range check as the constructor, so the dialog is displayed only when it was bound
        // to a valid template.
        if (templates == null || templates.size() <= 0 || templates.size() <= getSelectedIndex()) {
            return;
        }
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setDimAmount(0.72f);
        }
        super.show();
        SensorsTracker.trackView("首页_热门模板推荐", "热门模板推荐", "首页", AeRecommendPop.class.getName());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Throttled clicks are still reported to the click tracker before returning, like the
        // normal exit at the end.
        if (!ClickThrottle.isClickAllowed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.to_ae:
                List<AETemplateInfo> aeTemplateList = new ArrayList<>();
                // The template shown in the popup is the one opened and reported.
                int index = getSelectedIndex();
                aeTemplateList.add(templates.get(index));
                // Requires context5 to be an Activity. Opening the detail screen and tracking the
                // click happen in the callback passed to checkRdInit; position 0 is used because
                // the list holds only the chosen template.
                NewRdSdk.checkRdInit((Activity) context5, () -> {
                    NewRdSdk.toAeDetail((Activity) context5, aeTemplateList, 0);
                    SensorsTracker.trackButtonClick("弹窗点击", "热门模板推荐", "立即制作");
                });
                // 上报用户点击的模板id
                String url = ApiClient.materialUrl + "/api/v4/material/popup-statistic";
                // Fire-and-forget: the subscription is not kept, and the dialog is dismissed right
                // after the post starts.
                Flowable.just(url)
                        .map(new Function<String, String>() {
                            @Override
                            public String apply(final String url) throws Exception {
                                // 上报模板id、用户vip状态
                                HashMap<String, String> params = new HashMap<>();
                                params.put("user_type", UserManager.getInstance().getUser().isVip() ? "vip" : "free");
                                params.put("popup_id", templates.get(index).getId());
                                // Returns the raw response text, which the next step wraps as
                                // success data; an exception here reaches onFail.
                                return RdHttpUtils.postFormPlain(url, params);
                            }
                        })
                        .map(new Function<String, Data<String>>() {
                            @Override
                            public Data<String> apply(String data) {
                                return Data.successData(data);
                            }
                        })
                        .compose(RxSchedulers.ioToMainScheduler())
                        .subscribeWith(new DataCallback<String>() {
                            @Override
                            public void onFail(AppException appException) {
                                super.onFail(appException);
                                // Failures are only logged; valueOf keeps a null message from
                                // throwing.
                                Log.e("AERecommendPop", String.valueOf(appException.getMessage()));
                            }
                        });
                dismissDialog();
                break;
            case R.id.btn_close:
                dismissDialog();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public FrequencyLimitedDialog<PopRecommendBinding> getNextDialog() {
        return null;
    }
}
