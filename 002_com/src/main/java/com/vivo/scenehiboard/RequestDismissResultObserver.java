/*
 * Observer for dismiss results whose update ignores every notification.
 */
package com.vivo.scenehiboard;

import java.util.Observable;
import java.util.Observer;

public class RequestDismissResultObserver implements Observer{

	@Override
	public void update(Observable observable, Object object) {
	}

}
