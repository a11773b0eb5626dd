/*
 * Serves as one callback object for many unrelated hooks: menus, toolbars, pagers, swipe
 * dismissal, window insets, fonts, web drop data, cache events and image decoding. The integer
 * kind chooses the behaviour and target holds the object acted on. Each constructor fixes a kind;
 * some also build the target, and the no-argument one starts a queue-draining scheduler ticking
 * every 500 ms. Methods cast target to the type their branch expects, so an instance should only
 * be registered for hooks that match its kind. decodeImage is the largest path: kind 0 decodes
 * animated GIF bytes directly, and other kinds dispatch by detected format to decoders held in a
 * ComponentHolder.
 */
package app.render

import accessibility.ViewCommand
import android.graphics.Rect
import android.graphics.Typeface
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.ActionMenuPresenter
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.v0_2
import androidx.fragment.app.l0
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import animation.AnimationImageFactory
import app.launcher.UriFilter
import buffers.BufferSource
import buffers.PooledBuffer
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import com.facebook.imagepipeline.decoder.DecodeException
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.navigation.NavigationBarView
import decoding.DecodeOptions
import fonts.FontApplier
import formats.ImageFormatType
import formats.KnownFormats
import geometry.EdgeInsets
import images.DecodedImage
import images.EncodedImageData
import images.ImageExtras
import images.ImageQuality
import images.StaticBitmapImage
import insets.InsetsListener
import insets.InsetsSnapshot
import java.lang.reflect.Proxy
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import menus.MenuCallback
import menus.MenuModel
import menus.NestedMenu
import menus.PresenterCallback
import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import platform.PlatformImageDecoder
import references.RefHandle
import support.AnimatedBackendProvider
import support.CacheStatsTracker
import support.CacheTracker
import support.TaggedHandler
import web.DropDataFactory
import webview.BoundaryReflection
import widgets.ComponentHolder
import widgets.EditTextWatcher

/**
 * Shared callback implementation; [kind] selects which behaviour applies to [target].
 */
