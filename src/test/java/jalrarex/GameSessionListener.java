package jalrarex;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

import net.fabricmc.loader.Knot;

// Runs the tests inside the game, as Fabric Loader's JUnit support does: JUnit loads the test classes through Knot.
public class GameSessionListener implements LauncherSessionListener {
	@Override
	public void launcherSessionOpened(LauncherSession session) {
		try {
			// Set when the session opens, before JUnit loads any test class, so every test class
			// resolves through the loader Knot.boot returns.
			Thread.currentThread().setContextClassLoader(Knot.boot());
		} catch (Exception e) {
			throw new IllegalStateException("the game did not boot", e);
		}
	}
}
