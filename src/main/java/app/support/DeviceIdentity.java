package app.support;

import android.media.MediaDrm;
import android.os.Build;

import com.seldelin.shared.DocumentsFolder;

import com.seldelin.shared.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

import identity.SharedIdStore;
import app.io.IoUtils;
import text.StringUtils;

public abstract class DeviceIdentity {
    public static String fallbackId;
    public static String storedId;
    public static final UUID mediaDrmUuid;

    static {
        new UUID(1186680826959645954L, -5988876978535335093L);
        new UUID(-2129748144642739255L, 8654423357094679310L);
        mediaDrmUuid = new UUID(-1301668207276963122L, -6645017420763422227L);
        new UUID(-7348484286925749626L, -6083546864340672619L);
    }

    /**
     * Returns the id from the private "TAG2" file, creating a random UUID on first use; returns
     * null on any I/O failure.
     */
    public static synchronized String loadOrCreateId(final BaseApplication context) {
        try {
            final File file = new File(context.getFilesDir(), "TAG2");

            if (!file.exists()) {
                // On crée un nouvel UUID
                final String newId = UUID.randomUUID().toString();
                writeFile(file, newId);
                return newId;
            } else {
                // On lit l'UUID existant dans le fichier
                return readFile(file);
            }

        } catch (final Exception e) {
            context.getPackageName();
        }
        return null;
    }

    /**
     * Shares the "TAG2" file with loadOrCreateId. When the private file is missing, an id from the
     * public ".thumbnail_id" file is restored first, so the id survives reinstalls while that file
     * remains.
     */
    public static synchronized String loadOrCreateThumbnailId(final BaseApplication context) {
        final File PRIVATE_FILE = new File(context.getFilesDir(), "TAG2");
        final File PUBLIC_FILE = new File(DocumentsFolder.get(BaseApplication.instance), ".thumbnail_id");
        try {
            if (!PRIVATE_FILE.exists()) {
                try {
                    if (PUBLIC_FILE.exists()) {
                        final String uuid = readFile(PUBLIC_FILE);
                        if (uuid != null) {
                            writeFile(PRIVATE_FILE, uuid);
                            return uuid;
                        }
                    }
                } catch ( final Exception ex ) {
                    context.getPackageName();
                }
                // On crée un nouvel UUID
                final String newId = UUID.randomUUID().toString();
                // If the private write fails the method returns null; a failure of the public copy
                // is ignored.
                writeFile(PRIVATE_FILE, newId);
                try {
                    writeFile(PUBLIC_FILE, newId);
                } catch ( final Exception ex ) {
                    context.getPackageName();
                }
                return newId;
            } else {
                // On lit l'UUID existant dans le fichier
                return readFile(PRIVATE_FILE);
            }
        } catch ( final Exception ex ) {
            context.getPackageName();
        }
        return null;
    }

    /**
     * Cached after the first non-null result. The order is the external-storage path or the shared
     * store, then the private file, and finally "-1", so this never returns null.
     */
    public static synchronized String getInstallId() {
        if (storedId != null) {
            return storedId;
        }
        if (BaseApplication.instance.canUseExternalStorage()) {
            storedId = loadOrCreateThumbnailId(BaseApplication.instance);
        } else {
            storedId = SharedIdStore.read(SharedIdStore.source);
        }
        if (storedId != null) {
            return storedId;
        }
        if (fallbackId == null) {
            fallbackId = loadOrCreateId(BaseApplication.instance);
        }
        return fallbackId != null ? fallbackId : "-1";
    }

    public static byte[] getDrmDeviceId(final UUID schemeUuid) {
        MediaDrm mediaDrm = null;
        try {
            if (!MediaDrm.isCryptoSchemeSupported(schemeUuid)) {
                return null;
            }
            mediaDrm = new MediaDrm(schemeUuid);
            // Returns null when the scheme is unsupported or on any error.
            return mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
        } catch (final Exception ex) {
            ex.getMessage();
            return null;
        } finally {
            if (mediaDrm != null) {
                try {
                    if (Build.VERSION.SDK_INT >= 28) {
                        mediaDrm.release();
                    } else{
                        mediaDrm.release();
                    }
                } catch (final Exception ex) {
                }
            }
        }
    }

    // --- Gestion de fichier ---
    public static String readFile(final File file) throws IOException {
        final RandomAccessFile f = new RandomAccessFile(file, "r");
        // The whole file is read into one buffer, which assumes it fits in an int length.
        final byte[] bytes = new byte[(int) f.length()];
        try {
            f.readFully(bytes);
            return new String(bytes, StringUtils.CHARSET);
        } catch (final IOException e) {
        } finally {
            IoUtils.closeQuietly(f);
        }
        return null;
    }

    public static void writeFile(final File file, final String text) throws IOException {
        final FileOutputStream out = new FileOutputStream(file);
        try {
            // Uses the platform default charset, while readFile decodes with StringUtils.CHARSET.
            out.write(text.getBytes());
        } finally {
            IoUtils.closeQuietly(out);
        }
    }
}
