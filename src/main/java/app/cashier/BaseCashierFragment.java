/*
 * Base for cashier screens that answer the CashierInfo queries used by the payment dialog.
 * Subclasses report a plan pick through upgradeListener and keep the chosen method in payWay.
 * Subtitle, action label and source default to null, while getPlanName joins the subclass's pay
 * channel and cashier title.
 */
package app.cashier;

import androidx.databinding.ViewDataBinding;

import app.ui.base.BaseBindingFragment;

public abstract class BaseCashierFragment<T extends ViewDataBinding> extends BaseBindingFragment<T> implements CashierInfo {
    public OnUpgradeListener upgradeListener;

    public interface OnUpgradeListener {
        void onUpgradeSelected(String title, String subtitle);
    }

    public void setUpgradeListener(OnUpgradeListener listener) {
        this.upgradeListener = listener;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getPlanName() {
        // With pay channel "N" and title "原生收银台_N1", this yields "N组样式原生收银台_N1会员".
        return new StringBuffer()
                .append(getPayChannel())
                .append("组样式")
                .append(getCashierTitle())
                .append("会员")
                .toString();
    }

    @Override
    public String getActionLabel() {
        return null;
    }

    @Override
    public String getSource() {
        return null;
    }

    /**
     * Written by subclasses when a pay method is chosen: ToutiaoSetMealFragment stores 1 for
     * WeChat and 2 for any other method. VipPayDialogFragment reads it to pick the payment type.
     */
    public int payWay;

    /**
     * Hook with no default behaviour; VipPayDialogFragment calls it on every back press.
     */
    public void onPayFinished() {

    }
}
