// Stand-in's own reader of JSON files under data/ or assets/ on the classpath (directories and jars, every namespace).
package net.minecraft.server.packs;

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.stream.*;
import com.google.gson.*;
import net.minecraft.resources.*;
import java.util.*;

public final class ClasspathData {
  public static Map<ResourceLocation, JsonElement> json(String folder) {
    Map<ResourceLocation, JsonElement> out = new TreeMap<>();
    jsonStack("data", folder).forEach((id, files) -> out.put(id, files.get(0)));
    return out;
  }

  public static Map<ResourceLocation, List<JsonElement>> jsonStack(String root, String folder) {
    Map<ResourceLocation, List<JsonElement>> out = new TreeMap<>();
    try {
      ClassLoader loader = Optional.ofNullable(Thread.currentThread().getContextClassLoader()).orElse(ClasspathData.class.getClassLoader());
      Set<String> seenRoots = new HashSet<>();
      for (URL url : Collections.list(loader.getResources(root))) {
        if (!seenRoots.add(url.toString())) continue;
        if (!url.getProtocol().equals("jar")) readDirectory(Paths.get(url.toURI()), folder, out);
        else try (FileSystem jar = FileSystems.newFileSystem(url.toURI(), Map.of())) { readDirectory(Paths.get(url.toURI()), folder, out); }
      }
    } catch (IOException | URISyntaxException e) {
      throw new IllegalStateException("Cannot read " + root + "/*/" + folder + " from the classpath", e);
    }
    return out;
  }

  private static void readDirectory(Path root, String folder, Map<ResourceLocation, List<JsonElement>> out) throws IOException {
    try (Stream<Path> namespaces = Files.list(root)) {
      for (Path ns : namespaces.toList()) {
        Path base = ns.resolve(folder);
        if (!Files.isDirectory(base)) continue;
        try (Stream<Path> files = Files.walk(base)) {
          for (Path file : files.filter(p -> p.toString().endsWith(".json")).sorted().toList()) {
            String path = base.relativize(file).toString().replace('\\', '/');
            try (InputStream in = Files.newInputStream(file)) { add(out, ns.getFileName().toString(), path, in); }
          }
        }
      }
    }
  }

  private static void add(Map<ResourceLocation, List<JsonElement>> out, String ns, String path, InputStream in) {
    ResourceLocation id = ResourceLocation.fromNamespaceAndPath(ns, path.substring(0, path.length() - 5));
    try {
      out.computeIfAbsent(id, k -> new ArrayList<>()).add(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
    } catch (RuntimeException e) {
      throw new IllegalStateException("Bad JSON in " + ns + ":" + path, e);
    }
  }
}
