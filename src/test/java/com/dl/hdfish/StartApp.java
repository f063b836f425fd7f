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
            // "sms:MOBILE" stands for the code last sent to that mobile, as read off its SMS
            java.util.regex.Matcher sms = java.util.regex.Pattern.compile("sms:(\\d+)").matcher(line);
            if (sms.find()) line = line.replace(sms.group(), String.valueOf(AppDriver.server.lastSms(sms.group(1))));
            try {
                // "wechat CODE": the WeChat app answers a sign-in request with the user's consent
                if (line.trim().startsWith("wechat ")) app.open(com.dl.hdfish.ui.personal.WeChatApp.authResponse(0, line.trim().substring(7)));
                // "wait N": N seconds pass (delayed work of the app runs)
                else if (line.trim().startsWith("wait ")) {
                    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(Long.parseLong(line.trim().substring(5))));
                    app.settle();
                } else app.step(line);
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            System.out.print(app.screen());
        }
    }
}
