/*
 * Turns matches of a regex in a SpannableStringBuilder into URL links. On API 28 and above,
 * addLinks delegates to Linkify with no scheme, prefixes or filters. On older builds it repeats
 * that behaviour by hand, building the URL for each match with makeUrl and attaching a URLSpan.
 * collectLinks runs the same matching with an optional MatchFilter, but records LinkMatch entries
 * instead of setting spans.
 */
package app.linkify;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import androidx.activity.s_2;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import n0.a_2;

public abstract class TextLinkify {
    /**
     * Empty, so the hand-built prefix list on older builds is just the empty string.
     */
    public static final String[] prefixes = new String[0];
    public static final a_2 defaultHelper = new a_2(1);

    public static void addLinks(SpannableStringBuilder spannable, Pattern pattern) {
        if (Build.VERSION.SDK_INT >= 28) {
            Linkify.addLinks(spannable, pattern, (String) null, (String[]) null, (Linkify.MatchFilter) null, (Linkify.TransformFilter) null);
            return;
        }
        // Slot 0 holds the default scheme, here the empty string. Null extra prefixes are stored
        // as "".
        String[] drop = new String[prefixes.length + 1];
        drop[0] = "".toLowerCase(Locale.ROOT);
        for (int i = 0; i < prefixes.length; i++) {
            String[] source = prefixes;
            drop[i + 1] = source[i] == null ? "" : source[i].toLowerCase(Locale.ROOT);
        }
        Matcher m = pattern.matcher(spannable);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            String matched = m.group(0);
            if (matched != null) {
                String url = makeUrl(matched, drop, m);
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of a
                // match is not linked.
                spannable.setSpan(new URLSpan(url), start, end, 33);
            }
        }
    }

    /**
     * The caller supplies the prefix list. Matches rejected by a non-null filter, or with a null
     * group, are skipped.
     */
    public static void collectLinks(ArrayList<LinkMatch> links, SpannableStringBuilder spannable, Pattern pattern, String[] drop, Linkify.MatchFilter linkifyFilter) {
        Matcher matcher = pattern.matcher(spannable);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String text = matcher.group(0);
            if (linkifyFilter == null || linkifyFilter.acceptMatch(spannable, start, end)) {
                if (text != null) {
                    LinkMatch spec = new LinkMatch();
                    String url = makeUrl(text, drop, matcher);
                    spec.url = url;
                    spec.start = start;
                    spec.end = end;
                    links.add(spec);
                }
            }
        }
    }

    public static String makeUrl(String url, String[] prefixList, Matcher matcher) {
        boolean hasPrefix = false;
        for (String prefix : prefixList) {
            if (url.regionMatches(true, 0, prefix, 0, prefix.length())) {
                hasPrefix = true;
                // Only a case-sensitive mismatch triggers a rewrite, so a url that already matches
                // exactly is left as it is.
                if (!url.regionMatches(false, 0, prefix, 0, prefix.length())) {
                    url = prefix + url.substring(prefix.length());
                }
                break;
            }
        }
        if (!hasPrefix && prefixList.length > 0) {
            return s_2.i(new StringBuilder(), prefixList[0], url);
        }
        return url;
    }
}
