package com.vivo.assistant.ui;

/**
 * One question list of MoreHelpActivity: each question of the chosen group is a group row whose
 * single child is its answer (the rows are CardHelpAdapter's, with no icon).
 */
class MoreHelpAdapter extends CardHelpAdapter {
    private final MoreHelpActivity activity;

    MoreHelpAdapter(MoreHelpActivity activity) {
        super(activity, new int[0], new int[0], null);
        this.activity = activity;
    }

    /**
     * Picks the question and answer arrays of group 0, 1 or 2; any other index shows nothing.
     */
    void setGroupIndex(int index) {
        switch (index) {
            case 0:
                setResIds(activity.group0QuestionIds, activity.group0AnswerIds);
                break;
            case 1:
                setResIds(activity.group1QuestionIds, activity.group1AnswerIds);
                break;
            case 2:
                setResIds(activity.group2QuestionIds, activity.group2AnswerIds);
                break;
            default:
                setResIds(new int[0], new int[0]);
                break;
        }
    }
}
