/*
 * Builds an OpenHelper from the given configuration object.
 */
package app.database;

public interface OpenHelperFactory {
    public OpenHelper create(com.google.android.material.internal.a_2 configuration);
}
