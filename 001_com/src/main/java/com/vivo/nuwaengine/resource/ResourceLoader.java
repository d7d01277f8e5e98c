/*
 * Reads a card's images and dimension values out of a zip archive and chooses each file by screen
 * density. When the class loads, the system display density picks a density name and type. The
 * constructor opens the zip, and copies it from the app assets into the card storage path first
 * when it is not there. getBitmap, getNinePatch and getValue all go through
 * getExtraResourceFolder, which builds an entry path such as images/drawable-xhdpi/name and
 * reports whether it sits in the current density folder. The set…Async methods decode on the
 * shared worker thread from ResourceLoaderThread and apply results on the main thread; clear
 * closes the zip, after which every lookup finds nothing.
 */
package com.vivo.nuwaengine.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.ninepatchchunk.NinePatchChunk;
import com.vivo.nuwaengine.util.Logit;
import com.vivo.nuwaengine.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * Resource loader for card
 * Access to resources dynamically, support default density
 */
public class ResourceLoader {

    private static final String TAG = "ResourceLoader";

    private Context mContext;

    private String mCardStoragePath;

    /**
     * System resources rather than the context's, so the density comes from the device display and
     * is the same for every instance.
     */
    private static final Resources sResources = Resources.getSystem();

    private static final int sDensityDpi = sResources.getDisplayMetrics().densityDpi;

    /**
     * Null until init succeeds and again after clear; every zip lookup checks it first and reports
     * nothing found while it is null.
     */
    private ZipFile mResourcesZipFile = null;

    private static final int DENSITY_TYPE_LOW = 1; // ldpi (120dpi)

    private static final int DENSITY_TYPE_MEDIUM = 2; // mdpi (160dpi)

    private static final int DENSITY_TYPE_HIGH = 3; // hdpi (240dpi)

    private static final int DENSITY_TYPE_XHIGH = 4; // xhdpi (320dpi)

    private static final int DENSITY_TYPE_XXHIGH = 5; // xxhdpi (480dpi)

    private static final int DENSITY_TYPE_XXXHIGH = 6; // xxxhdpi (640dpi)

    /**
     * Type used for any system density that the static block does not match exactly.
     */
    private static final int DENSITY_TYPE_DEFAULT = DENSITY_TYPE_XHIGH;

    private static final String VALUES_FOLDER_NAME = "values";

    private static final String IMAGES_FOLDER_NAME = "images";

    /**
     * Static and set once in the static block, so all loaders share the same density suffix, e.g.
     * xhdpi.
     */
    private static String mCurrentDensityName;

    /**
     * Holds one of the DENSITY_TYPE_* values once the static block runs; the switch has a default
     * branch, so -1 is never left in place.
     */
    private static int mCurrentDensityDpiType = -1;

    /**
     * Density types in ascending order; getExtraResourceFolder relies on this order, treating
     * index+1 as the next higher density.
     */
    private int[] mDensityTypeArr;

    static {
        Logit.d(TAG, "current denisty is: " + sDensityDpi);
        // Maps the exact system densityDpi to a folder name and type; in-between values such as
        // 420dpi match no case and fall to the default branch.
        switch (sDensityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                mCurrentDensityName = "ldpi";
                mCurrentDensityDpiType = DENSITY_TYPE_LOW;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                mCurrentDensityName = "mdpi";
                mCurrentDensityDpiType = DENSITY_TYPE_MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                mCurrentDensityName = "hdpi";
                mCurrentDensityDpiType = DENSITY_TYPE_HIGH;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                mCurrentDensityName = "xhdpi";
                mCurrentDensityDpiType = DENSITY_TYPE_XHIGH;
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                mCurrentDensityName = "xxhdpi";
                mCurrentDensityDpiType = DENSITY_TYPE_XXHIGH;
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                mCurrentDensityName = "xxxhdpi";
                mCurrentDensityDpiType = DENSITY_TYPE_XXXHIGH;
                break;
            default:
                mCurrentDensityName = "xxhdpi";
                mCurrentDensityDpiType = DENSITY_TYPE_DEFAULT;
        }
    }

