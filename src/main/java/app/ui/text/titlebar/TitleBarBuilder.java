/*
 * Collects title bar settings in public fields through chained setters. builder, create and
 * newBuilder each return a new instance. build returns that same instance, so later calls on it
 * still change what was built.
 */
package app.ui.text.titlebar;

/**
 * What a CstTopBar shows: title, left icon and right text, and who gets its clicks.
 */
public class TitleBarBuilder {
    public String title;
    public int titleRes;
    public int icon;
    public String rightText;
    public int rightTextRes;
    /**
     * Set only through setCallback, which returns void and so ends a chain.
     */
    public TitleBarCallback callback;

    public static TitleBarBuilder builder() {
        return new TitleBarBuilder();
    }

    public static TitleBarBuilder create() {
        return builder();
    }

    public static TitleBarBuilder newBuilder() {
        return builder();
    }

    public TitleBarBuilder title(String title) {
        this.title = title;
        return this;
    }

    public TitleBarBuilder setTitle(String title) {
        return title(title);
    }

    /**
     * Kept apart from title; neither setter clears the other.
     */
    public TitleBarBuilder titleRes(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public TitleBarBuilder icon(int icon) {
        this.icon = icon;
        return this;
    }

    public TitleBarBuilder setRightText(String rightText) {
        this.rightText = rightText;
        // Text and resource are exclusive: setting one clears the other, and the last call wins.
        this.rightTextRes = 0;
        return this;
    }

    public TitleBarBuilder setRightText(int rightTextRes) {
        this.rightTextRes = rightTextRes;
        this.rightText = null;
        return this;
    }

    public TitleBarBuilder build() {
        return this;
    }

    public void setCallback(TitleBarCallback callback) {
        this.callback = callback;
    }
}
