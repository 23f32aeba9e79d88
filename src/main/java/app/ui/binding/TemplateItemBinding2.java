/*
 * Binds a template row to an AETemplateInfo, setting a title and controlling the image with the
 * bean's showImage value. setTemplateInfo, or setVariable with id 5, stores the bean, sets dirty
 * bit 0 and schedules a rebind, which executeBindings then applies. invalidateAll sets bit 1, so
 * construction forces one full pass. The class keeps its own tagged container, image and title,
 * while two id-mapped views go to the superclass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dordavia.ae.model.AETemplateInfo;

public class TemplateItemBinding2 extends VmLastAeBinding  {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes =  null ;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds =  new SparseIntArray();
    static {
        sViewsWithIds.put(com.solnero.videoedit.R.id.imageparent, 3);
        sViewsWithIds.put(com.dordavia.R.id.image, 4);
    }
    // views
    @androidx.annotation.NonNull
    public final LinearLayout container;
    @androidx.annotation.NonNull
    public final ImageView image;
    @androidx.annotation.NonNull
    public final TextView title;

    public TemplateItemBinding2(@androidx.annotation.Nullable  androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public TemplateItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the slot-4 ImageView and the slot-3 CardView. The image field
        // set below is a different view, slot 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[3]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable  Object variable)  {
        boolean variableSet = true;
            // Id 5 routes to setTemplateInfo, and the cast throws if the object is not an
            // AETemplateInfo. Other ids return false.
            if (5 == variableId) {
                setTemplateInfo((AETemplateInfo) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemplateInfo(@androidx.annotation.Nullable  AETemplateInfo TemplateInfo) {
        this.templateInfo = TemplateInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of the change before requesting the rebind.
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
            // Copies and clears the flags under the lock, so a change made during this pass sets
            // the flags again for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults to false, so with a null templateInfo the adapter receives false and the title
        // receives null.
        boolean ShowImage = false;
        AETemplateInfo templateInfo = this.templateInfo;
        java.lang.String templateInfoGetName = null;

        // Runs on bit 0 (templateInfo set) or bit 1 (invalidated). The flags are 0x2 right after
        // construction, so the first pass takes this path.
        if ((dirtyFlags & 0x3L) != 0) {

                if (templateInfo != null) {
                    // read templateInfo.name
                    templateInfoGetName = templateInfo.getName();
                    // read templateInfo.showImage
                    ShowImage = templateInfo.isShowImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The flag is applied to this.image, the slot-1 view, not to the slot-4 ImageView held
            // by the superclass.
            app.util3.BindingAdapters.setVisibilityFlag(this.image, ShowImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, templateInfoGetName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): templateInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
