package flc.ast.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import haoyou.kuaiwan.chengyun.R;

public class ActivityLikeBinding {

    public final View a, b;
    public final SmartRefreshLayout c;
    public final RecyclerView d;

    public ActivityLikeBinding(View root) {
        a = root.findViewById(R.id.container);
        b = root.findViewById(R.id.ivBack);
        c = root.findViewById(R.id.refreshLayout);
        d = root.findViewById(R.id.rvLike);
    }
}
