/*
 * One immutable row of the bundled book table, filled by SQLdm.query; type1 and type2 hold the
 * channel and genre keys that BtnModel.getNovelType pairs and SQLdm.queryBookType filters on.
 */
package noval.reader.lfive.entity;

import java.io.Serializable;

/** A book of the bundled book data (assets/book.db). */
public class DataModel implements Serializable {
    private final String title;
    private final String img;
    private final String author;
    private final String type1;
    private final String type2;
    private final String intro;
    private final String content;

    /**
     * Argument order must match SQLdm.query, which passes title, img, author, type1, type2, intro,
     * content; all are Strings, so a swap still compiles but mislabels fields.
     */
    public DataModel(String title, String img, String author, String type1, String type2, String intro, String content) {
        this.title = title;
        this.img = img;
        this.author = author;
        this.type1 = type1;
        this.type2 = type2;
        this.intro = intro;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getAuthor() {
        return author;
    }

    public String getType1() {
        return type1;
    }

    public String getType2() {
        return type2;
    }

    public String getIntro() {
        return intro;
    }

    public String getContent() {
        return content;
    }
}
