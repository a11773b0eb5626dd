/*
 * Instance subclass built from a title only, leaving every other field at its default.
 */
package com.seldelin.shared.calendar.provider.model;

public class SelectAccountInstance extends Instance {

    public SelectAccountInstance(String title) {
        super();
        setTitle(title);
    }
}
