/*
 * Holds one tab's display data: title, subtitle, description, tag, order, position, gravity, text
 * size, custom view, layout params, visibility and a TabStateListener. Each TabItemSetter method
 * first forwards to an optional attached listener and then updates the matching field. The icon
 * size, max lines, background and padding setters only forward and store nothing. The nested
 * Builder is staged: TextSpec, ViewSpec and ItemSpec each carry the values chosen so far into the
 * next stage or into build(), and anything not reachable on the chosen path stays 0 or null.
 * Resource-id variants resolve text through ResourceHelper, so its Context must be set first.
 */
package app.tab.item;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;

public class TabItem implements TabItemSetter{
    public int gravity;
    /**
     * Order and position are separate values: withPosition sets position, while withOrder or
     * Builder.withId set order.
     */
    public int order;
    public int position;
    public String title;
    public String description;
    public String subtitle;
    public String tag;
    public View customView;
    public TabStateListener callback;
    public int textSize;
    /**
     * Starts true; the constructor and builder never change it, only withVisible or setVisible do.
     */
    public boolean visible = true;

    public RelativeLayout.LayoutParams layoutParams;

    /**
     * Optional second setter that receives every setter call before this item updates itself;
     * while it is null, changes stay local.
     */
    public TabItemSetter listener;
    public void setListener(TabItemSetter listener) {
        this.listener = listener;
    }
    /**
     * Parameter order differs from field order: layoutParams comes sixth, before gravity, and
     * subtitle is last; the callback is never set here and starts null.
     */
    public TabItem(int position,
                   String title,
                   int order,
                   String description,
                   View customView,
                   RelativeLayout.LayoutParams layoutParams,
                   int gravity,
                   String tag,
                   int textSize,
                   String subtitle
    ) {
        this.position = position;
        this.title = title;
        this.order = order;
        this.description = description;
        this.customView = customView;
        this.gravity = gravity;
        this.tag = tag;
        this.textSize = textSize;
        this.subtitle = subtitle;
        this.layoutParams = layoutParams;
    }

