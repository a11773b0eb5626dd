/*
 * Extends s_2 with one accessor, getOwnerView, returning a w_2.
 */
package app.lifecycle;

import androidx.appcompat.widget.w_2;
import androidx.lifecycle.s_2;

public interface ComponentOwner extends s_2 {

    w_2 getOwnerView();

}
