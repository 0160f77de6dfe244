/*
 * Handles the rank command: with no arguments a player gets a menu, and subcommands show rank
 * info, list the ranks, buy the next rank, claim a rank kit on a cooldown, and let holders of
 * rutbe.admin edit kits, reset cooldowns, grant ranks and reload. Ranks are an ordered list of
 * names read from the Rutbeler key of the shared rank config. A player's rank is stored by name
 * under Oyuncular.<name>.Rutbe, so most paths turn that name back into a list index with
 * rankogren. Each change to the rank config is saved through main.kayit and, when the mysql, gm or
 * pex flags are on, copied to those hooks. The static helpers reach the plugin through the static
 * main field, so an instance must be built before any of them runs.
 */
package com.java.speedyg.rutbe;

import com.wasteofplastic.askyblock.ASkyBlockAPI;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class rutbe implements CommandExecutor {

	/**
	 * Shared with the static helpers. The constructor sets it, so it stays null until one instance
	 * exists.
	 */
	static Main main;

	public rutbe(Main plugin) {
		main = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The rank list is read again on every command so that edits seen after a reload take
		// effect; the helpers below read it again themselves.
		Main.ranklar = Main.rutbed.getStringList("Rutbeler");
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (args.length == 0) {
				GUI.envanterAc(p);
			} else if (args.length == 1) {
				if (args[0].equalsIgnoreCase("bilgi")) {
					List<String> bilgi = Main.dildosyasi.getStringList("Bilgi");
					// An empty Bilgi list falls through to the not-configured message. Each line
					// is numbered from 1, has <rutbe> replaced by the caller's current rank name
					// and %oyuncu% by the player name, and has & turned into the § color marker.
					if (bilgi.size() >= 1) {
						p.sendMessage(Main.dildosyasi.getString("Mesajlar.Rutbe-Bilgi-Baslik").replaceAll("&", "§"));
						for (int a = 0; a < bilgi.size(); a++) {
							p.sendMessage("§6[§3" + (a + 1) + "§6]§3"
									+ bilgi.get(a).replaceAll("<rutbe>", Main.ranklar.get(rankogren(p.getName())))
											.replaceAll("&", "§").replaceAll("%oyuncu%", p.getName()));
						}
						return false;
					}
					p.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Bilgi-Duzenlenmedi").replaceAll("&", "§"));
				} else if (args[0].equalsIgnoreCase("atla")) {
					// rankogren gives the caller's current index, which rankatlat treats as the
					// rank to move up from.
					rankatlat(p, rankogren(p.getName()));
				} else if (args[0].equalsIgnoreCase("rutbeler")) {
					if (Main.ranklar != null) {
						p.sendMessage(Main.dildosyasi.getString("Mesajlar.Rutbeler-Baslik").replaceAll("&", "§"));
						for (int a = 0; a < Main.ranklar.size(); a++) {
							// The caller's own rank is shown with its own message. Every other
							// rank shows its position counted from 1 and its cost from
							// Maliyet.<rank>, which reads as 0 when no cost is set.
							if (Main.ranklar.get(rankogren(p.getName())) == Main.ranklar.get(a)) {
								p.sendMessage(Main.dildosyasi.getString("Mesajlar.Rutbeler-Bu-Rutbedesiniz")
										.replaceAll("<sira>", String.valueOf(a + 1)).replaceAll("&", "§").replaceAll("<rutbe>",
												Main.ranklar.get(a)));
							} else {
								p.sendMessage(Main.dildosyasi.getString("Mesajlar.Rutbeleri-Listele")
										.replaceAll("<rutbe>", Main.ranklar.get(a))
										.replaceAll("<sira>", String.valueOf(a + 1)).replaceAll("&", "§").replaceAll("<maliyet>",
												String.valueOf(Main.rutbed.getInt("Maliyet." + Main.ranklar.get(a)))));
							}

						}
						return false;
					} else {
						p.sendMessage(main.prefix
								+ Main.dildosyasi.getString("Mesajlar.Rutbeler-Duzenlenmedi").replaceAll("&", "§"));
					}
				} else if (args[0].equalsIgnoreCase("ekipman")) {
					// This is the cooldown given after a claim. The stored Kit-Suresi must be 0 or
					// less for a kit to be handed out, and a missing entry reads as 0.
					int sure = Main.rutbed.getInt("Kit-Sureleri");
					if (Main.rutbed.getInt("Oyuncular." + p.getName() + ".Kit-Suresi") <= 0) {
						// A player with no stored rank gets the not-configured message instead of
						// a kit.
						if (Main.rutbed.getString("Oyuncular." + p.getName() + ".Rutbe") != null) {
							int sirasi = rankogren(p.getName());
							String oyuncuranki = Main.ranklar.get(sirasi);
							// A kit holds up to nine entries, matching the nine hotbar slots that
							// kitduzenle saves, and empty slots are skipped.
							for (int a = 0; a < 9; a++) {
								if (Main.rutbed.get("Kitler." + oyuncuranki + "." + a) != null) {
									ItemStack itemler = (ItemStack) Main.rutbed.get("Kitler." + oyuncuranki + "." + a);
									if (Main.rutbed.getString("Kitler." + oyuncuranki + "." + a) == null) {
										break;
									} else {
										p.getInventory().addItem(itemler);
									}
								}
							}
							p.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Ekipman-Verildi").replaceAll("&", "§"));
							main.kutlama(p);
							// The cooldown starts only after the items and the celebration have
							// been given.
							sureekle(p, sure);
							return false;
						} else {
							p.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Ekipman-Duzenlenmedi").replaceAll("&", "§"));
						}
					} else {
						// The remaining cooldown is divided by 60 with integer division, so a
						// stored 150 shows as 2 and anything under 60 shows as 0.
						p.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Kit-Suren-Dolmadi").replaceAll("&", "§").replaceAll("<sure>",
								String.valueOf(Main.rutbed.getInt("Oyuncular." + p.getName() + ".Kit-Suresi") / 60)));
					}
				} else if (args[0].equalsIgnoreCase("reload")) {
					if (p.hasPermission("rutbe.admin")) {
						main.configyenile();
						p.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Reload-Basarili").replaceAll("&", "§"));
					} else {
						p.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Yetkin-Yok").replaceAll("&", "§"));
					}
				} else {
					p.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Yanlis-Kullanim").replaceAll("&", "§"));
				}
			} else if (args.length == 2) {
				if (args[0].equalsIgnoreCase("kitduzenle")) {
					if (p.hasPermission("rutbe.admin")) {
						String kitadi = args[1];
						if (Main.ranklar.contains(kitadi)) {
							// Copies hotbar slots 0 to 8 of the admin's own inventory into
							// Kitler.<rank>.<slot>. An empty slot stores null, and the config is
							// saved after each slot.
							for (int i = 0; i < 9; i++) {
								Main.rutbed.set("Kitler." + kitadi + "." + i, p.getInventory().getItem(i));
								main.kayit(Main.rutbed, Main.rutbeayar);
							}
							p.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Ekipman-Duzenlendi").replaceAll("&", "§").replaceAll("<ekipman>", kitadi));
							return false;
						} else {
							p.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Kit-Bulunamadi").replaceAll("&", "§"));
						}
					} else {
						p.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Yetkin-Yok").replaceAll("&", "§"));
					}
				} else if (args[0].equalsIgnoreCase("kitsuresinisifirla")) {
					if (p.hasPermission("rutbe.admin")) {
						List<Player> oyuncular = (List<Player>) main.getServer().getOnlinePlayers();
						// The literal TUM_OYUNCULAR resets the cooldown of every online player;
						// any other argument must name a player the server can find.
						if (args[1].equals("TUM_OYUNCULAR")) {
							for (Player oyuncu : oyuncular) {
								sureekle(oyuncu, 0);
							}
							p.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Tum-Oyuncularin-Kiti-Sifirlandi").replaceAll("&", "§"));
							return false;
						} else if (Bukkit.getPlayer(args[1]) != null) {
							// The found player's name, not the typed argument, is used as the
							// config key.
							Main.rutbed.set("Oyuncular." + Bukkit.getPlayer(args[1]).getName() + ".Kit-Suresi", 0);
							main.kayit(Main.rutbed, Main.rutbeayar);
							if (main.mysql) {
								mysqlayarlayici.oyuncukitsureguncelle(Bukkit.getPlayer(args[1]), 0);
							}
							p.sendMessage(main.prefix
									+ Main.dildosyasi.getString("Mesajlar.Istenilen-Oyunucun-Kiti-Sifirlandi").replaceAll("&", "§").replaceAll("<oyuncu>", args[1]));
						} else {
							p.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Oyuncu-Bulunamadi").replaceAll("&", "§"));
						}
					} else {
						p.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Yetkin-Yok").replaceAll("&", "§"));
					}
				} else if (args[0].equalsIgnoreCase("ogren")) {
					// Asking about one's own name is refused, and the player is pointed to the
					// menu instead.
					if (!args[1].equals(p.getName())) {
						if (Bukkit.getServer().getPlayer(args[1]) != null && Bukkit.getServer().getPlayer(args[1]).isOnline()) {
							p.sendMessage(main.prefix + Main.dildosyasi
									.getString("Mesajlar.Oyunucun-Rankini-Goster").replaceAll("&", "§")
									.replaceAll("<oyuncu>", args[1]).replaceAll("<rutbe>", Main.ranklar.get(rankogren(Bukkit.getServer().getPlayer(args[1]).getName()))));
						} else {
							p.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Oyuncu-Bulunamadi").replaceAll("&", "§"));
						}
					} else {
						p.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Kendi-Rutbeni-Menuden-Ogren").replaceAll("&", "§"));
					}
				} else {
					p.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Yanlis-Kullanim").replaceAll("&", "§"));
				}
			} else if (args.length == 3) {
				if (args[0].equalsIgnoreCase("ver")) {
					if (p.hasPermission("rutbe.admin")) {
						String oyuncuadi = args[1];
						String rutbesi = args[2];
						// The rank must be in the list, and ranksirasi turns it into an index. An
						// unknown or offline target name is left to rankver to report.
						if (Main.ranklar.contains(rutbesi)) {
							rankver(p, main.getServer().getPlayer(oyuncuadi), ranksirasi(rutbesi));
						} else {
							p.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Rutbe-Bulunamadi").replaceAll("&", "§"));

						}
					} else {
						p.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Yetkin-Yok").replaceAll("&", "§"));
					}
				} else {
					p.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Yanlis-Kullanim").replaceAll("&", "§"));
				}
			} else {
				p.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Yanlis-Kullanim").replaceAll("&", "§"));
			}
		} else {
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("reload")) {
					main.configyenile();
				} else {
					// The console supports only reload, which runs without a permission check and
					// sends no reply.
					Bukkit.getConsoleSender().sendMessage(main.prefix + "§c Yanlis kullanim yaptiniz! §b/rutbe reload");
				}
			} else {
				Bukkit.getConsoleSender().sendMessage(main.prefix + "§c Yanlis kullanim yaptiniz! §b/rutbe reload");
			}
		}
		return false;
	}



	/**
	 * Checks whether the player can pay for the given rank. Without skyblock it compares the
	 * economy balance with Maliyet.<rank>; with skyblock it compares the ASkyBlock island level
	 * with the same number. A rank with no cost entry reads as 0, so it always passes.
	 */
	public static boolean paravarmikontrolet(Player p, String rank) {
		boolean geridonus = false;
		if (!main.skyblock) {
			int rankmaliyet = Main.rutbed.getInt("Maliyet." + rank);
			if (Main.econ.getBalance(p) >= rankmaliyet) {
				geridonus = true;
			} else {
				geridonus = false;
			}
		} else {
			ASkyBlockAPI api = ASkyBlockAPI.getInstance();
			int rankmaliyet = Main.rutbed.getInt("Maliyet." + rank);
			if (api.getIslandLevel(p.getUniqueId()) >= rankmaliyet) {
				geridonus = true;
			} else {
				geridonus = false;
			}
		}
		return geridonus;
	}

	/**
	 * Returns the index of the first entry equal to the name by counting the entries before it,
	 * and a name not in the list yields the list size. With ranks A, B, C, the name B gives 1 and
	 * Z gives 3.
	 */
	public static int ranksirasi(String rankadi) {
		Main.ranklar = Main.rutbed.getStringList("Rutbeler");
		int sira = 0;
		for (int i = 0; i < Main.ranklar.size(); i++) {
			if (Main.ranklar.get(i).equals(rankadi)) {
				break;
			} else {
				sira++;
			}
		}
		return sira;
	}

	/**
	 * Sets the target's rank to the entry at index rank without any payment, saves it, and runs
	 * the same side effects as a purchase. The sender gets the confirmation or error message. The
	 * target must be in the online player list, so a null target from a failed lookup gets the
	 * not-found message.
	 */
	public void rankver(Player gonderen, Player oyuncu, int rank) {
		Main.ranklar = Main.rutbed.getStringList("Rutbeler");
		if (rank <= Main.ranklar.size()) {
			if (Main.ranklar.get(rank) != null) {
				if (main.getServer().getOnlinePlayers().contains(oyuncu)) {
					// The new name is stored before the hooks run, because they read the rank back
					// through rankogren.
					Main.rutbed.set("Oyuncular." + oyuncu.getName() + ".Rutbe", Main.ranklar.get(rank));
					main.kayit(Main.rutbed, Main.rutbeayar);
					// The Rutbe-Atladiginda-Kit-Sifirlansinmi setting in the main config decides
					// whether a rank change clears the kit cooldown.
					if (main.getConfig().getBoolean("Rutbe-Atladiginda-Kit-Sifirlansinmi")) {
						sureekle(oyuncu, 0);
					}
					if (main.mysql) {
						mysqlayarlayici.rutbeatlar(oyuncu, Main.ranklar.get(rankogren(oyuncu.getName())));
					}
					if (main.gm) {
						GMHook.setGroup(oyuncu, Main.ranklar.get(rankogren(oyuncu.getName())));
					}
					if (main.pex) {
						PermissionUser pexuser = PermissionsEx.getUser(oyuncu);
						pexuser.addGroup(Main.ranklar.get(rankogren(oyuncu.getName())));
					}
					if (main.kutlamaacik) {
						main.kutlama(oyuncu);
					}
					if (main.broadcast) {
						main.getServer()
								.broadcastMessage(
										main.prefix + Main.dildosyasi.getString("Mesajlar.Rutbe-Atla-Broadcast").replaceAll("&", "§")
												.replaceAll("<ustrutbe>", Main.ranklar.get(rank)).replaceAll("<oyuncu>", oyuncu.getName()));
					}
					gonderen.sendMessage(main.prefix
							+ Main.dildosyasi.getString("Mesajlar.Rutbe-Verildi").replaceAll("&", "§").replaceAll("<oyuncu>", oyuncu.getName()).replaceAll("<rutbe>", Main.ranklar.get(rank)));
				} else {
					gonderen.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Oyuncu-Bulunamadi").replaceAll("&", "§"));
				}
			} else {
				gonderen.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Rutbe-Bulunamadi").replaceAll("&", "§"));
			}
		} else {
			Bukkit.getConsoleSender().sendMessage("§4Rutbe verililirken hata olustu! Lutfen girilen degerleri kontrol ediniz!");
		}

	}

	/**
	 * Buys the next rank for the player, where rank is the player's current index.
	 * paravarmikontrolet checks the cost of the next rank, and outside skyblock that cost is
	 * withdrawn. The new rank is then saved and copied to the hooks.
	 */
	public static void rankatlat(Player oyuncu, int rank) {
		Main.ranklar = Main.rutbed.getStringList("Rutbeler");
		// A player already on the last list entry gets the already-at-top message.
		if (Main.ranklar.get(rankogren(oyuncu.getName())) != Main.ranklar.get(Main.ranklar.size() - 1)) {
			String ustrankmal = Main.ranklar.get(rankogren(oyuncu.getName()) + 1);
			int rankmaliyet = Main.rutbed.getInt("Maliyet." + ustrankmal);
			if (paravarmikontrolet(oyuncu, ustrankmal)) {
				// Keeps rank + 1 inside the list. With four ranks, indices 0 to 2 may move up and
				// index 3 may not.
				if (rank <= Main.ranklar.size() - 2) {
					if (!main.skyblock) {
						// The island level is only compared, never spent, so on skyblock nothing
						// is taken, though the cost message is still sent.
						Main.econ.withdrawPlayer(oyuncu, rankmaliyet);
					}
					oyuncu.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Hesabindan-Alinan-Para").replaceAll("&", "§").replaceAll("<maliyet>", String.valueOf(rankmaliyet)));
					oyuncu.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Rutbe-Atladiniz").replaceAll("&", "§").replaceAll("<ustrutbe>", Main.ranklar.get(rank + 1)));
					if (main.broadcast) {
						main.getServer().broadcastMessage(main.prefix
								+ Main.dildosyasi.getString("Mesajlar.Rutbe-Atla-Broadcast").replaceAll("&", "§").replaceAll("<ustrutbe>", Main.ranklar.get(rank + 1)).replaceAll("<oyuncu>", oyuncu.getName()));
					}
					if (main.title) {
						// Builds an on-screen title and subtitle that carry the new rank and its
						// cost, with a stay time of 6 and fades of 2 in the helper's own units.
						Tittle.Title mesaj = new Tittle.Title(Main.dildosyasi.getString("Mesajlar.Tittle.Title").replaceAll("&", "§").replaceAll("<ustrutbe>", Main.ranklar.get(rank + 1)).replaceAll("<maliyet>", String.valueOf(rankmaliyet)));
						mesaj.setSubtitle(Main.dildosyasi.getString("Mesajlar.Tittle.SubTitle").replaceAll("&", "§").replaceAll("<rutbe>", Main.ranklar.get(rank + 1)).replaceAll("<maliyet>", String.valueOf(rankmaliyet)));
						mesaj.setStayTime(6);
						mesaj.setFadeOutTime(2);
						mesaj.setFadeInTime(2);
						mesaj.send(oyuncu);
					}
					// The new rank is written before the hooks, because they call rankogren, which
					// reads this stored name to find the new index.
					Main.rutbed.set("Oyuncular." + oyuncu.getName() + ".Rutbe", Main.ranklar.get(rank + 1));
					main.kayit(Main.rutbed, Main.rutbeayar);
					if (main.getConfig().getBoolean("Rutbe-Atladiginda-Kit-Sifirlansinmi")) {
						sureekle(oyuncu, 0);
					}
					if (main.mysql) {
						mysqlayarlayici.rutbeatlar(oyuncu, Main.ranklar.get(rankogren(oyuncu.getName())));
					}
					if (main.gm) {
						GMHook.setGroup(oyuncu, Main.ranklar.get(rankogren(oyuncu.getName())));
					}
					if (main.pex) {
						PermissionUser pexuser = PermissionsEx.getUser(oyuncu);
						pexuser.addGroup(Main.ranklar.get(rankogren(oyuncu.getName())));
					}
					if (main.kutlamaacik) {
						main.kutlama(oyuncu);
					}
				} else {
					oyuncu.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Zaten-Son-Rutbedesin").replaceAll("&", "§"));
				}
			} else {
				// When the player lacks the money or island level, they are told their current
				// rank and the cost of the next one.
				String ustrank = Main.ranklar.get(rankogren(oyuncu.getName()) + 1);
				String suanrank = Main.ranklar.get(rankogren(oyuncu.getName()));
				if (ustrank != null)
					{
					int miktar = Main.rutbed.getInt("Maliyet." + ustrank);
					oyuncu.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Ust-Rutbe-Gereksinim").replaceAll("&", "§").replaceAll("<rutbe>", suanrank));
					oyuncu.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Ust-Rutbe-Gereksinim2").replaceAll("&", "§").replaceAll("<ustrutbe>", ustrank).replaceAll("<maliyet>", String.valueOf(miktar)));
				} else {
					oyuncu.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Zaten-Son-Rutbedesin").replaceAll("&", "§"));
				}
			}
		} else {
			oyuncu.sendMessage(main.prefix + Main.dildosyasi.getString("Mesajlar.Zaten-Son-Rutbedesin").replaceAll("&", "§"));
		}
	}

	/**
	 * Turns a player's stored rank name into a list index by counting the entries that don't
	 * match. The loop stops before the last entry, so a name that matches the last rank, or
	 * matches none, returns the last index. With A, B, C, a stored C gives 2 and a stored Z also
	 * gives 2. A player with no stored rank, or an empty list, returns 0.
	 */
	public static int rankogren(String oyuncuadi) {
		Main.ranklar = Main.rutbed.getStringList("Rutbeler");
		int rutbesi = 0;
		for (int i = 0; i < Main.ranklar.size() - 1; i++) {
			if (Main.rutbed.getString("Oyuncular." + oyuncuadi + ".Rutbe") != null) {
				if (Main.rutbed.getString("Oyuncular." + oyuncuadi + ".Rutbe").equals(Main.ranklar.get(i))) {
					return rutbesi;
				} else {
					rutbesi++;
				}
			}
		}
		return rutbesi;
	}

	/**
	 * Stores the player's kit cooldown as given and saves it. Passing 0 clears the cooldown, so
	 * the next ekipman claim succeeds. The same value goes to MySQL when that is on.
	 */
	public static void sureekle(Player p, int topsure) {
		Main.rutbed.set("Oyuncular." + p.getName() + ".Kit-Suresi", topsure);
		main.kayit(Main.rutbed, Main.rutbeayar);
		if (main.mysql) {
			mysqlayarlayici.oyuncukitsureguncelle(p, topsure);
		}
	}

}
