/*
 * Holds one integer view id as a public, mutable static field.
 */
package app.lifecycle;

public abstract class ViewIds {

    public static int view_tree_saved_state_registry_owner = 2131296942;

}
