/*
 * Runs named-entity recognition over one line of text with CRF models that are read from disk by
 * Kryo and cached by model version and scene. The first constructor call sets up the shared
 * dictionary directory and tokenizer. parse gets the model for the five-character scene id, turns
 * the line into a Table and labels it twice (tag, then posttag on a copy). fixTag merges the two
 * labellings using score thresholds, and the table is then decoded. Consecutive tokens with the
 * same entity label become spans of label, text, offset and length. Static maps hold the models
 * shared by all instances, and clean empties them or unloads the dictionaries.
 */
package cn.com.xy.sms.sdk.Iservice;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.KryoException;
import com.esotericsoftware.kryo.io.Input;
import com.xy.louds.louds.MapTailLOUDSTrie;
import com.xy.nlp.crf.CRFModel;
import com.xy.nlp.crf.CRFTrieModel;
import com.xy.nlp.model.FeatureFunction;
import com.xy.nlp.model.FeatureTemplate;
import com.xy.nlp.model.Model;
import com.xy.nlp.model.Table;
import com.xy.nlp.model.TrieModel;
import com.xy.nlp.tokenizer.XyNLP;
import com.xy.nlp.tokenizer.tokenizer.EntropyTokenizer;
import com.xy.nlp.tokenizer.utility.DictionaryTools;
import com.xy.nlp.util.IO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

public class XNerParser implements XRouterInterface{
    /**
     * Maps a model version (the classEndName parameter) to the directory that holds the dictionary
     * and model files; getPath reads it when no SMS_DIC_PATH parameter is given.
     */
    public static final Map<String, String> MAP_XPATH = new HashMap<String, String>();
    /**
     * Outer key is modelVersion and inner key is the five-character scene id; shared by every
     * instance with no synchronization.
     */
    final static Map<String, Map<String, Model>> MAP_MODELS = new HashMap<String, Map<String, Model>>();
    /**
     * Matches tags such as B-X; replaceAll with $2 keeps only the label, and tags without that
     * prefix are left unchanged.
     */
    static Pattern PAT_NER = Pattern.compile("([BIES])-(.+)");
    /**
     * Matches tokens made only of whitespace, NUL or the private-use character; fixTag scores such
     * tokens as 1 when judging runs.
     */
    static Pattern PAT_ENTER = Pattern.compile("[\\s\0\uE811]+");
    public static String SMS_DIC_PATH = null;
    /**
     * When true, each per-version model map is a WeakHashMap instead of a HashMap.
     */
    public static boolean BOOL_WEAK = false;
    public static boolean ENV_ANDROID = false;
    public boolean OUTPUT_TAG_SCORE = false;

    /**
     * Reads the current model format; every use goes through synchronized(kryo) in loadFromFile.
     */
    static Kryo kryo = new Kryo();

    /**
     * Record whether the converter for TrieModel (initNew) or for Model (initOld) has been set up,
     * so each is set up at most once.
     */
    static boolean initNew, initOld;
    static {
        // The MODEL.V2 context entry is set only when Model is not in V1 mode; kryoV1 is this same
        // setup without that entry.
        kryo.setReferences(false);
        if (!Model.isV1())
            kryo.getContext().put("MODEL.V2", "MODEL.V2");
        kryo.setClassLoader(MapTailLOUDSTrie.class.getClassLoader());
        kryo.register(CRFTrieModel.class);
        kryo.register(FeatureFunction.class);
        kryo.register(FeatureTemplate.class);
    }
    static Kryo oldKryo;
    static Kryo kryoV1;
    private Map<String, String> cache;
    /**
     * Thresholds for fixTag: avgmin bounds a run's mean score, tagmin its lowest score when it has
     * fewer than 4 tokens, tagdis the spread between its scores, sigmin a one-token run, and
     * posmin how sure posttag must be to replace a tag.
     */
    double avgmin = 0.66, tagmin = 0.5, tagdis = 0.5, sigmin = 0.809,
            posmin = 0.92;
    String sid;
    private Map<String, String> params;
    String modelVersion;

