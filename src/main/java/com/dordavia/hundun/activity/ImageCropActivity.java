/*
 * A crop screen for a batch of images picked for a template. The static instance method fills
 * shared static lists indexed by position (source URIs, output paths, saved flags) and an argument
 * map, then starts the activity. Once the crop view is attached, the first image is loaded. Each
 * finger release or thumbnail switch stores the crop rectangle for that position and writes the
 * cropped bitmap to a cache file named index_<position>_<source name>. The file callback reads the
 * position back from that name, swaps the cropped path into the output list and flags the slot
 * "true". The next button forwards those lists and selected arguments to the export screen.
 */
package com.dordavia.hundun.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;
import com.bravezo.simplecropivew.CropImageView;
import com.rd.AppSdkUtil;
import com.alvaza.base.lib.ui.ExtButton;
import com.alvaza.base.lib.ui.ExtTextView;
import com.alvaza.models.MediaObject;
import com.dordavia.AEDetailActivity;
import com.dordavia.BaseActivity;
import com.dordavia.R;
import com.dordavia.hundun.adapter.CropThumbAdapter;
import com.dordavia.hundun.util.BeanUtil;

import app.ui.kit.CacheStore;
import ext.crop.core.callback.CropFileCallback;
import ext.crop.core.callback.CropRegionCallback;
import ext.crop.core.util.CropLogger;
import app.ai.image.FileDirUtil;
import e.y.editor.ui.ItemTouchCallback;
import app.util3.SensorsTracker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模板服务端图片裁剪
 */
