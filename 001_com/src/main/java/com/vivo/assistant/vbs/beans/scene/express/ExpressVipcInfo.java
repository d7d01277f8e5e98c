/*
 * Groups parcel entries into two lists of ExpressVipcBean, expressList and expressSendList, with a
 * count in expNum that nothing here ties to either list's size. Each bean spreads card data over
 * public fields. cardUpdateTime and cardDisappearTime are strings in the bean, while
 * ExpressCardInfo holds them as longs.
 */
package com.vivo.assistant.vbs.beans.scene.express;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpressVipcInfo implements Serializable
{

    public int expNum;
    /**
     * Both lists start empty and non-null.
     */
    public ArrayList<ExpressVipcBean> expressList = new ArrayList<>();
    public ArrayList<ExpressVipcBean> expressSendList = new ArrayList<>();

    public static class ExpressVipcBean implements Serializable
    {
        private static final long serialVersionUID = 1L;

        public int id;

        public String mailNo;

        public String tailNumber;

        public String mobile;

        public String company;

        public String fetchCode;

        public String currentCity;

        public String cabinetPosition;

        public String cabinetName;

        public String address;

        public String status;

        public String cpCode;

        public String statusCode;

        public String platform;

        public String realWaybillCode;

        public String jumpLinks;

        public String secretKey;

        public String contentText;

        public int cardType;

        /**
         * Starts at 0 until a caller sets it.
         */
        public int codeState = 0;

        public boolean verifyComplete;

        public long updateTime;

        public String lastDesc;

        public String dataSourceStr;

        public String dataSource;

        public String arriveTime;

        public boolean hasProductDetails;

        public boolean isOnlyFengChao;

        public String logisticsDetail;

        public String city;

        public String expressName;

        public String lastModifyTime;

        public int expType;

        /**
         * Starts empty, like the logisticsList in ExpressCardInfo.
         */
        public ArrayList<ExpressHistory> logisticsList = new ArrayList();

        public ExpressPackageDyn expressPackageDyn;

        public String cardUpdateTime;

        public String cardDisappearTime;

        /**
         * Prints only id and the full mailNo, leaving out every other field, including secretKey.
         */
        public String toString()
        {
            return "ExpressVipcBean{"
                    + "id=" + this.id
                    + ", mailNo='" + this.mailNo + '\''
                    + '}';
        }
    }
}
