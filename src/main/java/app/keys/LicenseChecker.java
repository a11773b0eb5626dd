package app.keys;

/**
 * A licence rule that matches only its own identifier.
 */
public final class LicenseChecker extends IdentifierRule {

    public LicenseChecker(String uuid, int code) {
        super(uuid);
        this.code = code;
    }

    /** The licence code of this rule. */
    public final int code;
}
