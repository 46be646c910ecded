/*
 * Helpers over Glide that load URLs into ImageViews, with optional placeholder and error images, a
 * rounded-corner variant for platform icons and letter fallback drawables. The placeholder
 * overloads and platformIconLoad return without loading when the Context is an Activity that is
 * finishing, because Glide ties requests to that Activity's lifecycle. The remaining methods
 * return or delete Glide's on-disk photo cache directory.
 */
package xing.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.wx.jzt.R;

import java.io.File;

/**
 * 描述：
 * 图片加载的工具类
 */
public class ImageLoad {

    /**
     * Loads without the finishing-Activity check that the placeholder overloads make.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {

        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Issues the same request as the three-argument loadImage.
     */
    public static void loadImageHomeAction(Context context, String url, ImageView imageView){
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderResId, int errorId) {
        // -1 means no resource for either id. The four branches choose which of placeholder and
        // error to add, and each runs the same finishing check first.
        if (placeholderResId == -1) {
            if (errorId == -1) {
                if (context instanceof Activity) {
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                }
                Glide.with(context).load(url).into(imageView);
            } else {
                if (context instanceof Activity) {
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                }
                Glide.with(context).load(url).error(errorId).into(imageView);
            }
        } else {
            if (errorId == -1) {
                if (context instanceof Activity) {
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                }
                Glide.with(context).load(url).placeholder(placeholderResId).into(imageView);
            } else {
                if (context instanceof Activity) {
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                }
                Glide.with(context).load(url).placeholder(placeholderResId).error(errorId).into(imageView);
            }
        }
    }

    public static void loadImage(Context context, String url, ImageView imageView, Drawable placeholder, Drawable error) {
        // Works like the resource-id overload, with null meaning no placeholder or no error
        // drawable.
        if (placeholder == null) {
            if (error == null) {
                if (context instanceof Activity) {
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                }
                Glide.with(context).load(url).into(imageView);
            } else {
                if (context instanceof Activity) {
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                }
                Glide.with(context).load(url).error(error).into(imageView);
            }
        } else {
            if (error == null) {
                if (context instanceof Activity) {
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                }
                Glide.with(context).load(url).placeholder(placeholder).into(imageView);
            } else {
                if (context instanceof Activity) {
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                }
                Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
            }
        }
    }


    /**
     * 加载平台图标（圆角）
     */
    public static void platformIconLoad(final Context context, String icon, final ImageView imageView, Drawable defaultIcon) {

        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        // getId returns the anonymous class name, which Glide uses to key cached transformed
        // results, so every icon from this method shares one transform id. defaultIcon is shown if
        // the load fails.
        Glide.with(context).load(icon).transform(new BitmapTransformation(context) {
            @Override
            public String getId() {
                return getClass().getName();
            }

            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                Bitmap source = toTransform;
                // Reuses a same-size bitmap from Glide's pool when one is free and otherwise
                // allocates one. The output keeps the source size whatever outWidth and outHeight
                // are.
                Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                if (bitmap == null) {
                    bitmap = Bitmap.createBitmap(source.getWidth(), source
                            .getHeight(), Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                // The CLAMP shader paints the source pixels through the rounded rectangle, whose 5
                // dp corner radius is converted to pixels for the current density.
                BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP);
                paint.setAntiAlias(true);
                paint.setShader(shader);
                paint.setStyle(Paint.Style.FILL);

                RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
                canvas.drawRoundRect(rect, DensityUtil.dip2px(context, 5.0F), DensityUtil.dip2px(context, 5.0F), paint);
                return bitmap;
            }
        }).error(defaultIcon).into(imageView);

    }


    public static Drawable getDefaultDrawable(Context context,String name) {
        // Inflates a placeholder layout, writes the first character of name into tv_name and
        // renders the view to a Drawable via BitmapUtil. With a null or empty name, the label
        // keeps its layout text.
        View view = LayoutInflater.from(context).inflate(R.layout.view_platform_default_icon, null);
        if (!TextUtils.isEmpty(name)) {
            ((TextView) view.findViewById(R.id.tv_name)).setText(name.substring(0, 1));
        }
        return BitmapUtil.view2Drawable(view);
    }

    public static Drawable getDefaultWhiteDrawable(Context context,String name) {
        // Works like getDefaultDrawable but uses the view_platform_default_icon_60 layout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_platform_default_icon_60, null);
        if (!TextUtils.isEmpty(name)) {
            ((TextView) view.findViewById(R.id.tv_name)).setText(name.substring(0, 1));
        }
        return BitmapUtil.view2Drawable(view);
    }


    /**
     * glide 清除缓存
     */
    public static void cleanImageLoadCache(Context context) {
        // Deletes Glide's default photo cache directory through FileUtil.delFile.
        // getImageCacheFile below returns the same directory.
        File file = Glide.getPhotoCacheDir(context);
        FileUtil.delFile(file);
    }

    /**
     * glide 图片的缓存
     */
    public static File getImageCacheFile(Context context) {
        return Glide.getPhotoCacheDir(context);
    }


}
