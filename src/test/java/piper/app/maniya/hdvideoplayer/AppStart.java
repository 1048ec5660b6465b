package piper.app.maniya.hdvideoplayer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreProvider;
import piper.app.maniya.hdvideoplayer.activity.MainActivity1;
import piper.app.maniya.hdvideoplayer.activity.VideoListActivity11;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, run by hand: mvn -q test -Dtest=AppStart -Dstorage=FOLDER. It does the phone's part
 * (external storage at FOLDER, the media store stand-in scanning it), launches MainActivity1,
 * prints the text of each folder row and writes the screen to target/start.png. The tests start
 * the app the same way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static long modified = 1700000000000L;

    /**
     * The phone's part: external storage at the folder, whose videos the media store holds.
     */
    public static void phone(File storage) {
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        scan(storage);
    }

    /**
     * The media store takes in the videos under the folder, and tells its observers.
     */
    public static void scan(File folder) {
        ((MediaStoreProvider) ShadowContentResolver.getProvider(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)).scan(folder);
        idle();
    }

    public static MainActivity1 start(File storage) {
        phone(storage);
        return launch(MainActivity1.class, null);
    }

    public static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        T launched = Robolectric.buildActivity(activity, intent).setup().get();
        idle();
        return launched;
    }

    /**
     * Taps a folder row of MainActivity1 and opens the screen that the tap asks for.
     */
    public static VideoListActivity11 open(MainActivity1 activity, int row) {
        rows(activity).getChildAt(row).performClick();
        return launch(VideoListActivity11.class, shadowOf(activity).getNextStartedActivity());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a file of the given length, each one newer than the one before.
     */
    public static File video(File folder, String name, int length) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        Files.write(file.toPath(), new byte[length]);
        file.setLastModified(modified += 60000);
        return file;
    }

    public static RecyclerView rows(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    /**
     * The shown texts of each row.
     */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows(activity).getChildCount(); i++) {
            texts.add(texts(rows(activity).getChildAt(i)));
        }
        return texts;
    }

    /**
     * The shown texts of a view and its children, joined by " | ".
     */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            texts.append(texts.length() > 0 && !text.isEmpty() ? " | " : "").append(text);
        }
        return texts.toString();
    }

    @Test
    public void run() throws Exception {
        MainActivity1 activity = start(new File(System.getProperty("storage")).getAbsoluteFile());
        for (String row : texts(activity)) {
            System.out.println(row);
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/start.png");
    }
}
