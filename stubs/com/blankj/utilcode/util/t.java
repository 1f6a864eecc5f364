package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Stand-in for AndroidUtilCode's image helpers: view to bitmap, save to the album (h) or a path. */
public final class t {

    public static Bitmap i(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static boolean h(Bitmap bitmap, Bitmap.CompressFormat format) {
        return g(bitmap, Environment.getExternalStoragePublicDirectory("Pictures") + "/" + System.currentTimeMillis() + ".png", format);
    }

    public static boolean g(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
