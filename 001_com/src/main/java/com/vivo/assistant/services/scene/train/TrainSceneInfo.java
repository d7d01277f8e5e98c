/*
 * Train scene payload: a status string and TrainInfo data, with passenger details inherited from
 * TransferInfo.
 */
package com.vivo.assistant.services.scene.train;

import com.vivo.assistant.services.scene.transfer.TransferInfo;

public class TrainSceneInfo extends TransferInfo {

	private String status;

	private TrainInfo data;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public TrainInfo getData() {
		return data;
	}

	public void setData(TrainInfo data) {
		this.data = data;
	}
	
	/**
	 * Calls data.toString() directly, so data must be set before this is logged.
	 */
	@Override
	public String toString() {
		return "status:"+status+"\ndata:"+data.toString()+"\n";
	}
}
