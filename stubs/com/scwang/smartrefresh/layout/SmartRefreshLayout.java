package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** Stand-in for the pull-to-refresh layout (the served one needs the support library). */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private final int extent = (int) (60 * getResources().getDisplayMetrics().density);
    private View header;
    private View footer;
    private OnRefreshLoadMoreListener listener;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setRefreshHeader(View header) {
        addView(this.header = header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, extent));
        header.setVisibility(GONE);
    }

    public void setRefreshFooter(View footer) {
        addView(this.footer = footer, new LayoutParams(LayoutParams.MATCH_PARENT, extent));
        footer.setVisibility(GONE);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void finishRefresh(int delayed) {
        postDelayed(() -> header.setVisibility(GONE), delayed);
    }

    public void finishLoadMore(int delayed) {
        postDelayed(() -> footer.setVisibility(GONE), delayed);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        float dy = ev.getY() - downY;
        // Acts only when the finger lifts past 60 dp where the list cannot scroll further, and
        // then the header or footer just appears, whereas the library drags the content along with
        // the finger.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > extent && !getChildAt(1).canScrollVertically(dy > 0 ? -1 : 1)) {
            (dy > 0 ? header : footer).setVisibility(VISIBLE);
            if (dy > 0) {
                listener.onRefresh(this);
            } else {
                listener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
