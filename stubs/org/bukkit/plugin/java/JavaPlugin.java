// Stand-in for the Bukkit API: a plug-in. The plug-in's own is set up from the plugin.yml beside
// its classes, with its data folder plugins/<name>/; another plug-in's stand-in has a name alone.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {

	private final PluginDescriptionFile description;
	private final File dataFolder;
	private final Map<String, Command> komutlar = new HashMap<>();
	private FileConfiguration config;
	private boolean enabled;

	public JavaPlugin() {
		try {
			// Reads whichever plugin.yml the class loader finds first, whereas Bukkit takes the
			// description from the plug-in's own jar.
			description = new PluginDescriptionFile(getResource("plugin.yml"));
		} catch (IOException | InvalidConfigurationException e) {
			throw new IllegalStateException(e);
		}
		for (Object komut : description.getCommands())
			komutlar.put(komut.toString(), new Command());
		dataFolder = new File(getServer().getWorldContainer(), "plugins/" + description.getName());
	}

	public JavaPlugin(String ad) {
		description = new PluginDescriptionFile(ad);
		dataFolder = new File(getServer().getWorldContainer(), "plugins/" + ad);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		if (this.enabled == enabled)
			return;
		this.enabled = enabled;
		// An exception from onEnable or onDisable goes on to the caller; Bukkit's loader logs it
		// and carries on.
		if (enabled)
			onEnable();
		else
			onDisable();
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> tur) {
		for (JavaPlugin eklenti : Bukkit.getServer().getPluginManager().getPlugins())
			if (tur.isInstance(eklenti))
				return tur.cast(eklenti);
		throw new IllegalArgumentException(tur + " yuklu degil");
	}

	public String getName() {
		return description.getName();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Command getCommand(String ad) {
		return komutlar.get(ad);
	}

	public InputStream getResource(String ad) {
		return getClass().getClassLoader().getResourceAsStream(ad);
	}

	/** The data folder's config.yml, over the bundled one as its defaults. */
	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = new YamlConfiguration();
		YamlConfiguration varsayilan = new YamlConfiguration();
		File dosya = new File(dataFolder, "config.yml");
		try (InputStreamReader okuyucu = new InputStreamReader(getResource("config.yml"), StandardCharsets.UTF_8)) {
			varsayilan.load(okuyucu);
			if (dosya.exists())
				config.load(dosya);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
		config.setDefaults(varsayilan);
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	/** Copies a bundled file into the data folder; over an existing one only with replace. */
	public void saveResource(String ad, boolean replace) {
		File hedef = new File(dataFolder, ad);
		if (hedef.exists() && !replace)
			return;
		hedef.getParentFile().mkdirs();
		try (InputStream akim = getResource(ad)) {
			Files.copy(akim, hedef.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
