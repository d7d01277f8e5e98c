/*
 * Keeps a URL split into its parts plus an ordered, editable list of "key=value" query pieces, so
 * parameters can be looked up, replaced or appended before the URL is rebuilt. The constructor
 * parses once with android Uri. getParamString, hasParam and hasValue read the list, setParamValue
 * edits it, and toUrlString joins it back.
 */
package com.calrorix.android.contacts.common.util;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class URLStudio {
	private String scheme;
	private String host;
	private int port;
	private String path;
	private String query;
	private String fragment;
	private List<String> queryParams;
	private Uri uri;
	
	public URLStudio(String url) {
		uri = Uri.parse(url);
		scheme = uri.getScheme();
		host = uri.getHost();
		port = uri.getPort();
		path = uri.getPath();
		query = uri.getQuery();
		fragment = uri.getFragment();
		queryParams = new ArrayList<String>();
		if (query == null) {
			query = "";
		}
		// Uri.getQuery gives the decoded query, so each value is encoded again: "q=a%20b" arrives
		// as "q=a b" and is stored as "q=a+b". Empty pieces such as those from "&&" are dropped,
		// and pieces without "=" stay as bare keys.
		String [] split = query.split("&");
		for (String str : split) {
			if (!TextUtils.isEmpty(str)) {
				int index = str.indexOf("=");
				if (index > -1) {
					String desc = str.substring(index + 1);
					if (!TextUtils.isEmpty(desc)) {
						str = str.replace(desc, URLEncoder.encode(desc));
					}
				}
				queryParams.add(str);
			}
		}
	}
	
	private boolean isSameParam(String newParam, String oldParam) {
		// Keys match case-insensitively on the text before the first "=". A lone "=" splits to an
		// empty array, which is why the length is checked before split[0] is read.
		String []split = oldParam.split("=");
		return (split.length > 0 && newParam.equalsIgnoreCase(split[0]));
	}
	
	public String getParamString(String key) {
		for (String str : queryParams) {
			if (isSameParam(key, str)) {
				return str;
			}
		}
		return null;
	}
	
	public boolean hasParam (String param) {
		String str = getParamString(param);
		return (str != null);
	}
	
	public boolean hasValue (String param) {
		String str = getParamString(param);
		return (str != null && str.contains("=") && !str.endsWith("="));
	}
	
	/**
	 * Replaces the first piece with a matching key in place, so its position is kept, or otherwise
	 * appends a new piece. Only the value is encoded.
	 */
	public void setParamValue(String key, String value) {
		String param = key + "=" + URLEncoder.encode(value);
		boolean same = false;
		for (int i = 0, len = queryParams.size(); i < len; i ++) {
			String str = queryParams.get(i);
			same = isSameParam(key, str);
			if (same) {
				queryParams.set(i, param);
				break;
			}
		}
		if (!same) {
			queryParams.add(param);
		}
	}
	
	public String toUrlString() {
		String url = null;
		try {
			query = "";
			for (String str : queryParams) {
				if (query.length() == 0) {
					query += str;
				} else {
					query += "&" + str;
				}
			}
			URI u = new URI(scheme, null, host, port, path, null, fragment);
			// Only scheme, host, port and path go through URI, where port -1 means no port. The
			// joined query is appended as it is so its encoded values are not quoted twice, and
			// "?" is added even when the list is empty. The fragment comes from the quoted form
			// built just above. Any failure returns null.
			url = new URI(scheme, null, host, port, path, null, null).toString() + "?" + query;
			if (u.getRawFragment() != null) {
				url += "#" + u.getRawFragment();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}
}
