package app.keys;

/**
 * A licence rule that matches only its own identifier.
 */
public final class SdCardListCheckerB extends IdentifierRule {

    public SdCardListCheckerB(String uuid) {
        super(uuid);
    }
}
