package com.dordavia.manager;

/**
 * Export settings: where exported files go.
 */
public class ExportConfiguration {
    public String saveDir;
}
