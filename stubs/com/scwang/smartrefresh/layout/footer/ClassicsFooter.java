package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/** Stand-in for the pull-to-refresh library's footer: "Loading…". */
public class ClassicsFooter extends ClassicsHeader {

    public ClassicsFooter(Context context) {
        super(context);
        setText("Loading…");
    }
}
