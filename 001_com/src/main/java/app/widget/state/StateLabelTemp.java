/*
 * A label state template holding a CustomLabelWidget; it counts as valid only when its type is 2
 * and the widget itself reports valid.
 */
package app.widget.state;

import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.widget.CustomLabelWidget;

public class StateLabelTemp extends StateTemp {

    private CustomLabelWidget labelWidget;

    @Override
    public boolean isValid() {
        return type ==2 && labelWidget.isValid();
    }

    public CustomLabelWidget getLabelWidget() {
        return labelWidget;
    }

    @Override
    public String toString() {
        return "StateLabelTemp{" +
                "labelWidget=" + labelWidget +
                ", type=" + type +
                '}';
    }
}
