/*
 * Launches the home screen, draws its decor view into an ARGB bitmap and writes it as a PNG under
 * target, so the screen can be looked at without a device. Native graphics mode is what makes the
 * draw produce real pixels.
 */
package com.sysazo.zhs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: opens the launcher activity from the manifest as a phone's launcher
 * would, saves a picture of the screen and prints its path. Run: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {
	@Test
	public void show() throws Exception {
		View screen = start().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/home.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Home screen: " + file.getAbsolutePath());
	}
}
