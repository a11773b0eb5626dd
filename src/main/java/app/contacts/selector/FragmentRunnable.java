/*
 * Runnable bound to the contacts fragment. Kind 0 reloads the contacts, and every other kind calls
 * j(Boolean.FALSE) on the view model's visible value.
 */
package app.contacts.selector;

import com.seldelin.shared.contacts.fragment.SharedContactsSelectorFragment;

public final class FragmentRunnable implements Runnable {
  public final int kind;
  public final SharedContactsSelectorFragment fragment;

  public FragmentRunnable(SharedContactsSelectorFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    final SharedContactsSelectorFragment fragment = this.fragment;
    switch (kind) {
      case 0:
        fragment.loadContacts();
        break;
      // Kind 1 and the default branch do the same thing.
      case 1:
        ((SelectorViewModel)fragment.viewModel).visible.j(Boolean.FALSE);
        break;
      default:
        ((SelectorViewModel)fragment.viewModel).visible.j(Boolean.FALSE);
    }
  }
}
