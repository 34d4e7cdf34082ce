// Stand-in for ComplexPreferences (not served), written from the app's calls: objects kept as Gson
// JSON in a SharedPreferences file.
package br.com.kots.mob.complex.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class ComplexPreferences {
    private static final Gson GSON = new Gson();
    private final SharedPreferences mPreferences;
    private final SharedPreferences.Editor mEditor;

    private ComplexPreferences(Context context, String name, int mode) {
        mPreferences = context.getSharedPreferences(name, mode);
        mEditor = mPreferences.edit();
    }

    public static ComplexPreferences getComplexPreferences(Context context, String name, int mode) {
        return new ComplexPreferences(context, name, mode);
    }

    public void putObject(String key, Object object) {
        mEditor.putString(key, object == null ? null : GSON.toJson(object));
    }

    public void commit() {
        mEditor.commit();
    }

    /** The stored object, or null when the key holds none. */
    public <T> T getObject(String key, Class<T> type) {
        String json = mPreferences.getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }
}
