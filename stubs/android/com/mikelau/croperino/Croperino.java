package com.mikelau.croperino;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Stand-in for the Croperino cropping library, which no registry here serves. It hands the image
 * file to the device's image editor and reports back with request code 3, as the library's crop
 * screen does; the colours and aspect values are not used.
 */
public class Croperino {

    public static void runCropImage(File file, Activity activity, boolean isScalable, int aspectX, int aspectY,
                                    int color, int background) {
        activity.startActivityForResult(new Intent(Intent.ACTION_EDIT)
                .setDataAndType(Uri.fromFile(file), "image/*")
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 3);
    }
}
