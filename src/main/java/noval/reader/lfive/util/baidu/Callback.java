package noval.reader.lfive.util.baidu;

import android.util.Log;

/** Result of a Baidu API call, delivered on the main thread. */
public interface Callback {
    void onSuccess(String result);

    default void onFail(String msg) {
        Log.w("baidu", msg);
    }
}
