package license;

/**
 * The result of a device licence check: the outcome, the licence type and the matching rule.
 */
public final class LicenseCheckResult {
    public final Object result;
    public final Object type;
    public final String code;
    public final int source;

    public LicenseCheckResult(Object result, Object type, String code, int source) {
        this.result = result;
        this.type = type;
        this.code = code;
        this.source = source;
    }
}
