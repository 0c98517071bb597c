/*
 * Test helpers shared by the activity tests. serve answers the app from a MockWebServer, and
 * idleUntil drives Robolectric's main looper until a condition holds.
 */
package com.belrofen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrofen.utils.RetrofitConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class Backend {
    /** Points the app at server, which answers with json, and paths ending in .png with an image. */
    public static void serve(MockWebServer server, String json) throws IOException {
        byte[] png = Files.readAllBytes(Paths.get("stubs/backend/images/action.png"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every path that does not end in .png gets the same JSON, whatever the endpoint;
                // the one PNG file, read once, answers every image request.
                return request.getPath().endsWith(".png") ? new MockResponse().setBody(new Buffer().write(png)) : new MockResponse().setBody(json);
            }
        });
        // Must run before the activity sends its request, because that request reads BASE_URL when
        // it builds its client.
        RetrofitConfig.BASE_URL = server.url("/").toString();
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds, about 5 s in all. Each round runs the main-looper tasks that are
        // due, such as Retrofit callbacks, then sleeps 10 ms so network and image threads can
        // progress.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
