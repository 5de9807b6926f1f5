/*
 * Checks the image helpers and the two Glide transformations on real pixels. Each test starts from
 * a torn-down Glide and a 100 x 100 solid red PNG in the cache directory. load hands a 100 x 100
 * ImageView to a helper and pumps the main looper until Glide's request ends. The other tests call
 * transform directly with a BitmapPoolAdapter and sample corner, edge and centre pixels. They also
 * compare disk cache keys, equals and hashCode across every field.
 */
package com.dravatec.xyyqssns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.request.Request;
import com.dravatec.hydtw.utils.GlideUtils;
import com.dravatec.xyyqssns.GlideRoundedCorners.CircleWithBorderTransformation;
import com.dravatec.xyyqssns.GlideRoundedCorners.RoundedCornersTransformation;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics make Canvas drawing really change bitmap pixels, which every getPixel check
 * below relies on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String redFile;

    @Before
    public void writeImage() throws Exception {
        // Glide keeps a static singleton with its caches; tearing it down gives each test a fresh
        // instance, so a result cached by an earlier test cannot satisfy a load.
        Glide.tearDown();
        File file = new File(context.getCacheDir(), "red.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so the file decodes back to
            // exactly red.
            red().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        redFile = file.getPath();
    }

    private static Bitmap red() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    /** Loads into a 100 x 100 ImageView and waits for the request to end. */
    private Bitmap load(Consumer<ImageView> call, boolean succeeds) throws InterruptedException {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        call.accept(view);
        // Glide keeps the request on the target view under this tag id, which lets the test poll
        // the load's state.
        Request request = (Request) view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // Up to 500 rounds of 10 ms, about five seconds; idling the main looper lets Glide deliver
        // the result it posts there from its worker threads.
        for (int i = 0; i < 500 && request.isRunning(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A failed load still shows its error image, so success is judged from the request, not
        // from whether the view holds a drawable.
        assertEquals(succeeds, request.isComplete());
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void glideUtilsPutsTheTransformedImageIntoTheView() throws Exception {
        GlideUtils utils = new GlideUtils();
        // With radius 20 on 100 px, the centre stays red while the very corner pixel is cut away
        // and fully transparent.
        Bitmap rounded = load(v -> utils.roundImages(context, redFile, v, 20), true);
        assertEquals(Color.RED, rounded.getPixel(50, 50));
        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));

        // The mipmap is found by its resource name; its centre is expected to be this grey and its
        // rounded corner transparent.
        Bitmap mipmap = load(v -> utils.roundImagesFromDrawa(context, "imgloading", v, 20), true);
        assertEquals(Color.rgb(189, 189, 189), mipmap.getPixel(mipmap.getWidth() / 2, mipmap.getHeight() / 2));
        assertEquals(0, Color.alpha(mipmap.getPixel(0, 0)));
        // An unknown name makes the request fail; the error image is shown unrounded, as its
        // corner pixel is still grey.
        Bitmap error = load(v -> utils.roundImagesFromDrawa(context, "no_such_mipmap", v, 20), false);
        assertEquals(Color.rgb(189, 189, 189), error.getPixel(0, 0));

        Bitmap circle = load(v -> utils.circleImages(context, redFile, v), true);
        assertEquals(Color.RED, circle.getPixel(50, 50));
        // (5, 5) is about 63.6 px from the centre (50, 50), beyond the circle's radius of 50, so
        // it must be transparent.
        assertEquals(0, Color.alpha(circle.getPixel(5, 5)));

        Bitmap corner = load(v -> GlideRoundedCorners.loadRoundedImage(context, redFile, v, 40,
                RoundedCornersTransformation.CORNER_TOP_LEFT), true);
        // Only the top-left flag is set, so (0, 0) is cut away while the opposite corner (99, 99)
        // stays red.
        assertEquals(0, Color.alpha(corner.getPixel(0, 0)));
        assertEquals(Color.RED, corner.getPixel(99, 99));
        Bitmap border = load(v -> GlideRoundedCorners.loadCircleImageWithBorder(context, redFile, v,
                10, Color.BLUE), true);
        // With a 10 px border, (50, 2) lies inside the ring at the top edge and takes the border
        // colour.
        assertEquals(Color.BLUE, border.getPixel(50, 2));
    }

    private static Bitmap round(int radius, int corners) {
        // BitmapPoolAdapter keeps no bitmaps, so transform always draws into a newly created
        // output.
        return new RoundedCornersTransformation(radius, corners).transform(new BitmapPoolAdapter(), red(), 100, 100);
    }

    /**
     * A corner counts as rounded only when its outermost pixel is fully transparent.
     */
    private static boolean[] roundCorners(Bitmap bitmap) {
        int[][] at = {{0, 0}, {99, 0}, {99, 99}, {0, 99}};
        boolean[] round = new boolean[4];
        for (int i = 0; i < 4; i++) round[i] = Color.alpha(bitmap.getPixel(at[i][0], at[i][1])) == 0;
        return round;
    }

    @Test
    public void cornerFlagsRoundOnlyTheirCorners() {
        // Top-left, top-right, bottom-right, bottom-left.
        assertTrue(Arrays.equals(new boolean[] {true, false, true, false}, roundCorners(round(40,
                RoundedCornersTransformation.CORNER_TOP_LEFT | RoundedCornersTransformation.CORNER_BOTTOM_RIGHT))));
        // CORNER_BOTTOM covers both bottom corners, right and left, and neither top one.
        assertTrue(Arrays.equals(new boolean[] {false, false, true, true},
                roundCorners(round(40, RoundedCornersTransformation.CORNER_BOTTOM))));
        assertTrue(Arrays.equals(new boolean[] {true, true, true, true},
                roundCorners(round(40, RoundedCornersTransformation.CORNER_ALL))));
        // Even with radius 40 on all corners, the centre keeps the source colour.
        assertEquals(Color.RED, round(40, RoundedCornersTransformation.CORNER_ALL).getPixel(50, 50));
    }

    @Test
    public void roundedCornersScaleTheImageToTheOutput() {
        // One source larger and one smaller than the 100 x 100 output: the red top-left and blue
        // bottom-right quarters must land at the same output spots, so the image is scaled rather
        // than cropped or padded.
        for (int size : new int[] {200, 50}) {
            Bitmap source = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            source.eraseColor(Color.RED);
            Canvas canvas = new Canvas(source);
            canvas.clipRect(size / 2, size / 2, size, size);
            canvas.drawColor(Color.BLUE);
            // Radius 0 leaves only the scaling to test, with no corner cut near the sampled
            // pixels.
            Bitmap bitmap = new RoundedCornersTransformation(0).transform(new BitmapPoolAdapter(), source, 100, 100);
            assertEquals(Color.RED, bitmap.getPixel(40, 40));
            assertEquals(Color.BLUE, bitmap.getPixel(75, 75));
        }
    }

    @Test
    public void borderedCircleDrawsTheBorderAtTheEdgeAndTheImageInside() {
        Bitmap bitmap = new CircleWithBorderTransformation(10, Color.BLUE)
                .transform(new BitmapPoolAdapter(), red(), 100, 100);
        // Points 3 or 4 px in from the top and right edges fall within the 10 px border, 15 px in
        // is already image, and (2, 2) lies outside the circle.
        assertEquals(Color.BLUE, bitmap.getPixel(50, 3));
        assertEquals(Color.BLUE, bitmap.getPixel(96, 50));
        assertEquals(Color.RED, bitmap.getPixel(50, 15));
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(0, Color.alpha(bitmap.getPixel(2, 2)));
    }

    private static String cacheKey(Key key) throws Exception {
        // Only equality of digests matters here, so any fixed algorithm serves.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(digest);
        return Arrays.toString(digest.digest());
    }

    @Test
    public void cacheKeysAndEqualityFollowEveryField() throws Exception {
        // Each later key differs from the first of its kind in exactly one field: radius, corner
        // flags, border width or border colour.
        List<Key> keys = List.of(new RoundedCornersTransformation(20, 1), new RoundedCornersTransformation(21, 1),
                new RoundedCornersTransformation(20, 2), new CircleWithBorderTransformation(10, Color.BLUE),
                new CircleWithBorderTransformation(11, Color.BLUE), new CircleWithBorderTransformation(10, Color.RED));
        HashSet<String> distinct = new HashSet<>();
        for (Key key : keys) distinct.add(cacheKey(key));
        // Six distinct digests mean that no two keys wrote the same bytes into the cache key.
        assertEquals(keys.size(), distinct.size());
        for (int i = 0; i < keys.size(); i++) {
            // Equality is checked across kinds too, so a rounded and a circle transformation must
            // never compare equal.
            for (int j = 0; j < keys.size(); j++) assertEquals(i == j, keys.get(i).equals(keys.get(j)));
        }
        // A new instance with the same fields has to match on equals, hashCode and disk key alike,
        // or Glide could not reuse its cached result.
        Key same = new CircleWithBorderTransformation(10, Color.BLUE);
        assertEquals(keys.get(3), same);
        assertEquals(keys.get(3).hashCode(), same.hashCode());
        assertEquals(cacheKey(keys.get(3)), cacheKey(same));
    }
}
