package com.vivo.assistant.services.scene.express.bean.netbean;

/**
 * Flat bean for one parcel record: item, sender, receiver, cabinet and latest tracking entry.
 */
public class NetDataMessage {

  public String subphone;//手机号
  public String mailno;//运单号
  public String itemtitle;//物品标题
  public String itempic;//物品图片
  /**
   * Integer fields default to 0 when never set.
   */
  public int itemnum;//物品数量
  public String cpcode;//cp公司code
  public int senderid;//发家id
  public int receiverid;//收件人id
  public int cabinetid;//快递柜id
  public String receiverprovince;//收件人省份
  public String receivercity;//收件人城市
  public String receiverdistrict;//收件人区/县
  public String receiverstreet;//收件人地址详细街道信息
  public String receiveraddress;//收件人地址完整详细信息
  public String senderprovince;//发件人省份
  public String sendercity;//发件人城市
  public String senderdistrict;//发件人区/县
  public String senderstreet;//发件人地址详细街道信息
  public String senderaddress;//发件人地址完整详细信息
  public String cabinetname;//智能快递柜名称(快递柜位置信息)
  public String cabinetccode;//快递柜位置编号
  public String cabinetlocationlongitude;//快递柜经度
  public String cabinetlocationlatitude;//快递柜纬度
  public String historystatus;//状态位
  public String historydesc;//物流详情描叙
  public String historytime;//物流状态更新时间
  public String historycity;//物流状态区域

  /**
   * Lists every field in declaration order, so add a new field here as well. Strings that were
   * never set print as 'null'; unset int fields print as 0.
   */
  @Override
  public String toString() {
    return "NetDataMessage{" +
        "subphone='" + subphone + '\'' +    //手机号
        ", mailno='" + mailno + '\'' +    //运单号
        ", itemtitle='" + itemtitle + '\'' +    //物品标题
        ", itempic='" + itempic + '\'' +    //物品图片
        ", itemnum=" + itemnum +    //物品数量
        ", cpcode='" + cpcode + '\'' +    //cp公司code
        ", senderid=" + senderid +    //发家id
        ", receiverid=" + receiverid +    //收件人id
        ", cabinetid=" + cabinetid +    //快递柜id
        ", receiverprovince='" + receiverprovince + '\'' +    //收件人省份
        ", receivercity='" + receivercity + '\'' +    //收件人城市
        ", receiverdistrict='" + receiverdistrict + '\'' +    //收件人区/县
        ", receiverstreet='" + receiverstreet + '\'' +    //收件人地址详细街道信息
        ", receiveraddress='" + receiveraddress + '\'' +    //收件人地址完整详细信息
        ", senderprovince='" + senderprovince + '\'' +    //发件人省份
        ", sendercity='" + sendercity + '\'' +    //发件人城市
        ", senderdistrict='" + senderdistrict + '\'' +    //发件人区/县
        ", senderstreet='" + senderstreet + '\'' +    //发件人地址详细街道信息
        ", senderaddress='" + senderaddress + '\'' +    //发件人地址完整详细信息
        ", cabinetname='" + cabinetname + '\'' +    //智能快递柜名称(快递柜位置信息)
        ", cabinetccode='" + cabinetccode + '\'' +    //快递柜位置编号
        ", cabinetlocationlongitude='" + cabinetlocationlongitude + '\'' +    //快递柜经度
        ", cabinetlocationlatitude='" + cabinetlocationlatitude + '\'' +    //快递柜纬度
        ", historystatus='" + historystatus + '\'' +    //状态位
        ", historydesc='" + historydesc + '\'' +    //物流详情描叙
        ", historytime='" + historytime + '\'' +    //物流状态更新时间
        ", historycity='" + historycity + '\'' +    //物流状态区域
        '}';
  }
}
