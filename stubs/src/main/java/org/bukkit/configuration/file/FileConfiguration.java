// Stand-in for Bukkit's YAML configuration, not the real one. Paths are dot-separated keys into
// nested sections. A path missing from the values falls back to the defaults, then to null, 0,
// false or an empty list. With copyDefaults(true), save writes the defaults too.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private boolean copyDefaults;

    public static FileConfiguration load(File file) {
        FileConfiguration config = new FileConfiguration();
        if (file.exists()) {
            try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                Map<String, Object> loaded = new Yaml().load(reader);
                if (loaded != null) {
                    config.values = loaded;
                }
            } catch (IOException e) {
                // A read error throws here, unlike Bukkit's YamlConfiguration.loadConfiguration,
                // which logs the error and returns an empty configuration.
                throw new IllegalStateException("Cannot load " + file, e);
            }
        }
        return config;
    }

    public void addDefault(String path, Object value) {
        put(defaults, path, value);
    }

    /** The options are this configuration's own copyDefaults switch. */
    public FileConfiguration options() {
        return this;
    }

    public FileConfiguration copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    public void set(String path, Object value) {
        // A null value is stored as a key that holds null, and save writes it out; Bukkit removes
        // the key instead.
        put(values, path, value);
    }

    public Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        // A stored value that is not a number gives 0 here even when the defaults hold a number;
        // Bukkit falls back to that default.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        Object value = get(path);
        return value instanceof Boolean && (Boolean) value;
    }

    /** A fresh list, each entry as its text. */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object entry : (List<?>) value) {
                // Every entry is kept here, a null or a nested section included; Bukkit keeps only
                // strings and primitive wrappers.
                list.add(String.valueOf(entry));
            }
        }
        return list;
    }

    public void save(File file) throws IOException {
        Map<String, Object> out = copyDefaults ? merge(merge(new LinkedHashMap<String, Object>(), defaults), values) : values;
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(out, writer);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object find(Map<String, Object> root, String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> root, String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                section.put(keys[i], child);
            }
            section = (Map<String, Object>) child;
        }
        section.put(keys[keys.length - 1], value);
    }

    /** Copies from's entries into into, section by section; into's own sections are fresh copies. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> into, Map<String, Object> from) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object old = into.get(entry.getKey());
            if (entry.getValue() instanceof Map) {
                Map<String, Object> section = old instanceof Map ? (Map<String, Object>) old : new LinkedHashMap<String, Object>();
                into.put(entry.getKey(), merge(section, (Map<String, Object>) entry.getValue()));
            } else {
                into.put(entry.getKey(), entry.getValue());
            }
        }
        return into;
    }
}
