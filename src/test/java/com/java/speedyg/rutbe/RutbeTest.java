/*
 * Runs the plug-in end to end: each test builds a fresh server in a temporary folder, feeds it
 * console lines through calistir, and checks the printed text, the YAML files under plugins/Rutbe
 * and, in one test, a MySQL table. The helpers share the fields. baslat stops any running server
 * first, and durdur also runs after every test. calistir empties the output buffer after each
 * read, so each check sees only text printed since the previous call. Every degistir edit is
 * followed by a new start or a '/rutbe reload' line.
 */
package com.java.speedyg.rutbe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sunucu.Sunucu;

/**
 * Starts the plug-in on the stand-in server in a new folder for each test, and reads what the
 * server shows and the files of the data folder.
 */
class RutbeTest {

	/**
	 * JUnit gives each test method a new empty folder, so data files never pass between tests;
	 * repeated starts within one test share it, which kitDuzenle and kitGeriSayimi rely on to see
	 * data saved before a restart.
	 */
	@TempDir
	File klasor;
	private final ByteArrayOutputStream cikti = new ByteArrayOutputStream();
	private Sunucu sunucu;
	private JavaPlugin eklenti;

	/** Starts the server with the other plug-ins' stand-ins, but the one left out. */
	private String baslat(String eksik, String... cevrimici) throws Exception {
		durdur();
		// Names in cevrimici make those players online from the start, as baslangic and
		// kitGeriSayimi need. The stream flushes on every line and writes UTF-8, which calistir
		// decodes back, so letters such as 'ü' in the menu texts survive.
		sunucu = new Sunucu(klasor, new PrintStream(cikti, true, "UTF-8"), cevrimici);
		// With eksik null no name equals it, so all four are installed; baslat("aSkyBlock")
		// installs only Vault, PermissionsEx and GroupManager.
		for (String ad : new String[] { "Vault", "PermissionsEx", "GroupManager", "aSkyBlock" })
			if (!ad.equals(eksik))
				sunucu.kur(ad);
		// Kept for mysqlKopyasi, which loads a class of the running plug-in through its class
		// loader.
		eklenti = sunucu.baslat();
		// With no lines, calistir only checks, returns and clears the start-up output, so start-up
		// messages are tested on this return value.
		return calistir();
	}

	@AfterEach
	void durdur() {
		// The null check lets durdur run from baslat before any server exists; clearing sunucu
		// keeps the @AfterEach call from stopping a server twice after durdurma calls durdur
		// itself.
		if (sunucu != null)
			sunucu.durdur();
		sunucu = null;
	}

	/** Console lines; what the server showed for them, which holds no error and no null. */
	private String calistir(String... satirlar) throws Exception {
		for (String satir : satirlar)
			sunucu.satir(satir);
		String gosterilen = cikti.toString("UTF-8");
		// Reset after reading, so durdurma gets only the lines printed on shutdown.
		cikti.reset();
		// Any output with 'Hata:' or even the plain text 'null' fails the test, start-up output
		// included, and the whole output is shown as the message.
		assertFalse(gosterilen.contains("Hata:") || gosterilen.contains("null"), gosterilen);
		return gosterilen;
	}

	/** Edits a file of the data folder; before the first start, the bundled one. */
	private void degistir(String dosya, String aranan, String yeni) throws Exception {
		Path yol = new File(klasor, "plugins/Rutbe/" + dosya).toPath();
		// Before the first start the data folder is still empty, so the copy bundled at the class
		// path root ('/config.yml' and so on) is placed first and then edited.
		if (!Files.exists(yol)) {
			Files.createDirectories(yol.getParent());
			Files.copy(getClass().getResourceAsStream("/" + dosya), yol);
		}
		String metin = new String(Files.readAllBytes(yol), StandardCharsets.UTF_8);
		// aranan is a regular expression: '(?s)Oyuncular:.*' removes everything from that key to
		// the end of the file. A pattern that matches nothing leaves the file as it was, and the
		// edit itself does not fail.
		Files.write(yol, metin.replaceAll(aranan, yeni).getBytes(StandardCharsets.UTF_8));
	}

