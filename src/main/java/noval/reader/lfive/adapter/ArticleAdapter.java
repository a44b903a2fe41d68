/*
 * List adapter that puts each ArticleModel's image and title into an item_article row.
 */
package noval.reader.lfive.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.ArticleModel;

/** Image and title per ArticleModel in item_article. */
public class ArticleAdapter extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {
    public ArticleAdapter(@Nullable List<ArticleModel> data) {
        // The data list may be null, as the @Nullable parameter allows.
        super(R.layout.item_article, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleModel item) {
        // Rows are reused, so every bind sets both the image and the title; ic_empty shows while
        // the image loads.
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.ic_empty).into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.getTitle());
    }
}
