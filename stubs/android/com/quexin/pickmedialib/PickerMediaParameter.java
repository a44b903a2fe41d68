/*
 * Stand-in for the media picker library (not served by a reachable registry): picks a picture
 * through the system picker and hands back a file path of the app's copy of it.
 */
package com.quexin.pickmedialib;

public class PickerMediaParameter {
    String mimeType = "*/*";
    int requestCode;

    public PickerMediaParameter picture() {
        mimeType = "image/*";
        return this;
    }

    /** Handed back in the result, so that one launcher can tell its requests apart. */
    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