    /**
     * The zip is opened here, so a loader whose archive is missing or cannot be copied is still
     * built but reports every resource as missing.
     */
    public ResourceLoader(Context context, String cardName, String cardStoragePath) {
        mContext = context;
        mCardStoragePath = cardStoragePath;
        init(cardName, context);
        mDensityTypeArr = new int[]{DENSITY_TYPE_LOW, DENSITY_TYPE_MEDIUM, DENSITY_TYPE_HIGH,
                DENSITY_TYPE_XHIGH, DENSITY_TYPE_XXHIGH, DENSITY_TYPE_XXXHIGH};
    }

    /***
     * Search fileName in the density folders of dpType ("images" -> "drawable-xxx",
     * "values" -> "values-xxx") in the zip file, then in the plain dpType folder.
     * The found path (or fileName itself) is appended to extraResourceFolder.
     * @return true only if the file is in the folder of the current density
     */
    private boolean getExtraResourceFolder(String fileName, String dpType,
                                           StringBuilder extraResourceFolder) {

        // dpType is both the top-level folder and the prefix selector, so images resolve under
        // images/drawable-<density>/ and values under values/values-<density>/.
        String resourceFolder = dpType + "/";
        String currentDensityName = getDensityName(dpType);
        Logit.d(TAG, "getExtraResourceFolder, currentDensityName: " + currentDensityName);
        int currentDensityType = getDensityDpiType();
        int[] densityTypeArr = getDensityTypeArr();
        int count = densityTypeArr.length;

        // First try is the exact current density, the only hit that returns true.
        if (!TextUtils.isEmpty(currentDensityName)) {
            String path = resourceFolder + currentDensityName + "/" + fileName;
            Logit.d(TAG, "path: " + path + ", resource exist: " + resourceExists(path));
            if (resourceExists(path)) {
                extraResourceFolder.append(path);
                return true;
            }
        }

        // Every type set by the static block appears in the density array, so pos always ends up
        // at a valid index.
        int pos = -1;
        // position of HIGH in the density array
        int HIGH_POS = -1;
        int HIGH_TYPE = DENSITY_TYPE_HIGH;
        // Finds both indices in one pass; with the array as the constructor builds it, HIGH_POS is
        // 2.
        for (int i = 0; i < count; i++) {
            if (densityTypeArr[i] == currentDensityType) {
                pos = i;
            }
            if (densityTypeArr[i] == HIGH_TYPE) {
                HIGH_POS = i;
            }
        }
        // search the higher densities first, then the lower ones
        // such as screen type is xxxhdpi -> when can not find xxxhdpi -> it will use xxhdpi instead
        // such as screen type is xxhdpi -> when can not find xxhdpi -> it will try xxxhdpi, then xhdpi and lower
        if (currentDensityType >= DENSITY_TYPE_XHIGH) {
            // For xxhdpi (pos 4), the order after the exact miss is xxxhdpi, then xhdpi, hdpi,
            // mdpi, ldpi; the first entry that exists is appended and false is returned.
            for (int m = pos + 1; m < count; m++) {
                String path = resourceFolder + getDensityName(dpType, densityTypeArr[m]) + "/" +
                        fileName;
                if (resourceExists(path)) {
                    extraResourceFolder.append(path);
                    return false;
                }
            }
            for (int m = pos - 1; m >= 0; m--) {
                String path = resourceFolder + getDensityName(dpType, densityTypeArr[m]) + "/" +
                        fileName;
                if (resourceExists(path)) {
                    extraResourceFolder.append(path);
                    return false;
                }
            }
        } else {
            // Once the screen density is "LOW, MEDIUM, HIGH", search upward up to HIGH,
            // then downward, then from HIGH up to the highest density
            for (int m = pos + 1; m <= HIGH_POS; m++) {
                // For mdpi (pos 1), the full order is hdpi, ldpi, then hdpi again, xhdpi, xxhdpi,
                // xxxhdpi; for hdpi itself this first loop checks nothing.
                String path = resourceFolder + getDensityName(dpType, densityTypeArr[m]) + "/" +
                        fileName;
                if (resourceExists(path)) {
                    extraResourceFolder.append(path);
                    return false;
                }
            }
            for (int m = pos - 1; m >= 0; m--) {
                String path = resourceFolder + getDensityName(dpType, densityTypeArr[m]) + "/" +
                        fileName;
                if (resourceExists(path)) {
                    extraResourceFolder.append(path);
                    return false;
                }
            }
            // Starts at HIGH_POS itself, so hdpi is checked a second time before the higher
            // densities.
            for (int m = HIGH_POS; m < count; m++) {
                String path = resourceFolder + getDensityName(dpType, densityTypeArr[m]) + "/" +
                        fileName;
                if (resourceExists(path)) {
                    extraResourceFolder.append(path);
                    return false;
                }
            }
        }
        // Last place tried inside the zip: the file directly under images/ or values/ with no
        // density folder.
        String path = resourceFolder + fileName;
        if (resourceExists(path)) {
            extraResourceFolder.append(path);
            return false;
        }
        // Nothing in the zip matched; the builder gets the bare name and false is returned.
        extraResourceFolder.append(fileName);
        return false;
    }

