/*
 * A raw Consumer that casts each accepted object to LicenseRule and builds its description string;
 * the constructor's integer picks a switch branch, and all three branches run identical steps.
 */
package app.check;

import java.util.function.Consumer;

public final class ConsumerSwitch implements Consumer {
    public final int switching_field;

    // Every variant only renders the rule's description and discards it.
    @Override
    public final void accept(Object object) {
        switch (this.switching_field) {
            case 0: {
                // A non-LicenseRule argument throws ClassCastException here; null passes the cast
                // and then fails at toString.
                LicenseRule rule = (LicenseRule)object;
                rule.toString();
                break;
            }
            case 1: {
                LicenseRule rule = (LicenseRule)object;
                rule.toString();
                break;
            }
            default: {
                LicenseRule rule = (LicenseRule)object;
                rule.toString();
            }
        }
    }

    public ConsumerSwitch(int n) {
        this.switching_field = n;
    }
}
