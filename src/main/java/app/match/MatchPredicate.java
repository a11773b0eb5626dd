package app.match;

import app.check.LicenseRule;

import java.util.function.Predicate;

/**
 * Tests a licence rule against a device value: kind 4 an IMEI, kind 6 a device identifier.
 */
public final class MatchPredicate implements Predicate<Object> {
    public final String value;
    public final int kind;

    public MatchPredicate(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public boolean test(Object rule) {
        return kind == 4 ? ((LicenseRule) rule).matchesName(value) : ((LicenseRule) rule).matchesUuid(value);
    }
}
