/*
 * Binds an Article to a card layout, filling in a cover image, a prefixed duration label and a
 * title text. setArticle stores the article, sets dirty bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x2 and also requests a rebind. The data binding runtime later runs
 * executeBindings, which takes and clears the flags under the object's lock and pushes the
 * article's fields into the three views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util3.BindingAdapters;

import com.solnero.videoedit.common.data.Article;

public class ArticleCardBinding extends VmItemSeriesArticleBinding {

    /**
     * No included layouts exist, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final android.widget.TextView durationText;

    static {
        // Views that have an id but no binding expression are listed with their slot in the
        // bindings array; the card view takes slot 4 and is handed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solnero.videoedit.R.id.cv_cover, 4);
    }


    public ArticleCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array: slot 0 is the root, slots 1 to 3 are the tagged bound
        // views, and slot 4 is found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ArticleCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing each tag removes the marker that mapBindings used to locate the view.
        this.rootLayout.setTag(null);
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.durationText = (android.widget.TextView) bindings[3];
        this.durationText.setTag(null);
        this.tvArticleTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view even before any article is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means rebind everything, and bit 0x1 means the article changed; together
            // they make the 0x3 mask. Assigning here also replaces the initial -1L.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is handled; any other id returns false and changes nothing.
        if (5 == variableId) {
            setArticle((Article) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setArticle(@Nullable Article Article) {
        // The field is written before the dirty bit is set, so a pass that sees the bit also reads
        // the new article.
        this.mArticle = Article;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article article = this.mArticle;
        java.lang.String durationLabel = null;
        java.lang.String articleThumbnail = null;
        java.lang.String articleDurationStr = null;
        java.lang.String articleTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null article, all three strings stay null, and Java concatenation then
                // turns the label into the prefix followed by "null". A duration string of "3:20"
                // gives the prefix followed by "3:20".
                if (article != null) {
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.thumbnail
                    articleThumbnail = article.getThumbnail();
                    // read article.durationStr
                    articleDurationStr = article.getDurationStr();
                }


                // read ("时长：") + (articleDurationStr)
                durationLabel = ("时长：") + (articleDurationStr);
        }
        // Either bit rewrites all three views; null values go straight to loadImage and setText.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.loadImage(this.coverImage, articleThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, durationLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArticleTitle, articleTitle);
        }
    }

}
