/*
 * Mutable payment-outcome message that PayUtils posts on RxBus after the Alipay SDK returns. Its
 * fields are public, and the with* setters return this so calls can be chained.
 */
package app.pay;

public class PayEvent {
    public String orderNo;
    public String channel;
    public String extra;
    public boolean notify;
    /**
     * Defaults to true, so an event built without withSuccess(false) reports success.
     */
    public boolean success = true;

    public PayEvent(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getChannel() {
        return channel;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isNotify() {
        return notify;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * The chaining setters change this instance and return it, rather than a copy.
     */
    public PayEvent withChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public PayEvent withExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public PayEvent withNotify(boolean notify) {
        this.notify = notify;
        return this;
    }

    public PayEvent withSuccess(boolean success) {
        this.success = success;
        return this;
    }
}
