/*
 * Small working replacement for com.theartofdev.edmodo.cropper.CropImageView (Android Image
 * Cropper, not served here). Its callers use only the Guidelines option of CropImage's builder,
 * so that is all it holds: the stand-in's CropImageActivity shows no crop window.
 */
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines {
        OFF
    }
}
