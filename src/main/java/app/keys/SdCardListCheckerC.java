package app.keys;

/**
 * A licence rule that matches only its own identifier.
 */
public final class SdCardListCheckerC extends IdentifierRule {

    public SdCardListCheckerC(String uuid) {
        super(uuid);
    }
}
