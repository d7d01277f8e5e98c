/*
 * Creates a parcel-tracking bubble from the card's "快递单号" entry. getBubbleFromCardbase validates
 * the number and builds a bubble with id "-2" holding a CarrierAction; the list method wraps that
 * result in a list of zero or one.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.CarrierAction;
import com.calrorix.android.smscard.CardBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarrierBubbleParser extends CardbaseBubbleCreator {

	private static final String CARRIER_KEY = "快递单号";
	/**
	 * Rejects empty numbers, masked numbers containing "*" and anything shorter than 9 characters.
	 * For example "SF1234567" (9 characters) passes, while "SF12****89" fails on the mask.
	 */
	private boolean checkValidCarrierNo(String carrierNo) {
		return !TextUtils.isEmpty(carrierNo) && !carrierNo.contains("*") && carrierNo.length() >= 9;
	}

	private BubbleEntity createBubble(String carrierNo) {
		BubbleEntity bean = new BubbleEntity();
		bean.setId("-2");
		bean.setMatchedWords(carrierNo);
		CarrierAction action = new CarrierAction(bean);
		action.setCarrierNumber(carrierNo);
		action.businessType = 1;
		bean.addAction(action);
		return bean;
	}

	@Override
	public BubbleEntity getBubbleFromCardbase(CardBase base) {
		if (base != null) {
			Map<String, String> map = base.getAllData();
			if (map != null && map.size() > 0) {
				if (map.containsKey(CARRIER_KEY) && checkValidCarrierNo(map.get(CARRIER_KEY))) {
					return createBubble(map.get(CARRIER_KEY));
				}
			}
		}
		return null;
	}

	@Override
	public List<BubbleEntity> getBubblesFromCardbase(CardBase base) {
		List<BubbleEntity> beans = new ArrayList<BubbleEntity>(1);
		BubbleEntity bean = getBubbleFromCardbase(base);
		if (bean != null) {
			beans.add(bean);
		}
		return beans;
	}
	
}
