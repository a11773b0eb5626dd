/*
 * Turns edits in the search field into a contacts reload: the normalized text is passed to the
 * view model's query, then loadContacts runs.
 */
package app.contacts.selector;

import android.text.Editable;

import app.notification.PermissionChecker;

import app.ui.WeakTextWatcher;

import app.util.StringUtils;

import com.seldelin.shared.contacts.fragment.SharedContactsSelectorFragment;

import settings.SettingsFragment;

public final class SearchTextWatcher extends WeakTextWatcher {
  @Override
  public final void afterTextChanged(Editable s) {
    final SharedContactsSelectorFragment fragment = (SharedContactsSelectorFragment) ref.get();
    // Nothing happens once the weakly held fragment is gone or detached, or when the READ_CONTACTS
    // check returns anything but 0.
    if (fragment != null && fragment.isAdded()) {
      if (PermissionChecker.checkSelfPermission(
              fragment.H(),
              "android.permission.READ_CONTACTS") != 0) return;
      SelectorViewModel viewModel = (SelectorViewModel) fragment.viewModel;

      String query = StringUtils.normalize(s.toString());
      viewModel.query.j(query);
      fragment.loadContacts();
    }
  }

  public SearchTextWatcher(SettingsFragment owner) {
    super(owner);
  }
}