    public RelativeLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getTag() {
        return tag;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getOrder() {
        return order;
    }

    public View getCustomView() {
        return customView;
    }

    public int getPosition() {
        return position;
    }

    public int getGravity() {
        return gravity;
    }

    public TabStateListener getCallback() {
        return callback;
    }

    /**
     * Changes visibility without notifying listener, unlike setVisible, and returns this so it can
     * be chained after build().
     */
    public TabItem withVisible(boolean v) {
        this.visible = v;
        return this;
    }



    /**
     * Sets the state listener and returns this, so it can follow build().
     */
    public TabItem withCallback(TabStateListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The listener receives the raw string id while this field stores the resolved string; if
     * ResourceHelper has no Context, the exception comes after the listener has already been
     * called.
     */
    @Override
    public void setTitleRes(@StringRes int title) {
        if(listener !=null) {
            listener.setTitleRes(title);
        }
        this.title = ResourceHelper.getStringById(title);
    }

    @Override
    public void setSubtitle(String subtitle) {
        if(listener !=null) {
            listener.setSubtitle(subtitle);
        }
        this.subtitle = subtitle;
    }

    /**
     * Forward-only: no field records the icon size, so it cannot be read back from the item.
     */
    @Override
    public void setIconSize(int size,int width) {
        if(listener !=null) {
            listener.setIconSize(size,width);
        }

    }

    /**
     * The listener runs before the field changes, so a listener that reads getOrder() still sees
     * the old value; every storing setter here uses this same order.
     */
    @Override
    public void setOrder(int pos) {
        if(listener !=null) {
            listener.setOrder(pos);
        }
        this.order = pos;
    }

    @Override
    public void setSubtitleRes(@StringRes int subtitle) {
        if(listener !=null) {
            listener.setSubtitleRes(subtitle);
        }
        this.subtitle = ResourceHelper.getStringById(subtitle);
    }

    @Override
    public void setDescription(String description) {
        if(listener !=null) {
            listener.setDescription(description);
        }
        this.description = description;
    }

    @Override
    public void setCustomView(View customView) {
        if(listener !=null) {
            listener.setCustomView(customView);
        }
        this.customView = customView;
    }

    /**
     * Forward-only; the item keeps no line count.
     */
    @Override
    public void setMaxLines(int maxLine) {
        if(listener !=null) {
            listener.setMaxLines(maxLine);
        }
    }

    @Override
    public void setBackgroundRes(int background) {
        if(listener !=null) {
            listener.setBackgroundRes(background);
        }
    }

    @Override
    public void setDescriptionRes(@StringRes int desc) {
        if(listener !=null) {
            listener.setDescriptionRes(desc);
        }
        this.description = ResourceHelper.getStringById(desc);
    }

    @Override
    public void setPadding(int padding, int top) {
        if(listener !=null) {
            listener.setPadding(padding,top);
        }
    }

    @Override
    public void setTag(String tag) {
        if(listener !=null) {
            listener.setTag(tag);
        }
        this.tag = tag;
    }

    @Override
    public void setTagRes(@StringRes int tag) {
        if(listener !=null) {
            listener.setTagRes(tag);
        }
        this.tag = ResourceHelper.getStringById(tag);
    }

    @Override
    public void setTextSize(int size) {
        if(listener !=null) {
            listener.setTextSize(size);
        }
        this.textSize = size;
    }

    @Override
    public void setVisible(boolean v) {
        if(listener !=null) {
            listener.setVisible(v);
        }
        this.visible = v;
    }

    @Override
    public void setPosition(int pos) {
        if(listener !=null) {
            listener.setPosition(pos);
        }
        this.position = pos;
    }

    @Override
    public void setTitle(String text) {
        if(listener !=null) {
            listener.setTitle(text);
        }
        this.title = text;
    }

    @Override
    public void setGravity(int gravity) {
        if(listener !=null) {
            listener.setGravity(gravity);
        }
        this.gravity = gravity;
    }

    /**
     * Entry point of the staged builder; each with* call returns a new spec object instead of
     * changing the builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    public final static class Builder {
        /**
         * The id is stored as the ViewSpec's order; position stays 0 and title null.
         */
        public Builder.ViewSpec withId(int id) {
            return new Builder.ViewSpec(0, null, id, null);
        }


        public Builder.TextSpec withText(String text) {
            return new Builder.TextSpec(0, text);
        }

        /**
         * Starts from a position with no title, and no later builder stage adds one.
         */
        public Builder.TextSpec withPosition(int pos) {
            return new Builder.TextSpec(pos, null);
        }

        /**
         * Resolves the string immediately, so ResourceHelper needs its Context before this call.
         */
        public Builder.TextSpec withTextRes(@StringRes int text) {
            return new Builder.TextSpec(0, ResourceHelper.getStringById(text));
        }

        /**
         * Skips the text and view stages: only gravity is set and every other value is 0 or null.
         */
        public Builder.ItemSpec withGravity(int gravity) {
            return new Builder.ItemSpec(0, null, 0, null, null, null, gravity, null);
        }

        /**
         * This builder-level description path leaves position 0 and title null.
         */
        public ViewSpec withDescription(String d) {
            return new ViewSpec(0, null, 0, d);
        }

        public ViewSpec withDescriptionRes(@StringRes int d) {
            return new ViewSpec(0, null, 0, ResourceHelper.getStringById(d));
        }

        public  ItemSpec withTag(String tag) {
            return new Builder.ItemSpec(0, null, 0, null, null, null, 0, tag);
        }

        /**
         * First stage: carries position and title into the next stage.
         */
        public final static class TextSpec {
            public int position;
            public String title ;

            public TextSpec(int position, String title) {
                this.position = position;
                this.title = title;
            }

            /**
             * Uses the View-taking ViewSpec constructor, so order stays 0 and description null on
             * this path.
             */
            public ViewSpec withCustomView(View view, RelativeLayout.LayoutParams layoutParams) {
                return new Builder.ViewSpec(position, title, view, layoutParams);
            }

            public ItemSpec withGravity(int gravity) {
                return new Builder.ItemSpec(position, title, 0, null, null, null, gravity, null);
            }

            public Builder.ItemSpec withTagRes(@StringRes int id) {
                return new Builder.ItemSpec(position, title, 0, null, null, null, 0, ResourceHelper.getStringById(id));
            }

            public ItemSpec withTag(String tag) {
                return new Builder.ItemSpec(position, title, 0, null, null, null, 0, tag);
            }

            public ViewSpec withDescription(String description) {
                return new Builder.ViewSpec(position, title, 0, description);
            }

            public ViewSpec withDescriptionRes(@StringRes int id) {
                return new Builder.ViewSpec(position, title, 0, ResourceHelper.getStringById(id));
            }

            public ViewSpec withOrder(int order) {
                return new Builder.ViewSpec(position, title, order, null);
            }

            /**
             * Builds with only position and title; all other fields are 0 or null, and visible is
             * true.
             */
            public TabItem build() {
                return new TabItem(
                    position, title, 0, null, null, null, 0, null, 0, null);
            }
        }

        /**
         * Second stage: one constructor fills order and description, the other fills custom view
         * and layout params, so each builder path sets one pair and leaves the other empty.
         */
        public final static class ViewSpec {
            public int position;
            public String title;
            public int order;
            public String description;
            public View customView;
            public RelativeLayout.LayoutParams layoutParams;

            public ViewSpec(int position, String title, int order, String description) {
                this.position = position;
                this.title = title;
                this.order = order;
                this.description = description;
            }

            /**
             * Builds with gravity 0, tag null, text size 0 and subtitle null.
             */
            public TabItem build() {
                return new TabItem(
                    position, title, order, description, customView, layoutParams, 0, null, 0, null);
            }

            /**
             * Copies every ViewSpec field and adds a tag resolved from a string id; gravity stays
             * 0.
             */
            public ItemSpec withTagRes(@StringRes int id) {
                return new Builder.ItemSpec(
                    position, title, order, description, customView, layoutParams, 0, ResourceHelper.getStringById(id));
            }

            public Builder.ItemSpec withGravity(int gravity) {
                return new Builder.ItemSpec(
                    position, title, order, description, customView, layoutParams, gravity, null);
            }

            public ItemSpec withTag(String tag) {
                return new Builder. ItemSpec(
                    position, title, order, description, customView, layoutParams, 0, tag);
            }

            public ViewSpec(int position, String title, View customView, RelativeLayout.LayoutParams layoutParams) {
                this.position = position;
                this.title = title;
                this.customView = customView;
                this.layoutParams = layoutParams;
            }
        }

        /**
         * Last stage: build() and the three with* methods each return a finished TabItem.
         */
        public final static class ItemSpec {
            public int position;
            public String title;
            public int order;
            public String description;
            public View customView;
            public int gravity;
            public String tag;
            public RelativeLayout.LayoutParams layoutParams;

            public ItemSpec(int position, String title, int order, String description, View customView,
                            RelativeLayout.LayoutParams layoutParams, int gravity, String tag) {
                this.position = position;
                this.title = title;
                this.order = order;
                this.description = description;
                this.customView = customView;
                this.gravity = gravity;
                this.tag = tag;
                this.layoutParams = layoutParams;
            }

            /**
             * Text size is 0 and subtitle null here; call withTextSize or withSubtitle instead of
             * build to set one of them.
             */
            public TabItem build() {
                return new TabItem(
                    position, title, order, description, customView, layoutParams, gravity, tag, 0, null);
            }

            /**
             * Returns a finished TabItem, so the builder cannot set both subtitle and text size;
             * textSize is 0 here, and setTextSize on the item can set it afterwards.
             */
            public TabItem withSubtitle(String subtitle) {
                return new TabItem(
                    position, title, order, description, customView, layoutParams, gravity, tag, 0, subtitle);
            }

            /**
             * Subtitle stays null on this path; setSubtitle on the built item can add it.
             */
            public TabItem withTextSize(int size) {
                return new TabItem(
                    position, title, order, description, customView, layoutParams, gravity, tag, size, null);
            }

            public TabItem withSubtitleRes(@StringRes int id) {
                return new TabItem(
                    position, title, order, description, customView, layoutParams, gravity, tag, 0, ResourceHelper.getStringById(id));
            }
        }
    }
}
