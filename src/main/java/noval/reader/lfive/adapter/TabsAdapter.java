package noval.reader.lfive.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.BookModel;

/** The shelf: cover and name of each saved book; a book with no cover shows the txt icon. */
public class TabsAdapter extends BaseQuickAdapter<BookModel, BaseViewHolder> {
    public TabsAdapter(@Nullable List<BookModel> data) {
        super(R.layout.item_tabs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookModel item) {
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.cell_txt).into((ImageView) helper.getView(R.id.img));
        helper.setText(R.id.title, item.getTitle());
    }
}
