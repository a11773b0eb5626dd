package com.seldelin.shared.contacts.provider.model;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache<Long, Bitmap> {

	public BitmapLruCache(int maxSizeInBytes) {
		super(maxSizeInBytes);
	}

	@Override
	public final int sizeOf(Long key, Bitmap bitmap) {
		// The cache size will be measured in bytes rather than number of items
		return bitmap.getByteCount();
	}
}
