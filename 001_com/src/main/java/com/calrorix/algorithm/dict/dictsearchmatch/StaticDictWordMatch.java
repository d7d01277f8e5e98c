/*
 * Reads a whole dictionary file or stream into one byte array and picks a searcher by testing its
 * header, first as a BSKeyValueDictMatch and then as a ReducedTrieMatch. Every public query then
 * forwards to that searcher. If the file is missing, reading throws, or neither header matches,
 * the searcher stays null. Each query then returns a neutral result: false, a new empty list or an
 * empty string, or it returns without touching the callback.
 */
package com.calrorix.algorithm.dict.dictsearchmatch;

import com.calrorix.algorithm.dict.dictcontainer.staticdict.bsdict.parse.BSKeyValueDictMatch;
import com.calrorix.algorithm.dict.dictcontainer.staticdict.reducedtriedict.parse.ReducedTrieMatch;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class StaticDictWordMatch {

    /**
     * Assigned only by initWordMatchInstance during construction; null means no recognised
     * dictionary was loaded.
     */
    private IStaticDictWordMatch iWordSearcher = null;

    public StaticDictWordMatch(String szFile){
        initWithFileName(szFile);
    }

    public StaticDictWordMatch(FileInputStream fileInputStream) {
        initWithStream(fileInputStream);
    }

    /**
     * Sizes the buffer from the file length and reads it in one call. A path that does not exist
     * returns false before any stream is opened, leaving the searcher null.
     */
    private boolean initWithFileName(String szFile) {
        File file = new File(szFile);
        if(!file.exists()) {
            return false;
        }

        FileInputStream fileInputStream = null;
        byte [] bs = new byte[Long.valueOf(file.length()).intValue()];
        try {
            fileInputStream = new FileInputStream(file);
            fileInputStream.read(bs);
            initWordMatchInstance(bs);
            return true;
        } catch (Exception ee) {
            // The exception is printed and swallowed, so the constructor still completes and later
            // queries fall back to empty results.
            ee.printStackTrace();
        } finally {
            try {
                fileInputStream.close();
            }catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Sizes the buffer from available() and reads it in one call. The stream is not closed here,
     * so the caller keeps ownership of it.
     */
    private boolean initWithStream(FileInputStream fileInputStream) {
        if (fileInputStream == null) {
            return false;
        }
        try {
            byte[] bs = new byte[fileInputStream.available()];
            fileInputStream.read(bs);
            initWordMatchInstance(bs);
        } catch(Exception ee) {
            ee.printStackTrace();
        }
        return false;
    }

    //根据文件格式, 调用不同的构造函数
    private void initWordMatchInstance(byte[] bs) {
        // The key-value header is tested first, so bytes that pass both checks become a
        // BSKeyValueDictMatch. Bytes that pass neither leave the field null.
        if(BSKeyValueDictMatch.isValidHeaderType(bs)) {
            iWordSearcher = new BSKeyValueDictMatch(bs);
        } else if(ReducedTrieMatch.isValidHeaderType(bs)) {
            iWordSearcher = new ReducedTrieMatch(bs);
        }

    }


    public boolean isExistValue() {
        if(null == iWordSearcher) {
            return false;
        }
        return iWordSearcher.isExistValue();
    }

    /**
     * A missing file, a read error and an unrecognised header all report false here, the same as a
     * searcher whose own init failed.
     */
    public boolean isInitSucced() {
        if(null == iWordSearcher) {
            return false;
        }
        return iWordSearcher.isInitSucced();
    }

    /**
     * With no searcher, each list query returns a fresh empty ArrayList rather than null.
     */
    public List<String> lSearchKeyAllmatch(String szKey) {
        if(null == iWordSearcher) {
            return new ArrayList<>();
        }
        return iWordSearcher.lSearchKeyAllmatch(szKey);
    }

    public List<String> rSearchKeyAllmatch(String szKey) {
        if(null == iWordSearcher) {
            return new ArrayList<>();
        }
        return iWordSearcher.rSearchKeyAllmatch(szKey);
    }


    /**
     * With no searcher the callback is never invoked, so dicParseMatchKeyFailed is not called
     * either.
     */
    public void searchAllKeyValueMatch(String szKey, IDictParseCallback iDictParseCallback) {
        if(null == iWordSearcher) {
            return ;
        }
        iWordSearcher.searchAllKeyValueMatch(szKey, iDictParseCallback);
    }


    public List<String> searchAllKeymatch(String szKey) {
        if(null == iWordSearcher) {
            return new ArrayList<>();
        }
        return iWordSearcher.searchAllKeymatch(szKey);
    }

    public boolean searchKeyIsExist(String szKey) {
        if(null == iWordSearcher) {
            return false;
        }
        return iWordSearcher.searchKeyIsExist(szKey);
    }

    public List<String> searchMaxKeyMatch(String szKey) {
        if(null == iWordSearcher) {
            return new ArrayList<>();
        }
        return iWordSearcher.searchMaxKeyMatch(szKey);
    }

    public void searchMaxKeyValueMatch(String szKey, IDictParseCallback iDictParseCallback) {
        if(null == iWordSearcher) {
            return ;
        }

        iWordSearcher.searchMaxKeyValueMatch(szKey, iDictParseCallback);

    }


    /**
     * Returns an empty string rather than null when no dictionary was loaded.
     */
    public String searchReturnStringValue(String szKey) {
        if(null == iWordSearcher) {
            return "";
        }
        return iWordSearcher.searchReturnStringValue(szKey);
    }


}
