package com.vivo.assistant.services.operation.config.festival.bean;

/**
 * The texts a festival operation puts on the board's guide card: the open (dock) button and the
 * permission statement of the big guide.
 */
public class FestivalBean {
    private String dockBtn;
    private String permissionContent;

    public String getDockBtn() {
        return dockBtn;
    }

    public void setDockBtn(String dockBtn) {
        this.dockBtn = dockBtn;
    }

    public String getPermissionContent() {
        return permissionContent;
    }

    public void setPermissionContent(String permissionContent) {
        this.permissionContent = permissionContent;
    }
}
