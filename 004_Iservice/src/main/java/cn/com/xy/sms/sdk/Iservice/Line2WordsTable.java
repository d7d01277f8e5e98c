/*
 * Turns a text line into a per-word feature table for sequence tagging. tagwords formats the line
 * with LineFormater, segments it with the tokenizer handed to init, and emits one row per word:
 * the word, its part-of-speech, optional start/end features, optional keyword-context columns and
 * a label. The rows come back either as a Table or as tab-separated lines in a caller's buffer.
 * resInfo is passed to LineFormater.formatLine and then receives each word's offset and length,
 * and decode reads both kinds of entry to move word spans. toTag and toTest fill each word's
 * nearby keywords with bucketed distances, using keyword sets picked by sid from KW_MAP.
 */
package cn.com.xy.sms.sdk.Iservice;

import com.xy.nlp.model.Table;
import com.xy.nlp.tokenizer.seg.common.Term;
import com.xy.nlp.tokenizer.tokenizer.ITokenizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Line2WordsTable {
	/**
	 * When set, tagwords collapses tokenizer part-of-speech tags into a smaller set; being static,
	 * it affects every later call.
	 */
	static public boolean fix = false;
	/**
	 * When set, a Table is built even if a StringBuffer is passed, and that buffer is left
	 * untouched; without it, buffer mode returns null.
	 */
	static public boolean kr = false;
	/**
	 * When set, each row gets two extra features: the digit count for all-digit words, otherwise
	 * the first and last character.
	 */
	static public boolean ct = true;
	/**
	 * Set only by init; tagwords calls it without a check, so init must run first.
	 */
	static ITokenizer StandardTokenizer;
	static java.util.regex.Pattern PAT_SPACE = java.util.regex.Pattern.compile("[\\s\ue811]");
	static java.util.regex.Pattern PAT_NUMS = java.util.regex.Pattern.compile("\\d+");
	/**
	 * Keyword sets keyed by sid; an sid with no entry yields null from getKwSet, which turns off
	 * the keyword columns.
	 */
	static Map<String, Set<String>> KW_MAP = new HashMap<String, Set<String>>() ;
	static{
		Set<String>KW_SET = new HashSet<String>();
		String [] arrs = {"办理","绑定","包","包含","包括","参与","产生","超","超出","成功","充","达","达到","当前","到","订","订购","定购","定制","额外","费","费用","共","共计","共享","共有","还","还有","含","号码","合","合计","合用","和","获得","获赠","及","己","计费","继续","将","结","结转","截止","截至","仅","仅剩","具体","开通","可","可以","可用","扣取","来自","累积","累计","量","另外","流量","免费","名称","明细","纳入","内","内含","其他","其它","其中","情况","仍未","如下","入","尚","尚未","生效","剩","剩下","剩余","使用","使用量","使用率","是","手机上网","说明","送","套餐","特","特别","提醒","通用","外","完","为","尾数","未","未用","现已","详情","详细","享受","享有","消费","消耗","选择","一共","已","已经","营销","应","用","优惠","有","有效","有效期","余","增加","赠","赠送","折合","正","至","转结","总","总共","总计","总量"} ;
        KW_SET.addAll(Arrays.asList(arrs)) ;
        KW_MAP.put("02a03", KW_SET);
		
        Set<String>KW_SET1 = new HashSet<String>();
		String [] arrs1 = {"包","包含","拨打","达","当月","额度","发送","发送量","共","共计","共有","还","还有","含","合计","和","可","可用","了","累积","累计","量","流量","免费","内含","仍","尚","剩","剩余","使用","使用量","数量","通话","为","未","享受","消费","已","已经","应","用","优惠","有","余","余量","赠送","总","总共","总计","总量"} ;
		KW_SET1.addAll(Arrays.asList(arrs1)) ;
		KW_MAP.put("02a07", KW_SET1);
		
	    Set<String>KW_SET2 = new HashSet<String>();
	    String [] arrs2 = {"增加","调整","推迟","因","冲突","改为","提前","至","更改","原定","到","改","延迟","改成","变更","更新","延期","改期","现","更换","延时","更正","添加","改在","下次","预计","顺延","临时","协调","再次","补充","取消","变","原因","老","原","已","避免","由于","新开"} ;
		KW_SET2.addAll(Arrays.asList(arrs2)) ;
		KW_MAP.put("04a02", KW_SET2);
	}
	static public void init(ITokenizer tokenizer){
		StandardTokenizer = tokenizer;
	}
	/**
	 * Shifts the per-word offsets and lengths by each recorded length change, walking the changes
	 * from the last one back to index 1.
	 */
	static public void decode(Table table){
		List<Object[]> resInfo = table.getResInfo();
		int columnCount = table.size();
		int infoSize = resInfo.size();
		// Entries before tailStart are read as records with old length at 1, start at 2 and new
		// length at 3; the last table.size() entries are read as the word [offset, length] pairs
		// tagwords appends.
		int tailStart = resInfo.size() - columnCount;
		for (int i = tailStart - 1; i > 0; i--) {
			Object[] info = resInfo.get(i);
			int oldLen = ((Integer)info[1]).intValue();
			int resStart = ((Integer)info[2]).intValue();
			int resLen = ((Integer)info[3]).intValue();
			if(oldLen != resLen){
				// Example: resStart 5, oldLen 3, resLen 1 gives diff -2, so a word at offset 8
				// moves to 10 and a word at offset 5 of length 1 grows to 3.
				int diff = resLen - oldLen;
				for (int j = infoSize - 1 ; j >= tailStart; j--) {
					Object[] other = resInfo.get(j);
					int otherStart = ((Integer)other[0]).intValue();
					int otherLen = ((Integer)other[1]).intValue();
					if(otherStart >= resStart + resLen){
						other[0] = Integer.valueOf(otherStart - diff);
					}else if(otherStart >= resStart){
						other[1] = Integer.valueOf(otherLen - diff);
					}else if(otherStart + otherLen > resStart){
						other[1] = Integer.valueOf(otherLen - diff);
					}else{
						// Words are visited from last to first, so the first word ending at or
						// before resStart ends the scan; this relies on word entries being in
						// offset order.
						break;
					}
				}
			}
		}
	}
	static public Table tagwords(String line){
		return tagwords(line, null, null, true);
	}
	static public Table tagwords(String line, boolean keepEng){
		return tagwords(line, null, null, true, keepEng);
	}
	static public Table tagwords(String line, boolean keepEng, String sid){
		return tagwords(line, null, null, true, keepEng, sid);
	}
	static public Table tagwords(String line, StringBuffer sb, String key, boolean o){
		return tagwords(line, sb, key, o, false);
	}
	static public Table tagwords(String line, StringBuffer sb, String key, boolean o, boolean keepEng){
		return tagwords(line, sb, key, o, keepEng, null);
	}
	/**
	 * Buffer mode is chosen by a non-null sb; resInfo and the row array are made only when a Table
	 * will be returned, that is, without sb or with kr.
	 */
	static public Table tagwords(String line, StringBuffer sb, String key, boolean o, boolean keepEng, String sid){
		boolean bTable = (sb != null);
		String[][] table = null;
		List<Object[]> resInfo = null;
		if(!bTable || kr){
			resInfo = new ArrayList<Object[]>();
		}
		if(!bTable){
			// PAT_TRIM is applied only when no buffer is given.
			line = LineFormater.PAT_TRIM.matcher(line).replaceAll("");
		}
		line = LineFormater.formatLine(line, true, resInfo, keepEng);
		String id = null;
		if(!bTable && kr){
			// An id is only requested in Table mode with kr set.
			id = genId(line);
		}
		List<Term> wordlist = StandardTokenizer.segment(line);
		if(!bTable || kr){
			table = new String[wordlist.size()][];
		}
		String pos = "O";
		int lastIdx = wordlist.size() - 1;
		boolean sole = (lastIdx == 0);
		
		Set<String> keywordSet = null;
		
		if(sid != null){
			keywordSet = getKwSet(sid);
		}

		for (int i = 0; i <= lastIdx; i++) {
			Term term = wordlist.get(i);
			if(!bTable || kr){
				Object[] info = new Object[2];
				resInfo.add(info);
				info[0] = Integer.valueOf(term.offset);
				info[1] = Integer.valueOf(term.length());
			}
			String word = term.word.trim();
			if(word.length() == 0){
				word = "\ue811";
			}
			
			String nature = term.nature.toString();

			// With o false and a multi-character key, words get B/I/E labels, or S for a single
			// word; e.g. key "AB" over three words gives B-AB, I-AB, E-AB.
			if(!o && key != null && key.length() > 1){
				if(sole){
					pos = "S";
				}else if(i == 0){
					pos = "B";
				}else if(i == lastIdx){
					pos = "E";
				}else {
					pos = "I";
				}
				pos = pos + "-" + key;
			}else if(key != null && key.length() == 1){
				pos = key;
			}
			
			if(fix){
				// Length is checked first, so any tag longer than two characters, even one
				// starting with ns, becomes "nr".
				if(nature.length() > 2){
					nature = "nr";
				}else if(nature.startsWith("nt") || nature.startsWith("nz")){
					nature = "nz";
				}else if(nature.startsWith("ns")){
					nature = "ns";
				}else if(nature.startsWith("ni")){
					nature = "nz";
				}else if(nature.startsWith("nh")){
					nature = "nh";
				}else{
					char firstChar = nature.charAt(0);
					switch (firstChar) {
					case 'n':
						nature = "n";
						break;
					case 'r':
						nature = "r";
						break;
					case 'v':
						nature = "v";
						break;
					case 't':
						nature = "t";
						break;
					case 'g':
						nature = "g";
						break;
					case 'u':
					case 'e':
					case 'y':
					case 'p':
					case 'z':
					case 'c':
					case 'o':
					case 'b':
						nature = "" + firstChar;
						break;
					case 'm':
						nature = "m";
						break;
					case 'q':
						nature = "q";
						break;
					// Punctuation collapses to "w" only for the listed characters; other
					// punctuation, like unlisted first letters, keeps the tokenizer's tag.
					case 'w':
						char wc = word.charAt(0);
						switch (wc) {
						case '*':
						case '-':
						case '－':
						case '/':
						case '／':
						case ',':
						case '.':
						case ':':
						case '+':
						case '%':
							nature = "w";
							break;
						}
						break;
					}
				}
			}
			
			if(!bTable || kr){
				if(ct){
					boolean isNumber = PAT_NUMS.matcher(word).matches();
					// Example: "2018" gives "4" and "4", while "流量" gives "流" and "量".
					String wst = isNumber ? "" + word.length() : word.charAt(0) + "";
					String wed = isNumber ? "" + word.length() : word.charAt(word.length() - 1) + "";
					// The five "`" placeholders hold three left and two right keyword columns,
					// filled by toTag after all rows exist.
					if(keywordSet != null){
						table[i] = new String[]{word, nature, wst, wed, "`", "`", "`", "`", "`", pos};
					}else{
						table[i] = new String[]{word, nature, wst, wed, pos};
					}
				}else{
					if(keywordSet != null){
						table[i] = new String[]{word, nature, "`", "`", "`", "`", "`", pos};
					}else{
						table[i] = new String[]{word, nature, pos};
					}
				}
			}else{
				if(ct){
					boolean isNumber = PAT_NUMS.matcher(word).matches();
					// In buffer mode the start and end characters are written as their numeric
					// char codes, not as characters.
					sb.append(word).append("\t").append(nature).append("\t")
					.append(isNumber ? word.length() : (int)word.charAt(0)).append("\t")
					.append(isNumber ? word.length() : (int)word.charAt(word.length() - 1)).append("\t")
					.append(pos).append("\n");
				}else{
					sb.append(word).append("\t").append(nature).append("\t").append(pos).append("\n");
				}
			}
		}
		Table ret = null;
		if(!bTable || kr){
			ret = new Table(table);
			
			// With ct the placeholders sit at columns 4 to 8, matching startCol 4 with three left
			// and two right columns.
			if(keywordSet != null){
				// fill the keyword columns with the keywords found before and after each word
				toTag(ret.getRes(), 4, 3, 2, keywordSet);
			}
			
			// Attaching resInfo lets decode later map word spans on this Table.
			ret.setResInfo(resInfo);
			ret.id = id;
		}
		return ret;
	}
	private static String genId(String line){
		return null;
	}
	
	/**
	 * Writes, into existing columns of each row, the nearest keywords found in a window before and
	 * after the word, each tagged with a bucketed distance.
	 */
	public static void toTag(String[][] table, int startCol, int leftCount, int rightCount, Set<String> keywordSet){
		if(table != null){
			boolean hasKeyword = (keywordSet != null && !keywordSet.isEmpty());
			List<Integer> kwIdxList = null;
			if(hasKeyword){
				kwIdxList = new LinkedList<Integer>();
				// kwIdxList holds each row's own index if its word is a keyword, else -1, so later
				// lookups only test for -1.
				for(int si = 0; si < table.length; si++){
					if(keywordSet.contains(table[si][0])){
						kwIdxList.add(si);
					}else{
						kwIdxList.add(-1);
					}
				}
			}
			for(int i = 0; i < table.length; i++){
				String[] row = table[i];
				if(row == null){
					continue;
				}
				if(hasKeyword){
					// left columns are filled from the last one backwards, entries are "keyword + distance"
					int ecwi = i - 4;
					// The left window runs from four words back to 44 back, so the three nearest
					// preceding words are never used.
					int mcwi = i - 45;
					int inci = leftCount;
					int preow = -1;
					while(ecwi >= 0 && ecwi > mcwi && inci > 0){
						int wj = kwIdxList.get(ecwi);
						if(wj != -1){
							// Example: word at i=10, keyword at 5 gives -(5-10)/4 = 1, so the
							// entry reads keyword + "1".
							int addi =  - (wj - i) / 4;
							// Scanning leftwards, a keyword right before the last one found is
							// prepended to that entry without using a slot; e.g. 剩 at 5 and 余 at 6
							// from i=10 give "剩余1".
							if(wj + 1 == preow){
								row[startCol + inci] = table[wj][0] + row[startCol + inci];
							}else{
								inci--;
								row[startCol + inci] = table[wj][0] + addi;
							}
							preow = wj;
						}
						ecwi--;
					}
					
					inci = leftCount;
					int endCol = leftCount + rightCount;
					// The right window covers words i+2 to i+9, skipping the next word.
					ecwi = i + 2;
					mcwi = i + 10;
					
					while(ecwi < table.length && ecwi < mcwi && inci < endCol){
						int wj = kwIdxList.get(ecwi);
						if(wj != -1){
							// Distances here are at most 9/2 = 4, a single digit, which the merge
							// below relies on when it splits off the last character.
							int addi = (wj - i) / 2;
							if(wj - 1 == preow){
								// adjacent keyword: merge it into the previous entry, before its distance
								String prestr = row[startCol + inci - 1];
								row[startCol + inci - 1] = prestr.substring(0, prestr.length() - 1) + table[wj][0]
										+ prestr.substring(prestr.length() - 1);
							}else{
								row[startCol + inci] = table[wj][0] + addi;
								inci++;
							}
							preow = wj;
						}
						ecwi++;
					}
				}
			}
		}
	}
	
	
	/**
	 * Builds a text rendering of the rows with keyword columns inserted after column startCol,
	 * padding unfilled columns with "`"; the rows themselves are not modified.
	 */
	public static String toTest(List<String[]> table, int startCol, int leftCount, int rightCount, Set<String> keywordSet){
		if(table == null){
			return "null";
		}
		StringBuilder sb = new StringBuilder(table.size() * 2);
		boolean hasKeyword = (keywordSet != null && !keywordSet.isEmpty());
		List<Integer> kwIdxList = null;
		StringBuffer tsb = null;
		if(hasKeyword){
			kwIdxList = new LinkedList<Integer>();
			for(int si = 0; si < table.size(); si++){
				if(keywordSet.contains(table.get(si)[0])){
					kwIdxList.add(si);
				}else{
					kwIdxList.add(-1);
				}
			}
			tsb = new StringBuffer();
		}
		for(int i = 0; i < table.size(); i++){
			String[] row = table.get(i);
			if(row == null){
				continue;
			}
			int j = 0;
			while(j < startCol){
				sb.append(row[j]).append('\t');
				j++;
			}
			if(hasKeyword){
				int ecwi = i - 4;
				int mcwi = i - 45;
				int inci = 0;
				int preow = -1;
				while(ecwi >= 0 && ecwi > mcwi && (inci < leftCount)){
					int wj = kwIdxList.get(ecwi);
					if(wj != -1){
						int addi =  - (wj - i) / 4;
						if(wj + 1 == preow){
							tsb.insert(0, table.get(wj)[0]);
						}else{
							// Each new entry is inserted at the front, so the nearest left keyword
							// ends up in the rightmost left column.
							tsb.insert(0, "\t").insert(0, table.get(wj)[0] + addi);
							inci++;
						}
						preow = wj;
					}
					ecwi--;
				}
				// Pads to exactly leftCount columns so every line has the same column count.
				for (; inci < leftCount; inci++) {
					tsb.insert(0, "\t").insert(0, "`");
				}
				sb.append(tsb.toString());
				tsb.delete(0, tsb.length());
				
				ecwi = i + 2;
				mcwi = i + 10;
				inci = 0;
				
				while(ecwi < table.size() && ecwi < mcwi && (inci < rightCount)){
					int wj = kwIdxList.get(ecwi);
					if(wj != -1){
						int addi = (wj - i) / 2;
						if(wj - 1 == preow){
							// Inserting before the last two characters places the word ahead of
							// the one-digit distance and its tab.
							tsb.insert(tsb.length() - 2, table.get(wj)[0]);
						}else{
							tsb.append((table.get(wj)[0] + addi)).append("\t");
							inci++;
						}
						preow = wj;
					}
					ecwi++;
				}
				for (; inci < rightCount; inci++) {
					tsb.append("`").append("\t");
				}
				sb.append(tsb.toString());
				tsb.delete(0, tsb.length());
			}
			// Columns from startCol onward are copied after the keyword columns, so keyword
			// columns are added rather than overwriting existing ones.
			while(j < row.length - 1){
				sb.append(row[j]).append('\t');
				j++;
			}
			sb.append(row[row.length - 1]);
			sb.append('\n');
		}
		return sb.toString();
	}
	
	/**
	 * Returns null for an unknown or absent sid, which makes tagwords skip the keyword columns.
	 */
	static Set<String> getKwSet(String sid){
		return KW_MAP.get(sid);
	}
}