	private void ac(String anahtar) throws Exception {
		// Works only where the key is written exactly as 'key: false'; otherwise nothing changes
		// and the test runs with the option off.
		degistir("config.yml", anahtar + ": false", anahtar + ": true");
	}

	private Object rutbeyml(String yol) throws Exception {
		// Reads rutbe.yml from disk on every call, so it sees what the plug-in last saved; a
		// missing path gives null.
		YamlConfiguration yml = new YamlConfiguration();
		yml.load(new File(klasor, "plugins/Rutbe/rutbe.yml"));
		return yml.get(yol);
	}

	/**
	 * Parts may appear in any order; a failure names the missing part and shows the full text.
	 */
	private static void iceriyor(String metin, String... parcalar) {
		for (String parca : parcalar)
			assertTrue(metin.contains(parca), "'" + parca + "' yok:\n" + metin);
	}

	@Test
	void baslangic() throws Exception {
		// Every other plug-in is installed, and Ali is online before the plug-in starts.
		iceriyor(baslat(null, "Ali"), "[Rutbe] Eklenti aktif");
		for (String dosya : new String[] { "config.yml", "rutbe.yml", "dil.yml" })
			assertTrue(new File(klasor, "plugins/Rutbe/" + dosya).exists(), dosya);
		// Ali was online before the start: he has the first rank, so the kit is his.
		iceriyor(calistir("say Ali /rutbe ekipman"), "[Ali] [Rutbe] Ekipmanin verildi!");
	}

	@Test
	void baslangicHatalari() throws Exception {
		iceriyor(baslat("Vault", "Ali"), "'VAULT' eklentisi", "Eklenti devre disi birakildi!", "Rutbe devre disi kaldi.");
		// Once disabled, the plug-in no longer answers, and the server reports the command as
		// unknown.
		iceriyor(calistir("say Ali /rutbe"), "Bilinmeyen komut: /rutbe");
		// The test assumes the bundled config says 'Surum: 1.0'; with 2.0 the start must report a
		// version error.
		degistir("config.yml", "Surum: 1.0", "Surum: 2.0");
		iceriyor(baslat(null), "surum hatasi", "Rutbe devre disi kaldi.");
		// Put back so that the next start fails only because aSkyBlock is missing while the island
		// option is on.
		degistir("config.yml", "Surum: 2.0", "Surum: 1.0");
		ac("SkyLevel-Aktif-Edilsin-Mi");
		iceriyor(baslat("aSkyBlock"), "'aSkyBlock' plugini buluanamadi!", "Rutbe devre disi kaldi.");
		// With every plug-in installed again the start succeeds and prints the 'Eklenti yapimcisi'
		// line.
		iceriyor(baslat(null), "Eklenti yapimcisi");
	}

	@Test
	void durdurma() throws Exception {
		baslat(null);
		durdur();
		iceriyor(calistir(), "[Rutbe] Eklenti devre disi birakildi!");
	}

	@Test
	void giris() throws Exception {
		ac("PermissionsEx-API-Kullanilsin-Mi");
		ac("GroupManager-API-Kullanilsin-Mi");
		baslat(null);
		// A first join gives the first rank, Acemi, in both group plug-ins and in rutbe.yml.
		// GroupManager shows 'yok' as the old group because that user had none.
		iceriyor(calistir("join Ali"), "[PermissionsEx] Ali gruba eklendi: Acemi", "[GroupManager] Ali grubu: yok -> Acemi");
		assertEquals("Acemi", rutbeyml("Oyuncular.Ali.Rutbe"));
		// A returning player whose rank is gone is given the first one again.
		degistir("rutbe.yml", "(?s)Oyuncular:.*", "");
		// After the reload the plug-in has lost Ali's rank, so the join sets Acemi again.
		// GroupManager's user still holds Acemi from the first join, hence 'Acemi -> Acemi'.
		iceriyor(calistir("quit Ali", "/rutbe reload", "join Ali"), "[GroupManager] Ali grubu: Acemi -> Acemi");
		assertEquals("Acemi", rutbeyml("Oyuncular.Ali.Rutbe"));
	}

