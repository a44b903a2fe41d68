package noval.reader.lfive.entity;

import java.util.ArrayList;
import java.util.List;

/** Image sources that ship with the app, under assets/img. */
public class ImageModel {

    private static List<String> list(String name, int count) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            list.add("file:///android_asset/img/" + name + i + ".png");
        }
        return list;
    }

    /** The images of a banner category (BtnModel.type1 of getImageType()). */
    public static List<String> getDatas(String type) {
        return list(type + "_", 4);
    }

    /** The home grid. */
    public static List<String> getDatas7() {
        return list("home", 8);
    }

    /** The puzzle pictures of the horizontal strip. */
    public static List<String> getDatas8() {
        return list("strip", 4);
    }

    /** The puzzle pictures of the grid. */
    public static List<String> getDatas9() {
        return list("grid", 4);
    }
}
