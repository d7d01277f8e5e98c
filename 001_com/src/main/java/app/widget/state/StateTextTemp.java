/*
 * A text state template holding a CustomTextWidget; isValid requires type 1 and a valid widget,
 * where the label variant expects type 2.
 */
package app.widget.state;

import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.widget.CustomTextWidget;

public class StateTextTemp extends StateTemp{

    private CustomTextWidget textWidget;

    @Override
    public boolean isValid() {
        return type == 1 && textWidget.isValid();
    }


    public CustomTextWidget getTextWidget() {
        return textWidget;
    }

    @Override
    public String toString() {
        return "StateTextTemp{" +
                "textWidget=" + textWidget +
                ", type=" + type +
                '}';
    }
}
