/*
 * Holds one search record as a nullable search string.
 */
package searchrecord

data class ExpressSearchRecordInfo(val searchData: String?)
