package cn.calrorix.sms.Category;

import cn.calrorix.sms.Regex.Values;
import cn.calrorix.sms.Util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hotel extends Category {

	@Override
	public void postHandle() {
		super.postHandle();

		List<String> hotelnamelist = getListFromResult("酒店名");
		List<String> checkintimelist = getListFromResult("入住时间");
		// Check-out values are read from the "离店时间in" key, but the merged result is stored under
		// "离店时间".
		List<String> checkouttimelist = getListFromResult("离店时间in");
		List<String> addresslist = getListFromResult("地址");
		List<String> amountlist = getListFromResult("金额");
		List<String> returnlist = getListFromResult("返现");
		List<String> typelist = getListFromResult("房型");
		List<String> customernamelist = getListFromResult("入住人");
		List<String> hotelphonelist = getListFromResult("酒店电话");
		List<String> nightfromsmslist = getListFromResult("入住时长");
		List<String> roomnumberlist = getListFromResult("房间数");
		List<String> ensurepaylist = getListFromResult("担保金额");
		List<String> frontdeskpaylist = getListFromResult("到店支付");
		List<String> refundlist = getListFromResult("退款金额");
		List<String> clearpaylist = getListFromResult("前台现付");
		List<String> orderidlist = getListFromResult("订单号");
		List<String> xcscservicelist = getListFromResult("携程客服");
		List<String> tuniuservicelist = getListFromResult("途牛客服");
		List<String> tuniusellerphonelist = getListFromResult("卖家电话");
		List<String> tongcheservicelist = getListFromResult("同程旅游客服");
		List<String> alilyservicelist = getListFromResult("阿里旅行客服");
		List<String> feizhuservicelist = getListFromResult("飞猪客服");
		List<String> servicephonelist = getListFromResult("服务电话");

		// An order number is kept only when exactly one was found and it has at least 5
		// characters.
		if (orderidlist != null) {
			if(orderidlist.size() != 1){
				result.remove("订单号");
			}else if(orderidlist.get(0).length() < 5){
				result.remove("订单号");
			}
		}
		// Amount fields keep only the first value and end in a single 元. For example "200元." loses
		// the trailing dot and becomes "200元".
		if(ensurepaylist != null){
			List<String> varAmountlist = new LinkedList<>();
			String amountNum = ensurepaylist.get(0);
			if(amountNum.endsWith(".")){
				amountNum = amountNum.substring(0, amountNum.length() - 1);
			}
			amountNum = amountNum.replaceAll("元", "");
			varAmountlist.add(amountNum + "元");
			result.put("担保金额", new Values("担保金额",varAmountlist));
		}
		if(frontdeskpaylist != null){
			List<String> varAmountlist = new LinkedList<>();
			String amountNum = frontdeskpaylist.get(0);
			if(amountNum.endsWith(".")){
				amountNum = amountNum.substring(0, amountNum.length() - 1);
			}
			amountNum = amountNum.replaceAll("元", "");
			varAmountlist.add(amountNum + "元");
			result.put("到店支付", new Values("到店支付",varAmountlist));
		}
		
		if(clearpaylist != null){
			List<String> varAmountlist = new LinkedList<>();
			String amountNum = clearpaylist.get(0);
			if(amountNum.endsWith(".")){
				amountNum = amountNum.substring(0, amountNum.length() - 1);
			}
			amountNum = amountNum.replaceAll("元", "");
			varAmountlist.add(amountNum + "元");
			result.put("前台现付", new Values("前台现付",varAmountlist));
		}
		if(refundlist != null){
			List<String> varAmountlist = new LinkedList<>();
			String amountNum = refundlist.get(0);
			if(amountNum.endsWith(".")){
				amountNum = amountNum.substring(0, amountNum.length() - 1);
			}
			amountNum = amountNum.replaceAll("元", "");
			varAmountlist.add(amountNum + "元");
			result.put("退款金额", new Values("退款金额",varAmountlist));
		}
		if (amountlist != null) {
			List<String> varAmountlist = new LinkedList<>();
			String amountNum = amountlist.get(0);
			if(amountNum.endsWith(".")){
				amountNum = amountNum.substring(0, amountNum.length() - 1);
			}
			amountNum = amountNum.replaceAll("元", "");
			varAmountlist.add(amountNum + "元");
			result.put("金额", new Values("金额",varAmountlist));
		}
	    // These checks run before the address step, so a phone number taken from the address later
	    // is not passed through checkPhone.
	    checkPhone(hotelphonelist, "酒店电话");
	    checkPhone(xcscservicelist, "携程客服");
	    checkPhone(tuniuservicelist, "途牛客服");
	    checkPhone(tuniusellerphonelist, "卖家电话");
	    checkPhone(tongcheservicelist, "同程旅游客服");
	    checkPhone(alilyservicelist, "阿里旅行客服");
	    checkPhone(feizhuservicelist, "飞猪客服");
	    checkPhone(servicephonelist, "服务电话");
		// Up to two room types are allowed, and only the first is kept. A "-" suffix is cut, and a
		// trailing bracket is cut unless it ends with a listed qualifier. So "大床房(含早)" becomes
		// "大床房", but "大床房(无窗)" is left as is.
		if (typelist != null) {
			if(typelist.size() > 2){
				result.remove("房型");
			}else{
				List<String> typeLists = new LinkedList<>();
				String name = typelist.get(0).replaceAll("-[\\s\\S]*$|\\([\\s\\S]*(?<!(?:内宾|外宾|无窗|中宾|优惠|特惠|特价|床|入住|超值精选|卫生间|抢购|促销|预付|携程专享|六一缤纷一夏|携程专享特惠|不含早\\(预付\\))\\))$", "");
				typeLists.add(name);
				result.put("房型", new Values("房型",typeLists));
			}
		}
		if (returnlist != null) {
			List<String> retreturnlist = new LinkedList<>();
			String amountnum = returnlist.get(0).replaceAll("元", "") + "元";
			retreturnlist.add(amountnum);
			result.put("返现", new Values("返现",retreturnlist));
		}
		if (oriSms.contains("途家网") && (hotelnamelist == null || hotelnamelist.size() == 0)) {
			hotelnamelist = new ArrayList<>();
			hotelnamelist.add("途家民宿公寓");

		}
		if (oriSms.contains("[携程网]民宿") && (hotelnamelist == null || hotelnamelist.size() == 0)) {
			hotelnamelist = new ArrayList<>();
			hotelnamelist.add("携程网民宿");
		}
		if (hotelnamelist != null && hotelnamelist.size() >= 1) {
		    List<String> hnamelist = new LinkedList<>();
		    String hname = hotelnamelist.get(0);
			
		    hname = hname.trim();
			// The 莫泰 rewrite must come first, because the later "\-.*$" rule would otherwise cut
			// the branch name after the dash.
			hname = hname.replaceAll("^(莫泰)-([^\\(\\)]{2,}店)$", "$1\\($2\\)")
			.replaceAll(".*您的\\d份", "")
					.replaceAll("[\\s\\S]*?(?:入住|下榻|集团|团购|订单|;|的|\"|您在去哪儿网|恭喜!|离店|收到)|入住|集团|;|的|\"|您在去哪儿网|恭喜!|离店|^\\(|\\)$", "")
					.replaceAll("\\(.*的.*店\\)", "").replaceAll(",[\\d]+(?!天)|^[\\s\\S]*?\\)[\\s\\S]*?\\(|您的?在?|不含早\\)|^,|,$|非常抱歉", "").replaceAll("\\([\\s\\S]*?酒店(?!$)[\\s\\S]*?$|\\-.*$|^[0-9]份|^经", "")
					.replaceAll("\\[[\\s\\S]*?(?:\\]|$)|确认:|有一张|^[\\s\\S]*?:|^.*致电", "").
					replaceAll("^.*?\\d+:\\d+:\\d+", "").
					replaceAll("^日7天", "7天").
					replaceAll("^.*[,| .|，|。|{|}]", "").replaceAll("^[\\s\\S]*预订(?:的|了)?|^共住|^[了的由]|\\]|\\[", "")
					.replaceAll("已.*升级至", "").replace("我们已收到预约", "").replace("等待支付", "").replaceAll("[已也].{0,3}取消", "").replaceAll(".*去酒店", "")
					.replaceAll("^\\(", "")
					.trim();
		    
					if (customernamelist != null && customernamelist.size() > 0 && hname.contains(customernamelist.get(0))) {
						hname = hname.replace(customernamelist.get(0), "").trim();
					}
	        // Names that still look like amounts, routes, agency names or thanks abort the whole
	        // method, so check(normedSms) is not reached either.
	        if (Pattern.compile("\\d[元点份米]|从.*到|(?:去哪网|携程(?!网民宿)|途牛)|旗下|感谢"
		    )
					.matcher(hname).find()) {
		        clear();
			    return;
			}
		    hnamelist.add(adjust(hname));
		    if (hnamelist.get(0).equals("酒店") || hnamelist.get(0).equals("连锁酒店") || hnamelist.get(0).contains("未到店")) {
		        clear();
			    return;
			}
		    result.put("酒店名", new Values("酒店名",hnamelist));
		}

		// When check-out has fewer text parts than check-in, the leading parts are borrowed from
		// check-in. For example "3月5日" splits into ["", "月", "日"] and "7日" into ["", "日"], so "3月"
		// is prefixed and the result is "3月7日".
		if (checkintimelist != null && checkouttimelist != null && !checkintimelist.isEmpty() && !checkouttimelist.isEmpty()) {
			String keyward = "离店时间";

			List<String> timelist = new LinkedList<>();
			String[] checkintimestr = checkintimelist.get(0).split("[0-9]+");
			String[] checkouttimestr = checkouttimelist.get(0).split("[0-9]+");
			StringBuffer checkoutsb = new StringBuffer();
			if (checkouttimestr.length < checkintimestr.length) {
				String[] dateString = checkintimelist.get(0).split("[^0-9]+");
				for (int i = 0; i < checkintimestr.length - checkouttimestr.length; i++) {
					try { // there can be a exception
						checkoutsb.append(dateString[i] + checkintimestr[i + 1]);

					} catch (Exception e) {
					}
				}
			}
			String absentTimePart = checkoutsb.toString();
			String finalString = "";
			finalString += absentTimePart + checkouttimelist.get(0);
			if (finalString != "") {
				timelist.add(finalString);
				result.put(keyward, new Values(keyward,timelist));
			}
		}
		// This must run after the merge above, because the merge uses the raw check-in text before
		// commas and colons are stripped.
		if (checkintimelist != null) {
			String keyward = "入住时间";

			List<String> varCheckinTime = new LinkedList<>();
			String tmpTime = checkintimelist.get(0).replaceAll(",|:$|^:|^-", "");
			// A month with no day gets 日 appended, so "3月5" becomes "3月5日".
			if(tmpTime.contains("月") && !tmpTime.contains("日") && !tmpTime.contains("号")){
				tmpTime = tmpTime + "日";
			}
			if (!tmpTime.equals("")) {
				varCheckinTime.add(tmpTime);
				result.put(keyward, new Values(keyward,varCheckinTime));
				
			}else{
				result.remove(keyward);
			}
		}
		// This re-reads the merged key, so it keeps only the first merged value when one exists.
		if (checkouttimelist != null) {
			String keyward = "离店时间";
			List<String> timelist = getListFromResult("离店时间");
			List<String> newCheckOutTimelist = new LinkedList<>();
			if (timelist == null || timelist.isEmpty() ) {
				
			}else{
				String checkoutstr = timelist.get(0);
				if (!StringUtil.isEmpty(checkoutstr)) {
					newCheckOutTimelist.add(checkoutstr);
					result.put(keyward, new Values(keyward,newCheckOutTimelist));
				}
			}

		}
		if (addresslist != null) {
			String ad = addresslist.get(0);
			
			// Counts only what remains after removing ASCII letters, digits and spaces.
			if(ad.length() < 5 || // 长度过短
					(ad.replaceAll("[0-9a-zA-Z ]*", "").length() < 4) || // 汉字个数太少
					isBlackAddress(ad) // 黑名单地址
					){
				result.remove("地址");
			}
					else{
				if (ad.startsWith("(")) {
					ad = ad.replaceAll("^\\(", "");
				}
				// A single leading "(" was already removed above, so this applies only to an
				// address that started with "((".
				if (ad.startsWith("(") && ad.endsWith(")")) {
					ad = ad.replaceAll("^\\(", "");
					ad = ad.replaceAll("\\)$", "");
				}
				// A trailing run of 8 or more digits, "+" or "-" is taken as the hotel phone. It
				// replaces any earlier hotel phone and is removed from the address.
				Pattern	numberPattern = Pattern
						.compile("([\\d+\\-]{8,})\\)?$");
				Matcher matcher = numberPattern.matcher(ad);
				if (matcher.find()) {
					if (hotelphonelist == null) {
						hotelphonelist = new ArrayList<>();
					}else{
						hotelphonelist.clear();
					}
					String phonenum = matcher.group(1);
					hotelphonelist.add(phonenum);
					result.put("酒店电话", new Values("酒店电话",hotelphonelist));
					ad = ad.replace(phonenum, "");
				}
				ad = ad.trim().replaceAll("^(?:,|\\.)|(?:,|\\.)$|(?:,\\s*,)", "");
				ad = ad.replaceAll("(?:预定|链接|联系|预约|热线|电话).{0,5}$", "").replaceAll("[,\\.:;\''/\\ ]*$", "");
				ad = adjust(ad);
				List<String> adlist = new LinkedList<>();
				 // An address that ends in 市, 省, 县 or "-" is emptied, and so it is removed below.
				 ad = ad.replaceAll("(?:,|/)[\\d]+$|房间保留到[\\s\\S]*$", "").replaceAll("\\(.{0,3}\\)", "").replaceAll("^(?:订|预订)", "").
					 		replaceAll("^.*(?:市|省|县|-)$", "");
				 
				 // A bracket with any order-related character is dropped from the address.
				 if(Pattern.compile("\\(.*?[订单查询变更取消]").matcher(ad).find()){
					 ad = ad.replaceAll("\\(.*\\)", "");
				 }
				 if(ad.equals("")){
					 result.remove("地址");
				 }else{
					 adlist.add(ad);
					 result.put("地址", new Values("地址",adlist));
				 }
			}
			}
		
		checkName("入住人");
		checkName("预订人");

		if (nightfromsmslist != null) {
			if (nightfromsmslist.size() > 1) {
				// keep only the first entry
				Iterator<String> i = nightfromsmslist.iterator();
				i.next();
				while (i.hasNext()) {
					i.next();
					i.remove();
				}
			}
		}
		if (roomnumberlist != null) {
			if(roomnumberlist.size() == 2){
				roomnumberlist.remove(1);
			}else if(roomnumberlist.size() > 2){
				result.remove("房间数");
			}
		}
		
		// The fallback runs only when no address survived, and accepts only a single candidate
		// longer than 4 characters.
		List<String> addresslist2 = getListFromResult("地址");
		if(addresslist2 == null || addresslist2.size() == 0){
			List<String> cvba = getAddressFromSmsBodyRegex(oriSms);
			if(cvba.size() == 1 && cvba.get(0).length() > 4){
				result.put("地址", new Values("地址",cvba));
			}
		}
		check(normedSms);
	}
}
