/*
 * Base fragment for picking an application from a filterable grid backed by the applications
 * content provider. onCreateView binds the layout, restores the grid's saved state, attaches
 * observers to the view model's filter, state and listMode, then wires the filter field, adapter,
 * click listener and the subclass's extra panel. Each load selects third-party apps plus suite
 * apps under the .apps. subpackage, optionally drops games and narrows by the filter. An
 * unfiltered empty result either prompts to install the applications app or asks it to load.
 * listMode drives back handling and the title chosen on resume.
 */
package com.seldelin.shared.applications.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.activity.s_2;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.x_2;
import androidx.lifecycle.z_2;

import com.seldelin.shared.SeldelinBaseApps;
import com.seldelin.shared.activity.BaseActivity;
import com.seldelin.shared.widget.SquareImageView;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import loaders.LoaderHelper;

import settings.SettingsFragment;

import app.core.ViewIds;
import app.core.LayoutIds;

import views.ViewFinder;

import selector.SelectorAdapter;
import selector.LiveDataObserver;
import selector.FilterTextWatcher;
import selector.ApplicationsViewModel;

import app.contacts.selector.SelectorItemClickListener;

import app.tasks.ContactsCursorLoader;
import queries.ContentLoader;

import callbacks.LoaderListener;

import text.StringUtils;

import packages.AppInstallHelper;

import provider.ApplicationsContract;

import receivers.MediaPlayerActivityNames;

public abstract class SharedApplicationsSelectorFragment extends SettingsFragment<ApplicationsViewModel> implements LoaderListener {
    
    /* *****
     * constants
     * ***** */
    public static final int DEFAULT_FLAG = 0;
    
    /* *****
     * ui
     * ***** */
    public AppCompatEditText filterEditText;
    public LinearLayout additionalComponentPanel;
    /**
     * -1 means no grid position is selected; onDestroyView resets it to -1.
     */
    public int selectedPosition = -1;
    
    /* *****
     * widgets
     * ***** */
    public SelectorAdapter adapter;
    
    /* ***
     * binding
     * *** */
	public x_2 binding;
	
    /* ***
     * progress
     * *** */
    public ProgressBarCircularIndeterminate progressBar;
    
