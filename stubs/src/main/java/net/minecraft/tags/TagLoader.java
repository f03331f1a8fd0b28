// Stand-in for Minecraft's TagLoader
package net.minecraft.tags;

import com.google.gson.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.*;
import java.util.*;

public final class TagLoader {
  private static final Map<String, Map<ResourceLocation, List<JsonElement>>> FILES = new HashMap<>();

  public static synchronized Set<ResourceLocation> resolve(String folder, ResourceLocation tag) {
    Map<ResourceLocation, List<JsonElement>> files = FILES.computeIfAbsent(folder, f -> ClasspathData.jsonStack("data", "tags/" + f));
    Set<ResourceLocation> out = new LinkedHashSet<>();
    collect(files, tag, out, new HashSet<>());
    return out;
  }

  /**
   * A `#` reference to a tag with no file adds nothing here, and `required` is ignored; Minecraft
   * reports unresolved references instead.
   */
  private static void collect(Map<ResourceLocation, List<JsonElement>> files, ResourceLocation tag, Set<ResourceLocation> out, Set<ResourceLocation> seen) {
    if (!seen.add(tag)) return;
    for (JsonElement file : files.getOrDefault(tag, List.of())) {
      JsonObject json = file.getAsJsonObject();
      if (json.has("replace") && json.get("replace").getAsBoolean()) out.clear();
      if (!json.has("values")) continue;
      for (JsonElement value : json.getAsJsonArray("values")) {
        String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
        if (entry.startsWith("#")) collect(files, ResourceLocation.parse(entry.substring(1)), out, seen);
        else out.add(ResourceLocation.parse(entry));
      }
    }
  }
  private TagLoader() {}
}
