/*
 * Media picker with three modes, chosen by the launcher used. Template mode sets exact picture and
 * video counts, album mode (result kind 1) sets an optional maxCount cap, and single mode (kind 2)
 * picks one item. Every way of picking, whether a tapped cell, a camera photo or a downloaded
 * material, goes through pick, which keeps picked and videoPicks in step and enforces the limits;
 * checkSelection also removes items that are unticked. onNext checks the final count and then
 * returns either paths or MediaObjects, or passes the media on to ImageCropActivity.
 */
package com.dordavia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alvaza.base.gallery.IVideo;
import com.alvaza.models.MediaObject;
import com.dordavia.ae.model.AETemplateInfo;
import com.dordavia.hundun.activity.ImageCropActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.effect.list.GalleryAdapter;
import app.sdk.effect.EffectListAdapter;
import e.y.editor.timeline.MediaItem2;
import editor.fragment.PhotoSelectFragment;
import com.dordavia.hundun.adapter.MaterialsSection;
import com.dordavia.hundun.fragment.MaterialsFragment;
import editor.fragment.SelectionConfig;
import editor.fragment.VideoSelectFragment2;

/**
 * 选择媒体: hosts the picture and video panels. With counts given, exactly that many are picked;
 * a server template goes on to the crop screen, otherwise "extra_media_list" is returned.
 */
