package items;

import app.keys.IdentifierRule;

/**
 * A licence rule that matches only its own identifier.
 */
public final class ServiceItem extends IdentifierRule {

    public ServiceItem(String uuid, int code) {
        super(uuid);
        this.code = code;
    }

    /** The licence code of this rule. */
    public final int code;
}
