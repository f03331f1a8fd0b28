// Stand-in for Minecraft's Language
package net.minecraft.locale;

import java.util.*;
import com.google.gson.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.*;

public final class Language {
  private static Language instance;
  private final Map<String, String> names = new HashMap<>();

  private Language() {
    for (Map.Entry<ResourceLocation, List<JsonElement>> e : ClasspathData.jsonStack("assets", "lang").entrySet()) {
      if (!e.getKey().getPath().equals("en_us")) continue;
      for (JsonElement file : e.getValue())
        file.getAsJsonObject().entrySet().forEach(kv -> names.putIfAbsent(kv.getKey(), kv.getValue().getAsString()));
    }
  }

  public static synchronized Language getInstance() {
    if (instance == null) instance = new Language();
    return instance;
  }

  public String getOrDefault(String key) { return names.getOrDefault(key, key); }
}
