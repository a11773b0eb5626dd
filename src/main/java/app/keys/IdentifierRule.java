package app.keys;

import app.check.LicenseRule;

/**
 * A licence rule that matches only its own identifier.
 */
public abstract class IdentifierRule extends LicenseRule {

    public IdentifierRule(String uuid) {
        super(uuid);
    }

    @Override
    public boolean matchesUuid(String compressed) {
        return uuid.equals(compressed);
    }

    @Override
    public boolean matchesName(String name) {
        return uuid.equals(name);
    }

    @Override
    public boolean matchesCode(String code) {
        return uuid.equals(code);
    }
}
