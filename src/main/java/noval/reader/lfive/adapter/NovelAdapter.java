/*
 * Binds DataModel items into item_novel rows: Glide loads getImg() into the img view, with
 * ic_empty shown while that load is pending, and getTitle() fills the title. The adapter can be
 * built empty or with a list marked @Nullable.
 */
package noval.reader.lfive.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.DataModel;

public class NovelAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public NovelAdapter() {
        super(R.layout.item_novel);
    }

    public NovelAdapter(@Nullable List<DataModel> data) {
        super(R.layout.item_novel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.ic_empty).into((ImageView)helper.findView(R.id.img));
        helper.setText(R.id.title, item.getTitle());
    }
}
