package app.provider;

import android.database.MatrixCursor;

import androidx.activity.k_2;

import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.provider.AppFileProvider;

import java.io.File;
import java.io.PrintWriter;
import java.util.function.Consumer;

import core.CalendarInfo;
import app.core.TaskExecutor;
import service.ServiceBinder;
import service.UpdateTask;

public final class FileConsumer implements Consumer {

    public final int kind;
    public final Object target;

    public FileConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object object) {
        switch (kind) {
            case 0:
                ((MatrixCursor) target).addRow(new String[]{AppFileProvider.toContentUri((File) object).toString(), ((File) object).getName()});
                return;
            case 1:
                CalendarInfo calendarInfo = (CalendarInfo) object;
                ServiceBinder serviceBinder = (ServiceBinder) target;
                // getClass() throws NullPointerException on a null binder here, outside the try. A
                // null calendar entry fails inside the try and is only logged.
                serviceBinder.getClass();
                try {
                    UpdateTask updateTask = serviceBinder.updateTask;
                    calendarInfo.getClass();
                    TaskExecutor.execute("check Wi up to date", new k_2(23, updateTask), false);
                    return;
                } catch (Exception e) {
                    BaseApplication.logError("AbstractServiceBinder:serviceAvailable", e);
                    return;
                }
            default:
                ((PrintWriter) target).println((String) object);
                return;
        }
    }
}