	@Test
	void sohbetteRutbe() throws Exception {
		// The format is expected back in chat. With rank display on, {rutbe} becomes the rank, as
		// in '[Acemi] <Ali> merhaba'; with it off, it stays as written.
		System.setProperty("sohbet.bicimi", "[{rutbe}] <%1$s> %2$s");
		try {
			baslat(null);
			iceriyor(calistir("join Ali", "say Ali merhaba"), "[Acemi] <Ali> merhaba");
			degistir("config.yml", "Chat-Rutbe-Gosterilsinmi: true", "Chat-Rutbe-Gosterilsinmi: false");
			iceriyor(calistir("/rutbe reload", "say Ali selam"), "[{rutbe}] <Ali> selam");
		} finally {
			// Cleared in finally, so the format cannot leak into later tests in the same JVM even
			// when an assertion fails.
			System.clearProperty("sohbet.bicimi");
		}
	}

	@Test
	void menu() throws Exception {
		baslat(null);
		// Each menu line is read as 'slot: MATERIAL xAmount name [lore]'. With 250 money and Usta
		// costing 1000, the money slot shows both numbers.
		iceriyor(calistir("join Ali", "money Ali 250", "say Ali /rutbe"), "[Ali] acilan menu: Rutbe Menusu", "0: BOOK x1 /rutbe atla [",
				"9: PAPER x1 Bilgilendirme:", "36: ENCHANTED_BOOK x1 /rutbe kitduzenle", "21: DIAMOND x1 Şuanki Rütben [Acemi]",
				"23: IRON_INGOT x1 Kit Bilgisi [Kitinizi alabilirsiniz!", "30: GOLD_INGOT x1 Bir Sonraki Rütbe [Usta]",
				"32: EMERALD x1 Mali Durum [Paran : 250.0, Sonraki Rütbe Maliyeti : 1000]", "44: BOOKSHELF x1 Eklenti Sürümü [--------------,         v1.0",
				"53: IRON_DOOR x1 Menüyü Kapat");
		// After being given the top rank and taking the kit, the kit slot shows the 60-minute wait
		// and both rank slots report that there is no higher rank.
		iceriyor(calistir("op Ali", "say Ali /rutbe ver Ali Efsane", "say Ali /rutbe ekipman", "say Ali /rutbe"), "Kit Bilgisi [60 dakika.]",
				"Bir Sonraki Rütbe [En yüksek rütbedesin!]", "[Paran : 250.0, Şuan en yüksek rütbedesin.]");
	}

	@Test
	void bilgi() throws Exception {
		baslat(null);
		iceriyor(calistir("join Ali", "say Ali /rutbe bilgi"), "[Ali] ----- Rutbe Bilgi -----", "[Ali] [1]Su anki rutben: Acemi", "[Ali] [2]Merhaba Ali, ust");
		// Replacing everything from 'Bilgi:' to the end with an empty list leaves no info lines,
		// so after the reload the command answers with the message checked here.
		degistir("dil.yml", "(?s)Bilgi:.*", "Bilgi: []");
		iceriyor(calistir("/rutbe reload", "say Ali /rutbe bilgi"), "[Ali] [Rutbe] Bilgi yazilari duzenlenmemis!");
	}

	@Test
	void rutbeler() throws Exception {
		baslat(null);
		// The current rank is marked instead of showing its cost, so Acemi shows none here.
		iceriyor(calistir("join Ali", "say Ali /rutbe rutbeler"), "[Ali] 1. Acemi (bu rutbedesin)\n[Ali] 2. Usta - maliyet: 1000\n[Ali] 3. Efsane - maliyet: 5000\n");
		// A rank with no cost is listed as free, by the command and by the menu.
		degistir("rutbe.yml", "  Acemi: 0\n", "");
		// Without the '  Acemi: 0' line the first rank has no cost entry. Once Ali holds Usta it
		// is no longer marked as current, and it is listed with cost 0.
		iceriyor(calistir("/rutbe reload", "op Ali", "say Ali /rutbe ver Ali Usta", "say Ali /rutbe rutbeler"), "[Ali] 1. Acemi - maliyet: 0\n");
		// Menu slot 4 gives the same list, checked by the same line.
		iceriyor(calistir("say Ali /rutbe", "click Ali 4"), "[Ali] 1. Acemi - maliyet: 0\n");
	}

