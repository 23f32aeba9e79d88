/*
 * Persists per-version launch and install bookkeeping in CacheStore. It keeps integer open
 * counters keyed by a prefix plus a version code or by a caller's key, an install date string
 * under "install" plus the version, a counter that limits a dialog to three showings, and a JSON
 * record of opens on the current date. Callers increment an open counter before asking
 * isFirstOpen, because stored counts of 0 and 1 both read as a first open. Date checks compare
 * TimeUtils.formatDate strings for equality.
 */
package com.solnero.videoedit.utils;

import android.text.TextUtils;

import app.util4.GsonUtil;
import app.util3.TimeUtils;
import app.ui.kit.CacheStore;

public class InstallUtils {


    /**
     * The key is OPEN_FIRST_KEY followed by the version, so 160 gives "OPEN_FIRST160"; a missing
     * key starts from 0.
     */
    public static void incrementOpenCount(int versionCode) {
        String key = OPEN_FIRST_KEY + versionCode;
        int count = CacheStore.getInt(key, 0);
        CacheStore.putInt(key, count + 1);
    }

    public static final String OPEN_NUM_KEY = "OPEN_NUM_160";


    /**
     * True while the stored count is 0 or 1. After one incrementOpenCount the launch still counts
     * as first; the second increment makes it false.
     */
    public static boolean isFirstOpen(int versionCode) {
        String key = OPEN_FIRST_KEY + versionCode;
        int count = CacheStore.getInt(key, 0);
        return count <= 1;
    }

    /**
     * True only when the string saved under "install" plus the version equals the current
     * formatted date.
     */
    public static boolean isInstalledToday(int versionCode) {
        String oldDate = CacheStore.getString("install" + versionCode);
        String newDate = TimeUtils.formatDate(System.currentTimeMillis());
        return TextUtils.equals(newDate, oldDate);
    }

    public static boolean isFirstOpenV160() {
        return isFirstOpen(VersionCode.V160.value());
    }


    /**
     * Reads the counter that incrementTempVipDialogNum raises: stored values 0, 1 and 2 return
     * true, and 3 or more return false.
     */
    public static boolean shouldShowTempVipDialog() {
        int count = CacheStore.getInt("ShowTempVipDialogNum", 0);
        return count < 3;
    }

    /**
     * Writes only when nothing is stored yet, so the first recorded date survives later launches.
     */
    public static void saveInstallDate(int versionCode) {
        String versionDate = "install" + versionCode;
        String date = CacheStore.getString(versionDate);
        if (TextUtils.isEmpty(date)) {
            String newDate = TimeUtils.formatDate(System.currentTimeMillis());
            CacheStore.putString(versionDate, newDate);
        }
    }




    /**
     * Unlike saveInstallDate, this always overwrites. Passing false stores the date 24 hours ahead
     * (24*3600*1000 ms), so isInstalledToday(160) returns false on the current date.
     */
    public static void saveInstallDateV160(boolean isToday) {
        String versionDate = "install" + VersionCode.V160.value();
        long time = System.currentTimeMillis() + 24 * 3600 * 1000;
        String newDate = TimeUtils.formatDate(isToday ? System.currentTimeMillis() : time);
        CacheStore.putString(versionDate, newDate);
    }




    public static void incrementTempVipDialogNum() {
        int count = CacheStore.getInt("ShowTempVipDialogNum", 0);
        CacheStore.putInt("ShowTempVipDialogNum", count + 1);
    }


    public static final String OPEN_FIRST_KEY = "OPEN_FIRST";


    /**
     * Read-only counterpart of recordOpenNum160. It returns the stored count when the record's
     * date is today, and otherwise 1, including when nothing is stored or parsing yields null.
     */
    public static int getOpenNum160() {
        String json = CacheStore.getString(OPEN_NUM_KEY);
        String today = TimeUtils.formatDate(System.currentTimeMillis());

        OpenNumRecord record = null;
        if (!TextUtils.isEmpty(json)) {
            record = GsonUtil.fromJson(json, OpenNumRecord.class);
        }

        if (record == null) {
            record = new OpenNumRecord();
        }

        if (TextUtils.equals(record.date, today)) {
            return record.count;
        }
        return 1;
    }

    public static boolean isFirstOpen(String key) {
        int count = CacheStore.getInt(key, 0);
        return count <= 1;
    }


    /**
     * On the same date the count rises by one. On a new date, or with no record, it resets to
     * today with count 1. The record is then written back as JSON, so a stored count of 2 for
     * today becomes 3.
     */
    public static void recordOpenNum160() {
        String json = CacheStore.getString(OPEN_NUM_KEY);
        String today = TimeUtils.formatDate(System.currentTimeMillis());

        OpenNumRecord record = null;
        if (!TextUtils.isEmpty(json)) {
            record = GsonUtil.fromJson(json, OpenNumRecord.class);
        }

        if (record == null) {
            record = new OpenNumRecord();
        }

        if (TextUtils.equals(record.date, today)) {
            record.count += 1;
        } else {
            record.date = today;
            record.count = 1;
        }

        json = GsonUtil.toJson(record);
        CacheStore.putString(OPEN_NUM_KEY, json);
    }


    /**
     * Gson shape stored under OPEN_NUM_KEY. A fresh instance has a null date, which never equals
     * today's string, so it is treated as a new date.
     */
    public static class OpenNumRecord {
        public String date;

        public int count;
    }


    /**
     * Same increment as the version overload but with a caller-chosen key, pairing with
     * isFirstOpen(String).
     */
    public static void incrementOpenCount(String key) {
        int count = CacheStore.getInt(key, 0);
        CacheStore.putInt(key, count + 1);
    }



    public enum VersionCode {

        V160(160);

        public int code;

        VersionCode(int code) {
            this.code = code;
        }

        public int value() {
            return this.code;
        }
    }
}
