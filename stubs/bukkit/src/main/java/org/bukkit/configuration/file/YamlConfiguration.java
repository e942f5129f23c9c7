// Stand-in for the Bukkit API (stubs/): only the members that the plugins here and bStats call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.NoSuchFileException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/** YAML through SnakeYAML; a Location is written as a map tagged "==: org.bukkit.Location". */
public class YamlConfiguration extends FileConfiguration {
    private static final String LOCATION = "org.bukkit.Location";

    @Override
    public YamlConfigurationOptions options() {
        return options;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (NoSuchFileException ignored) {
            // a missing file is an empty configuration
        } catch (IOException e) {
            Logger.getLogger("").log(Level.SEVERE, "Cannot load " + file, e);
        }
        return config;
    }

    @Override
    public String saveToString() {
        Map<String, Object> values = toMap();
        if (options.copyDefaults() && getDefaults() instanceof MemorySection) {
            values = merge(((MemorySection) getDefaults()).toMap(), values);
        }
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String header = options.header() == null ? "" : "# " + options.header().replace("\n", "\n# ") + "\n";
        return values.isEmpty() ? header : header + new Yaml(dumper).dump(write(values));
    }

    @Override
    public void loadFromString(String contents) throws IOException {
        Object data;
        try {
            data = new Yaml().load(contents);
        } catch (YAMLException e) {
            throw new IOException(e);
        }
        map.clear();
        // Bukkit throws InvalidConfigurationException when the top level is not a map; this stub
        // leaves the configuration empty.
        if (data instanceof Map) {
            ((Map<?, ?>) data).forEach((k, v) -> set(String.valueOf(k), read(v)));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> defaults, Map<String, Object> values) {
        Map<String, Object> out = new LinkedHashMap<>(defaults);
        values.forEach((k, v) -> out.put(k, v instanceof Map && out.get(k) instanceof Map
                ? merge((Map<String, Object>) out.get(k), (Map<String, Object>) v) : v));
        return out;
    }

    private static Object write(Object value) {
        if (value instanceof Location) {
            Location l = (Location) value;
            Map<String, Object> out = new LinkedHashMap<>();
            // Bukkit also writes yaw and pitch; this stub writes only the world name and
            // coordinates.
            out.put("==", LOCATION);
            out.put("world", l.getWorld().getName());
            out.put("x", l.getX());
            out.put("y", l.getY());
            out.put("z", l.getZ());
            return out;
        }
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> out.put(String.valueOf(k), write(v)));
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            ((List<?>) value).forEach(v -> out.add(write(v)));
            return out;
        }
        return value;
    }

    private static Object read(Object value) {
        if (value instanceof Map) {
            Map<?, ?> in = (Map<?, ?>) value;
            if (LOCATION.equals(in.get("=="))) {
                return new Location(Bukkit.getWorld(String.valueOf(in.get("world"))), ((Number) in.get("x")).doubleValue(),
                        ((Number) in.get("y")).doubleValue(), ((Number) in.get("z")).doubleValue());
            }
            // Maps tagged with any other "==" class stay plain maps here, whereas Bukkit
            // deserializes every registered serializable class.
            Map<String, Object> out = new LinkedHashMap<>();
            in.forEach((k, v) -> out.put(String.valueOf(k), read(v)));
            return out;
        }
        return value;
    }
}