	@Test
	void rutbeAtla() throws Exception {
		ac("PermissionsEx-API-Kullanilsin-Mi");
		ac("GroupManager-API-Kullanilsin-Mi");
		baslat(null);
		// The kit is taken first so that the rank-up can be seen resetting its time to 0. 1500
		// money leaves 500 after the 1000 cost.
		calistir("join Ali", "say Ali /rutbe ekipman", "money Ali 1500");
		// The line after a newline has no '[Ali]' prefix, so it is the console's copy of the
		// announcement. The title times are expected in ticks as 40, 120 and 40, and both group
		// plug-ins must move Ali to Usta.
		iceriyor(calistir("say Ali /rutbe atla"), "[Ali] [Rutbe] Rutbe icin 1000 odedin.", "[Ali] [Rutbe] Tebrikler! Usta rutbesine yukseldin!",
				"\n[Rutbe] Ali adli oyuncu Usta rutbesine yukseldi!", "[Ali] baslik: Usta / Usta rutbesine yukseldin! (1000) (40, 120, 40 tik)",
				"Havai fisek atildi: guc 1", "[PermissionsEx] Ali gruba eklendi: Usta", "[GroupManager] Ali grubu: Acemi -> Usta");
		assertEquals("Usta", rutbeyml("Oyuncular.Ali.Rutbe"));
		// Compared with an int literal because YAML reads a small whole number back as an Integer.
		assertEquals(0, rutbeyml("Oyuncular.Ali.Kit-Suresi"));
		// 1500 minus the 1000 paid.
		iceriyor(calistir("say Ali /rutbe"), "Paran : 500.0");
		// Too poor: what the next rank needs, and nothing changes.
		iceriyor(calistir("say Ali /rutbe atla"), "[Ali] [Rutbe] Su anki rutben: Usta", "[Ali] [Rutbe] Efsane rutbesi icin 5000 gerekli!");
		assertEquals("Usta", rutbeyml("Oyuncular.Ali.Rutbe"));
		// The first atla reaches Efsane with 5000 money; the second, at the top rank, is refused.
		iceriyor(calistir("money Ali 5000", "say Ali /rutbe atla", "say Ali /rutbe atla"), "Efsane rutbesine yukseldin!", "[Ali] [Rutbe] Zaten en yuksek rutbedesin!");
		assertEquals("Efsane", rutbeyml("Oyuncular.Ali.Rutbe"));
	}

	@Test
	void adaSeviyesiyleAtla() throws Exception {
		ac("SkyLevel-Aktif-Edilsin-Mi");
		baslat(null);
		// With the island option on, 5000 money is not enough: island level 999 is one short of
		// Usta's 1000, and the message gives 1000 as what is needed.
		iceriyor(calistir("join Ali", "money Ali 5000", "island Ali 999", "say Ali /rutbe atla"), "Usta rutbesi icin 1000 gerekli!");
		// At level 1000 the rank-up succeeds and the balance stays 5000.0, so in this mode no
		// money is taken.
		iceriyor(calistir("island Ali 1000", "say Ali /rutbe atla", "say Ali /rutbe"), "Usta rutbesine yukseldin!", "Paran : 5000.0");
	}

	@Test
	void baslikVeKutlamaKapali() throws Exception {
		degistir("config.yml", "Tittle-Aktif-Edilsin-Mi: true", "Tittle-Aktif-Edilsin-Mi: false");
		degistir("config.yml", "Kutlama: true", "Kutlama: false");
		baslat(null);
		String atlama = calistir("join Ali", "money Ali 1000", "say Ali /rutbe atla");
		iceriyor(atlama, "Usta rutbesine yukseldin!");
		// With both options off, the rank-up prints neither a title nor a firework line.
		assertFalse(atlama.contains("baslik:") || atlama.contains("Havai fisek"), atlama);
		// The kit still launches a firework, so turning 'Kutlama' off is expected to affect only
		// rank-ups.
		iceriyor(calistir("say Ali /rutbe ekipman"), "Havai fisek atildi");
	}

