package com.scwang.smartrefresh.layout.api;

/** Stand-in for the pull-to-refresh library's layout type, handed to the listener. */
public interface RefreshLayout {
}
