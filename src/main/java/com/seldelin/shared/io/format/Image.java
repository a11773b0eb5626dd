/*
 * Lists image formats with MIME types and extensions, and implements FormatType. It supports
 * lookup by extension or MIME type, MediaStore image URI selection and creation of new files in
 * the shared image directory. Lookups walk the constants in declaration order and return the first
 * match.
 */
package com.seldelin.shared.io.format;

import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.media.session.f_2;

import com.seldelin.shared.BaseApplication;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import h4.StoragePaths;
import n3.ExtensionMatcher;
import n3.MatchPredicate;
import n3.FormatType;

import app.core.StringResourceIds;

public enum Image implements FormatType {
	JPEG("image/jpeg", "jpg", "jpeg"),
	/**
	 * JPG's derived extension "jpg" also appears in JPEG's list, which getByExtension checks
	 * first. JPG is still found by the MIME type "image/jpg".
	 */
	@Deprecated JPG("image/jpg"),
	GIF("image/gif"),
	PNG("image/png"),
	WEBP("image/webp"),
	BMP("image/bmp"),
	HEIC("image/heic"),
	HEIF("image/heif"),
	APNG("image/apng"),
	AVIF("image/avif"),
	AVIFS("image/avif-sequence"),
 	;
	
	private String mimeType;
	private String[] extensions;
	
	/**
	 * Constants without extensions get their lowercase name, so WEBP gets "webp" and AVIFS gets
	 * "avifs". The first entry is the default, so JPEG defaults to "jpg".
	 */
	Image(String mimeType, String... extensions) {
		this.mimeType = mimeType;
		if (extensions.length == 0)
			this.extensions = new String[] { name().toLowerCase(Locale.getDefault()) };
		else
			this.extensions = extensions;
	}
	
	public static boolean matchesExtension(String extension, Image image) {
		return Arrays.stream(image.extensions).anyMatch(new MatchPredicate(extension, 1));
	}
	
	public static Image getByExtension(String ext) {
		if (ext == null) return null;
		for (Image value : values())
			if (value.contains(ext))
				return value;
		return null;
	}
	
	public static Image getByMimeType(String mime) {
		if (mime == null) return null;
		for (Image value : values())
			if (value.mimeType.equalsIgnoreCase(mime))
				return value;
		return null;
	}
	
	/**
	 * Q and later ask for the primary external volume explicitly; earlier releases use the fixed
	 * external content URI.
	 */
	public static Uri getImagesMediaUri() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
		} else {
			return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		}
	}
	
	/**
	 * Null gives false. Otherwise the result is true when the path starts with the MediaStore
	 * images content URI string, or when any constant is accepted by a MatchPredicate built with
	 * the path and argument 2.
	 */
	public static boolean isImage(String filePath) {
		return filePath != null &&
				( (MediaStore.Images.Media.EXTERNAL_CONTENT_URI != null && filePath.startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()))
						|| Arrays.stream(values()).anyMatch(new MatchPredicate(filePath, 2))
				);
	}
	
	/**
	 * There is no explicit null check, but equalsIgnoreCase(null) is false, so a null mime yields
	 * false.
	 */
	public static boolean isSupportedMimeType(String mime) {
		for (Image i : values())
			if (i.mimeType.equalsIgnoreCase(mime))
				return true;
		return false;
	}
	
	public boolean contains(String ext) {
		return ExtensionMatcher.matches(ext, extensions);
	}
	
	/**
	 * Creates the image directory if it is missing, then passes it with the given name and
	 * extension to f_2.createUniqueFile.
	 */
	public File createNewFile(String filename, String extension) {
		File file = StoragePaths.imageDirectory;
		if (!file.exists()) file.mkdirs();

		return f_2.createUniqueFile(file, filename, extension);
	}
	
	public String getDefaultExtension() {
		return extensions[0];
	}
	
	public String getDefaultFileName() {
		return BaseApplication.instance.getString(StringResourceIds.shared_format_image_default_file_name);
	}
	
	public String getDownloadText() {
		return BaseApplication.instance.getString(StringResourceIds.shared_format_image_download);
	}
	
	public String[] getExtensions() {
		return extensions;
	}
	
	public String getHumanName() {
		return BaseApplication.instance.getString(StringResourceIds.shared_format_image);
	}
	
	public String getMimeType() {
		return mimeType;
	}

	@Override
	public File createNewFile(String filename) {
		String extension = getDefaultExtension();
		File file = StoragePaths.imageDirectory;
		if (!file.exists()) file.mkdirs();

		return f_2.createUniqueFile(file, filename, extension);
	}

	@Override
	public boolean isMediaStoreFormat() {
		return true;
	}
}
