package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for the pull-to-refresh library's header: "Refreshing…". */
public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        super(context);
        setText("Refreshing…");
    }
}