    public XNerParser() {
    }

    public XNerParser(String sid, Map<String, String> params) {
        // sid must have at least five characters or substring throws; ids that share these five
        // characters share one model.
        this.sid = sid.substring(0, 5);
        this.params = params;
        modelVersion = params == null ? null: params.get("classEndName");
        // A missing or "null" classEndName becomes "", so model files are then named
        // ner_<sceneId>.obj.
        modelVersion = modelVersion == null || modelVersion.equalsIgnoreCase("null") ? "" : modelVersion;
        // Runs only while the static path is unset, so dictionary setup happens once for all
        // instances.
        if (SMS_DIC_PATH == null) {
            SMS_DIC_PATH = params == null ? null : params.get("SMS_DIC_PATH");
            if(SMS_DIC_PATH == null) {
                // Without an explicit path, MAP_XPATH must hold an entry for modelVersion, or the
                // endsWith call below gets null.
                SMS_DIC_PATH = getPath();
            }
            else {
                // Only an explicit path marks the environment as Android and reads the cache-limit
                // flag.
                BOOL_WEAK = params == null ? false : "true".equals( params.get("CONF_CACHE_LIMIT") );
                ENV_ANDROID = true;
            }
            // A trailing slash lets file names be appended directly.
            SMS_DIC_PATH = SMS_DIC_PATH.endsWith("/") ? SMS_DIC_PATH : (SMS_DIC_PATH + "/");
            try {
                EntropyTokenizer tokenizer = XyNLP.newEntropyTokenizer(SMS_DIC_PATH + "smsdic.txt", SMS_DIC_PATH + "CoreNatureDictionary.tr.txt");
                tokenizer.SEGMENT.enablePartOfSpeechTagging(true);
                tokenizer.SEGMENT.addAntiWord("到流");
                Line2WordsTable.init(tokenizer);
            }
            catch (Exception e) {
                // Clearing the path lets the next constructor call retry the dictionary setup.
                SMS_DIC_PATH = null;
                throw e;
            }
        }
        if(this.params != null && params.containsKey("OUTPUT_TAG_SCORE"))
            this.OUTPUT_TAG_SCORE= "true".equalsIgnoreCase(params.get("OUTPUT_TAG_SCORE"));
    }

    public void setCache(Map<String, String> cache) {
    }

