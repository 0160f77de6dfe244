// Stand-in for the Bukkit API: name, version, main class and commands of a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile {

	private final String name, version, main;
	private final Set<?> commands;

	public PluginDescriptionFile(InputStream akim) throws IOException, InvalidConfigurationException {
		YamlConfiguration yml = new YamlConfiguration();
		try (Reader okuyucu = new InputStreamReader(akim, StandardCharsets.UTF_8)) {
			yml.load(okuyucu);
		}
		name = yml.getString("name");
		version = yml.getString("version");
		main = yml.getString("main");
		commands = yml.get("commands") instanceof Map ? ((Map<?, ?>) yml.get("commands")).keySet() : Collections.emptySet();
	}

	/** Another plug-in's stand-in, known by its name alone. */
	public PluginDescriptionFile(String name) {
		this.name = name;
		version = main = null;
		commands = Collections.emptySet();
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	/**
	 * Only the command names; Bukkit's getCommands returns a map from each name to its settings.
	 */
	public Set<?> getCommands() {
		return commands;
	}
}
