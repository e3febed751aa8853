/*
 * Robolectric run of the whole app. It polls until the profile tab is filled, then lays the window
 * out by hand at 1080 by 1920 and draws it into a bitmap. Native graphics mode makes draw() paint
 * real pixels.
 */
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.TestApp;
import com.telvilor.jztq.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app (MyApp and MainActivity) against the stub server, prints what the profile tab
 * shows and, once its banner and native ad are in, writes a screenshot of it to target/profile.png.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        TestApp.stub();
        MainActivity activity = TestApp.start();
        View decor = activity.getWindow().getDecorView();
        // The VIP text shows that the user info arrived, and a child in each ad container shows
        // that its ad was placed.
        TestApp.await(() -> ((TextView) decor.findViewById(R.id.vipNum)).length() > 0
                && ((ViewGroup) decor.findViewById(R.id.adsView)).getChildCount() > 0
                && ((ViewGroup) decor.findViewById(R.id.adsView3)).getChildCount() > 0);
        System.out.println("nickname:  " + ((TextView) decor.findViewById(R.id.nickname)).getText());
        System.out.println("user id:   " + ((TextView) decor.findViewById(R.id.user_id)).getText());
        System.out.println("VIP line:  " + ((TextView) decor.findViewById(R.id.vipNum)).getText());
        RecyclerView history = decor.findViewById(R.id.recyclerView);
        // Measuring and laying out at exact sizes gives the window, and so the screenshot, a size
        // of 1080 by 1920.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // This runs work posted to the main looper during layout before the history rows are read
        // and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < history.getChildCount(); i++) {
            // Each history row must be a TextView, or the cast fails.
            System.out.println("history:   " + ((TextView) history.getChildAt(i)).getText());
        }
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/profile.png")) {
            // PNG is lossless, so the quality of 100 has no effect. The path is relative to the
            // working directory, and the target folder must already exist there.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/profile.png");
    }
}
