package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

/** Stand-in for the pull-to-refresh library's footer: "Loading…". */
public class b extends com.scwang.smartrefresh.layout.header.b {

    public b(Context context) {
        super(context);
        setText("Loading…");
    }
}
