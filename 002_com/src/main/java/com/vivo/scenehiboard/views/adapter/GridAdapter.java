/*
 * Backs a grid of function entries. Each FunctionJumpBean becomes a cell inflated through
 * AssistantResources with the given Resources, showing the bean's app name and an icon picked from
 * its numeric id. Taps on a cell's ll_grid_item layout go to the ItemOnclickListener set by
 * setOnClickListener, if there is one. getCount and getItem read mGridData, not the ArrayAdapter's
 * own storage. So setData changes what is shown, while the list given to the superclass stays the
 * one passed to the constructor.
 */
package com.vivo.scenehiboard.views.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.model.renlelix.FunctionJumpBean;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.utils.AssistantResources;

import java.util.ArrayList;

/**
 * 功能入口宫格适配器
 */
public class GridAdapter extends ArrayAdapter<FunctionJumpBean> {

    //服务ID
    private static final int ID_AGENT = 0;
    /**
     * The ids 0 to 9 are matched against FunctionJumpBean.getId() in getResById. Any other id gets
     * no icon.
     */
    private static final int ID_VTOUCH = 1;
    private static final int ID_VHOME = 2;
    private static final int ID_FAVORITE = 3;
    private static final int ID_SMARTANSWER = 4;
    private static final int ID_COUPON = 5;
    private static final int ID_SPORT = 6;
    private static final int ID_SCANNER = 7;
    private static final int ID_QNR = 8;
    private static final int ID_TRANSLATOR = 9;

    private Context mContext;
    private int layoutResourceId;
    /**
     * This initial list is replaced by the constructor argument straight away.
     */
    private ArrayList<FunctionJumpBean> mGridData = new ArrayList<FunctionJumpBean>();
    private Resources mRes;
    //点击监听
    private ItemOnclickListener mItemOnClickListener;

    //构造函数，参数列表：上下文，布局，数据源，资源
    public GridAdapter(Context context, int layoutResourceId,
                       ArrayList<FunctionJumpBean> mGridData, Resources res) {
        // The superclass receives the same list, but the overridden getCount and getItem only
        // consult mGridData.
        super(context, layoutResourceId, mGridData);
        this.mContext = context;
        this.layoutResourceId = layoutResourceId;
        this.mGridData = mGridData;
        mRes = res;
    }

    //设置数据并刷新
    public void setData(ArrayList<FunctionJumpBean> gridData) {
        // The reference is stored, not copied, so later changes by the caller show on the next
        // refresh. A null list is allowed and yields an empty grid through getCount.
        mGridData = gridData;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;
        // Only new cells are inflated and their views looked up. The holder is cached in the tag,
        // so recycled cells skip findViewById.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            row = AssistantResources.getLayout(inflater,mRes,layoutResourceId);
            holder = new ViewHolder();
            holder.textView = (TextView) row.findViewById (R.id.tv_func_name);
            holder.imageView = (ImageView)row.findViewById(R.id.iv_func_icon);
            holder.itemLayout = (LinearLayout)row.findViewById(R.id.ll_grid_item);
            row.setTag(holder);
        } else {
            holder = (ViewHolder)row.getTag();
        }
        // position is bounded by getCount, so it is below mGridData.size().
        FunctionJumpBean item = mGridData.get(position);
        holder.textView.setText(item.getAppName ());
        //初始化UI
        int resId = getResById(item.getId());
        // An unmapped id gives 0, which clears the image so a recycled cell does not keep its
        // previous icon.
        holder.imageView.setImageDrawable(resId != 0 ? mRes.getDrawable(resId) : null);
        // The listener is replaced on each bind and reads mGridData.get(position) at click time.
        // After setData, a tap maps to the new list's item at that position.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(mGridData.get(position));
            }
        });
        return row;
    }

    private void handleItemClick(FunctionJumpBean bean) {
        // With no listener set, taps are ignored.
        if(mItemOnClickListener != null) {
            mItemOnClickListener.onItemClick (bean);
        }
    }

    private class ViewHolder {
        TextView textView;
        ImageView imageView;
        LinearLayout itemLayout;
    }

    @Override
    public FunctionJumpBean getItem(int position) {
        // A null list yields null. An out-of-range position on a non-null list still throws.
        if(mGridData != null) {
           return mGridData.get (position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The stable id is just the position.
        return position;
    }

    @Override
    public int getCount() {
        if(mGridData == null) {
            return 0;
        }
        return mGridData.size ();
    }

    /**
     * The listener may be replaced or cleared with null at any time. The change takes effect on
     * the next tap, since handleItemClick reads the field then.
     */
    public void setOnClickListener(ItemOnclickListener itemOnclickListener) {
        this.mItemOnClickListener = itemOnclickListener;
    }

    /**
     * 根据服务id获取服务对应的drawable资源Id
     * @param  id 功能Id
     * @return resId 返回
     */
    private int getResById(int id) {
        // 0 marks "no icon". For example, id 3 gives the favourite selector and id 12 falls to
        // default and returns 0.
        int resId =0;
        switch (id) {
            case GridAdapter.ID_AGENT:
                resId = R.drawable.ic_function_area_agent_selector;
                break;
            case GridAdapter.ID_VTOUCH:
                resId = R.drawable.ic_function_area_vtouch_selector;
                break;
            case GridAdapter.ID_VHOME:
                resId = R.drawable.ic_function_area_vhome_selector;
                break;
            case GridAdapter.ID_FAVORITE:
                resId = R.drawable.ic_function_area_favourite_selector;
                break;
            case GridAdapter.ID_SMARTANSWER:
                resId = R.drawable.ic_function_area_smart_answer_selector;
                break;
            case GridAdapter.ID_COUPON:
                resId = R.drawable.ic_function_area_coupon_selector;
                break;
            case GridAdapter.ID_SPORT:
                resId = R.drawable.ic_function_area_sport_selector;
                break;
            case GridAdapter.ID_SCANNER:
                resId = R.drawable.ic_function_area_scanner_selector;
                break;
            case GridAdapter.ID_QNR:
                resId = R.drawable.ic_function_area_qunaer_selector;
                break;
            case GridAdapter.ID_TRANSLATOR:
                resId = R.drawable.ic_function_area_translator_selector;
                break;
            default:
                break;
        }
        return resId;
    }

}