	@Test
	void ekipman() throws Exception {
		baslat(null);
		// Ali, once op, saves the three diamonds in slot 0 as Acemi's kit; Veli joins afterwards
		// with the first rank and should get exactly that.
		calistir("join Ali", "op Ali", "give Ali 0 DIAMOND 3", "say Ali /rutbe kitduzenle Acemi", "join Veli");
		iceriyor(calistir("say Veli /rutbe ekipman", "inv Veli"), "[Veli] [Rutbe] Ekipmanin verildi!", "Havai fisek atildi", "Envanter\n  0: DIAMOND x3\n");
		// 3600 matches the 60 minutes reported on the second try.
		assertEquals(3600, rutbeyml("Oyuncular.Veli.Kit-Suresi"));
		String tekrar = calistir("say Veli /rutbe ekipman", "inv Veli");
		iceriyor(tekrar, "[Veli] [Rutbe] Kit suren dolmadi! Kalan sure: 60 dakika");
		// A second diamond stack in slot 1 would mean the kit was handed out twice.
		assertFalse(tekrar.contains("1: DIAMOND"), tekrar);
	}

	@Test
	void kitDuzenle() throws Exception {
		baslat(null);
		// The paper from slot 8 is later expected in slot 1 of Veli's inventory, so the kit keeps
		// the order of the items but not their slots.
		iceriyor(calistir("join Ali", "give Ali 0 DIAMOND 3", "give Ali 8 PAPER 1", "say Ali /rutbe kitduzenle Acemi"), "[Ali] [Rutbe] Bunun icin yetkin yok!");
		iceriyor(calistir("op Ali", "say Ali /rutbe kitduzenle Kral"), "[Ali] [Rutbe] Boyle bir rutbe bulunamadi!");
		iceriyor(calistir("say Ali /rutbe kitduzenle Acemi"), "[Ali] [Rutbe] Acemi ekipmani duzenlendi!");
		// A restart in the same folder shows that the edited kit was saved to disk and not only
		// kept in memory.
		baslat(null);
		iceriyor(calistir("join Veli", "say Veli /rutbe ekipman", "inv Veli"), "Envanter\n  0: DIAMOND x3\n  1: PAPER x1\n");
	}

	@Test
	void kitSuresiniSifirla() throws Exception {
		baslat(null);
		// Both players take the kit, so both have a kit time of 3600.
		calistir("join Ali", "join Veli", "say Ali /rutbe ekipman", "say Veli /rutbe ekipman");
		iceriyor(calistir("say Ali /rutbe kitsuresinisifirla Veli"), "[Ali] [Rutbe] Bunun icin yetkin yok!");
		// The lower-case 'veli' still finds the player, and the reply repeats the name as it was
		// typed.
		iceriyor(calistir("op Ali", "say Ali /rutbe kitsuresinisifirla veli"), "[Ali] [Rutbe] veli adli oyuncunun kit suresi sifirlandi!");
		assertEquals(0, rutbeyml("Oyuncular.Veli.Kit-Suresi"));
		// Only the named player's time is reset.
		assertEquals(3600, rutbeyml("Oyuncular.Ali.Kit-Suresi"));
		iceriyor(calistir("say Ali /rutbe kitsuresinisifirla Yok"), "[Ali] [Rutbe] Oyuncu bulunamadi!");
		// The word TUM_OYUNCULAR resets every online player's time, Ali's own included.
		iceriyor(calistir("say Ali /rutbe kitsuresinisifirla TUM_OYUNCULAR"), "[Ali] [Rutbe] Aktif tum oyuncularin kit suresi sifirlandi!");
		assertEquals(0, rutbeyml("Oyuncular.Ali.Kit-Suresi"));
	}