public class ImageCropActivity extends BaseActivity implements CropImageView.OnTouchUpListener {
    public static final String TAG = "ImageCropActivity";
    /**
     * Static so the static instance method can fill it before the activity exists. Index i matches
     * the thumbnail at position i and the same index in mImagesForOutput and mImageUploadSize.
     */
    public static final List<Uri> mImages = new ArrayList<>();
    /**
     * Starts with the source paths. Entries are replaced by cropped cache file paths as crops
     * succeed, so it ends up mixing cropped and untouched paths.
     */
    public static final ArrayList<String> mImagesForOutput = new ArrayList<>();
    /**
     * Raw map copied from the caller. Its values are read back with String casts under keys such
     * as ae_name, ae_id, ae_vip, cover_url, server_guid and category_name.
     */
    public static final Map mArgs = new HashMap();//保存信息
    public final Bitmap.CompressFormat mCompressFormat = Bitmap.CompressFormat.JPEG;
    /**
     * Crop rectangles keyed by thumbnail position. A missing key means the user has not cropped
     * that image yet, so the load callback applies the recommended ratio instead.
     */
    public final HashMap<Integer, RectF> mSavedRect = new HashMap<>();
    public CropImageView mCropView;
    public RecyclerView mRvThumb;
    public CropThumbAdapter adapter;
    public TextView mTvCropReminder;
    public ImageView mIvHideBubble;
    public ImageView mIvTriangle;
    public static final String CROP_CACHE_FOLDER = "cropCache";
    public ArrayList<MediaObject> mediaObjects;
    public ExtButton mBtnLeft;
    public ExtButton mBtnRight;
    public static final ArrayList<String> mImageUploadSize = new ArrayList<>();//对应图片是否已保存裁剪结果："true" 已保存 "false" 未保存
    public ExtTextView mTitleView;
    /**
     * Controls both the crop view's debug mode and the log calls in getExpectedSize.
     */
    public final boolean isDebug = AppSdkUtil.getInstance().getMenuIntercept().isDebug();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        mediaObjects = getIntent().getParcelableArrayListExtra("extra_media_list");
        initViews();
        // Each screen starts with no saved rects, so the first load of every image falls back to
        // the recommended ratio.
        mSavedRect.clear();
    }

    /**
     * 启动裁剪页，并缓存待裁剪的图片和参数
     */
    public static void instance(Context context, ArrayList<MediaObject> list, Map map) {
        Intent intent = new Intent();
        intent.setClass(context, ImageCropActivity.class);
        intent.putParcelableArrayListExtra("extra_media_list", list);
        // The static lists are emptied before refilling so entries from an earlier launch cannot
        // shift the indexes shared by the three lists.
        mImages.clear();
        mArgs.clear();
        mImagesForOutput.clear();
        mImageUploadSize.clear();
        for (MediaObject media : list) {
            Uri uri = Uri.fromFile(new File(media.getMediaPath()));
            mImages.add(uri);
            mImagesForOutput.add(media.getMediaPath());
            // Every slot starts as not saved; only a successful crop in mCropCallback flips it.
            mImageUploadSize.add("false");
        }
        mArgs.putAll(map);
        // The context must be an Activity, because after starting it is cast to apply the fade
        // transition.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    private void initViews() {
        mBtnRight = $(R.id.btnRight);
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setText(R.string.next_step);
        mBtnRight.setPadding(20, 4, 20, 4);
        mBtnRight.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_red, null));
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("cover_url", (String) mArgs.get("cover_url"));
                intent.putExtra("server_guid", (String) mArgs.get("server_guid"));
                intent.putExtra("ae_name", (String) mArgs.get("ae_name"));
                intent.putExtra("ae_id", (String) mArgs.get("ae_id"));
                // ae_vip is stored as text. Null or any value other than "true" (case ignored)
                // gives false.
                intent.putExtra("ae_vip", Boolean.parseBoolean((String) mArgs.get("ae_vip")));
                // At this point the list holds cropped file paths for slots flagged "true" and
                // source paths for the rest. upload_image_size carries those flags alongside.
                intent.putExtra("extra_media_list", mImagesForOutput);
                intent.putExtra("upload_image_size", mImageUploadSize);
                intent.setComponent(new ComponentName(ImageCropActivity.this, AEServerExportActivity.class));
                startActivity(intent);
                HdClick hdClick = new HdClick();
                hdClick.setHd_aname((String) mArgs.get("ae_vip"));
                hdClick.setHd_tab_name((String) mArgs.get("category_name"));
                hdClick.setHd_module("服务端");
                hdClick.setHd_click_type(HdClickType.Button);
                hdClick.setHd_name((String) mArgs.get("ae_name"));
                SensorsTracker.trackClick(hdClick);
                ImageCropActivity.this.finish();
            }
        });
        mBtnLeft = $(R.id.btnLeft);
        mBtnLeft.setVisibility(View.VISIBLE);
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageCropActivity.this.finish();
            }
        });
        mTitleView = $(R.id.tvTitle);
        mTitleView.setText((String) mArgs.get("ae_name"));
        mCropView = findViewById(R.id.cropImageView);
        mCropView.setDebug(isDebug);
        mCropView.setOnTouchUpListener(this);
        mTvCropReminder = findViewById(R.id.tv_crop_reminder);
        mIvHideBubble = findViewById(R.id.iv_hide_bubble);
        mIvTriangle = findViewById(R.id.iv_triangle);
        // The hint bubble appears only when it has never been shown and there is more than one
        // image. Showing it stores the flag, so it appears at most once.
        boolean alreadyShow = CacheStore.getBoolean("bubble_already_show", false);
        if (alreadyShow || mImages.size() <= 1) {
            showOrHideBubble(View.GONE);
        } else {
            showOrHideBubble(View.VISIBLE);
        }
        // Queued on the view so the first load runs after the current setup, when the crop view
        // can report its crop rect.
        mCropView.post(new Runnable() {
            @Override
            public void run() {
                reload(0, mCropView.getActualCropRect());
            }
        });

        mRvThumb = $(R.id.rv_thumb);
        mRvThumb.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new CropThumbAdapter(this);
        adapter.update(mImages);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(adapter, false));
        itemTouchHelper.attachToRecyclerView(mRvThumb);
        adapter.setItemClickListener(new CropThumbAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, int lastPos, View v) {
                // From the calls below, pos is the image being left, whose crop is saved, and
                // lastPos is the image loaded next. The guard checks only lastPos against the list
                // size.
                if (mImages != null && lastPos >= 0 && lastPos < mImages.size()) {

                    // Slots already flagged "true" are not cropped again here, since onTouchUp
                    // writes a file after every release.
                    if ("false".equals(mImageUploadSize.get(pos))) {
                        saveCropRect(pos);
                        mCropView.crop(mImages.get(pos), "").saveToFile(createSaveFile(mImages.get(pos), pos), mCropCallback);
                    }
                    // With no saved rect for lastPos, the current view rect is passed, and the
                    // load callback then applies the recommended ratio.
                    reload(lastPos, getCropRect(lastPos));
                }
            }

            @Override
            public void onItemMove(int fromPosition, int toPosition) {
                // Swaps the two saved rects. When one position has no saved rect, the other
                // position is left without one.
                RectF fromRect = mSavedRect.remove(fromPosition);
                RectF toRect = mSavedRect.remove(toPosition);
                if (toRect != null) {
                    mSavedRect.put(fromPosition, toRect);
                }
                if (fromRect != null) {
                    mSavedRect.put(toPosition, fromRect);
                }
                // mImages, mImagesForOutput and mImageUploadSize are parallel lists indexed by
                // thumbnail position, so all are swapped together.
                Collections.swap(mImages, fromPosition, toPosition);
                Collections.swap(mImagesForOutput, fromPosition, toPosition);
                Collections.swap(mImageUploadSize, fromPosition, toPosition);
            }
        });
        mRvThumb.setAdapter(adapter);
    }


    /**
     * Loads the image at a position with a fixed aspect. The crop rect is finalised in
     * mLoadCallback once loading succeeds.
     */
    private void reload(int position, RectF rect) {
        mCropView.load(mImages.get(position))
                .setCropRect(rect)
                .setFixedAspect(true)
                .cropInto(mLoadCallback);
    }

    private void saveCropRect(int pos) {
        // Overwrites any earlier rect for the same position with the rect the view currently
        // shows.
        mSavedRect.put(pos, mCropView.getActualCropRect());
    }

    private void showOrHideBubble(int visibility) {
        // The three bubble views always change together. Hiding them does not reset the stored
        // flag.
        mTvCropReminder.setVisibility(visibility);
        mIvHideBubble.setVisibility(visibility);
        mIvTriangle.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            CacheStore.putBoolean("bubble_already_show", true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isActionDown = ev.getAction() == MotionEvent.ACTION_DOWN;
        // Any touch-down anywhere dismisses a visible bubble. The event is still passed to super,
        // so the touch itself is not consumed.
        if (isActionDown && mTvCropReminder.getVisibility() == View.VISIBLE) {
            showOrHideBubble(View.GONE);
        }
        return super.dispatchTouchEvent(ev);
    }

    //裁剪结果保存为 cropCache/index_0_xx
    public final CropFileCallback mCropCallback = new CropFileCallback() {
        @Override
        public void onSuccess(Bitmap croppedImage, Uri sourceUri, String filename) {
            // 根据名称，得到index；
            String substring = filename.substring(filename.indexOf("index_"));
            String substring1 = substring.substring(substring.indexOf("_") + 1);
            substring = substring1.substring(0, substring1.indexOf("_"));
            int index = Integer.parseInt(substring);
            // Drops results whose index is outside the lists, for example a crop finishing after
            // finish has emptied the flag list.
            if (index >= mImagesForOutput.size() || index >= mImageUploadSize.size()) {
                return;
            }
            mImagesForOutput.set(index, filename);
            mImageUploadSize.set(index, "true");
        }

        @Override
        public void onError(Throwable e) {
        }
    };

    private RectF getCropRect(int position) {
        RectF rectF = mSavedRect.get(position);
        // Returns the saved rect, or the view's current rect when none is saved for that position.
        return rectF == null ? mCropView.getActualCropRect() : rectF;
    }

    public final CropRegionCallback mLoadCallback = new CropRegionCallback() {
        @Override
        public void onSuccess() {
            // The adapter's checked position decides which image just loaded, not the position
            // passed to reload.
            int pos = adapter.getLastCheck();
            if (mSavedRect.get(pos) == null) {
                mCropView.setCropMode(CropImageView.CropMode.CUSTOM);
                // A recommended pair such as [16, 9] switches to a 16:9 custom ratio. If no pair
                // can be read, the whole image is used.
                ArrayList<Long> list = getExpectedSize(pos);//计算推荐宽高比
                if (list != null) {
                    mCropView.setCustomRatio(list.get(0).intValue(), list.get(1).intValue());
                } else {
                    mCropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                }
            } else {
                RectF saveRect = getCropRect(pos);
                RectF actualCropRect = mCropView.getActualCropRect();
                // The saved rect is re-applied only when it differs in whole pixels from what the
                // view already shows. This avoids resetting on fractional differences.
                if (!customRectEquals(saveRect, actualCropRect)) {
                    mCropView.resetCropRect(saveRect);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
        }
    };

    private boolean customRectEquals(RectF source, RectF target) {
        // Identical references, including both null, count as equal. Exactly one null does not.
        if (source == target) {
            return true;
        }
        if (source == null || target == null) {
            return false;
        }
        // Each edge is truncated toward zero before comparing. So 99.1 and 99.9 match, but 99.9
        // and 100.0 do not.
        return (int) source.left == (int) target.left &&
                (int) source.top == (int) target.top &&
                (int) source.right == (int) target.right &&
                (int) source.bottom == (int) target.bottom;
    }

    @Override
    public void onTouchUp() {
        // Every finger release saves the current rect and re-crops the checked image. Repeated
        // releases target the same file path, because the name depends only on position and source
        // name.
        int pos = adapter.getLastCheck();
        saveCropRect(pos);
        mCropView.crop(mImages.get(pos), "").saveToFile(createSaveFile(mImages.get(pos), pos), mCropCallback);
    }

    /**
     * 获取推荐裁剪大小
     */
    private ArrayList<Long> getExpectedSize(int pos) {
        try {
            // keyframeArray is turned into text and parsed as a list of number pairs, one pair per
            // image position. A null array, a parse failure or a position past the end all land in
            // the catch and return null.
            String recommended = AEDetailActivity.keyframeArray.toString();
            ArrayList<ArrayList<Long>> list2 = BeanUtil.fromJson(recommended, ArrayList.class, new BeanUtil.NumberTypeAdapter());
            ArrayList<Long> list3 = list2.get(pos);
            if (isDebug) {
                Log.i(TAG, " list2 " + list3.toString() + " " + list3.get(0));
            }
            return list3;
        } catch (Exception e) {
            if (isDebug) {
                Log.e(TAG, " getExpectedSize ERROR return null " + e.getMessage());
            }
            return null;
        }
    }

    public File createSaveFile(Uri uri, int position) {
        // Uses the activity's fixed JPEG format.
        return createSaveFile(this, uri, mCompressFormat, position);
    }

    public static File createSaveFile(Context context, Uri uri, Bitmap.CompressFormat compressFormat, int position) {
        String dirPath = getDirPath();
        String filename = uri.getEncodedPath();
        String substring = filename.substring(filename.lastIndexOf("/") + 1);
        String path = dirPath + "/index_" + position + "_" + substring;
        return new File(path);
    }

    /**
     * 在媒体库中登记保存的图片
     *
     * @return 保存uri
     */
    public static Uri createNewUri(Context context, Bitmap.CompressFormat compressFormat) {
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The timestamp uses the device's default time zone and serves as both the title and part
        // of the display name. The name is "scv", then the title, then "." plus the format name,
        // for example "scv…jpeg".
        String title = format.format(date);
        String dirPath = getDirPath();
        String displayName = "scv" + title + "." + getMimeType(compressFormat);
        String path = dirPath + "/" + displayName;
        File outputFile = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + getMimeType(compressFormat));
        values.put(MediaStore.Images.Media.DATA, path);
        // The MediaStore date columns take seconds, so the milliseconds are divided by 1000.
        long seconds = currentTimeMillis / 1000;
        values.put(MediaStore.Images.Media.DATE_ADDED, seconds);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, seconds);
        // The size column is set only if a file already exists at the path.
        if (outputFile.exists()) {
            values.put(MediaStore.Images.Media.SIZE, outputFile.length());
        }
        ContentResolver resolver = context.getContentResolver();
        // ContentResolver.insert can return null, and that null is returned as is.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        CropLogger.log("SaveUri = " + uri);
        return uri;
    }

    /**
     * @return 可写的裁剪缓存目录，不可用时返回空串
     */
    public static String getDirPath() {
        File imagePath = FileDirUtil.getOrCreateDir(CROP_CACHE_FOLDER);
        File folder = null;
        // A path is returned only when the cache directory is writable both before and after
        // mkdirs. The mkdirs result itself is not checked.
        if (imagePath.canWrite()) {
            folder = new File(imagePath.getPath());
        }
        if (folder != null) {
            if (!folder.exists()) {
                folder.mkdirs();
            }
            if (folder.canWrite()) {
                return folder.getPath();
            }
        }
        return "";
    }

    public static String getMimeType(Bitmap.CompressFormat format) {
        CropLogger.log("getMimeType CompressFormat = " + format);
        // Only JPEG maps to "jpeg"; every other format, WEBP included, yields "png". The result
        // serves as both the file extension and the MIME subtype.
        switch (format) {
            case JPEG:
                return "jpeg";
            default:
                return "png";
        }
    }

    public Uri createSaveUri() {
        // Each call inserts a new MediaStore entry.
        return createNewUri(this, mCompressFormat);
    }

    @Override
    public void finish() {
        // mImagesForOutput is not cleared here; the next instance call empties it before
        // refilling.
        mImages.clear();
        mSavedRect.clear();
        mArgs.clear();
        mImageUploadSize.clear();
        super.finish();
    }
}
