package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for AndroidUtilCode's image helpers: view to bitmap, save to the album or a path. The
 * served library's album save is refused by Robolectric's media store.
 */
public final class ImageUtils {

    public static Bitmap view2Bitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static boolean save2Album(Bitmap bitmap, Bitmap.CompressFormat format) {
        return save(bitmap, Environment.getExternalStoragePublicDirectory("Pictures") + "/" + System.currentTimeMillis() + ".png", format);
    }

    public static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
