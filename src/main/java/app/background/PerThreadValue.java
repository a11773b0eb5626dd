/*
 * Gives each thread its first value for this ThreadLocal, chosen by the kind fixed at
 * construction: kind 0 a new TaskState, 1 a new Decryptor, 2 a boxed zero long, and any other kind
 * a fresh 16384-byte heap ByteBuffer.
 */
package app.background;

import java.nio.ByteBuffer;

import buffers.BufferPool;
import codec.Decryptor;

public final class PerThreadValue extends ThreadLocal {
    public final int kind;

    public PerThreadValue(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return new TaskState();
            case 1:
                return new Decryptor();
            case 2:
                return 0L;
            default:
                PerThreadValue ptv = BufferPool.localBuffer;
                return ByteBuffer.allocate(16384);
        }
    }
}
