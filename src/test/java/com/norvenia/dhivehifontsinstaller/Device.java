package com.norvenia.dhivehifontsinstaller;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/**
 * The rooted device as the tests see it, through the su stand-in's folder (SU_STUB_DIR): what root
 * was asked to run, the user's Deny, and a busybox on PATH (its test-bin folder).
 */
final class Device {

	static final File DIR = new File(System.getenv("SU_STUB_DIR"));
	private static final File LOG = new File(DIR, "su.log");
	private static final File DENY = new File(DIR, "deny");
	private static final File BUSYBOX = new File(DIR, "test-bin/busybox");

	/** Root granted, nothing asked yet, no busybox; the app's background tasks run at once. */
	static void reset() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		LOG.delete();
		DENY.delete();
		BUSYBOX.delete();
	}

	static void denyRoot() throws IOException {
		DENY.createNewFile();
	}

	static void installBusybox() throws IOException {
		BUSYBOX.getParentFile().mkdirs();
		Files.write(BUSYBOX.toPath(), "#!/bin/sh\n".getBytes());
		BUSYBOX.setExecutable(true);
	}

	/** The commands that root was asked to run, in order. */
	static List<String> rootCommands() throws IOException {
		return LOG.exists() ? Files.readAllLines(LOG.toPath()) : Collections.<String>emptyList();
	}
}
