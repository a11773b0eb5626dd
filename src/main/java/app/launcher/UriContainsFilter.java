/*
 * A UriFilter built around a non-null pattern string; its equality, hash code and text form all
 * come from that pattern alone.
 */
package app.launcher;

import android.net.Uri;

public final class UriContainsFilter implements UriFilter {

    public final String pattern;

    public UriContainsFilter(String pattern) {
        if(pattern == null) throw new NullPointerException();
        this.pattern = pattern;
    }

    @Override
    public final boolean matches(Uri value){
        return pattern.contains(value.toString());

    }

    @Override
    public final boolean equals(Object obj) {
        if(obj == this) return true;
        if(obj instanceof UriContainsFilter) {
            UriContainsFilter filter = (UriContainsFilter) obj;
            return this.pattern.equals(filter.pattern);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return pattern.hashCode();
    }

    @Override
    public final String toString(){
        return pattern;
    }
}
