/*
 * Binds a fragment layout that contains an app bar, a header, an indicator and a view pager. One
 * click listener is spread over four views; the rest are only located and passed to the parent.
 * The constructor maps fourteen slots. Slots 5 to 13 are found by id, and slots 0 to 4 are found
 * without one. It then clears tags and requests a first pass. setClick marks bit 0x2 and
 * invalidateAll marks 0x4. executeBindings checks the 0x6 mask, so either bit reinstalls the
 * listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.setting.User;

public class MineFragmentBinding extends FragmentMineBinding {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    @NonNull
    public final RelativeLayout rootLayout;
    // Bits of the bindings still to apply; the top bit stands for all of them.
    public long dirtyFlags = -1;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.cl_mine_head, 6);
        sViewsWithIds.put(R.id.iv_head, 7);
        sViewsWithIds.put(R.id.tv_id, 8);
        sViewsWithIds.put(R.id.indicator, 9);
        sViewsWithIds.put(R.id.tanhao, 10);
        sViewsWithIds.put(R.id.hint, 11);
        sViewsWithIds.put(R.id.viewpager, 12);
        sViewsWithIds.put(R.id.view_top, 13);
    }
    public MineFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public MineFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bindings entries follow the parent's parameter list, so slot numbers are interleaved
        // (5, 6, 11, 9, 7, 2, 1, ...). A cast that does not match the view in its slot fails at
        // construction.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[13]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            );
        // Tags are cleared only on the four views that get the listener and on the root. The
        // id-mapped views are left as they are.
        this.settingsIcon.setTag(null);
        this.vipIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuContainer.setTag(null);
        this.idText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-bind bit is 0x4. It falls inside the 0x6 mask used by executeBindings,
                // so the first pass installs the listener even while mClick is still null.
                dirtyFlags = 0x4L;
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
        // Id 15 routes to setUser and id 4 to setClick. Any other id returns false. A value of the
        // wrong type fails its cast.
        if (15 == variableId) {
            setUser((User) variable);
        }
        else if (4 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable User User) {
        this.mUser = User;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // ORing keeps a pending 0x4 full bind intact while adding this change.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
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
            // The copy and reset happen together under the lock, so a setClick that arrives
            // mid-pass sets 0x2 again for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        // The four views share one listener, so it must distinguish them by the View it receives.
        // A null listener detaches all four at once.
        if ((dirtyFlags & 0x6L) != 0) {
            this.settingsIcon.setOnClickListener(click);
            this.vipIcon.setOnClickListener(click);
            this.menuContainer.setOnClickListener(click);
            this.idText.setOnClickListener(click);
        }
    }
}
