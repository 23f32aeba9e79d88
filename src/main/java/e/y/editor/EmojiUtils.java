/*
 * Detects emoji with one precompiled regex over UTF-16 code units and uses it to lay text out one
 * symbol per line. isEmoji requires the whole sequence to be a single match. splitEmojis walks the
 * text, testing first one char and then a two-char surrogate pair, so an emoji of at most two
 * chars stays together on one line.
 */
package e.y.editor;

import android.text.SpannableStringBuilder;

import java.util.regex.Pattern;

public class EmojiUtils {

    /**
     * The alternatives cover supplementary-plane ranges written as surrogate pairs and BMP symbol
     * ranges, many followed by an optional U+FE0F. Keycaps additionally require the trailing
     * U+20E3.
     */
    public final static Pattern EMOJI_PATTERN = Pattern.compile(
            "(?:[\uD83C\uDF00-\uD83D\uDDFF]|[\uD83E\uDD00-\uD83E\uDDFF]|" +
                    "[\uD83D\uDE00-\uD83D\uDE4F]|[\uD83D\uDE80-\uD83D\uDEFF]|" +
                    "[\u2600-\u26FF]\uFE0F?|[\u2700-\u27BF]\uFE0F?|\u24C2\uFE0F?|" +
                    "[\uD83C\uDDE6-\uD83C\uDDFF]{1,2}|" +
                    "[\uD83C\uDD70\uD83C\uDD71\uD83C\uDD7E\uD83C\uDD7F\uD83C\uDD8E\uD83C\uDD91-\uD83C\uDD9A]\uFE0F?|" +
                    "[#*0-9]\uFE0F?\u20E3|[\u2194-\u2199\u21A9-\u21AA]\uFE0F?|[\u2B05-\u2B07\u2B1B\u2B1C\u2B50\u2B55]\uFE0F?|" +
                    "[\u2934\u2935]\uFE0F?|[\u3030\u303D]\uFE0F?|[\u3297\u3299]\uFE0F?|" +
                    "[\uD83C\uDE01\uD83C\uDE02\uD83C\uDE1A\uD83C\uDE2F\uD83C\uDE32-\uD83C\uDE3A\uD83C\uDE50\uD83C\uDE51]\uFE0F?|" +
                    "[\u203C\u2049]\uFE0F?|[\u25AA\u25AB\u25B6\u25C0\u25FB-\u25FE]\uFE0F?|[\u00A9\u00AE]\uFE0F?|" +
                    "[\u2122\u2139]\uFE0F?|\uD83C\uDC04\uFE0F?|\uD83C\uDCCF\uFE0F?|" +
                    "[\u231A\u231B\u2328\u23CF\u23E9-\u23F3\u23F8-\u23FA]\uFE0F?)",
            Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE
    );

    /**
     * matches() anchors at both ends, so a letter followed by an emoji returns false.
     */
    public static boolean isEmoji(CharSequence seq) {
        return EMOJI_PATTERN.matcher(seq).matches();
    }

    // 每个字符（或由两个字符组成的表情）后加换行，并去掉末尾的换行
    public static String splitEmojis(CharSequence text) {
        SpannableStringBuilder br = new SpannableStringBuilder();
        int length = text.length();
        // Example: "ab" first becomes "a\nb\n" and then "a\nb". A matching surrogate pair is
        // appended whole, and i also skips its low half.
        for (int i = 0; i < length; i++) {
            if (isEmoji(String.valueOf(text.charAt(i)))) {
                CharSequence cs = text.subSequence(i, i + 1);
                br.append(cs + "\n");
            } else if (i + 1 <= length && i + 2 <= length && isEmoji(text.subSequence(i, i + 2))) {
                CharSequence cs = text.subSequence(i, i + 2);
                br.append(cs + "\n");
                i++;
            } else {
                CharSequence cs = text.subSequence(i, i + 1);
                br.append(cs + "\n");
            }
        }
        String out = br.toString();
        int index = out.lastIndexOf("\n");
        // Only a newline in the final position is cut. For empty input, out is "" and index is -1,
        // so the empty string is returned.
        out = index >= 0 && index == out.length() - 1 ? out.substring(0, index) : out;
        return out;
    }

}
