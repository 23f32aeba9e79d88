/*
 * Holds the device and app values of a session in public fields. beginSession reads only the
 * manufacturer from the platform's Build class, while recordSession takes every other value from
 * its caller and overwrites them all at once. The getters return the fields as stored, which are
 * null until set. networkStatus has no getter and is read through its public field.
 */
package solnero.event.model;

import android.os.Build;

/**
 * Device and app values of the current session, reported with the user's device profile.
 */
public class SessionTracker {
    public String os;
    public String model;
    public String osVersion;
    public String manufacturer;
    public String carrier;
    public String networkStatus;
    public String appStore;
    public String appPlatform;
    public String lastAppId;
    public String lastAppVersion;
    public String idfa;
    public String imei;
    public String androidId;
    public String oaid;

    /**
     * Sets only the manufacturer. recordSession leaves the manufacturer untouched, so the two
     * calls can come in either order without either one losing the other's values.
     */
    public void beginSession() {
        manufacturer = Build.MANUFACTURER;
    }

    /**
     * appId and appVersion land in lastAppId and lastAppVersion. A null argument clears the field
     * it maps to, because every assignment below is unconditional.
     */
    public void recordSession(String os, String model, String osVersion, String carrier, String networkStatus,
                              String appStore, String appPlatform, String appId, String appVersion, String idfa,
                              String imei, String androidId, String oaid) {
        this.os = os;
        this.model = model;
        this.osVersion = osVersion;
        this.carrier = carrier;
        this.networkStatus = networkStatus;
        this.appStore = appStore;
        this.appPlatform = appPlatform;
        this.lastAppId = appId;
        this.lastAppVersion = appVersion;
        this.idfa = idfa;
        this.imei = imei;
        this.androidId = androidId;
        this.oaid = oaid;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getAppStore() {
        return appStore;
    }

    public String getAppPlatform() {
        return appPlatform;
    }

    public String getLastAppId() {
        return lastAppId;
    }

    public String getLastAppVersion() {
        return lastAppVersion;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getImei() {
        return imei;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getOaid() {
        return oaid;
    }
}
