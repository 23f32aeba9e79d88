/*
 * A mutable bag of every picture-edit setting plus the doodle, text and sticker layers, read and
 * written through plain accessors. clone and copyFrom make snapshots that own their own crop rect
 * and lists but share layer items with the source, so a snapshot and the live model show the same
 * stickers. recycle drops a snapshot's lists; release also recycles sticker bitmaps and so must
 * only run on a model that alone uses them.
 */
package lib.editor.picture.edit;

import android.graphics.Color;
import android.graphics.RectF;

import com.dordavia.demo.editpicture.model.SubtitleInfo;

import lib.editor.picture.edit.model.DoodlePath;
import lib.editor.picture.edit.model.StickerItem;

import java.util.ArrayList;

/**
 * 图片编辑数据: preview size, geometry (flip, rotation, scale, offset, crop rect as fractions of
 * the preview), tone values, lookup filter, background colour, and the doodle, text and sticker
 * layers in preview pixels.
 */
public class EditDataModel implements Cloneable {
    private int width;
    private int height;
    /**
     * hue has a getter but no setter; only copyFrom changes it.
     */
    private float hue;
    /**
     * Unlike the other tone values, which start at 0, contrast, saturation and brightness start at
     * 1.
     */
    private float contrast = 1f;
    private float saturation = 1f;
    private float brightness = 1f;
    private float lightEnhancement;
    private float halo;
    private float granules;
    private float sharpness;
    private int shadowColor;
    private int highlightColor;
    private float shadowIntensity;
    private float highlightIntensity;
    /**
     * Starts at 0, which the getter's comment defines as off.
     */
    private int apertureMode;
    /**
     * Stays null until a filter path is set; the strength starts at 1.
     */
    private String filterPath;
    private float filterStrength = 1f;
    private int backgroundColor = Color.BLACK;
    private boolean flipVertical;
    private boolean flipHorizontal;
    private float rotation;
    private float scale = 1f;
    private float offsetX = 0.5f;
    private float offsetY = 0.5f;
    /**
     * Stored as fractions and turned into pixels only by getDisplayRect.
     */
    private RectF cropRect = new RectF(0, 0, 1, 1);
    private ArrayList<StickerItem> stickerList = new ArrayList<>();
    private ArrayList<DoodlePath> doodleInfos = new ArrayList<>();
    private ArrayList<SubtitleInfo> subtitleInfos = new ArrayList<>();

