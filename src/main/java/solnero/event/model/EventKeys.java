/*
 * String constants naming properties in event payloads: five names start with "$", most start with
 * "hd_", and three have no prefix. The class holds only static constants. EventUploader writes
 * matching strings such as "hd_app_id" as literals rather than through these fields, so editing a
 * constant here does not change those request bodies.
 */
package solnero.event.model;

public final class EventKeys {
    public static final String APP_VERSION_KEY = "$app_version";
    public static final String OS_VERSION_KEY = "$os_version";
    public static final String SCREEN_HEIGHT_KEY = "$screen_height";
    public static final String SCREEN_WIDTH_KEY = "$screen_width";
    public static final String CARRIER_KEY = "$carrier";
    public static final String TRACK_TYPE_KEY = "hd_track_type";
    public static final String APP_PLATFORM_KEY = "hd_app_platform";
    public static final String APP_ID_KEY = "hd_app_id";
    public static final String USER_ID_KEY = "hd_user_id";
    public static final String SDK_VERSION_KEY = "hd_sdk_version";
    public static final String ANDROID_ID_KEY = "android_id";
    public static final String DEVICE_ID_KEY = "hd_device_id";
    public static final String OAID_KEY = "oaid";
    public static final String SDK_KEY = "hd_sdk";
    public static final String LOCALE_KEY = "hd_l10n_locale";
    public static final String LANGUAGE_KEY = "hd_l10n_language";
    public static final String COUNTRY_KEY = "hd_l10n_country";
    public static final String PUSH_ID_KEY = "aurora_pushid";
    public static final String LABEL_KEY = "hd_label";
}