    /**
     * Returns null when no model file exists for the scene. Otherwise it returns a map that holds
     * CRF_NERS only when at least one entity span was found.
     */
    public Map<String, Object> parse( String sl) {
        Model model = getModel( sid );
        Map<String, Object> rs;
        if ( model == null )
            rs = null;
        else {
            ParseUtilCommon.reset( "Line2WordsTable" );
            // The second argument is true only for one fixed scene id.
            Table table = Line2WordsTable.tagwords( sl, "04a02".equals(sid), sid );
            ParseUtilCommon.tick( "Line2WordsTable" );

            ParseUtilCommon.reset( "label" );
            tag( model, table );

            // The copy is built from the same tokens so that posttag labels them apart from tag;
            // fixTag must then run before decode.
            Table postable = new Table( table.getRes() );
            posttag( (CRFTrieModel) model, postable );

            fixTag( table, postable );
            ParseUtilCommon.tick( "label" );
            ParseUtilCommon.reset( "decodetable" );

            Line2WordsTable.decode( table );
            ParseUtilCommon.tick("decodetable");

            List<List<Object>> list = new ArrayList<List<Object>>();
            String pre = "";
            String fmtl = table.getFormatedLine();
            boolean ks = false;
            List<Object> obj = null;
            // Tokens tagged null, O or starting with P, M or F end the current span. Others lose
            // their B/I/E/S prefix, and an equal label right after extends the span. Example:
            // B-TIME at offset 3, length 2, then E-TIME of length 4, give one entry [TIME, null,
            // 3, 6].
            for ( int j = 0; j < table.size(); j++) {
                String tag = table.getTag( j );
                if ( tag == null || "O".equals( tag ) || tag.startsWith( "P" ) || tag.startsWith( "M" ) || tag.startsWith( "F" )) {
                    ks = false;
                    continue;
                }
                Object[] t = table.getResInfo(j);
                Integer ni = (Integer) t[0];
                Integer nl = (Integer) t[1];
                tag = PAT_NER.matcher( tag ).replaceAll( "$2" );

                if ( ks && pre != null && pre.equals( tag ) ) {
                    obj.set( 3, (Integer) obj.get( 3 ) + nl );
                }
                else {
                    ks = true;
                    pre = tag;
                    obj = new ArrayList<Object>();
                    obj.add( pre );
                    obj.add( null );
                    obj.add( ni );
                    obj.add( nl );
                    list.add( obj );
                }
            }
            rs = new HashMap<String, Object>();
            if(OUTPUT_TAG_SCORE) {
                // Row 0 holds each token's word, row 1 its final tag and row 2 its score from
                // posttag.
                String[][] tagscore = new String[3][table.size()];
                for(int i=0; i<table.size(); i++) {
                    tagscore[0][i] = table.getRealWord(i);
                    tagscore[1][i] = table.getTag( i );
                    tagscore[2][i] =  String.valueOf(table.getScore(i));
                }
                rs.put("TAG_SCORE", tagscore);
            }

            if ( !list.isEmpty() ) {
                for ( List<Object> nobj : list ) {
                    Integer ni = (Integer) nobj.get( 2 );
                    Integer nl = (Integer) nobj.get( 3 );
                    // Slot 1 is filled only now, from the formatted line, so offsets and lengths
                    // must index into fmtl.
                    nobj.set( 1, fmtl.substring( ni, ni + nl ) );
                }
                Map<String, Object> ners = new HashMap<String, Object>();
                ners.put( "FORMATED_LINE", fmtl );
                ners.put( "NERS", list );
                rs.put( "CRF_NERS", ners );

                // The table dump is added only off Android and in debug mode.
                if(!ENV_ANDROID && ParseUtilCommon.debug) {
                    rs.put( "TBFTS", table.toString() );
                }
            }
        }
        return rs;
    }

