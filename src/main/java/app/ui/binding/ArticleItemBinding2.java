/*
 * Binds an Article to a list row. setArticle stores the article and sets bit 0x1, invalidateAll
 * sets bit 0x2, and executeBindings later copies the article's title into authorText when either
 * bit is set. The constructor chain first resolves the row's views into a five-slot array with
 * mapBindings. It then hands four of those views to the parent, keeps the root, and schedules a
 * first full bind. The dirty flags are the only state shared between the setters and the binding
 * pass, and they are always read and written under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Article;

public class ArticleItemBinding2 extends ArticleItemBinding {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    @NonNull
    public final LinearLayout rootLayout;
    // Bits of the bindings still to apply; the top bit stands for all of them.
    public long dirtyFlags = -1;
    
    static {
        sIncludes = null;
        // These three views are found by id and land in slots 2 to 4. mapBindings fills slot 0
        // (the root) and slot 1 (authorText) without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.tv_tag, 3);
        sViewsWithIds.put(R.id.tv_times, 4);
    }
    public ArticleItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ArticleItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the view tag once mapBindings has placed the view in its slot.
        this.rootLayout.setTag(null);
        this.authorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending 0x1 is dropped. That is harmless,
                // because 0x2 alone still passes the 0x3 mask and redoes the title.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is accepted. Any other id returns false so the caller knows the variable is
        // not part of this layout. A value that is not an Article fails the cast with
        // ClassCastException.
        if (5 == variableId) {
            setArticle((Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticle(@Nullable Article Article) {
        this.mArticle = Article;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
        synchronized(this) {
            // Copying and clearing in one locked step keeps updates from being lost. A setArticle
            // that runs during this pass sets its bit again and gets its own later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.solnero.videoedit.common.data.Article article = mArticle;
        java.lang.String articleTitleJavaLangObjectNull = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null article leaves the text null, so authorText is cleared instead of keeping the
            // previous row's title.
            if(article != null) {
                articleTitleJavaLangObjectNull = article.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.authorText, articleTitleJavaLangObjectNull);
        }
    }
}
