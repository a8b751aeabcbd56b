package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

/**
 * One question of a survey with its choices (resultArray) and what the user has picked.
 */
public class SurveyResult implements Serializable {

    private static final long serialVersionUID = -1393530046117626436L;

    private String questionid;
    private String question;
    /**
     * "1" for a single choice, anything else for several.
     */
    private String choosetype;
    private SurveyItem[] resultArray;

    private transient ArrayList<String> userChoice;
    private transient boolean choice;

    public String getQuestionid() {
        return questionid;
    }

    public String getQuestion() {
        return question;
    }

    public boolean isSingleChoice() {
        return "1".equals(choosetype);
    }

    public SurveyItem[] getResultArray() {
        return resultArray == null ? new SurveyItem[0] : resultArray;
    }

    public ArrayList<String> getUserChoice() {
        if (userChoice == null) {
            userChoice = new ArrayList<String>();
        }
        return userChoice;
    }

    public void addChoice(String itemId) {
        if (!getUserChoice().contains(itemId)) {
            getUserChoice().add(itemId);
        }
    }

    public void removeChoice(String itemId) {
        getUserChoice().remove(itemId);
    }

    public void removeAllChoice() {
        // A new list, so a list taken before stays as it was.
        userChoice = new ArrayList<String>();
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    /**
     * Counts the user's choices into the results and works out every choice's share again.
     */
    public void resetResultArray() {
        int total = 0;
        for (SurveyItem item : getResultArray()) {
            if (getUserChoice().contains(item.getItemid())) {
                item.setNum(item.getNum() + 1);
            }
            total += item.getNum();
        }
        for (SurveyItem item : getResultArray()) {
            item.setNump(total == 0 ? "0.0" : String.format(Locale.US, "%.1f", item.getNum() * 100f / total));
        }
    }

    /**
     * Writes each share with one decimal; a share that is missing or no number becomes 0.0.
     */
    public void formatPnum() {
        for (SurveyItem item : getResultArray()) {
            float share;
            try {
                share = Float.parseFloat(item.getNump());
            } catch (RuntimeException e) {
                share = 0f;
            }
            item.setNump(String.format(Locale.US, "%.1f", share));
        }
    }
}
