package app.launcher;

import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.Editable;
import android.text.Selection;

import androidx.appcompat.widget.a1_2;

import cleanup.Disposer;

import com.seldelin.home.HomeChooser;
import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.activity.BaseActivity;
import com.google.android.gms.dynamite.DynamiteModule;

import common.Checks;

import compat.ClassLoaderCompat;

import app.core.CrashFilter;

import shared.dialog.EventSink;

import input.EditConnection;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Field;

import listener.ActivityListener;

import modules.CursorHolder;
import modules.LoaderBinder;
import modules.LoaderCache;
import modules.ModuleLoader;
import modules.PathLoader;

import parcel.ParcelUtil;

import text.AtomicSpan;

import util.Streams;

import wrapper.ObjectHolder;

/**
 * Helper for three jobs: querying a module version, deleting atomic spans around the cursor, and
 * choosing the default home app.
 */
public final class DefaultLauncherHelper implements ActivityListener, EventSink, Disposer {

    public static DefaultLauncherHelper INSTANCE;

    public int loadProviderVersion(BaseActivity activity, boolean forced) {
        Boolean useLoader;
        // All callers share one lock, so only one of them decides and caches whether to use the
        // loader; null means undecided.
        synchronized (ModuleLoader.class) {
            useLoader = ModuleLoader.useLoader;
            if (useLoader == null) {
                try {
                    Field loaderField = activity.getApplicationContext().getClassLoader()
                            .loadClass(DynamiteModule.DynamiteLoaderClassLoader.class.getName())
                            .getDeclaredField("sClassLoader");
                    // The static field is read and written under its declaring class's lock so the
                    // loader choice stays consistent.
                    synchronized (loaderField.getDeclaringClass()) {
                        ClassLoader loader = (ClassLoader) loaderField.get(null);
                        // The system class loader is stored in the field to record that the
                        // separate loader is not used.
                        if (loader == ClassLoader.getSystemClassLoader()) {
                            useLoader = Boolean.FALSE;
                        } else if (loader != null) {
                            try {
                                ModuleLoader.installLoader(loader);
                            } catch (DynamiteModule.LoadingException e) {
                                // an already installed loader is used even if it cannot be set up again
                            }
                            useLoader = Boolean.TRUE;
                        } else {
                            // Returns 0 without caching a decision, so the next call checks
                            // availability again.
                            if (!ModuleLoader.isAvailable(activity)) {
                                return 0;
                            }

                            if (!ModuleLoader.loaderDisabled) {
                                try {
                                    int version = ModuleLoader.queryVersion(activity, forced, true);
                                    String path = ModuleLoader.loaderPath;
                                    // With no loader path, the version is returned and the
                                    // decision stays undecided for the next call.
                                    if (path != null && !path.isEmpty()) {
                                        ClassLoader moduleLoader = LoaderCache.cachedLoader();
                                        if (moduleLoader == null) {
                                            if (Build.VERSION.SDK_INT >= 29) {
                                                ClassLoaderCompat.prepare();
                                                String modulePath = ModuleLoader.loaderPath;
                                                Checks.checkNotNull(modulePath);
                                                moduleLoader = ClassLoaderCompat.createLoader(ClassLoader.getSystemClassLoader(), modulePath);
                                            } else {
                                                String modulePath = ModuleLoader.loaderPath;
                                                Checks.checkNotNull(modulePath);
                                                ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();
                                                moduleLoader = new PathLoader(modulePath, systemClassLoader);
                                            }
                                        }

                                        // The loader is installed before being published in the
                                        // static field, so readers of the field get a ready
                                        // loader.
                                        ModuleLoader.installLoader(moduleLoader);
                                        loaderField.set(null, moduleLoader);
                                        ModuleLoader.useLoader = Boolean.TRUE;
                                    }

                                    return version;
                                } catch (DynamiteModule.LoadingException e) {
                                    loaderField.set(null, ClassLoader.getSystemClassLoader());
                                    useLoader = Boolean.FALSE;
                                }
                            } else {
                                loaderField.set(null, ClassLoader.getSystemClassLoader());
                                useLoader = Boolean.FALSE;
                            }
                        }
                    }
                } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
                    e.toString();
                    useLoader = Boolean.FALSE;
                }

                ModuleLoader.useLoader = useLoader;
            }
        }

        // With the loader decision made, this thread answers from the loader and skips the binder.
        if (useLoader) {
            try {
                return ModuleLoader.queryVersion(activity, forced, false);
            } catch (DynamiteModule.LoadingException e) {
                e.getMessage();
                return 0;
            }
        }

        LoaderBinder binder = ModuleLoader.getBinder(activity);
        if (binder == null) {
            return 0;
        }

