/*
 * Validates a SyleTiaVTO entity and returns false at the first failed check, logging which check
 * failed. Every entity needs action 0 or 1 and a non-empty id and business key. Action 0 must also
 * carry a priority of 1 to 6, a positive timeout and locations, a click response, a content
 * template and a template type of 1 to 3. Template fields are then checked only when the
 * template's class matches that type.
 */
package syletia;

import android.text.TextUtils;

import com.vivo.assistant.filter.ICoreFilter;
import com.vivo.assistant.vcorentsdk.entity.SyleTiaVTO;
import com.vivo.assistant.vcorentsdk.template.ContentTemp;
import com.vivo.assistant.vcorentsdk.template.ContentTemp01;
import com.vivo.assistant.vcorentsdk.template.ContentTemp02;
import com.vivo.assistant.vcorentsdk.template.ContentTemp03;

import logging.LogHelper;

public class SyleTiaChecker implements ICoreFilter
{
	private static final String TAG = "SyleTiaChecker";

	/**
	 * Static, so it can be called without an instance; a null entity returns false before any
	 * getter runs.
	 */
	public static boolean isValid(SyleTiaVTO syleTiaVTO) {
		LogHelper.debug(TAG, "isVaid entity=" + syleTiaVTO);
		if (syleTiaVTO == null) {
			LogHelper.debug(TAG, "entity is null.");
			return false;
		}
		int action = syleTiaVTO.getAction();
		if (action != 0 && action != 1) {
			LogHelper.debug(TAG, "entity action error.");
			return false;
		}
		if (TextUtils.isEmpty(syleTiaVTO.getId())) {
			LogHelper.debug(TAG, "entity id is empty.");
			return false;
		}
		if (TextUtils.isEmpty(syleTiaVTO.getBusinessKey())) {
			LogHelper.debug(TAG, "entity businessKey is empty.");
			return false;
		}
		// Action 1 stops after the identity checks, so an entity with action 1 and priority 0
		// still passes.
		if (action == 1) {
			return true;
		}
		int priority = syleTiaVTO.getPriority();
		// Both bounds are inclusive: 1 and 6 pass, while 0 and 7 fail.
		if (priority < 1 || priority > 6) {
			LogHelper.debug(TAG, "entity priority error.");
			return false;
		}
		if (syleTiaVTO.getTimeout() <= 0) {
			LogHelper.debug(TAG, "entity timeout error.");
			return false;
		}
		if (syleTiaVTO.getLocations() <= 0) {
			LogHelper.debug(TAG, "entity locations error.");
			return false;
		}
		if (syleTiaVTO.getClickResp() == null) {
			LogHelper.debug(TAG, "entity clickResp is null.");
			return false;
		}
		ContentTemp entityContentTemp = syleTiaVTO.getContentTemp();
		if (entityContentTemp == null) {
			LogHelper.debug(TAG, "entity contentTemp is null.");
			return false;
		}
		// The template type is read here and read again for the switch, so both reads must return
		// the same value for the range check to cover the switch.
		int mType = syleTiaVTO.getTempType();
		if (mType != 1 && mType != 2 && mType != 3) {
			LogHelper.debug(TAG, "entity tempType error.");
			return false;
		}

		// A template of another class than its type suggests is not checked further
		switch (syleTiaVTO.getTempType()) {
			// Each template type requires its own fields. Type 1 needs content and a right icon,
			// type 2 needs only content, and type 3 needs an icon, content and a right-bottom
			// message. Fields are checked in that order, so the log names the first missing one.
			case 1:
				if (entityContentTemp instanceof ContentTemp01) {
					ContentTemp01 contentTemp01 = (ContentTemp01) entityContentTemp;
					if (TextUtils.isEmpty(contentTemp01.getContent())) {
						LogHelper.debug(TAG, "temp01 content is empty.");
						return false;
					}
					if (contentTemp01.getRightIcon() == null) {
						LogHelper.debug(TAG, "temp01 rightIcon is null.");
						return false;
					}
				}
				break;
			case 2:
				if (entityContentTemp instanceof ContentTemp02) {
					ContentTemp02 contentTemp02 = (ContentTemp02) entityContentTemp;
					if (TextUtils.isEmpty(contentTemp02.getContent())) {
						LogHelper.debug(TAG, "temp02 content is empty.");
						return false;
					}
				}
				break;
			case 3:
				if (entityContentTemp instanceof ContentTemp03) {
					ContentTemp03 contentTemp03 = (ContentTemp03) entityContentTemp;
					if (contentTemp03.getIcon() == null) {
						LogHelper.debug(TAG, "temp03 icon is null.");
						return false;
					}
					if (TextUtils.isEmpty(contentTemp03.getContent())) {
						LogHelper.debug(TAG, "temp03 content is empty.");
						return false;
					}
					if (TextUtils.isEmpty(contentTemp03.getRightBottomMsg())) {
						LogHelper.debug(TAG, "temp03 rightBottomMsg is empty.");
						return false;
					}
				}
				break;
			default:
				break;
		}
		return true;
	}
}
