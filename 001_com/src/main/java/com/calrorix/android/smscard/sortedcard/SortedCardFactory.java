/*
 * Builds SortedCard objects from a sort ID and a field map, and attaches the key list that matches
 * the ID's two-character prefix. The public createSortedCard first calls init. On its first
 * successful run, init parses the asset cardkeys.txt into six static key lists, which every card
 * made afterwards shares. The private overload then picks the card class and the key list.
 */
package com.calrorix.android.smscard.sortedcard;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SortedCardFactory {

	/**
	 * Set only after the whole asset has been read, so a failed read leaves it false and the next
	 * call parses the file again.
	 */
	private static boolean isInited = false;

	private static List<String> bankKeys = new ArrayList<String>();
	private static List<String> trainKeys = new ArrayList<String>();
	private static List<String> planeKeys = new ArrayList<String>();
	private static List<String> hotelKeys = new ArrayList<String>();
	private static List<String> movieKeys = new ArrayList<String>();
	private static List<String> gpurchaseKeys = new ArrayList<String>();
	

	private static SortedCard createSortedCard(String sortID,
			Map<String, String> data) {
		// An empty map returns null, the same as a null ID or a null map.
		if (sortID == null || data == null || data.size() <= 0)
			return null;

		SortedCard sortedCard;
		// "0F" gives a BankSortedCard with the bank keys, and none of the later prefixes match
		// "0F", so those keys stay. An ID such as "05..." matches no branch and gets a plain
		// SortedCard with no keys set.
		if (sortID.startsWith("0F")) {
			sortedCard = new BankSortedCard();
			sortedCard.setKeys(bankKeys);
		} else {
			sortedCard = new SortedCard();
		}
		if (sortID.startsWith("06")) {
			sortedCard.setKeys(trainKeys);
		} else if (sortID.startsWith("07")) {
			sortedCard.setKeys(planeKeys);
		} else if (sortID.startsWith("09")) {
			sortedCard.setKeys(hotelKeys);
		}else if(sortID.startsWith("03")){
			sortedCard.setKeys(movieKeys);
		}else if(sortID.startsWith("0B")){
			sortedCard.setKeys(gpurchaseKeys);
		}
		sortedCard.setData(data);
		return sortedCard;

	}
	
	private static final String fileName = "cardkeys.txt";
	
	private static void init(Context context){
		if(!isInited){
			BufferedReader bufferedReader = null;
			InputStreamReader inputStreamReader =  null;
			try {
				inputStreamReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
				bufferedReader = new BufferedReader(inputStreamReader);
				
				String line = null;
				String type = null;
				while((line = bufferedReader.readLine()) != null){
					// A "#" line is a section header: "#train" sets type to "train", and the lines
					// after it go to trainKeys until the next header. Lines before any header, or
					// under an unknown name, are dropped.
					if(line.startsWith("#")){
						type = line.replace("#", "");
					}else{
						if("bank".equals(type)){
							bankKeys.add(line);
						}else if("train".equals(type)){
							trainKeys.add(line);
						}else if("plane".equals(type)){
							planeKeys.add(line);
						}else if("movie".equals(type)){
							movieKeys.add(line);
						}else if("hotel".equals(type)){
							hotelKeys.add(line);
						}else if("gpurchase".equals(type)){
							gpurchaseKeys.add(line);
						}
					}
				}
				
				isInited = true;
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(inputStreamReader != null){
					try {
						inputStreamReader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if(bufferedReader != null){
					try {
						bufferedReader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public static SortedCard createSortedCard(Context context,String sortID,
			Map<String, String> data) {
		// Must come before the lookup, because the key lists stay empty until init has filled
		// them.
		init(context);
		return createSortedCard(sortID, data);
	}
}
