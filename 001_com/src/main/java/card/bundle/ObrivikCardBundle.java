/*
 * Assembles the nested Bundles that describe a card. Content builders fill text, icons and
 * progress under fixed keys, and click builders group per-area click Bundles. buildCardWithData or
 * buildCardWithLayout then wraps the data, layout and click Bundles with a card type and version.
 * Callers build the inner Bundles first and pass them to one of the two wrappers, which return
 * null when a required part is missing.
 */
package card.bundle;

import android.graphics.drawable.Icon;
import android.os.Bundle;

import java.util.ArrayList;

public final class ObrivikCardBundle {
    /**
     * Each CharSequence argument is converted with toString, so a null title, summary or
     * progressText throws NullPointerException. currentLocationEvolving, not progressColor, is
     * stored as the progress value, and actionExtras is stored under the icon key.
     */
    public static Bundle buildObrivikInfoBundle(CharSequence charSequence, CharSequence summary, CharSequence progressText, Bundle actionExtras, int progressColor, ArrayList<Icon> nodeIcons, Icon currentLocation, int currentLocationEvolving) {
        Bundle baseInfos = new Bundle();
        baseInfos.putCharSequence("lv.service.card.obrivik.baseInfos.title", charSequence.toString());
        baseInfos.putCharSequence("lv.service.card.obrivik.baseInfos.content", summary.toString());
        baseInfos.putCharSequence("lv.service.card.obrivik.infos.remark", progressText.toString());
        baseInfos.putInt("lv.service.card.obrivik.infos.progress", currentLocationEvolving);
        baseInfos.putInt("lv.service.card.obrivik.infos.progressColor", progressColor);
        baseInfos.putParcelableArrayList("lv.service.card.obrivik.infos.nodeIcons", nodeIcons);
        baseInfos.putParcelable("lv.service.card.obrivik.infos.indicatorIcon", currentLocation);
        baseInfos.putBundle("lv.service.card.obrivik.baseInfos.icon", actionExtras);
        return baseInfos;
    }

    /**
     * Wraps one card-level click Bundle under the same key that buildObrivikClickBundle uses for
     * its first argument.
     */
    public static Bundle buildObrivikClickOnlyBundle(Bundle click) {
        Bundle baseInfos = new Bundle();
        baseInfos.putBundle("lv.service.card.obrivik.baseInfos.click", click);
        return baseInfos;
    }

    public static Bundle buildClickEventBundle(Bundle btnClick,Bundle contentClick){
        Bundle contentData = new Bundle();
        contentData.putBundle("lv.service.card.btn.click.event",btnClick);
        contentData.putBundle("lv.service.card.content.click.event",contentClick);
        return contentData;
    }
    /**
     * Like buildClickEventBundle, but stores separate button click Bundles for the true and false
     * states instead of one.
     */
    public static Bundle buildClickEventsBundle(Bundle btnClickTrue,Bundle btnClickFalse,Bundle contentClick){
        Bundle contentData = new Bundle();
        contentData.putBundle("lv.service.card.btn.click.event.true",btnClickTrue);
        contentData.putBundle("lv.service.card.btn.click.event.false",btnClickFalse);
        contentData.putBundle("lv.service.card.content.click.event",contentClick);
        return contentData;
    }
    /**
     * Unlike the builders above, the strings are stored directly without a toString call, so null
     * values are accepted and stored as null.
     */
    public static Bundle buildCardBundle(String title, String startEndFirst, String startEndSecond, String btnContent, Bundle imgExtras) {
        Bundle cardBundle = new Bundle();
        cardBundle.putCharSequence("lv.service.card.title",title);
        cardBundle.putCharSequence("lv.service.card.start.end.first.content",startEndFirst);
        cardBundle.putCharSequence("lv.service.card.start.end.second.content",startEndSecond);
        cardBundle.putCharSequence("lv.service.card.btn.content",btnContent);
        cardBundle.putBundle("lv.service.card.icon",imgExtras);
        return cardBundle;
    }

    /**
     * All five text arguments must be non-null because each is converted with toString. Apart from
     * title and content, the text, icon and image keys differ from those used by
     * buildObrivikInfoBundle.
     */
    public static Bundle buildObrivikBaseInfoBundle(CharSequence title, CharSequence summary, CharSequence remark,CharSequence describe,CharSequence progressText,Bundle actionExtras, Bundle imageExtras,boolean reverse) {
        Bundle baseInfos = new Bundle();
        baseInfos.putCharSequence("lv.service.card.obrivik.baseInfos.title", title.toString());
        baseInfos.putCharSequence("lv.service.card.obrivik.baseInfos.content", summary.toString());
        baseInfos.putCharSequence("lv.service.card.obrivik.baseInfos.content.icon.text", progressText.toString());
        baseInfos.putCharSequence("lv.service.card.obrivik.infos.describe", describe.toString());
        baseInfos.putCharSequence("lv.service.card.obrivik.infos.coreInfo", remark.toString());
        baseInfos.putBundle("lv.service.card.obrivik.baseInfos.icon", actionExtras);
        baseInfos.putBundle("lv.service.card.obrivik.infos.image", imageExtras);
        baseInfos.putBoolean("lv.service.card.obrivik.infos.subReverse",reverse);
        return baseInfos;
    }

    public static Bundle buildObrivikClickBundle(Bundle card,Bundle core){
        Bundle baseInfos = new Bundle();
        baseInfos.putBundle("lv.service.card.obrivik.baseInfos.click",card);
        baseInfos.putBundle("lv.service.card.obrivik.baseInfos.content.icon.click",core);
        return baseInfos;
    }

    /**
     * Without a data Bundle the result is null. The click Bundle is optional, and its key is
     * simply absent when clickData is null.
     */
    public static Bundle buildCardWithData(int id, int version, Bundle dataBundle, Bundle clickData) {
        if (dataBundle == null) {
            return null;
        }
        Bundle cardBundle = new Bundle();
        cardBundle.putInt("lv.service.card.type", id);
        cardBundle.putInt("lv.service.card.version", version);
        cardBundle.putBundle("lv.service.card.data", dataBundle);
        if (clickData != null) {
            cardBundle.putBundle("lv.service.card.clickData", clickData);
        }
        return cardBundle;
    }

    /**
     * Both click Bundles are optional. After the id check, a null layout or data Bundle also
     * yields null, so id 2 with a null layoutBundle returns null even when data is present.
     */
    public static Bundle buildCardWithLayout(int id, int version, Bundle layoutBundle, Bundle dataBundle, Bundle clickData, Bundle imgClick) {
        // only layout types 1, 2 and 3 are accepted
        if (id != 3 &&id!=2&&id != 1 ) {
            return null;
        }
        if (layoutBundle == null) {
            return null;
        }
        if (dataBundle == null) {
            return null;
        }
        Bundle cardBundle = new Bundle();
        cardBundle.putInt("lv.service.card.type", id);
        cardBundle.putInt("lv.service.card.version", version);
        cardBundle.putBundle("lv.service.card.layout", layoutBundle);
        cardBundle.putBundle("lv.service.card.data", dataBundle);
        if (clickData != null) {
            cardBundle.putBundle("lv.service.card.clickData", clickData);
        }
        // imgClick goes under the image data key, separate from the general click data.
        if (imgClick != null) {
            cardBundle.putBundle("lv.service.card.imageData", imgClick);
        }
        return cardBundle;
    }
}
