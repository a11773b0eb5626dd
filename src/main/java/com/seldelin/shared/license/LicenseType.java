package com.seldelin.shared.license;

/**
 * The licence types; type is the value that is stored and shared with the other apps.
 */
public enum LicenseType {
    NOT_DEFINED_YET(-1),
    DEFAULT(0),
    DANEW(1),
    UNA(2),
    DALTONER(3),
    MOBIHO(4),
    SELDELIN(5),
    DIGITAL_SENIOR(6),
    SENIORS_NUMERIQUES(7);

    public final int type;

    LicenseType(int type) {
        this.type = type;
    }
}
