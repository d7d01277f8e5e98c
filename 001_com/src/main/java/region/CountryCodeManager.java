/*
 * Maps numeric string keys to ISO country codes using two static lookup tables, one of two-letter
 * codes and one of three-letter codes. The constructor fills both tables. Instances come from a
 * lazily created singleton that uses double-checked locking on a volatile field. getIsoCountryCode
 * prefers the two-letter table. A null or unmapped key comes back unchanged, and every result is
 * logged.
 */
package region;

import java.util.HashMap;

import app.log3.JoviLog;

public class CountryCodeManager {
    /**
     * The tables are static, so all instances share them. Each construction re-puts the same
     * entries, and since put replaces values the maps do not grow.
     */
    public static HashMap<String, String> alpha3Codes = new HashMap();
    public static HashMap<String, String> alpha2Codes = new HashMap();
    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed instance.
     */
    public static volatile CountryCodeManager sInstance = null;

    public CountryCodeManager() {
        initAlpha3Codes();
        initAlpha2Codes();
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two racing threads from both constructing it.
     */
    public static CountryCodeManager getInstance() {
        if (sInstance == null) {
            synchronized (CountryCodeManager.class) {
                if (sInstance == null) {
                    sInstance = new CountryCodeManager();
                }
            }
        }
        return sInstance;
    }

    // Two-letter codes take precedence; three-letter codes are only used when the two-letter table is not filled.
    public synchronized String getIsoCountryCode(String key) {
        // Example: "31080" returns "IN" from the two-letter table, while an unmapped "12345" is
        // returned as "12345". A null key is returned as null without any lookup.
        if (key != null) {
            // The threshold is more than one entry, so a table holding a single entry is treated
            // as unfilled. As filled by the constructor, the two-letter table is far larger, so
            // the three-letter branch is reached only if that table has been cleared.
            if (alpha2Codes.size() > 1) {
                if (alpha2Codes.containsKey(key)) {
                    key = (String) alpha2Codes.get(key);
                }
            } else if (alpha3Codes.size() > 1 && alpha3Codes.containsKey(key)) {
                key = (String) alpha3Codes.get(key);
            }
        }
        // Logs the returned value, whether it was converted or passed through.
        JoviLog.debug("VivoAssistant.BaiduCodeTransferManager", "getIsoCountryCode code =" + key);
        return key;
    }

    /**
     * Called by the constructor before initAlpha2Codes. put replaces any earlier value for the
     * same key, so a later entry for a key wins.
     */
    public final void initAlpha3Codes() {
        alpha3Codes.put("49454", "ALB");
        alpha3Codes.put("39874", "ARG");
        alpha3Codes.put("31000", "AUS");
        alpha3Codes.put("50147", "AUT");
        alpha3Codes.put("70033", "BLR");
        alpha3Codes.put("50292", "BEL");
        alpha3Codes.put("39797", "BRA");
        alpha3Codes.put("48180", "BGR");
        alpha3Codes.put("70014", "MMR");
        alpha3Codes.put("70011", "KHM");
        alpha3Codes.put("54015", "CAN");
        alpha3Codes.put("40228", "CHL");
        alpha3Codes.put("47999", "HRV");
        alpha3Codes.put("47999", "CYP");
        alpha3Codes.put("46609", "CZE");
        alpha3Codes.put("51828", "DNK");
        alpha3Codes.put("39509", "ECU");
        alpha3Codes.put("47934", "EST");
        alpha3Codes.put("49841", "FRA");
        alpha3Codes.put("50664", "DEU");
        alpha3Codes.put("46873", "GRC");
        alpha3Codes.put("46974", "HUN");
        alpha3Codes.put("52448", "ISL");
        alpha3Codes.put("31080", "IND");
        alpha3Codes.put("31030", "IDN");
        alpha3Codes.put("52012", "IRL");
        alpha3Codes.put("70063", "ISR");
        alpha3Codes.put("49987", "ITA");
        alpha3Codes.put("26000", "JPN");
        alpha3Codes.put("70023", "KAZ");
        alpha3Codes.put("30000", "KOR");
        alpha3Codes.put("70012", "LAO");
        alpha3Codes.put("47765", "LVA");
        alpha3Codes.put("70004", "LIE");
        alpha3Codes.put("70017", "LTU");
        alpha3Codes.put("50353", "LUX");
        alpha3Codes.put("31190", "MYS");
        alpha3Codes.put("70006", "MLT");
        alpha3Codes.put("70019", "MDA");
        alpha3Codes.put("70020", "MNE");
        alpha3Codes.put("70014", "MMR");
        alpha3Codes.put("31220", "NPL");
        alpha3Codes.put("52386", "NLD");
        alpha3Codes.put("31230", "NZL");
        alpha3Codes.put("52164", "NOR");
        alpha3Codes.put("40879", "PRY");
        alpha3Codes.put("40465", "PER");
        alpha3Codes.put("31260", "PHL");
        alpha3Codes.put("47200", "POL");
        alpha3Codes.put("51933", "PRT");
        alpha3Codes.put("48258", "ROU");
        alpha3Codes.put("70034", "RUS");
        alpha3Codes.put("70031", "SRB");
        alpha3Codes.put("20000", "SGP");
        alpha3Codes.put("46751", "SVK");
        alpha3Codes.put("70016", "SVN");
        alpha3Codes.put("51270", "ESP");
        alpha3Codes.put("51757", "SWE");
        alpha3Codes.put("50466", "CHE");
        alpha3Codes.put("20500", "THA");
        alpha3Codes.put("48509", "TUR");
        alpha3Codes.put("49182", "UKR");
        alpha3Codes.put("70100", "ARE");
        alpha3Codes.put("52812", "GBR");
        alpha3Codes.put("54003", "USA");
        alpha3Codes.put("39644", "URY");
        alpha3Codes.put("39949", "VEN");
    }

    /**
     * These values are what getIsoCountryCode returns while this table holds more than one entry.
     * Example: "54003" gives "US".
     */
    public final void initAlpha2Codes() {
        alpha2Codes.put("49454", "AL");
        alpha2Codes.put("39874", "AR");
        alpha2Codes.put("31000", "AU");
        alpha2Codes.put("50147", "AT");
        alpha2Codes.put("70033", "BY");
        alpha2Codes.put("50292", "BE");
        alpha2Codes.put("39797", "BR");
        alpha2Codes.put("48180", "BG");
        alpha2Codes.put("70014", "MM");
        alpha2Codes.put("70011", "KH");
        alpha2Codes.put("54015", "CA");
        alpha2Codes.put("40228", "CL");
        alpha2Codes.put("47999", "HR");
        alpha2Codes.put("70032", "CY");
        alpha2Codes.put("46609", "CZ");
        alpha2Codes.put("51828", "DK");
        alpha2Codes.put("39509", "EC");
        alpha2Codes.put("47934", "EE");
        alpha2Codes.put("49841", "FR");
        alpha2Codes.put("50664", "DE");
        alpha2Codes.put("46873", "GR");
        alpha2Codes.put("46974", "HU");
        alpha2Codes.put("52448", "IS");
        alpha2Codes.put("31080", "IN");
        alpha2Codes.put("31030", "ID");
        alpha2Codes.put("52012", "IE");
        alpha2Codes.put("70063", "IL");
        alpha2Codes.put("49987", "IT");
        alpha2Codes.put("26000", "JP");
        alpha2Codes.put("70023", "KZ");
        alpha2Codes.put("30000", "KR");
        alpha2Codes.put("70012", "LA");
        alpha2Codes.put("47765", "LV");
        alpha2Codes.put("70004", "LI");
        alpha2Codes.put("70017", "LT");
        alpha2Codes.put("50353", "LU");
        alpha2Codes.put("31190", "MY");
        alpha2Codes.put("70006", "MT");
        alpha2Codes.put("70019", "MD");
        alpha2Codes.put("70020", "ME");
        alpha2Codes.put("70014", "MM");
        alpha2Codes.put("31220", "NP");
        alpha2Codes.put("52386", "NL");
        alpha2Codes.put("31230", "NZ");
        alpha2Codes.put("52164", "NO");
        alpha2Codes.put("40879", "PY");
        alpha2Codes.put("40465", "PE");
        alpha2Codes.put("31260", "PH");
        alpha2Codes.put("47200", "PL");
        alpha2Codes.put("51933", "PT");
        alpha2Codes.put("48258", "RO");
        alpha2Codes.put("70034", "RU");
        alpha2Codes.put("70031", "RS");
        alpha2Codes.put("20000", "SG");
        alpha2Codes.put("46751", "SK");
        alpha2Codes.put("70016", "SI");
        alpha2Codes.put("51270", "ES");
        alpha2Codes.put("51757", "SE");
        alpha2Codes.put("50466", "CH");
        alpha2Codes.put("20500", "TH");
        alpha2Codes.put("48509", "TR");
        alpha2Codes.put("49182", "UA");
        alpha2Codes.put("70100", "AE");
        alpha2Codes.put("52812", "GB");
        alpha2Codes.put("54003", "US");
        alpha2Codes.put("39644", "UY");
        alpha2Codes.put("39949", "VE");
    }
}
