/*
 * Binds the article download layout to typed view fields, with the abstract ArticleDetailBinding2
 * as the public view holder. The static id table tells mapBindings which slot each found view goes
 * into. The constructor then hands those slots to the superclass in its parameter order and keeps
 * the RelativeLayout root itself. The layout has no bindable variables. So the dirty-flag cycle
 * only marks the binding pending after construction or invalidateAll, and executeBindings clears
 * it without writing to any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

public class ArticleDownloadBinding extends ArticleDetailBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slot indexes 1 to 16, with slot 0 being the root. btn_back is looked up
        // in com.dordavia.R, not the app's R.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.article_root, 1);
        sViewsWithIds.put(R.id.webview, 2);
        sViewsWithIds.put(R.id.title_root, 3);
        sViewsWithIds.put(R.id.btn_download, 4);
        sViewsWithIds.put(R.id.download_progress, 5);
        sViewsWithIds.put(com.dordavia.R.id.btn_back, 6);
        sViewsWithIds.put(R.id.btn_share, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.top_progress, 9);
        sViewsWithIds.put(R.id.view_download_info, 10);
        sViewsWithIds.put(R.id.btn_download_close, 11);
        sViewsWithIds.put(R.id.view_cover, 12);
        sViewsWithIds.put(R.id.iv_video_cover, 13);
        sViewsWithIds.put(R.id.tv_download_title, 14);
        sViewsWithIds.put(R.id.tv_download_size, 15);
        sViewsWithIds.put(R.id.view_sanjiao, 16);
    }
    @NonNull
    public final android.widget.RelativeLayout root;

    /**
     * Asks mapBindings for 17 slots, one for the root plus the 16 ids in the table, and passes the
     * resulting array to the second constructor.
     */
    public ArticleDownloadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ArticleDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, slot 1,
        // the FrameLayout, is the first view argument, and slot 6, the back button, is the second.
        // The 0 means no observable fields are tracked, which matches onFieldChange returning
        // false for every input.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[7]
            , (com.solnero.videoedit.view.CircularProgressView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.webkit.WebView) bindings[2]
            );
        this.root = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's own tag before setRootTag associates the root view with this binding.
        this.root.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and schedules a rebind, so the new binding
        // counts as pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags, which is what makes hasPendingBindings report false once a rebind
        // has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