    private int[] getDensityTypeArr() {
        return mDensityTypeArr;
    }

    private int getDensityDpiType() {
        return mCurrentDensityDpiType;
    }

    /**
     * Both getDensityName overloads compare dpType by reference, so only the two folder-name
     * constants select a prefix; any other string yields the bare density suffix.
     */
    private String getDensityName(String dpType) {
        String densityFolderName = "";
        if (dpType == IMAGES_FOLDER_NAME) {
            densityFolderName += "drawable-";
        } else if (dpType == VALUES_FOLDER_NAME) {
            densityFolderName += "values-";
        }
        densityFolderName += mCurrentDensityName;
        return densityFolderName;
    }

    /**
     * Same prefix rule, but the suffix comes from the given type; a type outside 1..6 gives
     * xxhdpi.
     */
    private String getDensityName(String dpType, int mCurrentDensity) {
        String densityFolderName = "";
        if (dpType == IMAGES_FOLDER_NAME) {
            densityFolderName += "drawable-";
        } else if (dpType == VALUES_FOLDER_NAME) {
            densityFolderName += "values-";
        }
        switch (mCurrentDensity) {
            case DENSITY_TYPE_LOW:
                densityFolderName += "ldpi";
                break;
            case DENSITY_TYPE_MEDIUM:
                densityFolderName += "mdpi";
                break;
            case DENSITY_TYPE_HIGH:
                densityFolderName += "hdpi";
                break;
            case DENSITY_TYPE_XHIGH:
                densityFolderName += "xhdpi";
                break;
            case DENSITY_TYPE_XXHIGH:
                densityFolderName += "xxhdpi";
                break;
            case DENSITY_TYPE_XXXHIGH:
                densityFolderName += "xxxhdpi";
                break;
            default:
                densityFolderName += "xxhdpi";
                break;
        }
        return densityFolderName;
    }

    /***
     * close the resource zip file
     */
    public void clear() {
        // Close errors are swallowed; nulling the field makes getInputStream return null and
        // resourceExists return false from then on.
        if (mResourcesZipFile != null) {
            try {
                mResourcesZipFile.close();
            } catch (IOException e) {
            }
            mResourcesZipFile = null;
        }
    }

