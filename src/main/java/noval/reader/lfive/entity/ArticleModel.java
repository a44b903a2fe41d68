/*
 * Holds one reading tip as an immutable title, image source and body text, and supplies the fixed
 * set of tips the app shows. Instances are Serializable, so they can be put in an Intent or
 * Bundle.
 */
package noval.reader.lfive.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A short article about reading; a fixed list, not from the book data. */
public class ArticleModel implements Serializable {
    private final String title;
    private final String img;
    private final String content;

    public ArticleModel(String title, String img, String content) {
        this.title = title;
        this.img = img;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    /**
     * Builds a fresh list of five tips on each call, in the order shown, so a caller may change
     * the returned list without affecting later calls; the images are assets/cover/1.png to 5.png.
     */
    public static List<ArticleModel> getData() {
        List<ArticleModel> list = new ArrayList<>();
        list.add(new ArticleModel("每天读书半小时", "file:///android_asset/cover/1.png",
                "不必一次读很多。每天固定留出半小时，放下手机，读几页喜欢的书，一个月下来也能读完两三本。"));
        list.add(new ArticleModel("怎样挑一本好小说", "file:///android_asset/cover/2.png",
                "先看简介和开头几章，再看自己是否想知道后面的事。能让你放不下的，就是适合你的书。"));
        list.add(new ArticleModel("读完之后写几句", "file:///android_asset/cover/3.png",
                "合上书后写下三句话：讲了什么，哪里打动你，你想记住什么。日后翻看，收获会更多。"));
        list.add(new ArticleModel("夜里读书护眼法", "file:///android_asset/cover/4.png",
                "调低屏幕亮度，字号放大一些，每读四十分钟就看看远处，让眼睛休息一会儿。"));
        list.add(new ArticleModel("和朋友一起读", "file:///android_asset/cover/5.png",
                "约上朋友读同一本书，每周聊一次各自的想法，常会发现自己没有注意到的细节。"));
        return list;
    }
}
