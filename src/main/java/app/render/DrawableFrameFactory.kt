/*
 * Builds an animated Drawable from a decoded animated image. It wires a frame backend, a frame
 * cache, a renderer, a frame preparer and a preparation strategy into an AnimationBackend, then
 * wraps that in an InactivityCheckingBackend. Every dependency comes from the untyped public
 * fields, which must hold the expected types before createDrawable runs, because each is cast
 * where it is used. The renderer, the AnimationBackend and the choice of strategy all read the
 * same preparationEnabled value.
 */
package app.render

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.SparseArray
import app.launcher.DrawableUtil
import backend.AnimationBackend
import backend.FrameCache
import bitmaps.PlatformBitmaps
import caching.LastFrameCache
import com.facebook.common.time.RealtimeSinceBootClock
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import drawable.FrameAnimationDrawable
import executors.ScheduledTaskExecutor
import executors.TaskExecutor
import framecache.BackedFrameCache
import framecache.FrameCacheKey
import images.AnimatedDecodedImage
import images.DecodedImage
import inactivity.InactivityCheckingBackend
import info.BackendAnimationInfo
import loaders.FrameLoaderProvider
import noop.EmptyFrameCache
import preparation.FixedFramesStrategy
import preparation.FramePreparer
import preparation.PreparationStrategy
import rendering.BackendFrameRenderer
import sources.DrawableBackend
import support.BackingFrameCache
import support.TaggedHandler
import suppliers.ValueHolder
import widgets.ComponentHolder

class DrawableFrameFactory {
    /**
     * Must be a TaggedHandler whose payload is an AnimatedFactoryV2Impl. The other fields are cast
     * in createDrawable to ScheduledTaskExecutor, TaskExecutor, RealtimeSinceBootClock,
     * PlatformBitmaps, BackingFrameCache or ValueHolder, so a wrong type fails there with
     * ClassCastException.
     */
    var animatedHolder: Any? = null
    var bitmapExecutor: Any? = null
    var executorService: Any? = null
    var clock: Any? = null
    var platformBitmapFactory: Any? = null
    var cacheKeyFactory: Any? = null
    /**
     * ValueHolder whose Boolean value is passed to the renderer and to AnimationBackend. It also
     * decides whether the loader-based strategy replaces the fixed-frames one.
     */
    var preparationEnabled: Any? = null
    /**
     * Its ValueHolder value is read as a Boolean and passed on as loadEnabled.
     */
    var frameCount: Any? = null
    /**
     * Its ValueHolder value is read as a nullable Int and given to FrameLoaderProvider.
     */
    var pendingState: Any? = null

    fun createDrawable(frame: DecodedImage): Drawable {
        // A DecodedImage that is not an AnimatedDecodedImage fails this cast.
        val tmp = frame as AnimatedDecodedImage
        var fixedStrategy: FixedFramesStrategy? = null
        // Both reads lock on the image. animationResult must be present, or the !! on the second
        // read throws.
        val bitmapCloseable = synchronized(tmp) {
            tmp.animationResult?.image
        }
        val animationResult = synchronized(tmp) { tmp.animationResult }!!
        // Null when there is no image. On the preparer path a null config falls back to ARGB_8888.
        var config: Bitmap.Config? = bitmapCloseable?.bitmapConfig()
        val image = animationResult.image
        val rect = Rect(0, 0, image.width(), image.height())
        val factory = (animatedHolder as TaggedHandler).payload as AnimatedFactoryV2Impl
        // g is filled with a DrawableUtil only when empty, so later drawables from the same
        // factory reuse that instance.
        if (factory.g == null) {
            factory.g = DrawableUtil()
        }
        val backend = DrawableBackend(factory.g, animationResult, rect, factory.d)
        val animationInfo = BackendAnimationInfo(backend)

        // The caching strategy is a constant here, so only one branch is taken.
        val cachingStrategy: Int = Integer.valueOf(2)
        val frameCache: FrameCache = when (cachingStrategy) {
            1 -> BackedFrameCache(
                ComponentHolder(FrameCacheKey(animationResult.hashCode(), false), cacheKeyFactory as BackingFrameCache),
                true
            )
            // The branch actually taken: a BackedFrameCache keyed by the animation result's hash
            // code and built with false. It differs from case 1 only in that final flag.
            2 -> BackedFrameCache(
                ComponentHolder(FrameCacheKey(animationResult.hashCode(), false), cacheKeyFactory as BackingFrameCache),
                false
            )
            3 -> LastFrameCache().also { it.lastFrameNumber = -1 }
            else -> EmptyFrameCache()
        }

        val preparationSupplier = preparationEnabled as ValueHolder
        val renderer = BackendFrameRenderer(frameCache, backend, preparationSupplier.value as Boolean)
        // Fixed at 3, so the preparer branch below always runs and the fixed strategy is
        // FixedFramesStrategy(3, 0).
        val framesToPrepare: Int = Integer.valueOf(3)
        val bitmapFactory = platformBitmapFactory as PlatformBitmaps
        val preparer: FramePreparer?
        if (framesToPrepare > 0) {
            fixedStrategy = FixedFramesStrategy(framesToPrepare, 0)
            if (config == null) {
                config = Bitmap.Config.ARGB_8888
            }
            // The preparer shares the bitmap factory and renderer with the backend, runs on
            // executorService and starts with an empty pendingFrames map.
            val executor = executorService as TaskExecutor
            preparer = FramePreparer()
            preparer.platformBitmapFactory = bitmapFactory
            preparer.frameRenderer = renderer
            preparer.bitmapConfig = config
            preparer.executorService = executor
            preparer.pendingFrames = SparseArray()
        } else {
            preparer = null
        }

        val strategy: PreparationStrategy?
        if (preparationSupplier.value as Boolean) {
            val loaderProvider = FrameLoaderProvider(bitmapFactory, (pendingState as ValueHolder).value as Int?)
            val loadEnabled = (frameCount as ValueHolder).value as Boolean
            strategy = com.facebook.fresco.animation.bitmap.preparation.a_2(
                animationResult.source,
                animationInfo,
                renderer,
                loaderProvider,
                loadEnabled
            )
        } else {
            strategy = fixedStrategy
        }

        val animationBackend = AnimationBackend(
            platformBitmapFactory as PlatformBitmaps,
            frameCache,
            animationInfo,
            renderer,
            preparationSupplier.value as Boolean,
            strategy,
            preparer
        )
        // animationBackend is passed as both of the first two arguments, along with the boot-time
        // clock and the scheduled executor.
        val inactivityBackend = InactivityCheckingBackend(
            animationBackend,
            animationBackend,
            clock as RealtimeSinceBootClock,
            bitmapExecutor as ScheduledTaskExecutor
        )
        // Each call builds a new cache, renderer and backend chain. Only g and the injected fields
        // are shared between the drawables it returns.
        return FrameAnimationDrawable(inactivityBackend)
    }
}
