/*
 * Formats numbers and durations as text using shared DecimalFormat instances. The duration methods
 * give minutes padded to two digits, then seconds with one decimal.
 */
package app.media.util;

import java.text.DecimalFormat;

public class TimeFormat {
    public static DecimalFormat oneDecimalFormat = new DecimalFormat("#0.0");

    public static String formatOneDecimal(float f) {
        return oneDecimalFormat.format(f);
    }

    public static DecimalFormat secondsFormat = new DecimalFormat("##00.0");

    public static String emptyTime(long ns) {
        return "";
    }

    public static String formatDuration(long ns) {
        // Dividing by 1,000,000 gives seconds, so the argument is treated as microseconds. For
        // example, 75,500,000 gives 75.5 s, which is 1 minute and 15.5 seconds, so the result is
        // 01:15.5. Minutes are not capped: 600 s gives 10:00.0.
        float s = ns * 1.0f / 1000.0f / 1000.0f / 1.0f;
        int min = (int)(s / 60);
        float second = s % 60;

        StringBuilder builder = new StringBuilder();
        if(min < 10) {
            builder.append(0);
        }
        builder.append(min).append(":");
        builder.append(secondsFormat.format(second));
        return builder.toString();
    }

    /**
     * Multiplying by 1000 and then dividing by 1,000,000 means the argument is treated as
     * milliseconds: 90000 gives 01:30.0.
     */
    public static String formatSeconds(long s) {
        return formatDuration(s * 1000L);
    }

    public static void printFormatExamples(String[] args) {
        DecimalFormat d = new DecimalFormat("0");
        System.out.println(d.format(3.1415927D));
        d = new DecimalFormat("0.00");
        System.out.println(d.format(3.1415927D));
        d = new DecimalFormat("00.000");
        System.out.println(d.format(3.1415927D));
        d = new DecimalFormat("#");
        System.out.println(d.format(3.1415927D));
        d = new DecimalFormat("#.##%");
        System.out.println(d.format(3.1415927D));
        d = new DecimalFormat("#.#####E0");
        System.out.println(d.format(299792458L));
        d = new DecimalFormat("00.####E0");
        System.out.println(d.format(299792458L));
        d = new DecimalFormat(",###");
        System.out.println(d.format(299792458L));
        d = new DecimalFormat("\u5149\u901f\u5927\u5c0f\u4e3a\u6bcf\u79d2,###\u7c73\u3002");
        System.out.println(d.format(299792458L));
    }
}
