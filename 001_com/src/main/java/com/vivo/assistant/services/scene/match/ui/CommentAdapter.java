/*
 * Adapts a list of match commentary entries to rows of a ListView, one row per entry. Each row
 * shows the over number, an optional "END OF OVER n" banner, and optional post and pre commentary
 * given as HTML fragments that are normalised before display. An optional header view is placed
 * inside whichever row currently sits at position 0 and taken out of any recycled row that no
 * longer does. setFirstInning and setStatus change only the first row's banner, and release
 * detaches the header and drops the context.
 */
package com.vivo.assistant.services.scene.match.ui;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.R;
import com.vivo.assistant.entity.MatchCommentInfo;
import com.vivo.assistant.ui.widget.LinkedTextView;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private List<MatchCommentInfo> mlist;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Inserted at index 0 of the first row's layout, so it scrolls with the list instead of being
     * a ListView header.
     */
    private View mHeadView;
    private static final String TAG = "CommentAdapter";
    /**
     * Compared with 8 in getView; while isFirstInning is true, only that value shows the first
     * row's banner.
     */
    private int mStatus=9;
    private boolean isFirstInning = false;

    private static final String HTML_START_OF_WRAP = "<p>";
    private static final String HTML_END_OF_WRAP = "</p>";
    private static final String END_OF_WRAP = "<br/>";
    /**
     * Filled with a number converted to a string, e.g. "END OF OVER 13".
     */
    private static final String END_OF_OVERS_FORMAT = "END OF OVER %s";
    public CommentAdapter(Context ctx, List<MatchCommentInfo> list, View headView) {
        this.mInflater = LayoutInflater.from(ctx);
        this.mContext = ctx;
        this.mlist=list;
        this.mHeadView = headView;
    }

    public void setFirstInning(boolean isFirst){
        this.isFirstInning = isFirst;
    }

    public void setStatus(int status){
        this.mStatus = status;
    }

    @Override
    public int getCount() {
        if(mlist!=null&&mlist.size()>0) {
            return mlist.size();
        }else{
            return 0;
        }
    }

    @Override
    public MatchCommentInfo getItem(int position) {
        // Returns null for an out-of-range position or a null list instead of throwing; getView
        // handles that null by hiding the row's contents.
        if (position >= 0 && mlist != null && mlist.size() > position) {
            return mlist.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflated without a parent, so layout params on the row root are not applied from the
        // parent; the holder is cached on the view's tag for reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.comment_list_view_layout, null);
            holder = new ViewHolder();
            holder.postText = (LinkedTextView) convertView.findViewById(R.id.post_Text);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linear);
            holder.overs_linear = (LinearLayout) convertView.findViewById(R.id.overs_linear);
            holder.overs = (TextView) convertView.findViewById(R.id.overs);
            holder.oversActual = (TextView) convertView.findViewById(R.id.overs_actual);
            holder.preText = (LinkedTextView) convertView.findViewById(R.id.pre_text);
            holder.divOne = (ImageView) convertView.findViewById(R.id.match_details_div_one);
            holder.divTwo = (ImageView) convertView.findViewById(R.id.match_details_div_two);
            holder.oversEnd = convertView.findViewById(R.id.overs_end);
            holder.oversEnd_ = convertView.findViewById(R.id.overs_end_);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MatchCommentInfo matchCommentInfo=(MatchCommentInfo)getItem(position);
        // A view can have only one parent, so the header is first detached from any previous row;
        // adding it while still attached would throw IllegalStateException.
        if(position==0&&this.mHeadView!=null) {
            releaseHeadView();
            holder.linearLayout.addView(this.mHeadView,0);
        } else if (this.mHeadView != null && this.mHeadView.getParent() == holder.linearLayout) {
            holder.linearLayout.removeView(this.mHeadView);
        }
        // With no entry, every part of the row is hidden and the rest of the binding is skipped.
        if (matchCommentInfo == null) {
            holder.overs_linear.setVisibility(View.GONE);
            holder.oversEnd_.setVisibility(View.GONE);
            holder.oversEnd.setVisibility(View.GONE);
            holder.postText.setVisibility(View.GONE);
            holder.divOne.setVisibility(View.GONE);
            holder.preText.setVisibility(View.GONE);
            holder.divTwo.setVisibility(View.GONE);
            return convertView;
        }

        holder.overs_linear.setVisibility(View.VISIBLE);
        //处理数据列表
        if((isFirstInning && mStatus!=8) || position != 0){
            holder.oversEnd_.setVisibility(View.GONE);
        }else{
            holder.oversEnd_.setVisibility(View.VISIBLE);
            holder.oversEnd_.setText(String.format(END_OF_OVERS_FORMAT,""+((int)matchCommentInfo.getOvers()+1)));
        }
        // Marks the end of an over when the unique over value has almost no fractional part. "5.0"
        // gives overInt 5 and fraction 0, so "END OF OVER 5" appears; "5.1" leaves a fraction of
        // about 0.1, so the banner is hidden; "0.0" is hidden because overInt must be above 0. A
        // non-numeric value makes parseFloat throw NumberFormatException, which is not caught
        // here.
        if(!TextUtils.isEmpty(matchCommentInfo.getOversUnique())){
            float over = Float.parseFloat((matchCommentInfo.getOversUnique()));
            int overInt = (int)over;
            float overFloat = over-overInt;
            if(overFloat<0.012f && overInt>0){
                holder.oversEnd.setVisibility(View.VISIBLE);
                holder.oversEnd.setText(String.format(END_OF_OVERS_FORMAT,""+overInt));
            }else{
                holder.oversEnd.setVisibility(View.GONE);
            }
        }else{
            holder.oversEnd.setVisibility(View.GONE);
        }
        // Normalises the HTML: drop one leading "<p>" (3 chars), drop a trailing "</p>" only when
        // it ends the string (length minus 4), remove the other "<p>" tags and turn each inner
        // "</p>" into two "<br/>". "<p>a</p><p>b</p>" becomes "a</p><p>b", then "a</p>b", then
        // "a<br/><br/>b".
        String postTextString = matchCommentInfo.getPostText();
        if (!TextUtils.isEmpty(postTextString)) {
            if(postTextString.indexOf(HTML_START_OF_WRAP)==0){
                postTextString=postTextString.substring(3);
            }
            int lastPIndex = postTextString.lastIndexOf(HTML_END_OF_WRAP);
            if(lastPIndex>=0&&lastPIndex==postTextString.length()-4){
                postTextString=postTextString.substring(0,lastPIndex);
            }
            postTextString=postTextString.replace(HTML_START_OF_WRAP,"");
            postTextString=postTextString.replace(HTML_END_OF_WRAP,END_OF_WRAP+END_OF_WRAP);
            holder.postText.setText(Html.fromHtml(postTextString));
            holder.postText.setVisibility(View.VISIBLE);
            // Called after setText so the spans made by Html.fromHtml exist when they are made
            // clickable.
            holder.postText.makeUrlSpansClickable();
            holder.divOne.setVisibility(View.VISIBLE);
        }else{
            holder.postText.setVisibility(View.GONE);
            holder.divOne.setVisibility(View.GONE);
        }
        // Shown as Float.toString, so 12.3f displays as "12.3" and a whole over such as 4f
        // displays as "4.0".
        holder.overs.setText(Float.toString(matchCommentInfo.getOvers()));
        // Cleared explicitly so a recycled row does not keep the previous entry's text.
        if (TextUtils.isEmpty(matchCommentInfo.getOversActual())){
            holder.oversActual.setText("");
        }else{
            holder.oversActual.setText(Html.fromHtml(matchCommentInfo.getOversActual()));
        }
        // Same normalisation as the post text above, applied to the text shown in the lower block.
        String preTextString = matchCommentInfo.getPreText();
        if (!TextUtils.isEmpty(preTextString)) {
            if(preTextString.indexOf(HTML_START_OF_WRAP)==0){
                preTextString=preTextString.substring(3);
            }
            int lastPIndex = preTextString.lastIndexOf(HTML_END_OF_WRAP);
            if(lastPIndex>=0&&lastPIndex==preTextString.length()-4){
                preTextString=preTextString.substring(0,lastPIndex);
            }
            preTextString=preTextString.replace(HTML_START_OF_WRAP,"");
            preTextString=preTextString.replace(HTML_END_OF_WRAP,END_OF_WRAP+END_OF_WRAP);
            holder.preText.setText(Html.fromHtml(preTextString));
            holder.preText.setVisibility(View.VISIBLE);
            holder.preText.makeUrlSpansClickable();
            holder.divTwo.setVisibility(View.VISIBLE);
        }else{
            holder.preText.setVisibility(View.GONE);
            holder.divTwo.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the row's child views so getView avoids repeated findViewById on recycled rows.
     */
    private class ViewHolder {
        LinearLayout linearLayout;
        LinearLayout overs_linear;
        private LinkedTextView postText;
        private LinkedTextView preText;
        private TextView overs;
        private TextView oversActual;
        private ImageView divOne;
        private ImageView divTwo;
        private TextView oversEnd;
        private TextView oversEnd_;
    }

    /**
     * Meant for when the list is torn down; after this, getView no longer places a header in the
     * first row.
     */
    public void release(){
        this.mContext = null;
        releaseHeadView();
        this.mHeadView = null;
    }

    /**
     * Detaches the header from whatever parent currently holds it, which may be a row of this
     * adapter or another container.
     */
    private void releaseHeadView(){
        if(mHeadView != null){
            ViewGroup viewGroup = (ViewGroup) mHeadView.getParent();
            if(viewGroup != null){
                viewGroup.removeView(mHeadView);
            }
        }
    }
}
