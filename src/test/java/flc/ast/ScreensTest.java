/*
 * Robolectric tests that drive the drawing screen and the liked-resource list through their real
 * views. open() sets the drawing screen's static options and builds it, helpers simulate drags,
 * taps and colour picks, and pixel() renders the drawing area to read colours back. Native
 * graphics mode is needed so that drawing onto a Bitmap yields real pixels. The list test serves
 * JSON lines from a local ResourceServer reached through an HTTP proxy setting, and it polls the
 * main looper while background requests finish.
 */
package flc.ast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import flc.ast.activity.DrawActivity;
import flc.ast.activity.LikeActivity;
import flc.ast.adapter.ColorAdapter;
import flc.ast.databinding.ActivityDrawBinding;

import haoyou.kuaiwan.chengyun.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import resourceserver.ResourceServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    private DrawActivity activity;
    private ActivityDrawBinding b;
    private LikeActivity like;

    /**
     * The statics must be set before buildActivity, since the screen reads them while it is being
     * created; img and imgBg get the same drawable.
     */
    private void open(boolean isNew, int type, int img) {
        DrawActivity.isNew = isNew;
        DrawActivity.type = type;
        DrawActivity.img = DrawActivity.imgBg = img;
        activity = Robolectric.buildActivity(DrawActivity.class).setup().get();
        b = activity.mDataBinding;
    }

    private void drag(View view, int fromY, int toY) {
        // Actions 0, 2 and 1 are MotionEvent DOWN, MOVE and UP, and x is 20 + 90 * action, so the
        // touches land at x 20, 200 and 110; only DOWN uses fromY.
        for (int action : new int[] {0, 2, 1}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20 + 90 * action, action == 0 ? fromY : toY, 0));
        }
    }

    private int draw(int y) {
        // A horizontal stroke at height y from x 20 to 200, so the column at x 110 sampled by
        // pixel() lies inside it.
        drag(b.myDrawingView, y, y);
        return pixel(y);
    }

    private int pixel(int y) {
        // Draws rlDraw with its background and children into a bitmap of its own size, so the
        // result is what the screen shows there.
        Bitmap bitmap = Bitmap.createBitmap(b.rlDraw.getWidth(), b.rlDraw.getHeight(), Bitmap.Config.ARGB_8888);
        b.rlDraw.draw(new Canvas(bitmap));
        return bitmap.getPixel(110, y);
    }

    private boolean shows(ImageView view, int art) {
        // Drawables loaded from the same resource share one ConstantState, so identity here means
        // the view shows that resource.
        return view.getDrawable().getConstantState() == activity.getDrawable(art).getConstantState();
    }

    private void tap(View button, RecyclerView list, int position) {
        button.performClick();
        // Idling lets the list lay out its rows after the panel opens; otherwise
        // findViewHolderForAdapterPosition may find no holder yet.
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private boolean marked(RecyclerView list, int position) {
        return ((ColorAdapter) list.getAdapter()).getItem(position).isSelect();
    }

    private void pickRed(View button) {
        button.performClick();
        var dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.sbColorRed)).setProgress(255);
        dialog.findViewById(R.id.tvColorConfirm).performClick();
    }

    private void list(int count, int pull) throws Exception {
        var layout = like.mDataBinding.refreshLayout;
        // A negative pull is an upward load-more gesture, so the list is first scrolled to its
        // last row (9 of the first page) to leave no room to scroll further; a refresh starts from
        // the top.
        like.mDataBinding.rvLike.scrollToPosition(pull < 0 ? 9 : 0);
        shadowOf(getMainLooper()).idle();
        if (pull != 0) {
            // A pull of 200 passes the layout's 60 dp threshold; the layout's child 0 is the
            // header, 2 the footer, and the list sits between them.
            drag(layout, 300, 300 + pull);
            assertTrue(layout.getChildAt(pull > 0 ? 0 : 2).isShown());
        }
        // Real sleeps give the io thread time to finish the HTTP request, and each idle advances
        // the looper clock by 10 ms, 200 ms in all, which delivers the result and the delayed
        // hiding of the header or footer.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(count, like.likeAdapter.getItemCount());
        assertFalse(layout.getChildAt(0).isShown() || layout.getChildAt(2).isShown());
    }

    private String[] saved(String folder) throws Exception {
        // Polls until the screen finishes, at most 200 rounds of 20 ms real sleep plus 20 ms of
        // looper time.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(activity.getString(R.string.save_to_album), ShadowToast.getTextOfLatestToast());
        return new File(activity.getExternalFilesDir(null), folder).list();
    }

    @Test
    public void opensEitherLayout() {
        // Row 0 of the twelve colours is "#333333" and starts marked, which is why later tests
        // expect strokes of 0xFF333333.
        open(false, 0, R.drawable.tui1);
        assertTrue(b.llDrawBottom.isShown() && !b.llDrawBottomNew.isShown() && shows(b.ivDrawImgBg, R.drawable.tui1) && shows(b.ivDrawImg, R.drawable.tui1) && marked(b.rvColor, 0));
        assertEquals("#333333", ((ColorAdapter) b.rvColor.getAdapter()).getItem(0).getColor());
        assertEquals(12, b.rvColor.getAdapter().getItemCount());
        // With isNew true the other bottom bar shows, and both its stroke and background lists
        // start with their first row marked.
        open(true, 0, 0);
        assertTrue(b.llDrawBottomNew.isShown() && marked(b.rvColorNew, 0) && marked(b.rvBgColor, 0));
    }

    @Test
    public void penDrawsWithSeekBarWidthAndEnablesUndo() {
        open(true, 0, 0);
        // -1 is opaque white, so 10 pixels above the stroke the starting width leaves the
        // background bare; the undo button shows tui2 once there is something to undo.
        assertTrue(draw(100) == 0xFF333333 && pixel(90) == -1 && shows(b.ivDrawRevocation, R.drawable.tui2));
        b.sbBrushSizeNew.setProgress(20);
        draw(200);
        // Colour 18 pixels from a stroke at y 200 means the brush is at least about 36 pixels wide
        // after progress 20 is set.
        assertEquals(0xFF333333, pixel(182));
    }

    @Test
    public void eraserClearsOnlyTheDrawing() {
        open(false, 0, 0);
        // A yellow background makes it visible whether erasing reaches past the strokes; the wide
        // eraser stroke at 130 covers y 112, where the pen stroke at 110 lay.
        b.rlDraw.setBackgroundColor(0xFFFFFF00);
        draw(110);
        b.ivDrawEraser.performClick();
        b.sbEraserSize.setProgress(20);
        draw(130);
        // Yellow rather than white proves only the drawing was erased, not the area beneath it.
        assertEquals(0xFFFFFF00, pixel(112));
        b.ivDrawBrush.performClick();
        // Choosing the brush again ends eraser mode, so the stroke is coloured.
        assertEquals(0xFF333333, draw(300));
    }

    @Test
    public void colourFromListOrDialog() {
        open(false, 0, 0);
        tap(b.ivDrawColor, b.rvColor, 5);
        // Picking row 5 moves the mark from row 0 and sets the pen to that row's colour,
        // 0xFFB17DD2.
        assertTrue(marked(b.rvColor, 5) && !marked(b.rvColor, 0) && draw(100) == 0xFFB17DD2);
        tap(b.ivDrawColor, b.rvColor, 5);
        // Tapping the marked row again must still leave exactly one marked entry.
        assertEquals(1, ((ColorAdapter) b.rvColor.getAdapter()).getData().stream().filter(c -> c.isSelect()).count());
        pickRed(b.ivColorSel);
        // A colour from the dialog shows the vColorSel mark and unmarks the list; picking from the
        // list again hides that mark.
        assertTrue(b.vColorSel.isShown() && !marked(b.rvColor, 5) && draw(200) == 0xFFFF0000);
        tap(b.ivDrawColor, b.rvColor, 2);
        assertFalse(b.vColorSel.isShown());
    }

    @Test
    public void backgroundFromListOrDialog() {
        open(true, 0, 0);
        tap(b.ivDrawBackground, b.rvBgColor, 3);
        // Row 3 of the background list paints the drawing area 0xFFF5C6BF, read at y 3 where no
        // stroke lies.
        assertEquals(0xFFF5C6BF, pixel(3));
        pickRed(b.ivBgColorSel);
        assertTrue(b.vBgColorSel.isShown() && pixel(3) == 0xFFFF0000);
    }

    @Test
    public void undoRedoAndClear() {
        open(false, 0, 0);
        draw(100);
        b.ivDrawRevocation.performClick();
        // tui2 and jin2 show while undo and redo are available, tui1 and jin1 while they are not:
        // after undoing the only stroke, redo becomes available and undo does not.
        assertTrue(pixel(100) == -1 && shows(b.ivDrawRevocation, R.drawable.tui1) && shows(b.ivDrawRecover, R.drawable.jin2));
        b.ivDrawRecover.performClick();
        assertTrue(pixel(100) == 0xFF333333 && shows(b.ivDrawRecover, R.drawable.jin1));
        b.ivDrawClear.performClick();
        // Clear empties the history as well, so undo is unavailable again.
        assertTrue(pixel(100) == -1 && shows(b.ivDrawRevocation, R.drawable.tui1));
    }

    @Test
    public void eachButtonShowsItsOwnPanel() {
        open(true, 0, 0);
        b.ivDrawColorNew.performClick();
        b.ivDrawBackground.performClick();
        // Only one tool panel shows at a time: opening one hides the one before.
        assertTrue(b.llBgColor.isShown() && !b.llColorNew.isShown());
        b.ivDrawEraserNew.performClick();
        assertTrue(b.sbEraserSizeNew.isShown() && !b.llBgColor.isShown());
        b.ivDrawBrushNew.performClick();
        assertTrue(b.sbBrushSizeNew.isShown() && !b.sbEraserSizeNew.isShown());
    }

    @Test
    public void saveAndBack() throws Exception {
        open(false, 0, 0);
        b.ivDrawSave.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Type 0 saves at once: a progress dialog shows, a PNG lands under MyHomeRecord, and one
        // copy goes to the public Pictures folder.
        assertTrue(saved("MyHomeRecord")[0].endsWith(".png"));
        assertEquals(1, Environment.getExternalStoragePublicDirectory("Pictures").list().length);
        // Type 1 asks through a tip dialog on back: cancel keeps the screen, save writes one file
        // under MyDrawRecord with the background picture hidden, and exit finishes the screen.
        open(false, 1, 0);
        b.ivDrawBack.performClick();
        var tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.ivDialogTipCancel).performClick();
        assertFalse(tip.isShowing() || activity.isFinishing());
        b.ivDrawBack.performClick();
        tip.findViewById(R.id.ivDialogTipSave).performClick();
        assertTrue(!b.ivDrawImgBg.isShown() && saved("MyDrawRecord").length == 1);
        open(false, 1, 0);
        b.ivDrawBack.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivDialogTipExit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listFetchesRefreshesLoadsMoreOpensAndLeaves() throws Exception {
        File data = new File("target/resources.jsonl");
        // Eleven lines give a first page of 10 and a second of 1 at the server's default page size
        // of 10.
        Files.writeString(data.toPath(), "{\"name\":\"a\",\"url\":\"u\"}\n".repeat(11));
        var server = ResourceServer.start(0, data.toPath());
        // The proxy setting sends the app's HTTP requests to the local server whatever host their
        // url names; port 0 let the server pick a free port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        like = Robolectric.buildActivity(LikeActivity.class).setup().get();
        // Opening shows page one (10 rows), a load-more pull appends page two (11), and after the
        // file shrinks to one line a refresh replaces the list with it (1).
        list(10, 0);
        list(11, -200);
        Files.writeString(data.toPath(), "{\"name\":\"x\",\"url\":\"v\"}");
        list(1, 200);
        View entry = like.mDataBinding.rvLike.getChildAt(0);
        assertEquals("x", ((TextView) entry).getText());
        entry.performClick();
        // Tapping an entry opens a web page screen with the entry's url and name as extras.
        assertEquals("v", shadowOf(like).peekNextStartedActivity().getStringExtra("url"));
        assertEquals("x", shadowOf(like).peekNextStartedActivity().getStringExtra("title"));
        data.delete();
        // With the file gone the server answers 500, and once it is stopped the request fails;
        // either way the list keeps its one row and both indicators still close.
        list(1, 200);
        server.stop(0);
        list(1, 200);
        like.mDataBinding.ivBack.performClick();
        assertTrue(like.isFinishing());
    }
}
