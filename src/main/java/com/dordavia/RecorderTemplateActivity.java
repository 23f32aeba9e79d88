/*
 * Runs a camera screen that records one or more video segments, optionally with background music
 * and a watermark trailer, and hands the resulting video or picture path back to the caller
 * through setResult. Camera permission leads to onCameraPermissionGranted, which builds the
 * RecorderTempHandler UI, prepares the default music and configures RecorderCore. RecorderCallback
 * then receives preparation, progress and end-of-segment events, appends each finished segment to
 * mRecordVideoList and accumulates mRecordTotalTime. Ending a take goes through gotoEdit and
 * saveMedia, which reuse a single segment or merge several with fastExport before onSaveSucceed
 * sets the result or opens the preview screen. The overridden finish closes through a gate
 * animation that also releases the recorder and music player, unless mFinishWithoutGate is set.
 */
package com.dordavia;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alvaza.Music;
import com.alvaza.PlayerControl;
import com.alvaza.VirtualAudio;
import com.alvaza.VirtualVideo;
import com.alvaza.base.lib.ui.PreviewFrameLayout;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.base.lib.utils.FileUtils;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.listener.ExportListener;
import com.alvaza.models.MediaObject;
import com.alvaza.models.VideoConfig;
import com.alvaza.models.VisualFilterConfig;
import com.alvaza.recorder.api.IRecorderCallBackShot;
import com.alvaza.recorder.api.RecorderConfig;
import com.alvaza.recorder.api.RecorderCore;
import com.alvaza.utils.ExportUtils;
import com.alvaza.utils.MiscUtils;
import com.dordavia.ae.model.AETemplateInfo;
import com.dordavia.api.SdkEntry;
import com.dordavia.manager.CameraConfiguration;
import com.dordavia.manager.VEOSDBuilder;
import com.dordavia.model.AudioMusicInfo;
import com.dordavia.ui.GlTouchView;