        Cursor cursor = null;
        try {
            // Transaction 6 returns the binder API version, which picks how the module version is
            // asked for.
            Parcel reply = binder.transact(binder.obtainParcel(), 6);
            int apiVersion = reply.readInt();
            reply.recycle();
            if (apiVersion < 3) {
                // Version 2 uses transaction 5 and older versions use transaction 3. Both send the
                // same arguments: holder, module name, forced flag.
                if (apiVersion == 2) {
                    ObjectHolder holder = new ObjectHolder(activity);
                    Parcel request = binder.obtainParcel();
                    ParcelUtil.writeBinder(request, holder);
                    request.writeString("com.google.android.gms.providerinstaller.dynamite");
                    request.writeInt(forced ? 1 : 0);
                    Parcel result = binder.transact(request, 5);
                    int version = result.readInt();
                    result.recycle();
                    return version;
                }

                ObjectHolder holder = new ObjectHolder(activity);
                Parcel request = binder.obtainParcel();
                ParcelUtil.writeBinder(request, holder);
                request.writeString("com.google.android.gms.providerinstaller.dynamite");
                request.writeInt(forced ? 1 : 0);
                Parcel result = binder.transact(request, 3);
                int version = result.readInt();
                result.recycle();
                return version;
            }

            ThreadLocal holders = ModuleLoader.cursorHolders;
            // A cursor cached earlier on this thread is reused without another binder call.
            CursorHolder cachedHolder = (CursorHolder) holders.get();
            if (cachedHolder != null) {
                Cursor cachedCursor = cachedHolder.cursor;
                if (cachedCursor != null) {
                    return cachedCursor.getInt(0);
                }
            }

            cursor = (Cursor) ObjectHolder.unwrap(binder.queryVersionCursor(new ObjectHolder(activity), forced, (Long) ModuleLoader.timestamps.get()));
            if (cursor == null || !cursor.moveToFirst()) {
                return 0;
            }

            int version = cursor.getInt(0);
            if (version > 0) {
                CursorHolder currentHolder = (CursorHolder) holders.get();
                // The cursor is cached only for a positive version and only when this thread's
                // holder is empty.
                if (currentHolder != null && currentHolder.cursor == null) {
                    // the holder keeps the cursor open for later lookups on this thread
                    currentHolder.cursor = cursor;
                    // Cleared so the finally block does not close the cursor the holder now keeps.
                    cursor = null;
                }
            }

            return version;
        } catch (RemoteException e) {
            e.getMessage();
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Deletes around a collapsed selection only when the range overlaps an AtomicSpan. Each span
     * is removed whole. Returns false and deletes nothing for a null editable, negative lengths, a
     * missing or non-empty selection, a broken surrogate pair or no overlapping span.
     */
    public static boolean deleteSpansAtSelection(EditConnection connection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable == null) {
            return false;
        } else if (beforeLength < 0) {
            return false;
        } else if (afterLength < 0) {
            return false;
        } else {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart == -1) {
                return false;
            } else if (selectionEnd == -1) {
                return false;
            } else if (selectionStart != selectionEnd) {
                return false;
            } else {
                int start;
                int end;
                // Lengths count code points, so a surrogate pair counts as one. Example: "a" then
                // a pair at 1-2, cursor 3, before 1: index 2 is low, index 1 high, start 1.
                if (inCodePoints) {
                    // step back over whole code points; an unpaired surrogate gives -1
                    int remaining = Math.max(beforeLength, 0);
                    int length = editable.length();
                    if (selectionStart >= 0 && length >= selectionStart && remaining >= 0) {
                        int index = selectionStart;
                        boolean expectHigh = false;

                        while (true) {
                            if (remaining == 0) {
                                start = index;
                                break;
                            }

                            --index;
                            // Reaching the start with a low surrogate waiting for its high half is
                            // an unpaired surrogate.
                            if (index < 0) {
                                if (expectHigh) {
                                    start = -1;
                                    break;
                                }

                                start = 0;
                                break;
                            }

                            char ch = editable.charAt(index);
                            if (expectHigh) {
                                if (!Character.isHighSurrogate(ch)) {
                                    start = -1;
                                    break;
                                }

                                --remaining;
                                expectHigh = false;
                            } else if (Character.isSurrogate(ch)) {
                                if (Character.isHighSurrogate(ch)) {
                                    start = -1;
                                    break;
                                }

                                expectHigh = true;
                            } else {
                                --remaining;
                            }
                        }
                    } else {
                        start = -1;
                    }

                    // step forward over whole code points; an unpaired surrogate gives -1
                    remaining = Math.max(afterLength, 0);
                    length = editable.length();
                    if (selectionEnd >= 0 && length >= selectionEnd && remaining >= 0) {
                        int index = selectionEnd;
                        boolean expectLow = false;

                        while (true) {
                            if (remaining == 0) {
                                end = index;
                                break;
                            }

                            // Reaching the end with a high surrogate waiting for its low half is
                            // an unpaired surrogate.
                            if (index >= length) {
                                if (expectLow) {
                                    end = -1;
                                    break;
                                }

                                end = length;
                                break;
                            }

                            char ch = editable.charAt(index);
                            if (expectLow) {
                                if (!Character.isLowSurrogate(ch)) {
                                    end = -1;
                                    break;
                                }

                                --remaining;
                                ++index;
                                expectLow = false;
                            } else if (Character.isSurrogate(ch)) {
                                if (Character.isLowSurrogate(ch)) {
                                    end = -1;
                                    break;
                                }

                                ++index;
                                expectLow = true;
                            } else {
                                --remaining;
                                ++index;
                            }
                        }
                    } else {
                        end = -1;
                    }

                    if (start == -1) {
                        return false;
                    }

                    if (end == -1) {
                        return false;
                    }
                } else {
                    // In char units the range is clamped to the text, e.g. cursor 2, before 5
                    // gives start 0.
                    start = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }

                AtomicSpan[] spans = editable.getSpans(start, end, AtomicSpan.class);
                if (spans != null && spans.length > 0) {
                    for (AtomicSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // The range grows to cover each overlapping span, so no span is left
                        // partly deleted.
                        start = Math.min(spanStart, start);
                        end = Math.max(spanEnd, end);
                    }

                    // getSpanStart and getSpanEnd give -1 for a detached span, so the bounds are
                    // clamped again before deleting.
                    int deleteStart = Math.max(start, 0);
                    int deleteEnd = Math.min(end, editable.length());
                    // The batch makes the deletion reach the connection as one edit.
                    connection.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    connection.endBatchEdit();
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    @Override
    public void dispose(Object obj) {
        // Any object that is not Closeable fails here with a ClassCastException.
        Closeable closeable = (Closeable) obj;
        try {
            Streams.close(closeable);
        } catch (IOException e) {
            // failures while closing are ignored
        }
    }

    @Override
    public void onEvent(BaseActivity activity) {
        if (activity != null) {
            boolean huaweiHome = HomeChooser.isHuaweiHomeIntent;
            PackageManager packageManager = activity.getApplicationContext().getPackageManager();
            if (Build.VERSION.SDK_INT >= 29) {
                RoleManager roleManager = activity.getSystemService(RoleManager.class);
                // From API 29 the home role request is tried first. If it fails, the other screens
                // are tried.
                if (a1_2.r(roleManager)) {
                    try {
                        activity.startActivityForResult(a1_2.c(roleManager), 33333);
                        return;
                    } catch (Exception e) {
                        CrashFilter.getInstance();
                        CrashFilter.report("selectDefaultLauncher:REQUEST_CODE_DEFAULT_LAUNCHER", e);
                    }
                }
            }

            boolean preferredSettings;
            if (HomeChooser.isHuaweiHomeIntent) {
                preferredSettings = true;
            } else {
                preferredSettings = false;
            }

            Intent intent;
            if (preferredSettings) {
                intent = new Intent("com.android.settings.PREFERRED_SETTINGS");
                // These are new-task and clear-task flags. The screen is started only if something
                // resolves it, and the method returns after trying even if the start fails.
                intent.setFlags(268468224);
                if (packageManager.resolveActivity(intent, 0) != null) {
                    try {
                        activity.startActivityForResult(intent, 33333);
                        return;
                    } catch (Exception e) {
                        CrashFilter.getInstance();
                        CrashFilter.report("selectDefaultLauncher:alternateIntent", e);
                        return;
                    }
                }
            }

            // The home component is enabled only while the home intent is resolved. It is disabled
            // again before anything starts.
            packageManager.setComponentEnabledSetting(HomeChooser.getHomeComponent(), 1, 1);
            intent = HomeChooser.createHomeIntent();

            // fall back to the home settings screen unless the home intent opens a known resolver
            boolean useHomeSettings;
            resolve:
            {
                ComponentName resolved;
                try {
                    // A failure, a null result or a component outside the known resolver list
                    // means the home settings screen is used.
                    resolved = intent.resolveActivity(packageManager);
                } catch (Exception e) {
                    useHomeSettings = true;
                    break resolve;
                }

                if (resolved != null) {
                    ComponentName[] resolvers = HomeChooser.resolverActivities;
                    int count = resolvers.length;

                    for (int index = 0; index < count; ++index) {
                        if (resolved.equals(resolvers[index])) {
                            useHomeSettings = false;
                            break resolve;
                        }
                    }

                    // An unknown resolver is reported once, then the flag stops further reports.
                    if (!HomeChooser.resolverSuppressed) {
                        Exception error = new Exception(resolved.toString());
                        BaseApplication.reportError(error, "IsNotResolverActivity!");
                        HomeChooser.resolverSuppressed = true;
                    }
                }

                useHomeSettings = true;
            }

            if (useHomeSettings) {
                intent = new Intent("android.settings.HOME_SETTINGS");
                // This is the new-task flag.
                intent.setFlags(268435456);
            }

            packageManager.setComponentEnabledSetting(HomeChooser.getHomeComponent(), 2, 1);

            try {
                activity.startActivityForResult(intent, 33333);
            } catch (Exception e) {
                CrashFilter.getInstance();
                CrashFilter.report("selectDefaultLauncher:REQUEST_CODE_DEFAULT_LAUNCHER", e);
            }

        }
    }
}
