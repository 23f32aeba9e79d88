/*
 * Supplies PayWayPopup's amount title and receives the selected pay type when the user confirms.
 */
package app.pay;

public interface PayWayCallback {
    String getTitle();
    void pay(int payType);
}
