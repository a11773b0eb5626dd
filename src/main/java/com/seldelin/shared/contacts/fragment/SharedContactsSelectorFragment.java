/*
 * Abstract fragment that lists contacts from the Android contacts provider so a user can pick
 * them, filtered by a search query held in the view model. The adapter is created in onAttach.
 * onCreate checks READ_CONTACTS and either continues at once, shows a rationale, or launches a
 * permission request. onCreateView builds the binding and wires the search box, list clicks and
 * view-model observers. Loading runs through the loader callbacks below, with subclasses supplying
 * the query. onResume reloads and registers a content observer, onPause unregisters it, and
 * scrolling to the end of the list triggers another load.
 */
package com.seldelin.shared.contacts.fragment;

import android.Manifest;
import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.activity.k_2;
import app.core.SmallTask;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.e0_2;
import androidx.fragment.app.p0_2;
import androidx.fragment.app.r_2;
import androidx.fragment.app.y_2;
import androidx.work.b0_2;

import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.widget.ClearableEditTextLayout;
import com.seldelin.shared.widget.SquareImageView;
import com.facebook.imagepipeline.core.g;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import permission.ContextPermissions;

import app.account.CalendarAccounts;
import app.contacts.selector.ContactsAdapter;
import app.contacts.selector.DelayedContentObserver;
import app.contacts.selector.FragmentLiveDataObserver;
import app.contacts.selector.FragmentRunnable;
import app.contacts.selector.SearchTextWatcher;
import app.contacts.selector.SelectorItemClickListener;
import app.contacts.selector.SelectorViewModel;

import support.LoaderManagers;
import app.task.SharedContactsSelectorBinding;

import loader.LoadCallbacks;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import loaders.BaseLoader;
import app.tasks.ContactsCursorLoader;

import settings.SettingsFragment;

import app.core.LayoutIds;
import app.core.StringResourceIds;
import app.core.TaskExecutor;
import app.core.ViewIds;

import callbacks.CachePredicate;
import callbacks.ResultCallback;

import request.PermissionRequest;

import result.ResultLauncher;

import ui.Toasts;

import util.StringUtils;

import v4.Checks;

import views.ViewLookup;

import permissions.RequiredPermissions;

/**
 * Base Contact Selector Fragment.
 */
