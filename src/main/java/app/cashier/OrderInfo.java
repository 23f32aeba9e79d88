/*
 * Mutable holder for one order's product, price text, channel, pay type, pay URL, status, order
 * number and extra content, nickname and identity strings. Every field is public and also has a
 * plain getter and setter, with no checks, so values can be null. Callers can write a field
 * directly or through its setter with the same effect.
 */
package app.cashier;

public class OrderInfo {
    public String productId;
    public String priceText;

    public String channel;
    public String payType;

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String payUrl;
    /**
     * Stays 0 until setStatus or a direct write changes it.
     */
    public int status;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Null until setOrderNo is called or the field is assigned.
     */
    public String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public String getPayType() {
        return payType;
    }

    public String getChannel() {
        return channel;
    }

    public int getStatus() {
        return status;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String content;
    public String nickname;
    public String identity;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }
}
