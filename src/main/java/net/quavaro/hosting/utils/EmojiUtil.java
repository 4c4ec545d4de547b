package net.quavaro.hosting.utils;

/**
 * Drops the characters outside the Basic Multilingual Plane (emoji) that the backend cannot store.
 */
public class EmojiUtil {

    public static String filterEmoji(String source) {
        if (source == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        source.codePoints().filter(c -> c <= 0xFFFF).forEach(out::appendCodePoint);
        return out.toString();
    }
}
