package util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LinkUtils {
    private static final Pattern LINK = Pattern.compile("https?://\\S+");

    private LinkUtils() {
    }

    /** The first http(s) link in the text, up to whitespace; "" when there is none. */
    public static String extractLink(String text) {
        Matcher matcher = LINK.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }
}
