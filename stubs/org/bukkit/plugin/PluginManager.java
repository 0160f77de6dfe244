// Stand-in for the Bukkit API: the installed plug-ins and their listeners; it delivers events to
// the @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final List<JavaPlugin> eklentiler = new ArrayList<>();
	private final Map<Listener, JavaPlugin> dinleyiciler = new LinkedHashMap<>();

	public List<JavaPlugin> getPlugins() {
		return eklentiler;
	}

	public JavaPlugin getPlugin(String ad) {
		for (JavaPlugin eklenti : eklentiler)
			if (eklenti.getName().equals(ad))
				return eklenti;
		return null;
	}

	public void enablePlugin(JavaPlugin eklenti) {
		if (!eklentiler.contains(eklenti))
			eklentiler.add(eklenti);
		eklenti.setEnabled(true);
	}

	public void disablePlugin(JavaPlugin eklenti) {
		eklenti.setEnabled(false);
		dinleyiciler.values().removeIf(sahip -> sahip == eklenti);
		Bukkit.getServer().getScheduler().cancelTasks(eklenti);
	}

	public void registerEvents(Listener dinleyici, JavaPlugin eklenti) {
		dinleyiciler.put(dinleyici, eklenti);
	}

	public void callEvent(Object olay) throws ReflectiveOperationException {
		// Only public @EventHandler methods run, in registration order and without priorities. A
		// handler's exception escapes to the caller here, whereas Bukkit logs it and calls the
		// rest.
		for (Listener dinleyici : new ArrayList<>(dinleyiciler.keySet()))
			for (Method yontem : dinleyici.getClass().getMethods())
				if (yontem.isAnnotationPresent(EventHandler.class) && yontem.getParameterTypes()[0].isInstance(olay))
					yontem.invoke(dinleyici, olay);
	}
}
