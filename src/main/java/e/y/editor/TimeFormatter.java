package e.y.editor;

import java.util.Locale;

/**
 * Formats a time in milliseconds as mm:ss (hh:mm:ss past an hour), optionally with tenths.
 */
public class TimeFormatter {

    public static String format(long ms) {
        return format(ms, true, false);
    }

    public static String format(long ms, boolean hideZeroHour, boolean showTenths) {
        long s = Math.max(0, ms) / 1000;
        String text = (s >= 3600 || !hideZeroHour)
                ? String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
        return showTenths ? text + "." + (Math.max(0, ms) % 1000) / 100 : text;
    }
}
