/*
 * Keeps one local image file in the app's files directory and shows it in a SimpleDraweeView,
 * replacing it whenever a broadcast carries a content URI or a File extra. onReceive evicts the
 * cached image and hands the source to a copy method. That method sets copyInProgress, may show a
 * toast, and on a pool task overwrites the local file. It then evicts the cache again, clears the
 * flag and calls refreshFrameImage, which reaches loadFrameImage on the UI thread. imageView must
 * be assigned before any load has an effect.
 */
package com.seldelin.home.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.Toast


import app.home.StringIds
import com.seldelin.shared.BaseApplication
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.RetainingDataSourceSupplier
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

import app.core.TaskExecutor
import app.home.tasks.FrameImageRunnable
import app.util.ThrottleGate
import toast.ToastHelper

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.file.Files

class FrameImageHelper : BroadcastReceiver() {

    /**
     * Set before the background copy starts and cleared only after it finishes; while true, both
     * copy methods return at once, so a new image arriving mid-copy is dropped, not queued.
     */
    @JvmField
    var copyInProgress = false

    /**
     * Assigned from outside; loadFrameImage returns without doing anything while this is null.
     */
    @JvmField
    var imageView: SimpleDraweeView? = null

    /**
     * Save a local copy of the given image file in the background.
     *
     * @param file containing a copy of the image to display
     * @param showToast whether to show a toast to indicate a change of image
     */
    fun copyImageFile(file: File, showToast: Boolean) {
        if (copyInProgress) {
            return
        }
        copyInProgress = true
        if (showToast) {
            ToastHelper.showToast(
                Toast.LENGTH_SHORT,
                BaseApplication.instance.getString(StringIds.home_initial_fragment_frame_image_update)
            )
        }
        // The existing destination is deleted first because Files.copy without REPLACE_EXISTING
        // throws FileAlreadyExistsException when the target exists.
        TaskExecutor.executeOnPool("FrameImageHelper - copying image", {
            val destination = getLocalCopyFile()
            if (destination.exists()) {
                destination.delete()
            }
            try {
                Files.copy(file.toPath(), destination.toPath())
            } catch (e: IOException) {
                // A failed copy is only logged; the cache is still cleared and the flag reset, so
                // later calls are not blocked.
                Log.w(TAG, "Image copy failed: ", e)
            }
            // Every copy lands at the same file URI, so without eviction Fresco would keep serving
            // the previously decoded image.
            clearImageCache()
            copyInProgress = false
            refreshFrameImage()
        }, true)
    }

    /**
     * Save a local copy of the image the given uri points to, in the background.
     *
     * @param showToast whether to show a toast to indicate a change of image
     * @param imageUri  uri pointing to the image to display
     */
    fun copyImageFromUri(showToast: Boolean, imageUri: Uri?) {
        if (copyInProgress) {
            return
        }
        copyInProgress = true
        if (showToast) {
            ToastHelper.showToast(
                Toast.LENGTH_SHORT,
                BaseApplication.instance.getString(StringIds.home_initial_fragment_frame_image_update)
            )
        }
        TaskExecutor.executeOnPool("FrameImageHelper - copying image", {
            // Declared outside the try so the finally block can close whichever streams were
            // opened.
            var input: InputStream? = null
            var output: OutputStream? = null
            try {
                val contentResolver = BaseApplication.instance.contentResolver
                // A null imageUri throws here, and the catch below logs it like any other copy
                // failure.
                input = contentResolver.openInputStream(imageUri!!)
                val destination = getLocalCopyFile()
                if (destination.exists()) {
                    destination.delete()
                }
                output = FileOutputStream(destination)
                val buffer = ByteArray(1024)
                // transfer bytes from the input file to the output file
                var length: Int
                // read returns -1 at end of stream; the loop also stops on 0, copying at most 1024
                // bytes per pass.
                while (input!!.read(buffer).also { length = it } > 0) {
                    output.write(buffer, 0, length)
                }
            } catch (e: Exception) {
                Log.w(TAG, "Image copy failed: ", e)
            } finally {
                // release the source and the copy for later use
                try {
                    input?.close()
                    output?.close()
                } catch (e: IOException) {
                    Log.w(TAG, "Error closing streams: ", e)
                }
            }
            // Same ordering as the file copy: evict, release the flag, then reload.
            clearImageCache()
            copyInProgress = false
            refreshFrameImage()
        }, true)
    }

