package com.dl.hdfish;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start command's runner (see README): starts the app from its launcher and runs the typed
 * steps of the file named by -Dsteps, printing the screen after each. Not a test: Surefire runs
 * it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver().launch();
        System.out.print(app.screen());
        String steps = System.getProperty("steps");
        if (steps == null || steps.isEmpty()) return;
        for (String line : Files.readAllLines(Paths.get(steps), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
            System.out.println("> " + line.trim());
            try {
                app.step(line);
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            System.out.print(app.screen());
        }
    }
}
