// Stand-in for the Sprinkles ORM (not served), written from the app's calls: one SQLite database
// whose version is the initial version plus the migrations added; each migration runs once.
package se.emilsjolander.sprinkles;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Sprinkles {
    static Sprinkles sInstance;
    static final Executor EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "sprinkles");
        thread.setDaemon(true);
        return thread;
    });

    final Context mContext;
    private final String mDatabaseName;
    private final int mInitialVersion;
    private final List<Migration> mMigrations = new ArrayList<>();
    private SQLiteOpenHelper mHelper;

    private Sprinkles(Context context, String databaseName, int initialVersion) {
        mContext = context;
        mDatabaseName = databaseName;
        mInitialVersion = initialVersion;
    }

    public static synchronized Sprinkles init(Context context, String databaseName, int initialDatabaseVersion) {
        if (sInstance != null && sInstance.mHelper != null) {
            sInstance.mHelper.close();
        }
        sInstance = new Sprinkles(context.getApplicationContext(), databaseName, initialDatabaseVersion);
        return sInstance;
    }

    public void addMigration(Migration migration) {
        mMigrations.add(migration);
    }

    static synchronized SQLiteDatabase getDatabase() {
        final Sprinkles s = sInstance;
        if (s == null) {
            throw new IllegalStateException("Sprinkles.init has not been called");
        }
        if (s.mHelper == null) {
            s.mHelper = new SQLiteOpenHelper(s.mContext, s.mDatabaseName, null, s.mInitialVersion + s.mMigrations.size()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    s.migrate(db, 0);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    s.migrate(db, oldVersion - s.mInitialVersion);
                }
            };
        }
        return s.mHelper.getWritableDatabase();
    }

    private void migrate(SQLiteDatabase db, int from) {
        for (int i = Math.max(from, 0); i < mMigrations.size(); i++) {
            Migration migration = mMigrations.get(i);
            migration.onPreMigrate();
            migration.doMigration(db);
            migration.onPostMigrate();
        }
    }
}
