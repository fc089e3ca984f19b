/*
 * Describes one photo by id, code, title and path, and can also carry a decoded Bitmap in memory.
 * Every field is independent and null until set.
 */
package app.model;

import android.graphics.Bitmap;

public class PhotoRecord {


    private Long id;
    private String code;
    private String title;
    private String path;
    private Bitmap image;

    public String getTitle() {
        return title;
    }

    public Long getId() {
        return id;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getPath() {
        return path;
    }

    public String getCode() {
        return code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Held by reference. Setting null drops this record's hold on the pixels but does not recycle
     * the Bitmap.
     */
    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
