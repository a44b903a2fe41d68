/*
 * Opens a detail screen for either of two models. The showDetail overloads put the model in the
 * Serializable extra "model", and init reads it back to fill the title, the text and the cover. A
 * DataModel gets an author line and its intro before its content; any other extra is cast to
 * ArticleModel.
 */
package noval.reader.lfive.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.Serializable;

import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.entity.ArticleModel;
import noval.reader.lfive.entity.DataModel;

/** Shows a book of the book data or an article: title, cover and text. */
public class ArticleDetailActivity extends AdActivity {

    /**
     * The two overloads limit callers to the two types that init knows how to read.
     */
    public static void showDetail(Context context, DataModel model) {
        start(context, model);
    }

    public static void showDetail(Context context, ArticleModel model) {
        start(context, model);
    }

    private static void start(Context context, Serializable model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        Serializable model = getIntent().getSerializableExtra("model");
        String title, img, text;
        // The instanceof check picks the book layout; a null extra or any other type falls through
        // to the ArticleModel cast.
        if (model instanceof DataModel) {
            DataModel book = (DataModel) model;
            title = book.getTitle();
            img = book.getImg();
            text = "作者：" + book.getAuthor() + "\n\n" + book.getIntro() + "\n\n" + book.getContent();
        } else {
            ArticleModel article = (ArticleModel) model;
            title = article.getTitle();
            img = article.getImg();
            text = article.getContent();
        }
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.content)).setText(text);
        // Glide shows ic_empty until the cover image has loaded.
        Glide.with(this).load(img).placeholder(R.mipmap.ic_empty).into((ImageView) findViewById(R.id.img));
    }
}
