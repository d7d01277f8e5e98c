/*
 * Exercises the Aho-Corasick double-array trie class in three ways. It builds a small dictionary
 * in memory and scans a sample string. It loads a prebuilt model from a classpath resource and
 * scans. It builds a large dictionary from a one-keyword-per-line text file and saves it. The
 * build paths call init, then addKeyword repeatedly, then build, before parseText or save; the
 * loading path uses load in place of adding keywords. Matches are gathered into a list passed to
 * parseText, and its int return is printed as the count. main runs only the in-memory path.
 */
package cn.calrorix.sms.Ac;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AhoCorasickDoubleArrayTrieTest {
    private static void testSaving() {
        AhoCorasickDoubleArrayTrieClass<String> trie = new AhoCorasickDoubleArrayTrieClass<String>();

        // The argument is the array size that build must fit into; testSaveFromFile shows build
        // returning false and being retried with a larger init size.
        trie.init(300);
        trie.addKeyword("中国");
        trie.addKeyword("人民");
        trie.addKeyword("中国人民");
        trie.build();
        List<String> matched = new ArrayList<String>();
        // The sample text holds all three keywords, two of them inside the longer 中国人民, so the
        // printed count and list show how overlapping matches are reported here.
        int wordCount = trie.parseText("xx中国人民xx", matched, null);
        System.out.println(wordCount);
        for (String word : matched) {
            System.out.println(word);
        }
    }

    private static void testLoading() {
        // removeOverlaps returns a type that needs the cast back to the generic trie class, and it
        // is applied before load so the loaded model is scanned with that setting.
        AhoCorasickDoubleArrayTrieClass<String> trie = (AhoCorasickDoubleArrayTrieClass<String>) new AhoCorasickDoubleArrayTrieClass<String>().removeOverlaps();
        InputStream is = null;
        try {
            is = AhoCorasickDoubleArrayTrieTest.class.getClassLoader().getResourceAsStream("model/ac_double_array_trie.model.template");
            // If the resource is absent, getResourceAsStream returns null and the failure is only
            // printed, yet parseText below still runs on the unloaded trie.
            trie.load(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        List<String> matched = new ArrayList<String>();
        int wordCount = trie.parseText("yy中国人民yy", matched, null);
        System.out.println(wordCount);
        for (String word : matched) {
            System.out.println(word);
        }
    }

    private static void testSaveFromFile() {
        AhoCorasickDoubleArrayTrieClass<String> trie = new AhoCorasickDoubleArrayTrieClass<String>();
        trie.init(1000000);
        BufferedReader br = null;
        FileReader fr = null;
        try {
            fr = new FileReader(new File("/Users/demo/Downloads/hotel.txt"));
            br = new BufferedReader(fr);
            String  line;
            // Every line read, including an empty one, is added as its own keyword.
            while ((line = br.readLine()) != null) {
                trie.addKeyword(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Double the array size until the trie fits
        int index = 2;
        int size = 1000000;
        // Worked trace: if build fails at 1000000, init(2000000) follows and "time :2" is printed;
        // a second failure gives 4000000 and "time :3". index starts at 2 because the first
        // attempt counts as 1.
        while (!trie.build()) {
            System.out.println("time :" + index);
            size *= 2;
            trie.init(size);
            index++;
        }
        // Saving happens only after build has returned true.
        trie.save("/Users/demo/Downloads/hotel.model");
    }

    public static void main(String[] args) {
        testSaving();
    }

}
