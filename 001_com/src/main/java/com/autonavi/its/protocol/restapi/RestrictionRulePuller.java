/*
 * Collects the traffic restriction rules along one or more driving routes by querying one district
 * at a time. doRequest gathers the adcode of every district on the paths' steps, removes
 * duplicates while keeping first-seen order, and hands the queue to tryGetNextRule. For each
 * adcode, that method sends a plate-specific request when both province and plate are set, and a
 * general rule request otherwise, with this object as the callback. Each callback merges any
 * returned rules, skipping ones that match by isEqualTo, and then starts the next request. When
 * the queue is empty, the whole operation succeeds unless every adcode request failed.
 */
package com.autonavi.its.protocol.restapi;

import android.text.TextUtils;

import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.its.protocol.ReqCallback;
import com.autonavi.its.protocol.RequestManager;
import com.autonavi.its.protocol.model.RestrictionRule;
import com.autonavi.its.protocol.model.RestrictionRulePlate;
import com.autonavi.its.protocol.model.direction.DRoute;

import java.util.ArrayList;
import java.util.List;

public class RestrictionRulePuller extends BaseRequest implements ReqCallback {
	
	public static final String TYPE = "RestrictionRulePuller";
	
	private List<DRoute.Path> mPath;
	private String mProvince;
	private String mPlate;
	private int mVehicleType = 1;
	private int mLocal = 0;
	private List<RestrictionRule> mRestrictionRules;
	private List<RestrictionRulePlate> mRestrictionRulesPlate;
	/**
	 * Queue of adcodes still to query, consumed from the front. It is built only while null, so a
	 * second doRequest finds the drained list and reports success without sending anything.
	 */
	private List<String> mAdcodes;
	/**
	 * Receives one entry for each adcode whose request failed, across the whole run. It is never
	 * cleared.
	 */
	private StringBuffer mFailMsg = new StringBuffer();
	private int mFailCount;
	/**
	 * Total number of adcodes queued at the start. It is compared with mFailCount once the last
	 * request has finished.
	 */
	private int mReqAdcodeCount;

	public RestrictionRulePuller(List<DRoute.Path> path, String province,
								 String plate, int vehicleType, int local) {
		this.mPath = path;
		setProvince(province);
		setPlate(plate);
		setVehicleType(vehicleType);
		setLocal(local);
		setRetryCount(0);
	}
	public RestrictionRulePuller(DRoute.Path path, String province,
			String plate, int vehicleType, int local) {
		// Chains to the list constructor with an empty list. That list is then replaced by a
		// one-element list holding the given path.
		this(new ArrayList<DRoute.Path>(), province, plate, vehicleType, local);
		List<DRoute.Path> paths = new ArrayList<>();
		paths.add(path);
		this.mPath = paths;
	}

	private void setProvince(String province) {
		this.mProvince = province;
	}

	private void setPlate(String plate) {
		this.mPlate = plate;
	}

	private void setVehicleType(int vehicleType) {
		this.mVehicleType = vehicleType;
	}

	private void setLocal(int local) {
		this.mLocal = local;
	}
	
	public List<RestrictionRule> getRestrictionRules() {
		return this.mRestrictionRules;
	}
	
	public List<RestrictionRulePlate> getRestrictionRulesPlate() {
		return this.mRestrictionRulesPlate;
	}
	
	private void addRestrictionRules(RestrictionRule rr) {
		if (this.mRestrictionRules == null) {
			this.mRestrictionRules = new ArrayList<RestrictionRule>();
		}
		this.mRestrictionRules.add(rr);
	}

	private void addRestrictionRulesPlate(RestrictionRulePlate rrp) {
		if (this.mRestrictionRulesPlate == null) {
			this.mRestrictionRulesPlate = new ArrayList<RestrictionRulePlate>();
		}
		this.mRestrictionRulesPlate.add(rrp);
	}

	public int getVehicleType() {
		return this.mVehicleType;
	}

	public int getLocal() {
		return this.mLocal;
	}

	public String getProvince() {
		return this.mProvince;
	}

	public String getPlate() {
		return this.mPlate;
	}

	@Override
	public void doRequest(ReqCallback callBack) {
		// With no path list, nothing is sent, and the callback is neither stored nor invoked.
		if (mPath == null) {
			return;
		}
		setCallback(callBack);
		// collect every district the route passes through
		List<DRoute.Path.Step.City.District> districts = new ArrayList<>();
		for (int i = 0; i < mPath.size(); i++) {
			List<DRoute.Path.Step> steps = mPath.get(i).getSteps();
			for (int j = 0; j < steps.size(); j++) {
				// Steps without city data contribute no districts.
				if (steps.get(j).getCities() != null) {
					for (int m = 0; m < steps.get(j).getCities().size(); m++) {
						districts.addAll(steps.get(j).getCities().get(m).getDistricts());
					}
				}
			}

		}
		// Duplicates are removed with contains, keeping first-seen order. Districts with adcodes
		// 110105, 110108 and 110105 yield [110105, 110108], so two requests are sent.
		if(mAdcodes == null){
			mAdcodes = new ArrayList<String>();
			for (int i = 0; i < districts.size(); i++) {
				if (!mAdcodes.contains(districts.get(i).getAdcode())) {
					mAdcodes.add(districts.get(i).getAdcode());
				}
			}
		}
		mFailCount = 0;
		// The total is taken before tryGetNextRule starts removing entries, so it still reflects
		// every adcode.
		mReqAdcodeCount = mAdcodes.size();
		tryGetNextRule();
	}
	
