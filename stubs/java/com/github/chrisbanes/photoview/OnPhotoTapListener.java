// Stand-in for the PhotoView library (not served): told of a tap on the drawn image.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    /**
     * @param x where the tap fell across the drawn image, from 0 (left edge) to 1 (right edge)
     * @param y where the tap fell down the drawn image, from 0 (top edge) to 1 (bottom edge)
     */
    void onPhotoTap(ImageView view, float x, float y);
}
