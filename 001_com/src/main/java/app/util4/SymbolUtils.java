/*
 * Draws font symbols, chosen by code point, as Drawables and turns them into Bitmaps or Icons.
 * createSymbolDrawable builds the symbol through SymbolManager. For three known code points it
 * attaches a named identifier; for any other it applies the requested color. createSymbolIcon
 * chains that with drawableToBitmap, which centers the drawable on a background-filled canvas.
 */
package app.util4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.text.TextUtils;

import com.torviria.core.utils.VPixelUtils;
import com.vivo.assistant.component.utils.R;

import app.log3.JoviLog;
import symbol.SymbolManager;

public class SymbolUtils {
    public static Bitmap drawableToBitmap(Context context,int width, int height, int color, Drawable drawable) {
        // A BitmapDrawable with a bitmap is returned as is: width, height and background color are
        // then not applied, and the caller gets the drawable's own Bitmap object.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        // The canvas is sized from width and height through dp2Px, while the drawable keeps its
        // intrinsic pixel size.
        Bitmap bitmap = Bitmap.createBitmap(VPixelUtils.dp2Px((float) width), VPixelUtils.dp2Px((float) height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The whole canvas is filled with the background color first; 0 leaves it transparent.
        canvas.drawColor(color);
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight =  drawable.getIntrinsicHeight();
        // Centers the drawable: a 72 px canvas and a 48 px drawable give startX 12. A drawable
        // larger than the canvas gets a negative start and is clipped on both sides.
        int startX = (VPixelUtils.dp2Px((float) width) - drawableWidth) / 2;
        int startY = (VPixelUtils.dp2Px((float) height) - drawableHeight) / 2;
        drawable.setBounds(startX, startY, startX + drawableWidth, startY + drawableHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable getSymbolDrawable(Context context,int unicode,int size, int weight, int alpha){
        // Color 0 means no color override, so the symbol keeps its default color unless an
        // identifier applies.
        return createSymbolDrawable(context,unicode,0,size,weight,alpha);
    }

    public static Drawable createSymbolDrawable(Context context,int unicode,int color,int size,int weight,int alpha){
        SymbolManager.SymbolOptions symbolOptions = new SymbolManager.SymbolOptions()
                .setUnicode(unicode)
                .setSize(VPixelUtils.dp2Px(context,size))
                .setWeight(weight)
                .setBold(true)
                .setAntiAlias(true)
                .setAlpha(alpha);
        Drawable drawable = (Drawable) SymbolManager.getInstance().createSymbol(context, symbolOptions);
        String symbolId = getSymbolIdentifier(unicode,context);
        JoviLog.debug("SymbolUtils","identifier: "+symbolId+" Unicode\uff1a"+unicode);
        // The identifier takes precedence: for the three mapped code points the color argument is
        // not used.
        if(!TextUtils.isEmpty(symbolId)){
            SymbolManager.getInstance().setIdentifier(drawable, symbolId);
        }else{
            // With color 0 and no identifier, nothing is changed after creation.
            if(color != 0) {
                JoviLog.debug("SymbolUtils","color = "+color);
                SymbolManager.getInstance().setColor(drawable, 0, color);
                SymbolManager.getInstance().setFlag(drawable, 0);
            }
        }
        return drawable;
    }

    public static Icon createSymbolIcon(Context context,int unicode, int color,int size, int weight, int alpha, int width,int height,int bgColor){
        Drawable drawable = createSymbolDrawable(context,unicode,color,size,weight,alpha);
        Bitmap bitmap = drawableToBitmap(context,width,height,bgColor,drawable);
        return Icon.createWithBitmap(bitmap);
    }

    /**
     * Only three code points map to string resources; any other yields "", which sends
     * createSymbolDrawable down the color path.
     */
    public static String getSymbolIdentifier(int unicode,Context context){
        String id = "";
        switch (unicode){
            case 1061022:
                id = context.getString(R.string.symbol_grey_delete);
                break;
            case 1073309:
                id = context.getString(R.string.symbol_blue_add);
                break;
            case 1073310:
                id = context.getString(R.string.symbol_red_delete);
                break;
        }
        return id;
    }
}
