/*
 * Exposes the app's documents folder as a content provider. Content URIs map to files inside that
 * folder through toFile, and toUri maps them back. insert does no database work: the key present
 * in the ContentValues chooses an action, which either creates an empty uniquely named file,
 * copies a finished download into the folder, or copies content into the MediaStore. delete,
 * openFile and query all work on that same folder, and update and getType do nothing.
 */
package com.seldelin.shared.provider;

import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.v4.media.session.f_2;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.seldelin.shared.DocumentsFolder;

import app.task.MediaStoreHelper;

import app.provider.FileConsumer;
import app.provider.FileFilter;

import com.seldelin.shared.BaseApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.stream.Stream;

import app.io.IoUtils;
import text.StringUtils;

public class AppFileProvider extends ContentProvider
{
    /**
     * These are the column names of the cursor returned by query.
     */
    public static final String[] COLUMNS = {"uri", "local_filename"};

    /**
     * The path is decoded first, so percent-escapes such as "%2F" are turned into real separators
     * before the file is resolved against the documents folder.
     */
    public static File toFile(final Context context, final Uri uri)
    {
        final String encodedPath = uri.getEncodedPath();
        final String filename = Uri.decode(encodedPath);

        final File rootDownloadDir = DocumentsFolder.get(context);
        final File fileToOpen = new File(rootDownloadDir, filename);
        try
        {
            final File canonicalFile = fileToOpen.getCanonicalFile();
            // reject paths that escape the app file directory
            if (!canonicalFile.getPath().startsWith(rootDownloadDir.getCanonicalPath() + File.separator))
            {
                throw new SecurityException("Resolved path jumped beyond root");
            }
            return canonicalFile;
        }
        catch (IOException e)
        {
            // Resolution failures surface to callers as IllegalArgumentException rather than
            // IOException.
            throw new IllegalArgumentException("Failed to resolve canonical path for " + fileToOpen);
        }
    }

    public static Uri toUri(File file)
    {
        // Only the last name component is kept, so a file in a subfolder maps to a URI naming just
        // its file name. Encoding leaves "/" intact, so "my report.pdf" becomes "my%20report.pdf".
        final String fileName = file.getName();
        final String encodedPath = Uri.encode(fileName, "/");
        final String authority = BaseApplication.instance.getPackageName() + ".AppFileProvider";
        final Uri contentUri = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(authority)
                .encodedPath(encodedPath)
                .build();
        return contentUri;
    }

    @Override
    public final boolean onCreate()
    {
        return true;
    }

    @Nullable
    @Override
    public final String getType(@NonNull Uri uri)
    {
        return null;
    }

