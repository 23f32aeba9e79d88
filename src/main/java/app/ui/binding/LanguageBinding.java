/*
 * Concrete binding for the language setting layout: a SettingFragmentBinding with three variables,
 * a click listener, a sub hint string and a menu name string. The id table fixes only the radio
 * group and its two radio buttons. The constructor passes slots to the superclass, keeps the root
 * and two more text views itself, and clears tags on the views it writes to. Each setter stores
 * its value, raises its own dirty bit and requests a rebind. executeBindings then applies only the
 * groups whose bits, or the full-invalidate bit 0x8, are set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnero.videoedit.R;

public class LanguageBinding extends SettingFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only slots 8 to 10 come from ids; mapBindings fills slots 0 to 7 from the layout's view
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_language, 8);
        sViewsWithIds.put(R.id.rb_cn, 9);
        sViewsWithIds.put(R.id.rb_en, 10);
    }
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final android.widget.TextView titleText2;
    @NonNull
    public final android.widget.TextView subtitleText;

    public LanguageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the highest slot, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public LanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass parameter order. Slots 0, 4 and 6 are not passed and are kept
        // as this class's own fields below.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioGroup) bindings[8]
            );
        // Clears the tags the layout used to mark these views for mapBindings.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.optionLayout.setTag(null);
        this.hintText.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleText2 = (android.widget.TextView) bindings[4];
        this.titleText2.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[6];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation is bit 3, and every mask tested in executeBindings includes
                // it, so all views are rewritten on the next pass.
                mDirtyFlags = 0x8L;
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
            // Ids 4, 2 and 16 map to click, sub hint and menu name. The casts throw if a value of
            // another type is passed for those ids.
            if (4 == variableId) {
                setClick((android.view.View.OnClickListener) variable);
            }
            else if (2 == variableId) {
                setSubHint((java.lang.String) variable);
            }
            else if (16 == variableId) {
                setMenuName((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setMenuName(@Nullable java.lang.String MenuName) {
        this.mMenuName = MenuName;
        synchronized(this) {
            // Bit 2 marks only the menu name, so the next pass rewrites subtitleText and nothing
            // else unless other bits are set.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setSubHint(@Nullable java.lang.String SubHint) {
        this.mSubHint = SubHint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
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
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together lets a setter that runs during this pass mark
            // a new bit for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String menuName = this.mMenuName;
        android.view.View.OnClickListener clickJavaLangObjectNull = this.mClick;
        java.lang.String subHint = this.mSubHint;

        // Mask 0x9 is the click bit plus the full-invalidate bit. All five superclass views share
        // the same listener, which may be null.
        if ((dirtyFlags & 0x9L) != 0) {
            this.rootLayout.setOnClickListener(clickJavaLangObjectNull);
            this.titleText.setOnClickListener(clickJavaLangObjectNull);
            this.valueText.setOnClickListener(clickJavaLangObjectNull);
            this.optionLayout.setOnClickListener(clickJavaLangObjectNull);
            this.hintText.setOnClickListener(clickJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Example: after setSubHint("x") alone, dirtyFlags is 0x2. 0x2 & 0xa is nonzero, while
            // 0x2 & 0x9 and 0x2 & 0xc are zero, so only titleText2 changes, taking the sub hint.
            TextViewBindingAdapter.setText(this.titleText2, subHint);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The menu name is written to subtitleText whenever bit 2 or the full-invalidate bit
            // is set.
            TextViewBindingAdapter.setText(this.subtitleText, menuName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): subHint
        flag 2 (0x4L): menuName
        flag 3 (0x8L): null
    flag mapping end*/
}
