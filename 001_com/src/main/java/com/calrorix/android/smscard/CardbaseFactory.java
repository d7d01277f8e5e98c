/*
 * Picks the CardBase subclass for an SMS from the main type code returned by
 * CardBaseUtils.getMainLevelType, and falls back to a plain CardBase for any code without a case.
 * The detail type matters only for main type 12, where only detail 176 yields CardMeeting.
 */
package com.calrorix.android.smscard;

/***
 * 该类的目的是为不同类型的短信创建不同的自定义数据对象，根据分类进行分类，以便外界结构对象统一化。
 ***/
public class CardbaseFactory {

    public static CardBase creator(String content) {
        int main = CardBaseUtils.getMainLevelType(content);//短信主类型
        int sub = CardBaseUtils.getDetailType(content);//短信细节类型
        // This default is kept whenever no case below replaces it.
        CardBase cardbase = new CardBase();
        switch (main) {
            case 9:
                cardbase = new CardHotel();//住宿
                break;
            case 7:
                cardbase = new CardPlaneTicket();//机票
                break;
            case 6:
                cardbase = new CardTrain();//火车
                break;
            case 3:
                cardbase = new CardMovie();//电影
                break;
            case 15:
                cardbase = new CardBank();//银行
                break;
            case 1:
                cardbase = new CardTaxi();//打车
                break;
            case 12:
                switch (sub) {
                    case 176:
                        cardbase = new CardMeeting();//会议
                        break;
                    
                    default:
                        break;
                }
                break;
            case 10:
                cardbase = new CardExpress();//快递
                break;
        }
        return cardbase;
    }
}