public abstract class SharedContactsSelectorFragment<VM extends SelectorViewModel> extends SettingsFragment<VM>
        implements LoadCallbacks, AbsListView.OnScrollListener {
    /**
     * Value that onResume writes into lastRequestedCount, so the first scroll to the end after
     * resuming always triggers a load.
     */
    public static final int NO_POSITION = 0;

    /**
     * Created lazily by getContactsObserver. The same instance must be passed to both
     * registerContentObserver and unregisterContentObserver, so it is cached here and cleared only
     * in onDestroyView after it is released.
     */
    public DelayedContentObserver contactsObserver;

    /**
     * Created in onAttach and set to null in onDetach, so it outlives the view that onCreateView
     * builds around it.
     */
    public ContactsAdapter adapter;

    /**
     * Set only when onCreateView finds every required view, so code that runs before that point
     * must allow for null.
     */
    public SharedContactsSelectorBinding binding;

    public Drawable placeholderDrawable;

    /**
     * The largest totalItemCount for which onScroll has already started a load. For example, a
     * 50-row list scrolled to its end moves this from 0 to 50 and loads; further scrolls at 50 do
     * nothing until the list grows past 50.
     */
    public int lastRequestedCount;

    public SharedContactsSelectorFragment() {
    }

    /**
     * Saves the list's scroll state under "CONTACT_LIST_VIEW", the key that onCreateView reads
     * back; nothing is saved when the view was never built.
     */
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        SharedContactsSelectorBinding binding = this.binding;
        if (binding != null) savedInstanceState.putParcelable("CONTACT_LIST_VIEW", ((ListView) binding.listView).onSaveInstanceState());
    }

    /**
     * Returns the base SelectorViewModel class whatever VM a subclass uses.
     */
    @Override
    public final Class getViewModelClass() {
        return SelectorViewModel.class;
    }

    /**
     * Inflates the layout and checks each required child view in turn. Only when all of them exist
     * does it build the binding, restore the list state, wire listeners and observers, and return
     * the root; otherwise it throws.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.shared_selector_fragment, container, false);
        // id is reassigned before every lookup, so when one returns null it still holds that
        // view's id for the exception message below.
        int id = ViewIds.shared_selector_fragment_additional_component_panel;
        LinearLayout additionalPanel = (LinearLayout) ViewLookup.find(id, view);
        if (additionalPanel != null) {
            id = ViewIds.shared_selector_fragment_filter_clear_button;
            if ((SquareImageView) ViewLookup.find(id, view) != null) {
                id = ViewIds.shared_selector_fragment_filter_edit_text;
                AppCompatEditText editText = (AppCompatEditText) ViewLookup.find(id, view);
                if (editText != null) {
                    id = ViewIds.shared_selector_fragment_filter_edit_text_layout;
                    if ((ClearableEditTextLayout) ViewLookup.find(id, view) != null) {
                        id = ViewIds.shared_selector_fragment_list;
                        ListView listView = (ListView) ViewLookup.find(id, view);
                        if (listView != null) {
                            id = ViewIds.shared_selector_fragment_list_title;
                            if ((AppCompatTextView) ViewLookup.find(id, view) != null) {
                                id = ViewIds.shared_selector_fragment_progress;
                                ProgressBarCircularIndeterminate progress = (ProgressBarCircularIndeterminate) ViewLookup.find(id,
                                        view);
                                if (progress != null) {
                                    // The search panel is looked up without a null check, so a
                                    // missing panel does not abort inflation.
                                    LinearLayout searchPanel = (LinearLayout) ViewLookup.find(ViewIds.shared_selector_fragment_search_panel,
                                            view);
                                    id = ViewIds.shared_selector_fragment_title;
                                    if ((AppCompatTextView) ViewLookup.find(id, view) != null) {
                                        LinearLayout root = (LinearLayout) view;
                                        binding = new SharedContactsSelectorBinding(root, additionalPanel, editText, listView, progress);

                                        // savedInstanceState is null on a first creation; the list
                                        // state is restored only when onSaveInstanceState stored
                                        // one.
                                        if (savedInstanceState != null) {
                                            //Restore the fragment's state here
                                            Parcelable savedListState = savedInstanceState.getParcelable("CONTACT_LIST_VIEW");
                                            if (savedListState != null) {
                                                ((ListView) binding.listView).onRestoreInstanceState(savedListState);
                                            }
                                        }

                                        ((AppCompatEditText) binding.editText).setText((CharSequence) viewModel.query.d());

                                        ((AppCompatEditText) binding.editText).addTextChangedListener(new SearchTextWatcher(this));

                                        ((ListView) binding.listView).setAdapter(adapter);
                                        ((ListView) binding.listView).setOnItemClickListener(new SelectorItemClickListener(this, 0));

                                        // The same observer class is used with different tags: 0
                                        // inside getContactsObserver, 1 here for the query and 2
                                        // below for the visibility flag.
                                        viewModel.query.e(s(), new FragmentLiveDataObserver(this, 1));

                                        viewModel.visible.e(s(), new FragmentLiveDataObserver(this, 2));

                                        // Contacts are loaded here only when access is already
                                        // granted; without it, loading waits for the permission
                                        // flow started in onCreate.
                                        int permissionCheck = ContextPermissions.check(l(), Manifest.permission.READ_CONTACTS);
                                        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                                            loadContacts();
                                        }

                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required lookup returned null; the message names the resource of the
        // view that was missing.
        String message = "Missing required view with ID: "
                .concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Hides the additional panel while the keyboard is shown and brings it back when the keyboard
     * closes; keyboardHeight is not used.
     */
    @Override
    public final void onKeyboardVisibilityChanged(int keyboardHeight, boolean visible) {
        ((LinearLayout) binding.additionalPanel).setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Lazily creates the observer so that onCreate, onResume and onPause all share one instance.
     */
    public final DelayedContentObserver getContactsObserver() {
        if (contactsObserver == null) {
            contactsObserver = new DelayedContentObserver(this, new FragmentLiveDataObserver(this, 0));
        }
        return contactsObserver;
    }

    /**
     * Hands this fragment, which implements LoadCallbacks, and its loader manager to b0_2.p; the
     * three loader callbacks in this class receive the results.
     */
    public final void loadContacts() {
        b0_2.p(this, LoaderManagers.getInstance(this));
    }

    /**
     * Empties the adapter's list and sets the visibility flag back to false, undoing what
     * onCreateLoader set; adapter items may be null, in which case nothing is cleared.
     */
    @Override
    public final void onLoaderReset(BaseLoader loader) {
        ContactsAdapter adapter = this.adapter;
        ArrayList items = adapter.items;
        if (items != null) {
            items.clear();
            adapter.notifyDataSetChanged();
        }
        viewModel.visible.j(Boolean.FALSE);
    }

    public abstract ArrayList getSelectedItems();

    /**
     * Returns false when the filter is already empty, and true after clearing it, so a caller can
     * tell whether anything changed; setting null text also notifies the search text watcher.
     */
    public boolean clearFilter() {
        if (((AppCompatEditText) binding.editText).getText() == null || ((AppCompatEditText) binding.editText).getText().length() == 0) return false;
        ((AppCompatEditText) binding.editText).setText(null);
        return true;
    }

    /**
     * The cursor is not read here; it is passed to a SmallTask submitted through
     * TaskExecutor.executeOnPool under the label "load contacts".
     */
    @Override
    public final void onLoadFinished(BaseLoader loader, Object data) {
        Cursor cursor = (Cursor) data;
        TaskExecutor.executeOnPool("load contacts", new SmallTask(9, this, cursor), false);
    }

    /**
     * Builds the cursor loader over ContactsContract.Data.CONTENT_URI, taking the projection,
     * selection and selection arguments from the subclass and passing null as the last argument.
     */
    @Override
    public final BaseLoader onCreateLoader() {
        String selectedAccount;

        // When getSelectedName() returns null, the first available account name is taken unless an
        // account is required. In that case the user is shown a toast instead.
        if (CalendarAccounts.getSelectedName() == null) {
            BaseApplication application = BaseApplication.instance;
            if (!application.accountRequired) {
                Account[] accounts = CalendarAccounts.getGoogleAccounts();
                if (accounts != null && accounts.length > 0) {
                    selectedAccount = accounts[0].name;
                }
            } else {
                Toasts.show(1, application.getString(StringResourceIds.shared_activity_account_not_selected));
            }
        }

        // Sets the visibility flag to true each time a loader is created; onLoaderReset sets it
        // back to false.
        viewModel.visible.j(Boolean.TRUE);

        String query = (String) viewModel.query.d();
        if (!StringUtils.isEmpty(query)) {
            query = StringUtils.normalize(query.trim()).toLowerCase(Locale.US);
        }

        // H() supplies the context. Each subclass decides which rows and columns are queried
        // through the three abstract methods.
        return new ContactsCursorLoader(H(), ContactsContract.Data.CONTENT_URI,
                getProjection(),
                getSelection(),
                getSelectionArgs(), null);
    }

    /**
     * Releases and unregisters the content observer and nulls it, so a later getContactsObserver
     * builds a fresh one. The adapter is then detached from the list, but it is kept for the next
     * view until onDetach.
     */
    @Override
    public void onDestroyView() {
        if (contactsObserver != null) {
            contactsObserver.release();
            Context ctx = l();
            if (ctx != null) {
                ctx.getContentResolver().unregisterContentObserver(contactsObserver);
            }
            contactsObserver = null;
        }

        ((ListView) binding.listView).setAdapter(null);

        super.onDestroyView();
    }

    /**
     * Tears down in two separate try blocks, so a failure while destroying loaders or clearing the
     * adapter still lets the image cache clearing and super.onDetach run.
     */
    @Override
    public void onDetach() {
        try {
            // release loader
            LoaderManagers.getInstance(this).destroyLoaders();
            ContactsAdapter adapter = this.adapter;
            if (adapter != null) {
                ArrayList items = adapter.items;
                if (items != null) {
                    items.clear();
                    adapter.notifyDataSetChanged();
                }
                this.adapter = null;
            }
        } catch (Exception ignored) {
            // ignore exceptions during fragment disposing
        }

        // Evicts entries from the Fresco image pipeline's caches, which hold the images shown in
        // the list.
        try {
            // clear the image pipeline caches
            g imagePipelineFactory = g.u;
            // Throws with this message when the pipeline factory was never initialised; the catch
            // below swallows it.
            Checks.notNull(imagePipelineFactory, "ImagePipelineFactory was not initialized!");
            com.facebook.imagepipeline.core.b_2 imagePipeline = imagePipelineFactory.e();
            CachePredicate predicate = new CachePredicate(2);
            imagePipeline.d.l(predicate);
            imagePipeline.e.l(predicate);
            imagePipeline.f.a();
            imagePipeline.g.a();
        } catch (Exception ignored) {
            // ignore exceptions during fragment disposing
        }

        super.onDetach();
    }

    /**
     * Unregisters only when the permission is granted, matching onResume, which registers only in
     * that case.
     */
    @Override
    public void onPause() {
        int permissionCheck = ContextPermissions.check(l(), Manifest.permission.READ_CONTACTS);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            l().getContentResolver().unregisterContentObserver(getContactsObserver());
        }

        super.onPause();
    }

    /**
     * Resets the paging counter, reloads, and listens for changes anywhere under
     * RawContacts.CONTENT_URI; the true flag also reports changes to descendant URIs.
     */
    @Override
    public void onResume() {
        super.onResume();

        lastRequestedCount = NO_POSITION;

        int permissionCheck = ContextPermissions.check(H(), Manifest.permission.READ_CONTACTS);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        }

        permissionCheck = ContextPermissions.check(H(), Manifest.permission.READ_CONTACTS);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            l().getContentResolver().registerContentObserver(
                    ContactsContract.RawContacts.CONTENT_URI, true, getContactsObserver());
        }
    }

    @Override
    public final void onAttach(FragmentActivity activity) {
        super.onAttach(activity);

        // The adapter is created on attach, before any view exists, so onCreateView can attach it
        // to the list straight away.
        adapter = new ContactsAdapter(this);
    }

    /**
     * Runs the READ_CONTACTS permission flow. If access is granted, request.onResult(true) runs at
     * once. If a rationale should be shown, a k_2 task carrying the request is posted to the UI
     * thread. Otherwise a result launcher is registered and the permission is requested.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check the contacts permission, showing a rationale or requesting it when not granted
        Uri uri = ContactsContract.RawContacts.CONTENT_URI;
        DelayedContentObserver observer = getContactsObserver();
        boolean showRationale = false;
        FragmentRunnable grantedCallback = new FragmentRunnable(this, 0);
        FragmentRunnable deniedCallback = new FragmentRunnable(this, 1);
        PermissionRequest request = new PermissionRequest();
        request.fragment = this;
        request.grantedCallback = grantedCallback;
        request.uri = uri;
        request.observer = observer;
        request.deniedCallback = deniedCallback;
        List permissions = RequiredPermissions.PERMISSIONS;
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (ContextPermissions.check(I(), "android.permission.READ_CONTACTS") == 0) {
            request.onResult(true);
        } else {
            // With no host, showRationale stays false and the flow goes straight to the launcher
            // branch.
            e0_2 host = A;
            if (host != null) {
                int sdk = Build.VERSION.SDK_INT;
                // The two string literals differ, so TextUtils.equals is false and this branch
                // runs whenever a host exists, on every SDK level.
                if (sdk >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS",
                        "android.permission.READ_CONTACTS")) {
                    Activity activity = host.n;
                    // SDK 32 and up ask the Activity. SDK 31 first calls
                    // shouldShowRequestPermissionRationale on the PackageManager by reflection and
                    // falls back to the Activity if reflection fails. Older levels ask the
                    // Activity.
                    if (sdk >= 32) {
                        showRationale = activity.shouldShowRequestPermissionRationale("android.permission.READ_CONTACTS");
                    } else if (sdk == 31) {
                        try {
                            PackageManager packageManager = activity.getApplication().getPackageManager();
                            Class[] parameterTypes = {String.class};
                            showRationale = (Boolean) PackageManager.class.getMethod("shouldShowRequestPermissionRationale", parameterTypes)
                                    .invoke(packageManager, "android.permission.READ_CONTACTS");
                        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                            showRationale = activity.shouldShowRequestPermissionRationale("android.permission.READ_CONTACTS");
                        }
                    } else {
                        showRationale = activity.shouldShowRequestPermissionRationale("android.permission.READ_CONTACTS");
                    }
                }
            }
            if (showRationale) {
                H().runOnUiThread(new k_2(25, request));
            } else {
                p0_2 contract = new p0_2(2);
                ResultCallback callback = new ResultCallback(11, request);
                r_2 registry = new r_2(this);
                // Registration is refused once c exceeds 1, which enforces the rule stated in the
                // message that registration must happen during initialisation, onAttach or
                // onCreate.
                if (c > 1) {
                    throw new IllegalStateException("Fragment " + this
                            + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
                }
                AtomicReference reference = new AtomicReference<>();
                // The launcher is read back from the reference filled through G; if it is still
                // null, the exception below stops the flow.
                G(new y_2(this, registry, reference, contract, callback));
                ResultLauncher launcher = (ResultLauncher) reference.get();
                if (launcher == null) {
                    throw new IllegalStateException("Operation cannot be started before fragment is in created state");
                }
                // The outcome of the request reaches the PermissionRequest through the
                // ResultCallback built above.
                launcher.launch("android.permission.READ_CONTACTS");
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Loads again when the last row is visible and the list has grown since the previous request.
     * For example, first=40, visible=10, total=50 reaches the end (40+10 is not below 50). If
     * lastRequestedCount is 0, it becomes 50 and a load starts.
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty layout reports no visible rows, so it never counts as reaching the end.
        if (visibleItemCount == 0) {
            return;
        }

        // Check if the end of the list has been reached
        if (firstVisibleItem + visibleItemCount < totalItemCount) {
            return;
        }

        // Load more contacts once the list has grown since the last request
        if (lastRequestedCount < totalItemCount) {
            lastRequestedCount = totalItemCount;

            FragmentActivity activity = l();
            // l() can be null after the fragment is detached, so no load is attempted;
            // lastRequestedCount has already been updated.
            if (activity == null) return;

            int permissionCheck = ContextPermissions.check(activity, Manifest.permission.READ_CONTACTS);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                loadContacts();
            }
        }
    }

    /**
     * The WHERE clause applied to ContactsContract.Data rows; its ? placeholders are filled from
     * getSelectionArgs.
     */
    public abstract String getSelection();

    /**
     * Columns requested from ContactsContract.Data for each row.
     */
    public abstract String[] getProjection();

    public abstract String[] getSelectionArgs();

    public abstract void onSelectionChanged();
}
