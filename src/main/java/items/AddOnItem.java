package items;

import app.keys.IdentifierRule;

/**
 * A licence rule that matches only its own identifier.
 */
public final class AddOnItem extends IdentifierRule {

    public AddOnItem(String uuid) {
        super(uuid);
    }
}
