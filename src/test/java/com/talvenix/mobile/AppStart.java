package com.talvenix.mobile;

import android.app.Activity;

import com.talvenix.mobile.ui.start.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): starts the stand-in server, launches the app's launcher activity
 * as Android does, lets the app reach its main screen, prints the texts on it and saves a PNG.
 * Not a test: Surefire's default names don't match it, so `mvn test` skips it.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {


    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        boolean reached = host.runUntilCurrentIs(MainActivity.class, 30000);
        // the tabs load their content
        host.runUntil(() -> false, 3000);
        Activity screen = host.current();
        System.out.println("== " + (reached ? "main screen" : "stopped at") + ": " + screen.getClass().getName());
        for (String text : AppHost.texts(screen.getWindow().getDecorView())) {
            System.out.println(text);
        }
        File png = new File("target/app-start.png");
        AppHost.savePng(screen, png);
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }
}
