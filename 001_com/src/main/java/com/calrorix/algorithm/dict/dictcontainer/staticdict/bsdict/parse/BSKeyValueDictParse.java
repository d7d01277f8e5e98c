/*
 * Loads a "bsdict" dictionary file entirely into memory and looks keys up in it. Loading from
 * bytes, a path or a stream ends in initFileHeader, which checks the "bsdict" tag and copies the
 * header fields into dictHeader; isInited becomes true only if that succeeds. The body is an array
 * of fixed-size blocks, each holding a key hash, the key's byte length and address, and in
 * multi-column files a value length and address. search binary-searches the blocks by hash,
 * searchData scans the neighbouring blocks that share the hash, and makeData decodes the matching
 * block. The key and value charset codes are written into static fields, so they are shared by
 * every instance.
 */
package com.calrorix.algorithm.dict.dictcontainer.staticdict.bsdict.parse;

import com.calrorix.algorithm.dict.dictcontainer.staticdict.bsdict.dicdata.BSKeyValueDictData;
import com.calrorix.algorithm.dict.dictcontainer.staticdict.bsdict.util.BSKeyValueDictUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;

/**
 * Description:
 * [静态键值对词典文件解析]
 */
public class BSKeyValueDictParse {
	/**
	 * Holds the whole dictionary image; every offset the getters and parsers use indexes into it.
	 * It stays null until a valid header has been seen.
	 */
	public byte[] mFileBytecontent = null;
	/**
	 * Kept after loading so that closeInputstream and clearResource can close it later; the
	 * byte-array constructor leaves it null.
	 */
	public FileInputStream in = null;
	public String mdicFileName = null;
	private boolean isInited = false;
	/**
	 * True when blocks also carry value fields; makeData decodes values only then.
	 */
	public boolean isMultyColData = false;
	BSKeyValueDictData.BSDictHeader dictHeader = new BSKeyValueDictData.BSDictHeader();

