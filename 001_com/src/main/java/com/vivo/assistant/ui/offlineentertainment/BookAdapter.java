/*
 * Adapter for the book list, using the platform two-line list row. setData copies the books, and
 * getView writes the name into the first line and a type-and-introduction text into the second. A
 * row click goes to the ItemClickListener with the row's position and book.
 */
package com.vivo.assistant.ui.offlineentertainment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The book list of the offline entertainment page: the book's name, then its type and
 * introduction.
 */
class BookAdapter extends BaseAdapter {
    private final Context context;
    private List<OfflineBookItem> books = new ArrayList<>();
    private ItemClickListener itemClickListener;

    BookAdapter(Context context) {
        this.context = context;
    }

    void setData(List<? extends OfflineBookItem> list) {
        // The list is copied, so later changes to the caller's list show only after the next
        // setData; null gives an empty list.
        this.books = list != null ? new ArrayList<OfflineBookItem>(list) : new ArrayList<OfflineBookItem>();
        notifyDataSetChanged();
    }

    void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public OfflineBookItem getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        final OfflineBookItem book = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(book.getBookName());
        String type = book.getTypeName();
        String introduce = book.getBookIntroduce();
        // When both are present, the text is the type, two spaces, then the introduction: "Novel"
        // and "Sea story" give "Novel  Sea story". An empty type leaves the introduction alone,
        // and an empty introduction leaves the type alone.
        String detail = TextUtils.isEmpty(type) ? introduce : (TextUtils.isEmpty(introduce) ? type : type + "  " + introduce);
        ((TextView) view.findViewById(android.R.id.text2)).setText(detail);
        // The listener is set on each bind, so a recycled row reports its current position and
        // book.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets clicks.
                if (itemClickListener != null) {
                    itemClickListener.onBookClick(position, book);
                }
            }
        });
        return view;
    }
}
