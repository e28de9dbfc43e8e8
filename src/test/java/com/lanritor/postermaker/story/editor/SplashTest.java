/*
 * Robolectric tests of SplashActivity's three ways forward, each ending with MainActivity started.
 * Online, the config served from stubs/data adds packs to the static lists in MyApplication.
 * Offline, MainActivity starts only after two seconds of looper time. With an error answer or no
 * server, it starts at once. Each test resets shared state first and starts a server, which
 * tearDown stops.
 */
package com.lanritor.postermaker.story.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.lanritor.postermaker.story.editor.activity.MainActivity;
import com.lanritor.postermaker.story.editor.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import poster.maker.app.core.shared.api.RetrofitClient;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetState();
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void onlineTheConfigFillsThePacksThenMainOpens() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        // Three entries are the null that resetState leaves at index 0 plus the two background
        // packs from the config, which is why index 0 is checked for null below.
        assertEquals(3, MyApplication.backgrounds.size());
        assertNull(MyApplication.backgrounds.get(0));
        assertEquals("City", MyApplication.backgrounds.get(1).getBackgroundName());
        assertEquals("Nature", MyApplication.backgrounds.get(2).getBackgroundName());
        assertNull(MyApplication.stickers.get(0));
        assertEquals("Badges", MyApplication.stickers.get(1).getStickerName());
        assertEquals(2, MyApplication.moreApps.size());
    }

    @Test
    public void offlineMainOpensAfterTwoSeconds() throws Exception {
        TestSupport.goOffline();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        // Looper time is moved on by hand: after 1900 ms nothing has started, and 100 ms more,
        // 2000 ms in all, starts MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Only resetState's null entry is left, so nothing was added offline.
        assertEquals(1, MyApplication.backgrounds.size());
    }

    @Test
    public void anErrorAnswerOrNoServerOpensMainAtOnce() throws Exception {
        // A path the server does not serve gives an error answer instead of the config.
        RetrofitClient.baseUrl = server.baseUrl() + "missing/";
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());

        // With the server stopped, the next launch cannot connect at all and must still open
        // MainActivity straight away.
        server.stop();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        // After both failures the backgrounds list still holds only resetState's null entry.
        assertEquals(1, MyApplication.backgrounds.size());
    }
}
