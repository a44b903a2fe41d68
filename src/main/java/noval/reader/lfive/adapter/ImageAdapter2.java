/*
 * Shows a list of image addresses in item_image2 rows: for each string, Glide loads it into the
 * row's img view, and the ic_empty image is shown while that load is pending.
 */
package noval.reader.lfive.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import noval.reader.lfive.R;

public class ImageAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageAdapter2(@Nullable List<String> data) {
        super(R.layout.item_image2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(getContext()).load(item).placeholder(R.mipmap.ic_empty).into((ImageView)helper.findView(R.id.img));
    }
}
