package app.canvas2;

import com.solnero.lansongfunc.ls.func.FuncDes;
import com.solnero.lansongfunc.media.bean.MediaItem;

import video.intercept.AudioExtractPresenter;
import video.intercept.InterceptPresenter;

/**
 * "提取音频": the trim screen whose export keeps only the audio track of the chosen range.
 */
public class AudioExtractFragment extends InterceptFragment {

    @Override
    public FuncDes getFuncDes() {
        return FuncDes.EXTRA_AUDIO;
    }

    @Override
    public String getPageTitle() {
        return FuncDes.EXTRA_AUDIO.getDes();
    }

    @Override
    public InterceptPresenter createPresenter(MediaItem mMediaItem) {
        return new AudioExtractPresenter(this, mMediaItem);
    }
}
