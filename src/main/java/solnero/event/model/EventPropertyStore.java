/*
 * Keeps a separate property map for each of seventeen event kinds, keyed by property name.
 * putEventProperty writes one name and value into the maps of every event in a list, and
 * getPropertiesFor hands back the map for one event, so values written earlier show up in whatever
 * the caller later reads. Both methods use the same event-to-map pairing and throw a
 * RuntimeException for an event kind outside it. The maps are public, mutable and start empty.
 */
package solnero.event.model;

import com.solnero.sensors.bean.ContextProperty;
import com.solnero.sensors.bean.HdEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class EventPropertyStore {
    /**
     * Each map is created once with the store and never reassigned by this class, so references
     * obtained earlier stay attached to the live map.
     */
    public Map<String, Object> activityProperties = new HashMap<>();
    public Map<String, Object> loginProperties = new HashMap<>();
    public Map<String, Object> orderProperties = new HashMap<>();
    public Map<String, Object> paymentProperties = new HashMap<>();
    public Map<String, Object> launchProperties = new HashMap<>();
    public Map<String, Object> taskProperties = new HashMap<>();
    public Map<String, Object> updateProperties = new HashMap<>();
    public Map<String, Object> appOpenNotificationProperties = new HashMap<>();
    public Map<String, Object> refundProperties = new HashMap<>();
    public Map<String, Object> renewProperties = new HashMap<>();
    public Map<String, Object> unsubsProperties = new HashMap<>();
    public Map<String, Object> subsProperties = new HashMap<>();
    public Map<String, Object> clickProperties = new HashMap<>();
    public Map<String, Object> viewProperties = new HashMap<>();
    public Map<String, Object> cashierProperties = new HashMap<>();
    public Map<String, Object> shareProperties = new HashMap<>();
    public Map<String, Object> fileProperties = new HashMap<>();

    /**
     * Returns the stored map itself, not a copy, so changes the caller makes to it change the
     * store. For example, getPropertiesFor(Login).put("a", 1) is afterwards visible through
     * loginProperties. A null event makes the switch throw a NullPointerException before any case
     * is tried.
     */
    public Map<String, Object> getPropertiesFor(HdEvent event) {
        switch (event) {
            case Launch:
                return this.launchProperties;
            case Login:
                return this.loginProperties;
            case Order:
                return this.orderProperties;
            case Payment:
                return this.paymentProperties;
            case Task:
                return this.taskProperties;
            case HdEventUpdate:
                return this.updateProperties;
            case HdEventRefund:
                return this.refundProperties;
            case HdEventRenew:
                return this.renewProperties;
            case HdEventUnsubs:
                return this.unsubsProperties;
            case HdEventClick:
                return this.clickProperties;
            case HdEventSubs:
                return this.subsProperties;
            case HdEventView:
                return this.viewProperties;
            case HdEventCashier:
                return this.cashierProperties;
            case HdEventShare:
                return this.shareProperties;
            case AppOpenNotification:
                return this.appOpenNotificationProperties;
            case Activity:
                return this.activityProperties;
            case HdEventFile:
                return this.fileProperties;
            // Any HdEvent constant not listed above lands here. A new event kind needs a case in
            // both this switch and the one in putEventProperty, or both methods throw for it.
            default:
                throw new RuntimeException("未知任务类型");
        }
    }

    /**
     * The key is contextProperty.toString(), and the same value is put into every listed event's
     * map, replacing any earlier value under that key. Events are handled in list order: with
     * [Login, Order], both loginProperties and orderProperties gain the entry, and a duplicate
     * event just rewrites the same entry. An empty list changes nothing. A null value is stored as
     * a null entry, since HashMap permits it.
     */
    public void putEventProperty(ContextProperty contextProperty, Vector<HdEvent> events, Object propertyValue) {
        for (HdEvent event : events) {
            switch (event) {
                case Launch:
                    this.launchProperties.put(contextProperty.toString(), propertyValue);
                    break;
                case Login:
                    this.loginProperties.put(contextProperty.toString(), propertyValue);
                    break;
                case Order:
                    this.orderProperties.put(contextProperty.toString(), propertyValue);
                    break;
                case Payment:
                    this.paymentProperties.put(contextProperty.toString(), propertyValue);
                    break;
                case Task:
                    this.taskProperties.put(contextProperty.toString(), propertyValue);
                    break;
                case HdEventUpdate:
                    this.updateProperties.put(contextProperty.toString(), propertyValue);
                    break;
                case HdEventRefund:
                    this.refundProperties.put(contextProperty.toString(), propertyValue);
                    break;
                case HdEventRenew:
                    this.renewProperties.put(contextProperty.toString(), propertyValue);
                    break;
                case HdEventUnsubs:
                    this.unsubsProperties.put(contextProperty.toString(), propertyValue);
                    break;
                case HdEventClick:
                    this.clickProperties.put(contextProperty.toString(), propertyValue);
                    break;
                case AppOpenNotification:
                    this.appOpenNotificationProperties.put(contextProperty.toString(), propertyValue);
                    break;
                case HdEventView:
                    this.viewProperties.put(contextProperty.toString(), propertyValue);
                    break;
                case HdEventCashier:
                    this.cashierProperties.put(contextProperty.toString(), propertyValue);
                    break;
                case HdEventShare:
                    this.shareProperties.put(contextProperty.toString(), propertyValue);
                    break;
                case HdEventSubs:
                    this.subsProperties.put(contextProperty.toString(), propertyValue);
                    break;
                case Activity:
                    this.activityProperties.put(contextProperty.toString(), propertyValue);
                    break;
                case HdEventFile:
                    this.fileProperties.put(contextProperty.toString(), propertyValue);
                    break;
                // Throwing here does not undo earlier iterations. With [Login, X], where X has no
                // case, loginProperties is already updated when the exception leaves.
                default:
                    throw new RuntimeException("未知任务类型");
            }
        }
    }
}
