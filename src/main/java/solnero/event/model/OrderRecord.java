/*
 * Mutable record of one order (id, currency, original price and discounted price), filled by
 * assign or the setters and emptied by clear.
 */
package solnero.event.model;

public class OrderRecord {

    // 确认订单时的订单id
    public String orderId;
    // 货币单位
    public String currency;
    // 原价
    public Number price;
    // 折扣后价格
    public Number discount;

    /**
     * Parameter order is id, currency, price, discount. This differs from TrackRecord.assign,
     * where currency comes last.
     */
    public void assign(String orderId, String currency, Number price, Number discount) {
        this.orderId = orderId;
        this.currency = currency;
        this.price = price;
        this.discount = discount;
    }

    public void setPrice(Number price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public Number getPrice() {
        return price;
    }

    /**
     * Sets all four fields to null, so the getters afterwards return null rather than zero.
     */
    public void clear() {
        this.orderId = null;
        this.currency = null;
        this.price = null;
        this.discount = null;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Number getDiscount() {
        return discount;
    }

    public void setDiscount(Number discount) {
        this.discount = discount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
