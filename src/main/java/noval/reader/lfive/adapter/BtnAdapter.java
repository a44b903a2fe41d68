/*
 * Binds a list of BtnModel items into item_btn rows, putting each item's title field into the
 * row's title view; the constructor takes a list marked @Nullable and hands it to the base
 * adapter.
 */
package noval.reader.lfive.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.BtnModel;

public class BtnAdapter extends BaseQuickAdapter<BtnModel, BaseViewHolder> {
    public BtnAdapter(@Nullable List<BtnModel> data) {
        super(R.layout.item_btn, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BtnModel item) {
        helper.setText(R.id.title, item.title);
    }
}
