/*
 * Writes one R.java per library package, declaring only that library's symbols but with the app's
 * final values. The first argument is the app's R.txt, loaded into maps keyed by "type name" that
 * give each symbol's value text and its Java kind (int or int[]). The second argument is the
 * output root, followed by package and library-R.txt pairs. Symbols are grouped into nested
 * classes sorted by type.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;

/** Writes R.java for library packages: only the symbols named in each library's R.txt, with ids from the app's R.txt. */
public class GenR {
  public static void main(String[] a) throws IOException {
    Map<String, String> app = new HashMap<>(); // "type name" -> "int value" line tail
    Map<String, String> kind = new HashMap<>();
    for (String l : Files.readAllLines(Path.of(a[0]))) {
      // Splits into at most four fields so an int[] value such as "{ 0x1, 0x2 }" stays whole in
      // p[3]; lines with fewer fields are skipped.
      String[] p = l.split(" ", 4);
      if (p.length < 4) continue;
      app.put(p[1] + " " + p[2], p[3]);
      kind.put(p[1] + " " + p[2], p[0]);
    }
    Path out = Path.of(a[1]);
    Set<String> done = new HashSet<>();
    int n = 0;
    for (int i = 2; i + 1 < a.length; i += 2) {
      String pkg = a[i];
      // A package listed twice is written once, from its first R.txt.
      if (!done.add(pkg)) continue;
      TreeMap<String, List<String>> byType = new TreeMap<>();
      for (String l : Files.readAllLines(Path.of(a[i + 1]))) {
        String[] p = l.split(" ", 4);
        if (p.length < 4) continue;
        String key = p[1] + " " + p[2];
        String v = app.get(key);
        // Example: a missing styleable Foo_android_bar is retried as Foo_bar.
        if (v == null && p[1].equals("styleable") && p[2].contains("_android_")) key = p[1] + " " + p[2].replace("_android_", "_"); // framework attr dropped by FixRes
        v = app.get(key);
        if (v == null) continue; // symbol not in the final table (e.g. dropped overlay): skip
        String k = kind.get(key);
        String decl = k.equals("int[]") ? "public static int[] " + p[2] + " = new int[] " + v + ";"
                                        : "public static int " + p[2] + " = " + v + ";";
        byType.computeIfAbsent(p[1], x -> new ArrayList<>()).add(decl);
      }
      StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
      for (Map.Entry<String, List<String>> e : byType.entrySet()) {
        sb.append("  public static final class ").append(e.getKey()).append(" {\n");
        for (String d : e.getValue()) sb.append("    ").append(d).append('\n');
        sb.append("  }\n");
      }
      sb.append("}\n");
      Path dir = out.resolve(pkg.replace('.', '/'));
      Files.createDirectories(dir);
      Files.writeString(dir.resolve("R.java"), sb.toString());
      n++;
    }
    System.out.println("GenR: wrote R.java for " + n + " library packages");
  }
}
