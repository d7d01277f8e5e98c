// Stand-in for vivo.app.themeicon.IconColorListener: the phone maker's framework class (vivo.*, on the phone only).
package vivo.app.themeicon;

public abstract class IconColorListener {

    public abstract void onIconColorChanged(int mode, int backColor, int foreColor, int mainColor,
            boolean isBackColorBright, boolean isMonoStyle);
}
