/*
 * Base for catalog rules: each holds a uuid and answers three string-match checks, and toString
 * renders the simple class name, a colon, then the uuid.
 */
package app.check;

public abstract class LicenseRule {

    public final String uuid;

    public LicenseRule(String uuid) {
        this.uuid = uuid;
    }

    public abstract boolean matchesUuid(String compressed);
    public abstract boolean matchesName(String name);
    public abstract boolean matchesCode(String code);

    @Override
    public final String toString() {
        return getClass().getSimpleName() + ":" + uuid;
    }
}
