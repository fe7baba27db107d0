package com.rentenex.zebra.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rentenex.zebra.Host;
import com.rentenex.zebra.R;
import com.rentenex.zebra.home.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    /** Launches the splash screen and lets it run to the permission request, answered yes. */
    private WelcomeActivity launch() {
        WelcomeActivity welcome = Host.start(WelcomeActivity.class, new Intent());
        Host.run(1100);
        assertTrue(Host.answerPermissions(welcome, true));
        return welcome;
    }

    private Intent waitForNextScreen() {
        final Intent[] next = new Intent[1];
        Host.waitFor("the next screen", () -> (next[0] = Host.nextStarted()) != null);
        return next[0];
    }

    @Test
    public void firstRunShowsTheGuideThenTheMainScreen() throws Exception {
        launch();
        Intent guide = waitForNextScreen();
        assertEquals(GuidePageActivity.class.getName(), guide.getComponent().getClassName());

        Activity guidePage = Host.start(GuidePageActivity.class, guide);
        guidePage.findViewById(R.id.guide_viewpage).findViewById(R.id.skip_tv).performClick();
        Intent main = Host.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("false", Host.app().getSharedPreferences("sp_guide_isfirst", Context.MODE_PRIVATE).getString("is", ""));
    }
}
