/*
 * Click listener that routes taps on the home fragment's views to one fragment action chosen by
 * mode. Modes 0 and any unknown value launch the camera, modes 1 and 2 show the settings dialog,
 * mode 3 picks a photo and mode 4 calls updateFrameImage with null. Each view gets its own
 * instance built with its own mode.
 */
package app.home.tasks;

import android.content.Intent;
import android.view.View;

import app.util.AppInstallHelper;
import com.seldelin.home.fragments.HomeInitialFragment;
import com.seldelin.shared.SeldelinBaseApps;

public final class FragmentClickListener implements View.OnClickListener {
    public final HomeInitialFragment fragment;
    public final int mode;

    public FragmentClickListener(HomeInitialFragment fragment, int kind) {
        this.mode = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                fragment.launchCamera();
                break;
            case 1:
                fragment.displaySettingsDialog();
                break;
            case 2:
                fragment.displaySettingsDialog();
                break;
            case 3:
                // Opens the photo picker with REQUEST_PICK_PHOTO. If that fails and the Photos
                // app is missing, its store page opens instead. If Photos is installed, the
                // failure is silently dropped.
                try {
                    Intent intent = SeldelinBaseApps.PHOTOS.createIntent("com.seldelin.intent.action.photos.gallery.pick");
                    // The chosen photo comes back to the fragment's onActivityResult under
                    // REQUEST_PICK_PHOTO, so that handler must use the same request code.
                    fragment.startActivityForResult(intent, HomeInitialFragment.REQUEST_PICK_PHOTO);
                } catch (Exception e) {
                    SeldelinBaseApps app = SeldelinBaseApps.PHOTOS;
                    if (!app.isInstalled()) {
                        AppInstallHelper.openPlayStore(app.getPackageName(), fragment.getActivity());
                    }
                }
                break;
            case 4:
                fragment.updateFrameImage(null);
                break;
            // Unknown modes, including negative ones, fall back to launching the camera, the same
            // as mode 0.
            default:
                fragment.launchCamera();
                break;
        }
    }
}
