/*
 * Starts the system gallery, camera and crop activities and leaves the results to the caller's
 * onActivityResult, matched by the request codes. photoPath and cropPath tell where the camera and
 * crop outputs were written. Both fields are static, so each new pick or crop overwrites them.
 * Files are handed to the other activities as content Uris from the app's FileProvider.
 */
package com.android.shop.owner.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Picks a picture from the gallery (result 163) or the camera (result 164, written to photoPath)
 * and crops it to a square (result 165, written to cropPath).
 */
public class ImagePicker {

    public static final int REQUEST_GALLERY = 163;
    public static final int REQUEST_CAMERA = 164;
    public static final int REQUEST_CROP = 165;

    /**
     * The camera's picture, set by pickImage in mode 2.
     */
    public static String photoPath;
    /**
     * The cropped picture, set by cropImage.
     */
    public static String cropPath;

    /**
     * @param mode 1 the gallery, 2 the camera
     */
    public static void pickImage(Activity activity, int mode) {
        // Any mode other than 1 opens the camera.
        if (mode == 1) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            activity.startActivityForResult(intent, REQUEST_GALLERY);
        } else {
            // The name is fixed, so every camera shot overwrites the previous photo.jpg.
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.jpg");
            photoPath = file.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes the full picture to this Uri; the grant flags let it write
            // there.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(activity, file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /**
     * Crops uri (a content or file Uri) to a 300x300 square.
     */
    public static void cropImage(Uri uri, Activity activity) {
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "crop.jpg");
        cropPath = file.getAbsolutePath();
        // A file Uri is rewritten to a FileProvider content Uri, so the crop activity can open it
        // under the read grant.
        if ("file".equals(uri.getScheme())) {
            uri = getUri(activity, new File(uri.getPath()));
        }
        Uri output = getUri(activity, file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false, the crop result comes back only in the output file, not as a
        // bitmap in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The grant flags reach the output Uri through the clip data.
        intent.setClipData(ClipData.newRawUri(null, output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * A content Uri for a file of this app, which other apps may read and write when granted.
     */
    private static Uri getUri(Activity activity, File file) {
        // The authority must match the provider declared as the package name plus .fileprovider,
        // or getUriForFile throws.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }
}
