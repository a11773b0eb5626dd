/*
 * Handles taps in two selector lists. Kind 0 casts the owner to the contacts fragment, and any
 * other kind casts it to the applications fragment. A contact tap calls onContactsChanged, or logs
 * and toasts an error for a null item. An app tap hides the keyboard, then requests an uninstall
 * in delete mode, returns the app as a result for the shortcut-picking action, or launches it.
 * Apps that cannot be found go to AppIconLoader.onAppMissing.
 */
package app.contacts.selector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.activity.BaseActivity;
import com.seldelin.shared.applications.fragment.SharedApplicationsSelectorFragment;
import com.seldelin.shared.applications.provider.model.Application;
import com.seldelin.shared.contacts.fragment.SharedContactsSelectorFragment;
import com.seldelin.shared.contacts.provider.model.Contact;

import app.applications.AppIconLoader;
import app.applications.selector.ApplicationsSelectorViewModel;
import app.core.StringResourceIds;
import app.install.AppInstallHelper;
import app.packages.PackageActions;
import app.toast.Toasts;

import settings.SettingsFragment;

public final class SelectorItemClickListener implements AdapterView.OnItemClickListener {
  public final int kind;
  public final SettingsFragment owner;

  public SelectorItemClickListener(SettingsFragment owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
    switch (kind) {
      case 0:
        {
          final SharedContactsSelectorFragment fragment = (SharedContactsSelectorFragment) owner;
          // getItem gives null when the adapter no longer reaches its fragment.
          final Contact item = (Contact) fragment.adapter.getItem(position);
          if (item == null) {
              BaseApplication.logError("SharedContactsSelectorFragment.onCreateView.onItemClick",
                  new Exception("Null contact item!"));
              Toasts.show(0, fragment.r(StringResourceIds.shared_error));
          } else {
            fragment.onContactsChanged();
          }
          break;
        }
      default:
        {
          // Applications selector item click.
          final SharedApplicationsSelectorFragment fragment = (SharedApplicationsSelectorFragment) owner;
          final Application item = (Application) fragment.adapter.getItem(position);
          if (item != null) {
            try {
              // Hiding the keyboard is best effort, and a failure there does not stop the click.
              try {
                if (fragment.l() != null) {
                  ((BaseActivity) fragment.l()).hideSoftKeyboard(false);
                }
              } catch (Exception ex) {
              }
              // Delete mode holds only when deleteMode.d() equals Boolean.TRUE. A package that
              // findInstalled cannot find goes to onAppMissing instead of getting an uninstall
              // request.
              if (Boolean.TRUE.equals(((ApplicationsSelectorViewModel) fragment.viewModel).deleteMode.d())) {
                try {
                  if (AppInstallHelper.findInstalled(item.getPackageName()) == null) {
                    AppIconLoader.onAppMissing(item);
                  } else {
                    PackageActions.requestUninstall(item.getPackageName());
                  }
                } catch (ActivityNotFoundException e) {
                  AppIconLoader.onAppMissing(item);
                }
              } else {
                try {
                  if (AppInstallHelper.findInstalled(item.getPackageName()) == null) {
                    AppIconLoader.onAppMissing(item);
                  } else {
                    Intent activityLaunchIntent = fragment.l().getIntent();
                    // For the shortcut-picking action, the package and class names go back as the
                    // result, set on the parent activity when there is one. The action is then
                    // cleared, so the launching intent no longer reads as a shortcut request, and
                    // the activity finishes.
                    if ("com.seldelin.intent.action.applications.select.app.shortcut".equals(
                        activityLaunchIntent.getAction())) {
                      Intent newEnvelope = new Intent();
                      newEnvelope.putExtra(
                          "com.seldelin.intent.extra.applications.select.app.shortcut.package",
                          item.getPackageName());
                      newEnvelope.putExtra(
                          "com.seldelin.intent.extra.applications.select.app.shortcut.class",
                          item.getClassName());
                      if (fragment.l().getParent() == null) {
                        fragment.l().setResult(Activity.RESULT_OK, newEnvelope);
                      } else {
                        fragment.l().getParent()
                            .setResult(Activity.RESULT_OK, newEnvelope);
                      }
                      activityLaunchIntent.setAction("");
                      fragment.l().finish();
                    } else {
                      fragment.Q(item.getLaunchIntent());
                    }
                  }
                } catch (ActivityNotFoundException e) {
                  // A missing activity is treated like a missing app. Any other launch failure
                  // shows a toast with the launch error text followed by the app label.
                  AppIconLoader.onAppMissing(item);
                } catch (Exception e) {
                  Toasts.show(1,
                      BaseApplication.instance.getString(
                              StringResourceIds.shared_applications_selector_fragment_app_launch_error) +
                          item.getLabel());
                }
              }
            } catch (Exception ex) {
            }
          }
        }
        break;
    }
  }

}
