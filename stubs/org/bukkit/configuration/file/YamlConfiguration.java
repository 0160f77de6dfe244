// Stand-in for the Bukkit API: a configuration in YAML, on SnakeYAML. Keys are read as text, and
// an ItemStack is written as "!esya MATERIAL AMOUNT".
package org.bukkit.configuration.file;

import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.AbstractConstruct;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.ScalarNode;
import org.yaml.snakeyaml.nodes.Tag;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {

	private static final Tag ESYA = new Tag("!esya");

	@Override
	@SuppressWarnings("unchecked")
	protected Map<String, Object> oku(Reader okuyucu) throws InvalidConfigurationException {
		Object veri;
		try {
			veri = yaml().load(okuyucu);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e.getMessage());
		}
		if (veri == null)
			return new LinkedHashMap<>();
		if (!(veri instanceof Map))
			throw new InvalidConfigurationException("YAML dosyasinin ustu bir bolum degil");
		return (Map<String, Object>) metinAnahtarli(veri);
	}

	@Override
	protected String yaz(Map<String, Object> degerler) {
		// An empty configuration is written as "{}" here, while Bukkit writes an empty file for
		// it.
		return yaml().dump(degerler);
	}

	private static Object metinAnahtarli(Object veri) {
		if (!(veri instanceof Map))
			return veri;
		Map<String, Object> bolum = new LinkedHashMap<>();
		for (Map.Entry<?, ?> giris : ((Map<?, ?>) veri).entrySet())
			bolum.put(String.valueOf(giris.getKey()), metinAnahtarli(giris.getValue()));
		return bolum;
	}

	private static Yaml yaml() {
		DumperOptions secenekler = new DumperOptions();
		secenekler.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Representer temsilci = new Representer(secenekler) {
			{
				representers.put(ItemStack.class, veri -> representScalar(ESYA, ((ItemStack) veri).getType() + " " + ((ItemStack) veri).getAmount()));
			}
		};
		SafeConstructor kurucu = new SafeConstructor(new LoaderOptions()) {
			{
				yamlConstructors.put(ESYA, new AbstractConstruct() {
					@Override
					public Object construct(Node dugum) {
						String[] parcalar = ((ScalarNode) dugum).getValue().split(" ");
						return new ItemStack(Material.valueOf(parcalar[0]), Integer.parseInt(parcalar[1]));
					}
				});
			}
		};
		return new Yaml(kurucu, temsilci, secenekler);
	}
}
