/*
 * Feeds BtnModel items to a banner: each page inflates banner_image_title, loads the item's img
 * into its image view and shows title and title2 in two text views. ImageTitleHolder looks the
 * views up once per inflated page, and onBindView reuses them on every bind. updateData changes
 * the contents of mDatas in place rather than replacing the list.
 */
package noval.reader.lfive.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.BtnModel;

public class ImageTitleAdapter extends BannerAdapter<BtnModel, ImageTitleAdapter.ImageTitleHolder> {

    public ImageTitleAdapter(List<BtnModel> mDatas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
    }

    /**
     * Clears and refills mDatas, then redraws every page. The caller must pass a list other than
     * mDatas itself, because clear would empty it before addAll ran, leaving no items.
     */
    public void updateData(List<BtnModel> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_image_title, parent, false));
    }

    /**
     * Glide skips both the memory and the disk cache here, so the image is fetched again each time
     * a page is bound.
     */
    @Override
    public void onBindView(ImageTitleHolder holder, BtnModel data, int position, int size) {
        Glide.with(holder.itemView)
                .load(data.img)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.imageView);
        holder.title.setText(data.title);
        holder.des.setText(data.title2);
    }

    /**
     * Inner holder that stores the image, title and description views found by id in one inflated
     * page.
     */
    class ImageTitleHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView title, des;
        public ImageTitleHolder(@NonNull View view) {
            super(view);
            this.imageView = view.findViewById(R.id.img);
            this.title = view.findViewById(R.id.title);
            this.des = view.findViewById(R.id.des);
        }
    }
}
