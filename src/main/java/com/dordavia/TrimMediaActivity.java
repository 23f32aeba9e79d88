/*
 * Opens the trim panel on one clip passed in the launching intent, then finishes. A picked range
 * is written into that same clip object, which is returned with RESULT_OK under EXTRA_MEDIA.
 * Cancel finishes without setting a result, so the caller gets RESULT_CANCELED. launch casts its
 * context to an Activity, so it must be called with one.
 */
package com.dordavia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alvaza.models.MediaObject;

import editor.fragment.VideoTrimFragment;

/**
 * Trims one clip with the trim panel and returns it, trimmed, as "intent_extra_media".
 */
public class TrimMediaActivity extends FragmentActivity {
    public static final String EXTRA_MEDIA = "intent_extra_media";
    private MediaObject media;

    public static void launch(Context context, MediaObject media, int requestCode) {
        Intent intent = new Intent(context, TrimMediaActivity.class).putExtra(EXTRA_MEDIA, media);
        ((android.app.Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_music);
        // The clip is read before the fragment is made; the listener below writes its range into
        // this same object before sending it back.
        media = getIntent().getParcelableExtra(EXTRA_MEDIA);
        VideoTrimFragment fragment = VideoTrimFragment.newInstance(media);
        fragment.setListener(trimListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.music_container, fragment).commit();
    }

    private final VideoTrimFragment.TrimListener trimListener = new VideoTrimFragment.TrimListener() {
        @Override
        public void onRangeChanged(float start, float end) {
            media.setTimeRange(start, end);
            // The result is set before finish so the caller's onActivityResult sees RESULT_OK with
            // the trimmed clip.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_MEDIA, media));
            finish();
        }

        @Override
        public void onSeek(int seek) {
        }

        @Override
        public void onCancel() {
            finish();
        }

        @Override
        public void onPause() {
        }
    };
}
