/*
 * Shows the upgrade-to-VIP card at the bottom of the material shop list and opens the VIP page
 * when it is tapped. The holder's attach and detach hooks toggle a separate bottomView set by the
 * host. That view becomes visible while the card is on screen for a user who is not VIP, and
 * hidden once the card is detached. setBottomView must be called for any toggling to happen.
 */
package app.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.solnero.videoedit.R;

import app.permission.model.AppRouter;
import app.ui.binding.ShopBottomBinding;
import app.util3.SensorsTracker;
import app.util3.UserManager;
import app.recycler.BaseViewHolder;
import androidx.databinding.DataBindingUtil;
import app.frame.base.recycler.BaseModel;
import app.recycler.DataHolder;
import app.recycler.OnItemClickListener;

public class ShopBottomVm extends DataHolder<String> {
    /**
     * Optional; both hooks skip it while it is null.
     */
    public View bottomView;

    public ShopBottomVm() {
        // A single empty-string item gives the adapter its one row.
        setItem("");
        setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String item, int position, int viewType) {
                AppRouter.openVip(context);
                SensorsTracker.trackTask("素材商店-升级VIP卡片点击量");
            }
        });
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // A custom holder is used so its attach and detach hooks can drive bottomView.
        return new ShopBottomHolder(inflateView(parent, viewType));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_shop_bottom;
    }

    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
    }

    public class ShopBottomHolder extends BaseModel<String, ShopBottomBinding> {

        public ShopBottomHolder(View itemView) {
            super(DataBindingUtil.bind(itemView));
        }

        @Override
        public void onDetached() {
            super.onDetached();
            if (bottomView != null) {
                bottomView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAttached() {
            super.onAttached();
            // VIP users never get the view shown here, but detaching still hides it for everyone.
            if (bottomView != null && !UserManager.getInstance().getUser().isVip()) {
                bottomView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void bindItem(String item, int subPosition, int position) {

        }
    }
}
