/*
 * A predicate whose test is chosen by kind. Kind 0 keeps only regular files, and every other kind
 * keeps navigation items whose visible flag is set.
 */
package app.provider;

import com.seldelin.shared.navigation.NavigationItem;

import java.io.File;
import java.util.function.Predicate;

public final class FileFilter implements Predicate {
    public final int kind;

    public FileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object object) {
        switch (kind) {
            case 0:
                return ((File) object).isFile();
            default:
                return ((NavigationItem) object).visible;
        }
    }
}