	public BSKeyValueDictParse(byte[] dicFileContent) {
		if (dicFileContent == null) {
			return;
		}
		try {
			if (initFileHeader(dicFileContent)) {
				isInited = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public BSKeyValueDictParse(String dicFileName) {
		if (dicFileName != null && dicFileName.length() > 0) {
			initWithFileName(dicFileName);
		}

	}

	public BSKeyValueDictParse(FileInputStream dicFileInputStream) {
		if (dicFileInputStream == null) {
			return;
		}
		initWithFileInputStream(dicFileInputStream);

	}

	/**
	 * Decodes the tag from bytes 0 to headerTypeEndOffset. An array shorter than that makes the
	 * String constructor throw, which isValidHeaderType turns into false.
	 */
	public static String getHeaderType(byte[] dictHeaderData)
			throws UnsupportedEncodingException {

		if (dictHeaderData == null) {
			return "";
		}
		return new String(dictHeaderData, 0,
				BSKeyValueDictData.BSDictHeader.headerTypeEndOffset,
				BSKeyValueDictData.BSDictHeader.kBSDictHeaderCharsetName);
	}

	/**
	 * 判断DIC数据文件头
	 * 
	 * @param dictData
	 * @return
	 */
	private boolean initFileHeader(byte[] dictData) throws UnsupportedEncodingException {
		if (dictHeader == null || dictData == null) {
			return false;
		}
		// Must be assigned before the getters below, since each of them reads from
		// mFileBytecontent. It is reset to null on a bad tag, so later searches return null.
		this.mFileBytecontent = dictData;
		dictHeader.headerType = getHeaderType();
		if (!dictHeader.isValidHeaderType()) {
			mFileBytecontent = null;
			return false;
		}
		dictHeader.keyCharSetNameType = getKeyCharSetNameType();
		dictHeader.valueCharSetNameType = getvalueCharSetNameType();

		this.isMultyColData = dictHeader.isExistValue(this.mFileBytecontent);

		dictHeader.isMultyColData = this.getIsMultyColData();
		dictHeader.blockItemSize = getBlockSize();
		dictHeader.dataBlockCount = getDataBlockCount();
		dictHeader.keyNameMaxLen = getNameMaxLen();
		dictHeader.keyNameMinLen = getNameMinLen();
		dictHeader.timeStamp = getTimeStamp();
		dictHeader.fileVersion = getFileVersion();
		dictHeader.isValueBytesLenBigthan128 = getIsValueBigthan128();
		// Code 3 selects UTF-16BE and code 1 selects UTF-8; any other code leaves the static
		// charset unchanged. Because the field is static, this also changes decoding for other
		// instances.
		if (dictHeader.keyCharSetNameType == 3) {
			BSKeyValueDictData.BSDictHeader.keyNameCharsetName = "UTF-16BE";
		} else if (dictHeader.keyCharSetNameType == 1) {
			BSKeyValueDictData.BSDictHeader.keyNameCharsetName = "UTF-8";
		}
		if (dictHeader.valueCharSetNameType == 3) {
			BSKeyValueDictData.BSDictHeader.valueNameCharsetName = "UTF-16BE";
		} else if (dictHeader.valueCharSetNameType == 1) {
			BSKeyValueDictData.BSDictHeader.valueNameCharsetName = "UTF-8";
		}

		return true;
	}


	/**
	 * 判断DIC数据文件头
	 * 
	 * @param dictHeaderData
	 * @return
	 */
	public static boolean isValidHeaderType(byte[] dictHeaderData) {
		try {
			if (getHeaderType(dictHeaderData)
					.equals("bsdict")) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 读取指定位置的词条，多列数据时同时读取其值
	 * 
	 * @param data
	 * @param pos
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	private BSKeyValueDictData makeData(byte[] data, int pos)
			throws UnsupportedEncodingException {

		// Block pos starts at pos * blockItemSize, and each field sits at a fixed offset inside
		// it. For example, with blockItemSize 16, block 3 starts at byte 48.
		int keyByteLen = parseKeyNameBytesLen(data, pos);
		int keyNameAddress = parseKeyNameAdr(data, pos);
		String keyNameStr = new String(data, keyNameAddress, keyByteLen,
				BSKeyValueDictData.BSDictHeader.keyNameCharsetName);
		int hashCode = parseHashcode(data, pos);
		BSKeyValueDictData item = new BSKeyValueDictData(isMultyColData);
		item.keyName = keyNameStr;
		item.keyNameByteLen = item.getNameByteLen(keyNameStr);
		item.hashCode = hashCode;
		// The header flag selects the value layout. When it is positive, a 4-byte length is read
		// at valueDataByteLenStartOffset and the address at the _Int offset. Otherwise the length
		// is a single signed byte, so at most 127, and the address is read at the _Byte offset.
		if (isMultyColData && dictHeader.isValueBytesLenBigthan128 > 0) {
			int valueByteLen = BSKeyValueDictUtil.getIntValueFromByteArray(
					data, pos * dictHeader.blockItemSize
							+ BSKeyValueDictData.valueDataByteLenStartOffset, 4);
			int valueAddress = BSKeyValueDictUtil.getIntValueFromByteArray(data,
							pos * dictHeader.blockItemSize
									+ BSKeyValueDictData.valueDataAddressStartOffset_Int, 4);
			String valueStr = new String(data, valueAddress, valueByteLen, BSKeyValueDictData.BSDictHeader.valueNameCharsetName);
			item.valueOfKey = valueStr;
		}else if (isMultyColData && dictHeader.isValueBytesLenBigthan128 <= 0){
			byte valueByteLen = data[pos * dictHeader.blockItemSize + BSKeyValueDictData.valueDataByteLenStartOffset];
			int valueAddress = BSKeyValueDictUtil.getIntValueFromByteArray(data,
					pos * dictHeader.blockItemSize
							+ BSKeyValueDictData.valueDataAddressStartOffset_Byte, 4);
			String valueStr = new String(data, valueAddress, valueByteLen, BSKeyValueDictData.BSDictHeader.valueNameCharsetName);
			item.valueOfKey = valueStr;
		}
		return item;
	}

	/**
	 * Reads the block's 4-byte hash; search and searchData compare it with
	 * BSKeyValueDictUtil.getHashcode of the query key.
	 */
	private int parseHashcode(byte[] data, int pos) {
		int hashcode;
		hashcode = BSKeyValueDictUtil.getIntValueFromByteArray(
				data,
				pos * dictHeader.blockItemSize
						+ BSKeyValueDictData.hashCodeValueOffset, 4);
		return hashcode;
	}

	private int parseKeyNameAdr(byte[] data, int pos) {
		int keyNameAddress;
		keyNameAddress = BSKeyValueDictUtil.getIntValueFromByteArray(
				data,
				pos * dictHeader.blockItemSize
						+ BSKeyValueDictData.keyNameAddressOffset, 4);
		return keyNameAddress;
	}

	private int parseKeyNameBytesLen(byte[] data, int pos) {
		int keyByteLen;
		keyByteLen = BSKeyValueDictUtil.getIntValueFromByteArray(data, pos
				* dictHeader.blockItemSize
				+ BSKeyValueDictData.keyNameByteLenOffset, 4);
		return keyByteLen;
	}

	/**
	 * 发现hashcode相同，继续
	 * 
	 * @param dictData
	 * @param keyValueName
	 * @param hashcode
	 * @param startPos
	 * @param endPos
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	private BSKeyValueDictData searchData(byte[] dictData, String keyValueName,
			int hashcode, int startPos, int endPos)
			throws UnsupportedEncodingException {
		// Blocks with equal hashes are contiguous, so scanning stops at the first different hash
		// in each direction. If blocks 4 to 6 share the hash and mid is 5, it checks 5 then 4,
		// stops at 3, then checks 6 and stops at 7.
		if (keyValueName == null || keyValueName.length() <= 0) {
			return null;
		}
		BSKeyValueDictData item = null;
		int keyByteLen = 0;
		int keyNameAddress = 0;
		for (int tmpPos = startPos; tmpPos >= 0; tmpPos--) {
			int hashCode = parseHashcode(dictData, tmpPos);
			if (hashCode != hashcode) {
				break;
			}
			keyByteLen = parseKeyNameBytesLen(dictData, tmpPos);
			keyNameAddress = parseKeyNameAdr(dictData, tmpPos);
			String include_keyNameStr = new String(dictData, keyNameAddress,
					keyByteLen, BSKeyValueDictData.BSDictHeader.keyNameCharsetName);
			if (include_keyNameStr.equals(keyValueName)) {
				item = makeData(dictData, tmpPos);
				item.keyName = include_keyNameStr;
				return item;
			}
		}
		for (int tmpPos = startPos + 1; tmpPos <= endPos; tmpPos++) {
			int hashCode = parseHashcode(dictData, tmpPos);
			if (hashCode != hashcode) {
				break;
			}
			keyByteLen = parseKeyNameBytesLen(dictData, tmpPos);
			keyNameAddress = parseKeyNameAdr(dictData, tmpPos);
			String include_keyNameStr = new String(dictData, keyNameAddress,
					keyByteLen, BSKeyValueDictData.BSDictHeader.keyNameCharsetName);
			if (include_keyNameStr.equals(keyValueName)) {
				item = makeData(dictData, tmpPos);
				item.keyName = include_keyNameStr;
				return item;
			}
		}
		return null;
	}

	/**
	 * Returns the object to its unloaded state, so initWithFileName or initWithFileInputStream can
	 * load again.
	 */
	public void clearResource() {
		mFileBytecontent = null;
		this.isInited = false;
		this.isMultyColData = false;
		dictHeader.clear();
		closeInputstream();
	}

	public void closeInputstream() {
		if (in == null) {
			return;
		}
		try {
			in.close();
			in = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Like getIsMultyColData, getKeyCharSetNameType and getvalueCharSetNameType, this has no null
	 * check, so it may only be called while mFileBytecontent is loaded.
	 */
	public int getBlockSize() {
		return BSKeyValueDictUtil.getIntValueFromByteArray(mFileBytecontent,
				BSKeyValueDictData.BSDictHeader.blockSizeStartOffset, 4);
	}

	public int getDataBlockCount() {
		if (mFileBytecontent != null && mFileBytecontent.length > 0) {
			return getDataBlockCount(mFileBytecontent);
		}
		return 0;
	}

	public int getDataBlockCount(byte[] fileBytecontent) {
		if (fileBytecontent != null && fileBytecontent.length > 0) {
			return BSKeyValueDictUtil.getIntValueFromByteArray(fileBytecontent,
					BSKeyValueDictData.BSDictHeader.dataBlockCountStartOffset,
					4);
		}
		return 0;
	}

	public int getFileVersion() {
		if (mFileBytecontent != null && mFileBytecontent.length > 0) {
			return BSKeyValueDictUtil.getIntValueFromByteArray(
					mFileBytecontent,
					BSKeyValueDictData.BSDictHeader.fileVersionStartOffset, 4);
		} else {
			return 0;
		}
	}

	public String getHeaderType() throws UnsupportedEncodingException {
		return getHeaderType(mFileBytecontent);
	}

	public int getIsMultyColData() {
		return BSKeyValueDictUtil.getIntValueFromByteArray(mFileBytecontent,
				BSKeyValueDictData.BSDictHeader.isMultyColDataStartOffset, 4);
	}

	public int getIsValueBigthan128() {
		if (mFileBytecontent != null && mFileBytecontent.length > 0) {
			return BSKeyValueDictUtil.getIntValueFromByteArray(
					mFileBytecontent,
					BSKeyValueDictData.BSDictHeader.isValueBigthan128StartOffset, 4);
		}
		return 0;
	}

	public int getKeyCharSetNameType() {
		return BSKeyValueDictUtil.getIntValueFromByteArray(mFileBytecontent,
				BSKeyValueDictData.BSDictHeader.keyCharSetNameTypeStartOffset,
				4);
	}

	/**
	 * Returns the cached header copy, filled only by initFileHeader, whereas getNameMinLen reads
	 * the raw bytes each time.
	 */
	public int getKeyNameMinLen() {
		if (dictHeader == null) {
			return 0;
		}
		return dictHeader.keyNameMinLen;
	}

	public int getNameMaxLen() {
		if (mFileBytecontent != null && mFileBytecontent.length > 0) {
			return BSKeyValueDictUtil.getIntValueFromByteArray(
					mFileBytecontent,
					BSKeyValueDictData.BSDictHeader.nameMaxLenStartOffset, 4);
		} else {
			return 0;
		}
	}

	public int getNameMinLen() {

		if (mFileBytecontent != null && mFileBytecontent.length > 0) {
			return BSKeyValueDictUtil.getIntValueFromByteArray(
					mFileBytecontent,
					BSKeyValueDictData.BSDictHeader.nameMinLenStartOffset, 4);
		} else {
			return 0;
		}

	}

	public long getTimeStamp() {
		if (mFileBytecontent != null && mFileBytecontent.length > 0) {
			return BSKeyValueDictUtil.byteToLong(mFileBytecontent,
					BSKeyValueDictData.BSDictHeader.timeStampStartOffset);
		} else {
			return 0;
		}
	}

	public int getkeyNameMaxLen() {
		if (dictHeader == null) {
			return 0;
		}
		return dictHeader.keyNameMaxLen;
	}

	public int getvalueCharSetNameType() {
		return BSKeyValueDictUtil
				.getIntValueFromByteArray(
						mFileBytecontent,
						BSKeyValueDictData.BSDictHeader.valueCharSetNameTypeStartOffset,
						4);
	}

	/**
	 * Returns true at once if data is already loaded, without touching the new stream. The buffer
	 * is sized by available() and filled with a single read; the stream is stored only after the
	 * header validates.
	 */
	public boolean initWithFileInputStream(FileInputStream dicInputStream) {
		if (mFileBytecontent != null || isInited) {
			return true;
		}
		try {
			byte[] dicBytes = new byte[dicInputStream.available()];
			dicInputStream.read(dicBytes);
			// 判断DIC数据文件头
			if (!initFileHeader(dicBytes)) {
				return false;
			}
			in = dicInputStream;
		} catch (Exception e) {
			dictHeader.clear();
			return false;
		}
		isInited = true;
		return true;
	}

	public boolean initWithFileName(String dicFileName) {
		if (isInited) {
			return true;
		}
		// The name is recorded even when the file is missing. The file length is narrowed to int
		// to size the buffer.
		this.mdicFileName = dicFileName;
		File dicFile = new File(dicFileName);
		if (!dicFile.exists()) {
			return false;
		}
		if (this.mFileBytecontent != null) {
			return true;
		}
		byte[] dicBytes = new byte[Long.valueOf(dicFile.length()).intValue()];
		try {
			this.in = new FileInputStream(dicFile);
			this.in.read(dicBytes);
			// 判断DIC数据文件头
			if (!initFileHeader(dicBytes)) {
				return false;
			}

		} catch (Exception e) {
			// On a read or decode exception the stream is closed and the header copy cleared, so
			// the object stays uninitialised.
			e.printStackTrace();
			try {
				in.close();
				in = null;
				dictHeader.clear();
			} catch (Exception e2) {
				e2.printStackTrace();
			}

			return false;
		}
		isInited = true;
		return true;
	}

	public boolean isExistValue() {
		return dictHeader.isExistValue(mFileBytecontent);
	}

	public boolean isInitSucced() {
		return isInited;
	}

	/**
	 * 按hashcode二分查找词条
	 * 
	 * @param keyValueName
	 * @return
	 */
	public BSKeyValueDictData search(String keyValueName) {

		// Assumes the blocks are sorted by ascending hash. mid is computed as low + (high - low) /
		// 2 to avoid int overflow; for example, low 0 and high 10 probe block 5 first.
		if (mFileBytecontent == null) {
			return null;
		}
		if (keyValueName == null || keyValueName.length() <= 0) {
			return null;
		}
		int hashcode = BSKeyValueDictUtil.getHashcode(keyValueName);
		byte[] data = mFileBytecontent;
		int low = 0;
		int high = 0;
		try {

			// 数据成员个数
			high = dictHeader.dataBlockCount;

			// A negative block count from the header means there is nothing to search.
			if (high < 0) {
				return null;
			}

			int mid = 0;
			int midHashcode;

			while (low <= high) {
				mid = low + ((high - low) >> 1);
				midHashcode = parseHashcode(data, mid);
				if (hashcode < midHashcode) {
					high = mid - 1;
				} else if (hashcode > midHashcode) {
					low = mid + 1;
				} else {
					return searchData(data, keyValueName, hashcode, mid,
							dictHeader.dataBlockCount);
				}
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	public boolean searchIsExist(String key) {
		return search(key) != null;
	}

	/**
	 * Never returns null: single-column dictionaries, missing keys and null values all give "".
	 */
	public String searchKeyValue(String key) {
		if (dictHeader.isMultyColData != 1) {
			return "";
		}
		BSKeyValueDictData dictData = search(key);
		if (dictData == null) {
			return "";
		} else {
			return dictData.valueOfKey == null ? "" : dictData.valueOfKey;
		}
	}
}
