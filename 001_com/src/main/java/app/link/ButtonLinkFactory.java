/*
 * Builds ButtonLinkBean objects for three kinds of link. Each factory sets its own link type code
 * (2 for app, 3 for H5, 1 for fast) and fills only the fields that kind uses, leaving the rest
 * unset.
 */
package app.link;

import com.vivo.assistant.component.utils.jump.ButtonLinkBean;

public class ButtonLinkFactory {
    /**
     * The URL is stored together with the app target's package name and minimum version.
     */
    public static ButtonLinkBean createAppLink(String action, int minVersion, String packageName, String url) {
        ButtonLinkBean buttonLinkBean = new ButtonLinkBean();
        buttonLinkBean.setLinkType(2);
        buttonLinkBean.setAction(action);
        buttonLinkBean.setAppMinVersion(minVersion);
        buttonLinkBean.setAppPackageName(packageName);
        buttonLinkBean.setUrl(url);
        return buttonLinkBean;
    }

    public static ButtonLinkBean createH5Link(String h5Link) {
        ButtonLinkBean buttonLinkBean = new ButtonLinkBean();
        buttonLinkBean.setLinkType(3);
        buttonLinkBean.setCpH5Link(h5Link);
        return buttonLinkBean;
    }

    public static ButtonLinkBean createFastLink(String fastLink, String packageName) {
        ButtonLinkBean buttonLinkBean = new ButtonLinkBean();
        buttonLinkBean.setLinkType(1);
        buttonLinkBean.setCpFastLink(fastLink);
        buttonLinkBean.setCpFastPackageName(packageName);
        return buttonLinkBean;
    }
}
