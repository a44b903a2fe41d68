package noval.reader.lfive.entity;

import java.io.Serializable;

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
}
