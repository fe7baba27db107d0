package com.rentenex.zebra;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentenex.zebra.home.activity.MainActivity;
import com.rentenex.zebra.welcome.GuidePageActivity;
import com.rentenex.zebra.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

/**
 * Starts the app in its host, as a phone would: the stand-in server runs, the realm setting points
 * at it, the launcher activity starts, permission requests are answered yes, the app's timers run
 * and each activity the app starts is started, until the app rests on its main screen. On a first
 * run the guide waits for its user: Launch pages through it and taps its last page, as a user
 * would. Each screen reached is printed (activity and visible texts) and saved as
 * target/screens/NN-Activity.png. Run it with: mvn -B -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    private int screens;

    @Test
    public void launch() throws Exception {
        StubServer server = Host.server();
        System.out.println("stand-in server: " + server.url());
        Intent launcher = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        Activity current = Host.start(WelcomeActivity.class, launcher);
        show(current);
        int quiet = 0;
        while (!(current instanceof MainActivity && quiet >= 10)) {
            Host.run(200);
            quiet++;
            if (Host.answerPermissions(current, true)) {
                System.out.println("  (host) permissions granted");
            }
            if (current instanceof GuidePageActivity && quiet == 3) {
                pageThroughGuide((GuidePageActivity) current);
            }
            Intent next = Host.nextStarted();
            if (next != null && next.getComponent() != null) {
                current = Host.start(classOf(next), next);
                quiet = 0;
                Host.run(1000);
                show(current);
            }
            if (quiet > 150) {
                throw new AssertionError("the app rests on " + current.getClass().getSimpleName());
            }
        }
        System.out.println("the app rests on its main screen");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** A user swipes through the guide's pages and taps the last one. */
    private void pageThroughGuide(GuidePageActivity guide) throws Exception {
        ViewPager pager = guide.findViewById(R.id.guide_viewpage);
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            Host.run(300);
            show(guide);
        }
        for (int i = 0; i < pager.getChildCount(); i++) {
            // the last page is the one that reacts to a tap
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
    }

    private void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Set<String> texts = new LinkedHashSet<>();
        collectTexts(decor, texts);
        System.out.println("screen " + activity.getClass().getName() + ": " + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 480;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, Set<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                into.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
            for (View child : children) {
                collectTexts(child, into);
            }
        }
    }
}
