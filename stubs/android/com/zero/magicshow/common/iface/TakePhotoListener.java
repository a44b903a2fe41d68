/*
 * Stand-in for the magicshow camera library (not served by a reachable registry): receives the
 * picture MagicCameraView2 took.
 */
package com.zero.magicshow.common.iface;

import android.graphics.Bitmap;

public interface TakePhotoListener {
    void onTakePhoto(Bitmap bm);
}
