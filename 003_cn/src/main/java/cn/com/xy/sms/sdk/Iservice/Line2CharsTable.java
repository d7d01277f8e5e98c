/*
 * Cleans a message line with LineFormater and splits it into tokens, returned as a one-column
 * Table. Digits become '0', runs of 'x' form word tokens, other visible characters stand alone and
 * whitespace is dropped; for n above 1, slash-joined n-grams follow the single tokens.
 */
package cn.com.xy.sms.sdk.Iservice;

import com.xy.nlp.model.Table;

public class Line2CharsTable
{

	public static Table createTable(String modifyBody, int n)
	{
		return Line2CharsTable.createTable(null, modifyBody, " ", n, true);
	}

	public static Table createTable(StringBuffer rst, String linex, String fgf, int n, boolean addx)
	{
		Table table = null;
		// Runs LineFormater's non-IME path, where addx selects the removeNumOrAlp branch.
		String line = LineFormater.formatLine(linex, false, addx, null);

		// With a caller buffer, tokens are appended to it and null is returned.
		boolean rst_is_out = (rst != null);
		if (!rst_is_out)
			rst = new StringBuffer();
		char[] chars = line.toCharArray();
		int length = chars.length;
		StringBuffer snum = new StringBuffer();
		StringBuffer swds = new StringBuffer();
		for (int i = 0; i < length; i++)
		{
			char C = chars[i];

			switch (C)
			{
			case ',':
			case '.':
			case ':':
				if (swds.length() > 0)
				{
					rst.append(swds).append(fgf);
					swds.delete(0, swds.length());
				}
				// a separator stays inside a number only when a digit follows it
				try
				{
					// A separator in the last position throws here and is simply dropped.
					char next = chars[i + 1];
					if (snum.length() > 0 && next >= '0' && next <= '9')
						snum.append(C);
				}
				catch (ArrayIndexOutOfBoundsException e)
				{
				}
				break;
			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				// Digits become '0', so 12.5 and 98.1 both give the token 00.0.
				snum.append('0');
				if (swds.length() > 0)
				{
					rst.append(swds).append(fgf);
					swds.delete(0, swds.length());
				}
				break;
			case '/':
			case '+':
			case '-':
			case '*':
			case '%':
			
			case 65293:
			case 65295:
				if (swds.length() > 0)
				{
					rst.append(swds).append(fgf);
					swds.delete(0, swds.length());
				}
				// Operators join a number only once it has started, so 5% gives 0%.
				try
				{
					if (snum.length() > 0)
						snum.append(C);
				}
				catch (ArrayIndexOutOfBoundsException e)
				{
				}
				break;
			// Skipped without flushing either buffer, so "3 4" gives the single token 00.
			case 0:
			case 8:
			case 9:
			case 10:
			case 12:
			case 13:
			case ' ':
				break;
			// An 'x' ends a number and extends the word, so xx5 gives the tokens xx and 0.
			case 'x':
				if (snum.length() > 0)
				{
					rst.append(snum).append(fgf);
					snum.delete(0, snum.length());
				}
				swds.append(C);
				break;
			default:
				if (snum.length() > 0)
				{
					rst.append(snum).append(fgf);
					snum.delete(0, snum.length());
				}
				if (swds.length() > 0)
				{
					rst.append(swds).append(fgf);
					swds.delete(0, swds.length());
				}
				rst.append(C).append(fgf);
			}
		}

		if (snum.length() > 0)
		{
			rst.append(snum).append(fgf);
			snum.delete(0, snum.length());
		}
		if (swds.length() > 0)
		{
			rst.append(swds).append(fgf);
			swds.delete(0, swds.length());
		}

		// Tokens A B C with n=2 add A/B, B/C and C/, padding past the end with empty strings.
		if (n > 1)
		{
			String modify = rst.toString().trim();
			String[] split = modify.split(fgf);
			int el = split.length;
			for (int i = 2; i <= n; i++)
			{
				for (int j = 0; j < el; j++)
				{
					rst.append(split[j]);
					for (int k = (j + 1); k < (j + i); k++)
					{
						String yu = k>=el?"":split[k];
						rst.append("/").append(yu);
					}
					rst.append(fgf);
				}
			}
		}
		if (!rst_is_out)
		{
			String[] ws = rst.toString().trim().split(fgf);
			String[][] data = new String[ws.length][];
			for (int i = 0; i < ws.length; i++)
				data[i] = new String[]
				{ ws[i] };
			table = (data.length == 0) ? null : new Table(data);
		}
		return table;
	}
}
