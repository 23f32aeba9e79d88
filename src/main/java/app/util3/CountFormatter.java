/*
 * Shortens counts for display, either as a ten-thousand unit from a numeric string or with a
 * power-of-1000 letter looked up in the sorted suffix map.
 */
package app.util3;

import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class CountFormatter {
    public static final NavigableMap<Long, String> suffixMap = new TreeMap<>();
    static {
        suffixMap.put(1000L, "K");
        suffixMap.put(1000_000L, "M");
        suffixMap.put(1000_000_000L, "G");
        suffixMap.put(1000_000_000_000L, "T");
        suffixMap.put(1000_000_000_000_000L, "P");
        suffixMap.put(1000_000_000_000_000_000L, "E");
    }

    public static String formatWanCount(String str) {
        try {
            // Unparseable input comes back unchanged, and values up to 1000 (negatives included)
            // pass straight through; "12345" gives 123 hundredths, printed as 1.23 plus the unit.
            int count = Integer.parseInt(str);
            if (count <= 1000) return String.valueOf(count);
            float rate = count / 10000.0f;
            System.out.println(rate);
            int i = Math.round(rate * 100);
            return i /100f + "万";
        } catch (Exception ex) {
            return str;
        }
    }

    public static String formatCompact(long value) {
        // Negating MIN_VALUE overflows, so it is moved up by one first.
        if (value == Long.MIN_VALUE) return formatCompact(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + formatCompact(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        Map.Entry<Long, String> e = suffixMap.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // For 1500, the floor key is 1000 and truncated is 15, so the result is "1.5K"; 1000 gives
        // "1K"; 12345 gives 123, which is too large for a decimal, so "12K".
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }
}
