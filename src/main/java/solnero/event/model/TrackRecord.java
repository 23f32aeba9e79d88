/*
 * Mutable record of one tracked event (id, name, price and currency), filled by assign or the
 * setters and emptied by clear.
 */
package solnero.event.model;

public class TrackRecord {
    public String eventId;
    public String eventName;
    public Number price;
    public String currency;

    public void setPrice(Number price) {
        this.price = price;
    }

    public String getEventId() {
        return this.eventId;
    }

    public String getEventName() {
        return this.eventName;
    }

    public Number getPrice() {
        return this.price;
    }

    /**
     * Nulls all four fields, so getPrice then returns null, not 0.
     */
    public void clear() {
        this.eventId = null;
        this.eventName = null;
        this.price = null;
        this.currency = null;
    }

    public String getCurrency() {
        return this.currency;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Arguments are event id, name, price, currency. Price may be any Number subtype and is stored
     * as given, without conversion.
     */
    public void assign(String eventId, String eventName, Number price, String currency) {
        this.eventId = eventId;
        this.eventName = eventName;
        this.price = price;
        this.currency = currency;
    }
}
