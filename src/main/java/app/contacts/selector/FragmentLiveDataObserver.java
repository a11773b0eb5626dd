/*
 * Reacts to observed values for the contacts fragment. Kind 1 takes a String and reloads the
 * contacts; any other kind takes a Boolean and shows or hides the progress bar. Both act only
 * while the state read from U.c is at least STARTED.
 */
package app.contacts.selector;

import android.view.View;

import androidx.lifecycle.Lifecycle$State;
import androidx.lifecycle.a0_2;

import com.seldelin.shared.contacts.fragment.SharedContactsSelectorFragment;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

public final class FragmentLiveDataObserver implements a0_2 {
  public final int kind;
  public final SharedContactsSelectorFragment fragment;

  public FragmentLiveDataObserver(SharedContactsSelectorFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public void a(Object info) {
    final SharedContactsSelectorFragment fragment = this.fragment;
    switch (kind) {
      case 1:
        {
          String query = (String) info;
          // The query string itself is not passed on; loadContacts does the reload.
          if (fragment.U.c.isAtLeast(Lifecycle$State.STARTED)) {
            fragment.loadContacts();
          }
          break;
        }
      default:
        {
          Boolean loading = (Boolean) info;
          if (fragment.U.c.isAtLeast(Lifecycle$State.STARTED)) {
            ((ProgressBarCircularIndeterminate) fragment.binding.progress)
                .setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
          }
          break;
        }
    }
  }

  public View getRootView() {
    return fragment.M;
  }
}
