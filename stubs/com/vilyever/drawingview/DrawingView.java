package com.vilyever.drawingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vilyever.drawingview.brush.drawing.PenBrush;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the drawing library's view (not served): finger strokes in a layer of their own. */
public class DrawingView extends View {

    private final List<Stroke> strokes = new ArrayList<>();
    private int drawn;
    private PenBrush brush = PenBrush.defaultBrush();
    private UndoRedoStateDelegate delegate;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes only a pen brush and draws freehand paths, whereas the library's view also accepts its
     * shape brushes.
     */
    public void setBrush(PenBrush brush) {
        this.brush = brush;
    }

    public void setUndoRedoStateDelegate(UndoRedoStateDelegate delegate) {
        this.delegate = delegate;
    }

    public void undo() {
        changed(Math.max(0, drawn - 1));
    }

    public void redo() {
        changed(Math.min(strokes.size(), drawn + 1));
    }

    public void clear() {
        strokes.clear();
        changed(0);
    }

    private void changed(int drawn) {
        this.drawn = drawn;
        invalidate();
        delegate.onUndoRedoStateChange(this, drawn > 0, drawn < strokes.size());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            strokes.subList(drawn, strokes.size()).clear();
            Stroke stroke = new Stroke();
            stroke.paint.setStyle(Paint.Style.STROKE);
            stroke.paint.setColor(brush.color);
            stroke.paint.setStrokeWidth(brush.size);
            stroke.paint.setXfermode(brush.isEraser ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
            stroke.moveTo(event.getX(), event.getY());
            strokes.add(stroke);
            drawn++;
        } else {
            strokes.get(drawn - 1).lineTo(event.getX(), event.getY());
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            changed(drawn);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(null, null);
        for (Stroke stroke : strokes.subList(0, drawn)) {
            canvas.drawPath(stroke, stroke.paint);
        }
        canvas.restoreToCount(layer);
    }

    private static class Stroke extends Path {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public interface UndoRedoStateDelegate {
        void onUndoRedoStateChange(DrawingView drawingView, boolean canUndo, boolean canRedo);
    }
}
