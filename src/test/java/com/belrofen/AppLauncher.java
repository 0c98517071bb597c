/*
 * Needs python3 and a working directory that holds stubs/backend. Since Backend.serve is never
 * called, RetrofitConfig.BASE_URL keeps its default and the app reaches that server on port 8080.
 */
package com.belrofen;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrofen.activity.MainActivity;

import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app: the backend stand-in, then MainActivity under Robolectric; prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void run() throws Exception {
        // inheritIO lets the server's own output appear alongside the printed rows.
        Process backend = new ProcessBuilder("python3", "stubs/backend/server.py").inheritIO().start();
        try {
            // Waits, at most about five seconds, until the port accepts a connection, so the app's
            // first request is not refused.
            Backend.idleUntil(() -> {
                try (Socket socket = new Socket("localhost", 8080)) {
                    return true;
                } catch (Exception e) {
                    return false;
                }
            });
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.rvCategory);
            Backend.idleUntil(() -> list.getChildCount() > 0);
            System.out.println("Title: " + activity.getSupportActionBar().getTitle());
            // Only rows laid out on screen are children, so a long list prints just its visible
            // part.
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("Row: " + ((TextView) list.getChildAt(i).findViewById(R.id.tvCategoryName)).getText());
            }
        } finally {
            // Runs even when a wait fails, so no server process is left holding the port.
            backend.destroy();
        }
    }
}
