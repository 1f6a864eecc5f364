package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.vilyever.drawingview.DrawingView;

import haoyou.kuaiwan.chengyun.R;

public class ActivityDrawBinding {

    public final View a, b, c, d, e, f, g, h, i, j, k, l, m, r, s, t, u, v, w, y, G, H, I;
    public final ImageView n, o, p, q;
    public final DrawingView x;
    public final RecyclerView z, A, B;
    public final SeekBar C, D, E, F;

    public ActivityDrawBinding(View root) {
        a = root.findViewById(R.id.container);
        b = root.findViewById(R.id.ivBgColorSel);
        c = root.findViewById(R.id.ivColorSel);
        d = root.findViewById(R.id.ivColorSelNew);
        e = root.findViewById(R.id.ivDrawBack);
        f = root.findViewById(R.id.ivDrawBackground);
        g = root.findViewById(R.id.ivDrawBrush);
        h = root.findViewById(R.id.ivDrawBrushNew);
        i = root.findViewById(R.id.ivDrawClear);
        j = root.findViewById(R.id.ivDrawColor);
        k = root.findViewById(R.id.ivDrawColorNew);
        l = root.findViewById(R.id.ivDrawEraser);
        m = root.findViewById(R.id.ivDrawEraserNew);
        n = root.findViewById(R.id.ivDrawImg);
        o = root.findViewById(R.id.ivDrawImgBg);
        p = root.findViewById(R.id.ivDrawRecover);
        q = root.findViewById(R.id.ivDrawRevocation);
        r = root.findViewById(R.id.ivDrawSave);
        s = root.findViewById(R.id.llBgColor);
        t = root.findViewById(R.id.llColor);
        u = root.findViewById(R.id.llColorNew);
        v = root.findViewById(R.id.llDrawBottom);
        w = root.findViewById(R.id.llDrawBottomNew);
        x = root.findViewById(R.id.myDrawingView);
        y = root.findViewById(R.id.rlDraw);
        z = root.findViewById(R.id.rvBgColor);
        A = root.findViewById(R.id.rvColor);
        B = root.findViewById(R.id.rvColorNew);
        C = root.findViewById(R.id.sbBrushSize);
        D = root.findViewById(R.id.sbBrushSizeNew);
        E = root.findViewById(R.id.sbEraserSize);
        F = root.findViewById(R.id.sbEraserSizeNew);
        G = root.findViewById(R.id.vBgColorSel);
        H = root.findViewById(R.id.vColorSel);
        I = root.findViewById(R.id.vColorSelNew);
    }
}
