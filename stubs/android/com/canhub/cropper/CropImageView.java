package com.canhub.cropper;

/**
 * Stand-in for the image cropper's view options (the served 4.x cropper lacks the API the app
 * calls). The stand-in crop screen does not crop, so these only name the choices.
 */
public class CropImageView {

    public enum ScaleType { FIT_CENTER }

    public enum Guidelines { ON }

    public enum CropShape { OVAL }
}
