package cn.calrorix.sms.Category;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hotel extends Category {
    @Override
    public void smsNorm() {
        // Base normalization runs first, and every pattern below works on its output.
        super.smsNorm();
        //去掉回复标签
        sms = sms.replaceAll("(?<=回复)[0-9A-Z]+", "");
        // After this line every message ends with a period, even an empty one.
        sms += ".";
        //15/4入住,2015/14 17点18未到店酒店将取消订单
        //例如"15/4入住,2015/14 17点18"这一部分应当被纳入分析
        sms = sms.replaceAll("(?<![0-9])([0-9]{1,2}/[0-9]{1,2}入住)(.*,)(2[0-9]{3}/)([0-9]{1,2}/[0-9]{1,2}\\s[0-9:]+未到店酒店将取消订单)", " \u0024\u0033\u0024\u0031\u0024\u0032\u0024\u0033\u0024\u0034");
        //需要删除的词
        String[] delete = {"(?<!确认号:?)\\([^店侧旁内\\(\\)\\d]{2,6}(?<!内宾|外宾|无窗|中宾|优惠|特惠|特价|床|入住|精选|卫生间|抢购|促销|专享|主推|预付|专享|六一缤纷一夏)\\)|客户|尊敬的(?:用户|客官)|之前在|:您(?!的订单)|住友酒店|您的朋友(?:\\([0-9]+\\))?已?为", "酒店代金券", "贵酒店",
                "(?<!\\d) ", "(?<!\\d) (?!\\d)", "^\\(?\\d/\\d(?!\\d)\\)?","(?:请贵|其[它他])酒店|在[0-9]{1,2}-[0-9]{1,2}个(?!工作日内)|尊敬的客人,您好,|报入住人姓名|酒店一般在|早到可能需等待\\.酒|订单酒店|酒店位置路线",
                 "(?<!券)密码:?[0-9]+(,[0-9]{5,}){0,5}",
                 "原酒店", "2选1", "下载地址", "\\[华住酒店(?:集团)?\\]",
                "\\(原.*店\\)"
        };
        // Patterns run in array order, each on the result of the one before, so reordering them
        // can change what later patterns match.
        for (String rs : delete) {
            sms = this.sms.replaceAll(rs, "");
        }
        //对单条消息中的元素进行处理
        sms = sms.replaceAll(":您的(订单)", ":" + "\u0024\u0031");
        sms = sms.replaceAll("(栋)(\\d{1,2}月\\d{1,2}日)", "\u0024\u0031" + " " + "\u0024\u0032");
        sms = sms.replaceAll("(?<!酒店|酒店电话)\\([0-9]{11}\\)(?!酒店|酒店电话)", " ");
        sms = sms.replace("[12580酒店]", "");
        sms = sms.replaceAll("酒店地址", "地址");
        sms = sms.replaceAll("^\\[铂涛会\\][ ]?\\[", "\u005b\u94c2\u6d9b\u4f1a");
        // A single count with a measure word is blanked unless 工作日 follows it.
        sms = sms.replaceAll("(?<!\\d)(?:\\d|[一二三四五六七])[份张个套](?!工作日)", " ");
        sms = sms.replaceAll("(于)\\d{2}:\\d{2}(?::\\d{2})?(?!前完成|前尽快|之[前后])", " \u0024\u0031");
        // Splits a date that runs straight into a time, e.g. "2015-04-1418点" becomes "2015-04-14
        // 18点".
        sms = sms.replaceAll("((?:2[0-9]{3})(?:-|/|\\.)(?:0[1-9]|1[0-2]|[1-9])(?:-|/|\\.)(?:0[1-9]|[12][0-9]|3[01]|[1-9](?!\\d)))([012]?[0-9][点:](?:[0-6]?[0-9](?:分|:)?)?(?:[0-6]?[0-9]秒?)?(?![0-9]))", "\u0024\u0031" + " " + "\u0024\u0032");
        sms = sms.replaceAll("([0-9]{2}/[0-9]{2})([0-9.]{1,3})米", "\u0024\u0031" + " " + "\u0024\u0032");
        sms = sms.replaceAll("金卡", " ");
        sms = sms.replaceAll("酒店.{3,10}供应", " ");
        sms = sms.replace("先生/女士", "");
        sms = sms.replaceAll("[年月日0-9:]+前登录", "");
        sms = sms.replaceAll("第\\d间就?\\d折", "");
        sms = sms.replaceAll("为回馈.*\u0024", "");
        sms = sms.replaceAll("即日起至[\\d年月日]+,会员入住享受", "");
        sms=sms.replaceAll("(?:正在推出年终大酬宾活动|(?:感谢|欢迎)您的?致电|店欢迎您!免费wifi|欢迎新老顾客体验).*$","");
        sms = sms.replaceAll("([0-9]{4}年[0-9]{1,2}月[0-9]{1,2}日[0-9]{1,2}点前取消.*扣取全额房费)((?:.*准确地评估您的信用状况))", "\u0024\u0032\u0024\u0031");

        Pattern p;Matcher m;
        //今住4月14-18日
        p = Pattern.compile("[0-9]{1,2}月[0-9]{1,2}-[0-9]{1,2}日");
        m = p.matcher(sms);

        // Only the first range found is expanded, and every identical copy of it is replaced.
        // Example: "4月14-18日" becomes "4月14日-4月18日".
        if (m.find()) {
            String str1 = m.group();
            String[] str11 = str1.split("-");
            String s1 = str11[0] + "日";
            String s2 = str11[0].split("月")[0] + "月" + str11[1];
            String s3 = s1 + "-" + s2;
            sms = sms.replace(str1, s3);
        }

    }

}