	private void tryGetNextRule() {
		// Each callback starts the next request, so only one is in flight. With no adcodes nothing
		// is sent and success is reported at once.
		if (mAdcodes.size() > 0) {
			BaseRequest request;
			String adcode = mAdcodes.remove(0);
			String key = RequestManager.getUserKey("lbs.amap.com.normal");
			// A plate-specific query needs both province and plate to be non-empty. Otherwise the
			// query uses vehicle type and the local flag.
			if (TextUtils.isEmpty(getProvince()) || TextUtils.isEmpty(getPlate())) {
				request = new ReqRestrictionRules(key,
						adcode, getVehicleType(), getLocal());
			} else {
				request = new ReqRestrictionRulesPlate(key, getProvince(), getPlate(), adcode);				
			}
			request.doRequest(this);
		} else {
			super.doReqSuccess();
		}
	}

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getUrl() {
		// This object sends no HTTP request of its own. Only the per-adcode requests built in
		// tryGetNextRule use URLs.
		return null;
	}

	@Override
	public void onFail(BaseRequest request) {
		// Callbacks from request types other than the two rule requests are ignored, and they do
		// not count as failures.
		if ("ReqRestrictionRulesPlate".equalsIgnoreCase(request.getType()) ||
				"ReqRestrictionRules".equalsIgnoreCase(request.getType())) {
			mFailCount ++;
			// An empty queue means this was the last request. Its failure is recorded first, then
			// the outcome is decided. With three adcodes that all fail, 3 == 3 reports failure
			// with this request's exception; if one of the three succeeded, the result is 2 != 3
			// and success is reported.
			if (mAdcodes.size() == 0) {
				recordFailMsg(request);
				if (mFailCount == mReqAdcodeCount) {
					super.doReqFail(request.getException());
				} else {
					super.doReqSuccess();
				}
				return;
			} else {
				// More adcodes remain, so the next request is started. This failure is appended to
				// the fail message afterwards.
				tryGetNextRule();
			}
			recordFailMsg(request);
		}
	}

	@Override
	public void onNetError(BaseRequest request) {
		if ("ReqRestrictionRulesPlate".equalsIgnoreCase(request.getType()) ||
				"ReqRestrictionRules".equalsIgnoreCase(request.getType())) {
			mFailCount ++;
			// Same counting and decision as onFail, except that a run where every request failed
			// is reported through netError.
			if (mAdcodes.size() == 0) {
				recordFailMsg(request);
				if (mFailCount == mReqAdcodeCount) {
					super.netError(request.getException());
				} else {
					super.doReqSuccess();
				}
				return;
			} else {
				tryGetNextRule();
			}
			recordFailMsg(request);
		}
	}

	@Override
	public void onStart(BaseRequest request) {

	}

	@Override
	public void dealBusinessData(String businessData) {
		
	}

	@Override
	public void onSuccess(BaseRequest request) {
		// Rules from a plate query are added only when no rule already collected matches them by
		// isEqualTo.
		if ("ReqRestrictionRulesPlate".equalsIgnoreCase(request.getType())) {
			ReqRestrictionRulesPlate rule = (ReqRestrictionRulesPlate)request;
			if (rule.getRules() != null && rule.getRules().size() > 0) {
				List<RestrictionRulePlate> tempRRP = rule.getRules();
				List<RestrictionRulePlate> rrps = getRestrictionRulesPlate();
				int size = tempRRP.size();
				for (int i = 0; i < size; i++) {
					if (!ruleExist(rrps, tempRRP.get(i))) {
						addRestrictionRulesPlate(tempRRP.get(i));
					}
				}
			}
		}
		if ("ReqRestrictionRules".equalsIgnoreCase(request.getType())) {
			ReqRestrictionRules rule = (ReqRestrictionRules)request;
			if (rule.getRules() != null && rule.getRules().size() > 0) {
				List<RestrictionRule> tempRRP = rule.getRules();
				List<RestrictionRule> rrps = getRestrictionRules();
				int size = tempRRP.size();
				for (int i = 0; i < size; i++) {
					if (!ruleExist(rrps, tempRRP.get(i))) {
						addRestrictionRules(tempRRP.get(i));
					}
				}
			}
		}
		// A success on the last adcode ends the run with success, even if earlier requests failed.
		if (mAdcodes.size() == 0) {
			super.doReqSuccess();
		} else {
			tryGetNextRule();
		}
	}
	
	/**
	 * Linear scan with isEqualTo. A null or empty list means the rule is not present yet.
	 */
	private boolean ruleExist(List<RestrictionRule> rules,
			RestrictionRule rule) {
		if (rules == null || rules.size() == 0) {
			return false;
		}
		int size = rules.size();
		for (int i = 0; i < size; i++) {
			if (rules.get(i).isEqualTo(rule)) {
				return true;
			}
		}
		return false;
	}

	private boolean ruleExist(List<RestrictionRulePlate> rules,
			RestrictionRulePlate rule) {
		if (rules == null || rules.size() == 0) {
			return false;
		}
		int size = rules.size();
		for (int i = 0; i < size; i++) {
			if (rules.get(i).isEqualTo(rule)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Each entry reads "{adcode:<code>   msg:<message>}" followed by a newline. Other request
	 * types add nothing.
	 */
	private void recordFailMsg(BaseRequest request) {
		if (request instanceof ReqRestrictionRulesPlate) {
			mFailMsg.append("{adcode:");
			mFailMsg.append(((ReqRestrictionRulesPlate)request).getAdCode());
			mFailMsg.append("   msg:");
			mFailMsg.append(request.getMsg());
			mFailMsg.append("}\n");
		} else if (request instanceof ReqRestrictionRules) {
			mFailMsg.append("{adcode:");
			mFailMsg.append(((ReqRestrictionRules)request).getAdCode());
			mFailMsg.append("   msg:");
			mFailMsg.append(request.getMsg());
			mFailMsg.append("}\n");
		}
	}
	
	public String getFailMsg() {
		return mFailMsg.toString();
	}
}
