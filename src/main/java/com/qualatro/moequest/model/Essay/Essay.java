/*
 * Plain holder for one essay or letter entry: an id, a title, content and a time, each kept as the
 * string it is given. The id can be written but not read back.
 */
package com.qualatro.moequest.model.Essay;

public class Essay {

    private String essayId;
    private String essayTitle;
    private String essayContent;
    private String essayTime;

    public void setEssayId(String essayId) {
        this.essayId = essayId;
    }

    public String getEssayTitle() {
        return essayTitle;
    }

    public void setEssayTitle(String essayTitle) {
        this.essayTitle = essayTitle;
    }

    public String getEssayContent() {
        return essayContent;
    }

    public void setEssayContent(String essayContent) {
        this.essayContent = essayContent;
    }

    public String getEssayTime() {
        return essayTime;
    }

    public void setEssayTime(String essayTime) {
        this.essayTime = essayTime;
    }
}
