package app.assistant;

import android.view.LayoutInflater;
import android.view.View;

import app.util.ResourceTool;

/**
 * 小折叠外屏入口卡片: the same content as the phone card, in the layout of this device type.
 */
public class FlipCardViewHolder extends AssistantNorCardViewHolder {

    @Override
    public View inflateCardView(String deviceType) {
        return LayoutInflater.from(context).inflate(ResourceTool.getLayoutId(context, "railway_12306_assistant_card_layout"), null);
    }
}
