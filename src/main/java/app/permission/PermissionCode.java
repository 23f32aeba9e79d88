package app.permission;

/**
 * Values of the route extra "PermissionCode" (RouteNavigator.createPermissionPostcard) that
 * PermissionHelper.byCode turns into a permission request.
 */
public interface PermissionCode {
    int CODE_STORAGE = 1;
    int CODE_PHONE_STATE = 2;
}
