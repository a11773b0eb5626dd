package app.support2

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.view.View

import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.generic.RoundingParams
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException
import com.google.android.material.datepicker.c_2

import java.math.BigDecimal
import java.math.BigInteger
import java.nio.ByteBuffer
import java.util.concurrent.ScheduledExecutorService

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

import animation.AnimationTarget
import drawable.ScaleType
import hierarchy.HierarchyBuilder
import hierarchy.RoundingConfig
import imagepool.PoolFactory
import pool.Pool
import pool.SynchronizedPool
import scaling.ScaleTypes

abstract class ParcelUtils {
    companion object {

        const val DEFAULT_VALUE = 0

        @JvmField
        var scheduler: ScheduledExecutorService? = null

        /**
         * Reads an object header and returns the absolute position where the object ends. Callers
         * pass that end to enforceFullyRead once all fields have been consumed.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun validateObjectHeader(parcel: Parcel): Int {
            val header = parcel.readInt()
            val size = readHeaderSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            // Only the low 16 bits of the header are compared, so any size carried in the upper
            // half does not affect this check.
            if (header.toChar() != '\u4f45') {
                val hexString = Integer.toHexString(header)

                throw ParseException(
                    ("Expected object header. Got 0x" + hexString), parcel
                )
            }
            val end = size + dataPosition
            // A negative size would make end fall before the start, and a size past dataSize would
            // read beyond the parcel. Both are rejected.
            if (end >= dataPosition && end <= parcel.dataSize()) {
                return end
            }
            throw ParseException(("Size read is invalid start=" + dataPosition + " end=" + end), parcel)
        }

        @JvmStatic
        @Throws(ParseException::class)
        fun enforceSize(parcel: Parcel, field: Int, expectedSize: Int) {
            val headerSize = readHeaderSize(parcel, field)
            if (headerSize != expectedSize) {
                val hexString = Integer.toHexString(headerSize)
                throw ParseException(
                    StringBuilder().append("Expected size ").append(expectedSize)
                        .append(" got ").append(headerSize).append(" (0x")
                        .append(hexString).append(")").toString(), parcel
                )
            }
        }

        /**
         * Smooth mode is capped at totalSpace because a partly visible child can extend beyond the
         * viewport.
         */
        @JvmStatic
        fun computeScrollExtent(state: RecyclerView.State, orientation: OrientationHelper, left: View?, right: View?, layoutManager: RecyclerView.LayoutManager, smoothScrollbarEnabled: Boolean): Int {
            if (layoutManager.childCount == 0 || state.itemCount == 0 || left == null || right == null) {
                return 0
            } else {
                if (!smoothScrollbarEnabled) {
                    return Math.abs(layoutManager.getPosition(left) - layoutManager.getPosition(right)) + 1
                }
                val temp = orientation.getDecoratedEnd(right) - orientation.getDecoratedStart(left)
                val min = Math.min(orientation.totalSpace, temp)
                return min

            }
        }

        /**
         * Estimates how far the scrollbar thumb should sit. Without smooth scrolling the result is
         * an item count; with it, it is a pixel estimate. For example, 10 items before the first
         * visible one, an average of 50 px per item and 20 px of the first view hidden gives 10*50
         * + 20 = 520.
         */
        @JvmStatic
        fun computeScrollOffset(state: RecyclerView.State, orientation: OrientationHelper, left: View?, right: View?, layoutManager: RecyclerView.LayoutManager, smoothScrollbarEnabled: Boolean, reverseLayout: Boolean): Int {
            if (layoutManager.childCount == 0 || state.itemCount == 0 || left == null || right == null) {
                return DEFAULT_VALUE
            } else {
                val minPosition = Math.min(layoutManager.getPosition(left), layoutManager.getPosition(right))
                val maxPosition = Math.max(layoutManager.getPosition(left), layoutManager.getPosition(right))
                // In a reverse layout the items counted as before are the ones after the highest
                // visible position.
                val itemsBefore = if (reverseLayout) {
                    Math.max(0, state.itemCount - maxPosition - 1)
                } else {
                    Math.max(0, minPosition)
                }
                if (!smoothScrollbarEnabled) {
                    // initial position + offset
                    return itemsBefore
                }
                val laidOutArea = Math.abs(orientation.getDecoratedEnd(right) - orientation.getDecoratedStart(left))
                val itemRange = Math.abs(layoutManager.getPosition(left) - layoutManager.getPosition(right)) + 1
                val avgSizePerRow = laidOutArea.toFloat() / itemRange
                // initial position + size of the skipped area + offset or offset
                return Math.round((itemsBefore * avgSizePerRow + (orientation.startAfterPadding - orientation
                    .getDecoratedStart(left)))).toInt()
            }
        }

        /**
         * Projects the visible pixel span over all items. For example, 500 px across 5 items with
         * 100 items total gives 10000.
         */
        @JvmStatic
        fun computeScrollRange(state: RecyclerView.State, orientation: OrientationHelper, left: View?, right: View?, layoutManager: RecyclerView.LayoutManager, smoothScrollbarEnabled: Boolean): Int {
            if (layoutManager.childCount == 0 || state.itemCount == 0 || left == null || right == null) {
                return 0
            } else {
                // smooth scrollbar enabled. try to estimate better size
                if (!smoothScrollbarEnabled)
                    return state.itemCount


                val laidOutArea = orientation.getDecoratedEnd(right) - orientation.getDecoratedStart(left)
                val itemRange = Math.abs(layoutManager.getPosition(left) - layoutManager.getPosition(right)) + 1
                val laidOutRange = (laidOutArea.toFloat()
                            / itemRange * state.itemCount).toInt()

                return laidOutRange
            }
        }

        @JvmStatic
        @Throws(ParseException::class)
        public fun createBigDecimal(parcel: Parcel, n: Int): BigDecimal? {
            val headerSize: Int = readHeaderSize(parcel, n)
            val dataPosition: Int = parcel.dataPosition()
            // Size zero marks a null field, and nothing beyond the header is consumed for it.
            if (headerSize == 0) {
                return null
            }
            val bytes: ByteArray = parcel.createByteArray()!!
            val scale: Int = parcel.readInt()
            // The position is reset to the declared field end rather than left wherever the reads
            // stopped, so any trailing bytes the writer added are skipped. The same pattern
            // repeats in every create* and read* method that takes a size.
            parcel.setDataPosition(headerSize + dataPosition)
            return BigDecimal(
                BigInteger(bytes),
                scale
            )
        }

        @JvmStatic
        @Throws(ParseException::class)
        fun createBundle(parcel: Parcel, n: Int): Bundle? {
            val headerSize: Int = readHeaderSize(parcel, n)
            val dataPosition: Int = parcel.dataPosition()
            if (headerSize == 0) {
                return null
            }
            val bundle: Bundle? = parcel.readBundle()
            parcel.setDataPosition(headerSize + dataPosition)
            return bundle
        }

        @JvmStatic
        @Throws(ParseException::class)
        fun createByteArray(parcel: Parcel, n: Int): ByteArray? {
            val headerSize: Int = readHeaderSize(parcel, n)
            val dataPosition: Int = parcel.dataPosition()
            if (headerSize == 0) {
                return null
            }
            val bytes: ByteArray? = parcel.createByteArray()
            parcel.setDataPosition(headerSize + dataPosition)
            return bytes
        }

        @JvmStatic
        @Throws(ParseException::class)
        fun createIntArray(parcel: Parcel, i: Int): IntArray? {
            val headerSize = readHeaderSize(parcel, i)
            val dataPosition = parcel.dataPosition()
            if (headerSize == 0) {
                return null
            }
            val ints = parcel.createIntArray()
            parcel.setDataPosition(headerSize + dataPosition)
            return ints
        }

        @JvmStatic
        fun <T : Parcelable> createParcelable(parcel: Parcel, n: Int, creator: Parcelable.Creator<T>): T? {

            val headerSize: Int = readHeaderSize(parcel, n)
            val dataPosition: Int = parcel.dataPosition()
            if (headerSize == 0) {
                return null
            }
            val parcelable: T = creator.createFromParcel(parcel)
            parcel.setDataPosition(headerSize + dataPosition)
            return parcelable
        }

        /**
         * One 16384-byte buffer is preallocated for each thread the config allows, so the pool
         * starts full.
         */
        @JvmStatic
        fun createPool(poolFactory: c_2): Pool<ByteBuffer> {
            val count: Int = (poolFactory.a as PoolFactory).config.maxNumThreads
            val pool = SynchronizedPool<ByteBuffer>(count)
            for (i in 0 until count) {
                pool.release(ByteBuffer.allocate(16384))
            }
            return pool
        }

        @JvmStatic
        fun createString(parcel: Parcel, n: Int): String? {
            val headerSize: Int = readHeaderSize(parcel, n)
            val dataPosition: Int = parcel.dataPosition()
            if (headerSize == 0) {
                return null
            }
            val string: String? = parcel.readString()
            parcel.setDataPosition(headerSize + dataPosition)
            return string
        }

        @JvmStatic
        fun <T> createTypedArray(parcel: Parcel, i: Int, creator: Parcelable.Creator<T>): Array<T>? {
            val headerSize = readHeaderSize(parcel, i)
            val dataPosition = parcel.dataPosition()
            if (headerSize == 0) {
                return null
            }
            val typedArray: Array<T>? = parcel.createTypedArray(creator)
            parcel.setDataPosition(headerSize + dataPosition)
            return typedArray
        }

        @JvmStatic
        fun <T> createTypedList(parcel: Parcel, i: Int, creator: Parcelable.Creator<T>): ArrayList<T>? {
            val headerSize = readHeaderSize(parcel, i)
            val dataPosition = parcel.dataPosition()
            if (headerSize == 0) {
                return null
            }
            val typedList: ArrayList<T>? = parcel.createTypedArrayList(creator)
            parcel.setDataPosition(headerSize + dataPosition)
            return typedList
        }

        /**
         * Pass the value returned by validateObjectHeader. Any position other than that end,
         * before or after it, fails.
         */
        @Throws(ParseException::class)
        @JvmStatic
        fun enforceFullyRead(parcel: Parcel, end: Int) {
            if (parcel.dataPosition() != end) {
                throw ParseException(("Overread allowed size end=$end"), parcel)
            }
        }

        @JvmStatic
        fun getDrawable(context: Context, typedArray: TypedArray, index: Int): Drawable? {
            val i = typedArray.getResourceId(index, 0)
            return if (i == 0) {
                null
            } else context.getDrawable(i)
        }

        /**
         * Lazily attaches a default config to the builder, so repeated calls return the same
         * instance.
         */
        @JvmStatic
        fun getRoundingConfig(builder: HierarchyBuilder): RoundingConfig? {
            if (builder.roundingConfig == null) {
                val roundingConfig = RoundingConfig().apply {
                    roundingMethod = RoundingParams.RoundingMethod.BITMAP_ONLY
                    roundAsCircle = false
                    cornersRadii = null
                    overlayColor = 0
                    borderWidth = 0.0f
                    borderColor = 0
                    padding = 0.0f
                }
                builder.roundingConfig = roundingConfig
            }
            return builder.roundingConfig
        }

        /**
         * -2 is the fallback when the attribute is missing, and it falls to the exception. -1
         * explicitly means no scale type.
         */
        @JvmStatic
        fun getScaleType(typedArray: TypedArray, index: Int): ScaleType? {
            return when (typedArray.getInt(index, -2)) {
                -1 -> null
                0 -> ScaleTypes.FIT_XY
                1 -> ScaleTypes.FIT_START
                2 -> ScaleTypes.FIT_CENTER
                3 -> ScaleTypes.FIT_END
                4 -> ScaleTypes.CENTER
                5 -> ScaleTypes.CENTER_INSIDE
                6 -> ScaleTypes.CENTER_CROP
                7 -> ScaleTypes.FOCUS_CROP
                8 -> ScaleTypes.FIT_BOTTOM_START
                else -> throw RuntimeException("XML attribute not specified!")
            }
        }


        /**
         * Any nonzero int counts as true, and the field must be exactly 4 bytes.
         */
        @JvmStatic
        fun readBoolean(parcel: Parcel, n: Int): Boolean {
            enforceSize(parcel, n, 4)
            return parcel.readInt() != 0
        }


        @JvmStatic
        @Throws(ParseException::class)
        fun readIBinder(parcel: Parcel, i: Int): IBinder? {
            val headerSize = readHeaderSize(parcel, i)
            val dataPosition = parcel.dataPosition()
            if (headerSize == 0) {
                return null
            }
            val binder = parcel.readStrongBinder()
            parcel.setDataPosition(headerSize + dataPosition)
            return binder
        }

        @JvmStatic
        @Throws(ParseException::class)
        fun readInt(parcel: Parcel, i: Int): Int {
            enforceSize(parcel, i, 4)
            return parcel.readInt()
        }

        @JvmStatic
        fun readLong(parcel: Parcel, n: Int): Long {
            enforceSize(parcel, n, 8)
            return parcel.readLong()
        }

        /**
         * A size of zero means a null Long, and any size other than 8 is rejected before the read.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun readLongObject(parcel: Parcel, i: Int): Long? {
            val headerSize = readHeaderSize(parcel, i)
            if (headerSize == 0) {
                return null
            }
            if (headerSize != 8) {
                val hexString = Integer.toHexString(headerSize)
                throw ParseException("Expected size 8 got " + headerSize + " (0x" + hexString + ")", parcel)
            }
            return java.lang.Long.valueOf(parcel.readLong())
        }

        /**
         * A field word whose upper 16 bits are not all ones carries its payload size there, so
         * 0x00080003 gives size 8 with no extra read. When the upper half is 0xFFFF the size
         * follows as a separate int, which is why callers take dataPosition only after this
         * returns.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun readHeaderSize(parcel: Parcel, i: Int): Int {
            return if (i and -0x10000 != -0x10000) {
                (i shr 16).toChar().toInt()
            } else {
                parcel.readInt()
            }
        }

        /**
         * Jumps past the payload without interpreting it, so fields with unrecognised ids can be
         * ignored.
         */
        @JvmStatic
        fun skipUnknownField(parcel: Parcel, i: Int) {
            val headerSize = readHeaderSize(parcel, i)
            parcel.setDataPosition(parcel.dataPosition() + headerSize)
        }

        @JvmStatic
        @OptIn(InternalCoroutinesApi::class)
        fun startCoroutine(
            block: suspend Any?.() -> Any?,
            receiver: Any?,
            completion: Continuation<Any?>
        ) {
            try {
                // Intercept the original completion so that if dispatch is required
                // it will be properly resumed with the specified dispatcher
                block.createCoroutineUnintercepted(receiver, completion)
                    .intercepted()
                    .resumeCancellableWith(Result.success(Unit), null)
            } catch (e: Throwable) {
                // Co-routine had failed immediately (without suspension), report exception to the
                // caller immediately by resuming completion
                completion.resumeWith(Result.failure(e))
                // The completion is told about the failure and the exception is also rethrown, so
                // the caller sees it too.
                throw e
            }

        }
    }

    abstract fun getValue(target: AnimationTarget): Float

    abstract fun setValue(target: AnimationTarget, value: Float)
}
