/*
 * Declares an empty interface that inherits everything from k_2 and adds no members.
 */
package app.navigation;

import com.google.android.material.navigation.k_2;

public interface NavigationStyle extends k_2 {
}
