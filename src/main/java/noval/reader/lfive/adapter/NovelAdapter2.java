/*
 * Binds DataModel items into item_novel2 rows: Glide loads each item's getImg() into the img view,
 * with ic_empty shown while that load is pending, and getTitle() fills the title view.
 */
package noval.reader.lfive.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.DataModel;

public class NovelAdapter2 extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public NovelAdapter2() {
        super(R.layout.item_novel2);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.ic_empty).into((ImageView)helper.findView(R.id.img));
        helper.setText(R.id.title, item.getTitle());
    }
}
