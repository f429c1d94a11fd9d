/*
 * Renders the home screen at a fixed 360x640dp xhdpi size with native graphics. It waits for the
 * first travel rows, then advances the clock two seconds so delayed posts run. Next it walks the
 * decor view, printing every visible non-empty text, and draws that view into a PNG.
 */
package com.telnevio.lost.lvyou;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telnevio.lost.lvyou.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): starts the travel API stand-in, launches MainActivity under
 * Robolectric, prints the texts on the screen and saves it as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Api.start();
        System.out.println("旅游 API 服务: " + System.getProperty("lvyou.url"));
        // visible() attaches the window so the views get measured and laid out. Without it the
        // decor view would have zero width and height, and createBitmap would throw.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ListView list = activity.findViewById(R.id.listView_travel);
        Api.waitFor(() -> list.getCount() > 0);
        Api.after(2000);
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        // FileOutputStream does not create directories, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("屏幕已保存: target/home.png");
    }

    private static void printTexts(View view) {
        // A view that is not visible skips its whole subtree, so texts inside a hidden container
        // are not printed even when they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
