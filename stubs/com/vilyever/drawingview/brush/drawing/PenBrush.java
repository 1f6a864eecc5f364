package com.vilyever.drawingview.brush.drawing;

/** Stand-in for the drawing library's pen brush (not served): colour, size and eraser flag. */
public class PenBrush {

    public int color = 0xFF000000;
    public float size = 10;
    public boolean isEraser;

    public static PenBrush defaultBrush() {
        return new PenBrush();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setIsEraser(boolean isEraser) {
        this.isEraser = isEraser;
    }
}
