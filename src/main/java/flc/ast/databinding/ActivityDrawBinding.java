/*
 * Holder whose public fields BaseAc fills by reflection: each field name must equal a view id in
 * activity_draw, and its declared type must fit that view or the assignment fails.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.vilyever.drawingview.DrawingView;

/** The views of activity_draw, filled by BaseAc. */
public class ActivityDrawBinding {

    /**
     * Typed as plain View, these fields take any kind of view the layout puts under that id.
     */
    public View container, ivBgColorSel, ivColorSel, ivColorSelNew, ivDrawBack, ivDrawBackground,
            ivDrawBrush, ivDrawBrushNew, ivDrawClear, ivDrawColor, ivDrawColorNew, ivDrawEraser, ivDrawEraserNew,
            ivDrawSave, llBgColor, llColor, llColorNew, llDrawBottom, llDrawBottomNew, rlDraw, vBgColorSel,
            vColorSel, vColorSelNew;
    public ImageView ivDrawImg, ivDrawImgBg, ivDrawRecover, ivDrawRevocation;
    /**
     * The layout must declare this same drawing view class for the assignment to succeed.
     */
    public DrawingView myDrawingView;
    public RecyclerView rvBgColor, rvColor, rvColorNew;
    public SeekBar sbBrushSize, sbBrushSizeNew, sbEraserSize, sbEraserSizeNew;
}
