/*
 * Base of the media-tool screens: initArguments reads the picked item, createContentView builds
 * the title bar, and setupStub inflates the subclass layout into a stub, creates the presenter and
 * starts it. setupStub needs initArguments to have run first, since createPresenter receives
 * mediaItem. Clicks on back, export and play all arrive at onViewClick, and exits and exports go
 * through EditorEnv's export listener, which picks the export type and can block leaving. The
 * presenter's PresenterView calls come back here as toasts, the play icon and the final result.
 */
package app.canvas2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lansosdk.box.LSOExportType;
import com.lansosdk.videoeditor.R;
import com.solnero.lansongfunc.ls.func.ExportResult;
import com.solnero.lansongfunc.ls.func.FuncDes;
import com.solnero.lansongfunc.media.bean.MediaItem;

import app.crop.setup.ExportCallback;
import app.export.presenter.ExportPresenter;
import app.export.presenter.PresenterView;
import app.media.util.EditorEnv;

/**
 * Function screen of the media tools: a title bar with back and export over the screen's layout.
 * It reads the picked "data" MediaItem, and asks the app's FuncEventListener before leaving and
 * before exporting.
 */
public abstract class BaseFragment<DB extends ViewDataBinding, P extends ExportPresenter>
        extends app.ui.fragment.BaseFragment implements PresenterView {
    public DB binding;
    public P presenter;
    public MediaItem mediaItem;
    public Bundle extra;
    public Activity context;
    public Handler handler = new Handler();

    public abstract int getLayoutId();

    public abstract FuncDes getFuncDes();

    public abstract ImageButton getPlayButton();

    public abstract String getPageTitle();

    public abstract void initView(DB binding);

    public abstract P createPresenter(MediaItem item);

    @Override
    public void initArguments(@NonNull Bundle args) {
        // Either field is null when its key is absent; mediaItem goes to createPresenter and extra
        // to every export-listener call.
        mediaItem = args.getParcelable("data");
        extra = args.getBundle("extra");
    }

    @Override
    public View createContentView(LayoutInflater inflater, FrameLayout titleContainer) {
        View title = inflater.inflate(R.layout.sdk_func_title, titleContainer, false);
        ((TextView) title.findViewById(R.id.tv_title)).setText(getPageTitle());
        title.findViewById(R.id.btn_back).setOnClickListener(this);
        title.findViewById(R.id.btn_export).setOnClickListener(this);
        return title;
    }

    @Override
    public void setupStub(ViewStub view_stup) {
        context = activity;
        view_stup.setLayoutResource(getLayoutId());
        // Order matters: the binding must exist before createPresenter and initView, since
        // subclasses read binding fields such as the player view, and prepare comes last so views
        // and listeners are already in place.
        binding = DataBindingUtil.bind(view_stup.inflate());
        presenter = createPresenter(mediaItem);
        initView(binding);
        // getPlayButton reads the binding, so this can only run after the bind above.
        getPlayButton().setOnClickListener(this);
        EditorEnv.getExportListener().onFuncCreated(activity, getFuncDes(), extra);
        presenter.prepare();
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.btn_back) {
            // When the listener does not intercept, going back finishes the whole activity.
            if (!onBackPressed()) {
                activity.finish();
            }
        } else if (v.getId() == R.id.btn_export) {
            // Playback is paused before the listener is asked, so the preview is not running while
            // the export choice is made.
            presenter.pauseIfPlaying();
            EditorEnv.getExportListener().onFuncExport(activity, getFuncDes(), new ExportCallback() {
                @Override
                public void onPrepared() {
                }

                @Override
                public void onExportTypeChosen(LSOExportType exportType) {
                    // The export starts only once the listener reports a chosen type; onPrepared
                    // above does nothing on these screens.
                    presenter.startExport(exportType);
                }
            }, extra);
        } else if (v == getPlayButton()) {
            // The play button is matched by identity, not by id, since each subclass supplies its
            // own button.
            presenter.togglePlayback();
        }
    }

    @Override
    public boolean onBackPressed() {
        return EditorEnv.getExportListener().shouldInterceptFunc(activity, getFuncDes());
    }

    @Override
    public void onPause() {
        super.onPause();
        // presenter is still null if the fragment pauses or loses its view before setupStub has
        // run.
        if (presenter != null) {
            presenter.pauseIfPlaying();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onExportResult(String result, ExportResult status, long time) {
        EditorEnv.getExportListener().onFuncFinished(activity, getFuncDes(), status, result, time, extra);
    }

    @Override
    public void onFinish() {
        activity.finish();
    }

    @Override
    public void setExportProgress(int resId) {
        // Export progress is shown only as a short toast of the given string resource.
        showToast(getString(resId));
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPlaying(boolean playing) {
        getPlayButton().setImageResource(playing ? R.mipmap.sdk_icon_pause : R.mipmap.sdk_icon_play);
    }
}
