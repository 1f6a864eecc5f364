package stark.common.basic.utils;

import android.app.ActivityThread;

/** Stand-in for the maker's file helper: new files under the app's external files folder. */
public class FileUtil {

    public static String generateFilePath(String folder, String ext) {
        return ActivityThread.currentApplication().getExternalFilesDir(null) + folder + "/" + System.currentTimeMillis() + ext;
    }
}
