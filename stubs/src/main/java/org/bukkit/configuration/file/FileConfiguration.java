// Server API stand-in: a configuration read from and saved to YAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration extends ConfigurationSection {
	protected FileConfiguration() {
		super(new LinkedHashMap<>());
	}

	public void load(Reader reader) {
		Map<String, Object> loaded = new Yaml().load(reader);
		if (loaded != null) {
			map.putAll(loaded);
		}
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Bukkit first makes missing parent folders; here the write fails instead.
		Files.write(file.toPath(), new Yaml(options).dump(map).getBytes("UTF-8"));
	}
}
