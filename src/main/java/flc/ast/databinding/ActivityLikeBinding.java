package flc.ast.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** The views of activity_like, filled by BaseAc. */
public class ActivityLikeBinding {

    public View container, ivBack;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView rvLike;
}
