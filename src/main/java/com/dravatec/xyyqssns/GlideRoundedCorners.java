/*
 * Loads images into ImageViews through Glide, with helpers for rounded, selectively rounded,
 * circular and bordered circular results. Each helper builds a single Glide request with
 * DiskCacheStrategy.ALL. That request applies either Glide's built-in circle crop or one of the
 * two nested BitmapTransformation classes. Those classes paint the fetched bitmap into a pooled or
 * new bitmap through a BitmapShader, clipped to a rounded rectangle, a path or a circle. In each
 * class, equals, hashCode and updateDiskCacheKey are all built from the same two int fields, so
 * Glide treats two instances with equal settings as the same transformation when caching.
 */
package com.dravatec.xyyqssns;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class GlideRoundedCorners {
    // 加载普通小圆角图片
    public static void loadRoundedImage(Context context, String url, ImageView imageView, int radius) {
        // The radius passed here is halved when drawn (see drawRoundRect), so a radius of 20 gives
        // 10-pixel corners.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius)))
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存
                .placeholder(R.mipmap.imgloading) // 加载中占位图
                .error(R.mipmap.imgloading) // 加载失败占位图
                .into(imageView);
    }


    // 加载普通小圆角图片（资源图片）
    public static void loadRoundedImageFromDrawa(Context context, Integer resDrawa, ImageView imageView, int radius) {
        // Same request as the URL version, except that the Integer is loaded by Glide as an
        // Android resource id.
        Glide.with(context)
                .load(resDrawa)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius)))
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存
                .placeholder(R.mipmap.imgloading) // 加载中占位图
                .error(R.mipmap.imgloading) // 加载失败占位图
                .into(imageView);
    }


    // 加载圆形图片
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // Uses Glide's own circle crop, so unlike the rounded helpers no custom transformation and
        // no placeholder are involved.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存
                .into(imageView);
    }

    // 加载指定角的图片
    public static void loadRoundedImage(Context context, String url, ImageView imageView, int radius, int cornerFlags) {
        // cornerFlags is a bitmask of the CORNER_ constants; 0 rounds all four corners, and any
        // other value rounds only the corners whose bits are set.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, cornerFlags)))
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存
                .into(imageView);
    }

    // 加载带边框的圆形图片
    public static void loadCircleImageWithBorder(Context context, String url, ImageView imageView, int borderWidth, int borderColor) {
        // borderWidth is in pixels and borderColor is a packed color int for Paint.setColor. Both
        // feed the cache key, so changing either value produces a fresh transform rather than a
        // cached result.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleWithBorderTransformation(borderWidth, borderColor)))
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存
                .into(imageView);
    }

    /**
     * 自定义圆角 Transformation，支持特定角落圆角
     */
    public static class RoundedCornersTransformation extends BitmapTransformation {

        // 定义圆角类型常量
        public static final int CORNER_ALL = 0;
        /**
         * Single-bit flags, combined with bitwise OR. CORNER_ALL is zero rather than a bit, so
         * OR-ing it with another flag just yields that other flag.
         */
        public static final int CORNER_TOP_LEFT = 1;
        public static final int CORNER_TOP_RIGHT = 2;
        /**
         * The composite masks are CORNER_TOP 3, CORNER_BOTTOM 12, CORNER_LEFT 5 and CORNER_RIGHT
         * 10.
         */
        public static final int CORNER_TOP = CORNER_TOP_LEFT | CORNER_TOP_RIGHT;
        public static final int CORNER_BOTTOM_LEFT = 4;
        public static final int CORNER_BOTTOM_RIGHT = 8;
        public static final int CORNER_BOTTOM = CORNER_BOTTOM_LEFT | CORNER_BOTTOM_RIGHT;
        public static final int CORNER_LEFT = CORNER_TOP_LEFT | CORNER_BOTTOM_LEFT;
        public static final int CORNER_RIGHT = CORNER_TOP_RIGHT | CORNER_BOTTOM_RIGHT;

        /**
         * This prefix is written first into the disk cache key, which keeps this transformation's
         * cached output apart from other transformations that happen to share the same numbers.
         */
        private static final String ID = "com.bumptech.glide.transformations.RoundedCornersTransformation";
        private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

        private final int radius;
        private final int cornerType;

        public RoundedCornersTransformation(int radius) {
            this.radius = radius;
            this.cornerType = CORNER_ALL; // 默认全角圆角
        }

        public RoundedCornersTransformation(int radius, int cornerType) {
            this.radius = radius;
            this.cornerType = cornerType;
        }

        /**
         * Returns null when no bitmap is passed. Otherwise the source is stretched, not cropped,
         * so its aspect ratio changes whenever it differs from the target's. drawRoundRect then
         * paints only inside the rounded shape.
         */
        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            if (toTransform == null) {
                return null;
            }

            // Reuses a pooled bitmap of the exact output size when the pool supplies one;
            // otherwise it allocates a new one.
            Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The source is scaled to outWidth by outHeight, so it fills the result exactly.
            BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Example: a 400x200 source drawn into 100x100 scales by 0.25 horizontally and 0.5
            // vertically.
            matrix.setScale((float) outWidth / toTransform.getWidth(), (float) outHeight / toTransform.getHeight());
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);

            drawRoundRect(canvas, paint, outWidth, outHeight, radius, cornerType);

            return result;
        }

        /**
         * offset is half the radius, so a radius of 20 draws 10-pixel corners. CORNER_ALL draws
         * the rectangle directly. Any other value fills an eight-entry array of x/y radius pairs
         * for top-left, top-right, bottom-right and bottom-left, the order Path.addRoundRect
         * reads. Corners that are not set stay at 0 and come out square.
         */
        private void drawRoundRect(Canvas canvas, Paint paint, float width, float height, float radius, int cornerType) {
            float offset = radius / 2f;
            RectF rect = new RectF(0, 0, width, height);

            if (cornerType == CORNER_ALL) {
                canvas.drawRoundRect(rect, offset, offset, paint);
            } else {
                float[] radii = new float[8]; // 顺时针从左上角开始
                // Example: cornerType 5 (CORNER_LEFT) sets indices 0-1 and 6-7, which rounds the
                // two left corners. Bits other than 1, 2, 4 and 8 are ignored, so a value such as
                // 16 leaves every radius at zero and draws square corners.
                if ((cornerType & CORNER_TOP_LEFT) != 0) {
                    radii[0] = offset; radii[1] = offset;
                }
                if ((cornerType & CORNER_TOP_RIGHT) != 0) {
                    radii[2] = offset; radii[3] = offset;
                }
                if ((cornerType & CORNER_BOTTOM_RIGHT) != 0) {
                    radii[4] = offset; radii[5] = offset;
                }
                if ((cornerType & CORNER_BOTTOM_LEFT) != 0) {
                    radii[6] = offset; radii[7] = offset;
                }

                Path path = new Path();
                path.addRoundRect(rect, radii, Path.Direction.CW);
                canvas.drawPath(path, paint);
            }
        }

        /**
         * Hashes the ID prefix, then radius and cornerType as four-byte big-endian ints, so the
         * key covers exactly the fields equals compares. For example, radius 20 with CORNER_TOP
         * and radius 20 with CORNER_ALL get different keys.
         */
        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update(ID_BYTES);
            messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
            messageDigest.update(ByteBuffer.allocate(4).putInt(cornerType).array());
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            RoundedCornersTransformation that = (RoundedCornersTransformation) o;
            return radius == that.radius && cornerType == that.cornerType;
        }

        @Override
        public int hashCode() {
            // This only needs to agree with equals. Radius 20 with cornerType 3 gives 1328906460 +
            // 20000 + 30 = 1328926490. Large inputs wrap in int arithmetic, which can only add
            // collisions that equals still tells apart.
            return 1328906460 + radius * 1000 + cornerType * 10;
        }
    }

    // 自定义带边框的圆形 Transformation
    public static class CircleWithBorderTransformation extends BitmapTransformation {

        /**
         * Distinct prefix, so a circle result is never mistaken for a rounded-corner result with
         * the same two numbers.
         */
        private static final String ID = "com.bumptech.glide.transformations.CircleWithBorderTransformation";
        private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

        private final int borderWidth;
        private final int borderColor;

        public CircleWithBorderTransformation(int borderWidth, int borderColor) {
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
        }

        /**
         * Center-crops the source to the output size, then paints it as a disc with a stroked ring
         * on top. Both circles are centred at half the cropped width on each axis.
         */
        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            if (toTransform == null) {
                return null;
            }

            // When the sizes already match, centerCrop hands back toTransform itself, so bitmap
            // may be the incoming bitmap.
            Bitmap bitmap = centerCrop(pool, toTransform, outWidth, outHeight);
            Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);

            // 绘制圆形图片
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);

            float radius = bitmap.getWidth() / 2f;
            // The disc and the ring share a radius of the half-width minus half the border, and
            // the stroke is centred on that line. Example: width 100 and borderWidth 4 give a
            // half-width of 50 and a circle radius of 48. The ring then spans 46 to 50 and covers
            // the image's outer 2 pixels.
            canvas.drawCircle(radius, radius, radius - borderWidth / 2f, paint);

            // 绘制边框
            Paint borderPaint = new Paint();
            borderPaint.setColor(borderColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setAntiAlias(true);

            canvas.drawCircle(radius, radius, radius - borderWidth / 2f, borderPaint);

            return result;
        }

        /**
         * Scales by the larger of the two ratios so the source covers the whole output, centres
         * it, and lets the overflow fall outside the canvas. Example: a 200x100 source into
         * 100x100 gives scale 1, left -50 and top 0, so only the middle 100 columns remain.
         */
        private Bitmap centerCrop(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            if (source.getWidth() == outWidth && source.getHeight() == outHeight) {
                return source;
            }

            float scale = Math.max((float) outWidth / source.getWidth(), (float) outHeight / source.getHeight());
            float scaledWidth = scale * source.getWidth();
            float scaledHeight = scale * source.getHeight();
            float left = (outWidth - scaledWidth) / 2f;
            float top = (outHeight - scaledHeight) / 2f;

            RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);
            Bitmap newBitmap;

            // Falls back to ARGB_8888 when the source reports no config.
            Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
            newBitmap = pool.get(outWidth, outHeight, config);
            if (newBitmap == null) {
                newBitmap = Bitmap.createBitmap(outWidth, outHeight, config);
            }

            Canvas canvas = new Canvas(newBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawBitmap(source, null, targetRect, paint);

            return newBitmap;
        }


        /**
         * Same scheme as the rounded transformation: the prefix first, then borderWidth and
         * borderColor as four-byte big-endian ints.
         */
        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update(ID_BYTES);
            messageDigest.update(ByteBuffer.allocate(4).putInt(borderWidth).array());
            messageDigest.update(ByteBuffer.allocate(4).putInt(borderColor).array());
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CircleWithBorderTransformation that = (CircleWithBorderTransformation) o;
            return borderWidth == that.borderWidth && borderColor == that.borderColor;
        }

        @Override
        public int hashCode() {
            // This only needs to agree with equals. Color ints are often large, so borderColor *
            // 10 routinely wraps; that only affects how hashes spread.
            return 1916968653 + borderWidth * 1000 + borderColor * 10;
        }
    }
}
