/*
 * Stand-in for the media picker library (not served by a reachable registry): picks a picture
 * through the system picker and hands back a file path of the app's copy of it.
 */
package com.quexin.pickmedialib;

import java.util.List;

public class PickerMediaResult {
    private final int requestCode;
    private final List<MediaData> resultData;

    PickerMediaResult(int requestCode, List<MediaData> resultData) {
        this.requestCode = requestCode;
        this.resultData = resultData;
    }

    /** True when something was picked. */
    public boolean isPicker() {
        return !resultData.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<MediaData> getResultData() {
        return resultData;
    }

    public static class MediaData {
        private final String path;

        MediaData(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }
}
