/*
 * Lists the user's registered phone numbers in a settings RecyclerView, optionally followed by an
 * "add" row, and routes all user actions to an OnUnBoundBtnClickListensr. Tapping a row's unbind
 * button records that row's position in removePosition and passes the number and token to the
 * listener. removeItem later deletes the row at removePosition, so it relies on a prior click
 * having set it. The item animator counts running animations and calls doRefreshUI once all have
 * finished. setListener must be called before any click or animation end, because listener is used
 * without a null check.
 */
package com.vivo.assistant.express.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.express.R;
import com.vivo.ui.view.animator.AnimatorViewHolder;
import com.vivo.ui.view.animator.VpaListenerAdapter;

import java.util.ArrayList;

import app.express4.ExpressReport;

import app.log3.JoviLog;

import app.resource.ResourceUtils;

import app.util4.SymbolUtils;

import task.SafeRunnable;

import scene.beans.PhoneRegister;

public class ExpressSettingsAdapter extends RecyclerView.Adapter {

    private static final String TAG ="ExpressSettingsAdapter" ;
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<PhoneRegister> phones = new ArrayList<>();
    public OnUnBoundBtnClickListensr listener;
    public boolean showAddItem;
    public RecyclerView recyclerView;
    /**
     * Position of the last row whose unbind button was tapped, and -1 before any tap.
     */
    public int removePosition = -1 ;
    public volatile int pendingAnimations = 0 ;

    public ExpressSettingsAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;

        AnimatorViewHolder.ItemAnimatorImpl itemAnimatorImpl = new AnimatorViewHolder.ItemAnimatorImpl();
        itemAnimatorImpl.setAnimatorListener(new VpaListenerAdapter() {
            @Override
            public void onAnimationStart(View view) {
                JoviLog.debug(TAG, "onAnimationStart: " + pendingAnimations);
                ++pendingAnimations;
            }

            @Override
            public void onAnimationEnd(View view) {
                --pendingAnimations;
                // doRefreshUI runs only when the last running animation ends, so overlapping
                // removals produce one refresh.
                if (pendingAnimations <= 0) {
                    listener.doRefreshUI(phones);
                }
            }

            @Override
            public void onAnimationCancel(View view) {
                // Cancel is routed to end so the counter still returns to zero.
                this.onAnimationEnd(view);
            }
        });
        this.recyclerView.setItemAnimator(itemAnimatorImpl);
    }

    @Override
    public int getItemCount() {
        // The list never exceeds five rows. With five or more phones only the first five are shown
        // and the add row is dropped, while three phones plus showAddItem give four rows with the
        // add row at position 3.
        if (phones.size() >= 5)
            return 5;
        return phones.size() + (showAddItem ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The add row always sits directly after the last phone, at index phones.size().
        if (position == phones.size() && showAddItem)  //处理添加项
            return 2;
        else
            return 1;
    }

    public static class ViewHolder extends AnimatorViewHolder {
        public TextView unboundButton;
        public TextView phoneNumText;
        public String token;
        public String phoneNumber;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void removeItem(){
        this.recyclerView.post(new SafeRunnable() {
            @Override
            public void catchRun() {
                phones.remove(removePosition);
                JoviLog.debug(TAG,"notifyItemRemoved: " + removePosition);
                // An emptied list is redrawn in full and the listener is told immediately rather
                // than through the animator callback.
                if (phones.size() == 0) {
                    notifyDataSetChanged();
                    listener.doRefreshUI(phones);
                } else {
                    // Only a single-row removal is notified, so the animator plays it and its end
                    // callback triggers doRefreshUI.
                    notifyItemRemoved(removePosition);
                }
            }
        });
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container ;
        public TextView button;

        public AddViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void hideAddItem() {
        // Unlike showAddItem, this does not notify, so the add row disappears only at the next
        // rebind.
        this.showAddItem = false;
    }

    public void showAddItem() {
        this.showAddItem = true;
        notifyDataSetChanged();
    }

    public void setListener(OnUnBoundBtnClickListensr listener) {
        this.listener = listener;
    }

    /**
     * The adapter's list reference is replaced without notifying the RecyclerView.
     */
    public void updatePhones(ArrayList<PhoneRegister> phones) {
        JoviLog.debug(TAG, "updatePhoneData ");
        if (this.phones.size() != 0) {
            this.phones.clear();
        }
        this.phones = phones;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof AddViewHolder) {
            if (!showAddItem)
                return;
            AddViewHolder addViewHolder = (AddViewHolder) viewHolder;
            addViewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAddClick();
                }
            });
            // The background drawable is looked up by name at runtime; getIdentifier returns 0
            // when no such resource exists, and then the bundled background is used.
            int id = context.getResources().getIdentifier("minelin_list_background_selector_light","drawable","vivo");
            JoviLog.debug(TAG,"id=" + id);
            if (id > 0) {
                Drawable drawable = context.getResources().getDrawable(id);
                if (null != drawable)
                    addViewHolder.container.setBackground(drawable);
            } else
                addViewHolder.container.setBackground(context.getDrawable(R.drawable.fill_card_list_bg));
        } else {
            // An index past the phone list is ignored.
            if(i > phones.size() - 1) return ;
            ViewHolder holder = (ViewHolder) viewHolder;
            // Phone numbers must have at least seven characters. Only the first three and the
            // characters from index 7 onward are shown, so an 11-character number displays its
            // first 3 and last 4 characters around a masked middle.
            PhoneRegister phone = phones.get(viewHolder.getLayoutPosition());
            holder.phoneNumText.setText(String.format("%s * * * * %s", phone.phoneNum.substring(0,3),phone.phoneNum.substring(7)));
            holder.phoneNumber = phone.phoneNum;
            holder.token = phone.subscribe;

            holder.unboundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JoviLog.debug(TAG,"onClick remove time = " + System.currentTimeMillis());
                    // The position is read at click time, so it reflects where the row sits after
                    // earlier removals rather than where it was bound.
                    removePosition = viewHolder.getLayoutPosition();
                    listener.onHandleClick(phone.phoneNum, phone.subscribe);
                    ExpressReport.reportRegisterClick(ResourceUtils.getString(R.string.notranslate_express_service), "", "", ResourceUtils.getString(R.string.notranslate_remove));
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.express_add_item, null);
            AddViewHolder addViewHolder = new AddViewHolder(view);
            addViewHolder.container = view.findViewById(R.id.continue_bind_layout);
            addViewHolder.button = view.findViewById(R.id.continue_bind_tv);
            Drawable drawable = SymbolUtils.getSymbolDrawable(inflater.getContext(), 1073309, 16, 500, R.drawable.express_add_phone);
            addViewHolder.button.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);

            return addViewHolder;
        } else {
            View view = inflater.inflate(R.layout.express_bound_item, null);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.unboundButton = view.findViewById(R.id.unbound);
            viewHolder.phoneNumText = view.findViewById(R.id.phone_num);
            // The talkback description fills the delete label into the button content template.
            viewHolder.unboundButton.setContentDescription(String.format(context.getString(R.string.talkback_button_content),context.getString(R.string.delete)));
            Drawable drawable = SymbolUtils.getSymbolDrawable(inflater.getContext(), 1073310, 15, 500, R.drawable.ic_exp_remove);
            viewHolder.unboundButton.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
            return viewHolder;
        }


    }


    public interface OnUnBoundBtnClickListensr {
        void onAddClick();

        void onHandleClick(String phoneNum, String token);

        void doRefreshUI(ArrayList<PhoneRegister> phones) ;
    }
}