public class SelectMediaActivity extends BaseActivity implements PhotoSelectFragment.SelectionCallback,
        SelectionConfig, GalleryAdapter.AdapterCallback, MaterialsSection.CallBack {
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

    /** the picked paths in order, videoPicks of them videos */
    public final ArrayList<String> picked = new ArrayList<>();
    /**
     * videoPicks counts the video entries in picked, so the picture count is always picked.size()
     * - videoPicks.
     */
    public int videoPicks;
    public PhotoSelectFragment photos;
    public VideoSelectFragment2 videos;
    public MaterialsFragment materials;
    /**
     * When pictureNum + videoNum > 0 the screen is in exact-count mode; both stay 0 for the album
     * and single launchers.
     */
    public int pictureNum;
    public int videoNum;
    /**
     * A maxCount of 0 means there is no overall cap.
     */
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
        // The template is attached only when serverTemplate is true, and only then does onNext
        // hand the media to the crop screen instead of returning a list.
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
        ArrayList<Fragment> pages = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // Example: pictureNum 2 and videoNum 0 show only the picture page, while an album launch
        // with both counts at 0 shows every page that the format allows, since format 1 drops the
        // pictures and format 2 drops the videos.
        if (format != 1 && (pictureNum > 0 || videoNum == 0)) {
            pages.add(photos = new PhotoSelectFragment());
            titles.add(getString(R.string.select_media_title_photo));
        }
        if (format != 2 && (videoNum > 0 || pictureNum == 0)) {
            pages.add(videos = new VideoSelectFragment2());
            titles.add(getString(R.string.select_media_title_video));
            // The materials page is added only together with the video page, and its callback is
            // this activity.
            pages.add(materials = new MaterialsFragment());
            materials.setCallBack(this);
            titles.add(getString(R.string.select_media_title_materials));
        }
        ViewPager pager = $(R.id.vp_media);
        // pages and titles are filled in the same order, so each tab title matches its page.
        pager.setAdapter(new EffectListAdapter(getSupportFragmentManager(), titles.toArray(new String[0]), pages));
        ((TabLayout) $(R.id.tab_media)).setupWithViewPager(pager);
        $(R.id.btnLeft).setOnClickListener(v -> finish());
        $(R.id.btnRight).setOnClickListener(v -> onNext());
    }

    /** A picture from the panels' camera cell (ExtPhotoActivity) is picked and ends the pick. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VideoSelectFragment2.REQUEST_CODE && resultCode == RESULT_OK) {
            // A camera photo counts as a picture; if it fits, onNext runs right away, which in
            // exact-count mode only shows a toast when the set is still incomplete.
            if (pick(data.getStringExtra(EXTRA_MEDIA_LIST), false)) {
                onNext();
            } else {
                onMaxSelectionReached();
            }
        }
    }

    /** Adds a pick unless maxCount, or the count of its kind, is reached. */
    public boolean pick(String path, boolean video) {
        // Example: with three picks of which one is a video, sameKind is 2 for a picture and 1 for
        // a video.
        int sameKind = video ? videoPicks : picked.size() - videoPicks;
        // && binds tighter than ||, so a pick is refused when the cap is reached or, in
        // exact-count mode, when its kind is already full; with counts of 2 pictures and 1 video,
        // a second video is refused even though only one of three picks is made.
        if (maxCount > 0 && picked.size() >= maxCount
                || pictureNum + videoNum > 0 && sameKind >= (video ? videoNum : pictureNum)) {
            return false;
        }
        picked.add(path);
        videoPicks += video ? 1 : 0;
        return true;
    }

    @Override
    public int checkSelection(MediaItem2 item) {
        boolean video = item.image instanceof IVideo;
        // The caller has already flipped item.selected, so false here means the cell was just
        // unticked; remove deletes only the first matching path.
        if (!item.selected) {
            picked.remove(item.image.getDataPath());
            videoPicks -= video ? 1 : 0;
            return 0;
        }
        if (pick(item.image.getDataPath(), video)) {
            return 0;
        }
        // A refused pick has its tick reverted, and the return value 1 tells onItemSelected to
        // show the limit toast.
        item.selected = false;
        return 1;
    }

    @Override
    public void onMaxSelectionReached() {
        // The toast shows maxCount when one is set, and otherwise the total number of items
        // required.
        onToast(getString(R.string.select_media_count, maxCount > 0 ? maxCount : pictureNum + videoNum));
    }

    @Override
    public void onSelectionChanged() {
        if (photos != null) {
            photos.refreshAdapter();
        }
        if (videos != null) {
            videos.refreshAdapter();
        }
    }

    /** A material of the 素材库 page, downloaded, is picked as a video. */
    @Override
    public void onAdd(String logoUrl, String path) {
        // Every material from that page is counted as a video against the limits.
        if (!pick(path, true)) {
            onMaxSelectionReached();
        }
    }

    /** Its cut button is hidden here (isCutVisible), so a material to cut is picked the same way. */
    @Override
    public void onEdit(String logoUrl, String path) {
        onAdd(logoUrl, path);
    }

    /** A tap on a panel's cell ticks or unticks it. */
    @Override
    public void onItemSelected(MediaItem2 item) {
        // The tick is flipped first so that checkSelection sees the new state.
        item.selected = !item.selected;
        if (checkSelection(item) == 1) {
            onMaxSelectionReached();
        }
        // Both panels are refreshed even after a refusal, so a reverted tick is redrawn.
        onSelectionChanged();
    }

    /** The cells' check boxes only show the picks (they are not clickable); the cell tap picks. */
    @Override
    public void onItemChecked(int position) {
    }

    @Override
    public boolean isExtPhotoDisabled() {
        return false;
    }

    @Override
    public boolean hasExtPhotoEntry() {
        return true;
    }

    @Override
    public boolean isCameraEnabled() {
        return true;
    }

    @Override
    public boolean isMultiSelect() {
        // Only a maxCount of exactly 1 selects single mode; 0 (no cap) and any larger value allow
        // several picks.
        return maxCount != 1;
    }

    @Override
    public boolean isSelectionMode() {
        return isMultiSelect();
    }

    @Override
    public boolean isShowCamera() {
        return true;
    }

    @Override
    public boolean isShowSelectBox() {
        return true;
    }

    @Override
    public int getMaxSelectCount() {
        return maxCount;
    }

    /** The 素材库 page's badge on a picked material: the count of picks with it. */
    @Override
    public int getPosition() {
        return picked.size();
    }

    public void onNext() {
        // Exact-count mode needs exactly the total; with 2 pictures and 1 video requested,
        // anything other than 3 picks only shows a toast.
        if (pictureNum + videoNum > 0 && picked.size() != pictureNum + videoNum) {
            onToast(getString(R.string.select_media_count, pictureNum + videoNum));
            return;
        }
        if (resultKind != 0) {
            // With nothing picked, the right button does nothing and the screen stays open.
            if (picked.isEmpty()) {
                return;
            }
            Intent data = new Intent();
            if (resultKind == 1) {
                data.putStringArrayListExtra(ALBUM_RESULT, picked);
            } else {
                // Kind 2 returns only the first path, and the maxCount of 1 set by gotoSelectOne
                // keeps it to a single pick.
                data.putExtra(EXTRA_MEDIA_LIST, picked.get(0));
            }
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        ArrayList<MediaObject> list = new ArrayList<>();
        for (String path : picked) {
            // If a MediaObject cannot be built from a path, exact-count mode stops because the
            // list would come up short; in the other modes that path is just skipped.
            try {
                list.add(new MediaObject(path));
            } catch (Exception e) {
                e.printStackTrace();
                if (pictureNum + videoNum > 0) {
                    onToast(getString(R.string.select_media_count, pictureNum + videoNum));
                    return;
                }
            }
        }
        if (template != null) {
            Map<String, String> args = new HashMap<>();
            args.put("cover_url", template.getCoverUrl());
            args.put("server_guid", template.getConfig());
            args.put("ae_name", template.getName());
            args.put("ae_id", template.getId());
            // isPaid is passed as the text "true" or "false", because every value in args is a
            // String.
            args.put("ae_vip", String.valueOf(template.isPaid()));
            args.put("category_name", template.getCategoryName());
            ImageCropActivity.instance(this, list, args);
            // The screen finishes without setting a result, so its caller gets RESULT_CANCELED
            // while the flow carries on in ImageCropActivity.
            finish();
            return;
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_MEDIA_LIST, list);
        setResult(RESULT_OK, data);
        finish();
    }
}
