package editor;

import java.util.List;

/**
 * The Quik editor host, as its layout and ratio panels call it. Ratio is width / height.
 */
public interface QuickLayoutHost {
    float getAspectRatio();

    void setAspectRatio(float ratio);

    LayoutProvider getLayoutProvider();

    /** Lays the project's media out in the named layout. */
    void applyLayout(String layout);

    interface LayoutProvider {
        List<String> getLayoutData();
    }
}