	@Test
	void ogren() throws Exception {
		baslat(null);
		// The lookup ignores case, and asking about oneself points to the menu instead; an unknown
		// name gives the not-found message.
		iceriyor(calistir("join Ali", "join Veli", "op Ali", "say Ali /rutbe ver Veli Usta", "say Ali /rutbe ogren Veli"), "[Ali] [Rutbe] Veli adli oyuncunun rutbesi: Usta");
		iceriyor(calistir("say Ali /rutbe ogren veli"), "[Ali] [Rutbe] veli adli oyuncunun rutbesi: Usta");
		iceriyor(calistir("say Ali /rutbe ogren Ali"), "[Ali] [Rutbe] Kendi rutbeni menuden ogrenebilirsin");
		iceriyor(calistir("say Ali /rutbe ogren Yok"), "[Ali] [Rutbe] Oyuncu bulunamadi!");
	}

	@Test
	void ver() throws Exception {
		ac("GroupManager-API-Kullanilsin-Mi");
		baslat(null);
		iceriyor(calistir("join Ali", "join Veli", "say Ali /rutbe ver Veli Efsane"), "[Ali] [Rutbe] Bunun icin yetkin yok!");
		// Besides the sender's confirmation, Veli gets the announcement, GroupManager moves him
		// from Acemi, and a firework is launched.
		iceriyor(calistir("op Ali", "say Ali /rutbe ver Veli Efsane"), "[Ali] [Rutbe] Veli adli oyuncuya Efsane rutbesi verildi!",
				"[Veli] [Rutbe] Veli adli oyuncu Efsane rutbesine yukseldi!", "[GroupManager] Veli grubu: Acemi -> Efsane", "Havai fisek atildi");
		assertEquals("Efsane", rutbeyml("Oyuncular.Veli.Rutbe"));
		// Kral is not a rank, unlike Usta, which is used next with a player who does not exist.
		iceriyor(calistir("say Ali /rutbe ver Veli Kral"), "[Ali] [Rutbe] Boyle bir rutbe yok!");
		iceriyor(calistir("say Ali /rutbe ver Yok Usta"), "[Ali] [Rutbe] Oyuncu bulunamadi!");
	}

	@Test
	void reload() throws Exception {
		baslat(null);
		// The message is changed while the server runs; only the op's reload, after the file is
		// read again, shows the new text.
		degistir("dil.yml", "Dosyalar yeniden yuklendi!", "Yeni dil dosyasi!");
		iceriyor(calistir("join Ali", "say Ali /rutbe reload"), "[Ali] [Rutbe] Bunun icin yetkin yok!");
		// The console's reply differs from the dil.yml text edited above.
		iceriyor(calistir("/rutbe reload"), "[Rutbe] Dosyalar guncellendi!");
		iceriyor(calistir("op Ali", "say Ali /rutbe reload"), "[Ali] [Rutbe] Yeni dil dosyasi!");
		// Extra words and no words both give the console's usage line, while a player's unknown
		// subcommand gets another message.
		iceriyor(calistir("/rutbe reload x"), "Yanlis kullanim yaptiniz! /rutbe reload");
		iceriyor(calistir("/rutbe"), "Yanlis kullanim yaptiniz! /rutbe reload");
		iceriyor(calistir("say Ali /rutbe yardim"), "[Ali] [Rutbe] Yanlis kullanim!");
	}

	@Test
	void menuTiklamalari() throws Exception {
		baslat(null);
		calistir("join Ali", "money Ali 1000");
		// Pairs of slot and expected text. The menu is reopened before every click, and every
		// click must also be cancelled. Order matters: slot 6 hands out the kit before slot 23
		// shows 60 minutes left, and slot 0 spends the 1000 only after these.
		String[][] tiklamalar = { { "2", "[1]Su anki rutben: Acemi" }, { "4", "2. Usta - maliyet: 1000" }, { "21", "[Rutbe] Rütben : Acemi" },
				{ "44", "Eklenti Yapımcısı" }, { "36", "Bu komutlar sadece yoneticiler icindir!" }, { "6", "Ekipmanin verildi!" },
				{ "23", "Kalan sure: 60 dakika" }, { "0", "Usta rutbesine yukseldin!" }, { "53", "menu kapandi" }, { "18", "tiklama" } };
		for (String[] tiklama : tiklamalar) {
			calistir("say Ali /rutbe");
			iceriyor(calistir("click Ali " + tiklama[0]), tiklama[1], "tiklama iptal edildi");
		}
		calistir("op Ali", "say Ali /rutbe");
		iceriyor(calistir("click Ali 51"), "Bu komutu sohbete yazarak kullanabilirsin.");
		// The first slot of the player's own hotbar is no menu slot.
		String alt = calistir("say Ali /rutbe", "click Ali 81");
		iceriyor(alt, "tiklama iptal edildi");
		// The click is still cancelled, but no plug-in message follows and the menu is not closed.
		assertFalse(alt.contains("[Ali] [Rutbe]") || alt.contains("menu kapandi"), alt);
	}

