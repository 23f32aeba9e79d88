package com.rd;

/**
 * Holds the host app's intercept, through which the SDK screens reach the app (user, VIP, server,
 * routes).
 */
public class AppSdkUtil {
    private static final AppSdkUtil INSTANCE = new AppSdkUtil();
    private IRdIntercept menuIntercept;

    public static AppSdkUtil getInstance() {
        return INSTANCE;
    }

    public IRdIntercept getMenuIntercept() {
        return menuIntercept;
    }

    public void setMenuIntercept(IRdIntercept menuIntercept) {
        this.menuIntercept = menuIntercept;
    }
}