    /* *****
     * fragment start/save/restore instance state
     * ***** */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.shared_selector_grid_fragment, container, false);
        
        // bind views; the first missing required view is reported below
        int id = ViewIds.shared_grid_selector_fragment_additional_component_panel;
        LinearLayout panel = (LinearLayout) ViewFinder.find(id, view);
        if (panel != null) {
            id = ViewIds.shared_grid_selector_fragment_filter_clear_button;
            if ((SquareImageView) ViewFinder.find(id, view) != null) {
                id = ViewIds.shared_grid_selector_fragment_filter_edit_text;
                AppCompatEditText editText = (AppCompatEditText) ViewFinder.find(id, view);
                if (editText != null) {
                    id = ViewIds.shared_grid_selector_fragment_list;
                    GridView gridView = (GridView) ViewFinder.find(id, view);
                    if (gridView != null) {
                        id = ViewIds.shared_grid_selector_fragment_list_title;
                        AppCompatTextView listTitle = (AppCompatTextView) ViewFinder.find(id, view);
                        if (listTitle != null) {
                            id = ViewIds.shared_grid_selector_fragment_progress;
                            ProgressBarCircularIndeterminate progress = (ProgressBarCircularIndeterminate) ViewFinder.find(id, view);
                            if (progress != null) {
                                // The search panel is the only looked-up view that may be absent;
                                // it is not checked for null.
                                LinearLayout searchPanel = (LinearLayout) ViewFinder.find(ViewIds.shared_grid_selector_fragment_search_panel, view);
                                id = ViewIds.shared_grid_selector_fragment_title;
                                AppCompatTextView title = (AppCompatTextView) ViewFinder.find(id, view);
                                if (title != null) {
                                    this.binding = new x_2((LinearLayout) view, panel, editText, gridView, listTitle, progress,
                                            searchPanel, title);
                                    
                                    if (savedInstanceState != null) {
                                        // Restores the grid state that onSaveInstanceState wrote
                                        // under the same key.
                                        Parcelable list = savedInstanceState.getParcelable("APPLICATIONS_LIST_GRID_VIEW");
                                        if (list != null) {
                                            ((GridView) this.binding.j).onRestoreInstanceState(list);
                                        }
                                    }
                                    
                                    observe();
                                    
                                    draw();
                                    return view;
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last lookup that was attempted, so the message names the first
        // required view that was missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    /**
     * Saves the grid state only while a binding exists, so a save before onCreateView or after a
     * failed bind is skipped.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // save ui views
        if (binding != null)
	        outState.putParcelable("APPLICATIONS_LIST_GRID_VIEW", ((GridView) this.binding.j).onSaveInstanceState());
    }
    
    @Override
    public final Class getViewModelClass() {
        return ApplicationsViewModel.class;
    }
    
    /* *****
     * fragment - create
     * ***** */
    public abstract LinearLayout createContentView();
    
    /* *****
     * fragment - observe
     * ***** */
    private void observe() {
        // One LiveDataObserver per property, told apart by the index 0, 1 or 2 passed along with
        // this fragment.
        this.viewModel.filter.e(s(), new LiveDataObserver(0, this));
        this.viewModel.state.e(s(), new LiveDataObserver(1, this));
        this.viewModel.listMode.e(s(), new LiveDataObserver(2, this));
    }
    
    /* *****
     * fragment - draw
     * ***** */
    private void draw() {
	    final Object rootView = this.binding.m;
	    this.additionalComponentPanel = (LinearLayout) this.binding.h;
	    this.filterEditText = (AppCompatEditText) this.binding.i;
	    this.progressBar = (ProgressBarCircularIndeterminate) this.binding.l;
	    
        this.filterEditText.addTextChangedListener(new FilterTextWatcher(this));
        // The progress indicator starts hidden.
        this.progressBar.setVisibility(View.GONE);

	    // onLoadFinished checks the adapter for null, so results arriving before this line or
	    // after onDetach are dropped.
	    this.adapter = new SelectorAdapter(this);
	    ((GridView) this.binding.j).setAdapter(this.adapter);
	    ((GridView) this.binding.j).setOnItemClickListener(new SelectorItemClickListener(this, 1));
	    
		// The subclass's view goes into the extra panel, which onMultiWindowModeChanged later
		// hides or shows.
		this.additionalComponentPanel.addView(createContentView());
    }
    
    /* *****
     * fragment - convert
     * ***** */
    public abstract String getListTitle();
    
    /**
     * onResume uses getListTitle in list mode and this title otherwise.
     */
    public abstract String getSelectedTitle();
    
    /* *****
     * fragment - event - filter
     * ***** */
	public boolean clearFilter() {
        // Returns whether anything was cleared; null or empty text leaves the field untouched and
        // returns false.
        if (this.filterEditText.getText() == null || this.filterEditText.getText().length() == 0) {
            return false;
        }
        
        this.filterEditText.setText(null);
        return true;
    }
    
    /* *****
     * fragment - loader callbacks
     * ***** */
    @Override
    public final ContentLoader onCreateLoader() {
        // An empty or null filter picks the selections without a placeholder, and the same test
        // sets selectionArgs to null, so both must stay in step.
        String filter = this.viewModel.filter.d();
        // Sorts on the accent-free title and ignores case.
        String sortOrder = "TITLE_ON_DEVICE_NO_ACCENT COLLATE NOCASE";
        
        // create base selection
        String selection;
        String[] selectionArgs;
        
        // Games are included only when includeGames.d() is exactly TRUE; a null counts as false
        // and adds IS_GAME=0.
        if (Boolean.TRUE.equals(this.viewModel.includeGames.d())) {
            // variant: all applications
            if (StringUtils.isNotEmpty(filter)) {
                // Keeps packages under prefix.apps. and every package outside the prefix, which
                // leaves out the suite's other apps; the ? takes the filter argument.
                selection = "TITLE_ON_DEVICE_NO_ACCENT LIKE ? " +
                        "AND " +
                        "( " +
                        
                        "PACKAGE_NAME LIKE '" + SeldelinBaseApps.PACKAGE_PREFIX + ".apps.%' " +
                        "OR " +
                        "PACKAGE_NAME NOT LIKE '" + SeldelinBaseApps.PACKAGE_PREFIX + ".%' " +
                        
                        ")";
            } else {
                // Same package rule with no placeholder, which requires selectionArgs to be null.
                selection = "(" +
                        
                        "PACKAGE_NAME LIKE '" + SeldelinBaseApps.PACKAGE_PREFIX + ".apps.%' " +
                        "OR " +
                        "PACKAGE_NAME NOT LIKE '" + SeldelinBaseApps.PACKAGE_PREFIX + ".%'" +
                        
                        ")";
            }
        } else {
            // variant: non-game applications
            if (StringUtils.isNotEmpty(filter)) {
                // Same as the all-apps filtered variant plus IS_GAME=0.
                selection = "TITLE_ON_DEVICE_NO_ACCENT LIKE ? " +
                        "AND " +
                        "( " +
                        
                        "PACKAGE_NAME LIKE '" + SeldelinBaseApps.PACKAGE_PREFIX + ".apps.%' " +
                        "OR " +
                        "PACKAGE_NAME NOT LIKE '" + SeldelinBaseApps.PACKAGE_PREFIX + ".%' " +
                        
                        ") " +
                        "AND " +
                        "IS_GAME=0";
            } else {
                // Same as the all-apps unfiltered variant plus IS_GAME=0.
                selection = "(" +
                        
                        "PACKAGE_NAME LIKE '" + SeldelinBaseApps.PACKAGE_PREFIX + ".apps.%' " +
                        "OR " +
                        "PACKAGE_NAME NOT LIKE '" + SeldelinBaseApps.PACKAGE_PREFIX + ".%'" +
                        
                        ") " +
                        "AND " +
                        "IS_GAME=0";
            }
        }
        // A single argument binds the one ? in the filtered selections; with no filter there is
        // neither a placeholder nor an argument.
        selectionArgs = StringUtils.isEmpty(filter) ? null : new String[]{ s_2.h("%", filter, "%") };
        
        return new ContactsCursorLoader(
	            this.H(),
	            ApplicationsContract.CONTENT_URI,
	            ApplicationsContract.FULL_PROJECTION,
	            selection,
	            selectionArgs,
	            sortOrder);
    }
    
    @Override
    public final void onLoadFinished(ContentLoader loader, Object data) {
        // A cursor that has not been moved reports isAfterLast only when it is empty. Any
        // exception in this method is swallowed, so the adapter may not be updated after a
        // failure.
        Cursor c = (Cursor) data;
        try {
            // no filter and nothing listed: install the applications app or ask it to load
            if (StringUtils.isEmpty(this.viewModel.filter.d()) &&
                    c != null && c.isAfterLast()) {
                // Reached only for an unfiltered, empty result; a filtered search that finds
                // nothing does not trigger install or load.
                SeldelinBaseApps app = SeldelinBaseApps.APPLICATIONS;
                
                if (!app.isInstalled()) {
                    AppInstallHelper.showInstallPrompt(app.getPackageName(), this.l());
                } else {
                    Intent intent = new Intent("com.seldelin.intent.action.applications.load");
                    // The broadcast is explicit, aimed at the applications package and the
                    // ACTIVITY class name from MediaPlayerActivityNames.
                    intent.setComponent(new ComponentName(app.getPackageName(), MediaPlayerActivityNames.ACTIVITY));
                    this.I().sendBroadcast(intent);
                }
            }
            
            if (this.adapter != null) {
                // The second argument tells the adapter whether the list is unfiltered.
                this.adapter.update(c, StringUtils.isEmpty(this.viewModel.filter.d()));
            }
        } catch (Exception e) {
            // ignored
        }
    }
    
    @Override
    public final void onLoaderReset(ContentLoader loader) {
        // nop
    }
    
    /* *****
     * fragment - event - multiwindow
     * ***** */
    @Override
    public final void onMultiWindowModeChanged(int mode, boolean isInMultiWindowMode) {
        if (additionalComponentPanel != null) {
            // The extra panel is shown only outside multi-window mode.
            this.additionalComponentPanel.setVisibility(isInMultiWindowMode ? View.GONE : View.VISIBLE);
        }
    }
    
    /* *****
     * fragment - event - back press
     * ***** */
    @Override
    public boolean handleBackPressed() {
        // Back is claimed when the superclass claims it or when listMode.d() is TRUE; a null
        // counts as not in list mode.
        if (super.handleBackPressed()) {
            return true;
        }
        
        return Boolean.TRUE.equals(this.viewModel.listMode.d());
    }
    
    @Override
    public void onBackPressed() {
        // Calls the superclass's handleBackPressed, not this override, so the listMode check runs
        // only when the superclass declines; then list mode is left through switchMode.
        if (super.handleBackPressed()) {
            super.onBackPressed();
            return;
        }
        
        if (Boolean.TRUE.equals(this.viewModel.listMode.d())) {
            switchMode();
        }
    }
    
    /* *****
     * fragment - event - destroy
     * ***** */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onDestroyView() {
        // View-bound references are cleared with the view. The adapter and loader are released in
        // onDetach instead.
        this.filterEditText = null;
        this.additionalComponentPanel = null;
        this.selectedPosition = -1;
        
        super.onDestroyView();
    }
    
    @Override
    public void onDetach() {
        try {
            // Cancels any running load first. The items are then cleared under the lock on the
            // list, the change is announced, and the adapter is dropped. Failures are ignored so
            // super.onDetach still runs.
            LoaderHelper.of(this).cancel();
            
            if (this.adapter != null) {
                synchronized (this.adapter.items) {
                    this.adapter.items.clear();
                }
                this.adapter.notifyDataSetChanged();
                this.adapter = null;
            }
        } catch (Exception e) {
            // ignored
        }
        
        super.onDetach();
    }
    
    /* *****
     * fragment - event - pause/resume
     * ***** */
    @Override
    public void onPause() {
        try {
            // A pending load is cancelled whenever the fragment pauses; failures are ignored.
            LoaderHelper.of(this).cancel();
        } catch (Exception e) {
            // ignored
        }
        
        this.K = true;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // The navigation bar shows the list's title in list mode, else the selected one's.
        this.pendingTitle = Boolean.TRUE.equals(this.viewModel.listMode.d()) ? this.getListTitle() : this.getSelectedTitle();
        ((BaseActivity) this.l()).updateNavigationBar();
    }
    
    /* *****
     * fragment - view
     * ***** */
    public void switchMode() {
        z_2 state = this.viewModel.listMode;
        // Passes j the negation of listMode's current value; onResume and both back handlers read
        // listMode to choose their behavior.
        state.j(!(Boolean) state.d());
    }
    
}