	@Test
	void kitGeriSayimi() throws Exception {
		baslat(null);
		calistir("join Ali", "say Ali /rutbe ekipman");
		// The restart puts Ali and Veli online at once. Veli never took a kit and gets the message
		// checked here at start.
		iceriyor(baslat(null, "Ali", "Veli"), "[Veli] [Rutbe] Kit suren doldu");
		// The first tick takes 60 off Ali's saved 3600, leaving 3540.
		calistir("tick 1");
		assertEquals(3540, rutbeyml("Oyuncular.Ali.Kit-Suresi"));
		// Nothing changes over the next 1199 ticks. The 1201st tick takes another 60, so the time
		// drops by 60 every 1200 ticks, which is a minute at 20 ticks a second.
		calistir("tick 1199");
		assertEquals(3540, rutbeyml("Oyuncular.Ali.Kit-Suresi"));
		calistir("tick 1");
		assertEquals(3480, rutbeyml("Oyuncular.Ali.Kit-Suresi"));
	}

	/** The table's rows, one line each: name, rank and kit time. */
	private static String satirlar(Connection veritabani) throws Exception {
		StringBuilder metin = new StringBuilder();
		// Rows come in whatever order the database returns; with one row, as in mysqlKopyasi, that
		// does not matter.
		ResultSet satir = veritabani.createStatement().executeQuery("SELECT ADI, RUTBE, KIT_SURESI FROM rutbeeklentisi");
		while (satir.next())
			metin.append(satir.getString(1)).append(' ').append(satir.getString(2)).append(' ').append(satir.getInt(3)).append('\n');
		return metin.toString();
	}

	@Test
	void mysqlKopyasi() throws Exception {
		try (Connection veritabani = DriverManager.getConnection("jdbc:mysql://localhost:3306/rutbe", "rutbe", "rutbe")) {
			// The table must already exist; it is emptied first so that rows from earlier runs
			// cannot match.
			veritabani.createStatement().executeUpdate("DELETE FROM rutbeeklentisi");
			ac("Mysql-Kullanilsin-Mi");
			iceriyor(baslat(null), "Mysql baglandi!");
			iceriyor(calistir("join Ali"), "Ali adli oyuncu mysql veritabanina eklendi!");
			assertEquals("Ali Acemi 0\n", satirlar(veritabani));
			calistir("money Ali 1000", "say Ali /rutbe ekipman", "say Ali /rutbe atla", "say Ali /rutbe ekipman");
			// The rank-up resets the first kit's time to 0, so the second kit is taken at once and
			// the row ends as Usta with 3600.
			assertEquals("Ali Usta 3600\n", satirlar(veritabani));
			// What the plug-in reads back.
			Class<?> mysql = eklenti.getClass().getClassLoader().loadClass("com.java.speedyg.rutbe.mysqlayarlayici");
			// The class's static methods are called by reflection on the class as loaded for the
			// running plug-in.
			assertEquals("Usta", mysql.getMethod("oyuncurankinulas", String.class).invoke(null, "Ali"));
			// invoke boxes the int result as an Integer, so it equals the literal 3600.
			assertEquals(3600, mysql.getMethod("oyuncukitsuresineulas", String.class).invoke(null, "Ali"));
			// The row was made under an earlier name of the same player.
			veritabani.createStatement().executeUpdate("UPDATE rutbeeklentisi SET ADI='EskiAd'");
			calistir("op Ali", "say Ali /rutbe ver Ali Efsane");
			// The renamed row is expected to be found again and updated rather than added to:
			// still one row, now with the current name, Efsane, and kit time 0.
			assertEquals("Ali Efsane 0\n", satirlar(veritabani));
		}
	}
}
