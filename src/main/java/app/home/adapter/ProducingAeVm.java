/*
 * Binds rows for templates that are still being produced on the server or that failed there, and
 * handles taps on them. Each bind attaches a ProducingAeClickListener that captures the task bean.
 * Its delete path shows a confirmation, fetches the user, maps it through DeleteTaskFunction, and
 * hands the reply to DeleteSuccessCallback, which reaches back here through getAdapter to use
 * callback. Retry posts a signed form for the template data and opens the detail screen with the
 * parsed list. Only status "2" counts as failed; every other status shows as in progress.
 */
package app.home.adapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import com.bumptech.glide.Glide;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.github.penfeizhou.animation.FrameAnimationDrawable;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.UserTaskBean;
import com.solnero.videoedit.platform.rdsdk.NewRdSdk;
import com.solnero.videoedit.utils.RdHttpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dordavia.ae.model.AETemplateInfo;

import app.fennotix.ProducingAEManager;
import widget.adapter.BindingAdapter;
import app.net.ApiClient;
import app.rxbus.RxSchedulers;
import app.ui.binding.ProducingAeBinding;
import app.home2.TemplateParser;
import app.export.popup.DeleteConfirmDialog;
import app.util3.UserManager;
import sign.SignUtils;
import app.ui.kit.ClickThrottle;
import app.ui.kit.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ProducingAeVm extends BindingAdapter<UserTaskBean, ProducingAeBinding> {
    /**
     * Called with true after a server delete succeeds. It may be null, and DeleteSuccessCallback
     * checks for that.
     */
    public final ProducingAEManager.DownloadCallback callback;

    public ProducingAeVm(ProducingAEManager.DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void bindItem(ProducingAeBinding binding, UserTaskBean item, int position, int viewType) {
        Glide.with(binding.cover.getContext()).load(item.getVideoae_cover()).into(binding.cover);

        binding.titleText.setText(item.getVideoae_name());

        // "2" is the only error state; any other value, including unknown ones, renders as
        // producing. getStatus must not be null, or equals throws.
        boolean isError = item.getStatus().equals("2");

        if (isError) {
            binding.statusText.setText( R.string.server_ae_cover_fail);
            Glide.with(binding.icon.getContext()).load(R.drawable.icon_loadfailed_project).into(binding.icon);
        } else {
            FrameAnimationDrawable drawable = APNGDrawable.fromResource(context, R.raw.loadinghoutai);
            binding.icon.setImageDrawable(drawable);
            drawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    super.onAnimationEnd(drawable);
                }
            });
        }

        // Failed rows show the retry action and hide play and share; producing rows do the
        // opposite.
        binding.actionButton.setVisibility(isError ? View.VISIBLE : View.GONE);
        binding.playButton.setVisibility(isError ? View.GONE : View.VISIBLE);
        binding.shareButton.setVisibility(isError ? View.GONE : View.VISIBLE);
        // While producing, delete is dimmed to 0.32 alpha and disabled. On failure it is at full
        // alpha and enabled.
        binding.deleteButton.setAlpha(isError ? 1.0f : 0.32f);
        // A new listener is made on each bind and captures the bean and the bind-time position.
        binding.setClick(new ProducingAeClickListener(item, position));
        binding.deleteButton.setEnabled(isError);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.producing_ae;
    }

    public class ProducingAeClickListener implements View.OnClickListener {
        public UserTaskBean bean;
        public final int position;

        public ProducingAeClickListener(UserTaskBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        // Lets the delete callback reach the adapter's download callback
        public ProducingAeVm getAdapter() {
            return ProducingAeVm.this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // A throttled tap still reports to analytics and then returns.
            if (!ClickThrottle.isClickAllowed()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            switch (v.getId()) {
                case R.id.iv_parent:
                    // Tapping a producing row only shows a hint toast. Failed rows do nothing
                    // here.
                    if (!bean.getStatus().equals("2")) {
                        ToastUtils.showToastNoImage(v.getContext().getResources()
                                .getString(R.string.itn_all_producing_ae_item));
                    }
                    break;
                case R.id.btn_delete:
                    // The confirmation dialog opens inside the checkRdInit callback, so the view's
                    // context must be an Activity. Confirming runs fetchUser, then the delete
                    // request, then DeleteSuccessCallback on the main thread.
                    NewRdSdk.checkRdInit((Activity) v.getContext(), () ->
                            new DeleteConfirmDialog(ProducingAeVm.this.context, () ->
                                    UserManager.fetchUser()
                                            .flatMap(new DeleteTaskFunction(this))
                                            .compose(RxSchedulers.ioToMainScheduler())
                                            .subscribeWith(new DeleteSuccessCallback(this)))
                                            .showCenter());
                    break;
                case R.id.tv_retry:
                    // This is the same signed request as MediaVm.retryMedia, but the id is read
                    // straight from the bean.
                    Flowable.just("/api/v4/material/one-data").map(new Function<String, String>() {
                        @Override
                        public String apply(String s) throws Exception {
                            // TreeMap orders the keys as appver, id, os, type, so the signature
                            // always covers them in that order.
                            Map<String, String> map2 = new TreeMap<>();
                            map2.put("os", "android");//操作系统
                            map2.put("appver", "4.7.0.1");//版本
                            map2.put("type", "videoae");
                            map2.put("id", bean.getVideoae_id());
                            // Sign the sorted parameters joined as key=value pairs
                            Set<String> keys2 = map2.keySet();
                            StringBuilder stringBuilder2 = new StringBuilder();
                            for (String key : keys2) {
                                stringBuilder2.append(key).append("=").append(map2.get(key)).append("&");
                            }
                            // Removes the trailing ampersand; with four entries there is always
                            // one to remove.
                            stringBuilder2.deleteCharAt(stringBuilder2.length() - 1);
                            String data2 = stringBuilder2.append("YOUR_SIGN_SALT").toString();
                            String datasign2 = SignUtils.sign(data2);
                            // Added after signing, so datasign is not part of its own input.
                            map2.put("datasign", datasign2);
                            return RdHttpUtils.postFormPlain(ApiClient.materialUrl + s, map2);
                        }
                    }).map(new Function<String, List<AETemplateInfo>>() {
                        @Override
                        public List<AETemplateInfo> apply(String s) throws Exception {
                            return TemplateParser.parseTemplateData(s);
                        }
                    }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<AETemplateInfo>>() {
                                @Override
                                public void accept(List<AETemplateInfo> list) throws Exception {
                                    // v is captured from onClick. The detail screen opens with the
                                    // parsed list at index 0, inside the checkRdInit callback.
                                    NewRdSdk.checkRdInit((Activity) v.getContext(), () ->
                                    {
                                        NewRdSdk.toAeDetail((Activity) v.getContext(), list, 0);
                                    });
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable e) throws Exception {
                                    // Network errors and parse errors both end here as a
                                    // load-failed toast.
                                    Log.e("ProducingAeVm", "retry request failed", e);
                                    ToastUtils.showToast(R.string.load_http_failed);

                                }
                            });
                    break;
            }
            // Reached for every tap that is not throttled, including ids that match no case.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
