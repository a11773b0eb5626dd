package app.keys;

/**
 * A licence rule that matches only its own identifier.
 */
public final class SdCardListCheckerA extends IdentifierRule {

    public SdCardListCheckerA(String uuid) {
        super(uuid);
    }
}
