package license;

import app.check.LicenseRule;

import com.seldelin.shared.license.LicenseType;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * A licence type with the rules that grant it.
 */
public final class LicenseEntry {
    public final LicenseType type;
    public final List<LicenseRule> rules;
    public final int kind;

    public LicenseEntry(LicenseType type, LicenseRule[] rules, int kind) {
        this.type = type;
        this.rules = Arrays.asList(rules);
        this.kind = kind;
    }

    /** The first rule that accepts the code. */
    public Optional<LicenseRule> findRule(String code) {
        return rules.stream().filter(rule -> rule.matchesCode(code)).findFirst();
    }
}
