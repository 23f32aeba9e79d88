/*
 * A CountDownTimer that shows simulated progress in a TextView. On each tick, and only while a
 * listener is set, it reads the text as a number and raises it: by 10 below 50, then by 1 up to
 * 99, where it stops. When the full duration has passed it calls the listener's onFinish with an
 * empty string.
 */
package dordavia.progress.timer;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.dordavia.hundun.intef.AEProgressListener;

/**
 * \~chinese  进度计时器
 * \~english progress timer
 */
public class ProgressCountDownTimer extends CountDownTimer {

    /**
     * @param startMillis 总时长（毫秒）
     * @param intervalMillis 刷新间隔（毫秒）
     * @param textView 用于显示进度
     */
    public ProgressCountDownTimer(long startMillis, long intervalMillis, TextView textView) {
        super(startMillis, intervalMillis);
        this.durationMillis = startMillis;
        this.textView = textView;

    }

    /**
     * While this is null, ticks do not change the text and the finish is not reported.
     */
    public AEProgressListener listener;
    public TextView textView;
    public long durationMillis;


    public void setListener(AEProgressListener listener) {
        this.listener = listener;
    }

    private void setProgressText(String t) {
        if (textView == null) {
            return;
        }
        textView.setText(t);
    }

    @Override
    public void onTick(long l) {
        if (listener != null) {
            // The text must hold a whole number. Starting from "0", the ticks give 10, 20, 30, 40,
            // 50, then 51, 52 and so on up to 99, which then stays unchanged.
            String lastStr = textView.getText().toString();
            int temp = Integer.parseInt(lastStr);
            try {
                if (temp < 50) {
                    temp = temp + 10;
                    setProgressText(String.valueOf(temp));
                } else if (temp < 99) {
                    temp++;
                    setProgressText(String.valueOf(temp));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish("");
        }
    }


}
