package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A survey: what it is about (surveyinfo) and its questions (result).
 */
public class SurveyData implements Serializable {

    private static final long serialVersionUID = 8712409941390476511L;

    private SurveyInfo surveyinfo;
    private ArrayList<SurveyResult> result;

    public SurveyInfo getSurveyinfo() {
        return surveyinfo;
    }

    public ArrayList<SurveyResult> getResult() {
        return result;
    }

    public static class SurveyInfo implements Serializable {

        private static final long serialVersionUID = -4518372250940238164L;

        private String id;
        private String title;
        /**
         * "1" while the survey is open.
         */
        private String isactive;
        private String pnum;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIsactive() {
            return isactive;
        }

        public void setIsactive(String isactive) {
            this.isactive = isactive;
        }

        public String getPnum() {
            return pnum;
        }
    }
}
