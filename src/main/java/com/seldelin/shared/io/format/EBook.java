/*
 * Describes EPUB formats with their MIME types and implements FormatType for lookup and file
 * creation in the StoragePaths ebook directory. New file names are made unique against every file
 * name found by a recursive walk of that directory, by appending " 1", " 2" and so on. The two
 * constants share the extension "epub" and differ only in MIME type.
 */
package com.seldelin.shared.io.format;

import com.seldelin.shared.BaseApplication;

import h4.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import n3.ExtensionMatcher;
import n3.FormatType;

import app.core.StringResourceIds;

public enum EBook implements FormatType {
	EPUB("application/epub", "epub"),
	/**
	 * Both constants carry the same extension list, so getByExtension can only return EPUB, which
	 * is checked first. getDefaultExtension gives "epub" for both.
	 */
	EPUB_ZIPPED("application/epub+zip", "epub");

	private final String mimeType;
	private final String[] extensions;

	EBook(String mimeType, String... extensions) {
		this.mimeType = mimeType;
		if (extensions.length == 0)
			this.extensions = new String[] { this.name().toLowerCase(Locale.getDefault()) };
		else
			this.extensions = extensions;
	}

	/**
	 * Compares bare names case-sensitively, so a match in any subfolder counts.
	 */
	public static boolean containsFileNamed(File file, List<File> files) {
		for (File f : files)
			if (f.getName().equals(file.getName()))
				return true;
		
		return false;
	}
	
	/**
	 * Example: with "Book.epub" present the result is "Book 1.epub". The listing is read once
	 * before the loop.
	 */
	public static File createNewEBook(File parent, String name, String extension) {
		File ebook = new File(parent, name + "." + extension);
		List<File> ebooks = getAllEBooks();
		
		int number = 0;
		while (containsFileNamed(ebook, ebooks))
			ebook = new File(parent, name + " " + ++number + "." + extension);
		
		return ebook;
	}

	public static boolean ebookExists(File ebook) {
		return containsFileNamed(ebook, getAllEBooks());
	}
	
	/**
	 * Breadth-first walk using the LinkedList as a queue. Directories whose listFiles returns null
	 * are skipped, and on an exception the error is logged and the partial list is returned.
	 */
	public static List<File> getAllEBooks() {
		List<File> ebooks = new ArrayList<>();
		try {
			LinkedList<File> dirs = new LinkedList<>();
			// ebookDirectory() is called afresh on each walk, so the walk starts from whatever it
			// returns at that moment.
			dirs.add(StoragePaths.ebookDirectory());
			while (!dirs.isEmpty()) {
				final File parent = dirs.poll();
                final File[] files = parent.listFiles();
                if (files != null) {
                    for (final File file : files) {
                        if (file.isDirectory())
                            dirs.add(file);
                        else if (file.isFile())
                            ebooks.add(file);
                    }
                }
			}
		} catch (Exception e) {
            BaseApplication.e("eBook.getAlleBooks", e);
		}
		
		return ebooks;
	}
	
	public static EBook getByExtension(String ext) {
		if (ext == null) return null;
		for (EBook value : values())
			if (value.contains(ext))
				return value;
		return null;
	}
	
	/**
	 * Case-insensitive, so "application/epub+zip" gives EPUB_ZIPPED and "application/epub" gives
	 * EPUB.
	 */
	public static EBook getByMimeType(String mime) {
		if (mime == null) return null;
		for (EBook value : values())
			if (value.mimeType.equalsIgnoreCase(mime))
				return value;
		return null;
	}
	
	@Override
	public boolean contains(String ext) {
		return ExtensionMatcher.matches(ext, extensions);
	}
	
	@Override
	public File createNewFile(String filename) {
		return createNewEBook(StoragePaths.ebookDirectory(), filename, getDefaultExtension());
	}

	@Override
	public File createNewFile(String filename, String extension) {
		return createNewEBook(StoragePaths.ebookDirectory(), filename, extension);
	}

	@Override
	public String getDefaultExtension() {
		return extensions[0];
	}
	
	@Override
	public String getDefaultFileName() {
		return BaseApplication.instance.getString(StringResourceIds.shared_format_book_default_file_name);
	}
	
	@Override
	public String getDownloadText() {
		return BaseApplication.instance.getString(StringResourceIds.shared_format_book_download);
	}
	
	@Override
	public String[] getExtensions() {
		return extensions;
	}

	@Override
	public String getHumanName() {
		return BaseApplication.instance.getString(StringResourceIds.shared_format_book);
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
