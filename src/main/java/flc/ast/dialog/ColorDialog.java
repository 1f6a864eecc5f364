/*
 * Dialog for mixing a colour from three sliders: every slider move repaints the swatch from the
 * current values, and the confirm button turns them into a hex string for the listener, then
 * closes.
 */
package flc.ast.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.SeekBar;

import haoyou.kuaiwan.chengyun.R;

/** Red, green and blue sliders over a swatch; confirm hands "#RRGGBB" to the listener. */
public class ColorDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {

    /**
     * Indexed red, green, blue, in the order of the ids below and of the arguments to Color.rgb.
     */
    private final SeekBar[] rgb = new SeekBar[3];
    private Listener listener;

    public ColorDialog(Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_color);
        int[] ids = {R.id.sbColorRed, R.id.sbColorGreen, R.id.sbColorBlue};
        for (int i = 0; i < 3; i++) {
            rgb[i] = findViewById(ids[i]);
            rgb[i].setOnSeekBarChangeListener(this);
        }
        // Paints the swatch once at opening, before any slider moves; onProgressChanged ignores
        // its arguments.
        onProgressChanged(null, 0, false);
        findViewById(R.id.tvColorConfirm).setOnClickListener(v -> {
            // The mask drops the alpha byte that Color.rgb sets to 0xFF, so %06X prints six
            // upper-case digits: red at 255 with the others at 0 gives "#FF0000". The listener
            // must be set before confirm is tapped.
            listener.onColorSelected(String.format("#%06X", color() & 0xFFFFFF));
            dismiss();
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        findViewById(R.id.vColorSwatch).setBackgroundColor(color());
    }

    private int color() {
        return Color.rgb(rgb[0].getProgress(), rgb[1].getProgress(), rgb[2].getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public interface Listener {
        void onColorSelected(String colorVal);
    }
}
