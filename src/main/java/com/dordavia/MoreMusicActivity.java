package com.dordavia;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dordavia.model.AudioMusicInfo;
import com.dordavia.model.CloudAuthorizationInfo;

import editor.fragment.LocalMusicFragment;

/**
 * The music picker: hosts the local music page. A picked sound (broadcast "item_add" with the
 * AudioMusicInfo in "content_string") goes back to the caller as "musicinfo.....".
 */
public class MoreMusicActivity extends FragmentActivity {
    public static final String ACTION_ITEM_ADD = "item_add";
    public static final String EXTRA_CONTENT = "content_string";
    public static final String RESULT_MUSIC_INFO = "musicinfo.....";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CLOUD = "cloud";
    private static final String EXTRA_TYPE_URL = "type_url";
    private static final String EXTRA_DATA_URL = "data_url";
    private static final String EXTRA_AUTH = "auth";

    public static void launch(Context context, String title, String subtitle, int requestCode) {
        Intent intent = new Intent(context, MoreMusicActivity.class).putExtra(EXTRA_TITLE, title);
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
        gotoMoreMusic(activity, cloud, typeUrl, dataUrl, auth, 1000);
    }

    private final BroadcastReceiver pickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AudioMusicInfo info = intent.getParcelableExtra(EXTRA_CONTENT);
            if (info != null) {
                MoreMusicActivity.this.setResult(RESULT_OK, new Intent().putExtra(RESULT_MUSIC_INFO, info));
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_music);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        registerReceiver(pickReceiver, new IntentFilter(ACTION_ITEM_ADD));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.music_container, new LocalMusicFragment()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(pickReceiver);
        super.onDestroy();
    }
}
