/*
 * Provides the screen for cutting a span from a video: it inflates sdk_fragment_intercept, exposes
 * the player, thumbnail strip, tab view and play button through its InterceptView getters, and
 * creates an InterceptPresenter from the chosen media item. The other InterceptView methods show
 * the start, end and length text, toggle the adjust panel and step buttons, show toasts and finish
 * the activity. CacheManager is set up in onCreate and released in onDestroy, so its lifetime
 * matches the fragment's.
 */
package app.canvas2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.solnero.lansongfunc.ls.func.FuncDes;
import com.solnero.lansongfunc.media.bean.MediaItem;
import com.solnero.lansongfunc.view.TabView;
import com.solnero.lansongfunc.view.ThumbnailView;
import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;
import com.lansosdk.videoeditor.databinding.SdkFragmentInterceptBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.crop.setup.AnalyticsUtil;
import video.intercept.InterceptPresenter;
import video.intercept.InterceptView;

import app.media.common.cache.store.CacheManager;

import java.io.File;

public class InterceptFragment extends BaseFragment<SdkFragmentInterceptBinding, InterceptPresenter> implements InterceptView {

    /**
     * These hold the last flags passed to setPlayerFlags, so that setPlaying can restore the step
     * buttons when playback stops.
     */
    public boolean backEnabled;
    public boolean forwardEnabled;

    @Override
    public void initView(SdkFragmentInterceptBinding binding) {
        // step the position back or forward by 0.1
        this.binding.btnBackS.setOnClickListener(v -> {
            // The sign of the step sets the direction: -0.1f goes back and 0.1f goes forward; the
            // presenter decides how the position is bounded.
            presenter.updateThumbnailPosition(-0.1f);
            // The click is logged with an empty first argument, followed by this screen's FuncDes
            // description and fragment name.
            AnalyticsUtil.trackPageClick("", getFuncDes().getDes(), getFuncDes().getFragmentName());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        this.binding.btnForwardS.setOnClickListener(v -> {
            presenter.updateThumbnailPosition(0.1f);
            AnalyticsUtil.trackPageClick("", getFuncDes().getDes(), getFuncDes().getFragmentName());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.sdk_fragment_intercept;
    }

    @Override
    public NewLSOEditPlayer getPlayer() {
        return binding.playerView;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }

    @Override
    public ThumbnailView getThumbnailView() {
        return binding.thumbnailView;
    }

    @Override
    public TabView getTabView() {
        return binding.tabView;
    }

    @Override
    public ImageButton getPlayButton() {
        return binding.btnPlay;
    }

    @Override
    public FuncDes getFuncDes() {
        return FuncDes.INTERCEPT;
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.sdk_page_video_intercept);
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // new File(dir, "") resolves to the cache directory itself, so the cache root is the
        // activity's cache directory path.
        CacheManager.getInstance().init(new File(activity.getCacheDir(), "").getAbsolutePath());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CacheManager.getInstance().release();
    }

    @Override
    public InterceptPresenter createPresenter(MediaItem mMediaItem) {
        return new InterceptPresenter(this, mMediaItem);
    }

    @Override
    public void setInteractive(boolean enabled) {
        // INVISIBLE rather than GONE keeps the panel's space in the layout, so nearby views do not
        // shift when it is hidden.
        binding.adjustView.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setPlaying(boolean playing) {
        super.setPlaying(playing);
        // While playing, both step buttons are off whatever the flags say. After pausing they take
        // the saved flags again, so a backEnabled of false keeps the back button off.
        if (playing) {
            binding.btnBackS.setEnabled(false);
            binding.btnForwardS.setEnabled(false);
        } else {
            binding.btnBackS.setEnabled(backEnabled);
            binding.btnForwardS.setEnabled(forwardEnabled);
        }
    }

    @Override
    public void setPlayerFlags(boolean backEnabled, boolean forwardEnabled) {
        // The flags are applied at once and also stored, so that a later setPlaying(false)
        // restores the same state.
        binding.btnBackS.setEnabled(backEnabled);
        binding.btnForwardS.setEnabled(forwardEnabled);
        this.backEnabled = backEnabled;
        this.forwardEnabled = forwardEnabled;
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showRange(String start, String end, String duration) {
        binding.tvStartTime.setText(start);
        binding.tvEndTime.setText(end);
        // The duration fills the placeholder in the sdk_stay_time format string.
        binding.tvResultTime.setText(String.format(getString(R.string.sdk_stay_time), duration));
    }
}
