// Stand-in for the Sprinkles ORM (not served): a query for many models, read now or through a
// loader of the caller's LoaderManager.
package se.emilsjolander.sprinkles;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import java.util.concurrent.atomic.AtomicInteger;

public final class ManyQuery<T extends Model> {
    private static final AtomicInteger NEXT_LOADER_ID = new AtomicInteger(0x5150);

    /** Gets the rows; returning false ends the loader. */
    public interface ResultHandler<T extends Model> {
        boolean handleResult(CursorList<T> result);
    }

    private final Class<T> mClass;
    private final String mSql;
    private final String[] mArgs;

    ManyQuery(Class<T> clazz, String sql, String[] args) {
        mClass = clazz;
        mSql = sql;
        mArgs = args;
    }

    public CursorList<T> get() {
        return new CursorList<>(ModelInfo.of(mClass).query(mSql, mArgs));
    }

    @SafeVarargs
    public final void getAsync(final LoaderManager loaderManager, final ResultHandler<T> handler,
                               Class<? extends Model>... respondsToUpdatedOf) {
        final int id = NEXT_LOADER_ID.getAndIncrement();
        // The respondsToUpdatedOf classes are ignored, and the loader never reloads when data
        // changes; in the library, saving or deleting a model of the queried class or of those
        // classes reruns the query for the handler.
        loaderManager.initLoader(id, null, new LoaderManager.LoaderCallbacks<CursorList<T>>() {
            @Override
            public Loader<CursorList<T>> onCreateLoader(int loaderId, Bundle args) {
                return new AsyncTaskLoader<CursorList<T>>(Sprinkles.sInstance.mContext) {
                    @Override
                    protected void onStartLoading() {
                        forceLoad();
                    }

                    @Override
                    public CursorList<T> loadInBackground() {
                        return get();
                    }
                };
            }

            @Override
            public void onLoadFinished(Loader<CursorList<T>> loader, CursorList<T> data) {
                if (!handler.handleResult(data)) {
                    new Handler(Looper.getMainLooper()).post(() -> loaderManager.destroyLoader(id));
                }
            }

            @Override
            public void onLoaderReset(Loader<CursorList<T>> loader) {
            }
        });
    }
}