    /**
     * Sets the preview size in pixels that getDisplayRect multiplies the crop fractions by; both
     * are 0 until called, which makes the display rect empty.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public float getHue() { return hue; }
    public float getContrast() { return contrast; }
    public void setContrast(float contrast) { this.contrast = contrast; }
    public float getSaturation() { return saturation; }
    public void setSaturation(float saturation) { this.saturation = saturation; }
    /** 0..2, 1 keeps the picture as it is. */
    public float getBrightness() { return brightness; }
    public void setBrightness(float brightness) { this.brightness = brightness; }
    public float getLightEnhancement() { return lightEnhancement; }
    public void setLightEnhancement(float lightEnhancement) { this.lightEnhancement = lightEnhancement; }
    public float getHalo() { return halo; }
    public void setHalo(float halo) { this.halo = halo; }
    public float getGranules() { return granules; }
    public void setGranules(float granules) { this.granules = granules; }
    public float getSharpness() { return sharpness; }
    public void setSharpness(float sharpness) { this.sharpness = sharpness; }
    public int getShadowColor() { return shadowColor; }
    public void setShadowColor(int shadowColor) { this.shadowColor = shadowColor; }
    public int getHighlightColor() { return highlightColor; }
    public void setHighlightColor(int highlightColor) { this.highlightColor = highlightColor; }
    public float getShadowIntensity() { return shadowIntensity; }
    public void setShadowIntensity(float shadowIntensity) { this.shadowIntensity = shadowIntensity; }
    public float getHighlightIntensity() { return highlightIntensity; }
    public void setHighlightIntensity(float highlightIntensity) { this.highlightIntensity = highlightIntensity; }
    /** 0 off, 1 large aperture (sharp circle), 2 linear (sharp band). */
    public int getApertureMode() { return apertureMode; }
    public void setApertureMode(int apertureMode) { this.apertureMode = apertureMode; }
    public String getFilterPath() { return filterPath; }
    public void setFilterPath(String filterPath) { this.filterPath = filterPath; }
    public float getFilterStrength() { return filterStrength; }
    public void setFilterStrength(float filterStrength) { this.filterStrength = filterStrength; }
    public int getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(int backgroundColor) { this.backgroundColor = backgroundColor; }
    public boolean isFlipVertical() { return flipVertical; }
    public void setFlipVertical(boolean flipVertical) { this.flipVertical = flipVertical; }
    public boolean isFlipHorizontal() { return flipHorizontal; }
    public void setFlipHorizontal(boolean flipHorizontal) { this.flipHorizontal = flipHorizontal; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public float getScale() { return scale; }
    public void setScale(float scale) { this.scale = scale; }
    public float getOffsetX() { return offsetX; }
    public void setOffsetX(float offsetX) { this.offsetX = offsetX; }
    public float getOffsetY() { return offsetY; }
    public void setOffsetY(float offsetY) { this.offsetY = offsetY; }

    /** Fractions of the preview; (0,0,1,1) keeps the whole picture. */
    public RectF getCropRect() { return cropRect; }

    /** null resets to the whole picture. */
    public void setCropRect(RectF cropRect) {
        // Copies the argument, so later changes to the caller's rect do not reach the model;
        // getCropRect, by contrast, returns the stored rect itself, so edits through it do.
        this.cropRect = cropRect == null ? new RectF(0, 0, 1, 1) : new RectF(cropRect);
    }

    /** The shown part of the preview, in preview pixels. */
    public RectF getDisplayRect() {
        // Takes only the crop's size, with its origin at 0,0: a 1080x1920 preview cropped to (0.1,
        // 0.2, 0.6, 0.7) gives (0, 0, 540, 960).
        return new RectF(0, 0, width * cropRect.width(), height * cropRect.height());
    }

    /**
     * Getters return the live lists, so adding to them changes this model; the setters store a
     * copy of the given list, and a null argument throws from the ArrayList copy constructor.
     */
    public ArrayList<StickerItem> getStickerList() { return stickerList; }
    public void setStickerList(ArrayList<StickerItem> stickerList) { this.stickerList = new ArrayList<>(stickerList); }
    public ArrayList<DoodlePath> getDoodleInfos() { return doodleInfos; }
    public void setDoodleInfos(ArrayList<DoodlePath> doodleInfos) { this.doodleInfos = new ArrayList<>(doodleInfos); }
    public ArrayList<SubtitleInfo> getSubtitleInfos() { return subtitleInfos; }
    public void setSubtitleInfos(ArrayList<SubtitleInfo> subtitleInfos) { this.subtitleInfos = new ArrayList<>(subtitleInfos); }

    @Override
    public EditDataModel clone() {
        // Builds a new instance and copies fields instead of calling super.clone, so the copy gets
        // its own crop rect and lists rather than sharing them.
        EditDataModel copy = new EditDataModel();
        copy.copyFrom(this);
        return copy;
    }

    /** Copies every value; the layer lists are copied, their items shared. */
    public void copyFrom(EditDataModel other) {
        width = other.width; height = other.height; hue = other.hue; contrast = other.contrast;
        saturation = other.saturation; brightness = other.brightness; lightEnhancement = other.lightEnhancement;
        halo = other.halo; granules = other.granules; sharpness = other.sharpness; shadowColor = other.shadowColor;
        highlightColor = other.highlightColor; shadowIntensity = other.shadowIntensity;
        highlightIntensity = other.highlightIntensity; apertureMode = other.apertureMode;
        filterPath = other.filterPath; filterStrength = other.filterStrength; backgroundColor = other.backgroundColor;
        flipVertical = other.flipVertical; flipHorizontal = other.flipHorizontal; rotation = other.rotation;
        // The crop rect is copied so editing one model's rect leaves the other alone.
        scale = other.scale; offsetX = other.offsetX; offsetY = other.offsetY; cropRect = new RectF(other.cropRect);
        stickerList = new ArrayList<>(other.stickerList);
        doodleInfos = new ArrayList<>(other.doodleInfos);
        subtitleInfos = new ArrayList<>(other.subtitleInfos);
    }

    /** Drops a snapshot's lists without touching the shared items. */
    public void recycle() {
        // Nothing else is reset: tone, geometry and size values stay as they were.
        stickerList = new ArrayList<>();
        doodleInfos = new ArrayList<>();
        subtitleInfos = new ArrayList<>();
    }

    /** Frees the sticker bitmaps and empties the layers. */
    public void release() {
        // Checks null and isRecycled first, so release can run when a sticker has no bitmap or its
        // bitmap is already freed, for instance by another model sharing the same item.
        for (StickerItem item : stickerList) {
            if (item.getBitmap() != null && !item.getBitmap().isRecycled()) {
                item.getBitmap().recycle();
            }
        }
        // The lists are then swapped for empty ones; any clone still holding these items now
        // refers to recycled bitmaps.
        recycle();
    }
}
