/*
 * Holds a question with its answer and an open/closed flag; only the flag can be changed through
 * the class.
 */
package com.dt.dhoom11.Pojo;

/**
 * One FAQ entry. `expanded` is screen state for FAQAdapter, which keeps at most one entry open.
 */
public class FAQGetSet {

    String question, answer;
    /**
     * A new entry starts collapsed.
     */
    boolean expanded;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
