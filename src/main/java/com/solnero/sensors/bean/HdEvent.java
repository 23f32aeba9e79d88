/*
 * Names of the tracked events, from app launch and login through orders, payments and
 * subscriptions.
 */
package com.solnero.sensors.bean;

/**
 * Event names.
 */
public enum HdEvent {
    Launch, Activity, Login, Task, Order, Payment, AppOpenNotification, HdEventView, HdEventClick, HdEventCashier, HdEventShare, HdEventFile, HdEventSubs, HdEventUnsubs, HdEventRenew, HdEventRefund, HdEventUpdate
}
