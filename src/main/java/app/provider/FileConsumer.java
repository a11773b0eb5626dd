package app.provider;

import android.database.MatrixCursor;


import com.seldelin.shared.provider.AppFileProvider;

import java.io.File;
import java.util.function.Consumer;


public final class FileConsumer implements Consumer {

    public final int kind;
    public final Object target;

    public FileConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object object) {
        // Kind 0 adds the file's row to the provider's cursor; the other kinds are not part of
        // this app.
        ((MatrixCursor) target).addRow(new String[]{AppFileProvider.toUri((File) object).toString(), ((File) object).getName()});
    }
}
