package com.dordavia.manager;

/**
 * Resource urls of the SDK screens (templates, types, filters, music).
 */
public class UIConfiguration {
    public String mAEUrl;
    public String mResTypeUrl;
    public String filterUrl;
    public String cloudMusicUrl;
}