    /**
     * Copies each posttag score into table, and takes the posttag tag where the tags differ and
     * that score exceeds posmin. Consecutive entity tokens form runs, and a run is retagged O when
     * any threshold test fails. Example: two tokens scoring 0.9 and 0.3 fail because 0.3 < tagmin
     * and the size is under 4. Whitespace is rescored to 1 only after setScore, so the table keeps
     * the posttag score.
     */
    private void fixTag(Table table, Table postable) {
        int size = table.size();
        int tagsize = 0;
        double min = 1, max = 0, score = 0;
        boolean ok = true;
        // start is the first index of the current run; a rejected run is reset from i-1 down to
        // start.
        int last = size - 1, start = 0;
        // Snapshot made when one short-tagged token bridges two entity tokens: run size and score
        // before the bridge, min and max since it, and the index after it.
        Double triplet[] = null;
        boolean twoshot = false;
        for ( int i = 0; i < size; i++) {
            String tag = table.getTag( i );
            String tagAgain = postable.getTag( i );
            double postScore = postable.getScore( i );
            table.setScore( i, postScore );
            String cur = table.getRealWord( i );
            if ( PAT_ENTER.matcher( cur ).matches() ) {
                // 回车、空格等空白字符的分数直接视为1
                postScore = 1;
            }
            if ( ! tag.equals( tagAgain ) && postScore > posmin ) {
                tag = tagAgain;
                table.setTag( i, tag );
            }

            int taglength = tag.length();
            if ( taglength > 2 ) {
                tag = PAT_NER.matcher( tag ).replaceAll( "$2" );
            } else if ( tagsize > 0 && i < last
                    && table.getTag( i + 1 ).length() > 2 ) {
                // 找最大范围加一个单字
                if ( triplet == null ) {
                    taglength = 3;
                    // min starts at 1.0 and max at 0.0 so the updates below record only tokens
                    // from the bridge on.
                    triplet = new Double[] { (double) tagsize, score, 1.0, 0.0, (double) i + 1 };
                } else {
                    taglength = 3;
                    // A second bridge while a snapshot exists forces the run to be judged here.
                    twoshot = true;
                }
            }
            // A run is judged when a short tag ends it, a second bridge occurs, or the line
            // ends.
            if ( ( twoshot || taglength < 3 ) && tagsize > 0 ) {
                if ( min < tagmin && tagsize < 4 ) {
                    ok = false;
                } else if ( score / tagsize < avgmin ) {
                    ok = false;
                } else if ( max - min > tagdis ) {
                    ok = false;
                }
                else if( tagsize == 1 && score < sigmin ) {
                    ok = false;
                }
                if ( !ok ) {
                    ok = true;
                    for ( int j = i; j > start; ) {
                        table.setTag( --j, "O" );
                    }
                }
                // With a snapshot, the counters keep only what was added after the first bridge,
                // so that part carries on as the next run.
                if ( triplet == null ) {
                    tagsize = 0;
                    score = 0;
                    max = 0;
                    min = 1;
                } else {
                    tagsize -= triplet[0];
                    score -= triplet[1];
                    min = triplet[2];
                    max = triplet[3];
                    start = i + 1;
                    triplet = null;
                }
                twoshot = false;
            }

            if ( taglength > 2 ) {
                if ( tagsize == 0 )
                    start = i;
                tagsize += 1;
                score += postScore;
                if ( postScore < min )
                    min = postScore;
                if ( triplet != null && postScore < triplet[2] )
                    triplet[2] = postScore;
                if ( postScore > max )
                    max = postScore;
                if ( triplet != null && postScore > triplet[3] )
                    triplet[3] = postScore;
            }
        }
        // The run that reaches the end of the line is judged by the same four tests here.
        if ( tagsize > 0 && ( ( min < tagmin && tagsize < 4 ) || score / tagsize < avgmin
                || max - min > tagdis || ( tagsize == 1 && score < sigmin ) ) ) {
            for ( int j = size; j > start; ) {
                table.setTag( --j, "O" );
            }
        }
    }

    /**
     * Labels the table in place and returns it, or null without a model; posttag below works the
     * same way.
     */
    private Table tag(Model model, Table table) {
        if ( model == null )
            table = null;
        else
            model.tag( table );
        return table;
    }
    
    private Table posttag(CRFTrieModel model, Table table) {
        if ( model == null )
            table = null;
        else
            model.posttag( table );
        return table;
    }

    private String getPath() {
        return MAP_XPATH.get(modelVersion);
    }

    /**
     * Creates the per-version map on first use. A missing file yields null, which is stored but
     * loaded again on each call because get returns null.
     */
    public Model getModel(String sceneId) {
        ParseUtilCommon.reset( "getCRFModel" );
        try {
            Map<String, Model> modelByVersion = getModelByVersion( modelVersion );
            if ( modelByVersion == null ) {
                if(BOOL_WEAK) {
                    modelByVersion = new WeakHashMap<String, Model>();
                }
                else {
                    modelByVersion = new HashMap<String, Model>();
                }
                MAP_MODELS.put( modelVersion, modelByVersion );
            }

            Model model = modelByVersion.get( sceneId );
            if ( model == null ) {
                model = loadModel( sceneId );
                modelByVersion.put( sceneId, model );
            }
            return model;
        } finally {
            ParseUtilCommon.tick( "getCRFModel" );
        }
    }

    private Map<String, Model> getModelByVersion(String modelVersion) {
        return MAP_MODELS.get( modelVersion );
    }

    private Model loadModel(String sceneId) {
        ParseUtilCommon.reset( "loadCRFModel" );
        Model model = null;
        try {
            File file = getModelFile( sceneId );
            if ( file != null && file.exists() ) {
                model = loadFromFile(file);
            }
            return model;
        } finally {
            ParseUtilCommon.tick( "loadCRFModel" );
        }
    }
    
