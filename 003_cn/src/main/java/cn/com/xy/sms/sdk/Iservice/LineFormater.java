/*
 * Cleans message text by applying a fixed sequence of compiled patterns, each to the output of the
 * one before, so reordering steps changes the result. The formatLine overloads fill in defaults
 * and end in the five-argument form. Its IME path can record, in a caller's list, the text before
 * its recorded steps and the offsets of every replacement made; the other path only rewrites the
 * text, with removeNumOrAlp choosing between two cleanup groups.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LineFormater
{
	public static final String split = "\n";
	public static final Pattern PAT_TRIM = Pattern.compile("");

	static final Pattern PAT_MULTI_SPACE = Pattern.compile("");
	static final Pattern PAT_PUNCT_TRIM = Pattern.compile("");
	static final Pattern PAT_IME_DH = Pattern.compile("");
	static final Pattern PAT_IME_MH = Pattern.compile("");
	static final Pattern PAT_IME_JH = Pattern.compile("");
	static final Pattern PAT_IME_DTSPLIT = Pattern.compile("");
	static final Pattern PAT_SENT_SPLIT = Pattern.compile("");
	static final Pattern PAT_EN = Pattern.compile("");
	static final Pattern PAT_NUM = Pattern.compile("");

	static final Pattern PAT_DQ = Pattern.compile("");
	static final Pattern PAT_BL = Pattern.compile("");
	static final Pattern PAT_BR = Pattern.compile("");
	static final Pattern PAT_URL = Pattern.compile("");
	static final Pattern PAT_SIGN = Pattern.compile("");
	static final Pattern PAT_ADF = Pattern.compile("");
	static final Pattern PAT_STOPWORD = Pattern.compile("");

	static final Pattern PAT_PUNCT_RM = Pattern.compile("");
	
	/**
	 * A bare null cannot bind to a boolean parameter, so this calls the List overload.
	 */
	public static String formatLine(String line, boolean useIme)
	{
		return formatLine(line, useIme, null);
	}
	
	public static String formatLine(String line, boolean useIme, boolean removeNum)
	{
		return formatLine(line, useIme, removeNum,null);
	}

	public static String formatLine(String line, boolean useIme,List<Object[]> replacelist)
	{
		return formatLine(line, useIme,false,replacelist);
	}
	
	public static String formatLine(String line, boolean useIme,List<Object[]> replacelist, boolean keepEng)
	{
		return formatLine(line, useIme, false,replacelist, keepEng);
	}

	public static String formatLine(String line, boolean useIme,boolean removeNum,List<Object[]> replacelist)
	{
		return formatLine(line, useIme, removeNum,replacelist,false);
	}
	/**
	 * keepEng leaves out the PAT_EN step in both paths.
	 */
	public static String formatLine(String line, boolean useIme,boolean removeNumOrAlp,List<Object[]> replacelist, boolean keepEng)
	{
		if (useIme)
		{
			String temp = PAT_MULTI_SPACE.matcher(line).replaceAll(" ");
			temp = PAT_PUNCT_TRIM.matcher(temp).replaceAll("");
			temp = PAT_IME_DTSPLIT.matcher(temp).replaceAll(" ");
			
			// The first, one-element entry holds the text after the three unrecorded steps above,
			// so later offsets can be mapped back to it.
			if (replacelist != null)
			{
				Object[] item = { temp };
				replacelist.add(item);
			}

			// Within each recorded step, match offsets refer to the string before that step and
			// replacement offsets to the string after it.
			temp = replaceAll(PAT_IME_DH, temp, "", replacelist);
			temp = replaceAll(PAT_IME_MH, temp, "", replacelist);
			temp = replaceAll(PAT_IME_JH, temp, "", replacelist);
			temp = replaceAll(PAT_SENT_SPLIT, temp, "", replacelist);
			if ( !keepEng)
			{
				temp = replaceAll(PAT_EN, temp, "", replacelist);
			}
			temp = replaceAll(PAT_NUM, temp, "", replacelist);
			temp = replaceAll(PAT_URL, temp, "", replacelist);
			temp = replaceAll(PAT_DQ, temp, "", replacelist);
			temp = replaceAll(PAT_BL, temp, "", replacelist);
			temp = replaceAll(PAT_BR, temp, "", replacelist);
			return temp;
		}
		else
		{
			// Uses Matcher.replaceAll directly, so nothing is recorded on this path.
			String temp = PAT_ADF.matcher(line).replaceAll("");
			temp = PAT_TRIM.matcher(temp).replaceAll("");
			temp = PAT_MULTI_SPACE.matcher(temp).replaceAll(" ");
			if(removeNumOrAlp)
			{
				// PAT_PUNCT_RM matches become a space rather than being deleted.
				temp = PAT_PUNCT_RM.matcher(temp).replaceAll(" ");
				if ( !keepEng)
				{
					temp = PAT_EN.matcher(temp).replaceAll("");
				}
				temp = PAT_NUM.matcher(temp).replaceAll("");
			}
			else
			{
				temp = PAT_PUNCT_TRIM.matcher(temp).replaceAll("");
				temp = PAT_IME_DH.matcher(temp).replaceAll("");
				temp = PAT_IME_MH.matcher(temp).replaceAll("");
				temp = PAT_IME_JH.matcher(temp).replaceAll("");
				temp = PAT_SENT_SPLIT.matcher(temp).replaceAll("");
				if ( !keepEng)
				{
					temp = PAT_EN.matcher(temp).replaceAll("");
				}
				temp = PAT_NUM.matcher(temp).replaceAll("");
				temp = PAT_URL.matcher(temp).replaceAll("");
				temp = PAT_DQ.matcher(temp).replaceAll("");
				temp = PAT_BL.matcher(temp).replaceAll("");
				temp = PAT_BR.matcher(temp).replaceAll("");
			}

			temp = PAT_SIGN.matcher(temp).replaceAll("");
			temp = PAT_SIGN.matcher(temp).replaceAll("");
			temp = PAT_STOPWORD.matcher(temp).replaceAll("");
			return temp;
		}
	}

	/**
	 * Works like Matcher.replaceAll but, when list is non-null, adds one five-slot entry per
	 * match; returns input itself when nothing matches.
	 */
	private static String replaceAll(Pattern pattern, String input, String replacement, List<Object[]> list)
	{
		Matcher matcher = pattern.matcher(input);
		if (matcher.find())
		{
			boolean do_save = (list != null);
			StringBuffer sb = new StringBuffer();
			do
			{
				matcher.appendReplacement(sb, replacement);
				if (do_save)
				{
					// Slots hold the start and length of the match in the input, then the start
					// and length of the replacement in the output; for a match "--" at 2 in
					// "ab--cd" replaced by "", that is 2, 2, 2, 0.
					Object[] item = new Object[5];
					list.add(item);
					item[0] = matcher.start();
					item[1] = matcher.group().length();
					// sb already ends with the replacement, so subtracting its length gives where
					// it begins.
					item[2] = sb.length() - replacement.length();
					item[3] = replacement.length();
				}
			} while (matcher.find());
			matcher.appendTail(sb);
			return sb.toString();
		}
		return input;
	}
}
