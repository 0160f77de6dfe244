// Stand-in for the Bukkit API: services that plug-ins register for others, by their class.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {

	private final Map<Class<?>, Object> servisler = new HashMap<>();

	public <T> void register(Class<T> tur, T provider) {
		servisler.put(tur, provider);
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> tur) {
		Object provider = servisler.get(tur);
		return provider == null ? null : new RegisteredServiceProvider<>(tur.cast(provider));
	}
}
