package app.assistant;

import android.view.LayoutInflater;
import android.view.View;

import app.util.ResourceTool;

/**
 * 折叠屏展开态入口卡片: the same content as the phone card, in the layout of this device type.
 */
public class FoldCardViewHolder extends AssistantNorCardViewHolder {

    @Override
    public View inflateCardView(String deviceType) {
        return LayoutInflater.from(context).inflate(ResourceTool.getLayoutId(context, "railway_12306_card_view_layout"), null);
    }
}
