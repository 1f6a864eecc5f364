/*
 * Binds MyColorBean entries to item_color rows: the entry's string becomes the swatch's
 * background, and its select flag decides whether the mark view shows.
 */
package flc.ast.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyColorBean;

import haoyou.kuaiwan.chengyun.R;

/** Shows each colour, with a mark on the selected one. */
public class ColorAdapter extends BaseQuickAdapter<MyColorBean, BaseViewHolder> {

    public ColorAdapter() {
        super(R.layout.item_color);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyColorBean item) {
        // Color.parseColor throws IllegalArgumentException on a string that is not a colour it
        // knows, such as one without the leading "#".
        holder.setBackgroundColor(R.id.vColor, Color.parseColor(item.getColor()));
        holder.setVisible(R.id.vColorSelect, item.isSelect());
    }
}
