package com.dordavia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.models.MediaObject;
import com.dordavia.ae.model.AETemplateInfo;
import com.dordavia.hundun.activity.ImageCropActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择媒体: pictures and videos from the media store. With counts given, exactly that many are
 * picked; a server template goes on to the crop screen, otherwise "extra_media_list" is returned.
 */
public class SelectMediaActivity extends BaseActivity {
    public static final String EXTRA_PICTURE_NUM = "picture_num";
    public static final String EXTRA_VIDEO_NUM = "video_num";
    public static final String EXTRA_AE_REPEAT = "ae_enabled_repeat";
    public static final String EXTRA_TEMPLATE = "ae_template";
    public static final String EXTRA_MEDIA_LIST = "extra_media_list";
    /** 0 pictures and videos, 1 videos only, 2 pictures only */
    public static final String EXTRA_ALBUM_FORMAT = "album_format";
    public static final String EXTRA_MAX_COUNT = "max_count";
    /** 1: return the picked paths as "album_result"; 2: return one path as the String "extra_media_list" */
    public static final String EXTRA_RESULT_KIND = "result_kind";
    public static final String ALBUM_RESULT = "album_result";

    public final List<String> paths = new ArrayList<>();
    public final List<Boolean> isVideo = new ArrayList<>();
    public final ArrayList<Integer> selected = new ArrayList<>();
    public int pictureNum;
    public int videoNum;
    public int maxCount;
    public int resultKind;
    public AETemplateInfo template;

    public static void gotoSelectMedia(Context context, int pictureNum, int videoNum, int requestCode, boolean aeEnabledRepeat) {
        gotoSelectMedia(context, pictureNum, videoNum, requestCode, aeEnabledRepeat, false, null);
    }

    public static void gotoSelectMedia(Context context, int pictureNum, int videoNum, int requestCode, boolean aeEnabledRepeat,
                                       boolean serverTemplate, AETemplateInfo template) {
        Intent intent = new Intent(context, SelectMediaActivity.class);
        intent.putExtra(EXTRA_PICTURE_NUM, pictureNum);
        intent.putExtra(EXTRA_VIDEO_NUM, videoNum);
        intent.putExtra(EXTRA_AE_REPEAT, aeEnabledRepeat);
        if (serverTemplate && template != null) {
            intent.putExtra(EXTRA_TEMPLATE, template);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /** Up to maxCount (0: any) items of the format (0 all, 1 videos, 2 pictures), returned as "album_result" paths. */
    public static void gotoAlbum(Context context, int format, int maxCount, int requestCode) {
        Intent intent = new Intent(context, SelectMediaActivity.class);
        intent.putExtra(EXTRA_ALBUM_FORMAT, format);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_RESULT_KIND, 1);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /** One video or picture, returned as the String "extra_media_list". */
    public static void gotoSelectOne(Context context, boolean video, int requestCode) {
        Intent intent = new Intent(context, SelectMediaActivity.class);
        intent.putExtra(EXTRA_ALBUM_FORMAT, video ? 1 : 2);
        intent.putExtra(EXTRA_MAX_COUNT, 1);
        intent.putExtra(EXTRA_RESULT_KIND, 2);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_media);
        pictureNum = getIntent().getIntExtra(EXTRA_PICTURE_NUM, 0);
        videoNum = getIntent().getIntExtra(EXTRA_VIDEO_NUM, 0);
        template = getIntent().getParcelableExtra(EXTRA_TEMPLATE);
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 0);
        resultKind = getIntent().getIntExtra(EXTRA_RESULT_KIND, 0);
        int format = getIntent().getIntExtra(EXTRA_ALBUM_FORMAT, 0);
        if (format != 1) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
        }
        if (format != 2 && (videoNum > 0 || pictureNum == 0)) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
        }
        RecyclerView recyclerView = $(R.id.rv_media);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(new MediaAdapter());
        $(R.id.btnLeft).setOnClickListener(v -> finish());
        $(R.id.btnRight).setOnClickListener(v -> onNext());
    }

    private void query(Uri uri, boolean video) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (path != null && new File(path).exists()) {
                paths.add(path);
                isVideo.add(video);
            }
        }
        cursor.close();
    }

    /**
     * Toggles item i; with counts set, a picture or video beyond its count is refused.
     */
    public boolean toggle(int i) {
        Integer index = i;
        if (selected.contains(index)) {
            selected.remove(index);
            return true;
        }
        if (maxCount > 0 && selected.size() >= maxCount) {
            return false;
        }
        if (pictureNum + videoNum > 0) {
            int count = 0;
            for (int s : selected) {
                if (isVideo.get(s).equals(isVideo.get(i))) {
                    count++;
                }
            }
            if (count >= (isVideo.get(i) ? videoNum : pictureNum)) {
                return false;
            }
        }
        selected.add(index);
        return true;
    }

    public void onNext() {
        if (pictureNum + videoNum > 0 && selected.size() != pictureNum + videoNum) {
            onToast(getString(R.string.select_media_count, pictureNum + videoNum));
            return;
        }
        if (resultKind != 0) {
            ArrayList<String> picked = new ArrayList<>();
            for (int i : selected) {
                picked.add(paths.get(i));
            }
            if (picked.isEmpty()) {
                return;
            }
            Intent data = new Intent();
            if (resultKind == 1) {
                data.putStringArrayListExtra(ALBUM_RESULT, picked);
            } else {
                data.putExtra(EXTRA_MEDIA_LIST, picked.get(0));
            }
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        ArrayList<MediaObject> list = new ArrayList<>();
        for (int i : selected) {
            try {
                list.add(new MediaObject(paths.get(i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (template != null) {
            Map<String, String> args = new HashMap<>();
            args.put("cover_url", template.getCoverUrl());
            args.put("server_guid", template.getConfig());
            args.put("ae_name", template.getName());
            args.put("ae_id", template.getId());
            args.put("ae_vip", String.valueOf(template.isPaid()));
            args.put("category_name", template.getCategoryName());
            ImageCropActivity.instance(this, list, args);
            finish();
            return;
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_MEDIA_LIST, list);
        setResult(RESULT_OK, data);
        finish();
    }

    private class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
            view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView view = (ImageView) holder.itemView;
            com.bumptech.glide.Glide.with(view).load(new File(paths.get(position))).into(view);
            view.setColorFilter(selected.contains(position) ? Color.argb(120, 255, 80, 0) : Color.TRANSPARENT);
            view.setOnClickListener(v -> {
                if (toggle(holder.getAdapterPosition())) {
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }
    }
}
