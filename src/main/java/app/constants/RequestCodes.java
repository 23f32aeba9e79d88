/*
 * Request code constants; the five REQUEST_ values run from 1000 to 1004, apart from
 * BASE_REQUEST_CODE.
 */
package app.constants;

public interface RequestCodes {
    int BASE_REQUEST_CODE = 10000;
    int REQUEST_CAMERA = 1000;
    int REQUEST_GALLERY = 1001;
    int REQUEST_CROP = 1002;
    int REQUEST_PERMISSION = 1003;
    int REQUEST_SETTINGS = 1004;
}
