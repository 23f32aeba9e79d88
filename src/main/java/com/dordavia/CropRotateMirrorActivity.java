/*
 * Opens the first media of the given scene in a crop view, starting from that media's previous
 * clip rect when it has one. On confirm, the chosen rect is written back into the media and the
 * scene is returned as the result; cancelling returns nothing.
 */
package com.dordavia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;

import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.bravezo.simplecropivew.CropImageView;

import java.io.File;

/**
 * 裁剪: crops the first media of a scene, at a fixed aspect ratio when one is given, and returns
 * the scene with the media's clip rect set under "intent_extra_scene".
 */
public class CropRotateMirrorActivity extends BaseActivity {
    public static final String INTENT_EXTRA_SCENE = "intent_extra_scene";
    public static final String EXTRA_RATIO = "crop_ratio";

    public static void gotoCrop(Context context, Scene scene, float ratio, int requestCode) {
        Intent intent = new Intent(context, CropRotateMirrorActivity.class);
        intent.putExtra(INTENT_EXTRA_SCENE, scene);
        intent.putExtra(EXTRA_RATIO, ratio);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_rotate_mirror);
        final Scene scene = getIntent().getParcelableExtra(INTENT_EXTRA_SCENE);
        float ratio = getIntent().getFloatExtra(EXTRA_RATIO, 0);
        final CropImageView cropView = $(R.id.crop_view);
        if (ratio > 0) {
            cropView.setCropMode(CropImageView.CropMode.CUSTOM);
            // The float ratio becomes an integer pair scaled by 1000, so 0.5625 becomes 563:1000
            // because Math.round(562.5) rounds up to 563; a ratio of 0 or less leaves the crop
            // free.
            cropView.setCustomRatio(Math.round(ratio * 1000), 1000);
        }
        // The scene must hold at least one media item; only the first one is cropped.
        final MediaObject media = scene.getAllMedia().get(0);
        RectF clip = media.getClipRectF();
        // A null or empty clip rect is passed as null, so the crop view uses its own default
        // frame, and the fixed-ratio flag follows whether a ratio was given.
        cropView.loadAsync(Uri.fromFile(new File(media.getMediaPath())), ratio > 0, clip == null || clip.isEmpty() ? null : clip, null);
        $(R.id.btnLeft).setOnClickListener(v -> finish());
        $(R.id.btnRight).setOnClickListener(v -> {
            // getActualCropRect is read only on confirm, so the media keeps its old clip rect when
            // the user leaves with the left button.
            media.setClipRectF(cropView.getActualCropRect());
            setResult(RESULT_OK, new Intent().putExtra(INTENT_EXTRA_SCENE, scene));
            finish();
        });
    }
}
