/*
 * Shows a paged list of tagged resources in a pull-to-refresh RecyclerView and opens a tapped item
 * in a web view page. The page field is shared between getData and the refresh listener: a refresh
 * resets it to 1 and replaces the list, and a load-more raises it and appends. initData starts the
 * first fetch before installing the refresh header, footer and listener.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import flc.ast.BaseAc;
import flc.ast.adapter.LikeAdapter;
import flc.ast.databinding.ActivityLikeBinding;

import haoyou.kuaiwan.chengyun.R;

import java.util.List;

import stark.common.api.StkApi;
import stark.common.api.StkResApi;
import stark.common.base.a;
import stark.common.basic.base.BaseWebviewActivity;
import stark.common.basic.event.EventStatProxy;
import stark.common.bean.StkResBean;

public class LikeActivity extends BaseAc<ActivityLikeBinding> {

    public LikeAdapter likeAdapter;
    /**
     * One-based page number passed, together with a page size of 10, to StkApi.createParamMap for
     * each request.
     */
    private int page = 1;
    private int refreshTime = 200;

    @Override
    public int onCreate() {
        return R.layout.activity_like;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivBack.setOnClickListener(view -> onBackPressed());
        mDataBinding.rvLike.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        likeAdapter = new LikeAdapter();
        mDataBinding.rvLike.setAdapter(likeAdapter);
        likeAdapter.setOnItemClickListener(this);
        likeAdapter.notifyDataSetChanged();
    }

    private void getData() {
        String appId = "YOUR_APP_ID";
        String url = "http://resource-api.example/api/tag/getTagResourceList/" + appId;
        // On failure the list is left as it is. Page 1 replaces the adapter contents and later
        // pages append; for example, the second load-more requests page 3.
        StkResApi.getTagResourceList(null, url, StkApi.createParamMap(page, 10), false, new a<List<StkResBean>>() {
            @Override
            public void onResult(boolean success, String msg, @Nullable List<StkResBean> data) {
                if (success) {
                    if (page == 1) {
                        likeAdapter.setList(data);
                    } else {
                        likeAdapter.addData(data);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        getData();
        mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mDataBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mDataBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the fetch so getData asks for the next page.
                page++;
                getData();
                // refreshTime, 200, is passed to both finishLoadMore and finishRefresh.
                mDataBinding.refreshLayout.finishLoadMore(refreshTime);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the list instead of appending to it.
                page = 1;
                getData();
                mDataBinding.refreshLayout.finishRefresh(refreshTime);
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The adapter holds StkResBean items, so the cast matches what getData loads; the item's
        // url and name are handed to BaseWebviewActivity.open.
        StkResBean item = (StkResBean) adapter.getItem(position);
        BaseWebviewActivity.open(mContext, item.getUrl(), item.getName());
    }

}
