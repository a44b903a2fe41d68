/*
 * Shows image addresses in item_stag cells whose heights alternate. Binding happens in
 * onBindViewHolder rather than convert, because picking the height needs the adapter position,
 * which convert does not receive.
 */
package noval.reader.lfive.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import noval.reader.lfive.R;

public class StagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public StagAdapter(@Nullable List<String> data) {
        super(R.layout.item_stag, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ImageView img = holder.findView(R.id.img);
        ViewGroup.LayoutParams params = img.getLayoutParams();
        // Even positions get 200dp and odd ones 250dp, so position 3 is 250dp. A position is never
        // negative, so the else-if always matches when the first test fails.
        if (position % 2 == 0) {
            params.height = QMUIDisplayHelper.dp2px(getContext(), 200);
        }else if (position % 2 == 1) {
            params.height = QMUIDisplayHelper.dp2px(getContext(), 250);
        }
        img.setLayoutParams(params);
        // Decodes at the layout-param width and the height just chosen, rather than at the view's
        // measured size.
        Glide.with(getContext()).load(getItem(position)).placeholder(R.mipmap.ic_empty).override(params.width, params.height).into(img);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // binding is done in onBindViewHolder
    }
}
