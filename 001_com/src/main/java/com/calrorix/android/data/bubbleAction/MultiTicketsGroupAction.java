/*
 * Builds a bubble action for a group of train or plane tickets. The constructor fixes the action
 * code and chooses a button label from the ticket type, the travel list is supplied separately
 * through the setter, and toJSON extends the parent's JSON with that list.
 */
package com.calrorix.android.data.bubbleAction;

import android.content.Context;

import com.calrorix.android.core.TravelInfoItem;
import com.calrorix.android.data.BubbleEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiTicketsGroupAction extends CommonAction {
	private static final String TAG = "MultiTicketsGroupAction";

	public static final int TICKET_TYPE_TRAIN = 1;
	public static final int TICKET_TYPE_PLANE = 2;
	
	private static final String KEY_TICKETS = "tickets";
	private int mTicketType;
	
	private List<TravelInfoItem> mTravelList;
	public MultiTicketsGroupAction(BubbleEntity entity, int ticketType) {
		super(entity);

		action = 24;
		mTicketType = ticketType;
		// A ticket type other than the two constants leaves buttonText as super(entity) set it.
		switch (ticketType) {
		case TICKET_TYPE_PLANE:
			buttonText = "航班动态";
			break;
		case TICKET_TYPE_TRAIN:
			buttonText = "列车时刻表";
			break;
		}
	}

	@Override
	public boolean doAction(Context context) {
		return super.doAction(context);
	}

	public List<TravelInfoItem> getTravelInfoList() {
		return mTravelList;
	}
	
	public void setTravelInfoItems(List<TravelInfoItem> travelList) {
		mTravelList = travelList;
	}
	
	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject multiTripJson = super.toJSON();
		// The list is added to the parent's JSON object, so setTravelInfoItems must be called
		// before this for the tickets to be included.
		multiTripJson.put(KEY_TICKETS, TravelInfoItem.toJSONArrayString(mTravelList));
		return multiTripJson;
	}
}
