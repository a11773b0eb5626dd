/*
 * Applies the single-line transformation and then upper-cases the result with locale, so "ab\ncd"
 * shows as "AB CD". locale must be set before use.
 */
package app.ui2;

import android.text.method.SingleLineTransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformationMethod extends SingleLineTransformationMethod {
    public Locale locale;

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        CharSequence transformed = super.getTransformation(charSequence, view);
        return transformed != null ? transformed.toString().toUpperCase(locale) : null;
    }
}
