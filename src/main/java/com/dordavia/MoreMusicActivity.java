/*
 * Music picker that closes as soon as one AudioMusicInfo is chosen. A pick can arrive three ways,
 * and all of them go through onMusicPicked: a local broadcast, the cloud fragment's listener, or a
 * trimmed-video result. The cloud extra chooses between SoundSelectionFragment, fed with the type
 * and data URLs, and LocalMusicFragment. The receiver is registered in onCreate and unregistered
 * in onDestroy, so broadcasts are only heard while this activity exists.
 */
package com.dordavia;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alvaza.models.MediaObject;
import com.dordavia.model.AudioMusicInfo;
import com.dordavia.model.CloudAuthorizationInfo;

import e.y.editor.TimeUtils;

import editor.fragment.LocalMusicFragment;
import editor.fragment.SoundSelectionFragment;
import editor.fragment.VideoSelectFragment;

/**
 * The music picker: hosts the cloud music (or sound library) page, or the local music page. A
 * picked sound (from the cloud page, or broadcast "item_add" with the AudioMusicInfo in
 * "content_string", or a video trimmed on the local-video page) goes back to the caller as "musicinfo.....".
 */
public class MoreMusicActivity extends FragmentActivity {
    public static final String ACTION_ITEM_ADD = "item_add";
    public static final String EXTRA_CONTENT = "content_string";
    public static final String RESULT_MUSIC_INFO = "musicinfo.....";
    private static final String EXTRA_CLOUD = "cloud";
    private static final String EXTRA_TYPE_URL = "type_url";
    private static final String EXTRA_DATA_URL = "data_url";
    private static final String EXTRA_AUTH = "auth";

    /** The sound library of the type list typeUrl, its pages read from dataUrl. */
    public static void launch(Context context, String typeUrl, String dataUrl, int requestCode) {
        // This launcher always opens the cloud page and passes no authorization extra.
        Intent intent = new Intent(context, MoreMusicActivity.class)
                .putExtra(EXTRA_CLOUD, true)
                .putExtra(EXTRA_TYPE_URL, typeUrl)
                .putExtra(EXTRA_DATA_URL, dataUrl);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void gotoMoreMusic(Activity activity, boolean cloud, String typeUrl, String dataUrl,
                                     CloudAuthorizationInfo auth, int requestCode) {
        Intent intent = new Intent(activity, MoreMusicActivity.class)
                .putExtra(EXTRA_CLOUD, cloud)
                .putExtra(EXTRA_TYPE_URL, typeUrl)
                .putExtra(EXTRA_DATA_URL, dataUrl)
                .putExtra(EXTRA_AUTH, auth);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void gotoMoreMusic(Activity activity, boolean cloud, String typeUrl, String dataUrl,
                                     CloudAuthorizationInfo auth) {
        // When no request code is given, this overload uses 1000, so the caller must match that
        // value in onActivityResult.
        gotoMoreMusic(activity, cloud, typeUrl, dataUrl, auth, 1000);
    }

    private final BroadcastReceiver pickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast that carries no AudioMusicInfo is ignored and the picker stays open.
            AudioMusicInfo info = intent.getParcelableExtra(EXTRA_CONTENT);
            if (info != null) {
                onMusicPicked(info);
            }
        }
    };

    private void onMusicPicked(AudioMusicInfo info) {
        // All three pick routes return the info under the same key, so the caller reads a single
        // extra no matter where the pick came from.
        setResult(RESULT_OK, new Intent().putExtra(RESULT_MUSIC_INFO, info));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_music);
        // The receiver is registered before any fragment is attached, so a broadcast sent from a
        // fragment as soon as it starts is still received.
        LocalBroadcastManager.getInstance(this).registerReceiver(pickReceiver, new IntentFilter(ACTION_ITEM_ADD));
        // The cloud page is replaced on every create, restored or not, so the fragment shown
        // always has the select listener set just below.
        if (getIntent().getBooleanExtra(EXTRA_CLOUD, false)) {
            SoundSelectionFragment cloud = SoundSelectionFragment.newInstance(
                    getIntent().getStringExtra(EXTRA_TYPE_URL), getIntent().getStringExtra(EXTRA_DATA_URL));
            cloud.setSelectListener(new SoundSelectionFragment.SoundSelectListener() {
                @Override
                public void onMusicSelected(AudioMusicInfo musicInfo) {
                    onMusicPicked(musicInfo);
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
            getSupportFragmentManager().beginTransaction().replace(R.id.music_container, cloud).commit();
        } else if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.music_container, new LocalMusicFragment()).commit();
        }
    }

    /** A video trimmed from the local-video page (VideoSelectFragment, request 300): its sound in the trimmed range is the pick. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is checked because a cancelled trim can come back without an Intent.
        if (requestCode == VideoSelectFragment.REQUEST_TRIM && resultCode == RESULT_OK && data != null) {
            MediaObject media = data.getParcelableExtra(TrimMediaActivity.EXTRA_MEDIA);
            String path = media.getMediaPath();
            // The name is the text after the last "/", so "/a/b/song.mp4" gives "song.mp4", and a
            // path with no slash is used whole because lastIndexOf returns -1; the trim bounds and
            // the full duration are converted with TimeUtils.toMillis.
            onMusicPicked(new AudioMusicInfo(path, path.substring(path.lastIndexOf("/") + 1),
                    TimeUtils.toMillis(media.getTrimStart()), TimeUtils.toMillis(media.getTrimEnd()),
                    TimeUtils.toMillis(media.getIntrinsicDuration())));
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy so it cannot fire on an activity
        // that is being torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pickReceiver);
        super.onDestroy();
    }
}
