// Server API stand-in: a plug-in's plugin.yml.
package org.bukkit.plugin;

import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile extends YamlConfiguration {
	public String getVersion() {
		return getString("version");
	}
}
