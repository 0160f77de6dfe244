/*
 * Static helpers that read and write one row per player in the MySQL table named by Main.tablo,
 * with columns ADI, UUID, RUTBE and KIT_SURESI. Each method uses the plugin's shared connection,
 * so mysqlyukle must have opened it first. SQL errors are printed and answered with a fallback:
 * false, nothing, the first rank or 0. The existence check and the updates match on UUID, while
 * the two read methods look rows up by ADI.
 */
package com.java.speedyg.rutbe;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class mysqlayarlayici implements Listener {

	/**
	 * Resolved when the class first initializes, which happens when onEnable registers an
	 * instance.
	 */
	static Main main = Main.getPlugin(Main.class);

	/**
	 * True when at least one row has the player's UUID; an SQL error gives false, which makes
	 * callers go on to insert.
	 */
	public static boolean oyuncukontrol(Player p){
		try (PreparedStatement statement = main.getConnection().prepareStatement("SELECT * FROM " + main.tablo + " WHERE UUID=?")) {
			statement.setString(1, p.getUniqueId().toString());
			ResultSet results = statement.executeQuery();
			if (!(results.next()))
				return false;
			return true;
		}catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Inserts a row with the given rank and KIT_SURESI 0 only when no row has the player's UUID,
	 * so for a known player it changes nothing.
	 */
	public static void tabloyayerlestir(Player player, String rutbe){
		try (PreparedStatement statement = main.getConnection().prepareStatement("SELECT * FROM " + main.tablo + " WHERE ADI=?")) {
			statement.setString(1, player.getName());
			ResultSet results = statement.executeQuery();
			results.next(); 
			if(!oyuncukontrol(player)){
				// MySQL accepts VALUE as a synonym for VALUES.
				try (PreparedStatement insert = main.getConnection().prepareStatement("INSERT INTO " + main.tablo + "(ADI,UUID,RUTBE,KIT_SURESI) VALUE (?,?,?,?)")) {
					insert.setString(1, player.getName());
					insert.setString(2, player.getUniqueId().toString());
					insert.setString(3, rutbe);
					insert.setInt(4, 0);
					main.getServer().getConsoleSender().sendMessage(ChatColor.AQUA+player.getName()+ChatColor.DARK_RED+" adli oyuncu mysql veritabanina eklendi!");
					insert.executeUpdate();
				}
			}
		}catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static void oyuncukitsureguncelle(Player p,int kitsuresi){
		// Updates match on the UUID and write the current name (ADI), which the lookups below read.
		try (PreparedStatement statement = main.getConnection().prepareStatement("UPDATE " + main.tablo + " SET KIT_SURESI=?, ADI=? WHERE UUID=?")) {
			statement.setInt(1, kitsuresi);
			statement.setString(2, p.getName());
			statement.setString(3, p.getUniqueId().toString());
			statement.executeUpdate();
		}catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the rank and refreshes ADI on the row with the player's UUID; with no such row nothing
	 * changes, since UPDATE does not insert.
	 */
	public static void rutbeatlar(Player p,String rutbesi){
		try (PreparedStatement statement = main.getConnection().prepareStatement("UPDATE " + main.tablo + " SET RUTBE=?, ADI=? WHERE UUID=?")) {
			statement.setString(1, rutbesi);
			statement.setString(2, p.getName());
			statement.setString(3, p.getUniqueId().toString());
			statement.executeUpdate();
		}catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * With no row for the name, next() is false and getString throws SQLException, so the first
	 * name in Rutbeler is returned; with Rutbeler [Uye, VIP] that is Uye.
	 */
	public static String oyuncurankinulas(String oyuncu){
		// Rereads the list so the fallback follows the current rutbe.yml.
		Main.ranklar = Main.rutbed.getStringList("Rutbeler");
		try (PreparedStatement statement = main.getConnection().prepareStatement("SELECT * FROM " + main.tablo + " WHERE ADI=?")) {
			statement.setString(1, oyuncu);
			ResultSet sonuc = statement.executeQuery();
			sonuc.next();
			return sonuc.getString("RUTBE");
		}catch (SQLException e) {
			e.printStackTrace();
			return Main.ranklar.get(0);
		}
	}

	/**
	 * Same lookup by name as oyuncurankinulas, returning KIT_SURESI, or 0 when no row matches or a
	 * query fails.
	 */
	public static Integer oyuncukitsuresineulas(String oyuncu){
		try (PreparedStatement statement = main.getConnection().prepareStatement("SELECT * FROM " + main.tablo + " WHERE ADI=?")) {
			statement.setString(1, oyuncu);
			ResultSet sonuc = statement.executeQuery();
			sonuc.next();
			return sonuc.getInt("KIT_SURESI");
		}catch (SQLException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
