/* Stand-in for the Bukkit API: reads a YAML file (UTF-8) into a FileConfiguration; a missing file loads empty. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			Map<String, Object> data = file.exists() ? new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : null;
			if (data != null) {
				config.data = data;
			}
		} catch (IOException e) {
			// Bukkit logs this instead and returns the config.
			throw new UncheckedIOException(e);
		}
		return config;
	}
}
