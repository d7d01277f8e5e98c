/*
 * Holds one service card entry as a mutable bean: every field is filled through its setter and
 * read back through its getter, with no validation or defaults beyond Java's zero and null. Two
 * entries count as the same card when their serviceId matches, which is what hash-based
 * collections rely on. Sorting uses cardSize alone, so larger cards come first. @Keep tells the
 * shrinker to leave the class and its members in place, which matters if the fields are filled by
 * name at run time.
 */
package com.vivo.assistant.recservice.suggestion.data;

import androidx.annotation.Keep;

import com.vivo.assistant.vcorewdsdk.entity.BgImage;
import com.vivo.assistant.vcorewdsdk.entity.ExtraZoneInfo;
import com.vivo.assistant.vcorewdsdk.entity.JumpInfo;
import com.vivo.assistant.vcorewdsdk.entity.Subscript;

import java.util.List;
import java.util.Objects;

@Keep
public class ServiceInfoV5 implements Comparable<ServiceInfoV5> {

    private BgImage bgImage;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * through getBizModules.
     */
    private List<String> bizModules;
    private int cardSize;
    private int cardType;
    private String className;
    private long expirationTime;
    private ExtraZoneInfo extraZoneInfo;
    private String extras;
    private JumpInfo jumpInfo;
    private String pkgName;
    private int protVersion;
    private String serviceCode;
    private String serviceIconUrl;
    private String serviceId;
    private String serviceName;
    private String subTitle;
    private Subscript subscript;
    private int switchType;
    private String title;
    private String uniqueId;
    private int userId;

    /**
     * Only serviceId decides equality; the getClass check means a subclass instance never equals a
     * ServiceInfoV5. Two entries whose serviceId is null are equal, because Objects.equals(null,
     * null) is true.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ServiceInfoV5 that = (ServiceInfoV5) o;
        return Objects.equals(serviceId, that.serviceId);
    }

    public BgImage getBgImage() {
        return this.bgImage;
    }

    public List<String> getBizModules() {
        return this.bizModules;
    }

    public int getCardSize() {
        return this.cardSize;
    }

    public int getCardType() {
        return this.cardType;
    }

    public String getClassName() {
        return this.className;
    }

    public long getExpirationTime() {
        return this.expirationTime;
    }

    public ExtraZoneInfo getExtraZoneInfo() {
        return this.extraZoneInfo;
    }

    public String getExtras() {
        return this.extras;
    }

    public JumpInfo getJumpInfo() {
        return this.jumpInfo;
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public int getProtVersion() {
        return this.protVersion;
    }

    public String getServiceCode() {
        return this.serviceCode;
    }

    public String getServiceIconUrl() {
        return this.serviceIconUrl;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public Subscript getSubscript() {
        return this.subscript;
    }

    public int getSwitchType() {
        return this.switchType;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public int getUserId() {
        return this.userId;
    }

    /**
     * Kept in step with equals by hashing serviceId alone; for a null serviceId, Objects.hash
     * returns 31.
     */
    @Override
    public int hashCode() {
        return Objects.hash(serviceId);
    }

    public void setBgImage(BgImage bgImage) {
        this.bgImage = bgImage;
    }

    public void setBizModules(List<String> bizModules) {
        this.bizModules = bizModules;
    }

    public void setCardSize(int cardSize) {
        this.cardSize = cardSize;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setExtraZoneInfo(ExtraZoneInfo extraZoneInfo) {
        this.extraZoneInfo = extraZoneInfo;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setJumpInfo(JumpInfo jumpInfo) {
        this.jumpInfo = jumpInfo;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setProtVersion(int protVersion) {
        this.protVersion = protVersion;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceIconUrl(String serviceIconUrl) {
        this.serviceIconUrl = serviceIconUrl;
    }

    /**
     * Changing serviceId changes equals and hashCode, so an entry already held in a HashSet, or as
     * a HashMap key, can no longer be found after this call.
     */
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubscript(Subscript subscript) {
        this.subscript = subscript;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Sorts by cardSize descending by passing the other card's size first: this.cardSize 2 against
     * 4 gives Integer.compare(4, 2) = 1, so the size-4 card goes ahead. Equal sizes return 0
     * whatever the serviceId, so a TreeSet using this ordering keeps only one of them, and
     * Collections.sort leaves ties in their input order.
     */
    @Override
    public int compareTo(ServiceInfoV5 serviceInfo) {
        return Integer.compare(serviceInfo.cardSize, this.cardSize);
    }
}
