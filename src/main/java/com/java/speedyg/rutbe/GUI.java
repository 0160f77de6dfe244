/*
 * Builds and drives a 54-slot chest menu for the rank plugin. envanterAc reloads the rank list,
 * recreates the inventory, fills the fixed command and help items, adds four player-specific items
 * and opens it for the player. The static gui field and the static main reference are shared by
 * every method, so a GUI must be constructed before any static method runs, and
 * guiozellikleriolustur must run before itemekle because itemekle writes into gui. tiklama, as an
 * event listener, recognises the menu by its title and acts on the clicked raw slot, cancelling
 * the click so items stay in place. Messages come from the language file with & turned into §
 * colour codes.
 */
package com.java.speedyg.rutbe;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUI implements Listener{
	
	/**
	 * Plugin instance held statically so the static builders can read the title, prefix and
	 * config; it is only set by the constructor.
	 */
	static Main main;
	/**
	 * Current menu inventory, replaced with a new one on every envanterAc call; tiklama compares
	 * clicked inventory titles against its name.
	 */
	public static Inventory gui;
	public GUI(Main main) {
		this.main = main;
	}
public static void guiozellikleriolustur() {
	// No owner, 54 slots (six rows of nine), titled with main.guiismi, which tiklama later matches
	// by substring.
	gui = Bukkit.getServer().createInventory(null, 54,main.guiismi);
}
/**
 * Fills every slot that does not depend on the player: command books on top, help papers below
 * them, filler rows, admin books and their papers, the version shelf and the close door.
 */
public static void itemekle() {
	ItemStack item1 = new ItemStack(Material.AIR);
	ItemMeta i1m = item1.getItemMeta();
	item1.setItemMeta(i1m);
	ItemStack item2 = new ItemStack(Material.AIR); 
	ItemMeta i2m = item2.getItemMeta();
	item2.setItemMeta(i2m);
	// Rows three and four (18-35) get filler except 21, 23, 30 and 32, which envanterAc later
	// fills with the rank, kit, next-rank and money items.
	for(int i = 18; i < 27;i++) {
		if(!(i==21) && !(i==23)) {
		gui.setItem(i, item1); }}
	for(int i = 27; i < 36;i++) {
		if(!(i==30) && !(i==32)) {
			gui.setItem(i, item2); }}
	ItemStack admin = new ItemStack(Material.ENCHANTED_BOOK);
	ItemMeta ameta = admin.getItemMeta();
	// One admin stack and meta are relabelled before each placement into slots 36, 38, 40 and 42.
	ameta.setDisplayName("§7/rutbe kitduzenle §8[Kit İsmi]");
	admin.setItemMeta(ameta);
	gui.setItem(36,admin);
	ameta.setDisplayName("§7/rutbe reload");
	admin.setItemMeta(ameta);
	gui.setItem(38,admin);
	ameta.setDisplayName("§7/rutbe kitsuresinisifirla §8[Oyuncu Adı]");
	admin.setItemMeta(ameta);
	gui.setItem(40,admin);
	ameta.setDisplayName("§7/rutbe ver §8[Oyuncu Adı] §8[Rütbe]");
	admin.setItemMeta(ameta);
	gui.setItem(42,admin);
	ArrayList<String> tikla = new ArrayList<String>();
	ItemStack item7 = new ItemStack(Material.BOOK);
	ItemMeta meta = item7.getItemMeta();
	// Top-row books sit at even slots 0 to 8, and tiklama acts on clicks at 0, 2, 4 and 6.
	meta.setDisplayName("§a/rutbe atla");
	tikla.add("§eKullanmak için tıklayabilirsiniz.");
	meta.setLore(tikla);
	item7.setItemMeta(meta);
	gui.setItem(0,item7);
	meta.setLore(tikla);
	meta.setDisplayName("§a/rutbe bilgi");
	tikla.add("§eKullanmak için tıklayabilirsiniz.");
	item7.setItemMeta(meta);
	gui.setItem(2,item7);
	meta.setDisplayName("§a/rutbe rutbeler");
	item7.setItemMeta(meta);
	gui.setItem(4,item7);
	meta.setDisplayName("§a/rutbe ekipman");
	item7.setItemMeta(meta);
	gui.setItem(6,item7);
	// The lore is emptied so the slot 8 book shows no click hint; tiklama has no branch for slot
	// 8, so clicking it is only cancelled.
	tikla.clear();
	meta.setLore(tikla);
	meta.setDisplayName("§a/rutbe ogren §b[Oyuncu Adı]");
	item7.setItemMeta(meta);
	gui.setItem(8,item7);
    ItemStack bilgi1 = new ItemStack(Material.PAPER);
	ItemMeta bmeta = bilgi1.getItemMeta();
	// Second-row papers at 9, 11, 13, 15 and 17 explain the book directly above; bmeta and lore1
	// are cleared and refilled for each.
	bmeta.setDisplayName("§eBilgilendirme:");
	ArrayList<String> lore1 = new ArrayList<String>();
	lore1.clear();
	lore1.add("§6Bu komut ile eğer gereksinimini");
	lore1.add("§6sağlayabiliyorsanız bir üst");
	lore1.add("§6rütbeye çıkabilirsiniz.");
	lore1.add("§bKullanım : §2/rutbe atla");
	bmeta.setLore(lore1);
    bilgi1.setItemMeta(bmeta);
	gui.setItem(9,bilgi1);
	
	lore1.clear();
	lore1.add("§6Bu komut ile rütbe sistemi");
	lore1.add("§6hakkinda tüm bilgilere");
	lore1.add("§6ulaşabilirsiniz.");
	lore1.add("§bKullanım : §2/rutbe bilgi");
	bmeta.setLore(lore1);
	bilgi1.setItemMeta(bmeta);
	gui.setItem(11,bilgi1);
	
	lore1.clear();
	lore1.add("§6Bu komut ile rütbe");
	lore1.add("§6listesini ve maliyetlerini");
	lore1.add("§6görüntüleyebilirsiniz.");
	lore1.add("§bKullanım : §2/rutbe rutbeler");
	bmeta.setLore(lore1);
	bilgi1.setItemMeta(bmeta);
	gui.setItem(13,bilgi1);
	
	lore1.clear();
	lore1.add("§6Bu komut ile rütbe");
	lore1.add("§6ekipmanını edinebilirsiniz.");
	// The cooldown is divided by 60 with integer division for the minutes shown, e.g. 3600 gives
	// 60 and 90 gives 1.
	lore1.add("§6Kullanım süresi §b"+Main.rutbed.getInt("Kit-Sureleri")/60+" §6dakikada bir defa.");
	lore1.add("§bKullanım : §2/rutbe ekipman");
	bmeta.setLore(lore1);
	bilgi1.setItemMeta(bmeta);
	gui.setItem(15,bilgi1);
	
	lore1.clear();
	lore1.add("§6Bu komut ile aktif olan");
	lore1.add("§6harhangi bir oyunucunun");
	lore1.add("§6rütbesini ogrenebilirsiniz.");
	lore1.add("§bKullanım : §2/rutbe ogren §b[Oyuncu Adı]");
	bmeta.setLore(lore1);
	bilgi1.setItemMeta(bmeta);
	
	gui.setItem(17,bilgi1);
	
	
	// Spacer slots between the top books and their papers, and between the admin books and their
	// papers, get the filler stacks.
	gui.setItem(1,item1);
	gui.setItem(10,item1);
	gui.setItem(3,item1);
	gui.setItem(12,item1);
	gui.setItem(5,item1);
	gui.setItem(14,item1);
	gui.setItem(7,item1);
	gui.setItem(16,item1);
	gui.setItem(37,item2);
	gui.setItem(46,item2);
	gui.setItem(39,item2);
	gui.setItem(48,item2);
	gui.setItem(41,item2);
	gui.setItem(50,item2);
	gui.setItem(43,item2);
	gui.setItem(52,item2);

	// Bottom-row papers at 45, 47, 49 and 51 explain the admin book above each; tiklama handles
	// both rows with the same branch.
	lore1.clear();
	lore1.add("§6Bu komut ile istediğiniz rütbenin");
	lore1.add("§6kitini envanterinizdeki ilk 9 item olarak");
	lore1.add("§6ayarlayabilirsiniz.");
	lore1.add("§bKullanım : §7/rutbe kitduzenle §8[Kit İsmi]");
	bmeta.setLore(lore1);
	bilgi1.setItemMeta(bmeta);
	gui.setItem(45,bilgi1);
	
	lore1.clear();
	lore1.add("§6Bu komut ile ayar");
	lore1.add("§6dosyalarını ve dil dosyasını");
	lore1.add("§6guncelleyebilirsiniz.");
	lore1.add("§bKullanım : §7/rutbe reload");
	bmeta.setLore(lore1);
	bilgi1.setItemMeta(bmeta);
	gui.setItem(47,bilgi1);
	
	lore1.clear();
	lore1.add("§6Bu komut ile istediğiniz oyuncunun ya da"); 
	lore1.add("§6aktif olan tüm oyuncularin kit süresini sıfırlarsınız.");
	lore1.add("§6Aktif olan tüm oyuncuların kitini sıfırlamak için §dTUM_OYUNCULAR§6 yaziniz");
	lore1.add("§bKullanım : §7/rutbe kitsüresinisıfırla §8[Oyuncu Adı / TUM_OYUNCULAR]");
	bmeta.setLore(lore1);
	bilgi1.setItemMeta(bmeta);
	gui.setItem(49,bilgi1);
	
	lore1.clear();
	lore1.add("§6Bu komut ile istediğiniz oyuncuya");
	lore1.add("§6rütbe listesinde bulunan istediğiniz"); 
	lore1.add("§6bir rütbeyi verebilirsiniz.(§cBüyük/Küçük harf duyarlıdır§6)");
	lore1.add("§bKullanım : §7/rutbe ver §8[Oyuncu Adı] [Rütbe]");
	bmeta.setLore(lore1);
	bilgi1.setItemMeta(bmeta);
	gui.setItem(51,bilgi1);
	
	lore1.clear();
	// The door in slot 53 is handled by tiklama, which only cancels the click and closes the menu.
	ItemStack kapi = new ItemStack(Material.IRON_DOOR);
	ItemMeta kmeta = kapi.getItemMeta();
	kmeta.setDisplayName("§eMenüyü Kapat");
	ArrayList<String> lore = new ArrayList<String>();
	lore.add("§bMenüyü kapatmak");
	lore.add("§biçin tıklayınız!");
	kmeta.setLore(lore);
	kapi.setItemMeta(kmeta);
	gui.setItem(53,kapi);
	lore.clear();
	
	ItemStack version = new ItemStack(Material.BOOKSHELF);
	ItemMeta vmeta = version.getItemMeta();
	vmeta.setDisplayName("§eEklenti Sürümü");
	lore.add("§e§m--------------");
	// The version is read as a double from the config key Surum, the same value the slot 44 click
	// reports.
	lore.add("§b        v"+main.getConfig().getDouble("Surum"));
	lore.add("§e§m--------------");
	vmeta.setLore(lore);
	version.setItemMeta(vmeta);
	gui.setItem(44, version);
	lore.clear();

}
/**
 * Rebuilds the whole menu for this player and opens it; the four personal items overwrite nothing,
 * since itemekle leaves slots 21, 23, 30 and 32 empty.
 */
public static void envanterAc(Player p) {
	// The rank list is reloaded first because rankogren's result is used as an index into it.
	Main.ranklar = Main.rutbed.getStringList("Rutbeler");
	guiozellikleriolustur();
	itemekle();
	ItemStack iki1 = new ItemStack(Material.DIAMOND);
	ItemMeta iki1meta = iki1.getItemMeta();
	iki1meta.setDisplayName("§eŞuanki Rütben");
	ArrayList<String> dex1 = new ArrayList<String>();
	dex1.add("§b"+Main.ranklar.get(rutbe.rankogren(p.getName())));
	iki1meta.setLore(dex1);
	iki1.setItemMeta(iki1meta);
	dex1.clear();
	gui.setItem(21,iki1);
	
	ItemStack iki2 = new ItemStack(Material.IRON_INGOT);
	ItemMeta iki2meta = iki2.getItemMeta();
	iki2meta.setDisplayName("§eKit Bilgisi");
	ArrayList<String> dex2 = new ArrayList<String>();
	// A stored cooldown of exactly 0 shows the ready text; any other value shows whole minutes,
	// e.g. 150 shows 2.
	if(Main.rutbed.getInt("Oyuncular."+p.getName()+".Kit-Suresi")==0) {
	 dex2.add("§BKitinizi alabilirsiniz! Almak için tıklayın!");
	}else {
	dex2.add("§b"+Main.rutbed.getInt("Oyuncular."+p.getName()+".Kit-Suresi")/60+" dakika.");
	}iki2meta.setLore(dex2);iki2.setItemMeta(iki2meta);dex2.clear();
	gui.setItem(23,iki2);
	
	ItemStack item3 = new ItemStack(Material.GOLD_INGOT);
	ItemMeta i3 = item3.getItemMeta();
	i3.setDisplayName("§eBir Sonraki Rütbe");
	ArrayList<String> dex3 = new ArrayList<String>();
	// A next rank exists only when the current position is below the last index: with ranks A, B,
	// C, a player on B (1) sees C, and one on C (2) gets the top-rank text.
	if(rutbe.ranksirasi(Main.ranklar.get(rutbe.rankogren(p.getName())))<Main.ranklar.size()-1) {
		dex3.add("§b"+Main.ranklar.get(rutbe.rankogren(p.getName())+1));
	}else {
		dex3.add("§bEn yüksek rütbedesin!");
	}
	i3.setLore(dex3);item3.setItemMeta(i3);dex3.clear();
	gui.setItem(30,item3);	
	
	
	ItemStack item4 = new ItemStack(Material.EMERALD);
	ItemMeta i4 = item4.getItemMeta();
	i4.setDisplayName("§eMali Durum");
	ArrayList<String> dex4 = new ArrayList<String>();
	// The balance is looked up by player name through the economy hook; the next cost is read from
	// Maliyet.<next rank name>.
	dex4.add("§bParan : "+Main.econ.getBalance(p.getName()));
	if(rutbe.ranksirasi(Main.ranklar.get(rutbe.rankogren(p.getName())))<Main.ranklar.size()-1) {
		dex4.add("§bSonraki Rütbe Maliyeti : "+Main.rutbed.getInt("Maliyet."+Main.ranklar.get(rutbe.rankogren(p.getName())+1)));
	}else {
		dex4.add("§bŞuan en yüksek rütbedesin.");
	}
	i4.setLore(dex4);item4.setItemMeta(i4);dex4.clear();
	gui.setItem(32,item4);	
	p.openInventory(gui);
	
}	
/**
 * Handles clicks in the menu: each recognised slot runs its action, and every click in a matching
 * inventory is cancelled so no item can be taken or placed.
 */
@EventHandler
public void tiklama(InventoryClickEvent e) {
	Main.ranklar = Main.rutbed.getStringList("Rutbeler");
	Player p = (Player)e.getWhoClicked();
	// The match is a title substring test, so any inventory whose title contains the menu title is
	// handled here; gui must already have been built.
	if(e.getInventory().getName().contains(gui.getName())) {
		// Raw slots 0 to 53 are the menu itself; clicks in the player's own inventory have higher
		// raw slots and fall through to the final else, which only cancels them.
		if(e.getRawSlot()==0) {
			e.setCancelled(true);
			// Attempts promotion from the player's current rank index, then closes the menu.
			rutbe.rankatlat(p,rutbe.rankogren(p.getName()));
			p.closeInventory();
		}else if(e.getRawSlot()==4) {
			e.setCancelled(true);
			if(Main.ranklar!=null) {
				p.sendMessage(Main.dildosyasi.getString("Mesajlar.Rutbeler-Baslik").replaceAll("&", "§"));
				// Prints each rank with its 1-based position in <sira>; the player's own rank uses
				// a separate message, and the others show their cost from Maliyet.
				for(int index =0;index<Main.ranklar.size();index++) {
					if(Main.ranklar.get(rutbe.rankogren(p.getName()))==Main.ranklar.get(index)) { 
					p.sendMessage(Main.dildosyasi.getString("Mesajlar.Rutbeler-Bu-Rutbedesiniz").replaceAll("<sira>", String.valueOf(index+1)).replaceAll("&", "§").replaceAll("<rutbe>", Main.ranklar.get(index)));
					}
					else {
						p.sendMessage(Main.dildosyasi.getString("Mesajlar.Rutbeleri-Listele").replaceAll("<rutbe>", Main.ranklar.get(index)).replaceAll("<sira>", String.valueOf(index+1)).replaceAll("&", "§").replaceAll("<maliyet>", String.valueOf(Main.rutbed.getInt("Maliyet."+Main.ranklar.get(index)))));
					}
					}
			}else {
				p.sendMessage(main.prefix+Main.dildosyasi.getString("Mesajlar.Rutbeler-Duzenlenmedi").replaceAll("&", "§"));
			}
			p.closeInventory();
		}else if(e.getRawSlot()==2) {
			e.setCancelled(true);
			List<String> bilgi = Main.dildosyasi.getStringList("Bilgi");
			if(bilgi.size()>=1) {
				p.sendMessage(Main.dildosyasi.getString("Mesajlar.Rutbe-Bilgi-Baslik").replaceAll("&", "§"));
				// Info lines are numbered from 1, with <rutbe> and %oyuncu% replaced by the
				// player's rank and name.
				for(int index = 0;index<bilgi.size();index++) {
					p.sendMessage("§6[§3"+(index+1)+"§6]§3"+bilgi.get(index).replaceAll("<rutbe>", Main.ranklar.get(rutbe.rankogren(p.getName()))).replaceAll("&", "§").replaceAll("%oyuncu%", p.getName()));
				}
			}else {
				p.sendMessage(main.prefix+Main.dildosyasi.getString("Mesajlar.Bilgi-Duzenlenmedi").replaceAll("&", "§"));
			}
			
			p.closeInventory();
		}else if(e.getRawSlot()==6) {
			e.setCancelled(true);
			// Gives the kit only when the remaining cooldown is zero or less and the player has a
			// Rutbe entry. It adds up to nine numbered items from Kitler.<rank>.0-8, skipping
			// absent ones, then runs the celebration and restarts the cooldown with Kit-Sureleri.
			int sure = Main.rutbed.getInt("Kit-Sureleri");
			  if(Main.rutbed.getInt("Oyuncular."+p.getName()+".Kit-Suresi")<=0) {
			  	if(Main.rutbed.getString("Oyuncular."+p.getName()+".Rutbe")!=null) {
			  	int sirasi = rutbe.rankogren(p.getName());
			  	String oyuncuranki = Main.ranklar.get(sirasi);
			  	for(int index = 0;index<9;index++) {
			  		if(Main.rutbed.get("Kitler."+oyuncuranki+"."+index)!=null) { 
					    ItemStack itemler = (ItemStack) Main.rutbed.get("Kitler."+oyuncuranki+"."+index);
					    if(Main.rutbed.getString("Kitler."+oyuncuranki+"."+index)==null) {
					    	break;
					    }
					    p.getInventory().addItem(itemler);}
			  	}
			    p.sendMessage(main.prefix+Main.dildosyasi.getString("Mesajlar.Ekipman-Verildi").replaceAll("&", "§"));
			    main.kutlama(p);
				rutbe.sureekle(p, sure);
			   }else {
				   p.sendMessage(main.prefix+Main.dildosyasi.getString("Mesajlar.Ekipman-Duzenlenmedi").replaceAll("&", "§"));
			   }
			  
			 
		    }else {
			   // The remaining cooldown is filled into <sure> in whole minutes.
			   p.sendMessage(main.prefix+Main.dildosyasi.getString("Mesajlar.Kit-Suren-Dolmadi").replaceAll("&", "§").replaceAll("<sure>", String.valueOf(Main.rutbed.getInt("Oyuncular."+p.getName()+".Kit-Suresi")/60)));
		     }
			p.closeInventory();
		}else if(e.getRawSlot()==36||e.getRawSlot()==45||e.getRawSlot()==38||e.getRawSlot()==47||e.getRawSlot()==40||e.getRawSlot()==49||e.getRawSlot()==42||e.getRawSlot()==51)  {
			// admin command slots are informational only; the commands must be typed
			if(!p.hasPermission("rutbe.admin")) {
				e.setCancelled(true);
				p.closeInventory();
				p.sendMessage(main.prefix+Main.dildosyasi.getString("Mesajlar.Yonetici-Komutlari-Mesaji").replaceAll("&", "§"));
			}else {
				e.setCancelled(true);
				p.sendMessage(main.prefix+Main.dildosyasi.getString("Mesajlar.Sadece-Yazarak-Kullanim").replaceAll("&", "§"));
				p.closeInventory();
			}	
		}else if(e.getRawSlot()==53){
			e.setCancelled(true);
			p.closeInventory();
		}else if(e.getRawSlot()==44) {
			e.setCancelled(true);
			// When yapimci is set, an author line is sent before the version; otherwise only the
			// prefixed version line is sent.
			if(main.yapimci) {
				p.sendMessage("§bEklenti Yapımcısı :  §aAhmet Kaya");
				p.sendMessage("§bSürüm: §av"+main.getConfig().getDouble("Surum"));
			}else {
				p.sendMessage(main.prefix+"§aSürüm: §bv"+main.getConfig().getDouble("Surum"));
			}
			p.closeInventory();
		}else if(e.getRawSlot()==23) {
			// Same kit flow as slot 6, except that here the menu closes before delivery rather
			// than after it.
			e.setCancelled(true);
			p.closeInventory();
			int sure = Main.rutbed.getInt("Kit-Sureleri");
			  if(Main.rutbed.getInt("Oyuncular."+p.getName()+".Kit-Suresi")<=0) {
			  	if(Main.rutbed.getString("Oyuncular."+p.getName()+".Rutbe")!=null) {
			  	int sirasi = rutbe.rankogren(p.getName());
			  	String oyuncuranki = Main.ranklar.get(sirasi);
			  	for(int index = 0;index<9;index++) {
			  		if(Main.rutbed.get("Kitler."+oyuncuranki+"."+index)!=null) { 
					    ItemStack itemler = (ItemStack) Main.rutbed.get("Kitler."+oyuncuranki+"."+index);
					    if(Main.rutbed.getString("Kitler."+oyuncuranki+"."+index)==null) {
					    	break;
					    }
					    p.getInventory().addItem(itemler);}
			  	}
			    p.sendMessage(main.prefix+Main.dildosyasi.getString("Mesajlar.Ekipman-Verildi").replaceAll("&", "§"));
			    main.kutlama(p);
				rutbe.sureekle(p, sure);
			  }else {
				  p.sendMessage(main.prefix+Main.dildosyasi.getString("Mesajlar.Ekipman-Duzenlenmedi").replaceAll("&", "§"));
			  }
		   }else {
			   p.sendMessage(main.prefix+Main.dildosyasi.getString("Mesajlar.Kit-Suren-Dolmadi").replaceAll("&", "§").replaceAll("<sure>", String.valueOf(Main.rutbed.getInt("Oyuncular."+p.getName()+".Kit-Suresi")/60)));
		     }
		}else if(e.getRawSlot()==21) {
			// Repeats the current rank shown on the diamond as a chat message.
			p.sendMessage(main.prefix+"§aRütben : §b"+Main.ranklar.get(rutbe.rankogren(p.getName())));
			e.setCancelled(true);
			p.closeInventory();
		}
		else {
			// Any other slot, including filler, spacers and help papers, is only cancelled, and
			// the menu stays open.
			e.setCancelled(true);
		}
	}	
}

}
