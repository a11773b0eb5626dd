package com.seldelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seldelin.home.fragments.FrameImageHelper;
import com.seldelin.home.fragments.HomeInitialFragment;
import com.seldelin.home.widget.FitCenteredTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import androidx.activity.WidgetRebindTask;

import app.home.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class TilesTest {

    /** The call log with three new missed calls. */
    public static class MissedCalls extends FakeCalendarProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < 3; i++) {
                cursor.addRow(new Object[]{CallLog.Calls.MISSED_TYPE, 1});
            }
            return cursor;
        }
    }

    @Test
    public void missedCallsAndTheSmsReplyShowOnTheirBadges() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CalendarTest.selectAccount();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        Robolectric.setupContentProvider(MissedCalls.class, CallLog.AUTHORITY);
        HomeActivity activity = HomeScreenTest.start();
        HomeInitialFragment fragment = CalendarTest.home(activity);
        HomeScreenTest.settle(() -> fragment.primaryBadge.getVisibility() == View.VISIBLE);
        assertEquals("3", fragment.primaryBadge.text);

        app.sendBroadcast(new Intent("com.seldelin.intent.action.phonesms.unread_sms_count.response")
                .putExtra("com.seldelin.intent.extra.phonesms.unread_sms_count.response.count", 150));
        HomeScreenTest.settle(() -> fragment.tertiaryBadge.getVisibility() == View.VISIBLE);
        assertEquals("99+", fragment.tertiaryBadge.text);
        assertCovers(activity, fragment.primaryBadge, ViewIds.home_menu_button_phone);
        assertCovers(activity, fragment.tertiaryBadge, ViewIds.home_menu_button_messages);

        RuntimeEnvironment.setQualifiers("+land");
        HomeActivity landscape = HomeScreenTest.start();
        HomeInitialFragment wide = CalendarTest.home(landscape);
        HomeScreenTest.settle(() -> wide.primaryBadge.getVisibility() == View.VISIBLE);
        assertCovers(landscape, wide.primaryBadge, ViewIds.home_menu_button_phone);
        assertCovers(landscape, wide.tertiaryBadge, ViewIds.home_menu_button_messages);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xxhdpi")
    public void aPortraitBadgesTextSizeFitsItsHeight() throws Exception {
        FitCenteredTextView badge = CalendarTest.home(HomeScreenTest.start()).primaryBadge;
        Rect bounds = new Rect();
        badge.textPaint.setTextSize(badge.measureTextSize("99+", 2000, 10000));
        badge.textPaint.getTextBounds("99+", 0, 3, bounds);
        // a height that the largest size just fails
        int height = (int) ((bounds.height() + badge.getPaddingTop() + badge.getPaddingBottom()) / 0.8f);
        badge.textPaint.setTextSize(badge.measureTextSize("99+", 2000, height));
        badge.textPaint.getTextBounds("99+", 0, 3, bounds);
        assertTrue(bounds.height() < (int) (height * 0.8f) - badge.getPaddingTop() - badge.getPaddingBottom());
    }

    /** The badge's centre lies on the button. */
    static void assertCovers(HomeActivity activity, View badge, int buttonId) {
        View button = activity.findViewById(buttonId);
        Rect bounds = new Rect(button.getLeft(), button.getTop(), button.getRight(), button.getBottom());
        assertTrue(bounds.contains((badge.getLeft() + badge.getRight()) / 2, (badge.getTop() + badge.getBottom()) / 2));
    }

    /** The view as drawn: Drawee images fade in from their first draw, so it draws twice. */
    static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The view's centre pixel. */
    static int centre(View view) {
        return drawn(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void aFrameBroadcastShowsTheNewPhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FrameImageHelper.localCopyFile = null; // kept in a static field: this test's files folder
        HomeActivity activity = HomeScreenTest.start();
        FrameImageHelper helper = CalendarTest.home(activity).frameImageHelper;
        SimpleDraweeView frame = activity.findViewById(ViewIds.home_initial_fragment_frame_image);
        // a uri that may not be read ends its copy, so the next photo is taken
        Uri denied = Uri.parse("content://nowhere/photo.png");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(denied, () -> {
            throw new SecurityException("no permission");
        });
        app.sendBroadcast(new Intent("com.seldelin.intent.action.home.image").putExtra("com.seldelin.intent.extra.home.image.uri", denied.toString()));
        HomeScreenTest.settle(() -> !helper.copyInProgress && centre(frame) != 0);
        Bitmap red = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.sendBroadcast(new Intent("com.seldelin.intent.action.home.image").putExtra("com.seldelin.intent.extra.home.image.file", photo));
        HomeScreenTest.settle(() -> centre(frame) == Color.RED);
        assertEquals(Color.RED, centre(frame));
    }

    static Intent status(boolean hasMedia, String state) {
        return new Intent("com.seldelin.intent.action.mediaplayer.status")
                .putExtra("com.seldelin.intent.extra.mediaplayer.status.type", "com.seldelin.intent.extra.mediaplayer.status.type.local")
                .putExtra("com.seldelin.intent.extra.mediaplayer.status.title", "Clair de lune")
                .putExtra("com.seldelin.intent.extra.mediaplayer.status.artist", "Debussy")
                .putExtra("com.seldelin.intent.extra.mediaplayer.status.has.media_uri", hasMedia)
                .putExtra("com.seldelin.intent.extra.mediaplayer.status.state", state);
    }

    @Test
    public void aStatusBroadcastShowsTheTitle() throws Exception {
        HomeActivity activity = HomeScreenTest.start();
        activity.sendBroadcast(status(false, "com.seldelin.intent.extra.mediaplayer.status.state.buffering"));
        HomeScreenTest.settle(() -> false);
        FitCenteredTextView title = activity.findViewById(ViewIds.home_button_music_text);
        assertEquals("Clair de lune", title.text);
        assertEquals("Debussy", title.secondaryText);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.home_initial_fragment_app_and_music_circular_progressBar).getVisibility());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void theMusicTileTogglesPlayOrOpensThePicker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity activity = HomeScreenTest.start();
        View tile = activity.findViewById(ViewIds.home_initial_fragment_app_and_music_music_landscape);
        View button = activity.findViewById(ViewIds.home_initial_fragment_app_and_music_play_pause_button);
        tile.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("id=com.seldelin.leisures"));

        HomeScreenTest.install("com.seldelin.leisures");
        activity.sendBroadcast(status(true, "com.seldelin.intent.extra.mediaplayer.status.state.playing"));
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        Intent toggle = shadowOf(app).getBroadcastIntents().stream()
                .filter(sent -> "com.seldelin.intent.action.mediaplayer.toggle_play".equals(sent.getAction())).findFirst().get();
        assertEquals("com.seldelin.leisures", toggle.getPackage());

        tile.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.seldelin.intent.action.leisures.music.pick", pick.getAction());
        assertEquals("com.seldelin.leisures", pick.getComponent().getPackageName());
        assertTrue(pick.getBooleanExtra("com.seldelin.intent.extra.leisures.music.pick.music", false));
    }

    @Test
    public void weatherTextWithoutChronusAndABoundWidgetWithIt() throws Exception {
        HomeActivity without = HomeScreenTest.start();
        HomeScreenTest.settle(() -> false);
        FitCenteredTextView weather = without.findViewById(ViewIds.home_weather_widget_text_portrait);
        assertEquals(View.VISIBLE, weather.getVisibility());
        assertEquals("weather", weather.text);
        assertEquals(0, ((FrameLayout) without.findViewById(ViewIds.home_weather_widget_parent_view_portrait)).getChildCount());

        Application app = RuntimeEnvironment.getApplication();
        HomeScreenTest.install("com.dvtonder.chronus");
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("com.dvtonder.chronus", "com.dvtonder.chronus.widgets.WeatherWidgetProvider");
        provider.providerInfo = new ActivityInfo();
        provider.providerInfo.applicationInfo = new ApplicationInfo();
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(provider);
        shadowOf(AppWidgetManager.getInstance(app)).setAllowedToBindAppWidgets(true);
        HomeActivity with = HomeScreenTest.start();
        FrameLayout parent = with.findViewById(ViewIds.home_weather_widget_parent_view_portrait);
        HomeScreenTest.settle(() -> parent.getChildCount() > 0);
        assertTrue(parent.getChildAt(0) instanceof AppWidgetHostView);
        assertEquals(View.GONE, with.findViewById(ViewIds.home_weather_widget_text_portrait).getVisibility());

        // Chronus removed: a rebind off the main thread finds no provider and clears the frame
        shadowOf(app.getPackageManager()).removePackage("com.dvtonder.chronus");
        Thread rebind = new Thread(new WidgetRebindTask(CalendarTest.home(with).weatherController,
                "com.dvtonder.chronus.widgets.WeatherWidgetProvider", 1));
        rebind.setDaemon(true);
        rebind.start();
        rebind.join(5000);
        assertFalse(rebind.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, parent.getChildCount());
        assertEquals(View.VISIBLE, with.findViewById(ViewIds.home_weather_widget_text_portrait).getVisibility());
    }
}
