/*
 * A user-written story that LitePal stores as a table row with one column per field; being
 * Serializable, it can also be passed between screens.
 */
package noval.reader.lfive.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;
import java.util.Date;

/** A story the user wrote: title, text, cover image path and when it was written. */
public class LogModel extends LitePalSupport implements Serializable {
    /**
     * There is no setter; LitePal fills the id when the row is saved or loaded.
     */
    private long id;
    private String title;
    private String content;
    private String img;
    private Date date;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
