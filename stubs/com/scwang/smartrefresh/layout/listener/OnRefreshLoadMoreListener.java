package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stand-in for the pull-to-refresh library's listener. */
public interface OnRefreshLoadMoreListener {

    /**
     * Declared here directly; the library's interface inherits both methods from its separate
     * refresh and load-more listeners.
     */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);

    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
