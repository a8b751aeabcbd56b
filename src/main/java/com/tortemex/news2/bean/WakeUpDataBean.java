package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the wake-up notice for a user who has been away says: a title and tips, or else the
 * documents offered to bring them back.
 */
public class WakeUpDataBean implements Serializable {

    private static final long serialVersionUID = 6349528512763734019L;

    private String title;
    private String tips;
    private ArrayList<DocItem> doclist;

    public String getTitle() {
        return title;
    }

    public String getTips() {
        return tips;
    }

    public ArrayList<DocItem> getDoclist() {
        return doclist;
    }

    /**
     * One offered document: its id, title and the text of the notice.
     */
    public static class DocItem implements Serializable {

        private static final long serialVersionUID = -2651734090817453338L;

        private String id;
        private String title;
        private String content;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
