package editor;

/**
 * The Quik editor host, as its layout and ratio panels call it. Ratio is width / height.
 */
public interface QuickLayoutHost {
    float getAspectRatio();

    void setAspectRatio(float ratio);
}
