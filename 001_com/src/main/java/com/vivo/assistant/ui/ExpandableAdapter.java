package com.vivo.assistant.ui;

import com.vivo.assistant.R;

/**
 * The hot questions of the help screen: each question is a group row whose single child is its
 * answer (the rows are CardHelpAdapter's, with no icon).
 */
class ExpandableAdapter extends CardHelpAdapter {
    private static final int[] QUESTION_IDS = {R.string.help_screen_hot_question_string_0, R.string.help_screen_hot_question_string_1};
    private static final int[] ANSWER_IDS = {R.string.help_screen_hot_answer_string_0, R.string.help_screen_hot_answer_string_1};

    ExpandableAdapter(HotQuestion preference) {
        super(preference.getContext(), QUESTION_IDS, ANSWER_IDS, null);
    }
}
