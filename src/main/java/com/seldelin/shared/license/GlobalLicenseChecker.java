package com.seldelin.shared.license;

/**
 * Outcomes of a licence check.
 */
public final class GlobalLicenseChecker {
    public enum Result {
        TRUE,
        FALSE,
        TRY_AGAIN_LATTER
    }
}
