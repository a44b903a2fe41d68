package noval.reader.lfive.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A button or banner item: titles, an image source and the two type keys it stands for. */
public class BtnModel implements Serializable {
    public String title;
    public String title2;
    public String img;
    public String type1;
    public String type2;

    public BtnModel(String title, String title2, String img, String type1, String type2) {
        this.title = title;
        this.title2 = title2;
        this.img = img;
        this.type1 = type1;
        this.type2 = type2;
    }

    /** The novel categories: type1 is the readers' channel, type2 the genre, as in the book data. */
    public static List<BtnModel> getNovelType() {
        List<BtnModel> list = new ArrayList<>();
        for (String genre : new String[]{"玄幻", "武侠", "都市", "历史", "科幻"}) {
            list.add(new BtnModel(genre, "男生", null, "男生", genre));
        }
        for (String genre : new String[]{"言情", "古言", "校园", "悬疑", "仙侠"}) {
            list.add(new BtnModel(genre, "女生", null, "女生", genre));
        }
        return list;
    }

    /** The banner items of the home page: image categories, type1 naming their images in ImageModel. */
    public static List<BtnModel> getImageType() {
        List<BtnModel> list = new ArrayList<>();
        String[][] items = {{"风景", "山水之间"}, {"动漫", "二次元插画"}, {"壁纸", "精选手机壁纸"}, {"萌宠", "可爱的小动物"}};
        for (int i = 0; i < items.length; i++) {
            list.add(new BtnModel(items[i][0], items[i][1], "file:///android_asset/img/banner" + (i + 1) + ".png", "c" + (i + 1), ""));
        }
        return list;
    }
}
