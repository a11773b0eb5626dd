/*
 * Lists video formats, each with one extension derived from its constant name, and implements
 * FormatType. It supports lookup, probing a file for a video track, choosing the MediaStore video
 * URI and creating new files in the shared video directory. Lookups return the first constant in
 * declaration order that matches.
 */
package com.seldelin.shared.io.format;

import android.media.MediaMetadataRetriever;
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

public enum Video implements FormatType {
	WEBM("video/webm"),
	MP4("video/mp4"),
	/**
	 * The extensions are "webm", "mp4" and "mkv". Unlike Audio.MP4, whose extensions are "mp4a"
	 * and "m4a", Video.MP4 owns "mp4".
	 */
	MKV("video/x-matroska");
	
	private String mimeType;
	private String[] extensions;
	
	Video(String mimeType, String... extensions) {
		this.mimeType = mimeType;
		if (extensions.length == 0)
			this.extensions = new String[] { name().toLowerCase(Locale.getDefault()) };
		else
			this.extensions = extensions;
	}
	
	public static boolean matchesExtension(String extension, Video video) {
		return Arrays.stream(video.extensions).anyMatch(new MatchPredicate(extension, 1));
	}
	
	/**
	 * Errors while opening or reading the file, and errors on release, are swallowed and give
	 * false. A non-null has-video entry counts as a video track, and release runs in finally on
	 * every path.
	 */
	public static boolean containsVideo(File file) {
		boolean containsVideo = false;
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		try {
			mmr.setDataSource(file.getAbsolutePath());

			String hasVideoPresent = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
			if (hasVideoPresent != null) containsVideo = true;
		} catch (Exception e) {
		} finally {
			try {
				mmr.release();
			} catch (Exception e) {
			}
		}
		return containsVideo;
	}
	
	public static Video getByExtension(String ext) {
		if (ext == null) return null;
		for (Video value : values())
			if (value.contains(ext))
				return value;
		return null;
	}
	
	public static Video getByMimeType(String mime) {
		if (mime == null) return null;
		for (Video value : values())
			if (value.mimeType.equalsIgnoreCase(mime))
				return value;
		return null;
	}
	
	public static Uri getVideoMediaUri() {
		// Q and later ask for the primary external volume explicitly; earlier releases use the
		// fixed external content URI.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
		} else {
			return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		}
	}

	/**
	 * A null mime yields false, since equalsIgnoreCase(null) is false.
	 */
	public static boolean isSupportedMimeType(String mime) {
		for (Video i : values())
			if (i.mimeType.equalsIgnoreCase(mime))
				return true;
		return false;
	}

	/**
	 * Null gives false. Otherwise the result is true when the path starts with the MediaStore
	 * video content URI string, or when any constant is accepted by a MatchPredicate built with
	 * the path and argument 3.
	 */
	public static boolean isVideo(String filePath) {
		return filePath != null &&
				( (MediaStore.Video.Media.EXTERNAL_CONTENT_URI != null && filePath.startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()))
						|| Arrays.stream(values()).anyMatch(new MatchPredicate(filePath, 3))
				);
	}
	
	public boolean contains(String ext) {
		return ExtensionMatcher.matches(ext, extensions);
	}
	
	/**
	 * Uses the default extension, so MKV creates files with "mkv". The video directory is created
	 * if it is missing, and the name and extension go to f_2.createUniqueFile.
	 */
	public File createNewFile(String filename) {
		String extension = getDefaultExtension();
		File file = StoragePaths.videoDirectory;
		if (!file.exists()) file.mkdirs();
		
		return f_2.createUniqueFile(file, filename, extension);
	}

	public File createNewFile(String filename, String extension) {
		File file = StoragePaths.videoDirectory;
		if (!file.exists()) file.mkdirs();

		return f_2.createUniqueFile(file, filename, extension);
	}
	
	public String getDefaultExtension() {
		return extensions[0];
	}
	
	public String getDefaultFileName() {
		return BaseApplication.instance.getString(StringResourceIds.shared_format_video_default_file_name);
	}
	
	public String getDownloadText() {
		return BaseApplication.instance.getString(StringResourceIds.shared_format_video_download);
	}

	public String[] getExtensions() {
		return extensions;
	}
	
	public String getHumanName() {
		return BaseApplication.instance.getString(StringResourceIds.shared_format_video);
	}
	
	public String getMimeType() {
		return mimeType;
	}

	@Override
	public boolean isMediaStoreFormat() {
		return true;
	}
}
