package app.assistant;

import android.view.LayoutInflater;
import android.view.View;

import app.util.ResourceTool;

/**
 * 锁屏入口卡片: the same content as the phone card, in the layout of this device type.
 */
public class LockScreenCardViewHolder extends AssistantNorCardViewHolder {

    @Override
    public View inflateCardView(String deviceType) {
        return LayoutInflater.from(context).inflate(ResourceTool.getLayoutId(context, "train_12306_card_lockscreen_optimize_layout"), null);
    }
}