    private ZipFile getZipFile(String cardName, Context context) {
        // The card name serves as the file name both on disk and in the assets.
        String filePath = mCardStoragePath + File.separator + cardName;
        Logit.i(TAG, "getZipFile, path: " + filePath);

        try {
            File file = new File(filePath);
            // An existing file is opened as it is, with no comparison against the asset copy.
            if (file.exists()) {
                return new ZipFile(filePath);
            }
            if (!file.exists()) {
                Logit.i(TAG,
                        "local does not exist zip file for this card, try to search " +
                                "assets");
                InputStream in = null;
                OutputStream outputStream = null;
                try {
                    // Only one missing directory level is created here before the copy.
                    if (file.getParentFile() != null && !file.getParentFile()
                            .exists()) {
                        Logit.i(TAG, "applet path does not exist, make it");
                        file.getParentFile().mkdir();
                    }

                    // copy the zip file from assets to the local path
                    in = context.getAssets().open(cardName);
                    // AssetManager.open throws rather than returning null when the asset is
                    // missing, which lands in the IOException branch.
                    if (in != null) {
                        file.createNewFile();
                        if (file.exists()) {
                            outputStream = new FileOutputStream(file);
                            int read = 0;
                            // Copies in 5120-byte chunks; every byte is written and flushed before
                            // the ZipFile opens the same path.
                            byte[] bytes = new byte[1024 * 5];
                            while ((read = in.read(bytes)) != -1) {
                                outputStream.write(bytes, 0, read);
                            }
                            outputStream.flush();
                            // Returning here still runs the finally block, which closes both
                            // streams.
                            return new ZipFile(filePath);
                        }
                    }
                } catch (IOException e) {
                    // The output stream is closed and the partial copy deleted, so a later call
                    // does not find the file and open a truncated archive as if it were complete.
                    Logit.i(TAG, "copy zip file from assets to local fail", e);
                    Utils.close(outputStream);
                    file.delete();
                } finally {
                    Utils.close(in);
                    Utils.close(outputStream);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logit.w(TAG, "Exception at getZipFile" + e);
        }
        // Any failure, including a corrupt archive, yields null and leaves the loader with no zip.
        return null;
    }

    /***
     * get bitmap, only from the folder of the current density
     */
    @SuppressWarnings("ConstantConditions")
    public Bitmap getBitmap(String fileName) {
        StringBuilder extraResourceFolder = new StringBuilder();
        // Only an exact-density hit is decoded; an image found in another density folder or at the
        // images/ root still gives null.
        boolean hasCurrentDensFolder = getExtraResourceFolder
                (fileName, IMAGES_FOLDER_NAME, extraResourceFolder);

        if (hasCurrentDensFolder) {
            String path = extraResourceFolder.toString();
            Bitmap bmp = null;
            InputStream inputStream = null;
            try {
                inputStream = getInputStream(path);
                // Decoding happens on the caller's thread; the async setters call this method from
                // the worker thread.
                bmp = BitmapFactory.decodeStream(inputStream);
            } catch (Exception e) {
                Logit.i(TAG, "decode bitmap error", e);
            } finally {
                Utils.close(inputStream);
            }
            return bmp;
        }
        Logit.d(TAG, "can not found bitmap: " + fileName + " in zip file");
        return null;
    }

    /***
     * check whether the nine-patch bitmap is missing or recycled
     */
    private boolean checkNinePatchRecycled(NinePatch chunk) {
        // A missing chunk counts as recycled, so callers treat it as unusable.
        if (chunk == null) {
            return true;
        }
        Bitmap bmp = null;
        try {
            bmp = chunk.getBitmap();
        } catch (NoSuchMethodError e) {
            try {
                Class<?> ninePatch = chunk.getClass();
                Field field = ninePatch.getDeclaredField("mBitmap");
                field.setAccessible(true);
                bmp = (Bitmap) field.get(chunk);
            } catch (NoSuchFieldException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException | IllegalArgumentException e1) {
                e.printStackTrace();
            }
        }
        // true means unusable: there is no bitmap, or the bitmap is recycled.
        if (bmp == null || bmp.isRecycled()) {
            return true;
        }
        return false;
    }


    /***
     * get the root element of the dimens.xml of the current density
     */
    public Element getCurrentDimensXmlParser() {
        StringBuilder extraResourceFolder = new StringBuilder();
        // Parses dimens.xml only from the current density folder, e.g.
        // values/values-xhdpi/dimens.xml on an xhdpi screen; a copy found in a fallback folder is
        // not parsed.
        boolean hasCurrentDensFolder = getExtraResourceFolder("dimens.xml", VALUES_FOLDER_NAME,
                extraResourceFolder);
        Logit.i(TAG,
                "getCurrentDimensXmlParser, hasCurrentDensFolder: " + hasCurrentDensFolder +
                        ", path: " + extraResourceFolder.toString());
        if (hasCurrentDensFolder) {
            InputStream inputStream = null;
            Element element = null;
            try {
                String path = extraResourceFolder.toString();
                inputStream = getInputStream(path);
                if (inputStream == null) {
                    return null;
                }
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                dbf.setExpandEntityReferences(false);
                DocumentBuilder db = dbf.newDocumentBuilder();
                db.setEntityResolver(Utils.NO_EXTERNAL_ENTITIES);
                Document dt = db.parse(inputStream);
                Element rootEl = dt.getDocumentElement();
                if (rootEl == null) {
                    return null;
                } else {
                    element = rootEl;
                }
            } catch (Exception e) {
                // Any parse or I/O error is logged and leaves element null, so the method returns
                // null.
                Logit.i(TAG, "can not found corresponding dimens file", e);
            } finally {
                Utils.close(inputStream);
            }
            // The DOM is built fully in memory, so the element stays readable after the stream is
            // closed.
            return element;
        } else {
            return null;
        }
    }


    /***
     * get input stream of an entry in the zip file
     */
    public InputStream getInputStream(String fileName) {
        // Returns null when the zip was never opened, was cleared, or lacks the entry; the caller
        // owns the returned stream and must close it.
        if (mResourcesZipFile != null) {
            Logit.i(TAG,
                    "getInputStream, path: " + fileName + ", mResourcesZipFile: " + mResourcesZipFile.getName());
            try {
                ZipEntry entry = mResourcesZipFile.getEntry(fileName);
                if (entry != null) {
                    return mResourcesZipFile.getInputStream(entry);
                }
            } catch (Exception e) {
                // Covers failures such as the IllegalStateException a closed ZipFile throws; the
                // result is then null.
                Logit.e(TAG, "can not found such file in zip file: " + fileName);
            }
        }
        return null;
    }

    /**
     * check resource exists in the zip file
     */
    private boolean resourceExists(String path) {
        try {
            if (mResourcesZipFile != null) {
                // Entry names must match exactly, e.g. images/drawable-xhdpi/bg.png.
                ZipEntry entry = mResourcesZipFile.getEntry(path);
                if (entry != null) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logit.w(TAG, "resourceExists,error:" + e.getMessage());
        }
        return false;
    }

    /**
     * get nine patch drawable
     */
    public NinePatchDrawable getNinePatch(String nameImage) {
        // Shares getBitmap's exact-density rule, so a nine-patch stored only in another density
        // folder gives null.
        Bitmap bmp = getBitmap(nameImage);
        if (bmp == null) {
            Logit.e(TAG, "getNinePatch null bitmap");
            return null;
        }
        return NinePatchChunk.create9PatchDrawable(mContext, bmp, nameImage);
    }


    /***
     * get value from dimens.xml, "0dp" if not found
     */
    public String getValue(String name) {
        // Each call re-reads and re-parses dimens.xml; the default 0dp is returned when the file,
        // the root element or a match is missing.
        String value = "0dp";
        Logit.d(TAG, "getValue, name: " + name);
        Element dimensParser = getCurrentDimensXmlParser();
        if (dimensParser != null) {
            NodeList nodeList = dimensParser.getChildNodes();
            Logit.d(TAG, "values nodeList size: " + nodeList.getLength());
            if (nodeList.getLength() > 0) {
                for (int i = 0; i < nodeList.getLength(); i++) {
                    if (nodeList.item(i) instanceof Element) {
                        Element element = (Element) nodeList.item(i);
                        NamedNodeMap nodeMap = element.getAttributes();
                        if (nodeMap != null && nodeMap.getLength() > 0) {
                            for (int j = 0; j < nodeMap.getLength(); j++) {
                                // Matches the value of any attribute, not only name, so <dimen
                                // name="gap">8dp</dimen> yields 8dp for getValue("gap"); the first
                                // matching element in document order wins.
                                String valueTemp = nodeMap.item(j).getNodeValue();
                                if (TextUtils.equals(valueTemp, name)) {
                                    value = element.getTextContent();
                                    return value;
                                }
                            }
                        }
                    }
                }
            }
        }
        return value;
    }

    /***
     * init zip file
     */
    public void init(String cardName, Context context) {
        Logit.i(TAG,
                "init, zip name: " + cardName + ", mCurrentDensityName: " +
                        mCurrentDensityName + ", mCurrentDensityDpiType: " +
                        mCurrentDensityDpiType);
        // A null result is kept, so lookups then find nothing rather than throwing.
        mResourcesZipFile = getZipFile(cardName, context);
    }

    public void setBackground(final String src, final View view) {
        // An empty source or a missing view posts nothing to either thread.
        if (TextUtils.isEmpty(src) || view == null) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Decoding runs on the worker thread and only the view update goes to the main
                // thread; a null bitmap leaves the background unchanged.
                final Bitmap bg = getBitmap(src);
                Runnable uiRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (bg != null) {
                            view.setBackground(new BitmapDrawable(null, bg));
                        }
                    }
                };
                ResourceLoaderThread.getUIhandler().post(uiRunnable);
            }
        };
        ResourceLoaderThread.getWorkerHandler().post(runnable);
    }

    /**
     * 异步获取图片并展示
     * @param radiusType：-1代表不需要圆角处理，大于-1时先处理图片再展示
     */
    public void setImageAsync(final String src, final ImageView imageView, final int radiusType) {
        if (TextUtils.isEmpty(src) || imageView == null) {
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Logit.d(TAG, "setImageAsync: getBitmap start for " + src);
                final Bitmap bg = getBitmap(src);
                Logit.d(TAG, "setImageAsync: getBitmap done for " + src);
                // radiusType -1 shows the bitmap as it is, and any value above -1 first runs
                // Utils.processBitmap on the worker thread without passing the value on; a null
                // bitmap or a value below -1 posts nothing.
                if (bg != null && radiusType == -1) {
                    Runnable uiRunnable = new Runnable() {
                        @Override
                        public void run() {

                            Logit.d(TAG, "setImageAsync: setBackground none start");
                            imageView.setBackground(null);
                            imageView.setImageBitmap(bg);
                            Logit.d(TAG, "setImageAsync: setBackground none done");
                        }
                    };
                    ResourceLoaderThread.getUIhandler().post(uiRunnable);
                } else if (bg != null && radiusType > -1) {
                    final Bitmap roundBitmap = Utils.processBitmap(bg, imageView);
                    Runnable uiRunnable = new Runnable() {
                        @Override
                        public void run() {
                            Logit.d(TAG,
                                    "setImageAsync: setBackground other start");
                            imageView.setBackground(null);
                            imageView.setImageBitmap(roundBitmap);
                            Logit.d(TAG,
                                    "setImageAsync: setBackground other done");
                        }
                    };
                    ResourceLoaderThread.getUIhandler().post(uiRunnable);
                }
            }
        };
        ResourceLoaderThread.getWorkerHandler().post(runnable);
    }

    /**
     * set nine patch background async
     */
    public void setNinePatchBackgroundAsync(final String src, final View view) {
        if (TextUtils.isEmpty(src) || view == null) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Both the bitmap decode and the nine-patch drawable creation happen on the worker
                // thread; a null result leaves the view unchanged.
                final NinePatchDrawable nineP = getNinePatch(src);
                Runnable uiRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (nineP != null) {
                            view.setBackground(nineP);
                        }
                    }
                };
                ResourceLoaderThread.getUIhandler().post(uiRunnable);
            }
        };
        ResourceLoaderThread.getWorkerHandler().post(runnable);
    }

    /**
     * set text on the UI thread
     */
    public void setTextAsync(final String text, final TextView textView) {
        // No decoding is needed, so the text goes straight to the main thread; empty or null text
        // leaves the view as it was.
        Runnable uiRunnable = new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(text)) {
                    textView.setBackground(null);
                    textView.setText(text);
                    // A new layout is requested because the new text can change the view's
                    // measured size.
                    textView.requestLayout();
                }
            }
        };
        ResourceLoaderThread.getUIhandler().post(uiRunnable);
    }
}
