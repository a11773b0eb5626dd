package app.support;

import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public abstract class LinkifyHelper {
    public static final Pattern skypePattern;
    public static final Pattern whatsappPattern;

    static {
        skypePattern = Pattern.compile("skype:([^\\s;]*)");
        whatsappPattern = Pattern.compile("whatsapp:([^\\s;]*)");
    }

    /**
     * Adds web, email and phone links, then skype: and whatsapp: links, which match up to
     * whitespace or ';'.
     */
    public static SpannableStringBuilder linkify(final String string) {
        final SpannableStringBuilder builder = new SpannableStringBuilder(string);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Linkify.addLinks(builder, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        }
        else {
            // older releases: gather web and e-mail links by hand, then drop overlapping ones
            final URLSpan[] spans = builder.getSpans(0, builder.length(), URLSpan.class);
            // Existing URLSpans are cleared first so that only the links found here remain.
            for (int i = spans.length - 1; i >= 0; i--) {
                builder.removeSpan(spans[i]);
            }
            Linkify.addLinks(builder, Linkify.PHONE_NUMBERS);
            final ArrayList<p0.a_2> links = new ArrayList<p0.a_2>();
            p0.b_2.b(links, builder, q0.c_2.a, new String[]{
                "http://", "https://", "rtsp://"
            }, Linkify.sUrlMatchFilter);
            p0.b_2.b(links, builder, q0.c_2.b, new String[]{
                "mailto:"
            }, null);

            final URLSpan[] existingSpans = builder.getSpans(0,
                    builder.length(), URLSpan.class);
            for (final URLSpan existingSpan : existingSpans) {
                final p0.a_2 link = new p0.a_2();
                link.a = existingSpan;
                link.c = builder.getSpanStart(existingSpan);
                link.d = builder.getSpanEnd(existingSpan);
                links.add(link);
            }
            Collections.sort(links, p0.b_2.b);
            int size = links.size();
            int index = 0;
            // The list is sorted by start position, so overlaps show up between neighbours. Of two
            // overlapping links, a contained one is dropped, otherwise the shorter one. With equal
            // lengths both are kept and the scan moves on.
            while (index < size - 1) {
                final p0.a_2 link = links.get(index);
                final p0.a_2 nextLink = links.get(index + 1);
                int toRemove = -1;
                if (link.c <= nextLink.c && link.d > nextLink.c) {
                    if (nextLink.d <= link.d) {
                        toRemove = index + 1;
                    } else {
                        final int len1 = link.d - link.c;
                        final int len2 = nextLink.d - nextLink.c;
                        if (len1 > len2) {
                            toRemove = index + 1;
                        } else if (len1 < len2) {
                            toRemove = index;
                        }
                    }
                }
                if (toRemove != -1) {
                    final URLSpan span = links.get(toRemove).a;
                    if (span != null) {
                        builder.removeSpan(span);
                    }
                    links.remove(toRemove);
                    size--;
                    // The index is not advanced, so the entry that moved into this slot is
                    // compared again.
                    continue;
                }
                index++;
            }

            if (links.size() != 0) {
                for (p0.a_2 link2 : links) {
                    // Only links that were matched here still need a span; spans that already
                    // existed are left in place.
                    if (link2.a == null) {
                        final String url = link2.b;
                        final URLSpan urlSpan = new URLSpan(url);
                        builder.setSpan(urlSpan, link2.c, link2.d, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        p0.b_2.a(builder, skypePattern);
        p0.b_2.a(builder, whatsappPattern);
        return builder;
    }
}
