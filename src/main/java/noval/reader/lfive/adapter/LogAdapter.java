/*
 * Binds LogModel items into item_log rows: Glide loads getImg() into the img view, with ic_empty
 * shown while that load is pending, and getTitle() fills the title view. No list is passed at
 * construction.
 */
package noval.reader.lfive.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.LogModel;

public class LogAdapter extends BaseQuickAdapter<LogModel, BaseViewHolder> {
    public LogAdapter() {
        super(R.layout.item_log);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogModel item) {
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.ic_empty).into((ImageView)helper.getView(R.id.img));
        helper.setText(R.id.title, item.getTitle());
    }
}
