package com.solsatra.android.ANMP.GloftMBHM;

import com.solsatra.android.ANMP.GloftMBHM.installer.GameInstaller;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts Game as the launcher leaves it, and reads what the engine stand-in printed: it also appends each line to the
 * file that ENGINE_LOG names (set by the build).
 */
final class Games {
	static ActivityController<Game> start() {
		GameInstaller.sbStarted = true;
		return Robolectric.buildActivity(Game.class).setup();
	}

	static long engineMark() throws IOException {
		try (RandomAccessFile log = new RandomAccessFile(System.getenv("ENGINE_LOG"), "rw")) {
			return log.length();
		}
	}

	/** The engine's lines printed since the mark. */
	static List<String> engineLines(long mark) throws IOException {
		try (RandomAccessFile log = new RandomAccessFile(System.getenv("ENGINE_LOG"), "r")) {
			byte[] data = new byte[(int) (log.length() - mark)];
			log.seek(mark);
			log.readFully(data);
			String text = new String(data, StandardCharsets.UTF_8);
			return text.isEmpty() ? List.of() : Arrays.asList(text.split("\n"));
		}
	}
}
