/*
 * Declares an empty interface that inherits everything from l_2 and adds no members.
 */
package app.navigation;

import com.google.android.material.navigation.l_2;

public interface NavigationSpec extends l_2 {
}
