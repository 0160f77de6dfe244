/*
 * Bukkit plugin that keeps each player's rank in rutbe.yml under Oyuncular.<name>.Rutbe, taking
 * rank names from the ordered Rutbeler list, and can mirror it to a MySQL table and to
 * PermissionsEx or GroupManager groups. onEnable loads the YAML files, starts kit-time countdowns,
 * checks for aSkyBlock, Vault and a matching version, then gives a first rank to online players
 * who have none. Joins give newcomers the first rank, and chat puts the player's rank in place of
 * a configured placeholder. The static rutbed and ranklar fields are also read by mysqlayarlayici.
 */
package com.java.speedyg.rutbe;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;
import java.util.Random;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Main extends JavaPlugin implements Listener {

	public static Main plugin;

	/**
	 * Single JDBC connection opened by mysqlyukle, used by every mysqlayarlayici query through
	 * getConnection and closed in onDisable; it stays null when MySQL is off.
	 */
	private Connection connection;
	private String host, veritabani, kadi, sifre;
	/**
	 * Set to rutbeeklentisi only inside mysqlyukle and concatenated directly into each SQL string
	 * in mysqlayarlayici.
	 */
	public String tablo;
	private int port;

	/**
	 * Filled by setupEconomy; onEnable disables the plugin when no provider is found.
	 */
	public static Economy econ = null;
	public static File rutbeayar;
	/**
	 * Loaded by rutbeDosyasiOlustur and reloaded in place by configyenile, so holders of this
	 * reference see reloaded values.
	 */
	public static FileConfiguration rutbed;
	public static File dilayar;
	public static FileConfiguration dildosyasi;

	/**
	 * These initializers run when the plugin object is constructed, reading config.yml as it is
	 * then; configyenile does not reassign them. Each & becomes § so colour codes written with &
	 * in config work.
	 */
	public String prefix = getConfig().getString("Prefix").replaceAll("&", "§");
	public String guiismi = getConfig().getString("GUI-Ismi").replaceAll("&", "§");
	/**
	 * Rank names in order, reread from rutbed at the start of each method that uses it; index 0 is
	 * the starting rank.
	 */
	public static List<String> ranklar = null;

	public boolean skyblock = getConfig().getBoolean("SkyLevel-Aktif-Edilsin-Mi");
	public boolean mysql = getConfig().getBoolean("Mysql-Kullanilsin-Mi");
	public boolean gm = getConfig().getBoolean("GroupManager-API-Kullanilsin-Mi");
	public boolean pex = getConfig().getBoolean("PermissionsEx-API-Kullanilsin-Mi");
	public boolean title = getConfig().getBoolean("Tittle-Aktif-Edilsin-Mi");
	public boolean kutlamaacik = getConfig().getBoolean("Kutlama");
	public boolean broadcast = getConfig().getBoolean("Rutbe-Atladiginda-Duyuru-Yapilsin-Mi");
	public boolean yapimci = getConfig().getBoolean("Yapimci-Gosterilsin-Mi");

	@Override
	public void onEnable()
	{
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		getServer().getPluginManager().registerEvents(new mysqlayarlayici(), this);
		getServer().getPluginManager().registerEvents(new Tittle(this), this);
		getServer().getPluginManager().registerEvents(new GUI(this), this);
		Bukkit.getConsoleSender().sendMessage(prefix+"§eEklenti aktif edili!");
		// Must run before kitsurekontrol and the later steps, since they read the static rutbed.
		configyukle();
		kitsurekontrol();
		// When skyblock is on but aSkyBlock is absent, the plugin disables itself and returns
		// before MySQL, the command and Vault are set up.
		if (skyblock)
			if (getServer().getPluginManager().getPlugin("aSkyBlock") == null){
				getServer().getPluginManager().disablePlugin(this);
				Bukkit.getConsoleSender().sendMessage(prefix+"§c'§b§baSkyBlock§c' plugini buluanamadi! Lutfen §aconfig.yml §cden §aSkyLevel-Aktif-Edilsin-Mi §ckismini devre disi birakin ya da aSkyBlock eklentisini yukleyin!");
				return;
			}
		if (mysql)
			mysqlyukle();

		getCommand("rutbe").setExecutor(new rutbe(this));
		if (gm)
			getServer().getPluginManager().registerEvents(new GMHook(this), this);

		if (!setupEconomy()){
			Bukkit.getConsoleSender().sendMessage(prefix+"§c'§bVAULT§c' eklentisi ya da '§bEKONOMI§c' sinifi bulunamadi!");
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		// The version in plugin.yml must equal Surum in config.yml, or the plugin disables itself.
		if (!getDescription().getVersion().equals(getConfig().getString("Surum"))){
			Bukkit.getConsoleSender().sendMessage(prefix+"§cMalesef §bsurum§c hatasi aldiniz... Lutfen config dosyasini silip sunucunuzu tekrar baslatiniz!");
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		onlinerutbekontrol();
		Bukkit.getConsoleSender().sendMessage(prefix+"§eEklenti yapimcisi; §bAhmet '§aOrnekDev§b' Demir");
	}

	@Override
	public void onDisable()
	{
		Bukkit.getConsoleSender().sendMessage(prefix+"§cEklenti devre disi birakildi!");
		// Connection is null when MySQL was never enabled or the connect attempt failed.
		if (getConnection() != null)
			try {
				getConnection().close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
	}

	@EventHandler
	public void giris(PlayerJoinEvent e){
		Player p = e.getPlayer();
		if(!(e.getPlayer().hasPlayedBefore())){
			yenigiren(p);
		}else{
			if(rutbed.get("Oyuncular."+e.getPlayer().getName()+".Rutbe") == null){
				yenigiren(p);
			}
		}
	}

	@EventHandler
	public void chatduzen(AsyncPlayerChatEvent e){
		ranklar = rutbed.getStringList("Rutbeler");
		if(getConfig().getBoolean("Chat-Rutbe-Gosterilsinmi")){
			String format = e.getFormat();
			String rank = ranklar.get(rutbe.rankogren(e.getPlayer().getName()));
			// MySQL is asked only when the list entry itself is null.
			if(rank == null)
				rank = mysqlayarlayici.oyuncurankinulas(e.getPlayer().getName());
			String placeholder = getConfig().getString("Placeholder");
			if(format.contains(placeholder))
				e.setFormat(e.getFormat().replace(placeholder, rank));
		}
	}

	/**
	 * Writes ranklar[0] as the rank and saves rutbe.yml before the PEX step, so the index from
	 * rutbe.rankogren is taken after the write; then mirrors the rank to GroupManager and, when no
	 * row has the UUID, to MySQL.
	 */
	public final void yenigiren(Player oyuncu){
		ranklar = rutbed.getStringList("Rutbeler");
		rutbed.set("Oyuncular."+oyuncu.getName()+".Rutbe", ranklar.get(0));
		kayit(rutbed, rutbeayar);
		if(pex){
			PermissionUser pexuser = PermissionsEx.getUser(oyuncu);
			pexuser.addGroup(ranklar.get(rutbe.rankogren(oyuncu.getName())));
		}
		if(gm)
			GMHook.setGroup(oyuncu, ranklar.get(0));
		if(mysql)
			if(!mysqlayarlayici.oyuncukontrol(oyuncu))
				mysqlayarlayici.tabloyayerlestir(oyuncu, ranklar.get(rutbe.rankogren(oyuncu.getName())));
	}

	/**
	 * Gives the first rank to players already online at enable time who lack a Rutbe entry, but
	 * only when rutbe.yml exists and Rutbeler has at least one name. Unlike yenigiren it calls
	 * tabloyayerlestir without checking first, relying on that method's own UUID check.
	 */
	private void onlinerutbekontrol(){
		ranklar = rutbed.getStringList("Rutbeler");
		List<Player> oyuncular = (List<Player>) Bukkit.getServer().getOnlinePlayers();
		for(Player p : oyuncular){
			if(rutbeayar.exists()){
				if(ranklar.size() >= 1){
					if(rutbed.get("Oyuncular."+p.getName()+".Rutbe") == null){
						rutbed.set("Oyuncular."+p.getName()+".Rutbe", ranklar.get(0));
						kayit(rutbed, rutbeayar);
						if(gm)
							GMHook.setGroup(p, ranklar.get(0));
						if(mysql)
							mysqlayarlayici.tabloyayerlestir(p, ranklar.get(0));
						if(pex){
							PermissionUser pexuser = PermissionsEx.getUser(p);
							pexuser.addGroup(ranklar.get(rutbe.rankogren(p.getName())));
						}
					}
				}
			}
		}
	}

	/**
	 * For each online player with a positive Kit-Suresi, starts a sync task with no delay and a
	 * 1200-tick period (60 seconds at 20 ticks per second) that subtracts 60 each run and saves to
	 * rutbe.yml and, if enabled, MySQL. Example: 150 becomes 90, 30, then -30, after which runs
	 * change nothing. Players at zero or below get the reset message.
	 */
	private void kitsurekontrol(){
		List<Player> oyuncular = (List<Player>) Bukkit.getServer().getOnlinePlayers();
		for(Player p : oyuncular){
			if(rutbed.getInt("Oyuncular."+p.getName()+".Kit-Suresi") > 0){
				final int azalcak = rutbed.getInt("Oyuncular."+p.getName()+".Kit-Suresi");
				BukkitScheduler schedulerdon = getServer().getScheduler();
				schedulerdon.scheduleSyncRepeatingTask(this, new Runnable()  
				{
					// The counter is a copy held by the task; each run writes it back over
					// whatever Kit-Suresi then holds.
					int sayac = azalcak;
					@Override
					public void run()
					{
						if(sayac > 0){
							sayac = sayac-60;
							rutbed.set("Oyuncular."+p.getName()+".Kit-Suresi", sayac);
							if(mysql)
								mysqlayarlayici.oyuncukitsureguncelle(p, sayac);
							kayit(rutbed, rutbeayar);
						}
					}
				}, 0L, 1200L);
			}else if(rutbed.getInt("Oyuncular."+p.getName()+".Kit-Suresi") <= 0){
				// Falls back to a built-in message when the language file was never loaded.
				if(dildosyasi != null)
					p.sendMessage(prefix+dildosyasi.getString("Mesajlar.Kit-Suren-Sifirlandi").replaceAll("&", "§"));
				else
					p.sendMessage(prefix+"§cKit suren sifirlandi!");
			}
		}
	}

	/**
	 * Returns true only when Vault is installed and a non-null Economy provider is registered,
	 * storing it in econ.
	 */
	private boolean setupEconomy() {
		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if(rsp == null) {
			return false;				
		}
		econ = rsp.getProvider();
		if(econ != null)
			return true;
		else
			return false;
	}

	/**
	 * Spawns one power-1 firework at the player with flicker, trail, aqua and yellow colours
	 * fading to red and fuchsia, and a random shape.
	 */
	public void kutlama(Player oyuncu) {
		Random ates = new Random();
		// The result is in 0..4. A result of 0 keeps the CREEPER default.
		int rastgele = ates.nextInt(5);
		FireworkEffect.Type tip = FireworkEffect.Type.CREEPER;
		// Values 1 and 3 both give BALL_LARGE, so it comes up twice as often as BURST or STAR.
		if (rastgele == 1)
			tip = FireworkEffect.Type.BALL_LARGE;
		if (rastgele == 2)
			tip = FireworkEffect.Type.BURST;
		if (rastgele == 3)
			tip = FireworkEffect.Type.BALL_LARGE;
		if (rastgele == 4)
			tip = FireworkEffect.Type.STAR;

		Firework fw = (Firework) oyuncu.getWorld().spawnEntity(oyuncu.getLocation(), EntityType.FIREWORK);
		FireworkMeta fwm = fw.getFireworkMeta();
		FireworkEffect effect = FireworkEffect.builder().flicker(true).withColor(Color.AQUA).withFade(Color.RED).withColor(Color.YELLOW).withFade(Color.FUCHSIA).with(tip).trail(true).build();
		fwm.setPower(1);
		fwm.addEffect(effect);
		fw.setFireworkMeta(fwm);
	}

	/**
	 * An IOException is only printed, so callers carry on as if the save succeeded.
	 */
	public void kayit(FileConfiguration ymlConfig, File ymlFile) {
		try {
			ymlConfig.save(ymlFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public FileConfiguration getRutbeAyar() {
		return rutbed;
	}

	/**
	 * Copies the bundled rutbe.yml out of the jar only when absent (false keeps an existing file),
	 * then loads it into a new YamlConfiguration; load errors are only printed.
	 */
	private void rutbeDosyasiOlustur() {
		rutbeayar = new File(getDataFolder(), "rutbe.yml");
		if (!rutbeayar.exists()) {
			rutbeayar.getParentFile().mkdirs();
			saveResource("rutbe.yml", false);
		}
		rutbed = new YamlConfiguration();
		try {
			rutbed.load(rutbeayar);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}

	public FileConfiguration getDilAyar() {
		return dildosyasi;
	}

	/**
	 * Same steps as rutbeDosyasiOlustur, for dil.yml and dildosyasi.
	 */
	private void dilDosyasiOlustur() {
		dilayar = new File(getDataFolder(), "dil.yml");
		if (!dilayar.exists()) {
			dilayar.getParentFile().mkdirs();
			saveResource("dil.yml", false);
		}
		dildosyasi = new YamlConfiguration();
		try {
			dildosyasi.load(dilayar);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rereads config.yml and reloads both YAML files into the same objects. getRutbeAyar and
	 * getDilAyar return null until configyukle has run, so this must come after it.
	 */
	public void configyenile(){
		reloadConfig(); 
		try {
			getRutbeAyar().load(rutbeayar); 
		} catch (IOException | InvalidConfigurationException e1) {
			e1.printStackTrace();
		}
		try {
			getDilAyar().load(dilayar); 
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
		Bukkit.getConsoleSender().sendMessage(prefix+"§aDosyalar guncellendi!");
	}
	
	/**
	 * Creates or loads dil.yml and rutbe.yml, writes dil.yml back, reloads rutbe.yml, saves
	 * config.yml, then calls configyenile, which loads both files once more.
	 */
	public void configyukle(){
		dilDosyasiOlustur();
		rutbeDosyasiOlustur();
		// With copyDefaults on, saveConfig below also writes keys that exist only in the bundled
		// config.yml.
		getConfig().options().copyDefaults(true);
		try {
			getDilAyar().save(dilayar); 
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			getRutbeAyar().load(rutbeayar); 
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
		saveConfig(); 
		saveDefaultConfig(); 
		configyenile();
	}

	public void mysqlyukle() {
		this.host = getConfig().getString("Mysql.host");
		this.veritabani = getConfig().getString("Mysql.veritabani");
		this.kadi = getConfig().getString("Mysql.kadi");
		this.sifre = getConfig().getString("Mysql.sifre");
		this.port = getConfig().getInt("Mysql.port");
		this.tablo = "rutbeeklentisi";
		try{
			synchronized (this){
				if(getConnection() != null && !getConnection().isClosed()){
					return;
				}
				// Loading the class registers the driver with DriverManager; a missing driver jar
				// ends in the ClassNotFoundException branch.
				Class.forName("com.mysql.jdbc.Driver");
				setConnection(DriverManager.getConnection("jdbc:mysql://" + this.host + ":" + this.port + "/" + this.veritabani, this.kadi, this.sifre));
				Bukkit.getConsoleSender().sendMessage(prefix+"§bMysql§a baglandi! Sorun olusmadi!");
			}
		}catch (SQLException e){
			Bukkit.getConsoleSender().sendMessage(prefix+"§cSQL hatasi aldiniz!");
			e.printStackTrace();
		}catch (ClassNotFoundException e){
			Bukkit.getConsoleSender().sendMessage(prefix+"§cSQL/Sinif hatasi aldiniz!");
			e.printStackTrace();
		}
	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}
}
