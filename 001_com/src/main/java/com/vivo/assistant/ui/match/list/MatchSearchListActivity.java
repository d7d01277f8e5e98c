/*
 * Shows the caller's match names as an alphabetical list with letter headers and a side letter
 * strip, and swaps in a second list of prefix matches while the search box holds text. onCreate
 * builds the index before creating the views. That order gives the main adapter the filled
 * mainItems and gives the strip its position table. The text watcher decides which list, the
 * strip, the clear button and the no-result text are visible. Scroll listeners hide the keyboard
 * and finish the two-step scrolls started by scrollToItem. A chosen row ends the activity with
 * result code 0 and a "respond" extra; back ends it with code 1 and no data.
 */
package com.vivo.assistant.ui.match.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.R;
import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.ui.match.list.adapter.MatchListAdapter;
import com.vivo.assistant.ui.match.list.adapter.MatchListAdapter.ListItem;
import com.vivo.os.mvp.BaseActivity;
import com.vivo.toastthumb.ThumbSelector;
import com.vivo.toastthumb.ToastThumb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatchSearchListActivity extends BaseActivity implements MatchListAdapter.OnMatchSelectedListener {
    private TextView noResultView;
    private EditText searchEditText;
    private RecyclerView searchRecyclerView;
    private RecyclerView mainRecyclerView;
    private ImageView clearButton;
    private MatchListAdapter mainAdapter;
    private MatchListAdapter searchAdapter;
    /**
     * Sorted names from the intent, minus its first entry. Search runs over all of them, even
     * names led by neither an uppercase ASCII letter nor a digit, which never appear in the main
     * list.
     */
    private ArrayList<String> matchNames = new ArrayList<>();
    private List<ListItem> otherItems = new ArrayList<>();
    /**
     * Scroll table for the letter strip: entry k is the mainItems index of the header to jump to
     * for alphabet entry k. buildIndex leaves it with 27 entries, one for each letter plus '#'.
     */
    private ArrayList<Integer> letterPositions = new ArrayList<>();
    private List<ListItem> mainItems = new ArrayList<>();
    private List<ListItem> searchItems = new ArrayList<>();
    private List<String> alphabet = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
    /**
     * Set by scrollToItem when the target lies below the visible rows; the main list's scroll
     * listener then retries pendingPosition.
     */
    private boolean scrollPending;
    private int pendingPosition;
    private ToastThumb toastThumb;
    private RelativeLayout inputLayout;

    private View.OnClickListener clearListener = new View.OnClickListener() {
        public void onClick(View view) {
            searchEditText.setText(null);
        }
    };
    private TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        // Rebuilds searchItems on every edit. An empty key restores the main list and the strip.
        // Otherwise it lists each name that starts with the key, ignoring case (flag 2 is
        // Pattern.CASE_INSENSITIVE). For example, key "li" matches "Liga" but not "Sevilla".
        public void afterTextChanged(Editable editable) {
            String key = editable.toString();
            searchItems.clear();
            if (TextUtils.isEmpty(key)) {
                noResultView.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
                mainRecyclerView.setVisibility(View.VISIBLE);
                searchRecyclerView.setVisibility(View.GONE);
                toastThumb.setVisibility(View.VISIBLE);
                return;
            }
            // Pattern.quote makes typed characters such as '.' or '+' match only themselves.
            String pattern = "^" + Pattern.quote(key) + ".*";
            for (int i = 0; i < matchNames.size(); i++) {
                Matcher matcher = Pattern.compile(pattern, 2).matcher(matchNames.get(i));
                if (!matcher.matches()) {
                    continue;
                }
                ListItem listItem = new ListItem(true, matchNames.get(i));
                searchItems.add(listItem);
            }
            clearButton.setVisibility(View.VISIBLE);
            searchAdapter.setSearchData(searchItems, key);
            if (searchItems.size() == 0) {
                noResultView.setVisibility(View.VISIBLE);
            } else {
                noResultView.setVisibility(View.GONE);
            }
            mainRecyclerView.setVisibility(View.GONE);
            toastThumb.setVisibility(View.GONE);
            searchRecyclerView.setVisibility(View.VISIBLE);
        }
    };

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_match_search_list);
        setTitle(R.string.match_all);
        showBackBtn(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent();
                // Back leaves with result code 1 and no extras, the same as onBackPressed.
                setResult(1, intent);
                finish();
            }
        });
        // buildIndex must run before initViews, which hands the filled mainItems to the main
        // adapter. addListeners must follow initViews, because it wires the views found there.
        initToastThumb();
        buildIndex();
        initViews();
        addListeners();
    }

    public void onResume() {
        super.onResume();
        // Re-applies the current text so the visible list, strip and clear button agree with the
        // search box, for example when the text came back with restored state.
        textWatcher.afterTextChanged(searchEditText.getText());
    }

    protected void onDestroy() {
        super.onDestroy();
        searchEditText.removeTextChangedListener(textWatcher);
        searchAdapter.release();
        mainAdapter.release();
    }

    public void onBackPressed() {
        setResult(1, new Intent());
        finish();
    }

    private void initToastThumb() {
        toastThumb = (ToastThumb) findViewById(R.id.toast);
        toastThumb.setAlphabet(alphabet);
        toastThumb.setTextColor(getColor(R.color.color_FFC0C7D7));
        // Both position callbacks jump the main list to the header stored for that strip index, so
        // the index must stay below the 27 entries of letterPositions.
        toastThumb.setSlideListener(new ThumbSelector.a() {
            @Override
            public void a(View view, int position) {
                scrollToItem(mainRecyclerView, letterPositions.get(position));
            }

            @Override
            public void b(View view, int position) {
                scrollToItem(mainRecyclerView, letterPositions.get(position));
            }

            @Override
            public void a(View view) {

            }
        });
    }

    private void initViews() {
        searchRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_search);
        mainRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        noResultView = (TextView) findViewById(R.id.match_no_result);
        searchEditText = (EditText) findViewById(R.id.editText);
        inputLayout = (RelativeLayout) findViewById(R.id.input_layout);
        clearButton = (ImageView) findViewById(R.id.del);
        if (ViewUtils.isMonsterUi()) {
            inputLayout.setBackgroundResource(R.drawable.movie_location_edit_bg_monsterui);
        } else {
            ViewUtils.applyStyle(inputLayout);
        }
        LinearLayoutManager mainManager = new LinearLayoutManager(this);
        mainRecyclerView.setLayoutManager(mainManager);
        mainAdapter = new MatchListAdapter(mainItems, this);
        mainRecyclerView.setAdapter(mainAdapter);
        LinearLayoutManager searchManager = new LinearLayoutManager(this);
        searchRecyclerView.setLayoutManager(searchManager);
        searchAdapter = new MatchListAdapter(this);
        searchRecyclerView.setAdapter(searchAdapter);
    }

    private void addListeners() {
        searchEditText.addTextChangedListener(textWatcher);
        clearButton.setOnClickListener(clearListener);
        // Every scroll-state change closes the keyboard and retries a pending scroll. A retry
        // while the row is still below the view sets the flag again; once the row is visible, the
        // retry aligns it to the top.
        mainRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideSoftInput(MatchSearchListActivity.this);
                if (scrollPending) {
                    scrollPending = false;
                    int position = pendingPosition;
                    scrollToItem(mainRecyclerView, position);
                }
            }
        });
        searchRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideSoftInput(MatchSearchListActivity.this);
            }
        });
    }

    /**
     * Moves position to the top of the list. Above the visible range, smoothScrollToPosition stops
     * with the row at the top. Inside the range, scrolling by the child's top offset aligns it;
     * for example, first visible 10 and target 13 use child 3. Below the range, the row only
     * reaches the bottom edge, so the scroll listener does the second step.
     */
    private void scrollToItem(RecyclerView recyclerView, int position) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (null != linearLayoutManager) {
            int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
            if (position < firstVisible) {
                recyclerView.smoothScrollToPosition(position);
            } else if (position <= lastVisible) {
                int top = position - firstVisible;
                if (top >= 0 && top < recyclerView.getChildCount()) {
                    recyclerView.smoothScrollBy(0, recyclerView.getChildAt(top).getTop());
                }
            } else {
                recyclerView.smoothScrollToPosition(position);
                pendingPosition = position;
                scrollPending = true;
            }
        }
    }

    //按首字母分组生成列表，并记录每个字母对应的列表位置
    private void buildIndex() {
        // The extra must hold a non-null list with at least one entry. Its first entry is dropped
        // and the rest sorted by char code, so digit-led names precede uppercase ones.
        matchNames = getIntent().getStringArrayListExtra("current_match_names");
        matchNames.remove(0);
        Collections.sort(matchNames);
        // alpha is the next letter still missing from letterPositions, otherPosition is the next
        // free mainItems index (headers and letter rows), and position counts digit-led names.
        char alpha = 'A';
        int otherPosition = 0;
        int letterPosition = 0;
        int position = 0;
        for (int i = 0; i < matchNames.size(); i++) {
            int firstChar = matchNames.get(i).charAt(0);
            if (isUpperLetter((char) firstChar)) {
                // Only the first name of each letter adds a header. The while loop gives that
                // header's index to each letter from alpha up to this one, so skipped letters jump
                // to the next present header. With "Apple" and "Cat", A gets 0, while B and C both
                // get 2, the C header that follows Apple at 1.
                if (firstChar >= alpha) {
                    ListItem listItem = new ListItem(false, (char) firstChar);
                    int upperChar = firstChar;
                    while (upperChar >= alpha) {
                        letterPositions.add(letterPosition, otherPosition);
                        upperChar--;
                        letterPosition++;
                    }
                    mainItems.add(otherPosition, listItem);
                    firstChar++;
                    alpha = (char) firstChar;
                    otherPosition++;
                }
                ListItem listItemCh = new ListItem(true, matchNames.get(i));
                mainItems.add(otherPosition, listItemCh);
                otherPosition++;
            }
            // firstChar was incremented for letter-led names but stays outside '0'..'9', so a name
            // enters at most one branch; names led by other characters are left out of mainItems.
            if (isDigit((char) firstChar)) {
                position++;
                ListItem listItemCh = new ListItem(true, matchNames.get(i));
                otherItems.add(listItemCh);
            }
        }
        // Letters after the last present one reuse the last stored index, or 0 when no name starts
        // with a letter. With Cat last, D through Z all point to 2.
        if (letterPositions.size() < 26) {
            for (int i = letterPositions.size(); i < 26; i++) {
                letterPositions.add(i == 0 ? 0 : letterPositions.get(i - 1));
            }
        }
        // Digit-led rows follow every letter row, so the '#' header lands at index otherPosition.
        if (position > 0) {
            ListItem listItem = new ListItem(false, '#');
            mainItems.add(listItem);
            mainItems.addAll(otherItems);
        }
        // The 27th entry, for '#', is the '#' header position, or the last letter entry when there are no digit-led names.
        letterPositions.add(position > 0 ? otherPosition : letterPositions.get(letterPositions.size() - 1));
    }

    public static void hideSoftInput(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onMatchSelected(String title) {
        Intent intent = new Intent();
        intent.putExtra("respond", title);
        setResult(0, intent);
        finish();
    }

    private boolean isUpperLetter(char c) {
        return c >= 65 && c <= 90;
    }

    private boolean isDigit(char c) {
        return c >= 48 && c <= 57;
    }
}
