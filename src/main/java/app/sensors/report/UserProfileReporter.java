/*
 * Sends user and device attributes to the Sensors SDK as profile properties, using three calls:
 * profileSet overwrites a value, profileSetOnce keeps only the first value set, and
 * profileIncrement adds to a running number. syncUserProfile is the path for account data: it
 * copies IP-lookup JSON and a SensorsUserProfile into fields of an AppInfo, then calls
 * reportUserProfile, which reads those same fields back under hd_user_* keys. Because AppInfo
 * fields hold values unrelated to their names, the field-to-key pairing in those two methods must
 * always be changed together. Each method catches every exception and prints it, so a failure
 * drops that report without reaching the caller.
 */
package app.sensors.report;

import android.app.Application;
import android.text.TextUtils;

import com.solnero.sensors.bean.SensorsUserProfile;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import solnero.event.model.AppInfo;
import solnero.event.model.OrderRecord;
import solnero.event.model.SessionTracker;
import solnero.event.model.TrackRecord;
import app.tracking.AppUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 用户信息上报
 * </pre>
 */
public class UserProfileReporter {

    /**
     * 上报用户设备信息
     *
     * @param tracker
     */
    public static void reportDeviceProfile(SessionTracker tracker) {
        try {
            JSONObject properties = new JSONObject();

            // Empty values are left out instead of being sent, so an existing profile value is
            // never replaced by an empty one.
            if (!TextUtils.isEmpty(tracker.getOs())) {
                properties.put("hd_os", tracker.getOs());
            }

            if (!TextUtils.isEmpty(tracker.getOsVersion())) {
                properties.put("hd_os_version", tracker.getOsVersion());
            }

            if (!TextUtils.isEmpty(tracker.getManufacturer())) {
                properties.put("hd_manufacturer", tracker.getManufacturer());
            }

            if (!TextUtils.isEmpty(tracker.getModel())) {
                properties.put("hd_model", tracker.getModel());
            }

            if (!TextUtils.isEmpty(tracker.getCarrier())) {
                properties.put("hd_carrier", tracker.getCarrier());
            }

            if (!TextUtils.isEmpty(tracker.getAppStore())) {
                properties.put("hd_app_store", tracker.getAppStore());
            }


            if (!TextUtils.isEmpty(tracker.getAppPlatform())) {
                properties.put("hd_app_platform", tracker.getAppPlatform());
            }


            if (!TextUtils.isEmpty(tracker.getLastAppId())) {
                properties.put("hd_last_app_id", tracker.getLastAppId());
            }


            if (!TextUtils.isEmpty(tracker.getLastAppVersion())) {
                properties.put("hd_last_app_version", tracker.getLastAppVersion());
            }


            if (!TextUtils.isEmpty(tracker.getIdfa())) {
                properties.put("idfa", tracker.getIdfa());
            }

            if (!TextUtils.isEmpty(tracker.getImei())) {
                properties.put("imei", tracker.getImei());
            }


            if (!TextUtils.isEmpty(tracker.getAndroidId())) {
                properties.put("android_id", tracker.getAndroidId());
            }

            if (!TextUtils.isEmpty(tracker.getOaid())) {
                properties.put("oaid", tracker.getOaid());
            }

            // The device properties are sent before the locale block, so an exception up to here
            // also skips the locale profileSetOnce.
            SensorsDataAPI.sharedInstance().profileSet(properties);

            //只记第1次的时候需要设置
            String language = Locale.getDefault().getLanguage();
            String county = Locale.getDefault().getCountry();
            // Example: language "en" and country "US" give "en_US"; with no country the result is
            // "en_".
            String localName = language.concat("_").concat(county);

            JSONObject onceProperties = new JSONObject();
            onceProperties.put("hd_l10n_language", language);
            onceProperties.put("hd_l10n_country", county);
            onceProperties.put("hd_l10n_locale", localName);

            SensorsDataAPI.sharedInstance().profileSetOnce(onceProperties);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存VIP到期时间
     *
     * @param vipEndTime
     */
    public static void reportVipEndDate(long vipEndTime) {
        try {
            JSONObject properties = new JSONObject();
            // AppUtils.formatSeconds turns the end time into a "yyyy-MM-dd HH:mm:ss" string, which
            // overwrites any earlier value under this key.
            properties.put("hd_user_vip_enddate", AppUtils.formatSeconds(vipEndTime, "yyyy-MM-dd HH:mm:ss"));
            SensorsDataAPI.sharedInstance().profileSet(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报用户信息
     *
     * @param app
     */
    public static void reportUserProfile(AppInfo app) {
        try {
            JSONObject properties = new JSONObject();

            if (!TextUtils.isEmpty(app.getAppId())) {
                properties.put("hd_user_id", app.getAppId());
            }

            if (!TextUtils.isEmpty(app.getAppName())) {
                properties.put("hd_user_name", app.getAppName());
            }

            // The user type is sent only when it is positive, so a 0 leaves the stored value
            // unchanged.
            if (app.getNetworkType() > 0) {
                properties.put("hd_user_type", app.getNetworkType());
            }

            // From here, the keys read AppInfo fields laid out the way syncUserProfile fills them.
            // DeviceModel holds the nickname and Carrier the portrait. OsVersion, UserAgent,
            // ScreenHeight, Language and Timezone hold the account chosen by user type. AndroidId
            // holds the creation time, DeviceId the last login time and Oaid the last login IP.
            if (!TextUtils.isEmpty(app.getDeviceModel())) {
                properties.put("hd_user_nickname", app.getDeviceModel());
            }

            if (!TextUtils.isEmpty(app.getCarrier())) {
                properties.put("hd_user_portrait", app.getCarrier());
            }

            if (!TextUtils.isEmpty(app.getOsVersion())) {
                properties.put("hd_user_mobilephone", app.getOsVersion());
            }

            if (!TextUtils.isEmpty(app.getUserAgent())) {
                properties.put("hd_user_email", app.getUserAgent());
            }

            if (!TextUtils.isEmpty(app.getScreenHeight())) {
                properties.put("hd_user_weixin", app.getScreenHeight());
            }

            if (!TextUtils.isEmpty(app.getLanguage())) {
                properties.put("hd_user_qq", app.getLanguage());
            }

            if (!TextUtils.isEmpty(app.getTimezone())) {
                properties.put("hd_user_did", app.getTimezone());
            }

            if (!TextUtils.isEmpty(app.getAndroidId())) {
                properties.put("hd_user_created", app.getAndroidId());
            }

            if (!TextUtils.isEmpty(app.getDeviceId())) {
                properties.put("hd_user_last_login", app.getDeviceId());
            }

            if (!TextUtils.isEmpty(app.getOaid())) {
                properties.put("hd_user_last_ip", app.getOaid());
            }

            //0 普通 1 VIP
            properties.put("hd_user_vip_level", app.getOrientation());


            // The VIP level above is written on every call, even when it is 0. AppChannel holds
            // the formatted VIP end date, sent under the same key that reportVipEndDate writes.
            if (!TextUtils.isEmpty(app.getAppChannel())) {
                properties.put("hd_user_vip_enddate", app.getAppChannel());
            }

            // The IP-lookup values come next: IpAddress holds the IP, NetworkStatus the country
            // code, PushId the country, Uuid the province and City the city.
            if (!TextUtils.isEmpty(app.getIpAddress())) {
                properties.put("hd_ip", app.getIpAddress());
            }

            if (!TextUtils.isEmpty(app.getNetworkStatus())) {
                properties.put("hd_country_code", app.getNetworkStatus());
            }


            if (!TextUtils.isEmpty(app.getPushId())) {
                properties.put("hd_country", app.getPushId());
            }


            if (!TextUtils.isEmpty(app.getUuid())) {
                properties.put("hd_province", app.getUuid());
            }

            if (!TextUtils.isEmpty(app.getCity())) {
                properties.put("hd_city", app.getCity());
            }

            // All collected keys go out in a single profileSet; if every field was empty, an empty
            // object is sent.
            SensorsDataAPI.sharedInstance().profileSet(properties);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //记录用户访问信息

    public static void reportVisitProfile(TrackRecord eventItem) {
        try {
            JSONObject onceProperties = new JSONObject();
            if (!TextUtils.isEmpty(eventItem.getEventName())) {
                // EventName holds the last visit date and Currency the push id; both overwrite
                // earlier values.
                onceProperties.put("hd_last_visit_date", eventItem.getEventName());
            }

            if (!TextUtils.isEmpty(eventItem.getCurrency())) {
                onceProperties.put("aurora_pushid", eventItem.getCurrency());
            }

            //更新最近1次访问时间
            SensorsDataAPI.sharedInstance().profileSet(onceProperties);

            JSONObject firstVisitProperties = new JSONObject();
            // EventId holds the first visit date and goes through profileSetOnce, so only the
            // first value ever recorded is kept. The visit counter is then raised by whatever
            // getPrice() returns.
            if (!TextUtils.isEmpty(eventItem.getEventId())) {
                firstVisitProperties.put("hd_first_visit_date", eventItem.getEventId());
            }
            //只记录第1次时间
            SensorsDataAPI.sharedInstance().profileSetOnce(firstVisitProperties);

            //累计访问次数
            SensorsDataAPI.sharedInstance().profileIncrement("hd_visit_count", eventItem.getPrice());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*保存用户购买信息*/
    public static void reportPaidProfile(OrderRecord eventItem) {
        try {
            JSONObject properties = new JSONObject();
            if (!TextUtils.isEmpty(eventItem.getCurrency())) {
                // Currency holds the last paid date, which is overwritten each time; OrderId holds
                // the first paid date, which is kept once.
                properties.put("hd_last_paid_date", eventItem.getCurrency());
            }


            //更新最近1次购买时间
            SensorsDataAPI.sharedInstance().profileSet(properties);

            JSONObject onceProperties = new JSONObject();
            if (!TextUtils.isEmpty(eventItem.getOrderId())) {
                onceProperties.put("hd_first_paid_date", eventItem.getOrderId());
            }
            //只记录第1次时间
            SensorsDataAPI.sharedInstance().profileSetOnce(onceProperties);


            // Both counters go in one profileIncrement: hd_paid_count grows by getPrice() and
            // hd_consumption by getDiscount(). For example, values 1 and 30 add one purchase and
            // add 30 to the total.
            Map<String, Number> map = new HashMap<>();
            //累计购买次数
            map.put("hd_paid_count", eventItem.getPrice());

            map.put("hd_consumption", eventItem.getDiscount());

            SensorsDataAPI.sharedInstance().profileIncrement(map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步用户信息(IP地址，用户资料合并)
     *
     * @param context
     * @param appInfo
     * @param profile
     * @param ipInfo
     */
    public static void syncUserProfile(Application context, AppInfo appInfo, SensorsUserProfile profile, String ipInfo) {
        try {
            // ipInfo is parsed first, so malformed JSON throws before any AppInfo field changes,
            // and nothing is reported. Missing keys become "" through getStringOrEmpty, and
            // reportUserProfile then skips them.
            JSONObject jsonObject = new JSONObject(ipInfo);
            appInfo.setCity(AppUtils.getStringOrEmpty(jsonObject, "city"));
            appInfo.setUuid(AppUtils.getStringOrEmpty(jsonObject, "province"));
            appInfo.setPushId(AppUtils.getStringOrEmpty(jsonObject, "country"));
            appInfo.setNetworkStatus(AppUtils.getStringOrEmpty(jsonObject, "country_code"));
            appInfo.setIpAddress(AppUtils.getStringOrEmpty(jsonObject, "ip"));

            // NetworkType keeps the raw user type, which reportUserProfile sends only when it is
            // positive.
            appInfo.setAppId(profile.getUid());
            appInfo.setAppName(profile.getUsername());
            appInfo.setNetworkType(profile.getUser_type());
            appInfo.setDeviceModel(profile.getNickname());
            appInfo.setCarrier(profile.getHead_portrait());

            // 按用户类型保存账号
            switch (profile.getUser_type()) {
                // The username goes into one field chosen by user type: 1 into OsVersion
                // (hd_user_mobilephone), 2 into UserAgent (hd_user_email), 3 into ScreenHeight
                // (hd_user_weixin), 4 into Language (hd_user_qq). Type 5 stores the device id in
                // Timezone (hd_user_did) instead. Other types set none of these fields, so
                // whatever appInfo already held there is still sent.
                case 1:
                    appInfo.setOsVersion(profile.getUsername());
                    break;
                case 2:
                    appInfo.setUserAgent(profile.getUsername());
                    break;
                case 3:
                    appInfo.setScreenHeight(profile.getUsername());
                    break;
                case 4:
                    appInfo.setLanguage(profile.getUsername());
                    break;
                case 5:
                    appInfo.setTimezone(AppUtils.getDeviceId2(context));
                    break;

            }

            // The creation time and last login time are formatted into AndroidId and DeviceId, and
            // Oaid takes the last login IP.
            appInfo.setAndroidId(AppUtils.formatSeconds(profile.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            appInfo.setDeviceId(AppUtils.formatSeconds(profile.getLastLoginTime(), "yyyy-MM-dd HH:mm:ss"));
            appInfo.setOaid(profile.getLastLoginIp());

            // Orientation becomes the VIP level: 1 for VIP, 0 otherwise.
            if (profile.isVIP()) {
                appInfo.setOrientation(1);
            } else {
                appInfo.setOrientation(0);
            }

            appInfo.setAppChannel(AppUtils.formatSeconds(profile.getVipEndTime(), "yyyy-MM-dd HH:mm:ss"));

            // Reports in the same call, so the profile sent holds every field set above plus any
            // older values already in appInfo.
            reportUserProfile(appInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