open class MultiDispatcher : PresenterCallback, v0_2, MenuCallback, ViewCommand, InsetsListener,
    com.google.android.material.button.a_2, FontApplier, DropDataFactory, CacheTracker {
    /**
     * Set once by a constructor. Methods branch on 0, 4, 9 and 15 and send every other value to
     * their default branch.
     */
    val kind: Int
    /**
     * Nullable and mutable, yet callback methods cast it without null checks, so it must hold the
     * right object before any of them runs.
     */
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * target is assigned before scheduling, so the first tick, which runs at zero delay, already
     * sees the queue. Later ticks follow every 500 ms on a single pool thread.
     */
    constructor() {
        kind = 27
        val service = Executors.newScheduledThreadPool(1)
        target = ConcurrentLinkedQueue<Any>()
        service.scheduleAtFixedRate(
            androidx.activity.k_2(18, this), 0L, 500L, TimeUnit.MILLISECONDS
        )
    }

    constructor(source: BufferSource?) {
        kind = 14
        target = TaggedHandler(17, source)
    }

    constructor(workDatabase: WorkDatabase) {
        kind = 10
        target = workDatabase
    }

    constructor(editText: EditText?) {
        kind = 11
        target = EditTextWatcher(editText)
    }

    private fun skipMenu(menu: MenuModel) {}

    override fun onCacheHit(key: UriFilter) {
        target as CacheStatsTracker
    }

    /**
     * When a submenu closes, its whole root menu is closed first with false. The original menu is
     * then forwarded to presenter.k when that is non-null.
     */
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        if (menu is NestedMenu) {
            menu.parentMenu.rootMenu().close(false)
        }
        val presenter = target as ActionMenuPresenter
        presenter.k?.onCloseMenu(menu, allMenusAreClosing)
    }

    /**
     * Returns false for presenter.i itself. Any other menu must be a NestedMenu: its item id is
     * stored in presenter.E, and the result comes from presenter.k, or false when k is null.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val presenter = target as ActionMenuPresenter
        return if (menu === presenter.i) {
            false
        } else {
            presenter.E = (menu as NestedMenu).menuItem.itemId
            presenter.k?.onOpenSubMenu(menu) ?: false
        }
    }

    /**
     * Kind 4 forwards to the Toolbar's T and yields false when T is unset. Every other kind only
     * casts target to NavigationBarView and reports the item as unhandled.
     */
    override fun onItemSelected(menu: MenuModel, menuItem: MenuItem): Boolean {
        return when (kind) {
            4 -> {
                val toolbar = target as Toolbar
                toolbar.T?.onItemSelected(menu, menuItem) ?: false
            }
            else -> {
                target as NavigationBarView
                false
            }
        }
    }

    override fun onStateChanged(state: Int) {}

    /**
     * Kind 9 reads the page from view but moves the ViewPager2 held in the ComponentHolder target.
     * For example, currentItem 2 requests page 3 with smooth scrolling. The move happens only
     * while that pager's x is true, yet true is returned either way.
     */
    override fun perform(view: View?): Boolean {
        return when (kind) {
            9 -> {
                val target = view as ViewPager2
                val next = target.currentItem + 1
                val viewPager2 = (this.target as ComponentHolder).subject as ViewPager2
                if (viewPager2.x) viewPager2.c(next, true)
                true
            }
            else -> {
                // Other kinds use a SwipeDismissBehavior target. When its w accepts the view, the
                // view is shifted by one full width and made fully transparent; otherwise false is
                // returned and nothing moves.
                val behavior = target as SwipeDismissBehavior<*>
                if (behavior.w(view)) {
                    val isRtl = view!!.layoutDirection == 1
                    val swipeDirection = behavior.j
                    // Swipe direction 0 in RTL, or 1 in LTR, moves the view left. With a width of
                    // 300 that gives an offset of -300, and any other combination gives +300.
                    val dismissFromSwipe = (swipeDirection == 0 && isRtl) ||
                        (swipeDirection == 1 && !isRtl)
                    view.offsetLeftAndRight(if (dismissFromSwipe) -view.width else view.width)
                    view.alpha = 0.0f
                    true
                } else false
            }
        }
    }

    override fun onSelected(position: Int) {}

    /**
     * Returns null when the factory exposes no drop-data provider. Otherwise the provider becomes
     * the invocation handler of a dynamic proxy that implements
     * DropDataContentProviderBoundaryInterface, created with BoundaryReflection's class loader.
     */
    override fun getDropDataProvider(): DropDataContentProviderBoundaryInterface? {
        val provider = (target as WebViewProviderFactoryBoundaryInterface).dropDataProvider
        return provider?.let {
            Proxy.newProxyInstance(
                BoundaryReflection::class.java.classLoader,
                arrayOf(DropDataContentProviderBoundaryInterface::class.java),
                it
            ) as DropDataContentProviderBoundaryInterface
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onModeChange(menu: MenuModel) {
        // Only kind 4 reacts. Unless toolbar.c.z?.k() is true (a null z counts as not true), a.t()
        // is called on each l0 in toolbar.M.i, and then the mode change goes to the Toolbar's T if
        // it is set.
        when (kind) {
            4 -> {
                val toolbar = target as Toolbar
                if (toolbar.c.z?.k() != true) {
                    for (listener in toolbar.M.i as CopyOnWriteArrayList<l0>) {
                        listener.a.t()
                    }
                }
                toolbar.T?.onModeChange(menu)
            }
        }
    }

    override fun onApplyInsets(view: View, windowInsets: InsetsSnapshot): InsetsSnapshot {
        return when (kind) {
            // Kind 15 keeps the insets only when the AppBarLayout fits system windows, and null
            // otherwise. Objects.equals skips the redraw and relayout work when m already holds
            // the same value, including null to null. The insets are returned unconsumed.
            15 -> {
                val appBarLayout = target as AppBarLayout
                val size = if (appBarLayout.fitsSystemWindows) windowInsets else null
                if (!Objects.equals(appBarLayout.m, size)) {
                    appBarLayout.m = size
                    appBarLayout.setWillNotDraw(
                        !(appBarLayout.B != null && appBarLayout.topInset > 0)
                    )
                    appBarLayout.requestLayout()
                }
                windowInsets
            }
            else -> {
                // Other kinds treat target as a ScrimInsetsFrameLayout. h is created once and then
                // set to the inset edges; for example, left 0, top 63, right 0, bottom 126 gives
                // Rect(0, 63, 0, 126).
                val sclf = target as ScrimInsetsFrameLayout
                if (sclf.h == null) sclf.h = Rect()
                sclf.h.set(windowInsets.left(), windowInsets.top(), windowInsets.right(), windowInsets.bottom())
                sclf.e(windowInsets)
                val e1 = windowInsets.impl
                // Drawing is turned off when the system window insets are all zero or when c is
                // null. The returned insets have their system window part consumed.
                sclf.setWillNotDraw(
                    e1.systemWindowInsets().equals(EdgeInsets.NONE) || sclf.c == null
                )
                sclf.postInvalidateOnAnimation()
                e1.consumeSystemWindowInsets()
            }
        }
    }

    override fun onScrolled(position: Int, offset: Float) {}

    override fun onCacheMiss(key: UriFilter) {
        target as CacheStatsTracker
    }

    override fun onCachePut(key: UriFilter) {
        target as CacheStatsTracker
    }

    override fun applyFont(typeface: Typeface) {
        // i(false) runs only when m accepts the typeface.
        val appCompatTextView = target as com.google.android.material.internal.c_2
        if (appCompatTextView.m(typeface)) appCompatTextView.i(false)
    }

    fun decodeImage(
        encodedImage: EncodedImageData,
        length: Int,
        qualityInfo: ImageQuality?,
        options: DecodeOptions
    ): DecodedImage {
        return when (kind) {
            // Kind 0 needs an AnimatedFactoryV2Impl target whose e is created on first use.
            // Without AnimationImageFactory.gifDecoder the call fails with
            // UnsupportedOperationException before any bytes are touched.
            0 -> {
                val gifImpl = target as AnimatedFactoryV2Impl
                if (gifImpl.e == null) {
                    gifImpl.e = AnimationImageFactory(
                        AnimatedBackendProvider(gifImpl),
                        gifImpl.a,
                        gifImpl.k
                    )
                }
                val decoder = AnimationImageFactory.gifDecoder
                    ?: throw UnsupportedOperationException(
                        "To encode animated gif please add the dependency to the animated-gif module"
                    )
                // The byte reference is cloned and the clone is closed in finally, even when
                // decoding throws. A buffer that exposes a ByteBuffer is decoded from it;
                // otherwise its native pointer and size are used.
                val reference = RefHandle.cloneOrNull(encodedImage.byteRef)
                try {
                    val buffer = reference.get() as PooledBuffer
                    val image = if (buffer.byteBuffer() != null) {
                        decoder.decodeBuffer(buffer.byteBuffer(), options)
                    } else {
                        decoder.decodePointer(buffer.nativePointer(), buffer.size(), options)
                    }
                    AnimationImageFactory.createImage(encodedImage.source, options, image)
                } finally {
                    RefHandle.closeSafely(reference)
                }
            }
            else -> {
                // Other kinds parse metadata to detect the format, then route by that format to
                // the decoders held by the ComponentHolder target.
                encodedImage.parseMetadata()
                val format = encodedImage.format

                val holder = target as ComponentHolder
                val result: DecodedImage
                if (format === KnownFormats.JPEG) {
                    // JPEG goes through the platform decoder and is wrapped together with the
                    // rotation angle and EXIF orientation. The reference returned by decodeJpeg is
                    // closed after wrapping, or if wrapping throws.
                    val image = (holder.platformDecoder as PlatformImageDecoder)
                        .decodeJpeg(encodedImage, options.bitmapConfig, length, null)
                    result = try {
                        encodedImage.parseMetadata()
                        val i2 = encodedImage.rotationAngle

                        encodedImage.parseMetadata()
                        val eVar = StaticBitmapImage(image, qualityInfo, i2, encodedImage.exifOrientation)
                        // is_rounded is recorded as false only when ImageExtras lists it among its
                        // supported keys.
                        if (ImageExtras.supportedKeys.contains("is_rounded")) {
                            eVar.extras.put("is_rounded", false)
                        }
                        eVar
                    } finally {
                        RefHandle.closeSafely(image)
                    }
                } else if (format === KnownFormats.GIF) {
                    encodedImage.parseMetadata()
                    // A width or height of -1 is rejected with DecodeException before any decoder
                    // is chosen.
                    if (encodedImage.width == -1) throw DecodeException("image width or height is incorrect", encodedImage)
                    encodedImage.parseMetadata()
                    if (encodedImage.height == -1) throw DecodeException("image width or height is incorrect", encodedImage)
                    // The GIF decoder is itself a MultiDispatcher, so this recurses into
                    // decodeImage with that instance's kind. Without one, holder.decodeStatic is
                    // used.
                    val imageDecoder = holder.gifImageDecoder as MultiDispatcher?
                    result = if (imageDecoder != null) {
                        imageDecoder.decodeImage(encodedImage, length, qualityInfo, options)
                    } else {
                        holder.decodeStatic(encodedImage, options)
                    }
                } else if (format === KnownFormats.WEBP_ANIMATED) {
                    // Animated WebP uses a CallbackAdapter whose target is an
                    // AnimatedFactoryV2Impl. The steps mirror the kind 0 path but use webpDecoder,
                    // and decodeStatic is the fallback when the adapter is missing.
                    val webpAdapter = holder.webpImageDecoder as CallbackAdapter?
                    if (webpAdapter != null) {
                        val webpImpl = webpAdapter.target as AnimatedFactoryV2Impl
                        if (webpImpl.e == null) {
                            webpImpl.e = AnimationImageFactory(
                                AnimatedBackendProvider(webpImpl),
                                webpImpl.a,
                                webpImpl.k
                            )
                        }
                        val decoder = AnimationImageFactory.webpDecoder
                            ?: throw UnsupportedOperationException(
                                "To encode animated webp please add the dependency to the animated-webp module"
                            )
                        val reference = RefHandle.cloneOrNull(encodedImage.byteRef)
                        result = try {
                            val buffer = reference.get() as PooledBuffer
                            val image = if (buffer.byteBuffer() != null) {
                                decoder.decodeBuffer(buffer.byteBuffer(), options)
                            } else {
                                decoder.decodePointer(buffer.nativePointer(), buffer.size(), options)
                            }
                            AnimationImageFactory.createImage(encodedImage.source, options, image)
                        } finally {
                            RefHandle.closeSafely(reference)
                        }
                    } else {
                        result = holder.decodeStatic(encodedImage, options)
                    }
                } else {
                    // An unknown format is rejected. Any other format goes to decodeStatic.
                    if (format === ImageFormatType.UNKNOWN) {
                        throw DecodeException("unknown image format", encodedImage)
                    }
                    result = holder.decodeStatic(encodedImage, options)
                }
                result
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setSubscribed(key: UriFilter, enabled: Boolean) {
        val holder = target as ComponentHolder
        synchronized(holder) {
            val keys = holder.subject as LinkedHashSet<Any?>
            if (enabled) keys.add(key) else keys.remove(key)
        }
    }

}
