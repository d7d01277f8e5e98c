// Stand-in for androidx.appcompat.widget.VToolBarTitleCallBack: the phone maker's class added to a library package
// (not in the served appcompat): told when the toolbar's height changes.
package androidx.appcompat.widget;

public interface VToolBarTitleCallBack {

    void callbackVToolbarHeightChange(int oldHeight, int newHeight);
}
