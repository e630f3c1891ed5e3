// Server API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), "UTF-8")) {
			config.load(reader);
		} catch (NoSuchFileException e) {
			// a missing file gives an empty configuration
		} catch (IOException e) {
			// Bukkit logs this and returns the empty configuration.
			throw new UncheckedIOException(e);
		}
		return config;
	}
}
