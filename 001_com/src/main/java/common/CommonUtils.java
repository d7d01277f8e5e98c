package common;

import app.transit.AppUtils;

/**
 * The common helpers (empty collections, text without punctuation ...) under the name the
 * meeting code uses; they live in AppUtils.
 */
public class CommonUtils extends AppUtils {
}
