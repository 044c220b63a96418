package com.qualeto.bytechintl.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Output targets of the system crop. After Android 10 the cropper writes into a MediaStore image
 * (uri); before, into a file in the app's Pictures folder. Crop outputs are named with "_CROP".
 */
public class CropFileUtils {
    /** Where the last createImageFile lets the cropper write. */
    public static Uri uri;
    /** The file of the last createImageFile. */
    public static File imgFile;

    /**
     * Sets uri and imgFile, replacing the last pair, so callers read them right away. The name
     * carries the time to the second, so two calls in one second give the same name.
     */
    public static File createImageFile(Context context, boolean isCrop) {
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date())
                + (isCrop ? "_CROP" : "") + ".jpg";
        // After Android 10 a new MediaStore row is the crop target; insert can return null.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // The path where MediaStore places the entry under RELATIVE_PATH Pictures.
            imgFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        } else {
            imgFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
            uri = Uri.fromFile(imgFile);
        }
        return imgFile;
    }

    /** The MediaStore images whose name contains keyword. */
    public static List<Uri> queryImages(Context context, String keyword) {
        List<Uri> images = new ArrayList<>();
        // % on both sides matches keyword anywhere in the name. _ inside keyword matches any
        // character, so "_CROP" also matches "xCROP".
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DISPLAY_NAME + " LIKE ?",
                new String[]{"%" + keyword + "%"}, null)) {
            // A null cursor gives an empty list.
            while (cursor != null && cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
            }
        }
        return images;
    }

    /** True when every image was deleted. */
    public static boolean delImages(Context context, List<Uri> images) {
        boolean all = true;
        for (Uri image : images) {
            // Keeps going after a failure; any row left undeleted makes the result false. An empty
            // list gives true.
            all &= context.getContentResolver().delete(image, null, null) > 0;
        }
        return all;
    }
}
