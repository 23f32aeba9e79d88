package app.util3;

/**
 * Channel utility class for handling channel-related operations
 */
public class ChannelUtils {

    public static final String CHANNEL_PREFIX = "toutiao";

    /**
     * Removes every "toutiao" occurrence from a channel name.
     * If the channel name is null, returns "UNKNOWN".
     *
     * @param channel The full channel name that may contain "toutiao"
     * @return The channel name with "toutiao" removed, or "UNKNOWN" if channel is null
     */
    public static String stripChannelPrefix(String channel) {
        if (channel == null) {
            return "UNKNOWN";
        }
        // String.replace is literal and case-sensitive, so "toutiaoX_toutiao" becomes "X_" and
        // "Toutiao" is left as it is.
        return channel.replace(CHANNEL_PREFIX, "");
    }

    /**
     * Checks if a channel name starts with the "toutiao" prefix.
     * Returns false if the channel name is null.
     *
     * @param channel The channel name to check
     * @return true if the channel starts with "toutiao", false otherwise
     */
    public static boolean hasChannelPrefix(String channel) {
        // This check is case-sensitive, so "Toutiao1" returns false.
        return channel != null && channel.startsWith(CHANNEL_PREFIX);
    }
}
