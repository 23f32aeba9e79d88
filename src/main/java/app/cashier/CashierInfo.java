/*
 * Declares the text and price values a cashier screen exposes to its host.
 */
package app.cashier;

public interface CashierInfo {
    String getCashierTitle();

    String getSubtitle();

    String getSource();

    String getPayChannel();

    String getPlanName();

    String getOriginalPrice();

    String getSelectedPrice();

    String getActionLabel();
}
