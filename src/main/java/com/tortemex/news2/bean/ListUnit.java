package com.tortemex.news2.bean;

import com.jaltavia.form.PageEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One list of documents (a topic list or a subscription's list): its head, its items and its
 * paging data. The parser may give each item the document it stands for.
 */
public class ListUnit implements PageEntity, Serializable {

    private static final long serialVersionUID = -1418186219934713950L;

    private Head head = new Head();
    private ListMeta meta = new ListMeta();
    private ArrayList<ListItem> item = new ArrayList<ListItem>();

    public Head getHead() {
        return head;
    }

    public ArrayList<ListItem> getUnitListItems() {
        return item;
    }

    @Override
    public List<?> getData() {
        return item;
    }

    @Override
    public int getPageSum() {
        return meta == null ? 0 : meta.getPageSize();
    }

    /**
     * The document ids of the items, in list order.
     */
    public ArrayList<String> getIds() {
        ArrayList<String> ids = new ArrayList<String>();
        if (item != null) {
            for (ListItem listItem : item) {
                ids.add(listItem.getDocumentId());
            }
        }
        return ids;
    }

    /**
     * The documents the parser attached to the items, in list order; items without one are left
     * out.
     */
    public ArrayList<DocUnit> getDocUnits() {
        ArrayList<DocUnit> docUnits = new ArrayList<DocUnit>();
        if (item != null) {
            for (ListItem listItem : item) {
                if (listItem.getDocUnit() != null) {
                    docUnits.add(listItem.getDocUnit());
                }
            }
        }
        return docUnits;
    }

    /**
     * The head of a topic list: its title, introduction, web page and comment data.
     */
    public static class Head implements Serializable {

        private static final long serialVersionUID = 7731694185350958712L;

        private String title = "";
        private String introductin = "";
        private String wwwUrl = "";
        private String commentType = "";
        private String commentsUrl = "";
        private String documentId = "";

        public String getTitle() {
            return title;
        }

        public String getIntroductin() {
            return introductin;
        }

        public String getWwwUrl() {
            return wwwUrl;
        }

        public String getCommentType() {
            return commentType;
        }

        public String getCommentsUrl() {
            return commentsUrl;
        }

        public String getDocumentId() {
            return documentId;
        }
    }
}