    /**
     * Tries three readers in order, reopening the file each time since a failed read has used up
     * the stream: the shared kryo, then kryoV1, then oldKryo for the CRFModel class. The last is
     * used only when the error mentions "unregistered". A missing file on the first two tries
     * throws IllegalAccessError, and the result is cast to T unchecked.
     */
    public static <T> T loadFromFile(File file) {
        InputStream is = null;
        Input in = null;
        Object obj = null;
        // 串行访问共享的Kryo实例
        synchronized (kryo) {
            if (!initNew) {
                // The converter is installed only if none is set yet.
                if (TrieModel.XC == null)
                    TrieModel.XC = new DXSimpleChanger();
                initNew = true;
            }
            try {
                is = new FileInputStream( file );
                in = new Input( is, 2 * 1024 );
                obj = kryo.readClassAndObject( in );
            } catch (FileNotFoundException e) {
                throw new IllegalAccessError(e.getMessage());
            } catch (KryoException e) {
                // 回退到V1模型格式，再回退到旧的CRFModel格式
                try {
                    if (Model.isV1())
                        return (T) obj;
                    if(kryoV1 == null){
                        kryoV1 = new Kryo();
                        kryoV1.setReferences(false);
                        kryoV1.setClassLoader(MapTailLOUDSTrie.class.getClassLoader());
                        kryoV1.register(CRFTrieModel.class);
                        kryoV1.register(FeatureFunction.class);
                        kryoV1.register(FeatureTemplate.class);
                    }
                    // Closes the used streams before the file is reopened.
                    IO.close(is, in);
                    is = new FileInputStream( file );
                    in = new Input( is, 2 * 1024 );
                    obj = kryoV1.readClassAndObject( in );
                } catch (FileNotFoundException e1) {
                    throw new IllegalAccessError(e1.getMessage());
                } catch (KryoException e1) {
                    // Prefixing "" avoids a null message.
                    if (("" + e1.getMessage()).contains("unregistered")) {
                        in.close();
                        try {
                            is = new FileInputStream( file );
                            in = new Input( is );
                            // oldKryo is built once and also installs a DXChanger into Model.XC if
                            // none is set.
                            if (!initOld) {
                                oldKryo = new Kryo();
                                oldKryo.setReferences(false);
                                oldKryo.register(CRFModel.class);
                                oldKryo.register(FeatureFunction.class);
                                oldKryo.register(FeatureTemplate.class);
                                if (Model.XC == null)
                                    Model.XC = new DXChanger();
                                initOld = true;
                            }
                            obj = oldKryo.readClassAndObject(in);
                        } catch (FileNotFoundException e2) {
                            // 文件不存在时返回null
                        }
                    }
                } finally {
                    IO.close( is, in);
                }
            } finally {
                IO.close( is, in);
            }
        }
        return (T) obj;
    }

    private File getModelFile(String sceneId) {
        // For example, scene id abcde with version "" gives ner_abcde.obj in the MAP_XPATH
        // directory.
        File file = new File( getPath(), "ner_" + sceneId + modelVersion
                + ".obj" );
        return file;
    }


    /**
     * "smsdic" unloads the dictionaries and clears the path so the next constructor sets them up
     * again. null or "CLEAN_CACHE" empties every version's map, and any other id removes its
     * five-character prefix from each map.
     */
    public static void clean(String sid) {
        if ("smsdic".equals(sid)) {
            if (SMS_DIC_PATH != null) {
                DictionaryTools.removeCoreDic(SMS_DIC_PATH + "smsdic.txt", SMS_DIC_PATH + "smsdic.ngram.txt", SMS_DIC_PATH + "CoreNatureDictionary.tr.txt");
                Line2WordsTable.init(null);
                SMS_DIC_PATH = null;
            }
        } else {
            for (Map<String, Model> m : MAP_MODELS.values()) {
                if (sid == null || sid.equals("CLEAN_CACHE")) m.clear();
                else
                    m.remove(sid.substring(0, 5));
            }
        }
    }

}
