// Stand-in for the Bukkit API: values under dotted paths in nested sections, with defaults behind
// them, read from and saved to a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration {

	private Map<String, Object> kok = new LinkedHashMap<>();
	private FileConfiguration defaults;
	private boolean copyDefaults;

	protected abstract Map<String, Object> oku(Reader okuyucu) throws InvalidConfigurationException;

	protected abstract String yaz(Map<String, Object> degerler);

	/**
	 * An empty path looks up the key "" and gives null here, while Bukkit returns the section
	 * itself.
	 */
	public Object get(String yol) {
		Object deger = kok;
		for (String parca : yol.split("\\."))
			deger = deger instanceof Map ? ((Map<?, ?>) deger).get(parca) : null;
		if (deger == null && defaults != null)
			return defaults.get(yol);
		return deger;
	}

	/** A null value removes the path. */
	@SuppressWarnings("unchecked")
	public void set(String yol, Object deger) {
		String[] parcalar = yol.split("\\.");
		Map<String, Object> bolum = kok;
		for (int i = 0; i < parcalar.length - 1; i++) {
			if (!(bolum.get(parcalar[i]) instanceof Map))
				bolum.put(parcalar[i], new LinkedHashMap<String, Object>());
			bolum = (Map<String, Object>) bolum.get(parcalar[i]);
		}
		String son = parcalar[parcalar.length - 1];
		if (deger == null)
			bolum.remove(son);
		else
			bolum.put(son, deger);
	}

	public String getString(String yol) {
		Object deger = get(yol);
		return deger == null ? null : deger.toString();
	}

	public int getInt(String yol) {
		Object deger = get(yol);
		return deger instanceof Number ? ((Number) deger).intValue() : 0;
	}

	public double getDouble(String yol) {
		Object deger = get(yol);
		return deger instanceof Number ? ((Number) deger).doubleValue() : 0;
	}

	public boolean getBoolean(String yol) {
		return Boolean.TRUE.equals(get(yol));
	}

	/**
	 * Turns every item into text, maps and nulls included, while Bukkit keeps only strings and
	 * primitive wrappers and skips the rest.
	 */
	public List<String> getStringList(String yol) {
		List<String> liste = new ArrayList<>();
		Object deger = get(yol);
		if (deger instanceof List)
			for (Object oge : (List<?>) deger)
				liste.add(String.valueOf(oge));
		return liste;
	}

	public FileConfiguration options() {
		return this;
	}

	/** With true, a save writes the keys of the defaults that the values lack. */
	public FileConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public void load(File dosya) throws IOException, InvalidConfigurationException {
		try (Reader okuyucu = new InputStreamReader(new FileInputStream(dosya), StandardCharsets.UTF_8)) {
			load(okuyucu);
		}
	}

	public void load(Reader okuyucu) throws InvalidConfigurationException {
		kok = oku(okuyucu);
	}

	public void save(File dosya) throws IOException {
		if (copyDefaults && defaults != null)
			eksikleriKopyala(kok, defaults.kok);
		dosya.getParentFile().mkdirs();
		try (Writer yazici = new OutputStreamWriter(new FileOutputStream(dosya), StandardCharsets.UTF_8)) {
			yazici.write(yaz(kok));
		}
	}

	@SuppressWarnings("unchecked")
	private static void eksikleriKopyala(Map<String, Object> hedef, Map<String, Object> kaynak) {
		for (Map.Entry<String, Object> giris : kaynak.entrySet()) {
			Object deger = hedef.get(giris.getKey());
			if (deger == null)
				hedef.put(giris.getKey(), giris.getValue());
			else if (deger instanceof Map && giris.getValue() instanceof Map)
				eksikleriKopyala((Map<String, Object>) deger, (Map<String, Object>) giris.getValue());
		}
	}
}
