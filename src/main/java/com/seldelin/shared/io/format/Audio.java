/*
 * Lists audio formats, each with a MIME type and file extensions, and implements FormatType.
 * Callers can look a format up by extension or MIME type, probe a file for an audio track, get the
 * MediaStore audio collection URI, and create a new file in the shared audio directory. Lookups
 * scan the constants in declaration order and return the first match, so earlier constants win on
 * shared values.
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

public enum Audio implements FormatType {
	MP4("audio/mp4", "mp4a", "m4a"),
	MPEG("audio/mpeg", "mp3", "mpeg"),
	OGG("audio/ogg"),
	/**
	 * FLAC and OPUS reuse OGG's MIME type, so getByMimeType("audio/ogg") always returns OGG.
	 */
	FLAC("audio/ogg"),
	WAV("audio/vnd.wave"),
	AAC("audio/x-aac"),
	OPUS("audio/ogg");
	
	private String mimeType;
	private String[] extensions;
	
	/**
	 * With no extensions given, the single extension is the lowercase constant name, so WAV gets
	 * "wav". The first entry becomes the default extension for new files, so MPEG gives "mp3" and
	 * MP4 gives "mp4a".
	 */
	Audio(String mimeType, String... extensions) {
		this.mimeType = mimeType;
		if (extensions.length == 0)
			this.extensions = new String[] { name().toLowerCase(Locale.getDefault()) };
		else
			this.extensions = extensions;
	}
	
	public static boolean matchesExtension(String extension, Audio audio) {
		return Arrays.stream(audio.extensions).anyMatch(new MatchPredicate(extension, 1));
	}

	/**
	 * Any failure to open or read the file, or to release the retriever, is swallowed and yields
	 * false. A non-null has-audio entry counts as audio, and release runs in finally on every
	 * path.
	 */
	public static boolean containsAudio(File file) {
		boolean containsAudio = false;
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		try {
			mmr.setDataSource(file.getAbsolutePath());

			String hasAudioPresent = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
			if (hasAudioPresent != null) containsAudio = true;
		} catch (Exception e) {
		} finally {
			try {
				mmr.release();
			} catch (Exception e) {
			}
		}
		return containsAudio;
	}
	
	public static Uri getAudioMediaUri() {
		// Q and later ask for the primary external volume explicitly; earlier releases use the
		// fixed external content URI.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
		} else {
			return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		}
	}
	
	public static Audio getByExtension(String ext) {
		if (ext == null) return null;
		for (Audio value : values())
			if (value.contains(ext))
				return value;
		return null;
	}

	/**
	 * Case-insensitive match on the MIME type; null returns null without scanning.
	 */
	public static Audio getByMimeType(String mime) {
		if (mime == null) return null;
		for (Audio value : values())
			if (value.mimeType.equalsIgnoreCase(mime))
				return value;
		return null;
	}

	/**
	 * Null gives false. Otherwise the result is true when the path starts with the MediaStore
	 * audio content URI string, or when any constant is accepted by a MatchPredicate built with
	 * the path and argument 0.
	 */
	public static boolean isAudio(String filePath) {
		return filePath != null &&
				( (MediaStore.Audio.Media.EXTERNAL_CONTENT_URI != null && filePath.startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString()))
						|| Arrays.stream(values()).anyMatch(new MatchPredicate(filePath, 0))
				);
	}
	
	@Override
	public boolean contains(String ext) {
		return ExtensionMatcher.matches(ext, extensions);
	}
	
	@Override
	public File createNewFile(String filename) {
		String extension = getDefaultExtension();
		// The audio directory is created if it is missing. It is then passed to
		// f_2.createUniqueFile with the name and the default extension.
		File file = StoragePaths.audioDirectory;
		if (!file.exists()) file.mkdirs();
		
		return f_2.createUniqueFile(file, filename, extension);
	}

	@Override
	public File createNewFile(String filename, String extension) {
		File file =  StoragePaths.audioDirectory;
		if (!file.exists()) file.mkdirs();

		return f_2.createUniqueFile(file, filename, extension);
	}
	
	@Override
	public String getDefaultExtension() {
		return extensions[0];
	}
	
	@Override
	public String getDefaultFileName() {
		return BaseApplication.instance.getString(StringResourceIds.shared_format_audio_default_file_name);
	}
	
	@Override
	public String getDownloadText() {
		return BaseApplication.instance.getString(StringResourceIds.shared_format_audio_download);
	}
	
	public String[] getExtensions() {
		return extensions;
	}
	
	@Override
	public String getHumanName() {
		return BaseApplication.instance.getString(StringResourceIds.shared_format_audio);
	}
	
	@Override
	public String getMimeType() {
		return mimeType;
	}

	@Override
	public boolean isMediaStoreFormat() {
		return true;
	}
}
