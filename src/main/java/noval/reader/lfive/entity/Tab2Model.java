/*
 * A note stored through LitePal with one column per field; date, time, perfectTime and longTime
 * are all kept as text, so any formatting must happen before the setters are called.
 */
package noval.reader.lfive.entity;

import org.litepal.crud.LitePalSupport;

/** A note written in NoteActivity. */
public class Tab2Model extends LitePalSupport {
    /**
     * There is no setter; it stays 0 until LitePal assigns it when the note is first saved.
     */
    private long id;
    private String img;
    private String date;
    private String time;
    private String content;
    private String title;
    private String perfectTime;
    private String longTime;

    public long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * perfectTime and longTime only have setters; they are written to the table but not read back
     * through this class.
     */
    public void setPerfectTime(String perfectTime) {
        this.perfectTime = perfectTime;
    }

    public void setLongTime(String longTime) {
        this.longTime = longTime;
    }
}
