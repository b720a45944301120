/*
 * Wraps another SupportSQLiteOpenHelper.Factory. Each create call first has the delegate build a
 * helper from the same configuration. It then passes that helper to a new FileOpenHelper, along
 * with the stored name and file and the configuration's context and callback schema version.
 */
package app.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;

public final class OpenHelperFactory implements SupportSQLiteOpenHelper.Factory{
    /**
     * Both name and file may be null; they are passed on unchanged to every FileOpenHelper this
     * factory creates.
     */
    @Nullable public final String name;
    @Nullable

    public final File file;
    @NonNull

    public final SupportSQLiteOpenHelper.Factory delegateFactory;
    public OpenHelperFactory(
            @Nullable String name,
            @Nullable File file,
            @NonNull SupportSQLiteOpenHelper.Factory delegateFactory) {
        super();
        this.name = name;
        this.file = file;
        this.delegateFactory = delegateFactory;
    }
    @Override
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FileOpenHelper(configuration.context,
                name, file, configuration.callback.version,
                delegateFactory.create(configuration));
    }

}
