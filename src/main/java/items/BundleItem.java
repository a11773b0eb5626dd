package items;

import app.keys.IdentifierRule;

/**
 * A licence rule that matches only its own identifier.
 */
public final class BundleItem extends IdentifierRule {

    public BundleItem(String uuid) {
        super(uuid);
    }
}
