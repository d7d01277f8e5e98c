/*
 * Appends one bubble report entry to sb: bubble_ty#receive_rp_bubble in red-package mode,
 * otherwise is_h_bubble#0; a null builder is left untouched.
 */
package com.vivo.assistant.services.scene.sport.timetick;

public class ActivityDataReportUtils {
    public static void configBubbleInfo(StringBuilder sb, boolean selfRedPackageMode) {
        if (sb == null) {
            return;
        }
        if (selfRedPackageMode) {
            sb.append("id=").append("bubble_ty").append("#").append("receive_rp_bubble");
            return;
        }
        sb.append("id:").append("is_h_bubble").append("#").append(0);
    }
}
