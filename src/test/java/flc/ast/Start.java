package flc.ast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import flc.ast.activity.DrawActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Not a test: starts the screen -Dscreen (DrawActivity with -DisNew) and writes it to -Dpng. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        DrawActivity.isNew = Boolean.getBoolean("isNew");
        Class<?> screen = Class.forName(System.getProperty("screen", DrawActivity.class.getName()));
        View root = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get().getWindow().getDecorView();
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(System.getProperty("png", "target/screen.png")));
    }
}
