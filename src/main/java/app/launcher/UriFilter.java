/*
 * Declares one test that decides whether a given Uri matches.
 */
package app.launcher;

import android.net.Uri;

public interface UriFilter {
    boolean matches(Uri uri);

}