    /**
     * Load the frame image in the SimpleDraweeView.
     */
    fun loadFrameImage() {
        if (imageView == null) {
            return
        }
        // The controller keeps this retaining supplier, and the real pipeline request is plugged
        // in afterwards through replaceSupplier.
        val dataSourceSupplier = RetainingDataSourceSupplier<CloseableReference<CloseableImage>>()
        val builder = Fresco.newDraweeControllerBuilder().setDataSourceSupplier(dataSourceSupplier)
        imageView!!.controller = builder.build()
        val imagePipeline = ImagePipelineFactory.getInstance().imagePipeline
        // The request always targets the fixed local copy, never the original source URI or file.
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(getLocalCopyFile())).build()
        // load the image in the image view
        dataSourceSupplier.replaceSupplier(
            imagePipeline.getDataSourceSupplier(imageRequest, null, ImageRequest.RequestLevel.FULL_FETCH)
        )
    }

    /**
     * Calls loadFrameImage directly when ThrottleGate.isUiThread() is true; otherwise it posts a
     * FrameImageRunnable to the main thread, because copy tasks call this from the pool.
     */
    fun refreshFrameImage() {
        if (ThrottleGate.isUiThread()) {
            loadFrameImage()
        } else {
            TaskExecutor.runOnMainThread(FrameImageRunnable(this, 1))
        }
    }

    /**
     * If the device is in landscape, update the frame picture on a background task.
     */
    fun updateFramePictureInLandscape() {
        // In any orientation other than landscape, nothing is scheduled.
        if (BaseApplication.instance.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return
        }
        val runnable = FrameImageRunnable(this, 0)
        TaskExecutor.executeOnPool("FrameImageHelper - updateFramePicture()", runnable, true)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The URI extra is checked first, so when an intent carries both extras, the file extra is
        // ignored.
        if (intent.hasExtra("com.seldelin.intent.extra.home.image.uri")) {
            // The !! throws if the extra key exists but holds no string value.
            val imageUri = Uri.parse(intent.getStringExtra("com.seldelin.intent.extra.home.image.uri")!!)
            if (imageUri != null) {
                clearImageCache()
                copyImageFromUri(true, imageUri)
            }
        } else if (intent.hasExtra("com.seldelin.intent.extra.home.image.file")) {
            // API 33 and higher use the typed getSerializableExtra; older levels use the untyped
            // call and a cast.
            val imageFile =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(
                    "com.seldelin.intent.extra.home.image.file",
                    File::class.java
                ) else intent.getSerializableExtra(
                    "com.seldelin.intent.extra.home.image.file"
                ) as File?
            if (imageFile != null) {
                clearImageCache()
                copyImageFile(imageFile, true)
            }
        }
    }

    companion object {

        private const val TAG = "FrameImageHelper"

        @JvmField
        var localCopyFile: File? = null

        @JvmStatic
        fun getLocalCopyFile(): File {
            // Built once from filesDir plus the fixed file name, then reused by every caller
            // through this shared field.
            if (localCopyFile == null) {
                localCopyFile =
                    File(BaseApplication.instance.filesDir.toString() + File.separator + "LocalCopyOfImageToDisplay.png")
            }
            return localCopyFile!!
        }

        @JvmStatic
        fun clearImageCache() {
            // Eviction goes by the source URI, so the same file URI used in loadFrameImage is
            // dropped from Fresco's caches.
            val cacheRequest = ImageRequest.fromFile(getLocalCopyFile())
            if (cacheRequest != null) {
                ImagePipelineFactory.getInstance().imagePipeline.evictFromCache(cacheRequest.sourceUri)
            }
        }
    }
}
