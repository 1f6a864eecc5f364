/*
 * Binds each StkResBean of the resource list to an item_like row, writing only its name into
 * tvLikeName; clicks on rows are handled through listeners set on the adapter.
 */
package flc.ast.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import haoyou.kuaiwan.chengyun.R;

import stark.common.bean.StkResBean;

/** Shows the name of each resource. */
public class LikeAdapter extends BaseQuickAdapter<StkResBean, BaseViewHolder> {

    public LikeAdapter() {
        super(R.layout.item_like);
    }

    @Override
    protected void convert(BaseViewHolder holder, StkResBean item) {
        holder.setText(R.id.tvLikeName, item.getName());
    }
}