import internal.sdk.ZoomHandler;
import app.shoot.MultiShootNavigator;
import e.y.editor.DeviceUtils;
import e.y.editor.StorageChecker;
import app.util3.FileUtils2;
import e.y.editor.DialogUtils;
import e.y.editor.TimeFormatter;
import e.y.editor.TimeUtils;
import internal.sdk.music.MusicManager;
import app.caption.FilterListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecorderTemplateActivity extends AbstractRecordActivity implements FilterListener {
	/**
	 * Request codes for activities started from here; onActivityResult uses them as switch case
	 * labels, so they must stay compile-time constants, distinct from each other and from the
	 * literal 1000 handled there.
	 */
	public final int ALBUM_REQUEST_CODE = 11;
	public final int REQUEST_CONFIG = 265;
	public final int RECORDER_PREVIEW = 266;

	/**
	 * Keys under which gotoRecorderTemplate stores its arguments in the launch Intent; onCreate
	 * reads the template info and the same-style flag back through PARAM_AE and
	 * PARAM_AE_SAME_STYLE.
	 */
	public static final String PARAM_AE = "ae_Info";
	public static final String PARAM_AE_MEDIA = "ae_Info_media";
	public static final String PARAM_AE_ENABLED_REPEAT = "ae_enabled_repeat";
	public static final String PARAM_AE_SAME_STYLE = "ae_same_style";

	/**
	 * Created in initLayouts, shared with mGlTouchView and, once the recorder is prepared, with
	 * RecorderCore; cleared in onDestroy.
	 */
	public ZoomHandler m_hlrCameraZoom; // 摄像头缩放
	public RelativeLayout mCameraParent = null;
	public PreviewFrameLayout mCameraPreview;

	public ImageView mIvOpenCamAnimTop;
	public ImageView mIvOpenCamAnimBottom;
	public FrameLayout mLayoutBlackScreen;

	// 录制之后保存的视频和图片文件名
	public String mLocalSaveFileName;
	/**
	 * Set only by onScreenShot, so it stays null when no picture was taken; every result Intent
	 * carries it as the picture-path extra.
	 */
	public String mLocalSavePicName;

	/**
	 * Derived in initLayouts as the inverse of encoder support, and the inverse is written back to
	 * TimeUtils.
	 */
	public boolean mUseMediaRecorder = false;// 选择录制视频方式，true:选择 MediaRecorder
												// 方式
	public boolean mIsRecording;// 是否录制视频中

	/**
	 * Set when setRecordingStatus pauses the music at the end of a segment, so the next segment
	 * resumes from the paused point instead of seeking back to the trim start.
	 */
	public boolean mIsPause;// 是否暂停播放音乐
	/**
	 * onRecordEnd appends each finished segment, deleteVideo removes from the end, and fastExport
	 * merges the list in its current order.
	 */
	public ArrayList<MediaObject> mRecordVideoList = new ArrayList<>();// 保存录制视频的文件列表
	/**
	 * Milliseconds of all finished segments except trailer recordings; onRecordEnd adds each
	 * measured length and deleteVideo subtracts it. Example: segments of 3000 and 2500 ms give
	 * 5500.
	 */
	public int mRecordTotalTime;// 录制视频的时长
	/**
	 * Finished time plus the running segment's progress, refreshed by onGetRecordStatus; gotoEdit
	 * and isInMin compare it with the minimum lengths.
	 */
	public int mCurrentTotalTime;// 当前录制总时长

	public AudioMusicInfo mAudioMusic;// 当前选择的音乐
	public VirtualAudio mAudioPlayer;// 播放音乐的工具

	public CameraConfiguration mCameraConfig;
	public AETemplateInfo mAETemplateInfo;
	public RecorderTempHandler mTemplateHandler;

	public GestureDetector mGdBlackScreen;

	/**
	 * Millisecond limits converted from the configured seconds in onCreate; a value of 0 means no
	 * limit, and setRecordVideoMaxTime can replace the maximum later.
	 */
	public int mVideoMaxTime = 0;
	public int mVideoMinTime = 0;
	/**
	 * Forced to 0 in onCreate, and set to 3 only there when hasJben_MR2 is false.
	 */
	public int mUIType = 0;
	public boolean mUseMultiShoot = false;// 是否支持多段拍摄

	public GlTouchView mGlTouchView;

	/**
	 * Starts from the camera config; the exit dialog and a save choice from the preview force it
	 * to true, and when true the result is inserted into the gallery before being returned.
	 */
	public boolean mIsSaveToAlbum = false;
	public boolean mEnableWatermark = false;
	public VEOSDBuilder mOsd = null;
	/**
	 * Watermark timings in milliseconds, clamped to 0 to 2000 in onCreate: osdHeader is when
	 * progress moves the OSD into its recording state, while trailerTime and osdEnd bound the
	 * trailer segment started by gotoEdit.
	 */
	public int trailerTime = 0;
	public int osdHeader = 0;
	public int osdEnd = 0;

	/**
	 * True while the watermark trailer is handled: it keeps the trailer's length out of
	 * mRecordTotalTime, stops setRecordingStatus from touching the music, and makes the next
	 * gotoEdit save instead of starting another trailer.
	 */
	public boolean mStartTrailer = false;
	/**
	 * Beauty state restored by resetBeautify after each successful prepare; onBeautify keeps it in
	 * step with the user's toggle.
	 */
	public boolean mLastEnableBeauty = false;

	/**
	 * Launches this screen for a result; ctx is cast to Activity, so passing any other Context
	 * throws ClassCastException.
	 */
	public static void gotoRecorderTemplate(Context ctx, AETemplateInfo info, ArrayList<MediaObject> mediaObjects, boolean ae_enabled_repeat,
			boolean ae_same_style, int requestCode) {
		Intent intent = new Intent(ctx, RecorderTemplateActivity.class);
		intent.putExtra(PARAM_AE, info);
		intent.putExtra(PARAM_AE_MEDIA, mediaObjects);
		intent.putExtra(RecorderTemplateActivity.PARAM_AE_ENABLED_REPEAT, ae_enabled_repeat);
		intent.putExtra(RecorderTemplateActivity.PARAM_AE_SAME_STYLE, ae_same_style);
		((Activity) ctx).startActivityForResult(intent, requestCode);
	}

	/**
	 * Returns the path TimeUtils reports after the gallery insertion; an empty input or any
	 * exception falls back to the original path.
	 */
	private String doSaveAlbum(String path) {
		String newPath = path;
		try {
			if (!TextUtils.isEmpty(path))
				newPath = TimeUtils.insertToGallery(RecorderTemplateActivity.this, path);
		} catch (Exception e) {
			newPath = path;
		}
		return newPath;
	}

	// 重置录制状态
	private void goPreviewByCameraSizeMode() {
		// Clears the list without deleting the segment files. It also sets mEven to 0, so the next
		// limited deleteVideo call removes a segment, and reads mCanBeauty, which initCameraLayout
		// later puts into the encoder config.
		mRecordTotalTime = 0;
		mEven = 0;
		mRecordVideoList.clear();
		mIsRecording = false;

		mCanBeauty = RecorderCore.isBeautyEnabled();
	}

	/**
	 * Returns result code 10 and closes through the overridden finish, so the gate animation still
	 * runs.
	 */
	private void goToAlbum() {
		setResult(10);
		finish();
	}

	/**
	 * 初始化录制UI
	 *
	 */
	private void initLayouts() {
		// Must run after setContentView, because it looks up the recorder frame and changes its
		// margins.
		setMargins();

		mIvOpenCamAnimTop = $(R.id.ivOpenCamAnimTop);
		mIvOpenCamAnimBottom = $(R.id.ivOpenCamAnimBottom);
		mLayoutBlackScreen = $(R.id.flBlackScreen);

		// 初始化黑屏手势
		mGdBlackScreen = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				mLayoutBlackScreen.setVisibility(View.GONE);
				return true;
			}
		});
		// Every touch on the black cover goes to the gesture detector, whose return value decides
		// whether the touch is consumed; only a double tap hides the cover.
		mLayoutBlackScreen.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mGdBlackScreen.onTouchEvent(event);
			}
		});

		mUseMediaRecorder = !TimeUtils.isEncoderRecordSupported();
		TimeUtils.setEncoderRecordEnabled(!mUseMediaRecorder);

		mGlTouchView = $(R.id.glTouch);
		mGlTouchView.setViewHandler(glListener);
		// The same ZoomHandler goes to the touch view here and to RecorderCore in
		// initCameraLayout.
		m_hlrCameraZoom = new ZoomHandler(this, null);
		mGlTouchView.setZoomHandler(m_hlrCameraZoom);

		mTemplateCameraLayout = $(R.id.rl_template_camera);
	}

	/**
	 * Pads the recorder frame top and bottom by the navigation bar height only when that height
	 * exceeds 80 pixels, and otherwise resets both margins to 0. Example: a 126 px bar gives 126
	 * px margins, and a 48 px bar gives none.
	 */
	private void setMargins() {
		int statusBarHeight2 = getNavigationBarHeights(this);
		FrameLayout flrecorder = findViewById(R.id.fl_recorder);
		ViewGroup.MarginLayoutParams pp = (ViewGroup.MarginLayoutParams) flrecorder.getLayoutParams();
		if (statusBarHeight2 > 80) {
			pp.topMargin = statusBarHeight2;
			pp.bottomMargin = statusBarHeight2;
		} else {
			pp.topMargin = 0;
			pp.bottomMargin = 0;
		}
		flrecorder.setLayoutParams(pp);
	}

	public RelativeLayout mTemplateCameraLayout;// 模板拍摄界面

	/**
	 * Asks for confirmation only when something has been recorded and the handler's time label is
	 * visible; in every other case it goes straight to onBack.
	 */
	@Override
	public void onBackPressed() {
		if (mRecordTotalTime > 0 && mTemplateHandler != null) {
			if (mTemplateHandler.mTvTime.getVisibility() == View.VISIBLE) {
				showExitDialog();
				return;
			}
		}
		onBack();
	}

	/**
	 * 提示退出dialog
	 */
	private void showExitDialog() {
		// The listener paired with the cancel label runs onBack. The one paired with the sure
		// label turns off the jump to edit, forces album saving, starts export and calls finish as
		// soon as export returns, without waiting for its callback.
		DialogUtils.createAlertDialog(this, getString(R.string.template_exit_tips), getString(R.string.template_exit_message), getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						onBack();
					}
				}, getString(R.string.sure), new DialogInterface.OnClickListener() {// 退出
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						isGotoEdit = false;

						// 模板录制：设置为保存到相册
						mIsSaveToAlbum = true;

						// 导出视频片段后退出
						export();

						finish();
					}
				}, false, null).show();
	}

	/**
	 * 导出视频片段
	 */
	private void export() {
		// Merges all segments into a new record path. On success onSaveSucceed decides what
		// happens to the file; on failure every segment except the first is deleted.
		mLocalSaveFileName = FileUtils2.getRecordVideoPath();
		fastExport(new ExportCallback() {
			@Override
			public void onExportResult(int errCode) {
				DialogUtils.dismissLoading();
				if (errCode >= VirtualVideo.RESULT_SUCCESS) {
					if (!TextUtils.isEmpty(mLocalSaveFileName)) {
						onSaveSucceed();
					}
				} else {
					for (MediaObject m : mRecordVideoList) {
						if (!m.equals(mRecordVideoList.get(0))) {
							FileUtils2.deleteFile(m.getMediaPath());
						}
					}
				}
			}
		});
	}

	/**
	 * 导出默认音乐
	 */
	private void exportDefaultMusic() {
		// The asset is copied into a new temp file.
		if (mCameraConfig.enablePlayMusic) {
			// The asset is copied only when the temp file does not exist yet, so an existing copy
			// is reused; mCameraConfig must already be set.
			mDefaultMusicPath = FileUtils2.getTempPath("huiyi", ".mp3");
			boolean exist = FileUtils.isExist(mDefaultMusicPath);
			if (!exist)
				CoreUtils.assetRes2File(getAssets(), "huiyi.mp3", mDefaultMusicPath);
		}
	}

	/**
	 *
	 * 初始化默认播放音乐
	 */
	private void initDefaultMusic() {
		// Sets the default track only when no music was chosen. The length from getMediaInfo,
		// converted by MiscUtils.s2ms, is passed as both of the last two AudioMusicInfo arguments,
		// and initMP3Player skips loading while mAudioPlayer is still null.
		if (mCameraConfig.enablePlayMusic && FileUtils.isExist(mDefaultMusicPath) && mAudioMusic == null) {
			int duration = MiscUtils.s2ms(VirtualVideo.getMediaInfo(mDefaultMusicPath, null));
			mAudioMusic = new AudioMusicInfo(mDefaultMusicPath, "回忆", 0, duration, duration);
			initMP3Player();
		}
	}

	/**
	 * 音乐播放器
	 */
	private void initPlayer() {
		// Creates the player only once; later calls just stop playback. Only onPlayerError reacts,
		// showing the error code through onToast before falling back to the default handling.
		if (mCameraConfig.enablePlayMusic) {
			if (null == mAudioPlayer) {
				mAudioPlayer = new VirtualAudio(this);
				mAudioPlayer.setOnPlaybackListener(new PlayerControl.PlayerListener() {
					@Override
					public void onGetCurrentPosition(float time) {

					}

					@Override
					public void onPlayerCompletion() {

					}

					@Override
					public boolean onPlayerError(int what, int extra) {
						onToast("error：" + what);
						return super.onPlayerError(what, extra);
					}

					@Override
					public void onPlayerPrepared() {
					}
				});
			} else {
				mAudioPlayer.stop();
			}
		}
	}

	/**
	 *
	 * 音乐播放控制
	 */
	private void initMP3Player() {
		// Rebuilds playback from scratch: stop and reset drop the previous track, then the chosen
		// music is added with auto-repeat. A rejected argument is only logged, and the handler's
		// music label is updated either way.
		if (null != mAudioPlayer && null != mAudioMusic) {
			mAudioPlayer.stop();
			mAudioPlayer.reset();
			mAudioPlayer.setAutoRepeat(true);
			try {
				mAudioPlayer.addMusic(mAudioMusic.toMusic());
				mAudioPlayer.build();
			} catch (InvalidArgumentException e) {
				e.printStackTrace();
			}
			if (null != mTemplateHandler)
				mTemplateHandler.setMusicName(mAudioMusic.getName());

		}
	}

	/**
	 *
	 * 删除选中的音乐
	 */
	private void deleteSelectMusic() {
		// Does nothing while recording; otherwise stops playback and drops the chosen music, but
		// keeps the player object.
		if (!mIsRecording && mAudioMusic != null) {
			if (null != mAudioPlayer) {
				mAudioPlayer.stop();
			}
			mAudioMusic = null;
		}
	}

	public int mEven;// 删除计数，限时录制时按奇偶决定是否删除

	/**
	 * 删除最后一段视频
	 */
	private int deleteVideo() {
		int size = mRecordVideoList.size();
		// With a maximum time in record mode, only calls where mEven is even remove a segment, and
		// every call increments mEven; without a limit each call removes one. Example: a record
		// press sets mEven to 1, so the first delete is skipped and the second removes the last
		// segment. The remaining total is returned.
		int visible = (curPosition == POSITION_REC ? mVideoMaxTime : 0);
		if (!this.isFullScreen) {
			if (visible == 0 || (mEven % 2 == 0)) {
				if (size > 0) {
					MediaObject media = mRecordVideoList.remove(mRecordVideoList.size() - 1);
					mRecordTotalTime -= TimeUtils.toMillis(media.getDuration());
					FileUtils2.deleteFile(media.getMediaPath());
				}
			}
			mEven++;
		} else {
			if (visible == 0 || (mEven % 2 == 0)) {
				if (size > 0) {
					// Removing a segment subtracts its length and deletes its file; in full screen
					// the duration label is also refreshed, in the limited format when a maximum
					// applies.
					MediaObject media = mRecordVideoList.remove(mRecordVideoList.size() - 1);
					mRecordTotalTime -= TimeUtils.toMillis(media.getDuration());
					if (visible != 0) {
						initScreenDuration(TimeFormatter.format(mRecordTotalTime, false, true));
					} else {
						initScreenDuration(TimeFormatter.format(mRecordTotalTime, true, false));
					}
					FileUtils2.deleteFile(media.getMediaPath());
				}
			}
			mEven++;
		}
		return mRecordTotalTime;
	}

	/**
	 * 显示录制时长及分段数
	 */
	private void initScreenDuration(String duration) {
		// Once at least one segment exists, two spaces and the segment count follow the time, so
		// three segments show the formatted time followed by "  3".
		int size = mRecordVideoList.size();
		if (size > 0) {
			if (null != mTemplateHandler) {
				mTemplateHandler.setScreenDuration(duration + "  " + size);
			}
		} else {
			if (null != mTemplateHandler) {
				mTemplateHandler.setScreenDuration(duration);
			}
		}
	}

	private void onBack() {

		// Each back press resolves one layer: a running countdown is cancelled, then an active
		// recording is stopped, then the handler may consume the press. Only after that are all
		// segment files and the last output deleted on a worker thread, and the screen finishes.
		if (m_bIsWaiting) {
			finishWaitingRecord();
			if (mTemplateHandler != null)
				mTemplateHandler.resetUI();
			return;
		}

		if (RecorderCore.isRecording()) {
			stopLiveOrRecordStream(false);
			return;
		}

		if (null != mTemplateHandler && mTemplateHandler.onBack()) {
			return;
		} else {
			stopLiveOrRecordStream(false);
		}

		ThreadPoolUtils.execute(new Runnable() {
			@Override
			public void run() {
				for (MediaObject md : mRecordVideoList) {
					FileUtils2.deleteFile(md.getMediaPath());
				}
				FileUtils2.deleteFile(mLocalSaveFileName);
			}
		});
		finish();
	}

	/**
	 * 导出回调
	 */
	public interface ExportCallback {
		void onExportResult(int errCode);
	}

	private void fastExport(final ExportCallback callback) {
		// In template mode with template music, every segment is muted so the merged file carries
		// only that music, and the mute stays set on those MediaObjects. Otherwise music stays
		// null and the segments keep their sound. mTemplateHandler must not be null.
		List<Music> music = null;
		if (mTemplateHandler.isTemplateRecord()) {// 模板录制
			if (mTemplateHandler.getMusic() != null) {
				music = Arrays.asList(mTemplateHandler.getMusic());
				for (MediaObject media : mRecordVideoList) {
					media.setAudioMute(true);
				}
			}
		}
		// onExporting always returns true, so the export never stops early; the loading dialog
		// shown at start is dismissed inside each caller's callback.
		ExportUtils.fastExport(this, mRecordVideoList, music, mLocalSaveFileName, new ExportListener() {
			@Override
			public void onExportStart() {
				DialogUtils.showLoading(RecorderTemplateActivity.this, null);
			}

			@Override
			public boolean onExporting(int progress, int total) {
				return true;
			}

			@Override
			public void onExportEnd(int err, int total, String exportdirPath) {
				if (callback != null)
					callback.onExportResult(err);
			}
		});
	}

	/**
	 * When false, onSaveSucceed neither opens the preview nor sets a result; the exit dialog
	 * clears it, and a save choice from the preview sets it again.
	 */
	public boolean isGotoEdit = true;// 是否跳转到编辑页面

	/**
	 * Set by onStop while a segment is still recording, so onRecordEnd resets the recorder once
	 * that segment closes; onResume clears it.
	 */
	public boolean needPostRecycleCameraView = false;

	private void finishCamGate() {
		// In template mode with a saved file and segments, the call made while mTempEdit is set
		// only clears that flag and releases the recorder and music, without closing. Otherwise
		// the gate images slide in from the top and bottom over 400 ms, and the screen closes 300
		// ms later.
		if (null != mTemplateHandler && mTempEdit && mTemplateHandler.isTemplateRecord() && !TextUtils.isEmpty(mLocalSaveFileName)
				&& mRecordVideoList.size() > 0) {
			mTempEdit = false;
			RecorderCore.resetPrepared();
			releaseAudioPlayer();
			return;
		}
		// Example: on a 1920 px high display the bottom image becomes 1060 px tall and each half
		// starts 960 px beyond its edge.
		int h = getWindowManager().getDefaultDisplay().getHeight();
		ViewGroup.LayoutParams lp = mIvOpenCamAnimBottom.getLayoutParams();
		if (lp != null) {
			lp.height = h / 2 + 100;
			mIvOpenCamAnimBottom.setLayoutParams(lp);
		}

		Animation animTop = new TranslateAnimation(0, 0, -h / 2, 0);
		animTop.setDuration(400);
		Animation animBottom = new TranslateAnimation(0, 0, h / 2, 0);
		animBottom.setDuration(400);
		animTop.setFillAfter(true);
		animBottom.setFillAfter(true);
		// The closing slide plays only if the opening one ran; the delayed close happens either
		// way.
		if (mCameraPrepared) {
			mIvOpenCamAnimTop.startAnimation(animTop);
			mIvOpenCamAnimBottom.startAnimation(animBottom);
		}
		mIvOpenCamAnimBottom.postDelayed(new Runnable() {
			@Override
			public void run() {
				// isFinish stops onStop from resetting the recorder again, and calling
				// super.finish bypasses this class's finish, which would otherwise lead back into
				// finishCamGate.
				isFinish = true;
				RecorderCore.resetPrepared();
				releaseAudioPlayer();
				RecorderTemplateActivity.super.finish();
				overridePendingTransition(0, 0);
			}
		}, 300);
	}

	/**
	 * 播放打开摄像头动画
	 */
	private void startOpenCamGate() {
		// mCameraPrepared limits this to once per prepared camera; a permission failure in
		// RecorderCallback clears it, so the next successful prepare plays the animation again.
		if (mCameraPrepared) {
			return;
		}
		closeCameraFailedDialog();
		Animation animTop = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_top);
		animTop.setFillAfter(true);
		Animation animBottom = AnimationUtils.loadAnimation(this, R.anim.slide_down_out);
		animBottom.setFillAfter(true);
		mIvOpenCamAnimTop.startAnimation(animTop);
		mIvOpenCamAnimBottom.startAnimation(animBottom);
		mCameraPrepared = true;
	}

	/**
	 * Forgets the segments and output path without deleting any files, so callers delete or keep
	 * the files beforehand.
	 */
	private void resetVideo() {
		mLocalSaveFileName = "";
		mRecordVideoList.clear();
		mRecordTotalTime = 0;
		if (mTemplateHandler != null) {
			mTemplateHandler.resetUI();
		}
	}

	private void onCloseOrPauseRecordClick() {
		// While recording, a record-mode stop below the minimum is refused with a toast; otherwise
		// the stop is requested with autoGotoEdit true, so onRecordEnd continues to gotoEdit. When
		// idle it calls gotoEdit directly.
		if (mIsRecording) {
			if (curPosition == POSITION_REC && !bSelectPhoto) {
				if (isInMin()) {
					onAutoToast("", getString(R.string.camera_min_limit_text, String.valueOf(mVideoMinTime / 1000)));
					return;
				}
			}
			stopLiveOrRecordStream(true);
		} else {
			gotoEdit();
		}
	}

	/**
	 * 录制完成，开启水印片尾录制或保存
	 */
	private void gotoEdit() {
		// Two length checks in record mode: the configured minimum, then a fixed 800 ms floor that
		// applies even without a minimum. Example: with no minimum and 600 ms recorded, the 0.8
		// second toast shows and nothing is saved.
		if (curPosition == POSITION_REC && !bSelectPhoto && isInMin()) {
			onAutoToast("", getString(R.string.camera_min_limit_text, String.valueOf(mVideoMinTime / 1000)));
			return;
		}
		if (curPosition == POSITION_REC && mCurrentTotalTime < 800) {
			onAutoToast("", getString(R.string.camera_min_limit_text, String.valueOf(0.8)));
			return;
		}
		// With a watermark, the first call sets mStartTrailer and, when trailerTime or osdEnd is
		// positive, records a trailer segment with the OSD in its end state. onGetRecordStatus
		// stops that segment, onRecordEnd calls back here, and this second call clears the flag
		// and saves. Without a watermark it saves at once.
		if (mEnableWatermark) {
			if (mStartTrailer) {
				mStartTrailer = false;
				saveMedia();
			} else {
				mStartTrailer = true;
				if (trailerTime > 0 || osdEnd > 0) {
					if (mOsd != null) {
						mOsd.setOSDState(VEOSDBuilder.OSDState.end);
					}
					DialogUtils.showLoading(this, null);
					mLocalSaveFileName = FileUtils2.getRecordVideoPath();
					RecorderCore.setOrientation(tempVideoOrientaion);
					try {
						RecorderCore.startRecord(mLocalSaveFileName);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			saveMedia();
		}
	}

	/**
	 * When set, finish skips the gate animation together with the recorder reset and music release
	 * that finishCamGate performs.
	 */
	public boolean mFinishWithoutGate = false;

	@Override
	public void finish() {
		if (mFinishWithoutGate) {
			super.finish();
			return;
		}
		finishCamGate();
	}
	/**
	 * Passed to startRecord for normal segments; the trailer segment is started without a speed.
	 */
	public double mRecordSpeed = 1;

	public boolean isSameStyle = false;// 是否同款模板

	public String mDefaultMusicPath;

	/**
	 * Toggles recording only when the record directory has enough space; otherwise it shows a
	 * toast and leaves the state unchanged.
	 */
	public void onRecordButtonClick() {
		if (!StorageChecker.hasEnoughSpace(FileUtils2.getRecordDir())) {// 存储空间不足,不能录制
			onAutoToast("", getString(R.string.sd_not_enough_record));
		} else {
			if (!mIsRecording) {
				startLiveOrRecordStream();
			} else {
				stopLiveOrRecordStream(false);
			}
		}
	}

	/**
	 * Unregisters any earlier OSD first, then, with watermarking on, registers a new builder in
	 * its header state; the builder is given !isFullScreen.
	 */
	private void onRegisterOsd() {
		if (RecorderCore.isRegistedOsd())
			RecorderCore.registerOSD(null);
		if (mEnableWatermark) {
			mOsd = SdkEntry.createOSDBuilder(this, !isFullScreen);
			if (mOsd != null) {
				mOsd.setOSDState(VEOSDBuilder.OSDState.header);
				RecorderCore.registerOSD(mOsd);
			}
		}
	}

	/**
	 * Each segment gets a new output path, and start failures are only logged. mIsRecording is not
	 * set here but by onRecordBegin through setRecordingStatus. The method locks the activity, the
	 * same lock the countdown holds when it calls onRecordButtonClick.
	 */
	private synchronized void startLiveOrRecordStream() {
		onRegisterOsd();
		mLocalSaveFileName = FileUtils2.getRecordVideoPath();
		RecorderCore.setOrientation(tempVideoOrientaion);
		try {
			RecorderCore.startRecord(mLocalSaveFileName, null, mRecordSpeed);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (null != mTemplateHandler) {
			setViewVisibility(R.id.waiting_text, false);
			mTemplateHandler.recorderStart();
		}
	}

	/**
	 * Stores autoGotoEdit on the callback before stopping, so onRecordEnd knows whether to
	 * continue to saving; does nothing when not recording.
	 */
	private void stopLiveOrRecordStream(boolean autoGotoEdit) {
		if (mIsRecording) {
			iListener.setAutoGotoEdit(autoGotoEdit);
			RecorderCore.stopRecord();
			if (null != mTemplateHandler) {
				mTemplateHandler.recorderPause();
			}
		}
	}

	/**
	 * Created and passed to RecorderCore.prepare only by an initCameraLayout call made while
	 * mRecordPrepared is false; cleared in onDestroy.
	 */
	public RecorderCallback iListener;
	/**
	 * Degrees applied before every startRecord; onCheckLock resets it to VIDEO_OUT_ORIENTAION, and
	 * setOrientationIndicator sets it to 0 or 270.
	 */
	public int tempVideoOrientaion = 0;

	/**
	 * Receives RecorderCore events for the instance registered in initCameraLayout and turns them
	 * into this activity's recording state, segment list and totals.
	 */
	public class RecorderCallback implements IRecorderCallBackShot {
		/**
		 * Set by onRecordFailed so that the next onRecordBegin is ignored once.
		 */
		public boolean skipRecordBegin = false;
		public boolean autoGotoEdit = true;

		/**
		 * 录制结束后是否自动跳转到编辑页
		 * 
		 * @param autoGotoEdit
		 */
		public void setAutoGotoEdit(boolean autoGotoEdit) {
			this.autoGotoEdit = autoGotoEdit;
		}

		@Override
		public void onPrepared(int status, String error) {
			// Status 1 refreshes the camera side, restores beauty, plays the opening gate and lets
			// the handler set up the template; -2 clears mCameraPrepared and calls
			// onCameraPermissionFailed. Any other status is ignored.
			if (status == 1) {
				mIsFrontCamera = RecorderCore.isFaceFront();
				resetBeautify();

				startOpenCamGate();// 刚启动录制界面后，播放打开动画
				mTemplateHandler.initAETemp();

			} else if (status == -2) {
				mCameraPrepared = false;
				onCameraPermissionFailed();
			}
		}

		/**
		 * 视频录制结束
		 */
		@Override
		public void onRecordEnd(int errcode, String error) {
			mIsRecording = false;
			// Resets the recorder only for a segment that was still recording when onStop ran.
			if (needPostRecycleCameraView) {
				needPostRecycleCameraView = false;
				RecorderCore.resetPrepared();
			}
			if (isFullScreen) {
				// Only codes of 1 or more are handled. The segment is appended even when its
				// measured length is 0, but only a positive length outside the trailer is added to
				// the total.
				if (errcode >= 1) {
					VideoConfig mi = new VideoConfig();
					int duration = TimeUtils.toMillis(VirtualVideo.getMediaInfo(mLocalSaveFileName, mi));
					if (duration > 0 && !mStartTrailer) {
						// Example: 4000 ms already recorded plus a 2500 ms segment gives 6500 ms.
						mRecordTotalTime = mRecordTotalTime + duration;
					}
					mCurrentTotalTime = mRecordTotalTime;
					try {
						MediaObject m = VirtualVideo.createScene().addMedia(mLocalSaveFileName);
						mRecordVideoList.add(m);
					} catch (InvalidArgumentException e) {
						e.printStackTrace();
					}
					if (!mStartTrailer) {
						if (curPosition == POSITION_REC) {
							if (mVideoMaxTime != 0) {
								initScreenDuration(TimeFormatter.format(mRecordTotalTime, false, true));
							} else {
								initScreenDuration(TimeFormatter.format(mRecordTotalTime, true, false));
							}
						} else {
							initScreenDuration(TimeFormatter.format(mRecordTotalTime, true, false));
						}
					}
					setRecordingStatus(false);
					// Without autoGotoEdit, the accumulated total is handed to
					// RecorderCore.setRecordTime, and only when a template handler exists.
					if (autoGotoEdit) {
						gotoEdit();
					} else {
						if (null != mTemplateHandler) {
							RecorderCore.setRecordTime(mRecordTotalTime);
						}
					}
				}
			} else {
				// Square mode drops failed or empty segments without appending them; a trailer
				// segment is appended but not counted.
				if (errcode < 1) {
					setRecordingStatus(false);
					return;
				}
				VideoConfig mi = new VideoConfig();
				long time = TimeUtils.toMillis(VirtualVideo.getMediaInfo(mLocalSaveFileName, mi));
				if (time <= 0) {
					setRecordingStatus(false);
					return;
				}
				if (!mStartTrailer) {
					mRecordTotalTime = (int) (mRecordTotalTime + time);
					mCurrentTotalTime = mRecordTotalTime;
				}
				try {
					MediaObject mo = new MediaObject(mLocalSaveFileName);
					mRecordVideoList.add(mo);
				} catch (InvalidArgumentException e) {
					e.printStackTrace();
				}
				if (!mStartTrailer) {
					setRecordingStatus(false);
				}
				if (autoGotoEdit) {
					gotoEdit();
				}
			}
		}

		/**
		 * 录制进度回调，更新录制时间
		 */
		@Override
		public void onGetRecordStatus(int mStatusCode, int system, int power) {
			// 片尾水印录制中
			if (mStartTrailer) {
				// mStatusCode is used as the running segment's elapsed milliseconds; the trailer
				// stops once it passes trailerTime or osdEnd, which onCreate gives the same
				// clamped value.
				if (mStatusCode > trailerTime || mStatusCode > osdEnd) {
					onCloseOrPauseRecordClick();
				}
				return;
			}

			if (mTemplateHandler != null) {
				mTemplateHandler.setSceenDuration(mRecordTotalTime + mStatusCode);
			}

			if (curPosition == POSITION_REC && mVideoMaxTime != 0 && mIsRecording) {
				// With a limit in record mode, recording stops once finished plus running time
				// exceeds it. Example: with a 15000 limit, 12000 finished and status 3100 give
				// 15100, so the stop request with autoGotoEdit true leads on to saving.
				if ((mRecordTotalTime + mStatusCode) > mVideoMaxTime) {
					onCloseOrPauseRecordClick();
					return;
				}
			}
			if (curPosition == POSITION_REC) {
				initScreenDuration(TimeFormatter.format(mRecordTotalTime + mStatusCode, true, false));
			} else {
				initScreenDuration(TimeFormatter.format(mRecordTotalTime + mStatusCode, true, false));
			}
			// setRecordOSDProgress moves the watermark from header to recording state once this
			// total reaches osdHeader.
			mCurrentTotalTime = mRecordTotalTime + mStatusCode;
			setRecordOSDProgress(mCurrentTotalTime);
		}

		@Override
		public void onScreenShot(int status, String path) {
			// In multi-shoot mode each picture is saved to the gallery and the screen stays open;
			// otherwise the path is kept and gotoEdit carries on, which with no segments ends in
			// onSingleVideoSavedEndGoResultSize0 returning the picture path.
			shootSound();
			if (mUseMultiShoot) {
				insertPicToGallery(path);
			} else {
				if (mIsSaveToAlbum) {
					insertPicToGallery(path);
				}
				mLocalSavePicName = path;
				gotoEdit();
			}
		}

		@Override
		public void onPermissionFailed(int status, String error) {
			// Clears the recording state on the UI thread and drops the output path, so later
			// isEmpty checks treat it as missing.
			mIsRecording = false;
			if (isFullScreen) {
				setRecordingStatus(false);
			} else {
				setRecordingStatus(false);
			}
			mLocalSaveFileName = null;
		}

		@Override
		public void onRecordFailed(int status, String error) {
			mIsRecording = false;
			skipRecordBegin = true;
			// Only -3 and -16 show a toast; any failure arms skipRecordBegin and clears the output
			// path.
			if (status == -3) {
				onAutoToast(getString(R.string.dialog_tips), getString(R.string.permission_audio_error_p_allow));
			} else if (status == -16) {
				onAutoToast(getString(R.string.dialog_tips), getString(R.string.error_code, status));
			}
			setRecordingStatus(false);
			mLocalSaveFileName = null;
		}

		@Override
		public void onCamera(int camera, String error) {
			// Mirrors onPrepared: -2 reports a permission failure, and codes of 1 or more refresh
			// which camera faces front.
			if (camera == -2) {
				mCameraPrepared = false;
				onCameraPermissionFailed();
			} else if (camera >= 1) {
				mIsFrontCamera = RecorderCore.isFaceFront();
			}

		}

		@Override
		public void onRecordBegin(int status, String error) {
			// The state pushed is what RecorderCore.isRecording reports now, not the status
			// argument.
			if (skipRecordBegin) {
				skipRecordBegin = false;
				return;
			}
			if (RecorderCore.isRecording()) {
				setRecordingStatus(true);
			} else {
				setRecordingStatus(false);
			}
		}
	}

	/**
	 * The field is checked again inside the lock, and finally clears it even if stop or cleanUp
	 * throws, so a second call does nothing.
	 */
	private void releaseAudioPlayer() {
		if (null != mAudioPlayer) {
			synchronized (mAudioPlayer) {
				if (null != mAudioPlayer) {
					try {
						mAudioPlayer.stop();
						mAudioPlayer.cleanUp();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						mAudioPlayer = null;
					}
				}
			}
		}
	}

	private void setRecordingStatus(final Boolean isRecording) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// mIsRecording is written on the UI thread even during the trailer; music is
				// started or paused only for normal segments.
				mIsRecording = isRecording;
				if (mStartTrailer) {
					return;
				}
				if (mIsRecording) {
					// A new segment turns audio mixing on and resumes the paused track, or on the
					// first segment seeks to the trim start; mAudioPlayer must exist whenever
					// music is enabled.
					if (mCameraConfig.enablePlayMusic && !mAudioPlayer.isPlaying() && mAudioMusic != null) {
						RecorderCore.enableMixAudio(true);
						if (mIsPause) {
							mAudioPlayer.start();
							mIsPause = false;
						} else {
							mAudioPlayer.seekTo(mAudioMusic.getTrimStart());
							mAudioPlayer.start();
						}
					}

				} else {
					if (mCameraConfig.enablePlayMusic && mAudioPlayer.isPlaying()) {
						mAudioPlayer.pause();
						mIsPause = true;
					}

				}
				checkFlashMode();
			}
		});
	}

	@Override
	public void checkFlashMode() {
		boolean isFront = RecorderCore.isFaceFront();
		mIsFrontCamera = isFront;
	}

	@Override
	public void onSwitchCameraButtonClick() {
		RecorderCore.switchCamera();
		boolean isFront = RecorderCore.isFaceFront();
		mIsFrontCamera = isFront;
		checkFlashMode();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Reapplies sticky immersive full screen each time focus returns, on API 19 and later.
		if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView()// 获取顶层窗口
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Config values are read before setContentView: seconds become milliseconds and the OSD
		// times are clamped to 0 to 2000 ms. Example: cameraOsdEnd 3.5 gives 2000, and -1 gives 0.
		TAG = "RecorderActivity";
		CoreUtils.hideVirtualBar(this);
		super.onCreate(savedInstanceState);
		hasJben_MR2 = CoreUtils.hasJELLY_BEAN_MR2();
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		RecorderCore.setPreviewCallBack(null);
		RecorderCore.setTextureCallBack(null);
		mLastEnableBeauty = DeviceUtils.isBeautyEnabled();
		mCameraConfig = SdkEntry.getSdkService().getCameraConfig();
		mEnableBeauty = mCameraConfig.enableBeauty;
		mEnableFrontMirror = mCameraConfig.enableFrontMirror;
		mVideoMaxTime = (int) (mCameraConfig.videoMaxTime * 1000);
		mVideoMinTime = (int) (mCameraConfig.videoMinTime * 1000);
		mUIType = 0;
		mUseMultiShoot = mCameraConfig.useMultiShoot;
		mIsSaveToAlbum = mCameraConfig.isSaveToAlbum;
		mEnableWatermark = mCameraConfig.enableWatermark;
		isFrontCamera = mIsFrontCamera = !mCameraConfig.dafaultRearCamera;
		osdHeader = Math.max(0, Math.min(2000, (int) (mCameraConfig.cameraOsdHeader * 1000)));
		trailerTime = osdEnd = Math.max(0, Math.min(2000, (int) (mCameraConfig.cameraOsdEnd * 1000)));
		setContentView(R.layout.activity_camera_templet);
		if (CoreUtils.hasIceCreamSandwich()) {

			TimeUtils.getDecorView(RecorderTemplateActivity.this).setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
				@Override
				public void onSystemUiVisibilityChange(int visibility) {
					// Any visibility value other than exactly hidden navigation removes the black
					// cover.
					if (visibility != View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
						mLayoutBlackScreen.setVisibility(View.GONE);
				}
			});
		}
		mAETemplateInfo = getIntent().getParcelableExtra(PARAM_AE);
		isSameStyle = getIntent().getBooleanExtra(PARAM_AE_SAME_STYLE, false);
		// A same-style launch without template info closes at once, skipping the gate and all
		// setup below.
		if (mAETemplateInfo == null && isSameStyle) {
			mFinishWithoutGate = true;
			finish();
			return;
		}

		initLayouts();

		mRecordOrientation = 0;
		// mUIType was set to 0 above, so only the first branch can run here; the check below may
		// still switch to mode 3.
		if (mUIType == 0) {
			isFullScreen = true;
			mRecordOrientation = mCameraConfig.orientation;
		} else if (mUIType == 1) {
			isFullScreen = false;
			mRecordOrientation = mCameraConfig.orientation;
		} else if (mUIType == 2) {
			isFullScreen = false;
		} else if (mUIType == 3) {
			isFullScreen = true;
			mRecordOrientation = mCameraConfig.orientation;
		}

		if (!hasJben_MR2) {
			mUIType = 3;
			isFullScreen = true;
			mRecordOrientation = mCameraConfig.orientation;
		}
		checkPermission();
		goPreviewByCameraSizeMode();
		mTemplateCameraLayout = $(R.id.rl_template_camera);
		mTemplateCameraLayout.setVisibility(View.VISIBLE);
		// onCheckLock receives true only for mode 1, since mode 2 never reaches this call.
		if (mUIType == 3 || mUIType == 1 || mUIType == 0) {
			onCheckLock(mUIType == 1 || mUIType == 2 ? true : false);
		}
		if (mCameraConfig.enablePlayMusic) {
			initPlayer();
		}
	}

	/**
	 *
	 * 重置美颜
	 */
	private void resetBeautify() {
		// Writes the remembered state to both DeviceUtils and RecorderCore so they agree after a
		// prepare.
		DeviceUtils.setBeautyEnabled(mLastEnableBeauty);
		RecorderCore.enableBeauty(mLastEnableBeauty);
	}

	/**
	 * Orientation 0 leaves tempVideoOrientaion at VIDEO_OUT_ORIENTAION; 1 forces 0 degrees; any
	 * other value follows ischeck, with true giving 0 and false giving 270.
	 */
	private void onCheckLock(boolean ischeck) {
		tempVideoOrientaion = VIDEO_OUT_ORIENTAION;
		if (mRecordOrientation != 0) {
			if (mRecordOrientation == 1) {
				onVerOHor(true);
			} else {
				onVerOHor(ischeck);
			}
		}
	}

	public final int POSITION_REC = 1;
	public final int POSITION_PHOTO = 2;
	/**
	 * Switched by the handler's onRecOrPhoto; bSelectPhoto is kept equal to curPosition being
	 * POSITION_PHOTO.
	 */
	public int curPosition = POSITION_REC;
	public boolean bSelectPhoto;

	private void onSaveSucceed() {
		// Three outcomes: multi-shoot outside template mode hands the file to MultiShootNavigator;
		// template mode with edit allowed and no preview pending opens RecorderPreviewActivity;
		// otherwise the file may go to the gallery and, when isGotoEdit is set, becomes the
		// result. mTemplateHandler must not be null.
		if (mUseMultiShoot && !mTemplateHandler.isTemplateRecord()) {// 多分段录制
			MultiShootNavigator.getInstance().onVideoSaved(this, mLocalSaveFileName);
		} else {
			if (mTemplateHandler != null && !mTempEdit && mTemplateHandler.isTemplateRecord() && !TextUtils.isEmpty(mLocalSaveFileName) && isGotoEdit) {
				mTemplateHandler.resetUI();
				Intent intent = new Intent(RecorderTemplateActivity.this, RecorderPreviewActivity.class);
				intent.putExtra("PATH", mLocalSaveFileName);
				startActivityForResult(intent, RECORDER_PREVIEW);
				// mTempEdit makes the next finishCamGate keep the screen open while the preview
				// runs.
				mTempEdit = true;
			} else {
				mTempEdit = false;
				if (mIsSaveToAlbum) {
					mLocalSaveFileName = doSaveAlbum(mLocalSaveFileName);
				}
				if (isGotoEdit) {
					Intent intent = new Intent();
					intent.putExtra("intent_key_picture_path", mLocalSavePicName);
					intent.putExtra("intent_key_video_path", mLocalSaveFileName);
					intent.putExtra("intent_key_use_mv_edit", false);
					setResult(Activity.RESULT_OK, intent);
				}
			}
		}
	}

	/**
	 * No segments: single mode returns only the picture path and closes, while multi-shoot goes
	 * back through onBackPressed.
	 */
	private void onSingleVideoSavedEndGoResultSize0() {
		if (!mUseMultiShoot) {
			Intent intent = new Intent();
			intent.putExtra("intent_key_picture_path", mLocalSavePicName);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else {// 多段
			onBackPressed();
		}
	}

	private void onSingleVideoSavedEndGoResultSize1() {
		// A single segment becomes the result directly, with no export.
		mLocalSaveFileName = mRecordVideoList.get(0).getMediaPath();
		if (!TextUtils.isEmpty(mLocalSaveFileName)) {
			onSaveSucceed();
		}
		finishCamGate();
	}

	/**
	 * Used when merging fails: single mode returns the first segment unmerged as the video path.
	 */
	private void onSingleVideoSavedEndGoResultSizeBiggerFailed() {
		if (!mUseMultiShoot) {
			Intent intent = new Intent();
			intent.putExtra("intent_key_picture_path", mLocalSavePicName);
			intent.putExtra("intent_key_video_path", mRecordVideoList.get(0).getMediaPath());
			intent.putExtra("intent_key_use_mv_edit", false);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			onBackPressed();
		}

	}

	/**
	 * Segment files are deleted only after a successful merge, and the screen then closes through
	 * finishCamGate.
	 */
	private void onSingleVideoSavedEndGoResultMore() {
		mLocalSaveFileName = FileUtils2.getRecordVideoPath();
		fastExport(new ExportCallback() {
			@Override
			public void onExportResult(int errCode) {
				DialogUtils.dismissLoading();
				if (errCode >= VirtualVideo.RESULT_SUCCESS) {
					for (MediaObject m : mRecordVideoList) {
						FileUtils2.deleteFile(m.getMediaPath());
					}
					if (!TextUtils.isEmpty(mLocalSaveFileName)) {
						onSaveSucceed();
					}
					finishCamGate();
				} else {
					onSingleVideoSavedEndGoResultSizeBiggerFailed();
				}
			}
		});
	}

	private void saveMedia() {
		// Multi-shoot outside template mode saves to the gallery and stays for more takes.
		// Otherwise one segment is reused unless template music must be mixed in, in which case it
		// is exported like several. Example: template mode with music and one segment goes to
		// onSingleVideoSavedEndGoResultMore.
		if (mUseMultiShoot && !mTemplateHandler.isTemplateRecord()) {
			if (mRecordVideoList.size() == 1) {
				mLocalSaveFileName = mRecordVideoList.get(0).getMediaPath();
				if (!TextUtils.isEmpty(mLocalSaveFileName)) {
					try {
						mLocalSaveFileName = doSaveAlbum(mLocalSaveFileName);
						onAutoToast("", getString(R.string.video_save_success));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					onAutoToast("", getString(R.string.video_save_failed));
				}
				resetVideo();
			} else if (mRecordVideoList.size() > 1) {
				onMultiShootVideoSave();
			}
		} else {
			if (mRecordVideoList.size() == 1) {
				if (mTemplateHandler.isTemplateRecord() && mTemplateHandler.getMusic() != null) {
					onSingleVideoSavedEndGoResultMore();
				} else {
					onSingleVideoSavedEndGoResultSize1();
				}
			} else if (mRecordVideoList.size() > 1) {
				onSingleVideoSavedEndGoResultMore();
			} else {
				onSingleVideoSavedEndGoResultSize0();
			}
		}
	}

	/**
	 * 多段拍摄模式下，合并导出并保存到相册
	 */
	private void onMultiShootVideoSave() {
		// On failure the first segment file is kept and the rest deleted; either way resetVideo
		// empties the list afterwards.
		mLocalSaveFileName = FileUtils2.getRecordVideoPath();
		fastExport(new ExportCallback() {
			@Override
			public void onExportResult(int errCode) {
				DialogUtils.dismissLoading();
				if (errCode >= VirtualVideo.RESULT_SUCCESS) {
					for (MediaObject m : mRecordVideoList) {
						FileUtils2.deleteFile(m.getMediaPath());
					}

					if (!TextUtils.isEmpty(mLocalSaveFileName)) {
						mLocalSaveFileName = doSaveAlbum(mLocalSaveFileName);
						onAutoToast("", getString(R.string.video_save_success));
					} else {
						onAutoToast("", getString(R.string.video_save_failed));
					}
				} else {
					for (MediaObject m : mRecordVideoList) {
						if (!m.equals(mRecordVideoList.get(0))) {
							FileUtils2.deleteFile(m.getMediaPath());
						}
					}
				}
				resetVideo();
			}
		});
	}

	@Override
	public void onDestroy() {
		// Pending countdown ticks and listeners are dropped before RecorderCore.onDestory, and the
		// gate images lose their drawables through setImageResource(0).
		if (null != mHandler && null != mRunnableWaiting) {
			mHandler.removeCallbacks(mRunnableWaiting);
		}
		if (mTemplateHandler != null) {
			mTemplateHandler.onDestroy();
		}
		if (mGlTouchView != null) {
			mGlTouchView.setViewHandler(null);
			mGlTouchView.setZoomHandler(null);
			mGlTouchView = null;
		}
		m_hlrCameraZoom = null;
		glListener = null;
		mOsd = null;
		iListener = null;
		if (mIvOpenCamAnimTop != null) {
			mIvOpenCamAnimTop.setImageResource(0);
			mIvOpenCamAnimTop = null;
		}
		if (mIvOpenCamAnimBottom != null) {
			mIvOpenCamAnimBottom.setImageResource(0);
			mIvOpenCamAnimBottom = null;
		}
		RecorderCore.onDestory();
		super.onDestroy();
		System.gc();
		System.runFinalization();
	}

	public boolean isFinish = false;

	@Override
	public void onPause() {
		// A running recording is stopped without going on to edit; when idle the handler is paused
		// and stopRecord still runs. clearAllResource runs in both cases.
		super.onPause();
		if (mIsRecording) {
			stopLiveOrRecordStream(false);
		} else {
			if (null != mTemplateHandler) {
				mTemplateHandler.pause(true);
			}
			RecorderCore.stopRecord();
		}

		if (null != mHandler && null != mRunnableWaiting) {
			mHandler.removeCallbacks(mRunnableWaiting);
		}
		RecorderCore.clearAllResource();
	}

	public boolean finishCountdown = false;// 是否倒计时完毕

	@Override
	public void onResume() {
		super.onResume();

		// A countdown cut short by leaving the screen is cancelled and the menu restored;
		// finishCountdown tells it apart from one that already ran out.
		if (null != mTemplateHandler) {
			if (mTemplateHandler.isOnBtnDelay && !finishCountdown) {
				finishWaitingRecord();
				mTemplateHandler.restoreMenu();
			}
		}
		needPostRecycleCameraView = false;
		try {
			mLayoutBlackScreen.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Unless the screen is finishing or permission is missing, the recorder is reset now when
		// idle, or after the running segment ends through needPostRecycleCameraView.
		if (!isFinish && permissionGranted) {
			if (mIsRecording) {
				needPostRecycleCameraView = true;
			} else {
				needPostRecycleCameraView = false;
				RecorderCore.resetPrepared();
			}
		}

		mIsRecording = false;
		if (null != mHandler && null != mRunnableWaiting) {
			mHandler.removeCallbacks(mRunnableWaiting);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 from any child closes at once without the gate.
		if (resultCode == 1) {// 退出录制界面
			mFinishWithoutGate = true;
			finish();
			return;
		}
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CONFIG:
				break;
			case ALBUM_REQUEST_CODE:
				setResult(Activity.RESULT_OK, data);
				mFinishWithoutGate = true;
				finish();
				break;
			// With data, value 88 closes, and value 89 saves the returned path to the gallery and
			// makes it the result before closing. Without data, the segments are forgotten without
			// deleting files and a full-screen recorder is prepared again, reloading music when
			// enabled.
			case RECORDER_PREVIEW:
				if (data != null) {
					int value = data.getIntExtra("value", 0);
					if (value == 88) {
						finish();
					} else if (value == 89) {// 保存到相册

						mLocalSaveFileName = data.getStringExtra("path");

						mTempEdit = false;

						isGotoEdit = true;

						mIsSaveToAlbum = true;

						if (mIsSaveToAlbum) {
							mLocalSaveFileName = doSaveAlbum(mLocalSaveFileName);
						}
						if (isGotoEdit) {
							Intent intent = new Intent();
							intent.putExtra("intent_key_picture_path", mLocalSavePicName);
							intent.putExtra("intent_key_video_path", mLocalSaveFileName);
							intent.putExtra("intent_key_use_mv_edit", false);
							setResult(Activity.RESULT_OK, intent);
						}
						finishCamGate();
					}
				} else {
					mRecordVideoList.clear();
					mRecordTotalTime = 0;
					mTemplateHandler.setScreenDuration(" 00:00:00 ");
					// Clearing mRecordPrepared makes initCameraLayout create a new callback and
					// call RecorderCore.prepare again.
					mRecordPrepared = false;
					onInitializeScreenRecorder();
					if (mCameraConfig.enablePlayMusic) {
						initPlayer();
						initMP3Player();
					}
				}
				break;
			// Request 1000 carries an AudioMusicInfo that replaces the current music and reloads
			// the player.
			case 1000:
				if (data != null) {
					mAudioMusic = (AudioMusicInfo) data.getParcelableExtra("musicinfo.....");
					initMP3Player();
				}
				break;
			}
		}
	}

	/**
	 * step counts down from 5; onDelay starts the countdown and finishWaitingRecord stops it and
	 * resets step.
	 */
	public boolean m_bIsWaiting = false;
	public int step = 5;
	public Runnable mRunnableWaiting = new Runnable() {
		@Override
		public void run() {
			// Each tick shows step and reschedules itself one second later. Example: the ticks
			// show 5, 4, 3, 2, 1 and 0, and the tick showing 0 also takes a picture in photo mode
			// or starts recording.
			if (m_bIsWaiting) {
				setText(R.id.waiting_text, Integer.toString(step));
				step--;
				if (step < 0) {
					finishWaitingRecord();
					// The capture holds the activity lock, which startLiveOrRecordStream also
					// takes.
					synchronized (RecorderTemplateActivity.this) {
						if (bSelectPhoto) {
							VirtualVideo.Size cc = DeviceUtils.getRecordSize(false);
							if (cc != null)
								RecorderCore.shotPicture(true, FileUtils2.getShotPicturePath(mIsSaveToAlbum), cc.getWidth(), cc.getHeight(), 100);
						} else {
							onRecordButtonClick();
						}
					}
				} else {
					mHandler.postDelayed(mRunnableWaiting, 1000);
				}
			}
		}
	};

	/**
	 * Sets finishCountdown so onResume does not cancel the countdown again; mTemplateHandler must
	 * not be null.
	 */
	private void finishWaitingRecord() {
		m_bIsWaiting = false;
		step = 5;
		setViewVisibility(R.id.waiting_text, false);
		mHandler.removeCallbacks(mRunnableWaiting);
		finishCountdown = true;
		mTemplateHandler.isOnBtnDelay = false;
	}

	/**
	 * Uses the framework's config_showNavigationBar resource when present, with the
	 * qemu.hw.mainkeys property able to override it: "1" means no bar and "0" means a bar. Without
	 * the resource, a device lacking a permanent menu key is taken to have one.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static boolean hasNavBar(Context context) {
		Resources res = context.getResources();
		int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
		if (resourceId != 0) {
			boolean hasNav = res.getBoolean(resourceId);
			// check override flag
			String sNavBarOverride = getNavBarOverride();
			if ("1".equals(sNavBarOverride)) {
				hasNav = false;
			} else if ("0".equals(sNavBarOverride)) {
				hasNav = true;
			}
			return hasNav;
		} else { // fallback
			return !ViewConfiguration.get(context).hasPermanentMenuKey();
		}
	}

	// 获取底部虚拟按键的高度
	public int getNavigationBarHeights(Context context) {
		// Returns 0 unless a bar exists and is currently shown, in which case it is the
		// navigation_bar_height dimension in pixels.
		int result = 0;
		if (hasNavBar(context) && isNavigationBarShow()) {
			Resources res = context.getResources();
			int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
			if (resourceId > 0) {
				result = res.getDimensionPixelSize(resourceId);
			}
		}
		return result;
	}

	/**
	 * Reads the property through SystemProperties.get by reflection on API 19 and later; older
	 * versions or any failure return null, which hasNavBar treats as no override.
	 */
	public static String getNavBarOverride() {
		String sNavBarOverride = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				Class c = Class.forName("android.os.SystemProperties");
				Method m = c.getDeclaredMethod("get", String.class);
				m.setAccessible(true);
				sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
			} catch (Throwable e) {
			}
		}
		return sNavBarOverride;
	}

	public boolean isNavigationBarShow() {
		// On API 17 and later a bar counts as shown when the real display height differs from the
		// usable height. Example: real 2340 and usable 2214 give true. Older versions assume a bar
		// only when neither menu nor back is a hardware key.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			Point realSize = new Point();
			display.getSize(size);
			display.getRealSize(realSize);
			return realSize.y != size.y;
		} else {
			boolean menu = ViewConfiguration.get(this).hasPermanentMenuKey();
			boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
			boolean result = menu || back;
			if (result) {
				return false;
			} else {
				return true;
			}
		}
	}

	private boolean isInMin() {
		// When minimum and maximum are within 800 ms of each other, 500 ms below the minimum is
		// accepted. Example: minimum 15000 and maximum 15500 accept 14600; with maximum 30000 it
		// is too short. Outside record mode it returns false.
		if (curPosition == POSITION_REC) {
			if (mVideoMinTime == 0) {
				return false;
			} else {
				if (mVideoMaxTime > 0 && Math.abs(mVideoMinTime - mVideoMaxTime) < 800) {
					if (mCurrentTotalTime >= (mVideoMinTime - 500))
						return false;
					else
						return true;
				} else {
					if (mCurrentTotalTime >= mVideoMinTime)
						return false;
					else
						return true;
				}
			}
		}
		return false;
	}

	private void setRecordOSDProgress(int recorderTime) {
		// Once gotoEdit sets the end state, progress no longer changes the OSD.
		if (mOsd != null && recorderTime >= osdHeader) {
			VEOSDBuilder.OSDState osdState = mOsd.mState;
			if (osdState != VEOSDBuilder.OSDState.end) {
				if (osdState != VEOSDBuilder.OSDState.recording) {
					mOsd.setOSDState(VEOSDBuilder.OSDState.recording);
				}
				mOsd.recorderTime = recorderTime;
			}
		}
	}

	private void onConfigClick() {
		startActivityForResult(new Intent(this, RecorderConfigActivity.class), REQUEST_CONFIG);
	}

	public final int VIDEO_OUT_ORIENTAION = 0;

	private void onInitializeSquareRecorder() {
		// Unlike the full-screen variant, this unregisters the OSD without checking first.
		RecorderCore.registerOSD(null);
		isFullScreen = false;
		initCameraLayout();
	}

	private void onInitializeScreenRecorder() {// 全屏
		if (RecorderCore.isRegistedOsd())
			RecorderCore.registerOSD(null);
		isFullScreen = true;
		initCameraLayout();
	}

	private void initCameraLayout() {
		if (mCameraParent == null) {
			mCameraParent = $(R.id.cameraParentLayout);
			mCameraPreview = $(R.id.cameraPreviewLayout);
		}

		// Full screen gives the preview aspect ratio 0, square mode 1.0.
		FrameLayout.LayoutParams mFrameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		if (isFullScreen) {
			mFrameParams.setMargins(0, 0, 0, 0);
			mCameraPreview.setLayoutParams(mFrameParams);
			mCameraPreview.setAspectRatio(0);
		} else {
			mCameraPreview.setLayoutParams(mFrameParams);
			mCameraPreview.setAspectRatio(1.0d);
		}

		// The record size depends on the mode, and the DeviceUtils bitrate is multiplied by 1000
		// before it goes into the config.
		VirtualVideo.Size wh = DeviceUtils.getRecordSize(!isFullScreen);
		RecorderConfig cfg = new RecorderConfig();
		cfg.setVideoSize(wh.getWidth(), wh.getHeight());
		cfg.setVideoFrameRate(mCameraConfig.getRecordVideoFrameRate());
		cfg.setVideoBitrate(DeviceUtils.getVideoBitrate() * 1000);

		cfg.setEnableFront(isFrontCamera);// 是否默认前置摄像头
		cfg.setEnableBeautify(mCanBeauty);// 美肤美型
		cfg.setBeauitifyLevel(5);// 美肤美型的级别
		cfg.setEnableFrontMirror(mEnableFrontMirror);
		cfg.setKeyFrameTime(mCameraConfig.recordVideoKeyFrameTime);
		cfg.setEnableAutoFocus(true);
		cfg.setEnableAutoFocusRecording(false);

		RecorderCore.setEncoderConfig(cfg);

		// The encoder config is applied on every call, but the callback, prepare, zoom and mute
		// are set only once per mRecordPrepared cycle.
		if (!mRecordPrepared) {
			iListener = new RecorderCallback();
			mRecordPrepared = true;
			RecorderCore.prepare(mCameraParent, iListener);

			RecorderCore.setCameraZoomHandler(m_hlrCameraZoom);
			RecorderCore.setMute(mCameraConfig.audioMute);
		}
	}

	/**
	 * True selects 0 degrees and false selects 270.
	 */
	public void onVerOHor(boolean b) {
		if (b) {
			setOrientationIndicator(0);
		} else {
			setOrientationIndicator(270);
		}

	}

	public void setOrientationIndicator(int degree) {
		tempVideoOrientaion = degree;
		RecorderCore.setOrientation(degree);
	}

	/**
	 * Only single taps act: they focus at the tap point, and only with the rear camera.
	 */
	public GlTouchView.ViewHandler glListener = new GlTouchView.ViewHandler() {

		@Override
		public void onSingleTapUp(MotionEvent event) {
			if (!RecorderCore.isFaceFront())
				RecorderCore.cameraFocus((int) event.getX(), (int) event.getY(), null);
		}

		@Override
		public void onDoubleTap(MotionEvent event) {
		}

		@Override
		public void onSwipeDown() {
		}

		@Override
		public void onSwipeLeft() {
		}

		@Override
		public void onSwipeRight() {
		}

		@Override
		public void onSwipeUp() {
		}

		@Override
		public void onSpanEnd(boolean end, double fDistanceSpan) {
		}

		@Override
		public void onSpanBegin(boolean begin, double fDistanceSpan) {
		}

		@Override
		public void onSpanChanged(boolean scale, double fDistanceSpan) {
		}
	};

	@Override
	public void onCameraPermissionGranted() {
		// Also run by the full-screen toggle, so it rebuilds the handler and camera layout each
		// time; the handler must exist before initDefaultMusic so the music name reaches its
		// label.
		initTemplateHandler();
		exportDefaultMusic();
		initDefaultMusic();
		if (!isFullScreen) {
			onInitializeSquareRecorder();
		} else {
			onInitializeScreenRecorder();
		}
	}

	private void initTemplateHandler() {
		mTemplateHandler = new RecorderTempHandler(mTemplateCameraLayout, this, getSupportFragmentManager(), isSameStyle);

		mTemplateHandler.setEnabled(6, mCameraConfig.enablePlayMusic);// 音乐
		if (RecorderCore.isSupportBeautify() && mEnableBeauty) {
			boolean enabled = RecorderCore.isBeautyEnabled();
			mTemplateHandler.selectBeauty(enabled);
		} else {
			mTemplateHandler.selectBeauty(false);
		}
		mTemplateHandler.setListener(new RecorderTempHandler.OnTemplateListener() {
			@Override
			public void onMusic() {
				onMusicYUN();
			}

			@Override
			public void onRecOrPhoto(int curPosition) {

				RecorderTemplateActivity.this.curPosition = curPosition;
				bSelectPhoto = (curPosition == POSITION_PHOTO ? true : false);
			}

			@Override
			public void onFilter() {
			}

			@Override
			public void onRecorder(MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:

					// A press toggles recording at most once per second and sets mEven to 1; a
					// release after the long-press timeout stops it, so holding records while a
					// short tap leaves recording on until the next press. In photo mode the
					// release takes a picture.
					if (!bSelectPhoto) {
						if (SystemClock.uptimeMillis() - lastPressTime >= 1000) {
							lastPressTime = SystemClock.uptimeMillis();
							mEven = 1;
							onRecordButtonClick();
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					if (bSelectPhoto) {
						VirtualVideo.Size cc = DeviceUtils.getRecordSize(false);
						RecorderCore.shotPicture(true, FileUtils2.getShotPicturePath(mIsSaveToAlbum), cc.getWidth(), cc.getHeight(), 100);
					} else {
						long l = SystemClock.uptimeMillis() - lastPressTime;
						if (l > ViewConfiguration.getLongPressTimeout()) {
							if (mIsRecording) {
								stopLiveOrRecordStream(false);
							}
						}
					}
					break;

				default:
					break;
				}
			}

			public long lastPressTime;

			@Override
			public boolean onBeautify() {
				// Returns false when beauty is unsupported or disabled; otherwise flips the
				// current state and stores it in DeviceUtils and mLastEnableBeauty, so
				// resetBeautify restores it after the next prepare.
				boolean isOpen = false;
				if (RecorderCore.isSupportBeautify() && mEnableBeauty) {
					isOpen = !RecorderCore.isBeautyEnabled();
					DeviceUtils.setBeautyEnabled(isOpen);
					mLastEnableBeauty = isOpen;
					RecorderCore.enableBeauty(isOpen);
				}
				return isOpen;
			}

			@Override
			public boolean onSwitchCamera() {
				onSwitchCameraButtonClick();
				// Returns true when the rear camera is now active.
				return !mIsFrontCamera;
			}

			@Override
			public void onSure() {
				onCloseOrPauseRecordClick();
			}

			@Override
			public void onSetting() {
				onConfigClick();
			}

			@Override
			public int onDelete() {
				return deleteVideo();
			}

			@Override
			public void onDeleteMusic() {
				deleteSelectMusic();
			}

			@Override
			public void onAlbum() {
				goToAlbum();
			}

			@Override
			public void onDelay() {
				// Ignored while a countdown or a recording is running.
				if (!m_bIsWaiting && !mIsRecording) {
					m_bIsWaiting = true;
					setViewVisibility(R.id.waiting_text, true);
					mHandler.post(mRunnableWaiting);
					finishCountdown = false;
				}
			}

			@Override
			public void onBack() {
				onBackPressed();
			}

			@Override
			public void onFullScreen() {
				// Flips the mode and rebuilds through onCameraPermissionGranted, dropping the
				// segment list; since mRecordPrepared stays true, initCameraLayout only applies a
				// new encoder config.
				isFullScreen = !isFullScreen;
				onCheckLock(!isFullScreen);
				goPreviewByCameraSizeMode();
				onCameraPermissionGranted();
			}
		});
		mTemplateHandler.sameStyle();// 判断是否同款
		if (mAETemplateInfo != null) {
			mTemplateHandler.setAETemplateInfo(mAETemplateInfo);
		}
		mTemplateHandler.setEnabled(4, !mIsFrontCamera);

		mTemplateHandler.setEnabled(9, mEnableBeauty);// 美颜
	}

	@Override
	public void changeFilterLookup(VisualFilterConfig info, int position) {
		if (mTemplateHandler != null) {
			// A null info or an id of 0 turns the filter indicator off; a non-null info takes the
			// handler's current strength before its file is applied.
			boolean enabled = info != null && info.getId() != 0 ? true : false;
			mTemplateHandler.setFilterEnabled(enabled);
			if (info != null)
				info.setDefaultValue(mTemplateHandler.getFilterValue());
		}
		if (info != null) {
			RecorderCore.setLookupFilter(info.getFilterFilePath());
		}
	}

	@Override
	public int getCurrentLookupIndex() {
		return 0;
	}

	public boolean mEnableBeauty = true;
	public boolean mEnableFrontMirror = false;

	public boolean hasJben_MR2 = false;
	public boolean mCanBeauty = false;

	public boolean isFrontCamera;
	public boolean mIsFrontCamera = true;
	public boolean isFullScreen = true;
	public int mRecordOrientation = 0;
	/**
	 * True from opening RecorderPreviewActivity until the next finishCamGate or a save choice from
	 * the preview clears it.
	 */
	public boolean mTempEdit = false;

	@Override
	public void changeFilterType(int type, int position) {
	}

	@Override
	public void setRecordVideoMaxTime(int time) {
		this.mVideoMaxTime = time;
	}

	@Override
	public void onFlashModeClick() {
	}

	@Override
	public void setRecordSpeed(double speed) {
		this.mRecordSpeed = speed;
	}

	/**
	 * Plays the system shutter sound only when notification volume is not zero; the player
	 * releases itself on completion, and any failure is ignored.
	 */
	public void shootSound() {
		try {
			AudioManager meng = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			int volume = meng.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
			if (volume != 0) {
				MediaPlayer shootMP = MediaPlayer.create(this, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
				if (shootMP != null) {
					shootMP.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
					shootMP.start();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Shows the success toast whatever path insertToGallery returns.
	 */
	private String insertPicToGallery(String path) {
		String newPath = "";
		newPath = TimeUtils.insertToGallery(RecorderTemplateActivity.this, path);
		onAutoToast("", getString(R.string.photo_save_success));
		return newPath;
	}

	private void onAutoToast(String message, String detailedMessage) {
		DialogUtils.showToast(this, message, detailedMessage, Toast.LENGTH_SHORT);
	}

	/**
	 * Uses the camera config's music source when it has a URL, and otherwise the UI config's URL
	 * with no authorization info.
	 */
	private void onMusicYUN() {
		MusicManager.getInstance().init(this);
		if (!TextUtils.isEmpty(mCameraConfig.cloudMusicUrl)) {
			MoreMusicActivity.gotoMoreMusic(this, true, mCameraConfig.cloudMusicTypeUrl, mCameraConfig.cloudMusicUrl, mCameraConfig.mCloudAuthorizationInfo);
		} else {
			MoreMusicActivity.gotoMoreMusic(this, false, "", SdkEntry.getSdkService().getUIConfig().cloudMusicUrl, null);
		}
	}
}
