/*
 * Contract for changing a tab's display properties. TabItem implements it and also forwards each
 * call to another TabItemSetter, so changes can reach a second implementation. Methods ending in
 * Res take Android string resource ids.
 */
package app.tab.item;

import android.view.View;

import androidx.annotation.StringRes;

public interface TabItemSetter {
    void setTitle(String title);

    void setIconSize(int width, int height);

    void setTagRes(@StringRes int tag);

    void setTitleRes(@StringRes int title);

    void setMaxLines(int maxLine);

    void setSubtitle(String subtitle);

    void setGravity(int gravity);

    void setSubtitleRes(@StringRes int subtitle);

    void setDescriptionRes(@StringRes int desc);

    void setDescription(String description);

    void setCustomView(View customView);

    void setTextSize(int size);

    void setBackgroundRes(int background);

    void setPosition(int pos);

    void setOrder(int order);

    void setTag(String tag);

    void setPadding(int padding, int top);

    void setVisible(boolean v);

}
