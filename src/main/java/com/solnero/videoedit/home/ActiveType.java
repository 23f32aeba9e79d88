/*
 * Declares just two constants, with no fields or methods of their own.
 */
package com.solnero.videoedit.home;

/**
 * 首页浮窗的活动类型
 */
public enum ActiveType {
    NEWAE, VIP
}
