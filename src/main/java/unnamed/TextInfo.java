/*
 * Mutable holder for a title and a subtitle; the subtitle has a setter but no getter, so it is
 * read through its public field.
 */
package unnamed;

public class TextInfo {
    public String title;
    public String subtitle;

    public TextInfo() {

    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