    @Nullable
    @Override
    public final Uri insert(@NonNull Uri uri, @Nullable ContentValues values)
    {
        // The keys are tested in this order and the first one present wins. Each branch reads its
        // own FILE_NAME, DOWNLOAD_LOCAL_URI, DOWNLOAD_ID, FILE_LOCAL_URI or MIME_TYPE entries from
        // the same values.
        if (values.containsKey("ACTION__CREATE_NEW_FILE"))
        {
            //create a new file in app file directory
            final String from_filename = values.getAsString("FILE_NAME");

            // The name is normalized and then sanitized before it is split, so the split works on
            // the name that will actually be stored.
            final String to_filename = IoUtils.sanitizeFileName(StringUtils.normalize(from_filename));
            final File appFileDir = DocumentsFolder.get(getContext());

            // Splits at the last dot, so "a.b.txt" gives name "a.b" and ext "txt"; a name without
            // a dot has no ext.
            final int dotIndex = to_filename.lastIndexOf('.');
            String name = dotIndex < 0 ? to_filename : to_filename.substring(0, dotIndex);
            String ext = dotIndex < 0 ? "" : to_filename.substring(dotIndex+1);
            final File outputFile = f_2.createUniqueFile(appFileDir, name, ext);
            return toUri(outputFile);
        }
        else if (values.containsKey("ACTION__COPY_DOWNLOAD"))
        {
            final String from_filename = values.getAsString("FILE_NAME");
            final Uri from_downloadLocalUri = Uri.parse(values.getAsString("DOWNLOAD_LOCAL_URI"));
            final long from_downloadId = values.getAsLong("DOWNLOAD_ID");

            final String to_filename = IoUtils.sanitizeFileName(StringUtils.normalize(from_filename));
            final File appFileDir = DocumentsFolder.get(getContext());

            final int dotIndex = to_filename.lastIndexOf('.');
            String name = dotIndex < 0 ? to_filename : to_filename.substring(0, dotIndex);
            String ext = dotIndex < 0 ? "" : to_filename.substring(dotIndex+1);
            final File outputFile = f_2.createUniqueFile(appFileDir, name, ext);

            final Context context = getContext();

            // Any failure while opening or copying returns null before the download is removed, so
            // the DownloadManager entry is kept for a retry.
            try
            {
                IoUtils.copy(context.getContentResolver().openInputStream(from_downloadLocalUri), new FileOutputStream(outputFile));
            }
            catch (Exception e)
            {
                return null;
            }

            final DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            downloadManager.remove(from_downloadId);

            return toUri(outputFile);
        }
        else if (values.containsKey("ACTION__COPY_DOWNLOAD_IN_MEDIA_STORE"))
        {
            final long from_downloadId = values.getAsLong("DOWNLOAD_ID");
            final Uri from_downloadLocalUri = Uri.parse(values.getAsString("DOWNLOAD_LOCAL_URI"));
            final String from_filename = values.getAsString("FILE_NAME");
            final String from_mimeType = values.getAsString("MIME_TYPE");

            final Uri outputUri = MediaStoreHelper.copyToMediaStore(getContext(), from_downloadLocalUri, from_filename, from_mimeType);
            // The download is removed only when the MediaStore copy produced a URI; on null it is
            // left in place.
            if (outputUri != null)
            {
                final DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                downloadManager.remove(from_downloadId);
            }

            return outputUri;
        }
        else if (values.containsKey("ACTION__COPY_FILE_IN_MEDIA_STORE"))
        {
            final Uri from_fileLocalUri = Uri.parse(values.getAsString("FILE_LOCAL_URI"));
            final String from_filename = values.getAsString("FILE_NAME");
            final String from_mimeType = values.getAsString("MIME_TYPE");

            // The source file is not removed after this copy, unlike the two download branches.
            return MediaStoreHelper.copyToMediaStore(getContext(), from_fileLocalUri, from_filename, from_mimeType);
        }
        else
        {
            return null;
        }
    }

    @Override
    public final int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs)
    {
        // The path goes through the same root check, so a URI outside the folder throws instead of
        // returning 0. A file that exists and is removed counts as 1.
        return toFile(getContext(), uri).delete() ? 1 : 0;
    }

    @Override
    public final int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
    {
        final File file = toFile(getContext(), uri);
        // Only the exact mode "r" is read-only. Any other mode, including "rw" or "w", opens the
        // file write-only, creating it if needed and truncating it to zero length.
        final boolean readOnly = TextUtils.equals(mode, "r");
        return ParcelFileDescriptor.open(file,
                readOnly ? ParcelFileDescriptor.MODE_READ_ONLY : ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
    }

    @Nullable
    @Override
    public final Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder)
    {
        // The projection, selection and sort order arguments are ignored. Each entry in the folder
        // that passes FileFilter is added as a row by FileConsumer.
        final MatrixCursor cursor = new MatrixCursor(COLUMNS, 0);
        Stream.of(DocumentsFolder.get(BaseApplication.instance).listFiles())
                .filter(new FileFilter(0))
                .forEach(new FileConsumer(0, cursor));
        return cursor;
    }
}
