package noval.reader.lfive.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/** Stored int values (such as the free-use count) in one preferences file. */
public class SharedPreferencesUtils {
    private final Context context;
    private final SharedPreferences preferences;

    public SharedPreferencesUtils(Context context, String name) {
        this.context = context;
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getValue(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /** Tells the user the free uses are spent. */
    public void showError() {
        Toast.makeText(context, "免费使用次数已用完", Toast.LENGTH_LONG).show();
    }
}
