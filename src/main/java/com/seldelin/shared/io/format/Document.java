/*
 * Lists document formats, each with a MIME type, a single extension derived from the constant
 * name, and an editable flag, and implements FormatType for lookup and file creation in the
 * documents folder. New names are made unique by walking the whole documents folder tree with
 * getAllDocuments and checking containsFileNamed. An increasing number is appended until no file
 * anywhere in that tree has the same name. Lookups return the first matching constant in
 * declaration order.
 */
package com.seldelin.shared.io.format;

import com.seldelin.shared.DocumentsFolder;

import com.seldelin.shared.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import n3.ExtensionMatcher;
import n3.FormatType;

import app.core.StringResourceIds;

public enum Document implements FormatType {
	TXT(false,"text/plain"),
	RTF(false,"application/rtf"),
	PDF(false,"application/pdf"),
	DOC(false,"application/msword"),
	DOCM(false,"application/vnd.ms-word.document.macroEnabled.12"),
	DOCX(true,"application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
	PPT(false,"application/vnd.ms-powerpoint"),
	PPTM(false,"application/vnd.ms-powerpoint.presentation.macroEnabled.12"),
	PPTX(true,"application/vnd.openxmlformats-officedocument.presentationml.presentation"),
	XLS(false,"application/vnd.ms-excel"),
	XLSM(false,"application/vnd.ms-excel.sheet.macroEnabled.12"),
	/**
	 * editable is true only for DOCX, PPTX and XLSX; the legacy and macro-enabled formats are
	 * false.
	 */
	XLSX(true,"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
	
	private boolean editable;
	private String mimeType;
	private String[] extensions;
	
	Document(boolean editable, String mimeType, String... extensions) {
		this.editable = editable;
		this.mimeType = mimeType;
		if (extensions.length == 0)
			this.extensions = new String[] { name().toLowerCase(Locale.getDefault()) };
		else
			this.extensions = extensions;
	}

	/**
	 * Compares the bare file name only, case-sensitively, so files with the same name in different
	 * folders count as equal. An empty list gives false.
	 */
	public static boolean containsFileNamed(File file, List<File> files) {
		for (File f : files)
			if (f.getName().equals(file.getName()))
				return true;
		
		return false;
	}
	
	/**
	 * Example: if "Notes.txt" already exists anywhere in the tree, the loop tries "Notes 1.txt",
	 * then "Notes 2.txt", and so on. The listing is taken once before the loop, so files created
	 * meanwhile are not seen.
	 */
	public static final File createNewDocument(File parent, String name, String extension) {
		File document = new File(parent, name + "." + extension);
		List<File> documents = getAllDocuments();
		
		int number = 0;
		while (containsFileNamed(document, documents))
			document = new File(parent, name + " " + ++number + "." + extension);
		
		return document;
	}

	public static boolean documentExists(File file) {
		return containsFileNamed(file, getAllDocuments());
	}
	
	/**
	 * Breadth-first walk from the documents folder, using the LinkedList as a queue: directories
	 * are queued and regular files are collected.
	 */
	public static List<File> getAllDocuments() {
		List<File> documents = new ArrayList<>();
		try {
			LinkedList<File> dirs = new LinkedList<>();
			dirs.add(DocumentsFolder.get(BaseApplication.instance));
			while (!dirs.isEmpty()) {
				final File parent = dirs.poll();
				final File[] files = parent.listFiles();
				// listFiles returns null for paths it cannot list, and these are skipped rather
				// than ending the walk.
				if (files == null)
					continue;
				for (final File file : files) {
					if (file.isDirectory())
						dirs.add(file);
					else if (file.isFile())
						documents.add(file);
				}
			}
		} catch (Exception e) {
            // On any exception the error is logged and the files found so far are returned.
            BaseApplication.e("Document.getAllDocuments", e);
		}
		
		return documents;
	}
	
	public static Document getByExtension(String ext) {
		if (ext == null) return null;
		for (Document value : values())
			if (value.contains(ext))
				return value;
		return null;
	}
	
	public static Document getByMimeType(String mime) {
		if (mime == null) return null;
		for (Document value : values())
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
		return createNewDocument(DocumentsFolder.get(BaseApplication.instance), filename, getDefaultExtension());
	}

	@Override
	public File createNewFile(String filename, String extension) {
		return createNewDocument(DocumentsFolder.get(BaseApplication.instance), filename, extension);
	}

	@Override
	public String getDefaultExtension() {
		return extensions[0];
	}
	
	@Override
	public String getDefaultFileName() {
		return BaseApplication.instance.getString(StringResourceIds.shared_format_document_default_file_name);
	}
	
	@Override
	public String getDownloadText() {
		return BaseApplication.instance.getString(StringResourceIds.shared_format_document_download);
	}

	public String[] getExtensions() {
		return extensions;
	}
	
	@Override
	public String getHumanName() {
		return BaseApplication.instance.getString(StringResourceIds.shared_format_document);
	}
	
	@Override
	public String getMimeType() {
		return mimeType;
	}
	
	public boolean isEditable() {
		return editable;
	}

	@Override
	public boolean isMediaStoreFormat() {
		return true;
	}
}
