package editor.fragment;

/**
 * What a media picker screen allows, as its grids ask it.
 */
public interface SelectionConfig {
    /** The extended-photo (camera) entry is not offered. */
    boolean isExtPhotoDisabled();

    boolean isMultiSelect();
}
