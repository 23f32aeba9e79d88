/*
 * Debounces clicks app-wide through one static timestamp shared by every caller.
 */
package app.util2;

import android.widget.Toast;

import com.lansosdk.videoeditor.R;

import app.media.util.EditorEnv;

/**
 * Description: 执行点击间隔处理
 */


public class ClickUtils {
    public static long lastClickTime;
    public static final long clickInterval = 500;

    /**
     * 判断本次点击事件变成生效
     */
    public static boolean isNotFastClick() {
        long time = System.currentTimeMillis();
        // Only accepted clicks reset lastClickTime: if a click is accepted at 1000 ms, one at 1400
        // is rejected (400 < 500) with a toast, and one at 1550 is accepted.
        if(time -lastClickTime <clickInterval) {
            Toast.makeText(EditorEnv.getAppContext(),R.string.sdk_click_too_quick, Toast.LENGTH_SHORT).show();
            return false;
        }else {
            lastClickTime =time;
            return true;
        }
    }

}
