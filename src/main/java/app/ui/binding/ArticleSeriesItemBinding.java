/*
 * Binds an ArticleSeries object to an item view: the cover view gets the series cover through
 * BindingAdapters.loadImage, and the title view gets the series title. setArticleSeries stores the
 * object, sets a dirty bit and asks for a rebind. executeBindings later takes and clears the bits
 * under the object lock, and pushes values to the views only when the data bit or the
 * full-invalidate bit is set. The views are found once by mapBindings and handed to the
 * superclass, which holds them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.ArticleSeries;

import app.util3.BindingAdapters;

public class ArticleSeriesItemBinding extends ArticleSeriesBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // The view with this id has no binding tag, so mapBindings puts it in slot 3 of the
        // bindings array, which the constructor passes first to the superclass.
        viewsWithIds.put(R.id.btn_study, 3);
    }
    // pending rebind bits
    public long mDirtyFlags = -1L;

    public ArticleSeriesItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 to 2 hold tagged views of the layout and 3 holds the view found by the id
        // entry above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    public ArticleSeriesItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (CardView) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used, so these views are not matched as tagged
        // views again.
        this.card.setTag(null);
        this.cover.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are filled even if no series is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped; 0x2 alone still passes the
                // 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 5 is the same id passed to notifyPropertyChanged in setArticleSeries; any other
            // id returns false.
            if (5 == variableId) {
                setArticleSeries((com.solnero.videoedit.common.data.ArticleSeries) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setArticleSeries(@Nullable com.solnero.videoedit.common.data.ArticleSeries articleSeries) {
        this.mArticleSeries = articleSeries;
        synchronized(this) {
            // Taken under the lock so executeBindings cannot clear the flags between this write
            // and its own read.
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
        synchronized(this) {
            // Copying and clearing in one locked step means a setter that runs after this point
            // sets a fresh bit and gets a later pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleSeriesTitle = null;
        com.solnero.videoedit.common.data.ArticleSeries articleSeries = this.mArticleSeries;
        java.lang.String articleSeriesCover = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no series set, title and cover stay null, and both adapters below are still
                // called with null.
                if (articleSeries != null) {
                    // read articleSeries.title
                    articleSeriesTitle = articleSeries.getTitle();
                    // read articleSeries.cover
                    articleSeriesCover = articleSeries.getCover();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadImage(this.cover, articleSeriesCover);
            TextViewBindingAdapter.setText(this.titleText, articleSeriesTitle);
        }
    }
}
