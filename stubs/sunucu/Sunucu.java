// Stand-in for a Minecraft server: loads the plug-in named by plugin.yml through a class loader of
// its own, with the other plug-ins' stand-ins beside it, and plays the players and the console
// from console lines. The program arguments name the players online before the plug-in starts.
package sunucu;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

import com.wasteofplastic.askyblock.ASkyBlockAPI;

import net.milkbowl.vault.economy.Economy;
import org.anjocaido.groupmanager.GroupManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Sunucu {

	private final Server server;
	private final Set<String> gecmis = new HashSet<>();
	private JavaPlugin eklenti;

	public Sunucu(File klasor, PrintStream cikti, String... cevrimici) {
		server = new Server(klasor, cikti);
		Bukkit.setServer(server);
		for (String ad : cevrimici) {
			gecmis.add(ad);
			server.getOnlinePlayers().add(new Player(ad, true));
		}
	}

	/** Installs the stand-ins of these plug-ins: Vault, PermissionsEx, GroupManager, aSkyBlock. */
	public void kur(String... adlar) {
		for (String ad : adlar) {
			if (ad.equals("Vault"))
				server.getServicesManager().register(Economy.class, new Economy());
			server.getPluginManager().enablePlugin(ad.equals("PermissionsEx") ? new PermissionsEx() : ad.equals("GroupManager") ? new GroupManager() : new JavaPlugin(ad));
		}
	}

	public JavaPlugin baslat() throws Exception {
		ClassLoader ust = getClass().getClassLoader();
		PluginDescriptionFile tarif = new PluginDescriptionFile(ust.getResourceAsStream("plugin.yml"));
		String paket = tarif.getMain().substring(0, tarif.getMain().lastIndexOf('.') + 1);
		// The plug-in's own classes are defined anew for each load; the API's come from the server.
		ClassLoader yukleyici = new URLClassLoader(new URL[] { new URL(ust.getResource("plugin.yml"), ".") }, ust) {
			@Override
			protected Class<?> loadClass(String ad, boolean coz) throws ClassNotFoundException {
				if (!ad.startsWith(paket))
					return super.loadClass(ad, coz);
				synchronized (getClassLoadingLock(ad)) {
					Class<?> sinif = findLoadedClass(ad);
					return sinif != null ? sinif : findClass(ad);
				}
			}
		};
		eklenti = (JavaPlugin) yukleyici.loadClass(tarif.getMain()).getDeclaredConstructor().newInstance();
		server.getPluginManager().enablePlugin(eklenti);
		if (!eklenti.isEnabled())
			server.yaz(tarif.getName() + " devre disi kaldi.");
		return eklenti;
	}

	public void durdur() {
		server.getPluginManager().disablePlugin(eklenti);
	}

	/** One console line; see the README. */
	public void satir(String satir) {
		String[] parca = satir.trim().split(" ", 3);
		try {
			switch (parca[0]) {
			case "join":
				// hasPlayedBefore is false only for a name's first join during this run, and names
				// given at start count as seen. A real server keeps this record across restarts.
				Player yeni = new Player(parca[1], !gecmis.add(parca[1]));
				server.getOnlinePlayers().add(yeni);
				server.getPluginManager().callEvent(new PlayerJoinEvent(yeni));
				break;
			case "quit":
				// No quit event is fired, unlike on a Bukkit server.
				server.getOnlinePlayers().remove(oyuncu(parca[1]));
				break;
			case "op":
				oyuncu(parca[1]).setOp(true);
				break;
			case "say":
				if (parca[2].startsWith("/")) {
					komut(oyuncu(parca[1]), parca[2].substring(1));
					break;
				}
				AsyncPlayerChatEvent sohbet = new AsyncPlayerChatEvent(oyuncu(parca[1]), System.getProperty("sohbet.bicimi", "<%1$s> %2$s"));
				// The event is fired on the calling thread, whereas Bukkit fires a player's chat
				// event off the main thread.
				server.getPluginManager().callEvent(sohbet);
				// The format gets the plain name and the message; Bukkit passes the player's
				// display name.
				server.yaz(String.format(sohbet.getFormat(), parca[1], parca[2]));
				break;
			case "click":
				Player tiklayan = oyuncu(parca[1]);
				if (tiklayan.getOpenInventory() == null)
					throw new IllegalStateException(parca[1] + " menu acmadi");
				InventoryClickEvent tiklama = new InventoryClickEvent(tiklayan, tiklayan.getOpenInventory(), Integer.parseInt(parca[2]));
				server.getPluginManager().callEvent(tiklama);
				server.yaz("tiklama " + (tiklama.isCancelled() ? "iptal edildi" : "gecti"));
				break;
			case "give":
				String[] esya = parca[2].split(" ");
				oyuncu(parca[1]).getInventory().setItem(Integer.parseInt(esya[0]), new ItemStack(Material.valueOf(esya[1]), Integer.parseInt(esya[2])));
				break;
			case "inv":
				server.yaz(oyuncu(parca[1]).getInventory().toString());
				break;
			case "money":
				server.getServicesManager().getRegistration(Economy.class).getProvider().setBalance(parca[1], Double.parseDouble(parca[2]));
				break;
			case "island":
				ASkyBlockAPI.getInstance().setIslandLevel(oyuncu(parca[1]).getUniqueId(), Integer.parseInt(parca[2]));
				break;
			case "tick":
				for (int i = Integer.parseInt(parca[1]); i > 0; i--)
					server.getScheduler().tick();
				break;
			default:
				if (!parca[0].startsWith("/"))
					throw new IllegalArgumentException("bilinmeyen satir: " + satir);
				komut(server.getConsoleSender(), satir.trim().substring(1));
			}
		} catch (Exception e) {
			server.yaz("Hata: " + e);
			e.printStackTrace();
		}
	}

	private Player oyuncu(String ad) {
		Player oyuncu = server.getPlayer(ad);
		if (oyuncu == null)
			throw new IllegalArgumentException(ad + " oyunda degil");
		return oyuncu;
	}

	private void komut(CommandSender gonderen, String metin) {
		String[] kelimeler = metin.split(" ");
		for (JavaPlugin sahip : server.getPluginManager().getPlugins())
			if (sahip.isEnabled() && sahip.getCommand(kelimeler[0]) != null) {
				sahip.getCommand(kelimeler[0]).execute(gonderen, kelimeler[0], Arrays.copyOfRange(kelimeler, 1, kelimeler.length));
				return;
			}
		server.yaz("Bilinmeyen komut: /" + kelimeler[0]);
	}

	public static void main(String[] args) throws Exception {
		Sunucu sunucu = new Sunucu(new File("calisma"), System.out, args);
		sunucu.kur("Vault", "PermissionsEx", "GroupManager", "aSkyBlock");
		sunucu.baslat();
		BufferedReader konsol = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String satir = konsol.readLine(); satir != null && !satir.trim().equals("stop"); satir = konsol.readLine())
			sunucu.satir(satir);
		sunucu.durdur();
	}
}
