// Stand-in for the Sprinkles ORM (not served): one schema step, run once by Sprinkles.
package se.emilsjolander.sprinkles;

import android.database.sqlite.SQLiteDatabase;

public abstract class Migration {
    protected void onPreMigrate() {
    }

    protected abstract void doMigration(SQLiteDatabase db);

    protected void onPostMigrate() {
    }
}
