package app.keys;

/**
 * A licence rule that matches only its own identifier.
 */
public final class LicenseVerifier extends IdentifierRule {

    public LicenseVerifier(String uuid, int code) {
        super(uuid);
        this.code = code;
    }

    /** The licence code of this rule. */
    public final int code;
}
